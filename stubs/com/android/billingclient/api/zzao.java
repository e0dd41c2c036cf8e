// Stand-in for Play Billing's fixed results.
package com.android.billingclient.api;

public class zzao {
    public static final BillingResult b = result(-2, "Acknowledging purchases is not supported.");
    public static final BillingResult e = result(-2, "The client is too old to handle skuPackageName.");
    public static final BillingResult f = result(5, "The list of SKUs can't be empty.");
    public static final BillingResult g = result(5, "SKU type can't be empty.");
    public static final BillingResult h = result(-2, "Extra params for buy intent are not supported.");
    public static final BillingResult j = result(5, "Invalid purchase token.");
    public static final BillingResult l = result(5, "SKU can't be null.");
    public static final BillingResult m = result(5, "SKU type can't be null.");
    public static final BillingResult n = result(BillingClient.BillingResponseCode.OK, "");
    public static final BillingResult o = result(-1, "Service disconnected.");
    public static final BillingResult p = result(-3, "Timeout communicating with service.");
    public static final BillingResult q = result(-2, "Subscriptions are not supported.");
    public static final BillingResult r = result(-2, "Subscription updates are not supported.");

    static BillingResult result(int code, String message) {
        BillingResult.Builder builder = new BillingResult.Builder();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
