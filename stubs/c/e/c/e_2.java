// Stand-in for protobuf's ByteString: an immutable run of bytes.
package c.e.c;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class e_2 {
    public static final e_2 c_4 = new e_2(new byte[0]);

    private final byte[] bytes;

    private e_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public static e_2 e(String text) {
        return new e_2(text.getBytes(StandardCharsets.UTF_8));
    }

    public int size() {
        return bytes.length;
    }

    public byte c(int index) {
        return bytes[index];
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof e_2 && Arrays.equals(bytes, ((e_2) other).bytes);
    }

    @Override
    public int hashCode() {
        // Hashes as Arrays.hashCode does, starting from 1; protobuf's ByteString starts its hash
        // from the size instead.
        return Arrays.hashCode(bytes);
    }
}
