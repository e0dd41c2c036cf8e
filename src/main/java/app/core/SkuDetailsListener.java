/*
 * Passes each SKU details reply from the billing client straight to a SkuDetailsHandler, adding no
 * filtering, so the handler receives every result and list unchanged.
 */
package app.core;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import tz.co.wadau.periodtracker.SubscriptionsActivity.SkuDetailsHandler;

public final class SkuDetailsListener implements SkuDetailsResponseListener {
    public final SkuDetailsHandler handler;

    public SkuDetailsListener(SkuDetailsHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult result, List list) {
        handler.handleSkuDetails(result, list);
    }
}
