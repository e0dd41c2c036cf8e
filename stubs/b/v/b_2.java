// Stand-in for Room's EntityDeletionOrUpdateAdapter: d binds one entity to the update or delete statement.
package b.v;

import b.x.a.f.e_2;

public abstract class b_2 extends l {
    public b_2(h_2 database) {
        super(database);
    }

    public abstract void d(e_2 statement, Object entity);

    public int handle(Object entity) {
        e_2 statement = a();
        try {
            d(statement, entity);
            return statement.a();
        } finally {
            c(statement);
        }
    }
}
