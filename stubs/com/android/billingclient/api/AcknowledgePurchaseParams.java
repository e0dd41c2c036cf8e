// Stand-in for Play Billing's acknowledgement: developer payload (a) and purchase token (b).
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public String a;
    public String b;

    public static class Builder {
        public String a;
    }
}
