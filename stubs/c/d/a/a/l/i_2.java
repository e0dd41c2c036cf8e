// Stand-in for MPAndroidChart's view port: the touch matrix (a), its value buffer (o) and zoom (e, g).
package c.d.a.a.l;

import android.graphics.Matrix;
import android.view.View;

public class i_2 {
    public final Matrix a = new Matrix();
    public float e = 1f;
    public float g = 1f;
    public final float[] o = new float[9];

    /** Takes the new touch matrix, redrawing the chart when asked. */
    public Matrix m(Matrix touch, View chart, boolean invalidate) {
        // No scale or translation limits are applied, as MPAndroidChart's refresh applies them.
        a.set(touch);
        if (invalidate) {
            chart.invalidate();
        }
        return a;
    }
}
