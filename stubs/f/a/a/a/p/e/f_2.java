// Stand-in for Fabric's system key store: the trust anchors read from a key store stream.
package f.a.a.a.p.e;

import java.io.InputStream;
import java.security.KeyStore;

public class f_2 {
    public final KeyStore keyStore;

    public f_2(InputStream stream, String password) {
        try {
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(stream, password.toCharArray());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
