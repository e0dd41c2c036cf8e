package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;

import app.core.NotificationScheduler;
import app.dialogs.DatePreferenceDialog;
import app.dialogs.NumberPickerDialog;

import tz.co.wadau.periodtracker.R;
import tz.co.wadau.periodtracker.customview.DatePreference;
import tz.co.wadau.periodtracker.customview.NumberPickerPreference;

public class RemindersSettingsFragment extends b.t.f_2 {

    public Context context;

    /**
     * A new scheduler is built on every preference change, even for keys the switch ignores. The
     * two on/off keys only reschedule. The two day-count keys also refresh their summary.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = (prefs, key) -> {
        NotificationScheduler notificationScheduler = new NotificationScheduler();
        switch (key) {
            case "prefs_period_notifications":
            case "prefs_ovulation_notifications":
                notificationScheduler.scheduleNotifications(context, "");
                break;
            case "prefs_period_notify_before_days":
                // Update the summary and re-schedule notifications.
                updatePreferenceSummary(a(key));
                notificationScheduler.scheduleNotifications(context, "");
                break;
            case "prefs_ovulation_notify_before_days":
                // Update the summary and re-schedule notifications.
                updatePreferenceSummary(a(key));
                notificationScheduler.scheduleNotifications(context, "");
                break;
        }
    };

    @Override
    public void c(Bundle bundle, String rootKey) {
        e(R.xml.preferences_reminders, rootKey);

        // Only the two day-count keys get a summary set here. The listener keeps them current
        // afterwards.
        updatePreferenceSummary(a("prefs_period_notify_before_days"));
        updatePreferenceSummary(a("prefs_ovulation_notify_before_days"));
    }

    /**
     * Custom preferences open their own dialog, with the key in the arguments and this fragment as
     * target. Everything else goes to the default handling.
     */
    @Override
    public void b(Preference preference) {

        // Preferences that open their own dialogs
        if (preference instanceof DatePreference) {
            String key = preference.m_2;

            DatePreferenceDialog dialogFragment = new DatePreferenceDialog();
            Bundle bundle = new Bundle();
            bundle.putString("key", key);
            dialogFragment.setArguments(bundle);

            dialogFragment.setTargetFragment(this, 0);
            dialogFragment.f(getFragmentManager(), null);

        } else if (preference instanceof NumberPickerPreference) {
            String key = preference.m_2;

            NumberPickerDialog dialogFragment = new NumberPickerDialog();
            Bundle bundle = new Bundle();
            bundle.putString("key", key);
            dialogFragment.setArguments(bundle);

            dialogFragment.setTargetFragment(this, 0);
            dialogFragment.f(getFragmentManager(), null);
        } else {
            super.b(preference);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so changes made while paused neither refresh summaries
        // nor reschedule notifications.
        c_4.c().registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    @Override
    public void onPause() {
        c_4.c().unregisterOnSharedPreferenceChangeListener(preferenceListener);
        super.onPause();
    }

    public final void updatePreferenceSummary(Preference preference) {
        SharedPreferences prefs = c_4.h.s();
        if (preference instanceof NumberPickerPreference) {
            // An unset day count shows as 0.
            int value = prefs.getInt(preference.m_2, 0);
            preference.j0(String.valueOf(value));
        } else {
            preference.j0(prefs.getString(preference.m_2, ""));
        }
    }
}
