/*
 * Hosts the bottom-navigation screens and ties together the theme background, a rating prompt,
 * billing-driven ads and in-app updates. onCreate counts launches, may show the rating dialog,
 * builds the billing client and starts a flexible update check. onResume reloads the theme image,
 * counts resumes, connects billing and checks again for a downloaded update. The billing setup
 * callback uses the stored resume count and the subscription list to decide whether to load an
 * interstitial, which onBackPressed shows once it is loaded. A finished update reaches
 * showUpdateSnackbar from the install listener or from the status check in onResume.
 */
package tz.co.wadau.periodtracker;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;
import androidx.preference.PreferenceManager;

import app.ads.AdInitializer;
import app.ads.AdLoadListener;
import app.data.repository.ThemeRepository;
import app.events.Theme;

import app.period.util.PeriodHelper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import java.util.List;

public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Request code passed to startUpdateFlowForResult to tag the result of the flexible update
     * flow.
     */
    private static final int FLEXIBLE_UPDATE_CODE = 7;

    public AdInitializer interstitialAd;
    public BillingClient billingClient;

    public ThemeRepository themeManager;
    public CoordinatorLayout backgroundLayout;
    public AppCompatImageView themeImage;
    public AppUpdateManager appUpdateManager;
    public Menu menu;
    /**
     * Kept in a field so that onDestroy can unregister the same listener instance it registered.
     */
    public InstallStateUpdatedListener installStateListener = this::onInstallStateChanged;

    /**
     * Runs after each startConnection, which onResume calls on every resume, so the premium menu
     * item and the ad decision are refreshed each time.
     */
    public BillingClientStateListener billingStateListener = new BillingClientStateListener() {

        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // The menu is null until onCreateOptionsMenu has run, so a setup that finishes
                // first leaves the premium item unchanged.
                if (MainActivity.this.menu != null && MainActivity.this.menu.findItem(R.id.action_premium) != null) {
                    MainActivity.this.menu.findItem(R.id.action_premium).setVisible(true);
                }
                List<Purchase> purchaseList = billingClient.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList();
                // An empty subscription list means no active subscription; a null or non-empty
                // list falls to the else branch, which hides the premium item.
                if (purchaseList != null && purchaseList.size() == 0) {
                    // onResume has already stored the incremented count, because apply updates the
                    // in-memory preferences at once; on the fourth resume this reads 4, and 4 % 4
                    // == 0 loads an ad, while 1 to 3 load nothing.
                    int resumeTimes = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getInt("prefs_resume_times", 0);

                    // non-subscribers get an interstitial ad loaded on every fourth resume
                    if (resumeTimes % 4 == 0) {
                        interstitialAd = new AdInitializer(MainActivity.this);
                        AdRequest adRequest = new AdRequest.Builder()
                                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                                .addTestDevice("5096DFA282B57C0136BEB95A7DDE797A")
                                .addTestDevice("28C8C23E7E709C7047A250280D22AF0C")
                                .addTestDevice("41BDC0916979BDC3A6940BF023E339B9")
                                .addTestDevice("642D743613E74168B7FFA50B8AC579CD")
                                .addTestDevice("49E5E7E3BEEF61142062CE5F512FC2F6")
                                .addTestDevice("1097034AF37D047A7DFD3D5953698402")
                                .addTestDevice("B108035F5D5C67AFC020F02846E99957")
                                .addTestDevice("70124AB719AF935F4C375D5BAEA697B7")
                                .build();
                        // The ad is loaded through the static AdInitializer.interstitial, which
                        // onBackPressed later checks with isLoaded.
                        AdInitializer.interstitial.setAdListener(new AdLoadListener());
                        AdInitializer.interstitial.loadAd(adRequest);
                    }
                } else {
                    if (MainActivity.this.menu != null && MainActivity.this.menu.findItem(R.id.action_premium) != null) {
                        MainActivity.this.menu.findItem(R.id.action_premium).setVisible(false);
                    }

                }
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
            // Reconnecting runs onBillingSetupFinished again on success, which can repeat the menu
            // and ad logic.
            billingClient.startConnection(billingStateListener);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        themeImage = findViewById(R.id.imageview_theme);
        backgroundLayout = findViewById(R.id.background_theme);
        setSupportActionBar(toolbar);

        // These flags let the theme image lay out behind the status and navigation bars.
        themeImage.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // init theme
        themeManager = new ThemeRepository(getApplication());

        BottomNavigationView navView = findViewById(R.id.nav_view);

        NavController navController = Navigation.findNavController(MainActivity.this, R.id.nav_host_fragment);
        NavigationUI.setupWithNavController(navView, navController);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The count is pre-incremented before saving, so the first launch stores 1 and the third
        // launch gives 3 % 3 == 0.
        int runTimes = sharedPref.getInt("prefs_run_times", 0);
        boolean showRateUs = sharedPref.getBoolean("prefs_show_rate_us", true);
        SharedPreferences.Editor sharedPrefsEdit = sharedPref.edit();
        sharedPrefsEdit.putInt("prefs_run_times", ++runTimes);
        sharedPrefsEdit.apply();

        // ask for a rating on every third launch unless the user declined
        if (runTimes % 3 == 0 && showRateUs) {

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(MainActivity.this);
            builder.setView(R.layout.dialog_rate_us);
            DialogInterface.OnClickListener positiveButtonClickListener = (dialog, which) -> {
                PeriodHelper.openPlayStore(this);
            };
            builder.setPositiveButton(R.string.rate, positiveButtonClickListener);
            DialogInterface.OnClickListener negativeButtonClickListener = (dialog, which) -> {
                // Reuses the editor from the launch count; applying it again writes the same run
                // count along with the opt-out flag.
                sharedPrefsEdit.putBoolean("prefs_show_rate_us", false);
                sharedPrefsEdit.apply();
            };
            builder.setNegativeButton(R.string.not_interested, negativeButtonClickListener);
            // Does nothing, so the dialog returns on the next launch whose count is a multiple of
            // three, for example the sixth.
            DialogInterface.OnClickListener neutralButtonClickListener = (dialog, which) -> {

            };
            builder.setNeutralButton(R.string.later, neutralButtonClickListener);
            builder.create().show();
        }

        // enablePendingPurchases is required by the billing library before build; purchase updates
        // go to onPurchasesUpdated on this activity.
        billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        appUpdateManager = AppUpdateManagerFactory.create(this);
        // This listener shows the restart prompt when a download finishes while the activity is
        // alive. Other statuses are ignored. onDestroy unregisters it.
        appUpdateManager.registerListener(installStateListener);

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Starts the flexible update flow only if the fetched info shows an update that may be
        // installed flexibly.
        appUpdateInfoTask.addOnSuccessListener(this::startFlexibleUpdate);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so that the billing callback can show or hide the premium item later.
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        Theme activeTheme = themeManager.getActiveTheme();
        // A missing theme or one named "None" clears the background image.
        if (activeTheme == null || TextUtils.equals(activeTheme.name, "None")) {
            themeImage.setImageDrawable(null);
        } else {
            // The theme path must match a drawable resource name in this package; getIdentifier
            // returns 0 when none does.
            int imageId = getResources().getIdentifier(activeTheme.path, "drawable", getPackageName());
            themeImage.setImageDrawable(ContextCompat.getDrawable(this, imageId));
        }

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        int resumeTimes = sharedPref.getInt("prefs_resume_times", 0);
        // Stored before startConnection so that the billing callback sees this resume in its
        // modulo check.
        sharedPref.edit().putInt("prefs_resume_times", ++resumeTimes).apply();

        billingClient.startConnection(billingStateListener);

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Catches an update that finished downloading while the activity was not active and the
        // install listener was not called.
        appUpdateInfoTask.addOnSuccessListener(this::handleUpdateStatus);

    }

    @Override
    public void onDestroy() {
        appUpdateManager.unregisterListener(installStateListener);
        super.onDestroy();
    }

    /**
     * Required by PurchasesUpdatedListener; purchase state is read only through queryPurchases in
     * billingStateListener.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {

    }

    public final void showUpdateSnackbar() {
        // LENGTH_INDEFINITE keeps the prompt visible until the user restarts or dismisses it.
        Snackbar snackbar = Snackbar.make(
                findViewById(R.id.background_theme),
                R.string.update_downloaded,
                Snackbar.LENGTH_INDEFINITE
        );
        snackbar.setAction(R.string.restart, this::onRestartClicked);
        int color = getResources().getColor(R.color.colorAccent);
        ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(color);
        snackbar.show();
    }

    public void onRestartClicked(View view) {
        // Completes the downloaded flexible update, which restarts the app to install it.
        appUpdateManager.completeUpdate();
    }

    @Override
    public void onBackPressed() {
        InterstitialAd ad = null;
        // Only a loaded interstitial is shown; otherwise back behaves normally.
        if (AdInitializer.interstitial != null) {
            if (AdInitializer.interstitial.isLoaded()) {
                ad = AdInitializer.interstitial;
            }
        }

        if (ad != null) {
            // Replaces the AdLoadListener set at load time; when the ad closes, a five-second
            // snackbar offers SubscriptionsActivity.
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Snackbar snackbar = Snackbar.make(
                            backgroundLayout, R.string.dont_like_ads, 5000);
                    snackbar.setAction(R.string.remove, view -> {
                        startActivity(new Intent(MainActivity.this, SubscriptionsActivity.class));
                    });

                    snackbar.show();
                }
            });
            // The back press is spent on the ad, so the activity stays open until the next back
            // press.
            ad.show();
        } else {
            super.onBackPressed();
        }
    }

    public void startFlexibleUpdate(AppUpdateInfo appUpdateInfo) {
        // Both conditions must hold; otherwise no update flow starts.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.FLEXIBLE,
                        this,
                        FLEXIBLE_UPDATE_CODE
                );
            } catch (IntentSender.SendIntentException e) {
                // A failed flow launch is only logged, and no update starts for this launch.
                e.printStackTrace();
            }
        }
    }

    public void handleUpdateStatus(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar();
        }
    }

    public void onInstallStateChanged(InstallState s) {
        switch (s.installStatus()) {
            // Downloading needs no action; only a finished download prompts for restart.
            case InstallStatus.DOWNLOADING:
                break;
            case InstallStatus.DOWNLOADED:
                showUpdateSnackbar();
                break;
        }
    }

}
