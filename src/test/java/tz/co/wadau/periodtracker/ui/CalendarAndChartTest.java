/*
 * Tests the calendar tab, the edit-period-days screen and the chart tab against data put in the
 * cycle store. Each test clears the static DatabaseProvider instance and makes a new
 * CycleRepository. Cycles come from MainActivityTest.storeCycles or from storeCycle, which writes
 * the period length to preferences and then stores days built by PeriodHelper.generateCycleDays.
 * Calendar events can arrive after the tab opens, so eventsOn polls for them. Month labels are
 * compared with strings from PeriodHelper.formatMonthYear.
 */
package tz.co.wadau.periodtracker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.core.database.DatabaseProvider;
import app.data.repository.CycleRepository;
import app.events.CycleDay;
import app.period.util.PeriodHelper;
import tz.co.wadau.periodtracker.EditPeriodDaysActivity;
import tz.co.wadau.periodtracker.MainActivity;
import tz.co.wadau.periodtracker.MainActivityTest;
import tz.co.wadau.periodtracker.R;

@RunWith(RobolectricTestRunner.class)
public class CalendarAndChartTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private CycleRepository repository;

    @Before
    public void freshDatabase() {
        DatabaseProvider.instance = null;
        repository = new CycleRepository(RuntimeEnvironment.getApplication());
    }

    private static List<Event> eventsOn(CompactCalendarView calendar, int daysFromToday) throws InterruptedException {
        long day = PeriodHelper.parseDateMillis(MainActivityTest.day(daysFromToday));
        // Polls up to 200 times with 10 ms sleeps, about two seconds, idling the main looper each
        // time. It stops as soon as the day has an event. A day that never gets one returns empty,
        // and the caller's get(0) then fails the test.
        for (int i = 0; i < 200 && calendar.getEvents(day).isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return calendar.getEvents(day);
    }

    private static String month(int monthsFromNow) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls the year over, so month(1) in December gives January of the next
        // year.
        calendar.add(Calendar.MONTH, monthsFromNow);
        return PeriodHelper.formatMonthYear(calendar.getTime());
    }

    @Test
    public void calendarMarksStoredDaysAndPagesMonths() throws Exception {
        MainActivityTest.storeCycles(-4);
        MainActivity activity = MainActivityTest.openTab(R.id.navigation_calendar);
        CompactCalendarView calendar = activity.findViewById(R.id.calendarview);
        int periodColor = activity.getResources().getColor(R.color.colorPeriodDayBg);
        // Four days ago is expected to be a period day and day 9 an ovulation day, while today
        // starts with no event.
        assertEquals(periodColor, eventsOn(calendar, -4).get(0).getColor());
        assertEquals(activity.getResources().getColor(R.color.colorOvulationDayBg), eventsOn(calendar, 9).get(0).getColor());
        assertTrue(calendar.getEvents(PeriodHelper.parseDateMillis(MainActivityTest.day(0))).isEmpty());

        // A period day inserted for today while the tab is open must appear without reopening the
        // tab.
        repository.insertCycleDays(Collections.singletonList(new CycleDay(MainActivityTest.day(0), "period", 1, 2)));
        assertEquals(periodColor, eventsOn(calendar, 0).get(0).getColor());

        TextView label = activity.findViewById(R.id.month);
        assertEquals(month(0), label.getText().toString());
        // One forward page shows next month, and two backward pages then land on last month.
        activity.findViewById(R.id.next_moth).performClick();
        assertEquals(month(1), label.getText().toString());
        activity.findViewById(R.id.prev_month).performClick();
        activity.findViewById(R.id.prev_month).performClick();
        assertEquals(month(-1), label.getText().toString());

        activity.findViewById(R.id.fab_edit).performClick();
        assertEquals(EditPeriodDaysActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editPeriodDaysFollowsTheShownMonth() {
        EditPeriodDaysActivity activity = Robolectric.buildActivity(EditPeriodDaysActivity.class).setup().get();
        assertEquals(month(0), activity.monthText.getText().toString());
        ((CompactCalendarView) activity.findViewById(R.id.calendarview)).scrollRight();
        // After the calendar scrolls right, the label must show next month.
        assertEquals(month(1), activity.monthText.getText().toString());
    }

    private void storeCycle(int startFromToday, int number, int periodDays, int length) {
        // The period length goes into preferences before generateCycleDays runs, since that call
        // takes no period-day count of its own.
        prefs.edit().putInt("prefs_period_days", periodDays).apply();
        repository.insertCycleDays(PeriodHelper.generateCycleDays(RuntimeEnvironment.getApplication(),
                MainActivityTest.day(startFromToday), number, length, 1));
    }

    @Test
    public void chartShowsAveragesAndTheStoredCycles() throws Exception {
        prefs.edit().putInt("prefs_period_days", 5).putInt("prefs_cycle_days", 30).apply();
        MainActivity activity = MainActivityTest.openTab(R.id.navigation_chart);
        // With no stored cycles, the averages show the preference values 5 and 30.
        assertEquals("5", ((TextView) activity.findViewById(R.id.avg_period_days)).getText().toString());
        assertEquals("30", ((TextView) activity.findViewById(R.id.av_cycle_days)).getText().toString());

        // Start days -58, -31 and -2 are 27 and 29 days apart, so each cycle begins where the one
        // before ends. The expected average of 28 matches the mean of 27, 29 and 28.
        storeCycle(-58, 1, 4, 27);
        storeCycle(-31, 2, 6, 29);
        storeCycle(-2, 3, 3, 28);
        // Blocks on a repository read, whose result is unused, before the chart tab is opened
        // again.
        repository.new FetchMaxNumberTask().execute().get();
        activity = MainActivityTest.openTab(R.id.navigation_chart);
        assertEquals("5", ((TextView) activity.findViewById(R.id.avg_period_days)).getText().toString());
        assertEquals("28", ((TextView) activity.findViewById(R.id.av_cycle_days)).getText().toString());
        CombinedChart chart = activity.findViewById(R.id.combined_chart);
        // Three entries are expected. For the second, the expected values are the 29-day length
        // and 6 period days of the cycle stored with number 2.
        assertEquals(3, chart.data.k.i.get(0).entries.size());
        assertEquals(29f, chart.data.k.i.get(0).entries.get(1).y, 0f);
        assertEquals(6f, chart.data.j.i.get(0).entries.get(1).y, 0f);
        assertEquals(34f, chart.getAxisLeft().G, 0f);
    }
}
