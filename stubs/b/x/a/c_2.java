// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper, its Configuration and Factory.
package b.x.a;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface c_2 {
    void a(boolean writeAheadLoggingEnabled);

    SupportSQLiteDatabase b();

    interface c_3 {
        c_2 a(b_2 configuration);
    }

    class b_2 {
        public final SupportSQLiteOpenHelper.Configuration a;

        public b_2(Context context, String name, SupportSQLiteOpenHelper.Callback callback) {
            a = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).build();
        }
    }
}
