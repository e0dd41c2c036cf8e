// Stand-in for the ads SDK's rewarded ad: no ad server is here, so a load fails with a network error.
package c.e.a.a.a.z;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class a_2 {
    public final c.e.a.a.h.a.tg a = new c.e.a.a.h.a.tg();
    public final String adUnitId;

    public a_2(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR));
    }
}
