// Stand-in for Play Billing's purchase: its JSON (c) and token (a()); PurchasesResult lists the purchases held (a).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    public String a() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    public static class PurchasesResult {
        public final BillingResult b;
        public final List<Purchase> a;

        public PurchasesResult(BillingResult result, List<Purchase> purchases) {
            this.b = result;
            this.a = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return a;
        }
    }
}
