/*
 * Only the load-failure callback is overridden, so every other ad event keeps AdListener's
 * behaviour; the log tag is this class's simple name.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Logs an interstitial that failed to load; the ad stays unloaded and back works normally.
 */
public class AdLoadListener extends AdListener {

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d(AdLoadListener.class.getSimpleName(), "Interstitial failed to load, error " + errorCode);
    }
}
