// Stand-in for protobuf's MessageLite.
package c.e.c;

public interface o {
    /** The message's default instance. */
    o b();
}
