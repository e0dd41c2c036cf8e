// Stand-in for MPAndroidChart's chart data: its data sets (i) and their highest (a) and lowest y.
package c.d.a.a.e;

import java.util.ArrayList;
import java.util.List;

public class h_2<T extends e_2<?>> {
    public final List<T> i = new ArrayList<>();
    public float a = -Float.MAX_VALUE;
    public float yMin = Float.MAX_VALUE;

    /** Takes one data set's range into the data's. */
    public void b(T set) {
        set.calcMinMax();
        a = Math.max(a, set.yMax);
        yMin = Math.min(yMin, set.yMin);
    }

    /** Computes the range again from every data set. */
    public void i() {
        a = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        for (T set : i) {
            b(set);
        }
    }

    public void j(c.d.a.a.f.d_2 formatter) {
        for (T set : i) {
            set.formatter = formatter;
        }
    }
}
