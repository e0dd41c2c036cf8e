// Stand-in for Fabric's pinning trust manager: a server chain must be trusted by the key store and hold a pinned key.
package f.a.a.a.p.e;

import com.crashlytics.android.core.CrashlyticsPinningInfoProvider;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class e_2 implements X509TrustManager {
    private final X509TrustManager systemTrust;
    private final CrashlyticsPinningInfoProvider pinInfo;

    public e_2(f_2 keyStore, CrashlyticsPinningInfoProvider pinInfo) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore.keyStore);
            X509TrustManager found = null;
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                }
            }
            systemTrust = found;
        } catch (GeneralSecurityException e) {
            throw new AssertionError(e);
        }
        this.pinInfo = pinInfo;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("Client certificates not supported!");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Pins are checked against the chain as received, with no cache of chains already trusted
        // and no skipping of stale pins, unlike Fabric's pinning trust manager.
        systemTrust.checkServerTrusted(chain, authType);
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA1");
            for (X509Certificate certificate : chain) {
                StringBuilder hex = new StringBuilder();
                for (byte b : sha1.digest(certificate.getPublicKey().getEncoded())) {
                    hex.append(String.format("%02x", b));
                }
                if (Arrays.asList(pinInfo.getPins()).contains(hex.toString())) {
                    return;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No valid pins found in chain!");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
