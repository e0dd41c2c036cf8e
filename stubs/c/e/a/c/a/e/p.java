// Stand-in for Play Core's slice of a patch source: length bytes from offset.
package c.e.a.c.a.e;

import java.io.IOException;
import java.io.InputStream;

public class p extends o {
    private final o source;
    private final long offset;
    private final long length;

    public p(o source, long offset, long length) {
        this.source = source;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public long a() {
        return length;
    }

    @Override
    public InputStream b(long start, long count) throws IOException {
        if (start < 0 || count < 0 || start + count > length) {
            throw new IOException("Invalid input parameters " + start + ", " + count);
        }
        return source.b(offset + start, count);
    }
}
