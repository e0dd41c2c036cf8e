// Stand-in for Play Billing's SKU details query: the store here offers no SKU details.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class zzg implements Callable<Void> {
    private final BillingClientImpl client;
    private final SkuDetailsResponseListener listener;

    public zzg(BillingClientImpl client, String skuType, List<String> skus, String skuPackageName,
            SkuDetailsResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.mainHandler.post(() -> listener.onSkuDetailsResponse(zzao.n, new ArrayList<>()));
        return null;
    }
}
