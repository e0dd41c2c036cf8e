// Stand-in for the compiler's try-with-resources helper: keeps a close failure beside the first error.
package c.e.a.c.a.e.w;

public class a {
    public static void a(Throwable primary, Throwable suppressed) {
        primary.addSuppressed(suppressed);
    }
}
