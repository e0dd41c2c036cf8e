/*
 * Each loadRewardedAd call replaces the static rewardedAd with a new object for the unit id and
 * requests it with a default request; a failed load is logged through AdLoadListener.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Holds the one rewarded ad that unlocks a theme.
 */
public class RewardedAdManager {

    public static c.e.a.a.a.z.a_2 rewardedAd;

    public static void loadRewardedAd(Context context, String adUnitId) {
        rewardedAd = new c.e.a.a.a.z.a_2(context, adUnitId);
        rewardedAd.loadAd(new AdRequest.Builder().build(), new AdLoadListener());
    }
}
