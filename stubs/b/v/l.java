// Stand-in for Room's SharedSQLiteStatement: b() gives the SQL, a() compiles it, c() closes it.
package b.v;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class l {
    public final h_2 database;

    public l(h_2 database) {
        this.database = database;
    }

    public abstract String b();

    /**
     * Compiles anew on each call; Room's version reuses one statement.
     */
    public SupportSQLiteStatement a() {
        return database.c.getWritableDatabase().compileStatement(b());
    }

    public void c(SupportSQLiteStatement statement) {
        try {
            statement.close();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
