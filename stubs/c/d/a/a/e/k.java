// Stand-in for MPAndroidChart's combined data: bar (k) and line (j) data in one range.
package c.d.a.a.e;

public class k extends h_2<e_2<?>> {
    public a_2 k;
    public n j;

    @Override
    public void i() {
        // Gathers bar and line sets only, not scatter, candle or bubble.
        i.clear();
        if (k != null) {
            i.addAll(k.i);
        }
        if (j != null) {
            i.addAll(j.i);
        }
        super.i();
    }
}
