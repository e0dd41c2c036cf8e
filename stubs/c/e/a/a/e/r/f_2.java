// Stand-in for the app's night mode helper: applies the stored prefs_night_mode.
package c.e.a.a.e.r;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

public class f_2 {
    public static void e(Context context) {
        boolean night = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prefs_night_mode", false);
        AppCompatDelegate.setDefaultNightMode(night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
