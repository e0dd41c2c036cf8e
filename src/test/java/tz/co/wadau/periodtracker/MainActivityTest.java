/*
 * Robolectric tests that drive MainActivity end to end: the Today tab's day info, the rate-us
 * dialog across launches, and the premium item and interstitial for unpaid users only. They also
 * cover removal of the update receiver on destroy, period logging that rebuilds cycles and sets
 * two alarms, rejected log dates, and the tutorial flag. Helpers build dates relative to today,
 * store predicted cycles, and drive the bottom navigation and the Today strip.
 */
package tz.co.wadau.periodtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.ads.AdInitializer;
import app.core.database.DatabaseProvider;
import app.data.repository.CycleRepository;
import app.events.CycleDay;
import app.period.util.PeriodHelper;
import com.android.billingclient.api.BillingClientImpl;
import tz.co.wadau.periodtracker.ui.today.TodayFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    SharedPreferences prefs;

    @Before
    public void freshApp() {
        // These statics survive between tests in one JVM; clearing them gives each test a new
        // database, no interstitial and no held purchases.
        DatabaseProvider.instance = null;
        AdInitializer.interstitial = null;
        BillingClientImpl.heldPurchases.clear();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** A date daysFromToday away, as stored. */
    public static String day(int daysFromToday) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries across month and year ends, so negative offsets give earlier
        // calendar dates.
        calendar.add(Calendar.DATE, daysFromToday);
        return PeriodHelper.formatIsoDate(calendar.getTime());
    }

    /** Stores 24 predicted 28-day cycles whose first period started on the given day. */
    public static void storeCycles(int firstPeriodFromToday) throws Exception {
        CycleRepository repository = new CycleRepository(RuntimeEnvironment.getApplication());
        // Count -1 gives 24 cycles, and the first cycle, numbered 1, starts at the given offset
        // from today.
        repository.insertCycleDays(PeriodHelper.generateCycleDays(RuntimeEnvironment.getApplication(), day(firstPeriodFromToday), 1, 28, -1));
        // Waits on a query task before any activity starts reading the table.
        repository.new FetchMaxNumberTask().execute().get();
    }

    static ActivityController<MainActivity> launch() {
        // setup() runs create, start and resume; idling the looper then delivers posted work such
        // as fragment transactions.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Opens the main screen on the given bottom-navigation tab. */
    public static MainActivity openTab(int tab) {
        MainActivity activity = launch().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(tab);
        // Idling lets the navigation triggered by the selection finish before the activity is
        // returned.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsOnTodayWithTheDayInfoAndSwitchesTabs() throws Exception {
        // With the first period 4 days ago, today is cycle day 5. In a 28-day cycle ovulation is
        // day 14, 9 days ahead, and day 5 falls in the safe stretch, hence Low.
        storeCycles(-4);
        MainActivity activity = launch().get();
        assertEquals("5", text(activity, R.id.cycle_day));
        assertEquals("Low", text(activity, R.id.text_pregnancy_chance));
        assertEquals("9 days to ovulation", text(activity, R.id.text_days_to));

        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_calendar);
        ShadowLooper.idleMainLooper();
        // The calendar screen has replaced Today, so the cycle day view is no longer in the
        // hierarchy.
        assertNotNull(activity.findViewById(R.id.calendarview));
        assertNull(activity.findViewById(R.id.cycle_day));
    }

    @Test
    public void rateUsShowsOnTheThirdLaunchUntilDeclined() {
        // Starting from 1, the first launch shows no dialog and the second, the third run, shows
        // it.
        prefs.edit().putInt("prefs_run_times", 1).apply();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Declining writes prefs_show_rate_us as false, so even at run 5 no new dialog opens.
        assertFalse(prefs.getBoolean("prefs_show_rate_us", true));
        prefs.edit().putInt("prefs_run_times", 5).apply();
        // With the old dialog dismissed, the latest dialog can only be showing if the next launch
        // opened a new one.
        dialog.dismiss();
        launch();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unpaidUserSeesPremiumAndAnUnloadedInterstitialLetsBackClose() {
        // A seeded resume count; right after the first launch no interstitial exists yet.
        prefs.edit().putInt("prefs_resume_times", 2).apply();
        ActivityController<MainActivity> controller = launch();
        assertNull(AdInitializer.interstitial);
        // Billing connects again on the next resume, once the menu exists.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        MainActivity activity = controller.get();
        // A user without a purchase sees the premium item, and an interstitial now exists but has
        // not loaded.
        assertTrue(activity.menu.findItem(R.id.action_premium).isVisible());
        assertNotNull(AdInitializer.interstitial);
        assertFalse(AdInitializer.interstitial.isLoaded());
        // With the ad not loaded, back finishes the activity instead of waiting on it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDestroyedMainScreenStopsListeningForUpdates() {
        ActivityController<MainActivity> controller = launch();
        String action = "com.google.android.play.core.install.ACTION_INSTALL_STATUS";
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The install-status receiver is registered while the activity lives; each registered
        // receiver's filter is checked for the action.
        assertTrue(app.getRegisteredReceivers().stream().anyMatch(r -> r.getIntentFilter().hasAction(action)));
        // Taking the activity through pause, stop and destroy must unregister that receiver.
        controller.pause().stop().destroy();
        assertFalse(app.getRegisteredReceivers().stream().anyMatch(r -> r.getIntentFilter().hasAction(action)));
    }

    @Test
    public void subscriberGetsNoPremiumItemNorInterstitial() throws Exception {
        // A held purchase of sku gold, with productId and purchaseToken in its JSON, makes billing
        // report the user as a subscriber.
        BillingClientImpl.heldPurchases.add(new com.android.billingclient.api.Purchase("{\"productId\":\"gold\",\"purchaseToken\":\"t\"}"));
        prefs.edit().putInt("prefs_resume_times", 2).apply();
        ActivityController<MainActivity> controller = launch();
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        // For that user the premium item stays hidden and no interstitial is ever created.
        assertFalse(controller.get().menu.findItem(R.id.action_premium).isVisible());
        assertNull(AdInitializer.interstitial);
    }

    static TodayFragment today(MainActivity activity) {
        // The Today fragment is the first child of the navigation host fragment.
        return (TodayFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments().get(0);
    }

    /** Centres the strip on a day and logs a period there. */
    static void logPeriodOn(MainActivity activity, int daysFromToday) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, daysFromToday);
        today(activity).horizontalCalendar.a(date);
        ShadowLooper.idleMainLooper();
        // Tapping log period opens a confirmation dialog, the positive button confirms it, and
        // idling lets the save finish.
        activity.findViewById(R.id.log_period).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loggingAPeriodRebuildsThePreviousCycleAndStartsANewOne() throws Exception {
        // The first period was 30 days ago and cycles are 28 days long; logging 5 days ago ends
        // cycle 1 after 25 days, from day -30 to day -6, and starts cycle 2 at day -5.
        storeCycles(-30);
        MainActivity activity = launch().get();
        logPeriodOn(activity, -5);
        CycleRepository repository = new CycleRepository(activity.getApplication());
        CycleDay first = repository.getCycleByDate(day(-5));
        assertEquals("period", first.type);
        assertEquals(1, first.day);
        assertEquals(2, first.number);
        assertEquals(25, repository.getCycleByDate(day(-6)).day);
        assertEquals(1, repository.getCycleByDate(day(-30)).number);
        // The new period start becomes the stored last period date.
        assertEquals(day(-5), prefs.getString("prefs_last_month_period_date", ""));
        // The two alarms are the period and ovulation reminders, one per request code.
        assertEquals(2, shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }

    @Test
    public void aFutureDateOrADayWithoutPredictionCannotBeLogged() throws Exception {
        storeCycles(-30);
        MainActivity activity = launch().get();
        // Tomorrow is in the future, so the log is refused with the toast.
        logPeriodOn(activity, 1);
        assertEquals(activity.getString(R.string.cant_log_on_this_date), ShadowToast.getTextOfLatestToast());
        // Resetting ensures the next assertion can only see a new toast.
        ShadowToast.reset();
        // 40 days ago lies before the first stored cycle, so there is no prediction to log
        // against; cycle 1 still starts at day -30.
        logPeriodOn(activity, -40);
        assertEquals(activity.getString(R.string.cant_log_on_this_date), ShadowToast.getTextOfLatestToast());
        assertEquals(day(-30), new CycleRepository(activity.getApplication()).new FetchFirstPeriodDayTask(1).execute().get().date);
    }

    @Test
    public void theTutorialEndStoresThatItWasShown() throws Exception {
        MainActivity activity = launch().get();
        // Two seconds of looper time let the first hint appear.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // TapTargetView's private listener field is read by reflection so a target click can be
        // fired directly.
        Field listener = TapTargetView.class.getDeclaredField("listener");
        listener.setAccessible(true);
        // Three clicks step through every hint, so the sequence finishes.
        for (int hint = 0; hint < 3; hint++) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            // Each hint is added as the last child of the decor view, so that child is the current
            // one.
            TapTargetView view = (TapTargetView) decor.getChildAt(decor.getChildCount() - 1);
            ((TapTargetView.Listener) listener.get(view)).onTargetClick(view);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertFalse(prefs.getBoolean("prefs_should_show_tutorial", true));
    }
}
