// Stand-in for Play Billing's buy intent request to replace a subscription: the store here answers BILLING_UNAVAILABLE.
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class zzae implements Callable<Bundle> {
    public zzae(BillingClientImpl client, BillingFlowParams params, String sku) {
    }

    @Override
    public Bundle call() {
        return BillingClientImpl.unavailableBuyIntent();
    }
}
