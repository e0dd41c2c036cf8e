// Stand-in for Material's shape drawable: a plain shape whose elevation state A() applies.
package c.e.a.b.i0;

import android.graphics.drawable.GradientDrawable;

public class g_2 extends GradientDrawable {
    public final b_2 b_4 = new b_2();

    /** Applies a changed elevation: the shape is drawn again. */
    public void A() {
        invalidateSelf();
    }

    public static class b_2 {
        /** Elevation overlay settings; null when the theme has none. */
        public c.e.a.b.a0.a_2 b;
        /** Summed elevation of the parents. */
        public float n;
        /** Own elevation. */
        public float o;
    }
}
