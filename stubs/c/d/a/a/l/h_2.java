// Stand-in for MPAndroidChart's utilities: d turns dp into pixels.
package c.d.a.a.l;

import android.content.res.Resources;

public class h_2 {
    public static float d(float dp) {
        // Needs no Utils.init, unlike MPAndroidChart, which returns dp unchanged before it.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
