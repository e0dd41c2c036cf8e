/*
 * Each new AdInitializer replaces the shared static interstitial with a new, unloaded one for the
 * given context.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the one interstitial ad, which MainActivity loads and shows on a back press.
 */
public class AdInitializer {

    public static InterstitialAd interstitial;

    public AdInitializer(Context context) {
        interstitial = new InterstitialAd(context);
    }
}
