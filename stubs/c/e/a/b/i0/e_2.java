// Stand-in for Material's cut corner treatment.
package c.e.a.b.i0;

public class e_2 extends d_2 {
}
