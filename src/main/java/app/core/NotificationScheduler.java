/*
 * scheduleNotifications builds the predicted days once and passes them to schedule twice: period
 * reminders use request code 1 and ovulation reminders use 2, so their PendingIntents and alarms
 * stay apart. schedule first cancels whatever alarm its request code holds. Then, if the reminder
 * is enabled, it sets one alarm for the nearest matching day whose reminder time is still ahead.
 */
package app.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.events.CycleDay;
import app.period.util.PeriodHelper;
import tz.co.wadau.periodtracker.R;
import tz.co.wadau.periodtracker.alarm.AlarmReceiver;

/**
 * Sets the period and ovulation reminders as alarms that AlarmReceiver shows, the chosen number of
 * days before the next predicted period and ovulation. A reminder that is off has its alarm
 * cancelled.
 */
public class NotificationScheduler {

    /**
     * An empty cycleStartDate means the stored prefs_last_month_period_date.
     */
    public void scheduleNotifications(Context context, String cycleStartDate) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // With -1 for cycle length and count, PeriodHelper takes the stored cycle length and 24
        // cycles, numbered from 1, so there are days far enough ahead to find a future reminder.
        List<CycleDay> days = PeriodHelper.generateCycleDays(context,
                TextUtils.isEmpty(cycleStartDate) ? null : cycleStartDate, 1, -1, -1);
        // A reminder whose preferences were never written is on and fires one day ahead.
        schedule(context, days, "period", 1, R.plurals.days_to_period,
                prefs.getBoolean("prefs_period_notifications", true), prefs.getInt("prefs_period_notify_before_days", 1));
        schedule(context, days, "ovulation", 2, R.plurals.days_to_ovulation,
                prefs.getBoolean("prefs_ovulation_notifications", true), prefs.getInt("prefs_ovulation_notify_before_days", 1));
    }

    /**
     * The reminder goes off at 9:00, daysBefore days before the first day of the type whose
     * reminder time is still ahead.
     */
    public final void schedule(Context context, List<CycleDay> days, String type, int requestCode, int contentId,
                               boolean enabled, int daysBefore) {
        Intent intent = new Intent(context, AlarmReceiver.class)
                .setAction("tz.co.wadau.periodtracker.DISPLAY_NOTIFICATION")
                .putExtra("tz.co.wadau.periodtracker.NOTIFICATION_TITLE", context.getString(R.string.app_name))
                .putExtra("tz.co.wadau.periodtracker.NOTIFICATION_CONTENT",
                        context.getResources().getQuantityString(contentId, daysBefore, daysBefore));
        // FLAG_UPDATE_CURRENT puts the new text into any existing PendingIntent for this request
        // code, so that same object is both cancelled and set again.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling before the enabled check means a reminder turned off, or one with no future
        // day, has no alarm left from an earlier call.
        alarmManager.cancel(alarmIntent);
        if (!enabled) {
            return;
        }
        for (CycleDay day : days) {
            // For a day of 2020-03-10 and daysBefore 2, this is the parsed start of 2020-03-10
            // minus 48 hours plus 9 hours, which is 2020-03-08 at 09:00. An unparseable date
            // parses as 0, so its reminder time is never ahead.
            long remindAt = PeriodHelper.parseDateMillis(day.date) - TimeUnit.DAYS.toMillis(daysBefore) + TimeUnit.HOURS.toMillis(9);
            // A period is reminded of by its first day; ovulation has one day a cycle.
            if (type.equals(day.type) && (day.day == 1 || !type.equals("period"))
                    && remindAt > System.currentTimeMillis()) {
                // set is inexact from API 19 on, so delivery may come somewhat after the chosen
                // time; the return after it keeps one alarm per kind, for the earliest match in
                // list order.
                alarmManager.set(AlarmManager.RTC_WAKEUP, remindAt, alarmIntent);
                return;
            }
        }
    }
}
