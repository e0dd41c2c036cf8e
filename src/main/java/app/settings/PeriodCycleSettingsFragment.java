/*
 * Edits period and cycle settings and keeps stored predictions in step with them. Summaries for
 * the four cycle keys are filled when the screen is built, and again by the listener whenever one
 * of those keys changes while the fragment is resumed. Each such change also regenerates the cycle
 * days: a new list is built, the repository's cycle days are cleared and the list inserted, then
 * notifications are rescheduled. Date and number preferences open their own dialog fragments,
 * which get the preference key and this fragment as target. The context stored in onAttach serves
 * the listener, the summaries and the recalculation.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.core.NotificationScheduler;
import app.data.repository.CycleRepository;
import app.dialogs.DatePreferenceDialog;
import app.dialogs.NumberPickerDialog;
import app.events.CycleDay;

import app.period.util.PeriodHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import tz.co.wadau.periodtracker.R;
import tz.co.wadau.periodtracker.customview.DatePreference;
import tz.co.wadau.periodtracker.customview.NumberPickerPreference;

public class PeriodCycleSettingsFragment extends PreferenceFragmentCompat {

    public Context context;

    /**
     * Reacts only to the four cycle keys; any other key changed on this screen is ignored.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = (prefs, key) -> {
        switch (key) {
            case "prefs_period_days":
            case "prefs_cycle_days":
            case "prefs_last_month_period_date":
            case "prefs_luteal_phase_days":
                // Update the summary and re-calculate predicted cycle days.
                updatePreferenceSummary(findPreference(key));
                // Runs on every change, so each edit of one of these keys clears and rebuilds the
                // stored cycle days.
                recalculatePredictions();
                break;
        }
    };

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        setPreferencesFromResource(R.xml.preferences_period_cycle, rootKey);

        // Summaries are set here because the listener fires only on later changes, not on the
        // values already stored.
        updatePreferenceSummary(findPreference("prefs_period_days"));
        updatePreferenceSummary(findPreference("prefs_cycle_days"));
        updatePreferenceSummary(findPreference("prefs_last_month_period_date"));
        updatePreferenceSummary(findPreference("prefs_luteal_phase_days"));
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {

        // Preferences that open their own dialogs
        if (preference instanceof DatePreference) {
            String key = preference.getKey();

            DatePreferenceDialog dialogFragment = new DatePreferenceDialog();
            Bundle bundle = new Bundle();
            // The dialog receives the preference key under "key" and, through the target fragment,
            // a link back to this screen.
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
            // Preferences of other types get the library's default dialog.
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
        // Listening only between onResume and onPause keeps the listener from running while the
        // fragment is not shown.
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
            // A missing key reads as 0, so the summary shows "0".
            int value = prefs.getInt(preference.getKey(), 0);
            preference.setSummary(String.valueOf(value));
        } else if (preference instanceof DatePreference) {
            // A missing date reads as an empty string, which is still handed to the PeriodHelper
            // parsers below.
            String rawDate = prefs.getString(preference.getKey(), "");

            // Retrieve the system date format and localize it
            String dateFormat = ((SimpleDateFormat) DateFormat.getDateFormat(
                    context)).toLocalizedPattern();
            // The system's localized date pattern is rebuilt as a SimpleDateFormat so the summary
            // follows the device's date style; the cast assumes getDateFormat returns a
            // SimpleDateFormat.
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());

            // Build the date from the stored raw date.
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            // Calendar months count from zero, so a parsed month of 3 becomes index 2, which is
            // March; hours and minutes stay at the current time and are not shown.
            calendar.set(PeriodHelper.parseYear(rawDate),
                    PeriodHelper.parseMonth(rawDate) - 1,
                    PeriodHelper.parseDay(rawDate));

            preference.setSummary(sdf.format(calendar.getTime()));
        } else {
            // Other preferences show their stored string, or nothing when the key is missing.
            preference.setSummary(prefs.getString(preference.getKey(), ""));
        }
    }

    public final void recalculatePredictions() {
        // The repository needs the Application, reached by casting the attached context to an
        // Activity.
        CycleRepository cycleRepository = new CycleRepository(((Activity) context).getApplication());

        List<CycleDay> cycleDays = PeriodHelper.generateCycleDays(context, null, 1, -1, -1);
        cycleRepository.new ClearCycleDaysTask().execute();
        // The old cycle days are cleared first so the new list replaces them rather than adding to
        // them.
        cycleRepository.insertCycleDays(cycleDays);

        final NotificationScheduler notificationScheduler = new NotificationScheduler();
        // Notifications are rescheduled last, after the repository has been updated.
        notificationScheduler.scheduleNotifications(context, "");
    }
}
