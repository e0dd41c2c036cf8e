// Stand-in for Room's RoomDatabase with its Builder, Callback, JournalMode and MigrationContainer.
package b.v;

import android.content.Context;
import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class h_2 {
    public Executor b_4;
    public SupportSQLiteOpenHelper c;
    public final f_2 d = new f_2(this);
    public boolean e;
    public boolean f;
    public List<b_2> g;

    public void beginTransaction() {
        // No main-thread check or trigger sync happens here, unlike Room's beginTransaction.
        c.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        c.getWritableDatabase().setTransactionSuccessful();
    }

    /** Ends the transaction; the outermost end tells the invalidation tracker. */
    public void endTransaction() {
        SupportSQLiteDatabase database = c.getWritableDatabase();
        database.endTransaction();
        // Tells the observers at once on this thread, where Room's endTransaction only schedules
        // the tracker's asynchronous refresh.
        if (!database.inTransaction()) {
            d.b();
        }
    }

    public Cursor query(SupportSQLiteQuery query) {
        return c.getWritableDatabase().query(query);
    }

    /** Called when a new database file has been given its tables. */
    public abstract static class b_2 {
        public void a(SupportSQLiteDatabase database) {
        }
    }

    public enum c_2 {
        AUTOMATIC, TRUNCATE, WRITE_AHEAD_LOGGING
    }

    public static class d_2 {
        public final List<Migration> migrations = new ArrayList<>();

        /** The steps from start to end, each the longest that starts where the last ended; null if none leads there. */
        public List<Migration> b(int start, int end) {
            List<Migration> path = new ArrayList<>();
            // For start >= end this gives an empty path, whereas Room's MigrationContainer
            // searches for downward migrations when start > end.
            while (start < end) {
                Migration step = null;
                for (Migration migration : migrations) {
                    if (migration.startVersion == start && migration.endVersion <= end
                            && (step == null || migration.endVersion > step.endVersion)) {
                        step = migration;
                    }
                }
                if (step == null) {
                    return null;
                }
                path.add(step);
                start = step.endVersion;
            }
            return path;
        }
    }

    public static class a_2<T extends h_2> {
        public final Class<T> a;
        public final String b_4;
        public final Context c;
        public ArrayList<b_2> d;
        public Executor e;
        public Executor f;
        public SupportSQLiteOpenHelper.Factory g;
        public c_2 h = c_2.AUTOMATIC;
        public boolean i = true;
        public final d_2 j = new d_2();

        public a_2(Context context, Class<T> klass, String name) {
            this.c = context;
            this.a = klass;
            this.b_4 = name;
        }

        public a_2<T> a(Migration... migrations) {
            Collections.addAll(j.migrations, migrations);
            return this;
        }
    }
}
