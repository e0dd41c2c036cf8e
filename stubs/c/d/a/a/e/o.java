// Stand-in for MPAndroidChart's line data set: circle colours (G) and radius (D), fill (m), draw mode (F), and line sizes (I, p).
package c.d.a.a.e;

import java.util.List;

public class o extends e_2<m> {
    public List<Integer> G;
    public a_2 F = a_2.LINEAR;
    public float D;
    public boolean m;
    public float I;
    public float p;

    public o(List<m> entries, String label) {
        super(entries, label);
    }

    public enum a_2 {
        /**
         * Lacks MPAndroidChart's STEPPED and HORIZONTAL_BEZIER modes.
         */
        LINEAR, CUBIC_BEZIER
    }
}
