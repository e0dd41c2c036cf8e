package tz.co.wadau.periodtracker.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;
import androidx.preference.PreferenceViewHolder;

/**
 * Keeps its own summary field in place of the base class storage.
 */
public class DatePreference extends DialogPreference {

    public CharSequence summary;

    public DatePreference(Context context) {
        super(context);
    }

    /**
     * Only this constructor sets the dialog button labels. The other constructors leave them as the base
     * class sets them.
     */
    public DatePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dialog button labels
        setPositiveButtonText(context.getString(tz.co.wadau.periodtracker.R.string.set));
        setNegativeButtonText(context.getString(tz.co.wadau.periodtracker.R.string.cancel));
    }

    public DatePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DatePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBindViewHolder(final PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
    }

    @Override
    public void setSummary(CharSequence summary) {

        // The field is stored and notifyChanged() is called only when the summary really changes, null
        // included. Setting the same value again does nothing.
        if ((summary == null && this.summary != null) || (summary != null && !summary.equals(this.summary))) {
            this.summary = summary;
            notifyChanged();
        }
    }

    @Override
    public CharSequence getSummary() {
        // Null until setSummary stores a summary.
        return summary;
    }

    /**
     * Public, so the date dialog can store the picked date.
     */
    @Override
    public boolean persistString(String value) {
        return super.persistString(value);
    }
}
