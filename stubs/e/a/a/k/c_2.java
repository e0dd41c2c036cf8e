// Stand-in for HorizontalCalendar's config: date formats (a, b, c), text sizes in sp (d, e, f), selector colour (g) and which of the top and bottom texts show (h, i).
package e.a.a.k;

public class c_2 {
    public String a;
    public String b;
    public String c;
    public float d;
    public float e;
    public float f;
    public Integer g;
    public boolean h;
    public boolean i;

    public c_2(float sizeTop, float sizeMiddle, float sizeBottom, Integer selectorColor) {
        this.d = sizeTop;
        this.e = sizeMiddle;
        this.f = sizeBottom;
        this.g = selectorColor;
    }
}
