// Stand-in for Play Billing's buy intent request: the store here answers BILLING_UNAVAILABLE.
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class zzah implements Callable<Bundle> {
    public zzah(BillingClientImpl client, String sku, String skuType) {
    }

    @Override
    public Bundle call() {
        return BillingClientImpl.unavailableBuyIntent();
    }
}
