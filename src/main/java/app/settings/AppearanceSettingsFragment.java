/*
 * Shows the appearance preferences from R.xml.preferences and reacts to night-mode changes while
 * the screen is resumed. The context saved in onAttach is used by the listener, which is
 * registered in onResume and removed in onPause, so changes made while paused fire nothing here.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import tz.co.wadau.periodtracker.R;

public class AppearanceSettingsFragment extends PreferenceFragmentCompat {

    public Context context;

    /**
     * Only "prefs_night_mode" is handled; other keys fall through the switch untouched.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener nightModeListener = (prefs, key) -> {
        switch (key) {
            case "prefs_night_mode":
                // Runs the helper with the attached context, then recreates the activity so it is
                // rebuilt; the cast assumes the fragment is attached to an Activity.
                c.e.a.a.e.r.f_2.e(context);
                ((Activity) context).recreate();
                break;
        }

    };

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(nightModeListener);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, mirroring registration after super.onResume.
        getPreferenceManager().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(nightModeListener);
        super.onPause();
    }
}
