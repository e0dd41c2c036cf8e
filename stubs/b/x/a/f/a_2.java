// Stand-in for androidx.sqlite's framework database; b is the real SupportSQLiteDatabase.
package b.x.a.f;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class a_2 implements b.x.a.b_2 {
    public final SupportSQLiteDatabase b;

    public a_2(SupportSQLiteDatabase database) {
        this.b = database;
    }
}
