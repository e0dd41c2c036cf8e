// Stand-in for HorizontalCalendar's item style: text colours and background of a day.
package e.a.a.k;

import android.graphics.drawable.Drawable;

public class b_2 {
    public int colorTop;
    public int colorMiddle;
    public int colorBottom;
    public Drawable background;

    public b_2(int colorTop, int colorMiddle, int colorBottom, Drawable background) {
        this.colorTop = colorTop;
        this.colorMiddle = colorMiddle;
        this.colorBottom = colorBottom;
        this.background = background;
    }

    /** Takes the defaults' values for what this style leaves unset. */
    public void a(b_2 defaults) {
        if (defaults == null) {
            return;
        }
        colorTop = colorTop == 0 ? defaults.colorTop : colorTop;
        colorMiddle = colorMiddle == 0 ? defaults.colorMiddle : colorMiddle;
        colorBottom = colorBottom == 0 ? defaults.colorBottom : colorBottom;
        background = background == null ? defaults.background : background;
    }
}
