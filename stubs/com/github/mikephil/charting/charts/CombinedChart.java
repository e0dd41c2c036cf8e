// Stand-in for MPAndroidChart's combined chart view: holds its data, axes and settings; it draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

public class CombinedChart extends View {
    public final c.d.a.a.a.a_2 v = new c.d.a.a.a.a_2(animation -> postInvalidate());
    public final c.d.a.a.l.i_2 u = new c.d.a.a.l.i_2();
    public final Matrix m0 = new Matrix();
    public final c.d.a.a.d.b_2 description = new c.d.a.a.d.b_2();
    public final c.d.a.a.d.h_2 xAxis = new c.d.a.a.d.h_2();
    public final c.d.a.a.d.i_2 axisLeft = new c.d.a.a.d.i_2();
    public final c.d.a.a.d.i_2 axisRight = new c.d.a.a.d.i_2();
    public final c.d.a.a.d.e_2 legend = new c.d.a.a.d.e_2();
    public boolean scaleYEnabled = true;
    public boolean highlightPerDrag = true;
    public boolean highlightPerTap = true;
    public c.d.a.a.e.k data;

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public c.d.a.a.d.b_2 getDescription() {
        return description;
    }

    public c.d.a.a.d.h_2 getXAxis() {
        return xAxis;
    }

    public c.d.a.a.d.i_2 getAxisLeft() {
        return axisLeft;
    }

    public c.d.a.a.d.i_2 getAxisRight() {
        return axisRight;
    }

    public c.d.a.a.d.e_2 getLegend() {
        return legend;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    /** Takes changed data into account. */
    public void e() {
        // Only calls data.i() and asks for a redraw. MPAndroidChart's notifyDataSetChanged also
        // recomputes the axis ranges, the legend and the chart offsets.
        if (data != null) {
            data.i();
        }
        invalidate();
    }

    public void setData(c.d.a.a.e.k data) {
        this.data = data;
        e();
    }
}
