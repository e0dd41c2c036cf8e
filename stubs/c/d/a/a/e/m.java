// Stand-in for MPAndroidChart's entry: one x, y point.
package c.d.a.a.e;

public class m {
    public final float x;
    public final float y;

    public m(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
