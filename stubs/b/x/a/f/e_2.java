// Stand-in for androidx.sqlite's framework statement; b binds and c runs the real SupportSQLiteStatement.
package b.x.a.f;

import androidx.sqlite.db.SupportSQLiteStatement;

public class e_2 {
    public final SupportSQLiteStatement b;
    public final SupportSQLiteStatement c;

    public e_2(SupportSQLiteStatement statement) {
        this.b = statement;
        this.c = statement;
    }

    public int a() {
        return c.executeUpdateDelete();
    }
}
