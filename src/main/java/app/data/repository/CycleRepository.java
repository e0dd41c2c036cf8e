/*
 * Reads and writes the cycle_days table through a CycleDaoImpl that the constructor fetches or
 * creates once per database instance. Lookups run raw Room queries inside AsyncTask subclasses.
 * The public getters start a task and block on get() until it finishes, falling back to an empty
 * default if the task throws or the wait is interrupted. Inserts run as a background task inside
 * one transaction and return at once, while clearing and date deletes run directly on the caller's
 * thread. Every query task closes its cursor and releases its RoomSQLiteQuery in a finally block,
 * so the pooled query object goes back even if mapping throws.
 */
package app.data.repository;

import android.app.Application;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.room.RoomSQLiteQuery;

import app.data.dao.CycleDao;
import app.data.dao.CycleDaoImpl;
import app.core.database.DatabaseProvider;
import app.events.CycleDay;
import app.events.DayTotal;
import app.events.DayValue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import tz.co.wadau.periodtracker.db.AppDatabase_Impl;

public class CycleRepository {
    /**
     * Shared by every inner task through the outer instance. Each task casts it to CycleDaoImpl to
     * reach its database and adapters, so it must hold that implementation.
     */
    public CycleDao dao;

    public CycleRepository(Application application) {
        AppDatabase_Impl db = (AppDatabase_Impl) DatabaseProvider.getInstance(application).database;

        // Lazily create the DAO on the database, guarded by the database's lock
        CycleDao cycleDao;
        // The unlocked read is only a fast path. The second null check inside the lock stops two
        // repositories from racing to install two DAOs on the same database, so each repository
        // for that database ends up with the one instance.
        if (db.cycleDao != null) {
            cycleDao = db.cycleDao;
        } else {
            synchronized (db) {
                if (db.cycleDao == null) {
                    db.cycleDao = new CycleDaoImpl(db);
                }
                cycleDao = db.cycleDao;
            }
        }
        dao = cycleDao;
    }

    /**
     * Runs FetchCycleByDateTask and blocks the calling thread in get() until the query finishes.
     * When no row has that date the task yields null, and that null is returned. Only when the
     * task throws or the wait is interrupted does the pre-built empty CycleDay come back, so
     * callers can receive either.
     */
    public CycleDay getCycleByDate(String date) {
        CycleDay cycleDay = new CycleDay();
        try {
            cycleDay = new FetchCycleByDateTask(date).execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return cycleDay;
    }

    /**
     * Blocks until FetchDayCountsTask finishes. On failure or interruption the empty list made
     * here is returned, so callers get an empty list rather than null.
     */
    public List<DayValue> getDayCounts() {
        List<DayValue> days = new ArrayList<DayValue>();
        try {
            days = new FetchDayCountsTask().execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * Same blocking pattern as getDayCounts, applied to the period-only counts; a failure yields
     * the empty list.
     */
    public List<DayTotal> getPeriodCounts() {
        List<DayTotal> days = new ArrayList<DayTotal>();
        try {
            days = new FetchPeriodCountsTask().execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * Starts the insert in the background and returns at once, so a read issued right after this
     * call may not see the new rows yet.
     */
    public void insertCycleDays(List<CycleDay> events) {
        new InsertCycleDaysTask(dao, events).execute();
    }

    /**
     * Clear out all cycle days from the db
     */
    public void clearCycleDays() {
        ((CycleDaoImpl) dao).deleteAll();
    }

    /**
     * Delegates to deleteFromDate with the given date, on the calling thread.
     */
    public void deleteByDate(String date) {
        ((CycleDaoImpl) dao).deleteFromDate(date);
    }

    /**
     * Keeps its own DAO reference, passed in by the caller, rather than reading the outer field as
     * the other tasks do.
     */
    public class InsertCycleDaysTask extends AsyncTask<Void, Void, Void> {
        public CycleDao dao;
        public List<CycleDay> cycleDays;

        public InsertCycleDaysTask(CycleDao dao, List<CycleDay> cycleDays) {
            this.dao = dao;
            this.cycleDays = cycleDays;
        }

        @Override
        public Void doInBackground(final Void... params) {
            CycleDaoImpl cycleDao = (CycleDaoImpl) dao;
            // Wrapping the batch in one transaction makes the whole list land together or not at
            // all. endTransaction in finally rolls back unless setTransactionSuccessful was
            // reached, so if the third of five rows fails, none of the five are kept.
            cycleDao.database.beginTransaction();
            try {
                cycleDao.insertionAdapterOfCycleDay.insert(cycleDays);
                cycleDao.database.setTransactionSuccessful();
            } finally {
                cycleDao.database.endTransaction();
            }
            return null;
        }
    }

    /**
     * Passes the single day to the DAO's update adapter inside a transaction, so it writes through
     * the update path rather than the insert adapter that InsertCycleDaysTask uses. It reads the
     * outer repository's dao.
     */
    public class InsertCycleDayTask extends AsyncTask<Void, Void, Void> {
        public CycleDay cycleDay;

        public InsertCycleDayTask(CycleDay day) {
            this.cycleDay = day;
        }

        @Override
        public Void doInBackground(final Void... params) {
            CycleDaoImpl cycleDao = (CycleDaoImpl) dao;
            cycleDao.database.beginTransaction();
            try {
                cycleDao.updateAdapterOfCycleDay.handle(cycleDay);
                cycleDao.database.setTransactionSuccessful();
            } finally {
                cycleDao.database.endTransaction();
            }
            return null;
        }
    }

    /**
     * Runs deleteAll off the calling thread, whereas clearCycleDays makes the same call on the
     * caller's thread.
     */
    public class ClearCycleDaysTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(final Void... params) {
            ((CycleDaoImpl) dao).deleteAll();
            return null;
        }
    }


    /**
     * Groups rows dated today or earlier by cycle number and counts the rows with a non-null type
     * in each group. For example, 28 past rows with number 3 give a DayValue with count 3 and
     * weight 28.0.
     */
    public class FetchDayCountsTask extends AsyncTask<Void, Void, List<DayValue>> {
        @Override
        public List<DayValue> doInBackground(Void... params) {
            CycleDaoImpl cycleDao = (CycleDaoImpl) dao;
            // The date filter compares text, so it acts as a date cutoff only when stored dates
            // use the YYYY-MM-DD form that SQLite's date('now') returns. That value is the current
            // UTC date.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT number AS valueX,  COUNT(type) AS valueY FROM cycle_days WHERE date  <= date('now') GROUP BY number",
                    0);
            Cursor cursor = cycleDao.database.query(query);
            List<DayValue> dayCounts;
            try {
                int valueXIndex = cursor.getColumnIndexOrThrow("valueX");
                int valueYIndex = cursor.getColumnIndexOrThrow("valueY");
                // Sizing the list from getCount avoids regrowth. An empty result yields an empty
                // list, never null.
                dayCounts = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    DayValue dayValue = new DayValue();
                    dayValue.count = cursor.getInt(valueXIndex);
                    dayValue.weight = cursor.getFloat(valueYIndex);
                    dayCounts.add(dayValue);
                }
            } finally {
                // Closing the cursor and releasing the query in finally returns the pooled
                // RoomSQLiteQuery even when a missing column makes getColumnIndexOrThrow throw.
                cursor.close();
                query.release();
            }
            return dayCounts;
        }
    }

    /**
     * Same grouping as FetchDayCountsTask, but only over rows typed 'period'. The cycle number
     * goes to total and the row count to score, so 5 past period days in cycle 2 give total 2 and
     * score 5.0.
     */
    public class FetchPeriodCountsTask extends AsyncTask<Void, Void, List<DayTotal>> {
        @Override
        public List<DayTotal> doInBackground(Void... params) {
            CycleDaoImpl cycleDao = (CycleDaoImpl) dao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT number AS valueX,  COUNT(type) AS valueY FROM cycle_days WHERE type = 'period' AND date  <= date('now') GROUP BY number",
                    0);
            Cursor cursor = cycleDao.database.query(query);
            List<DayTotal> dayTotals;
            try {
                int valueXIndex = cursor.getColumnIndexOrThrow("valueX");
                int valueYIndex = cursor.getColumnIndexOrThrow("valueY");
                dayTotals = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    DayTotal dayTotal = new DayTotal();
                    dayTotal.total = cursor.getInt(valueXIndex);
                    dayTotal.score = cursor.getFloat(valueYIndex);
                    dayTotals.add(dayTotal);
                }
            } finally {
                cursor.close();
                query.release();
            }
            return dayTotals;
        }
    }

    /**
     * Returns the first row whose date text equals the given date, or null when none matches.
     */
    public class FetchCycleByDateTask extends AsyncTask<Void, Void, CycleDay> {
        public String date;
        public FetchCycleByDateTask(String date) {
            this.date = date;
        }

        @Override
        public CycleDay doInBackground(Void... params) {
            CycleDaoImpl cycleDao = (CycleDaoImpl) dao;
            CycleDay cycleDay = null;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cycle_days WHERE date == ?", 1);
            // A null date is bound as SQL NULL. Because NULL == NULL is not true in SQLite, no row
            // matches and the task returns null.
            if (date == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, date);
            }
            Cursor cursor = cycleDao.database.query(query);
            try {
                int idIndex = cursor.getColumnIndexOrThrow("id");
                int dateIndex = cursor.getColumnIndexOrThrow("date");
                int typeIndex = cursor.getColumnIndexOrThrow("type");
                int dayIndex = cursor.getColumnIndexOrThrow("day");
                int numberIndex = cursor.getColumnIndexOrThrow("number");
                if (cursor.moveToFirst()) {
                    cycleDay = new CycleDay();
                    cycleDay.cycleDayId = cursor.getInt(idIndex);
                    cycleDay.date = cursor.getString(dateIndex);
                    cycleDay.type = cursor.getString(typeIndex);
                    cycleDay.day = cursor.getInt(dayIndex);
                    cycleDay.number = cursor.getInt(numberIndex);
                }
            } finally {
                cursor.close();
                query.release();
            }

            return cycleDay;
        }
    }

    /**
     * Finds the latest-dated row with day 1 within the given cycle number, or null if that cycle
     * has no such row.
     */
    public class FetchFirstPeriodDayTask extends AsyncTask<Void, Void, CycleDay> {
        public int number;
        public FetchFirstPeriodDayTask(int number) {
            this.number = number;
        }

        @Override
        public CycleDay doInBackground(Void... params) {
            CycleDaoImpl cycleDao = (CycleDaoImpl) dao;
            CycleDay cycleDay = null;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cycle_days WHERE number = ? AND day == 1  ORDER BY date DESC LIMIT 1",
                    1);
            query.bindLong(1, number);
            Cursor cursor = cycleDao.database.query(query);
            try {
                int idIndex = cursor.getColumnIndexOrThrow("id");
                int dateIndex = cursor.getColumnIndexOrThrow("date");
                int typeIndex = cursor.getColumnIndexOrThrow("type");
                int dayIndex = cursor.getColumnIndexOrThrow("day");
                int numberIndex = cursor.getColumnIndexOrThrow("number");
                if (cursor.moveToFirst()) {
                    cycleDay = new CycleDay();
                    cycleDay.cycleDayId = cursor.getInt(idIndex);
                    cycleDay.date = cursor.getString(dateIndex);
                    cycleDay.type = cursor.getString(typeIndex);
                    cycleDay.day = cursor.getInt(dayIndex);
                    cycleDay.number = cursor.getInt(numberIndex);
                }
            } finally {
                cursor.close();
                query.release();
            }

            return cycleDay;
        }
    }

    /**
     * Searches every cycle numbered below the given one and takes the day-1 row with the latest
     * date. For number 5 it looks through cycles 1 to 4 and returns whichever start date is
     * newest, which need not belong to cycle 4.
     */
    public class FetchPreviousPeriodDayTask extends AsyncTask<Void, Void, CycleDay> {
        public int number;
        public FetchPreviousPeriodDayTask(int number) {
            this.number = number;
        }

        @Override
        public CycleDay doInBackground(Void... params) {
            CycleDaoImpl cycleDao = (CycleDaoImpl) dao;
            CycleDay cycleDay = null;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cycle_days WHERE number < ? AND day == 1  ORDER BY date DESC LIMIT 1",
                    1);
            query.bindLong(1, number);
            Cursor cursor = cycleDao.database.query(query);
            try {
                int idIndex = cursor.getColumnIndexOrThrow("id");
                int dateIndex = cursor.getColumnIndexOrThrow("date");
                int typeIndex = cursor.getColumnIndexOrThrow("type");
                int dayIndex = cursor.getColumnIndexOrThrow("day");
                int numberIndex = cursor.getColumnIndexOrThrow("number");
                if (cursor.moveToFirst()) {
                    cycleDay = new CycleDay();
                    cycleDay.cycleDayId = cursor.getInt(idIndex);
                    cycleDay.date = cursor.getString(dateIndex);
                    cycleDay.type = cursor.getString(typeIndex);
                    cycleDay.day = cursor.getInt(dayIndex);
                    cycleDay.number = cursor.getInt(numberIndex);
                }
            } finally {
                cursor.close();
                query.release();
            }

            return cycleDay;
        }
    }

    /**
     * Returns a row dated after the given date whose type is neither 'safe' nor 'fertile'. Rows
     * with a null type fail both comparisons and are skipped. With no ORDER BY, the query does not
     * fix which row comes back when several qualify.
     */
    public class FetchNextNonFertileTask extends AsyncTask<Void, Void, CycleDay> {
        public String date;
        public FetchNextNonFertileTask(String date) {
            this.date = date;
        }

        @Override
        public CycleDay doInBackground(Void... params) {
            CycleDaoImpl cycleDao = (CycleDaoImpl) dao;
            CycleDay cycleDay = null;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cycle_days WHERE type <> 'safe' AND type <> 'fertile' AND date > ? LIMIT 1",
                    1);
            if (date == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, date);
            }
            Cursor cursor = cycleDao.database.query(query);
            try {
                int idIndex = cursor.getColumnIndexOrThrow("id");
                int dateIndex = cursor.getColumnIndexOrThrow("date");
                int typeIndex = cursor.getColumnIndexOrThrow("type");
                int dayIndex = cursor.getColumnIndexOrThrow("day");
                int numberIndex = cursor.getColumnIndexOrThrow("number");
                if (cursor.moveToFirst()) {
                    cycleDay = new CycleDay();
                    cycleDay.cycleDayId = cursor.getInt(idIndex);
                    cycleDay.date = cursor.getString(dateIndex);
                    cycleDay.type = cursor.getString(typeIndex);
                    cycleDay.day = cursor.getInt(dayIndex);
                    cycleDay.number = cursor.getInt(numberIndex);
                }
            } finally {
                cursor.close();
                query.release();
            }

            return cycleDay;
        }
    }

    /**
     * Returns the highest cycle number stored, or 0 for an empty table, because number keeps its
     * starting value when moveToFirst finds no row.
     */
    public class FetchMaxNumberTask extends AsyncTask<Void, Void, Integer> {
        @Override
        public Integer doInBackground(Void... params) {
            CycleDaoImpl cycleDao = (CycleDaoImpl) dao;
            int number = 0;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT number FROM cycle_days ORDER BY number DESC LIMIT 1", 0);
            Cursor cursor = cycleDao.database.query(query);
            try {
                if (cursor.moveToFirst()) {
                    // Index 0 is the only selected column, number.
                    number = cursor.getInt(0);
                }
            } finally {
                cursor.close();
                query.release();
            }

            return number;
        }
    }
}
