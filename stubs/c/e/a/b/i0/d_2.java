// Stand-in for Material's corner treatment, the base of the rounded and cut corners.
package c.e.a.b.i0;

public abstract class d_2 {
}
