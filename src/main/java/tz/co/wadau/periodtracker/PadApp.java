/*
 * Sets up the process when the app starts: MultiDex is installed in attachBaseContext, and
 * onCreate turns on Crashlytics crash reporting through Fabric and enables vector drawables from
 * resources. If resources are unavailable, the process kills itself.
 */
package tz.co.wadau.periodtracker;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

public class PadApp extends Application {

    public static final String TAG = PadApp.class.getSimpleName();

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before onCreate, so classes in secondary dex files can
        // load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CrashlyticsCore core = new CrashlyticsCore.Builder()
                .disabled(false)
                .build();
        Fabric.with(this, new Crashlytics.Builder().core(core).build());
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Log.d(TAG, "app start...");

        // With no resources the app cannot run normally, so it ends its own process instead.
        if (getResources() == null) {
            Log.d(TAG, "app is replacing...kill");
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        c.e.a.a.e.r.f_2.e(this);
    }

}
