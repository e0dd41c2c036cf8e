/*
 * Edits reminder settings and keeps scheduled notifications in step with them. The listener runs
 * only between onResume and onPause; each change to a period or ovulation toggle, or to either
 * notify-before-days count, makes a NotificationScheduler reschedule all notifications, and a
 * count change first refreshes its summary. Summaries for both counts are set when the screen is
 * built. Date and number preferences open their own dialog fragments with the key and this
 * fragment as target.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.core.NotificationScheduler;
import app.dialogs.DatePreferenceDialog;
import app.dialogs.NumberPickerDialog;

import tz.co.wadau.periodtracker.R;
import tz.co.wadau.periodtracker.customview.DatePreference;
import tz.co.wadau.periodtracker.customview.NumberPickerPreference;

public class RemindersSettingsFragment extends PreferenceFragmentCompat {

    public Context context;

    public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = (prefs, key) -> {
        // A new scheduler is created on every callback, even for keys that the switch then
        // ignores.
        NotificationScheduler notificationScheduler = new NotificationScheduler();
        switch (key) {
            // The toggles have no number to show, so only rescheduling follows.
            case "prefs_period_notifications":
            case "prefs_ovulation_notifications":
                notificationScheduler.scheduleNotifications(context, "");
                break;
            case "prefs_period_notify_before_days":
                // Update the summary and re-schedule notifications.
                updatePreferenceSummary(findPreference(key));
                notificationScheduler.scheduleNotifications(context, "");
                break;
            case "prefs_ovulation_notify_before_days":
                // Update the summary and re-schedule notifications.
                updatePreferenceSummary(findPreference(key));
                notificationScheduler.scheduleNotifications(context, "");
                break;
        }
    };

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        setPreferencesFromResource(R.xml.preferences_reminders, rootKey);

        // Filled up front because the listener only covers later changes.
        updatePreferenceSummary(findPreference("prefs_period_notify_before_days"));
        updatePreferenceSummary(findPreference("prefs_ovulation_notify_before_days"));
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {

        // Preferences that open their own dialogs
        if (preference instanceof DatePreference) {
            String key = preference.getKey();

            DatePreferenceDialog dialogFragment = new DatePreferenceDialog();
            Bundle bundle = new Bundle();
            // The dialog gets the preference key under "key" and this fragment as target.
            bundle.putString("key", key);
            dialogFragment.setArguments(bundle);

            dialogFragment.setTargetFragment(this, 0);
            dialogFragment.show(getFragmentManager(), null);

        } else if (preference instanceof NumberPickerPreference) {
            String key = preference.getKey();

            NumberPickerDialog dialogFragment = new NumberPickerDialog();
            Bundle bundle = new Bundle();
            bundle.putString("key", key);
            dialogFragment.setArguments(bundle);

            dialogFragment.setTargetFragment(this, 0);
            dialogFragment.show(getFragmentManager(), null);
        } else {
            // Any other preference type uses the default dialog.
            super.onDisplayPreferenceDialog(preference);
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
        // Registered while resumed and removed in onPause, so no rescheduling happens from this
        // screen while it is hidden.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    @Override
    public void onPause() {
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(preferenceListener);
        super.onPause();
    }

    public final void updatePreferenceSummary(Preference preference) {
        SharedPreferences prefs = getPreferenceScreen().getSharedPreferences();
        if (preference instanceof NumberPickerPreference) {
            // A missing count reads as 0 and shows as "0".
            int value = prefs.getInt(preference.getKey(), 0);
            preference.setSummary(String.valueOf(value));
        } else {
            // Other preferences show their stored string, empty if unset.
            preference.setSummary(prefs.getString(preference.getKey(), ""));
        }
    }
}
