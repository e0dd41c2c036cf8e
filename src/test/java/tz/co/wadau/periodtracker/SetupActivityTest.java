/*
 * Drives the first-run setup screen under Robolectric and checks what it leaves in the default
 * shared preferences and in the cycle store. Tests press Next and set number pickers. The pages
 * run welcome, last-period calendar, period length, then cycle length, and the last Next starts
 * MainActivity and finishes setup. A launch that already finds stored cycles skips the pages. Each
 * test starts with the static DatabaseProvider instance cleared.
 */
package tz.co.wadau.periodtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.core.database.DatabaseProvider;
import app.data.repository.CycleRepository;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {
    /**
     * These are the same default preferences the setup pages write to, so each page's saved value
     * can be checked here.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void freshDatabase() {
        // Clears the provider held in a static field, so a database filled by an earlier test is
        // not reached through it.
        DatabaseProvider.instance = null;
    }

    private static void next(SetupActivity activity) {
        activity.findViewById(R.id.button_next).performClick();
        // Robolectric keeps the main looper paused, so page changes posted by the click run only
        // when it is idled.
        ShadowLooper.idleMainLooper();
    }

    private static void pick(NumberPicker picker, int value) {
        picker.setValue(value);
        // NumberPicker.setValue does not notify its OnValueChangeListener, so the listener is
        // called by hand to make the page save the value as a user's scroll would.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, value);
    }

    @Test
    public void aNewUserGoesThroughThePagesAndGetsPredictions() throws Exception {
        SetupActivity activity = Robolectric.buildActivity(SetupActivity.class).setup().get();
        TextView welcome = (TextView) ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(0);
        assertEquals(activity.getString(R.string.welcome), welcome.getText().toString());
        next(activity);
        assertNotNull(activity.findViewById(R.id.calendar_view));
        // The calendar page stores today as the last period start when nothing is picked.
        assertEquals(MainActivityTest.day(0), prefs.getString("prefs_last_month_period_date", ""));
        next(activity);
        // Period length defaults to 3, and the preference follows a pick at once.
        assertEquals(3, prefs.getInt("prefs_period_days", 0));
        pick(activity.findViewById(R.id.picker_period_days), 5);
        assertEquals(5, prefs.getInt("prefs_period_days", 0));
        next(activity);
        assertEquals(28, prefs.getInt("prefs_cycle_days", 0));
        next(activity);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        CycleRepository repository = new CycleRepository(activity.getApplication());
        assertEquals(24, (int) repository.new FetchMaxNumberTask().execute().get());
        // With the last period on day 0 and a 28-day cycle, cycle 2 starts on day 0 + 28 = 28.
        assertEquals(MainActivityTest.day(28), repository.new FetchFirstPeriodDayTask(2).execute().get().date);
        // A 5-day period from day 0 covers days 0 to 4, so day 4 is the last "period" day and day
        // 5 is "safe".
        assertEquals("period", repository.getCycleByDate(MainActivityTest.day(4)).type);
        assertEquals("safe", repository.getCycleByDate(MainActivityTest.day(5)).type);
    }

    @Test
    public void pickedLengthsStayWhenThePagesAreShownAgain() {
        ActivityController<SetupActivity> controller = Robolectric.buildActivity(SetupActivity.class).setup();
        next(controller.get());
        next(controller.get());
        pick(controller.get().findViewById(R.id.picker_period_days), 5);
        next(controller.get());
        pick(controller.get().findViewById(R.id.picker_cycle_length), 30);
        // recreate() rebuilds the activity as a configuration change would, and the rebuilt
        // pickers must still show 5 and 30.
        controller.recreate();
        SetupActivity activity = controller.get();
        next(activity);
        next(activity);
        assertEquals(5, ((NumberPicker) activity.findViewById(R.id.picker_period_days)).getValue());
        next(activity);
        assertEquals(30, ((NumberPicker) activity.findViewById(R.id.picker_cycle_length)).getValue());
        assertEquals(5, prefs.getInt("prefs_period_days", 0));
        assertEquals(30, prefs.getInt("prefs_cycle_days", 0));
    }

    @Test
    public void aLaunchWithStoredCyclesOpensTheMainScreen() throws Exception {
        // With cycles already stored, setup starts MainActivity and finishes without showing a
        // page.
        MainActivityTest.storeCycles(-4);
        SetupActivity activity = Robolectric.buildActivity(SetupActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
