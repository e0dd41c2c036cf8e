// Stand-in for Room's Migration: one schema step from version a to version b.
package b.v.m;

public abstract class a_2 {
    public final int a;
    public final int b;

    public a_2(int startVersion, int endVersion) {
        this.a = startVersion;
        this.b = endVersion;
    }

    public abstract void a(b.x.a.b_2 database);
}
