// Stand-in for Play Billing's purchase flow: developer id (a), account (b), old SKU (c) and its token (d), profile (e), proration mode (f), SKU details (g), VR flow (h).
package com.android.billingclient.api;

public class BillingFlowParams {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public int f;
    public SkuDetails g;
    public boolean h;

    public static class Builder {
        public int a;
        public SkuDetails b;
    }
}
