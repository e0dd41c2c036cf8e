// Stand-in for MPAndroidChart's data set: labelled entries, their y range, colours, value text and formatter, and the axis side (f).
package c.d.a.a.e;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class e_2<T extends m> implements c.d.a.a.h.b.d_2 {
    public final List<T> entries;
    public final String label;
    public float yMin;
    public float yMax;
    /**
     * Empty at first; MPAndroidChart starts with one default colour.
     */
    public List<Integer> colors = new ArrayList<>();
    public int valueTextColor;
    public float valueTextSize;
    public c.d.a.a.f.d_2 formatter;
    public c.d.a.a.d.i_2.a_2 f = c.d.a.a.d.i_2.a_2.LEFT;

    public e_2(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
        calcMinMax();
    }

    public void calcMinMax() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (T entry : entries) {
            yMin = Math.min(yMin, entry.y);
            yMax = Math.max(yMax, entry.y);
        }
    }

    public void o0(int color) {
        colors = new ArrayList<>(Collections.singletonList(color));
    }

    @Override
    public void n(float size) {
        // Stored as given; MPAndroidChart converts it from dp to pixels.
        valueTextSize = size;
    }

    @Override
    public void R(int color) {
        valueTextColor = color;
    }
}
