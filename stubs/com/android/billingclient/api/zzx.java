// Stand-in for Play Billing's acknowledgement timeout.
package com.android.billingclient.api;

public class zzx implements Runnable {
    private final AcknowledgePurchaseResponseListener listener;

    public zzx(AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgePurchaseResponse(zzao.p);
    }
}
