// Stand-in for MPAndroidChart's chart component: enabled (a) and text colour (f).
package c.d.a.a.d;

import android.graphics.Color;

public class b_2 {
    public boolean a = true;
    public int f = Color.BLACK;
}
