// Stand-in for Play Billing's SKU query: type (a), package (b) and SKUs (c).
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    public String a;
    public String b;
    public List<String> c;

    public static class Builder {
        public String a;
        public List<String> b;
    }
}
