/*
 * Shows three subscription tiers as selectable cards, loads their prices from Google Play Billing,
 * and starts the purchase for the chosen tier. onCreate binds the views and starts the billing
 * connection. Once setup succeeds, the state listener requests the bronze, silver and gold
 * subscription details. showSkuDetails then replaces each spinner with a price and stores the
 * details in skuDetailsMap. Tapping a card highlights it, enables continue and stores that tier's
 * details as selectedSku, which launchBillingFlow turns into a buy intent. Purchase results arrive
 * in onPurchasesUpdated, which saves completed purchases, marks themes owned, acknowledges
 * purchases that need it and closes the screen.
 */
package tz.co.wadau.periodtracker;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.core.database.DatabaseProvider;
import app.core.SkuDetailsListener;
import app.events.PurchaseRecord;
import app.data.repository.PurchaseRepository;
import app.data.repository.ThemeRepository;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.zzae;
import com.android.billingclient.api.zzaf;
import com.android.billingclient.api.zzah;
import com.android.billingclient.api.zzao;
import com.android.billingclient.api.zzg;
import com.android.billingclient.api.zzi;
import com.android.billingclient.api.zzs;
import com.android.billingclient.api.zzx;
import com.android.billingclient.util.BillingHelper;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SubscriptionsActivity extends AppCompatActivity
        implements PurchasesUpdatedListener
{
    public static final String TAG = SubscriptionsActivity.class.getSimpleName();
    /**
     * Created in onCreate and shared by the state listener, onPurchasesUpdated and
     * launchBillingFlow. The casts to BillingClientImpl elsewhere in this class assume it is the
     * instance built by builder.a() in onCreate.
     */
    public BillingClient billingClient;

    /**
     * Keyed by the literal tier names and filled only by showSkuDetails, so looking up a tier
     * whose details have not arrived returns null.
     */
    public HashMap<String,SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * Stays null until a card is tapped, and is null after a tap if that tier's details never
     * loaded. In that case launchBillingFlow finds no SKU, reports zzao.l and stops.
     */
    public SkuDetails selectedSku;

    /**
     * Runs the billing lifecycle: after a successful setup it requests details for the three
     * tiers, and after a disconnect it reconnects, passing itself as the listener again.
     */
    public BillingClientStateListener billingStateListener =
            new BillingClientStateListener() {

                // Receives results through SkuDetailsListener. A null list is ignored, so the
                // spinners keep showing. Each item is matched by details.b() against the tier
                // names; a match hides that tier's progress bar, shows details.a() in its price
                // view and stores the details. Items with any other value are skipped.
                public void showSkuDetails(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    if (skuDetailsList == null) {
                        return;
                    }

                    for(SkuDetails details : skuDetailsList) {

                        switch (details.b()) {

                            case "bronze":

                                bronzeProgress.setVisibility(View.GONE);
                                bronzePrice.setVisibility(View.VISIBLE);
                                bronzePrice.setText(details.a());
                                skuDetailsMap.put("bronze", details);
                                break;

                            case "silver":

                                silverProgress.setVisibility(View.GONE);
                                silverPrice.setVisibility(View.VISIBLE);
                                silverPrice.setText(details.a());
                                skuDetailsMap.put("silver", details);
                                break;

                            case "gold":

                                goldProgress.setVisibility(View.GONE);
                                goldPrice.setVisibility(View.VISIBLE);
                                goldPrice.setText(details.a());
                                skuDetailsMap.put("gold", details);
                                break;
                        }
                    }
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {

                    // Any response other than OK leaves the prices loading, and nothing here
                    // retries.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        // List purchases made by user
                        List<Purchase> purchases =
                                billingClient.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList();

                        // With no purchase list the tier query is never sent, so the prices stay
                        // hidden. Otherwise the purchases are only logged.
                        if(purchases == null) {
                            Log.d(TAG, "Null purchase results");
                            return;
                        }

                        Log.d(TAG, "Purchases " + purchases.toString());

                        // These strings must match both the switch in showSkuDetails and the keys
                        // read by cardClickListener.
                        ArrayList<String> skuList = new ArrayList<>();
                        skuList.add("bronze");
                        skuList.add("silver");
                        skuList.add("gold");

                        // The builder's fields are copied straight into the params, and params.b
                        // is left null. The checks below read the same fields back.
                        SkuDetailsParams.Builder builder = new SkuDetailsParams.Builder();
                        builder.b = new ArrayList<>(skuList);
                        builder.a = BillingClient.SkuType.SUBS;
                        SkuDetailsParams params = new SkuDetailsParams();
                        params.a = builder.a;
                        params.c = builder.b;
                        params.b = null;

                        // this::showSkuDetails refers to the anonymous listener's own method, so
                        // every outcome below, success or failure, ends in showSkuDetails.
                        SkuDetailsResponseListener listener = new SkuDetailsListener(this::showSkuDetails);
                        BillingClientImpl client = (BillingClientImpl) billingClient;
                        // When client.d() is false, the listener gets zzao.o with no details and
                        // no request is made.
                        if (!client.d()) {
                            listener.onSkuDetailsResponse(zzao.o, null);
                        } else {
                            String skuType = params.a;
                            List<String> skus = params.c;
                            String skuPackageName = params.b;
                            // Checks run in order, and each one reports its own zzao value with a
                            // null list: an empty type, then a null SKU list, then a non-null
                            // package name while client.q is false. params.b is always null here,
                            // so the third check never fires.
                            if (TextUtils.isEmpty(skuType)) {
                                BillingHelper.g("BillingClient",
                                        "Please fix the input params. SKU type can't be empty.");
                                listener.onSkuDetailsResponse(zzao.g, null);
                            } else if (skus == null) {
                                BillingHelper.g("BillingClient",
                                        "Please fix the input params. The list of SKUs can't be empty.");
                                listener.onSkuDetailsResponse(zzao.f, null);
                            } else if (!client.q && skuPackageName != null) {
                                BillingHelper.g("BillingClient",
                                        "The user's client is too old to handle skuPackageName from SkuDetails.");
                                listener.onSkuDetailsResponse(zzao.e, null);
                            } else if (client.f(new zzg(client, skuType, skus, skuPackageName, listener),
                                    30000L, new zzi(listener)) == null) {
                                // client.f schedules zzg with a 30000 ms limit and zzi(listener).
                                // A null return is handled by passing client.h() to the listener.
                                listener.onSkuDetailsResponse(client.h(), null);
                            }
                        }

                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Reuses this same listener, so a successful reconnect repeats the purchase
                    // and details queries.
                    billingClient.startConnection(billingStateListener);
                }
            };


    /**
     * A non-OK result or a null list returns before finish(), so the screen stays open after a
     * failed or cancelled purchase.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
                                   List<Purchase> list) {

        if(billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                || list == null)
            return;

        for(Purchase purchase : list) {

            // a raw state of 4 means pending, anything else counts as purchased
            int purchaseState =
                    purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
            // For example, a raw state of 4 maps to 2 and the purchase is skipped. A raw 1, or no
            // purchaseState key (default 1), maps to 1 and the purchase is recorded.
            if(purchaseState != 1) {
                continue;
            }

            // The SKU comes from the purchase JSON's productId, and purchase.a() supplies the
            // token that is both saved and used for acknowledgement.
            String sku = purchase.c.optString("productId");
            String purchaseToken = purchase.a();
            PurchaseRecord record = new PurchaseRecord();
            record.sku = sku;
            record.purchaseToken = purchaseToken;
            record.status = "purchased";
            // Database writes go to DatabaseProvider.executor to keep them off the UI thread, so
            // they may finish after finish() below.
            DatabaseProvider.executor.execute(() -> repository.insertPurchase(record));

            // Every recorded purchase, whatever its tier, marks themes owned.
            ThemeRepository repo = new ThemeRepository(getApplication());
            DatabaseProvider.executor.execute(() -> {
                repo.setThemeOwned(true);
            });

            // A missing acknowledged key defaults to true, so only purchases explicitly marked
            // false are acknowledged.
            if(!purchase.c.optBoolean("acknowledged", true)) {

                // Acknowledge purchase
                final AcknowledgePurchaseResponseListener listener =
                        acknowledgeResult -> Log.d(TAG, "Purchase acknowledged");

                // Params are filled by hand, as in the details query: the token goes into
                // params.b, which the empty check below tests.
                AcknowledgePurchaseParams.Builder builder =
                        new AcknowledgePurchaseParams.Builder();
                builder.a = purchase.a();
                AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();
                params.a = null;
                params.b = builder.a;

                // Outcomes follow the details query: client.d() false gives zzao.o, an empty token
                // gives zzao.j, client.n false gives zzao.b, and a null result from client.f gives
                // client.h(). Every outcome reaches the same listener, which only logs.
                BillingClientImpl client = (BillingClientImpl) billingClient;
                if (!client.d()) {
                    listener.onAcknowledgePurchaseResponse(zzao.o);
                } else if (TextUtils.isEmpty(params.b)) {
                    BillingHelper.g("BillingClient", "Please provide a valid purchase token.");
                    listener.onAcknowledgePurchaseResponse(zzao.j);
                } else if (!client.n) {
                    listener.onAcknowledgePurchaseResponse(zzao.b);
                } else if (client.f(new zzs(client, params, listener),
                        30000L, new zzx(listener)) == null) {
                    listener.onAcknowledgePurchaseResponse(client.h());
                }

            }

        }

        // Reached after any OK update with a list, even when every purchase in it was skipped.
        finish();   // close, we are done

    }

    /**
     * Created in onCreate and used from executor tasks queued in onPurchasesUpdated.
     */
    public PurchaseRepository repository;

    /**
     * Takes the SKU details that the billing client returns.
     */
    public interface SkuDetailsHandler {
        void handleSkuDetails(BillingResult billingResult, List<SkuDetails> skuDetailsList);
    }

    /**
     * View fields are bound in onCreate. highlightCard and showSkuDetails dereference them without
     * checks, so they depend on onCreate having run first.
     */
    public MaterialCardView bronzeCard;
    public MaterialCardView silverCard;
    public MaterialCardView goldCard;

    public MaterialButton continueButton;
    public TextView bronzePrice;
    public TextView silverPrice;
    public TextView goldPrice;


    public ProgressBar bronzeProgress;
    public ProgressBar silverProgress;
    public ProgressBar goldProgress;


    /**
     * Resets all three cards to the default stroke color at width 4, then gives the chosen card
     * colorPrimary at width 6, so exactly one card looks selected. It also enables continue, which
     * onCreate disabled.
     */
    public final void highlightCard(MaterialCardView card) {

        Resources res = getResources();

        bronzeCard.setStrokeColor(res.getColor(R.color.colorCardViewStroke));
        silverCard.setStrokeColor(res.getColor(R.color.colorCardViewStroke));
        goldCard.setStrokeColor(res.getColor(R.color.colorCardViewStroke));

        bronzeCard.setStrokeWidth(4);
        silverCard.setStrokeWidth(4);
        goldCard.setStrokeWidth(4);

        continueButton.setEnabled(true);

        card.setStrokeColor(res.getColor(R.color.colorPrimary));
        card.setStrokeWidth(6);

    }


    /**
     * Maps the tapped view's id to a tier, and any unrecognised id falls through to bronze. Every
     * branch casts the view to MaterialCardView, so this listener only works on card views.
     */
    public View.OnClickListener cardClickListener = v -> {

        MaterialCardView card;

        switch (v.getId()) {

            case R.id.card_silver:
                card = (MaterialCardView) v;
                highlightCard(card);
                selectedSku = skuDetailsMap.get("silver");
                break;

            case R.id.card_gold:
                card = (MaterialCardView) v;
                highlightCard(card);
                selectedSku = skuDetailsMap.get("gold");
                break;

            case R.id.card_bronze:
            default:

                card = (MaterialCardView) v;
                highlightCard(card);
                selectedSku = skuDetailsMap.get("bronze");

        }


    };



    /**
     * Views and click listeners are bound before the billing connection starts, because the setup
     * callback later writes into the price and progress views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscriptions);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // setup action bar
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeAsUpIndicator(R.drawable.ic_action_close);

        bronzeCard = findViewById(R.id.card_bronze);
        silverCard = findViewById(R.id.card_silver);
        goldCard = findViewById(R.id.card_gold);

        bronzePrice = findViewById(R.id.bronze_price);
        silverPrice = findViewById(R.id.silver_price);
        goldPrice = findViewById(R.id.gold_price);

        bronzeProgress = findViewById(R.id.progress_bronze);
        silverProgress = findViewById(R.id.progress_silver);
        goldProgress = findViewById(R.id.progress_gold);

        continueButton = findViewById(R.id.button_continue);
        // Stays disabled until highlightCard runs, so no purchase can start before a tier is
        // chosen.
        continueButton.setEnabled(false);

        bronzeCard.setOnClickListener(cardClickListener);
        silverCard.setOnClickListener(cardClickListener);
        goldCard.setOnClickListener(cardClickListener);

        continueButton.setOnClickListener(this::launchBillingFlow);

        repository = new PurchaseRepository(getApplication());


        // Passes this activity as builder.d and sets builder.a before creating the client with
        // builder.a(). The connection starts at once, and billingStateListener receives the setup
        // result.
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.d = this;
        builder.a = true;
        billingClient = builder.a();
        billingClient.startConnection(billingStateListener);

    }

    /**
     * Builds purchase params that carry only selectedSku (as params.g) and builder.a (as
     * params.f). It then checks them against the client's flags, requests a buy intent and starts
     * ProxyBillingActivity with it. Each early exit stores its BillingResult in responseCode and
     * breaks out of launchFlow, so the final log always reports the outcome; on success that
     * outcome is zzao.n.
     */
    public void launchBillingFlow(View v) {

        BillingFlowParams.Builder builder = new BillingFlowParams.Builder();
        builder.b = selectedSku;
        BillingFlowParams params = new BillingFlowParams();
        params.a = null;
        params.b = null;
        params.e = null;
        params.c = null;
        params.d = null;
        params.f = builder.a;
        params.g = builder.b;
        params.h = false;

        BillingClientImpl client = (BillingClientImpl) billingClient;
        BillingResult responseCode;

        launchFlow:
        {
            if (!client.d()) {
                responseCode = zzao.o;
                client.e(responseCode);
                break launchFlow;
            }

            SkuDetails skuDetails = params.g;
            // Type and SKU both come from the selected details. With no selection both are null,
            // and the SKU check below fails first.
            String skuType = skuDetails == null ? null : skuDetails.b.optString("type");
            String sku = skuDetails == null ? null : skuDetails.b();
            boolean hasRewardToken = skuDetails != null && skuDetails.b.has("rewardToken");

            if (sku == null) {
                BillingHelper.g("BillingClient", "Please fix the input params. SKU can't be null.");
                responseCode = zzao.l;
                client.e(responseCode);
                break launchFlow;
            }
            if (skuType == null) {
                BillingHelper.g("BillingClient", "Please fix the input params. SkuType can't be null.");
                responseCode = zzao.m;
                client.e(responseCode);
                break launchFlow;
            }
            // The checks on client.j, client.k and client.l match their log messages about
            // unsupported features. Each failure logs, reports through client.e and ends the flow.
            if (skuType.equals(BillingClient.SkuType.SUBS) && !client.j) {
                BillingHelper.g("BillingClient", "Current client doesn't support subscriptions.");
                responseCode = zzao.q;
                client.e(responseCode);
                break launchFlow;
            }

            // params.c is always null here, so this branch never treats the flow as a subscription
            // update.
            boolean isSubscriptionUpdate = params.c != null;
            if (isSubscriptionUpdate && !client.k) {
                BillingHelper.g("BillingClient", "Current client doesn't support subscriptions update.");
                responseCode = zzao.r;
                client.e(responseCode);
                break launchFlow;
            }
            // With the params built above, only a nonzero params.f or a non-null params.g.c() can
            // trip this check.
            if ((params.h || params.b != null || params.a != null || params.e != null
                    || params.f != 0 || params.g.c() != null) && !client.l) {
                BillingHelper.g("BillingClient", "Current client doesn't support extra params for buy intent.");
                responseCode = zzao.h;
                client.e(responseCode);
                break launchFlow;
            }
            if (hasRewardToken && !client.l) {
                BillingHelper.g("BillingClient", "Current client doesn't support extra params for buy intent.");
                responseCode = zzao.h;
                client.e(responseCode);
                break launchFlow;
            }

            BillingHelper.f("BillingClient",
                    "Constructing buy intent for " + sku + ", item type: " + skuType);

            Future<?> future;
            // client.l chooses the request: an extras bundle sent through zzaf; otherwise zzae for
            // an update or zzah for a plain purchase. Each request gets a 5000 ms limit.
            if (client.l) {
                Bundle extras = new Bundle();
                extras.putString("playBillingLibraryVersion", client.b);
                if (params.f != 0) {
                    extras.putInt("prorationMode", params.f);
                }
                if (!TextUtils.isEmpty(params.b)) {
                    extras.putString("accountId", params.b);
                }
                if (!TextUtils.isEmpty(params.e)) {
                    extras.putString("obfuscatedProfileId", params.e);
                }
                if (params.h) {
                    extras.putBoolean("vr", true);
                }
                if (!TextUtils.isEmpty(params.c)) {
                    extras.putStringArrayList("skusToReplace",
                            new ArrayList<>(Arrays.asList(params.c)));
                }
                if (!TextUtils.isEmpty(params.d)) {
                    extras.putString("oldSkuPurchaseToken", params.d);
                }
                if (!TextUtils.isEmpty(params.a)) {
                    extras.putString("developerId", params.a);
                }
                if (client.n && client.r) {
                    extras.putBoolean("enablePendingPurchases", true);
                }
                // skuDetails is non-null at this point, because a null selection already exited at
                // the SKU check.
                if (!skuDetails.b.optString("skuDetailsToken").isEmpty()) {
                    extras.putString("skuDetailsToken", skuDetails.b.optString("skuDetailsToken"));
                }
                if (!TextUtils.isEmpty(skuDetails.c())) {
                    extras.putString("skuPackageName", skuDetails.c());
                }
                if (hasRewardToken) {
                    extras.putString("rewardToken", skuDetails.b.optString("rewardToken"));
                    if (client.f != 0) {
                        extras.putInt("childDirected", client.f);
                    }
                    if (client.g != 0) {
                        extras.putInt("underAgeOfConsent", client.g);
                    }
                }
                if (!TextUtils.isEmpty(client.t)) {
                    extras.putString("accountName", client.t);
                }
                // For example, client.n true gives 9. Otherwise params.h, which is always false
                // here, gives 6 rather than 7.
                int apiVersion = client.n ? 9 : params.h ? 7 : 6;
                future = client.f(new zzaf(client, apiVersion, sku, skuType, extras), 5000L, null);
            } else if (isSubscriptionUpdate) {
                future = client.f(new zzae(client, params, sku), 5000L, null);
            } else {
                future = client.f(new zzah(client, sku, skuType), 5000L, null);
            }

            try {
                // Blocks the calling thread for up to 5000 ms waiting for the bundle. A timeout or
                // cancellation reports zzao.p; any other exception reports zzao.o.
                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                int errorCode = BillingHelper.e(buyIntentBundle, "BillingClient");
                String debugMessage = BillingHelper.d(buyIntentBundle, "BillingClient");
                // A nonzero code is wrapped with the bundle's debug message and passed to
                // client.d.b.a.onPurchasesUpdated with a null list, instead of through client.e.
                if (errorCode != 0) {
                    BillingHelper.g("BillingClient",
                            "Unable to buy item, Error response code: " + errorCode);
                    BillingResult.Builder resultBuilder = new BillingResult.Builder();
                    resultBuilder.a = errorCode;
                    resultBuilder.b = debugMessage;
                    responseCode = resultBuilder.a();
                    client.d.b.a.onPurchasesUpdated(responseCode, null);
                    break launchFlow;
                }
                // client.u goes in under result_receiver and the pending intent under BUY_INTENT.
                // The purchase result arrives later through the client, not as a return value from
                // this method.
                Intent intent = new Intent(this, ProxyBillingActivity.class);
                intent.putExtra("result_receiver", client.u);
                intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                startActivity(intent);
            } catch (TimeoutException | CancellationException e) {
                BillingHelper.g("BillingClient",
                        "Time out while launching billing flow: ; for sku: " + sku + "; try to reconnect");
                responseCode = zzao.p;
                client.e(responseCode);
                break launchFlow;
            } catch (Exception e) {
                BillingHelper.g("BillingClient",
                        "Exception while launching billing flow: ; for sku: " + sku + "; try to reconnect");
                responseCode = zzao.o;
                client.e(responseCode);
                break launchFlow;
            }
            // Reached only when startActivity returns without throwing.
            responseCode = zzao.n;
        }

        Log.d(TAG, "Response code " + responseCode.a +
                " Response msg " + responseCode.b);

    }
}
