// Stand-in for Play Billing's acknowledgement call: the store acknowledges a purchase it holds.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

public class zzs implements Callable<Void> {
    private final BillingClientImpl client;
    private final AcknowledgePurchaseParams params;
    private final AcknowledgePurchaseResponseListener listener;

    public zzs(BillingClientImpl client, AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // Answers from heldPurchases, not the Play Store: a matching token gives OK, any other
        // gives code 8.
        BillingResult result = zzao.result(8, "Item not owned.");
        for (Purchase purchase : BillingClientImpl.heldPurchases) {
            if (params.b.equals(purchase.a())) {
                result = zzao.n;
            }
        }
        BillingResult answer = result;
        client.mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(answer));
        return null;
    }
}
