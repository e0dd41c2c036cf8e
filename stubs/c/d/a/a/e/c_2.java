// Stand-in for MPAndroidChart's bar entry.
package c.d.a.a.e;

public class c_2 extends m {
    public c_2(float x, float y) {
        super(x, y);
    }
}
