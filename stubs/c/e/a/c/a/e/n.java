// Stand-in for Play Core's patch format error.
package c.e.a.c.a.e;

import java.io.IOException;

public class n extends IOException {
    public n(String message) {
        super(message);
    }
}
