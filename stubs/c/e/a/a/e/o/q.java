// Stand-in for the ads SDK's logger.
package c.e.a.a.e.o;

import android.util.Log;

public class q {
    public static void R3(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
