/*
 * page indexes four setup fragments, and each Next click advances it and swaps the shown fragment.
 * The click after the last page stores generated cycle days, schedules reminders from the stored
 * preferences and moves to MainActivity.
 */
package tz.co.wadau.periodtracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.core.NotificationScheduler;
import app.data.repository.CycleRepository;
import app.period.util.PeriodHelper;
import app.setup.CycleLengthFragment;
import app.setup.LastPeriodFragment;
import app.setup.PeriodLengthFragment;
import app.setup.WelcomeFragment;

/**
 * First run: shows the setup pages in turn, then stores the predicted cycles and opens the main
 * screen. Once cycle days are stored, the main screen opens at once.
 */
public class SetupActivity extends AppCompatActivity {

    /**
     * Starts at 0, the welcome page, and is not saved, so a recreated activity begins setup again.
     */
    public int page;
    public CycleRepository cycleRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cycleRepository = new CycleRepository(getApplication());
        try {
            // get() blocks the main thread until the highest stored cycle number is known. If the
            // task fails, only the trace is printed and setup shows as if nothing were stored.
            if (cycleRepository.new FetchMaxNumberTask().execute().get() > 0) {
                openMain();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_setup);
        findViewById(R.id.button_next).setOnClickListener(this::onNextClick);
        showPage();
    }

    public final void showPage() {
        Fragment[] pages = {new WelcomeFragment(), new LastPeriodFragment(), new PeriodLengthFragment(), new CycleLengthFragment()};
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, pages[page]).commit();
    }

    public void onNextClick(View view) {
        // page is incremented before the check: from the last page, 3, a click makes it 4, which
        // has no fragment, so the cycles are saved instead.
        if (++page < 4) {
            showPage();
            return;
        }
        // 24 cycles from the stored last period date, period and cycle lengths
        cycleRepository.insertCycleDays(PeriodHelper.generateCycleDays(this, null, 1, -1, -1));
        // An empty start date makes the scheduler use the stored last period date as well.
        new NotificationScheduler().scheduleNotifications(this, "");
        openMain();
    }

    public final void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish drops setup from the back stack, so pressing back on the main screen does not
        // return here.
        finish();
    }
}
