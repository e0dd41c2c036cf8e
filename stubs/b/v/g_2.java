// Stand-in for Room's multi-instance invalidation client; one process holds one database here, so there is nothing to relay.
package b.v;

import android.content.Context;

import java.util.concurrent.Executor;

public class g_2 {
    /**
     * Binds no invalidation service, unlike Room's client.
     */
    public g_2(Context context, String name, f_2 tracker, Executor executor) {
    }
}
