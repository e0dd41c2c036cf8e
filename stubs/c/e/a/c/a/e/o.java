// Stand-in for Play Core's patch source: a() bytes, read from any offset through b().
package c.e.a.c.a.e;

import java.io.IOException;
import java.io.InputStream;

public abstract class o {
    public abstract long a();

    public abstract InputStream b(long offset, long length) throws IOException;
}
