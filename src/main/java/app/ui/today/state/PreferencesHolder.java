/*
 * Listens to the Today hint sequence. Only finishing the sequence writes
 * prefs_should_show_tutorial as false; stepping through it or cancelling leaves the flag as it
 * was.
 */
package app.ui.today.state;

import android.content.SharedPreferences;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import tz.co.wadau.periodtracker.ui.today.TodayFragment;

/**
 * Ends the Today tutorial for good once its hints have all been shown.
 */
public class PreferencesHolder implements TapTargetSequence.Listener {

    public final TodayFragment fragment;
    public final SharedPreferences preferences;

    public PreferencesHolder(TodayFragment fragment, SharedPreferences preferences) {
        this.fragment = fragment;
        this.preferences = preferences;
    }

    @Override
    public void onSequenceFinish() {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        preferences.edit().putBoolean("prefs_should_show_tutorial", false).apply();
    }

    @Override
    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
    }

    @Override
    public void onSequenceCanceled(TapTarget lastTarget) {
    }
}
