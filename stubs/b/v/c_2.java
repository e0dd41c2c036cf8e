// Stand-in for Room's EntityInsertionAdapter: d binds one entity to the insert statement.
package b.v;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class c_2 extends l {
    public c_2(h_2 database) {
        super(database);
    }

    public abstract void d(SupportSQLiteStatement statement, Object entity);

    public void insert(Iterable<?> entities) {
        SupportSQLiteStatement statement = a();
        try {
            for (Object entity : entities) {
                d(statement, entity);
                statement.executeInsert();
            }
        } finally {
            c(statement);
        }
    }
}
