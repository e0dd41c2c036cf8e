// Stand-in for MPAndroidChart's axis: grid (h) and line (j) colours, granularity (q, r), grid lines (t), and a custom minimum (E, H) and maximum (F, G) with their range (I).
package c.d.a.a.d;

import android.graphics.Color;

public class a_2 extends b_2 {
    public int h = Color.GRAY;
    public int j = Color.GRAY;
    public float q = 1f;
    public boolean r;
    public boolean t = true;
    public boolean E;
    public boolean F;
    public float G;
    public float H;
    public float I;
}
