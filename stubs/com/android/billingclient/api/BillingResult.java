// Stand-in for Play Billing's result: a response code (a) and a debug message (b).
package com.android.billingclient.api;

public class BillingResult {
    public int a;
    public String b;

    public int getResponseCode() {
        return a;
    }

    public static class Builder {
        public int a;
        public String b;

        public BillingResult a() {
            BillingResult result = new BillingResult();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
