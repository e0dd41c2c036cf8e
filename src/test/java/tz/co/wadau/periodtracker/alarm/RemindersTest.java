/*
 * Checks how NotificationScheduler turns the reminder preferences into AlarmManager alarms and how
 * AlarmReceiver turns a fired alarm into a notification. Both are read through Robolectric's
 * shadows. Scheduling reads the last period date, the notify-before days and the on/off switches
 * from the default preferences. Each alarm's intent carries the reminder text as an extra, which
 * the receiver later posts.
 */
package tz.co.wadau.periodtracker.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.NotificationScheduler;
import app.period.util.PeriodHelper;
import tz.co.wadau.periodtracker.MainActivityTest;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        // Lists the alarms still pending on the shadow AlarmManager, with their trigger times and
        // PendingIntents.
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void remindersFollowThePreferences() {
        prefs.edit().putString("prefs_last_month_period_date", MainActivityTest.day(-10))
                .putInt("prefs_period_notify_before_days", 2).apply();
        // With both reminder kinds on, one alarm is expected for the period and one for ovulation.
        new NotificationScheduler().scheduleNotifications(app, "");
        assertEquals(2, alarms().size());
        // Day 18 is 28 days after the last period on day -10. The period reminder is expected 39
        // hours before the millis PeriodHelper.parseDateMillis gives for day 18.
        long nextPeriodReminder = PeriodHelper.parseDateMillis(MainActivityTest.day(18)) - TimeUnit.HOURS.toMillis(39);
        boolean found = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (alarm.getTriggerAtMs() == nextPeriodReminder) {
                // Only the alarm at exactly that time sets the result, and its saved intent must
                // carry the two-day text.
                found = "2 days to period".equals(intent.getStringExtra("tz.co.wadau.periodtracker.NOTIFICATION_CONTENT"));
            }
        }
        assertTrue(found);

        prefs.edit().putBoolean("prefs_period_notifications", false).apply();
        new NotificationScheduler().scheduleNotifications(app, "");
        // The count falls from 2 to 1 to 0, so each scheduling call replaces the alarms set before
        // instead of adding to them.
        assertEquals(1, alarms().size());
        prefs.edit().putBoolean("prefs_ovulation_notifications", false).apply();
        new NotificationScheduler().scheduleNotifications(app, "");
        assertEquals(0, alarms().size());
    }

    @Test
    public void theReceiverPostsTheReminderOnlyForItsAction() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // An intent with any other action must be ignored and post no notification.
        new AlarmReceiver().onReceive(app, new Intent("other"));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        new AlarmReceiver().onReceive(app, new Intent("tz.co.wadau.periodtracker.DISPLAY_NOTIFICATION")
                .putExtra("tz.co.wadau.periodtracker.NOTIFICATION_TITLE", "Title")
                .putExtra("tz.co.wadau.periodtracker.NOTIFICATION_CONTENT", "Content"));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The posted notification goes to the "reminders" channel and takes its title and text
        // from the intent extras.
        assertEquals("reminders", notification.getChannelId());
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Content", notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
