// Stand-in for Material's rounded corner treatment.
package c.e.a.b.i0;

public class i_2 extends d_2 {
}
