// Stand-in for Material's elevation overlay provider: a tells whether the overlay is on.
package c.e.a.b.a0;

public class a_2 {
    public boolean a;
}
