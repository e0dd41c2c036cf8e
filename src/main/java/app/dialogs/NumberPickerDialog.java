/*
 * Shows a number picker for a NumberPickerPreference and saves the chosen integer. onCreate copies
 * the preference key from the arguments into a static field, onCreateDialogView builds a centred
 * picker, and onBindDialogView sets the picker's range and wrapping from the preference and its
 * value from shared preferences. On a positive close, onDialogClosed stores the picked number in
 * the preference's value field and persists it.
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.preference.DialogPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

import tz.co.wadau.periodtracker.customview.NumberPickerPreference;

public class NumberPickerDialog extends PreferenceDialogFragmentCompat {

    public NumberPicker numberPicker;
    /**
     * Static, so all instances share the key last set by any onCreate; onBindDialogView reads the
     * stored number under it.
     */
    public static String preferenceKey;

    @Override
    public DialogPreference getPreference() {
        return super.getPreference();
    }

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);

        // This cast throws ClassCastException for any other preference type, whereas
        // onDialogClosed checks with instanceof first.
        NumberPickerPreference preference = (NumberPickerPreference) super.getPreference();
        SharedPreferences pref = super.getPreference().getSharedPreferences();

        numberPicker.setMinValue(preference.minValue);
        numberPicker.setMaxValue(preference.maxValue);
        numberPicker.setWrapSelectorWheel(preference.wrapSelectorWheel);
        // Falls back to 1 when nothing is stored under the key.
        numberPicker.setValue(pref.getInt(preferenceKey, 1));
    }

    @Override
    public View onCreateDialogView(Context context) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        numberPicker = new NumberPicker(context);
        numberPicker.setLayoutParams(params);

        FrameLayout dialogView = new FrameLayout(getContext());
        dialogView.addView(numberPicker);

        return dialogView;
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            DialogPreference preference = getPreference();
            if (preference instanceof NumberPickerPreference) {
                NumberPickerPreference numPreference = (NumberPickerPreference) preference;
                // Clearing focus first commits a number still being typed into the picker's text
                // field, so getValue returns that number instead of the previous one.
                numberPicker.clearFocus();
                // The assignment updates value and passes the same number to persistInt in one
                // step.
                numPreference.persistInt(numPreference.value = numberPicker.getValue());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            preferenceKey = getArguments().getString("key");
        }
    }
}
