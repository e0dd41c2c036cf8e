/*
 * Makes the settings toolbar the action bar and places AppearanceSettingsFragment in the container
 * in one committed transaction.
 */
package tz.co.wadau.periodtracker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.settings.AppearanceSettingsFragment;

public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.settings_toolbar);
        // From here on, the toolbar carries the activity's title and options menu.
        setSupportActionBar(toolbar);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Using replace keeps a single appearance fragment in the container.
        fragmentTransaction.replace(R.id.fragment_container, new AppearanceSettingsFragment());
        // commit is asynchronous, so the fragment attaches when the main thread next runs the
        // transaction; after recreation, a new fragment replaces the restored one.
        fragmentTransaction.commit();
    }

}
