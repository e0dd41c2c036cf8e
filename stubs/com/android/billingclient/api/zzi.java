// Stand-in for Play Billing's SKU query timeout.
package com.android.billingclient.api;

public class zzi implements Runnable {
    private final SkuDetailsResponseListener listener;

    public zzi(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(zzao.p, null);
    }
}
