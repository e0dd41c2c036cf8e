// Stand-in for MPAndroidChart's legend: y wraps long legends.
package c.d.a.a.d;

public class e_2 extends b_2 {
    public boolean y;
}
