// Stand-in for Crashlytics' pinning information: the trusted key store and the pinned key hashes.
package com.crashlytics.android.core;

import java.io.InputStream;

public class CrashlyticsPinningInfoProvider {
    private final InputStream keyStore;
    private final String password;
    private final String[] pins;

    public CrashlyticsPinningInfoProvider(InputStream keyStore, String password, String... pins) {
        this.keyStore = keyStore;
        this.password = password;
        this.pins = pins;
    }

    public InputStream getKeyStoreStream() {
        return keyStore;
    }

    public String getKeyStorePassword() {
        return password;
    }

    /** Hex SHA-1 hashes of the public keys a server chain must contain one of. */
    public String[] getPins() {
        return pins;
    }
}
