// Stand-in for MPAndroidChart's bar data, with its bar width (j).
package c.d.a.a.e;

import java.util.Arrays;

public class a_2 extends h_2<b_2> {
    public float j = 0.85f;

    public a_2(b_2... sets) {
        i.addAll(Arrays.asList(sets));
        i();
    }
}
