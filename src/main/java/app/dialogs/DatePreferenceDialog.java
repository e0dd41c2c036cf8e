/*
 * Shows a date picker for a date preference and saves the picked date as text. onAttach stores the
 * context that onCreateDialogView later uses to build the picker, and onCreate copies the
 * preference key from the arguments into a static field shared by all instances. onBindDialogView
 * fills the picker from the stored string. On a positive result, onDialogClosed writes a
 * year-month-day string back and notifies dependents when shouldDisableDependents changes.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.preference.DialogPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

import app.period.util.PeriodHelper;

import java.util.Calendar;

import tz.co.wadau.periodtracker.customview.DatePreference;

public class DatePreferenceDialog extends PreferenceDialogFragmentCompat {

    public DatePicker datePicker;
    public Context context;
    /**
     * Static, so every instance reads the key last set by any onCreate; onBindDialogView uses it
     * for the lookup.
     */
    public static String preferenceKey;

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // When the key has no stored value, the picker starts at the literal default instead.
        String date = getPreference().getSharedPreferences().getString(preferenceKey, "2019-11-06");
        // The stored month is 1-based, DatePicker's is 0-based
        datePicker.updateDate(PeriodHelper.parseYear(date),
                PeriodHelper.parseMonth(date) - 1,
                PeriodHelper.parseDay(date));
    }

    @Override
    public View onCreateDialogView(Context context) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        // This uses the context saved in onAttach, so onAttach must run before the dialog view is
        // created.
        datePicker = new DatePicker(this.context);
        Calendar calendar = Calendar.getInstance();
        // The range runs from five months before now up to now, so no future day can be chosen;
        // opened in July, the earliest selectable day falls in February.
        datePicker.setMaxDate(calendar.getTimeInMillis());
        calendar.add(Calendar.MONTH, -5);
        datePicker.setMinDate(calendar.getTimeInMillis());
        datePicker.setPadding(0, 30, 0, 0);
        datePicker.setLayoutParams(params);

        FrameLayout dialogView = new FrameLayout(this.context);
        dialogView.addView(datePicker);

        return dialogView;
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            // DatePicker months are 0-based, so adding 1 gives the calendar month, and no zero
            // padding is added: day 9 of March gives month part 3 and day part 9, not 03 and 09.
            String date = datePicker.getYear() + "-"
                    + (datePicker.getMonth() + 1) + "-"
                    + datePicker.getDayOfMonth();

            DialogPreference preference = getPreference();
            if (preference instanceof DatePreference) {
                DatePreference datePreference = (DatePreference) preference;
                // The state is read before and after saving because the new date can change
                // whether dependents should be disabled.
                boolean wasBlocking = datePreference.shouldDisableDependents();
                datePreference.persistString(date);
                boolean isBlocking = datePreference.shouldDisableDependents();
                // Notify dependents only when the blocking state changed
                if (isBlocking != wasBlocking) {
                    datePreference.notifyDependencyChange(isBlocking);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            preferenceKey = getArguments().getString("key");
        }
    }
}
