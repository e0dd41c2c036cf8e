// Stand-in for Room's DatabaseConfiguration: what the builder settled on.
package b.v;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public class a_2 {
    public final SupportSQLiteOpenHelper.Factory a;
    public final Context b;
    public final String c;
    public final h_2.d_2 d;
    public final List<h_2.b_2> e;
    public final boolean f;
    public final h_2.c_2 g;
    public final Executor h;
    public final boolean j;

    public a_2(Context context, String name, SupportSQLiteOpenHelper.Factory factory, h_2.d_2 migrationContainer,
            List<h_2.b_2> callbacks, boolean allowMainThreadQueries, h_2.c_2 journalMode,
            Executor queryExecutor, Executor transactionExecutor, boolean multiInstanceInvalidation,
            boolean requireMigration, boolean allowDestructiveMigrationOnDowngrade,
            Set<Integer> migrationNotRequiredFrom, String copyFromAssetPath, File copyFromFile) {
        // Unlike Room's DatabaseConfiguration, the transaction executor, migration flags, exempt
        // versions and copy-from sources are taken but not kept.
        this.a = factory;
        this.b = context;
        this.c = name;
        this.d = migrationContainer;
        this.e = callbacks;
        this.f = allowMainThreadQueries;
        this.g = journalMode;
        this.h = queryExecutor;
        this.j = multiInstanceInvalidation;
    }
}
