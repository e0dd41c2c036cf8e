// Stand-in for MPAndroidChart's value formatter.
package c.d.a.a.f;

public abstract class d_2 {
    public abstract String b(float value);
}
