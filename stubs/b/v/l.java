// Stand-in for Room's SharedSQLiteStatement: b() gives the SQL, a() compiles it, c() closes it.
package b.v;

import b.x.a.f.e_2;

public abstract class l {
    public final h_2 database;

    public l(h_2 database) {
        this.database = database;
    }

    public abstract String b();

    public e_2 a() {
        return new e_2(database.c.b().compileStatement(b()));
    }

    public void c(e_2 statement) {
        try {
            statement.c.close();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
