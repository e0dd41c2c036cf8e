// Stand-in for MPAndroidChart's data set interface: value text size (n) and colour (R).
package c.d.a.a.h.b;

public interface d_2 {
    void n(float size);

    void R(int color);
}
