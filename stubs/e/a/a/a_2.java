// Stand-in for HorizontalCalendar's config builder: date formats of the top (a), middle (b) and bottom (c) texts, top and bottom shown (d, e).
package e.a.a;

public class a_2 {
    public final d_2.b_2 builder;
    public String a;
    public String b;
    public String c;
    public boolean d = true;
    public boolean e = true;

    public a_2(d_2.b_2 builder) {
        this.builder = builder;
    }
}
