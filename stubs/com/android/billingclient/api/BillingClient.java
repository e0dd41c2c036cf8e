// Stand-in for Play Billing's client; the store isn't here, see BillingClientImpl.
package com.android.billingclient.api;

import android.content.Context;

public abstract class BillingClient {
    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
    }

    public static final class SkuType {
        public static final String SUBS = "subs";
    }

    public static final class Builder {
        public final Context c;
        public boolean a;
        public PurchasesUpdatedListener d;

        Builder(Context context) {
            this.c = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            d = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            a = true;
            return this;
        }

        public BillingClient a() {
            return new BillingClientImpl(c, a, d);
        }

        /**
         * Builds with no checks. Play Billing's build throws IllegalArgumentException when the
         * context or the listener is missing, or when pending purchases were not enabled.
         */
        public BillingClient build() {
            return a();
        }
    }
}
