/*
 * Robolectric tests of the repositories, each on a new database. They cover cycle day storage,
 * queries and deletes, theme flags, a purchase insert, and a LiveData over cycle_days that emits
 * again after a write. Tasks are awaited with get(), so each assertion sees the writes made before
 * it.
 */
package app.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.core.database.DatabaseProvider;
import app.data.dao.CycleDaoImpl;
import app.data.dao.CycleDayLiveData;
import app.events.CycleDay;
import app.events.DayTotal;
import app.events.DayValue;
import app.events.PurchaseRecord;
import app.events.Theme;
import b.v.j_2;

@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CycleRepository cycles;

    @Before
    public void newDatabase() {
        // Dropping the static instance makes this repository open a new database.
        DatabaseProvider.instance = null;
        cycles = new CycleRepository(app);
    }

    private void storeTwoCycles() {
        // Seven days in three cycles. Cycle 1 runs from 2020-01-01 to 2020-01-04 with two period
        // days, cycle 2 has two days with one period day, and cycle 3 is a single period day far
        // in the future.
        cycles.insertCycleDays(Arrays.asList(
                new CycleDay("2020-01-01", "period", 1, 1), new CycleDay("2020-01-02", "period", 2, 1),
                new CycleDay("2020-01-03", "fertile", 3, 1), new CycleDay("2020-01-04", "ovulation", 4, 1),
                new CycleDay("2020-01-05", "period", 1, 2), new CycleDay("2020-01-06", "safe", 2, 2),
                new CycleDay("2999-01-01", "period", 1, 3)));
    }

    @Test
    public void cycleDaysAreStoredAndQueried() throws Exception {
        // An empty table gives 0 as the highest cycle number.
        assertEquals(0, (int) cycles.new FetchMaxNumberTask().execute().get());
        storeTwoCycles();
        CycleDay day = cycles.getCycleByDate("2020-01-04");
        assertEquals("ovulation", day.type);
        assertEquals(4, day.day);
        assertTrue(day.cycleDayId > 0);
        assertNull(cycles.getCycleByDate("2020-02-01"));

        // Three cycles are stored but only two rows come back. The values fit cycles 1 and 2,
        // which have four and two days and two and one period days.
        List<DayValue> counts = cycles.getDayCounts();
        assertEquals(2, counts.size());
        assertEquals(1, counts.get(0).count);
        assertEquals(4f, counts.get(0).weight, 0f);
        List<DayTotal> periods = cycles.getPeriodCounts();
        assertEquals(2, periods.size());
        assertEquals(2f, periods.get(0).score, 0f);
        assertEquals(2, periods.get(1).total);
        assertEquals(1f, periods.get(1).score, 0f);

        // Cycle 2 starts at 2020-01-05, and that is also the period day before cycle 3; cycle 1
        // has no period day before it, hence null.
        assertEquals("2020-01-05", cycles.new FetchFirstPeriodDayTask(2).execute().get().date);
        assertEquals("2020-01-05", cycles.new FetchPreviousPeriodDayTask(3).execute().get().date);
        assertNull(cycles.new FetchPreviousPeriodDayTask(1).execute().get());
        // After 2020-01-02 comes the fertile 2020-01-03, then the ovulation day 2020-01-04, which
        // counts as not fertile.
        assertEquals("2020-01-04", cycles.new FetchNextNonFertileTask("2020-01-02").execute().get().date);
        assertEquals(3, (int) cycles.new FetchMaxNumberTask().execute().get());

        // Deleting 2020-01-05 drops the highest number from 3 to 1, so no rows of cycles 2 or 3
        // remain, while 2020-01-04 stays.
        cycles.deleteByDate("2020-01-05");
        assertEquals(1, (int) cycles.new FetchMaxNumberTask().execute().get());
        assertEquals("2020-01-04", cycles.getCycleByDate("2020-01-04").date);
        cycles.clearCycleDays();
        assertNull(cycles.getCycleByDate("2020-01-01"));
    }

    @Test
    public void themeFlagsAreStored() throws Exception {
        ThemeRepository themes = new ThemeRepository(app);
        Theme active = themes.getActiveTheme();
        themes.setThemeActive(false, active.id);
        themes.setThemeActive(true, 5);
        themes.setThemePaid(true, 6);
        // After the active flag moves from the seeded theme to id 5, the active theme is named
        // Theme 4.
        assertEquals("Theme 4", themes.getActiveTheme().name);
        List<Theme> all = themes.new FetchAllThemesTask().execute().get();
        // The theme marked paid through id 6 sits at position 5 of the returned list, and position
        // 6 stays unpaid.
        assertTrue(all.get(5).isPaid);
        assertFalse(all.get(6).isPaid);
        // setThemeOwned marks every theme paid in one call.
        themes.setThemeOwned(true);
        for (Theme theme : themes.new FetchAllThemesTask().execute().get()) {
            assertTrue(theme.isPaid);
        }
    }

    @Test
    public void purchaseIsStored() {
        PurchaseRecord purchase = new PurchaseRecord();
        purchase.sku = "gold";
        purchase.purchaseToken = "token";
        // insertPurchase runs on this thread, so the row can be read straight away; status was
        // left null.
        new PurchaseRepository(app).insertPurchase(purchase);
        try (Cursor cursor = DatabaseProvider.getInstance(app).database.c.getWritableDatabase().query("SELECT sku, purchase_token FROM purchases")) {
            assertTrue(cursor.moveToFirst());
            assertEquals("gold", cursor.getString(0));
            assertEquals("token", cursor.getString(1));
        }
    }

    @Test
    public void cycleDayLiveDataEmitsAgainAfterAWrite() throws Exception {
        CycleDaoImpl dao = (CycleDaoImpl) cycles.dao;
        AtomicReference<List> seen = new AtomicReference<>();
        // observeForever needs no lifecycle owner, and each emitted list replaces the one held in
        // seen.
        new CycleDayLiveData(dao, dao.database.b_4, j_2.e("SELECT * FROM cycle_days", 0)).liveData
                .observeForever(seen::set);
        // The first emission is the empty table.
        awaitSize(seen, 0);
        storeTwoCycles();
        // The write makes the LiveData run its query again and emit all seven rows.
        awaitSize(seen, 7);
    }

    private static void awaitSize(AtomicReference<List> seen, int size) throws InterruptedException {
        // Up to 200 rounds of 10 ms, about 2 seconds in all; each round idles the main looper so
        // posted LiveData values reach the observer.
        for (int i = 0; i < 200 && (seen.get() == null || seen.get().size() != size); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(size, seen.get().size());
    }
}
