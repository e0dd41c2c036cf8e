// Stand-in for Room's RoomDatabase with its Builder, Callback, JournalMode and MigrationContainer.
package b.v;

import android.content.Context;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class h_2 {
    public Executor b_4;
    public b.x.a.c_2 c;
    public final f_2 d = new f_2(this);
    public boolean e;
    public boolean f;
    public List<b_2> g;

    public void c() {
        c.b().beginTransaction();
    }

    public void i() {
        c.b().setTransactionSuccessful();
    }

    /** Ends the transaction; the outermost end tells the invalidation tracker. */
    public void e() {
        SupportSQLiteDatabase database = c.b();
        database.endTransaction();
        if (!database.inTransaction()) {
            d.b();
        }
    }

    public Cursor h(SupportSQLiteQuery query) {
        return c.b().query(query);
    }

    public void beginTransaction() {
        c();
    }

    public void setTransactionSuccessful() {
        i();
    }

    public void endTransaction() {
        e();
    }

    public Cursor query(SupportSQLiteQuery query) {
        return h(query);
    }

    /** Called when a new database file has been given its tables. */
    public abstract static class b_2 {
        public void a(b.x.a.b_2 database) {
        }
    }

    public enum c_2 {
        AUTOMATIC, TRUNCATE, WRITE_AHEAD_LOGGING
    }

    public static class d_2 {
        public final List<b.v.m.a_2> migrations = new ArrayList<>();

        /** The steps from start to end, each the longest that starts where the last ended; null if none leads there. */
        public List<b.v.m.a_2> b(int start, int end) {
            List<b.v.m.a_2> path = new ArrayList<>();
            while (start < end) {
                b.v.m.a_2 step = null;
                for (b.v.m.a_2 migration : migrations) {
                    if (migration.a == start && migration.b <= end && (step == null || migration.b > step.b)) {
                        step = migration;
                    }
                }
                if (step == null) {
                    return null;
                }
                path.add(step);
                start = step.b;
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
        public b.x.a.c_2.c_3 g;
        public c_2 h = c_2.AUTOMATIC;
        public boolean i = true;
        public final d_2 j = new d_2();

        public a_2(Context context, Class<T> klass, String name) {
            this.c = context;
            this.a = klass;
            this.b_4 = name;
        }

        public a_2<T> a(b.v.m.a_2... migrations) {
            Collections.addAll(j.migrations, migrations);
            return this;
        }
    }
}
