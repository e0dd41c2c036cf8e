// Stand-in for androidx.sqlite's FrameworkSQLiteOpenHelperFactory; hands on to the real one.
package b.x.a.f;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class c_2 implements b.x.a.c_2.c_3 {
    @Override
    public b.x.a.c_2 a(b.x.a.c_2.b_2 configuration) {
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(configuration.a);
        return new b.x.a.c_2() {
            @Override
            public void a(boolean writeAheadLoggingEnabled) {
                helper.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled);
            }

            @Override
            public SupportSQLiteDatabase b() {
                return helper.getWritableDatabase();
            }
        };
    }
}
