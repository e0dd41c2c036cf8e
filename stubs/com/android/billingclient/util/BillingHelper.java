// Stand-in for Play Billing's logging and bundle helpers.
package com.android.billingclient.util;

import android.os.Bundle;
import android.util.Log;

public class BillingHelper {
    public static void f(String tag, String message) {
        Log.v(tag, message);
    }

    public static void g(String tag, String message) {
        Log.w(tag, message);
    }

    /** The response code a store bundle carries; a bundle without one means OK. */
    public static int e(Bundle bundle, String tag) {
        if (bundle == null) {
            g(tag, "Unexpected null bundle received!");
            return 6;
        }
        // A code stored under another type reads as 0 here, where Play Billing's helper logs it
        // and returns 6.
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    public static String d(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
