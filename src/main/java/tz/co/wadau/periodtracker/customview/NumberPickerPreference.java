/*
 * Dialog preference holding an int that is read from, and written back to, the stored preferences.
 * The constructor takes minValue, maxValue and wrapSelectorWheel straight from the layout
 * attributes by name. The stored value falls back to minValue when nothing has been persisted yet.
 */
package tz.co.wadau.periodtracker.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

public class NumberPickerPreference extends DialogPreference {

    public int minValue;
    public int maxValue;
    public boolean wrapSelectorWheel;
    public int value;

    public NumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // attrs must be non-null. Values are parsed as plain text: Integer.valueOf throws
        // NumberFormatException on anything that is not a decimal integer, and Boolean.valueOf
        // yields true only for "true" in any letter case. Missing attributes leave the fields at 0
        // or false.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if (name.equals("minValue"))
                minValue = Integer.valueOf(attrs.getAttributeValue(i));
            if (name.equals("maxValue"))
                maxValue = Integer.valueOf(attrs.getAttributeValue(i));
            if (name.equals("wrapSelectorWheel"))
                wrapSelectorWheel = Boolean.valueOf(attrs.getAttributeValue(i));
        }
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, minValue);
    }

    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, minValue is the fallback passed to getPersistedInt. Otherwise the default
        // from onGetDefaultValue is used.
        value = restoreValue ? getPersistedInt(minValue) : (Integer) defaultValue;
        persistInt(value);
    }

    /**
     * Public, so the number dialog can store the picked value.
     */
    @Override
    public boolean persistInt(int value) {
        return super.persistInt(value);
    }
}
