/*
 * Lists themes in a two-column grid, applies the theme the user picks, and checks Google Play
 * Billing for an existing subscription that unlocks themes. onCreate creates the repository,
 * layout manager and billing client, then starts loading a rewarded ad. Once billing setup
 * succeeds, any subscription purchase marks themes owned. onResume reloads every theme into a new
 * adapter and restores the scroll position that onPause saved.
 */
package tz.co.wadau.periodtracker;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.RewardedAdManager;
import app.core.database.DatabaseProvider;
import app.events.Theme;
import app.data.repository.ThemeRepository;
import app.themes.ThemeAdapter;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

public class ThemesActivity extends AppCompatActivity
        implements
        ThemeAdapter.ThemeSelectedListener,
        PurchasesUpdatedListener {

    public static final String TAG = ThemesActivity.class.getSimpleName();

    public RecyclerView themesRecyclerView;

    public GridLayoutManager layoutManager;

    /**
     * Set in onPause and read in onResume. It is null on the first resume, which the instanceof
     * check skips.
     */
    public Parcelable savedLayoutState;

    public ThemeAdapter themesAdapter;

    public ThemeRepository themesRepository;

    public BillingClient billingClient;

    public BillingClientStateListener billingStateListener =
            new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {

                    Log.d(TAG, "Billing setup finished");

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        // List purchases made by user, we may already own the
                        // themes sku item
                        List<Purchase> purchases =
                                billingClient.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList();

                        // Did user purchase the subscription?
                        if(purchases != null
                                && purchases.size() > 0) {

                            // Any subscription, whatever its SKU, marks themes owned. An empty or
                            // null list leaves ownership unchanged.
                            DatabaseProvider.executor.execute(() -> {
                                themesRepository.setThemeOwned(true);
                            });

                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Reconnects with the same listener, so the ownership check repeats after each
                    // reconnect.
                    billingClient.startConnection(billingStateListener);
                }
            };

    /**
     * Purchase updates are ignored here, so ownership changes only through the setup query.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
                                   List<Purchase> list) {
        // nothing
    }

    @Override
    public void onThemeSelected(Theme theme) {

        // The active theme is read on the calling thread, while both writes are queued on the
        // executor. Deactivation is queued first, and the toast appears without waiting for either
        // write.
        Theme activeTheme = themesRepository.getActiveTheme();

        if(activeTheme != null) {

            DatabaseProvider.executor.execute(() -> {
                themesRepository.setThemeActive(false,
                        activeTheme.id);
                });

        }

        DatabaseProvider.executor.execute(() -> {
            themesRepository.setThemeActive(true, theme.id);
        });

        Toast.makeText(this, R.string.theme_applied,
                Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);

        themesRecyclerView = findViewById(R.id.recyclerview_themes);
        themesRepository = new ThemeRepository(getApplication());
        layoutManager = new GridLayoutManager(this,2,
                GridLayoutManager.VERTICAL, false);

        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.d = this;
        builder.a = true;
        billingClient = builder.a();

        billingClient.startConnection(billingStateListener);

        RewardedAdManager.loadRewardedAd(this, getString(R.string.ad_unit_themes));

    }

    @Override
    public void onPause() {
        super.onPause();

        savedLayoutState = layoutManager.onSaveInstanceState();

    }

    @Override
    public void onResume() {
        super.onResume();

        List<Theme> themes = new ArrayList<>();
        try {
            // Blocks until the task returns. On any exception the empty list is kept, so the grid
            // shows no themes instead of failing.
            themes = themesRepository.new FetchAllThemesTask().execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new adapter is built on every resume, so the grid reloads from the repository each
        // time the screen returns.
        themesAdapter = new ThemeAdapter(this, themes);
        themesRecyclerView.setLayoutManager(layoutManager);
        themesRecyclerView.setAdapter(themesAdapter);

        // restore the scroll position saved in onPause
        if (savedLayoutState instanceof LinearLayoutManager.SavedState) {
            // GridLayoutManager extends LinearLayoutManager, so its saved state passes this check
            // whenever onPause has run.
            layoutManager.onRestoreInstanceState(savedLayoutState);
        }

    }

}
