// Stand-in for MPAndroidChart's easing functions; a is linear.
package c.d.a.a.a;

import android.animation.TimeInterpolator;

public class b_2 {
    public static final TimeInterpolator a = input -> input;
}
