// Stand-in for Firebase Performance's network request metric builder.
package c.e.a.a.h.f;

public class g0 {
    public final n3.a_2 e = new n3.a_2();

    /** Builds the metric; a later change copies it first. */
    public s1 c() {
        e.d = true;
        return e.c_4;
    }
}
