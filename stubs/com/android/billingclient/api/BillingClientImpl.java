// Stand-in for Play Billing's client: the store isn't here, so it connects at once, holds only purchases a test adds, offers no SKU details and answers BILLING_UNAVAILABLE to buy intents.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.android.billingclient.util.BillingHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl extends BillingClient {
    /** Purchases the store holds; only a test adds any. */
    public static final List<Purchase> heldPurchases = new ArrayList<>();

    public final String b = "2.1.0";
    public final Broadcasts d;
    public final int f = 0;
    public final int g = 0;
    public final boolean j = true;
    public final boolean k = true;
    public final boolean l = true;
    public final boolean n = true;
    public final boolean q = true;
    public final boolean r;
    public final String t = null;
    public final ResultReceiver u;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public boolean connected;

    public BillingClientImpl(Context context, boolean enablePendingPurchases, PurchasesUpdatedListener listener) {
        this.r = enablePendingPurchases;
        this.d = new Broadcasts(listener);
        this.u = new ResultReceiver(mainHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                listener.onPurchasesUpdated(zzao.result(resultCode, BillingHelper.d(resultData, "BillingClient")), null);
            }
        };
    }

    public boolean d() {
        return connected;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        // Connects at once and reports OK through the main handler. Play Billing binds to the
        // store's service, and it can report an unavailable service or a disconnection instead.
        connected = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(zzao.n));
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        // Answers OK with a copy of every held purchase, whatever the SKU type and whether or not
        // a connection was started. Play Billing returns a service-disconnected result with a null
        // list when the client is not ready, and it lists only purchases of the asked type.
        return new Purchase.PurchasesResult(zzao.n, new ArrayList<>(heldPurchases));
    }

    /** Runs a store call in the background; onTimeout runs if it takes longer than the timeout. */
    public Future<?> f(Callable<?> call, long timeoutMillis, Runnable onTimeout) {
        Future<?> future = executor.submit(call);
        mainHandler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    /** The result when a store call could not be started. */
    public BillingResult h() {
        return zzao.o;
    }

    /** Tells the purchase listener that a flow ended without purchases. */
    public void e(BillingResult result) {
        d.b.a.onPurchasesUpdated(result, null);
    }

    /** The answer the store gives to any buy intent request here. */
    static Bundle unavailableBuyIntent() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", BillingResponseCode.BILLING_UNAVAILABLE);
        bundle.putString("DEBUG_MESSAGE", "Billing is unavailable on this device.");
        return bundle;
    }

    public static class Broadcasts {
        public final Receiver b;

        Broadcasts(PurchasesUpdatedListener listener) {
            this.b = new Receiver(listener);
        }
    }

    public static class Receiver {
        public final PurchasesUpdatedListener a;

        Receiver(PurchasesUpdatedListener listener) {
            this.a = listener;
        }
    }
}
