/*
 * Tests the More tab's rows and the three settings screens they open. started reduces the next
 * started intent to a short class name, or to its action and data. settings finds the
 * PreferenceFragmentCompat in a screen's fragment container. openDialog and confirm drive a
 * preference's dialog. Changes made through the dialogs are checked where they land: preference
 * summaries, the default preferences, the cycle store and the alarms on the shadow AlarmManager.
 */
package tz.co.wadau.periodtracker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceDialogFragmentCompat;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.core.database.DatabaseProvider;
import app.data.repository.CycleRepository;
import app.dialogs.DatePreferenceDialog;
import app.dialogs.NumberPickerDialog;
import tz.co.wadau.periodtracker.MainActivity;
import tz.co.wadau.periodtracker.MainActivityTest;
import tz.co.wadau.periodtracker.R;
import tz.co.wadau.periodtracker.SettingsActivity;
import tz.co.wadau.periodtracker.SettingsPeriodCycleActivity;
import tz.co.wadau.periodtracker.SettingsRemindersActivity;

@RunWith(RobolectricTestRunner.class)
public class MoreAndSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void freshDatabase() {
        DatabaseProvider.instance = null;
    }

    private static String started(ShadowActivity activity) {
        Intent intent = activity.getNextStartedActivity();
        // An explicit intent yields its short class name, such as ".SettingsActivity". An implicit
        // one yields its action and data joined by a space.
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void moreShowsTheVersionAndOpensEachRow() {
        MainActivity activity = MainActivityTest.openTab(R.id.navigation_more);
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.app_version)).getText().toString());
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.layout_cycle_settings).performClick();
        assertEquals(".SettingsPeriodCycleActivity", started(shadow));
        activity.findViewById(R.id.layout_reminders_settings).performClick();
        assertEquals(".SettingsRemindersActivity", started(shadow));
        activity.findViewById(R.id.layout_settings).performClick();
        assertEquals(".SettingsActivity", started(shadow));
        activity.findViewById(R.id.layout_rate_us).performClick();
        // The rate row opens a view intent on the store page for this package.
        assertEquals(Intent.ACTION_VIEW + " market://details?id=tz.co.wadau.periodtracker", started(shadow));
        activity.findViewById(R.id.layout_contact_support).performClick();
        // The support row starts a chooser, so the mail intent is read from its EXTRA_INTENT
        // extra.
        Intent mail = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO + " mailto:support@example.com", mail.getAction() + " " + mail.getDataString());

        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new android.content.pm.ActivityInfo();
        sharer.activityInfo.packageName = "other.app";
        sharer.activityInfo.name = "other.app.Share";
        // Registers an app that answers plain-text ACTION_SEND so the share intent resolves. The
        // chooser is then read from the application's shadow, not the activity's.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sharer);
        activity.findViewById(R.id.layout_share_app).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.chooser_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
    }

    private static PreferenceFragmentCompat settings(AppCompatActivity activity) {
        // The cast throws ClassCastException if the container holds another kind of fragment.
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Opens a preference's dialog and returns it. */
    private static PreferenceDialogFragmentCompat openDialog(PreferenceFragmentCompat fragment, String key) {
        fragment.findPreference(key).performClick();
        // The dialog fragment is added on the main looper, so the looper is idled before the
        // search.
        ShadowLooper.idleMainLooper();
        // The dialog is searched for among the fragments of the preference fragment's parent
        // manager.
        for (Fragment shown : fragment.getParentFragmentManager().getFragments()) {
            if (shown instanceof PreferenceDialogFragmentCompat) {
                return (PreferenceDialogFragmentCompat) shown;
            }
        }
        // Fails the test, naming the key, when no preference dialog was shown.
        throw new AssertionError("no dialog for " + key);
    }

    private static void confirm(PreferenceDialogFragmentCompat dialog) {
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs work posted by the click, such as saving the value and rescheduling, before
        // the caller checks results.
        ShadowLooper.idleMainLooper();
    }

    private int alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size();
    }

    @Test
    public void periodCycleSettingsShowValuesAndRebuildPredictions() throws Exception {
        prefs.edit().putInt("prefs_period_days", 4).putInt("prefs_cycle_days", 28)
                .putString("prefs_last_month_period_date", MainActivityTest.day(-3)).apply();
        SettingsPeriodCycleActivity activity = Robolectric.buildActivity(SettingsPeriodCycleActivity.class).setup().get();
        PreferenceFragmentCompat fragment = settings(activity);
        // The summaries show the stored ints as text.
        assertEquals("4", fragment.findPreference("prefs_period_days").getSummary().toString());
        assertEquals("28", fragment.findPreference("prefs_cycle_days").getSummary().toString());

        NumberPickerDialog numberDialog = (NumberPickerDialog) openDialog(fragment, "prefs_cycle_days");
        assertEquals(28, numberDialog.numberPicker.getValue());
        // After confirming, the summary reads 31, so the dialog takes the picker's value when the
        // positive button is pressed.
        numberDialog.numberPicker.setValue(31);
        confirm(numberDialog);
        assertEquals("31", fragment.findPreference("prefs_cycle_days").getSummary().toString());
        CycleRepository repository = new CycleRepository(app);
        // Predictions are rebuilt from the new length: with the last period on day -3, cycle 2
        // starts on day -3 + 31 = 28. Two reminder alarms are set as well.
        assertEquals(MainActivityTest.day(28), repository.new FetchFirstPeriodDayTask(2).execute().get().date);
        assertEquals(2, alarms());

        DatePreferenceDialog dateDialog = (DatePreferenceDialog) openDialog(fragment, "prefs_last_month_period_date");
        // Keeps the year and month the picker shows, those of day -3, and sets the day of month to
        // 1.
        dateDialog.datePicker.updateDate(dateDialog.datePicker.getYear(), dateDialog.datePicker.getMonth(), 1);
        confirm(dateDialog);
        java.util.Calendar picked = java.util.Calendar.getInstance();
        picked.add(java.util.Calendar.DATE, -3);
        // The stored date has a one-based month with no zero padding, hence MONTH + 1: month index
        // 2 in year Y is stored as "Y-3-1".
        assertEquals(picked.get(java.util.Calendar.YEAR) + "-" + (picked.get(java.util.Calendar.MONTH) + 1) + "-1",
                prefs.getString("prefs_last_month_period_date", ""));
    }

    @Test
    public void reminderChangesReschedule() {
        prefs.edit().putString("prefs_last_month_period_date", MainActivityTest.day(-3)).apply();
        SettingsRemindersActivity activity = Robolectric.buildActivity(SettingsRemindersActivity.class).setup().get();
        PreferenceFragmentCompat fragment = settings(activity);
        // Clicking the switch turns period reminders off, leaving only the ovulation alarm.
        fragment.findPreference("prefs_period_notifications").performClick();
        assertEquals(1, alarms());

        NumberPickerDialog dialog = (NumberPickerDialog) openDialog(fragment, "prefs_ovulation_notify_before_days");
        dialog.numberPicker.setValue(3);
        confirm(dialog);
        assertEquals("3", fragment.findPreference("prefs_ovulation_notify_before_days").getSummary().toString());
        // With one alarm left, index 0 is the ovulation reminder, rescheduled with the new
        // three-day lead.
        Intent reminder = shadowOf(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getScheduledAlarms().get(0).operation).getSavedIntent();
        assertEquals("3 days to ovulation", reminder.getStringExtra("tz.co.wadau.periodtracker.NOTIFICATION_CONTENT"));
    }

    @Test
    public void nightModeIsAppliedAndTheScreenRecreated() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Clicking the preference sets AppCompatDelegate's default night mode, a static setting,
        // and recreates the screen.
        settings(activity).findPreference("prefs_night_mode").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The activity may be already destroyed or still being recreated when this runs, so either
        // state passes.
        assertTrue(activity.isDestroyed() || activity.isChangingConfigurations());
    }
}
