package tz.co.wadau.periodtracker.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import b.t.l;

/**
 * Keeps its own summary field in place of the base class storage.
 */
public class DatePreference extends DialogPreference {

    public CharSequence summary;

    public DatePreference(Context context) {
        super(context);
    }

    /**
     * Only this constructor sets the R and S labels. The other constructors leave them as the base
     * class sets them.
     */
    public DatePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dialog button labels
        R = context.getString(tz.co.wadau.periodtracker.R.string.set);
        S = context.getString(tz.co.wadau.periodtracker.R.string.cancel);
    }

    public DatePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DatePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void G(final l holder) {
        super.G(holder);
    }

    @Override
    public void j0(CharSequence summary) {

        // The field is stored and x() is called only when the summary really changes, null
        // included. Setting the same value again does nothing.
        if ((summary == null && this.summary != null) || (summary != null && !summary.equals(this.summary))) {
            this.summary = summary;
            x();
        }
    }

    @Override
    public CharSequence t() {
        // Null until j0 stores a summary.
        return summary;
    }
}
