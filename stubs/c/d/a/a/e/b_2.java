// Stand-in for MPAndroidChart's bar data set.
package c.d.a.a.e;

import java.util.List;

public class b_2 extends e_2<c_2> {
    public b_2(List<c_2> entries, String label) {
        super(entries, label);
    }
}
