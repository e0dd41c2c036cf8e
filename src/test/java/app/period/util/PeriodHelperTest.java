/*
 * Robolectric tests of PeriodHelper. They cover how generateCycleDays lays out cycles and fills
 * missing arguments from preferences or stored history, the ISO date helpers including a 23-hour
 * day, and the colours and calendar events for each day type. Each test starts with a fresh
 * DatabaseProvider and a real Activity for resources and default preferences.
 */
package app.period.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.github.sundeepk.compactcalendarview.domain.Event;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import app.core.database.DatabaseProvider;
import app.data.repository.CycleRepository;
import app.events.CycleDay;
import tz.co.wadau.periodtracker.R;

@RunWith(RobolectricTestRunner.class)
public class PeriodHelperTest {
    private Activity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        DatabaseProvider.instance = null;
        // setup() takes the activity through create, start and resume, giving a themed Context and
        // default preferences.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /**
     * Turns each day's type into its first letter, so period, safe, fertile and ovulation read as
     * p, s, f and o; to is exclusive.
     */
    private static String types(List<CycleDay> days, int from, int to) {
        StringBuilder text = new StringBuilder();
        for (CycleDay day : days.subList(from, to)) {
            text.append(day.type.charAt(0));
        }
        return text.toString();
    }

    @Test
    public void generateCycleDaysLaysOutEachCycle() {
        // Start 2020-02-27, first cycle number 5, 28-day cycles, two of them: 56 days in all.
        List<CycleDay> days = PeriodHelper.generateCycleDays(activity, "2020-02-27", 5, 28, 2);
        assertEquals(56, days.size());
        // Days 1 to 3 are period, 4 to 9 safe, and 10 to 15 fertile with ovulation on day 14, then
        // safe through day 28.
        assertEquals("ppp" + "ssssss" + "ffffof" + "sssssssssssss", types(days, 0, 28));
        assertEquals("2020-02-27", days.get(0).date);
        // Counting three days on from 2020-02-27 passes 2020-02-29 of the leap year and lands on
        // 2020-03-01.
        assertEquals("2020-03-01", days.get(3).date);
        assertEquals(14, days.get(13).day);
        assertEquals(28, days.get(27).day);
        // Index 28 starts the second cycle: day resets to 1, number moves from 5 to 6, and the
        // date is 28 days after the start.
        assertEquals(1, days.get(28).day);
        assertEquals(5, days.get(27).number);
        assertEquals(6, days.get(28).number);
        assertEquals("2020-03-26", days.get(28).date);
    }

    @Test
    public void generateCycleDaysDefaultsFromPreferences() {
        // A count of 0 still yields 24 cycles, 24 times 28 = 672 days.
        assertEquals(24 * 28, PeriodHelper.generateCycleDays(activity, "2020-01-01", 1, 28, 0).size());
        prefs.edit().putInt("prefs_cycle_days", 30).putInt("prefs_period_days", 5)
                .putString("prefs_last_month_period_date", "2021-06-10").apply();
        // A null start and length -1 take the stored date and 30 days; count 1 gives one cycle.
        List<CycleDay> days = PeriodHelper.generateCycleDays(activity, null, 1, -1, 1);
        assertEquals(30, days.size());
        assertEquals("2021-06-10", days.get(0).date);
        assertEquals("ppppps", types(days, 0, 6));
        // Ovulation falls on day 16 of 30 here and on day 14 of 28 above, both 14 days before the
        // cycle ends.
        assertEquals("ovulation", days.get(15).type);
    }

    @Test
    public void estimatedCycleLengthAveragesAllCyclesButTheLast() throws Exception {
        // With no stored cycles, the estimate is the prefs_cycle_days value.
        prefs.edit().putInt("prefs_cycle_days", 31).apply();
        assertEquals(31, PeriodHelper.estimateCycleLength(activity));

        CycleRepository repository = new CycleRepository(activity.getApplication());
        List<CycleDay> days = new ArrayList<>();
        // Three back-to-back cycles of 27, 30 and 28 days, numbered 1 to 3.
        days.addAll(PeriodHelper.generateCycleDays(activity, "2020-01-01", 1, 27, 1));
        days.addAll(PeriodHelper.generateCycleDays(activity, "2020-01-28", 2, 30, 1));
        days.addAll(PeriodHelper.generateCycleDays(activity, "2020-02-27", 3, 28, 1));
        repository.insertCycleDays(days);
        // The result is discarded; only waiting for the task to complete matters.
        repository.new FetchMaxNumberTask().execute().get();
        // 27 and 30 average 28.5, giving 29; counting the last 28-day cycle as well would average
        // about 28.3.
        assertEquals(29, PeriodHelper.estimateCycleLength(activity));

        // Length -2 asks for that estimate: one 29-day cycle, and the estimate is also written
        // back to prefs_cycle_days.
        List<CycleDay> generated = PeriodHelper.generateCycleDays(activity, "2021-01-01", 1, -2, 1);
        assertEquals(29, generated.size());
        assertEquals(29, prefs.getInt("prefs_cycle_days", 0));
    }

    @Test
    public void dateHelpers() {
        // 2020-03-07 at 15:30 local time; formatting keeps only the date.
        Calendar calendar = new GregorianCalendar(2020, Calendar.MARCH, 7, 15, 30);
        String iso = PeriodHelper.formatIsoDate(calendar.getTime());
        assertEquals("2020-03-07", iso);
        assertEquals(2020, PeriodHelper.parseYear(iso));
        assertEquals(3, PeriodHelper.parseMonth(iso));
        assertEquals(7, PeriodHelper.parseDay(iso));
        assertEquals(iso, PeriodHelper.formatIsoDate(new java.util.Date(PeriodHelper.parseDateMillis(iso))));
        // An unparseable string yields 0 rather than throwing.
        assertEquals(0, PeriodHelper.parseDateMillis("not a date"));
        long hour = 3600_000L;
        // 36 hours counts as 1 day, with partial days dropped; the sign is the first argument
        // minus the second.
        assertEquals(1, PeriodHelper.daysBetween(36 * hour, 0L));
        assertEquals(-1, PeriodHelper.daysBetween(0L, 36 * hour));
        // From 15:30 on the 7th to 01:00 on the 9th is only 33.5 hours, yet the result is 2, so
        // calendar dates are counted, not elapsed time.
        assertEquals(2, PeriodHelper.daysBetweenDates(calendar, new GregorianCalendar(2020, Calendar.MARCH, 9, 1, 0)));

        // Clocks went forward there on 2020-03-08, a day of 23 hours.
        TimeZone zone = TimeZone.getDefault();
        // The finally block restores the previous default zone so later tests keep it.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // Across the 23-hour day the two dates are 47 hours apart, and both helpers must still
            // give 2.
            assertEquals(2, PeriodHelper.daysBetween(PeriodHelper.parseDateMillis("2020-03-09"), PeriodHelper.parseDateMillis("2020-03-07")));
            assertEquals(2, PeriodHelper.daysBetweenDates(new GregorianCalendar(2020, Calendar.MARCH, 7), new GregorianCalendar(2020, Calendar.MARCH, 9)));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void dayColorsAndChartEntries() {
        int periodBg = activity.getResources().getColor(R.color.colorPeriodDayBg);
        int ovulationText = activity.getResources().getColor(R.color.colorOvulationDayText);
        assertEquals(activity.getResources().getColor(R.color.colorFertileDayBg), PeriodHelper.getDayBackgroundColor(activity, "fertile"));
        // A safe day has no background colour and gets -1; a type that is not known gets -1 for
        // its text colour too.
        assertEquals(-1, PeriodHelper.getDayBackgroundColor(activity, "safe"));
        assertEquals(0xFF000000, PeriodHelper.getDayTextColor(activity, "safe"));
        assertEquals(-1, PeriodHelper.getDayTextColor(activity, "other"));

        // Each CycleDay becomes an Event at its date's millis, coloured with the type's
        // background, and the type's text colour is carried as the event data.
        List<Event> events = PeriodHelper.toCalendarEvents(activity, Arrays.asList(
                new CycleDay("2020-03-07", "period", 1, 1), new CycleDay("2020-03-08", "ovulation", 2, 1)));
        assertEquals(periodBg, events.get(0).getColor());
        assertEquals(PeriodHelper.parseDateMillis("2020-03-07"), events.get(0).getTimeInMillis());
        assertEquals(ovulationText, events.get(1).getData());
    }
}
