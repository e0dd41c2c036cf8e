// Stand-in for Fabric: starts the kits it is given, once per process.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric instance;

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (instance == null) {
            instance = new Fabric();
            for (Kit kit : kits) {
                // Kits start on the calling thread here, unlike Fabric, which initializes them in
                // the background.
                kit.start();
            }
        }
        return instance;
    }

    public interface Kit {
        void start();
    }
}
