// Stand-in for MPAndroidChart's X axis and its position (P).
package c.d.a.a.d;

public class h_2 extends c.d.a.a.d.a_2 {
    public a_2 P = a_2.TOP;

    public enum a_2 {
        /**
         * Lacks MPAndroidChart's BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE positions.
         */
        TOP, BOTTOM
    }
}
