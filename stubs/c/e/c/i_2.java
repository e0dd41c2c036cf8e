// Stand-in for protobuf's FieldSet: a message's extension values by descriptor.
package c.e.c;

public final class i_2 {
    public final s a = new s();
    /** Whether some value is still held lazily. */
    public boolean c_4;
}
