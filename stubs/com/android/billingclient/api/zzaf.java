// Stand-in for Play Billing's buy intent request with extra params: the store here answers BILLING_UNAVAILABLE.
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class zzaf implements Callable<Bundle> {
    public zzaf(BillingClientImpl client, int apiVersion, String sku, String skuType, android.os.Bundle extras) {
    }

    @Override
    public Bundle call() {
        return BillingClientImpl.unavailableBuyIntent();
    }
}
