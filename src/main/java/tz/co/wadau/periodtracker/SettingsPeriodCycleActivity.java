/*
 * Shows the period cycle settings screen: it sets the toolbar as the action bar and places a
 * PeriodCycleSettingsFragment into the fragment container.
 */
package tz.co.wadau.periodtracker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.settings.PeriodCycleSettingsFragment;

public class SettingsPeriodCycleActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period_cycle_settings);
        Toolbar toolbar = findViewById(R.id.settings_toolbar);
        setSupportActionBar(toolbar);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // replace clears any fragment already in the container, so only one settings fragment is
        // shown there.
        fragmentTransaction.replace(R.id.fragment_container, new PeriodCycleSettingsFragment());
        fragmentTransaction.commit();
    }

}
