package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.preference.DialogPreference;

import tz.co.wadau.periodtracker.customview.NumberPickerPreference;

/**
 * Dialog content for an integer preference; the range and wrapping come from the
 * NumberPickerPreference being edited.
 */
public class NumberPickerDialog extends b.t.e_2 {

    public NumberPicker numberPicker;
    /**
     * Static, so it is shared by every instance; the last onCreate wins.
     */
    public static String preferenceKey;

    @Override
    public DialogPreference g() {
        return super.g();
    }

    @Override
    public void i(View view) {
        super.i(view);

        NumberPickerPreference preference = (NumberPickerPreference) super.g();
        SharedPreferences pref = super.g().s();

        // Min and max are set before the value so the stored value is placed against the
        // preference's range; a missing entry falls back to 1.
        numberPicker.setMinValue(preference.minValue);
        numberPicker.setMaxValue(preference.maxValue);
        numberPicker.setWrapSelectorWheel(preference.wrapSelectorWheel);
        numberPicker.setValue(pref.getInt(preferenceKey, 1));
    }

    @Override
    public View j(Context context) {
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
    public void k(boolean positiveResult) {
        if (positiveResult) {
            DialogPreference preference = g();
            if (preference instanceof NumberPickerPreference) {
                NumberPickerPreference numPreference = (NumberPickerPreference) preference;
                // Clearing focus commits any number typed into the picker's text field before
                // getValue reads it.
                numberPicker.clearFocus();
                numPreference.Y(numPreference.value = numberPicker.getValue());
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
