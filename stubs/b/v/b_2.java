// Stand-in for Room's EntityDeletionOrUpdateAdapter: d binds one entity to the update or delete statement.
package b.v;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class b_2 extends l {
    public b_2(h_2 database) {
        super(database);
    }

    public abstract void d(SupportSQLiteStatement statement, Object entity);

    public int handle(Object entity) {
        SupportSQLiteStatement statement = a();
        try {
            d(statement, entity);
            return statement.executeUpdateDelete();
        } finally {
            c(statement);
        }
    }
}
