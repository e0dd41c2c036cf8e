// Stand-in for Room's EntityInsertionAdapter: d binds one entity to the insert statement.
package b.v;

import b.x.a.f.e_2;

public abstract class c_2 extends l {
    public c_2(h_2 database) {
        super(database);
    }

    public abstract void d(e_2 statement, Object entity);

    public void insert(Iterable<?> entities) {
        e_2 statement = a();
        try {
            for (Object entity : entities) {
                d(statement, entity);
                statement.c.executeInsert();
            }
        } finally {
            c(statement);
        }
    }
}
