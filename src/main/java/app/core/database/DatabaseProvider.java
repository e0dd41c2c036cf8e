/*
 * Opens the app's SQLite file period_tracker.db and keeps one shared provider holding it in the
 * database field. The constructor gives a builder the callback and the three migrations, fills in
 * executors, the open-helper factory and the journal mode, and packs them into a configuration. It
 * then loads the AppDatabase_Impl class by reflection and attaches an open helper built from that
 * configuration. The migrations take an existing file from version 1 to 4 by creating the themes
 * and purchases tables and adding theme rows. The callback runs the row-adding migrations again,
 * and SchemaCreateCallback supplies the version 4 tables.
 */
package app.core.database;

import android.app.ActivityManager;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import b.v.f_2;
import b.v.g_2;
import b.v.h_2;
import b.v.i_2;
import b.v.k;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tz.co.wadau.periodtracker.db.AppDatabase;
import tz.co.wadau.periodtracker.db.AppDatabase_Impl;

public class DatabaseProvider {

    /**
     * Null until the first getInstance call, which sets it; later calls reuse it.
     */
    public static DatabaseProvider instance;
    /**
     * Four worker threads, created when the class loads and independent of any provider instance.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * Assigned as the constructor's last step, so once construction returns it holds the fully
     * wired instance.
     */
    public AppDatabase database;
    /**
     * Runs the two migrations that insert theme rows; migration2To3 is not run because it only
     * creates purchases. If themes already exists, its CREATE TABLE IF NOT EXISTS does nothing and
     * only the inserts take effect, adding twelve rows: five from the first migration and seven
     * from the second.
     */
    public h_2.b_2 callback = new h_2.b_2() {
        @Override
        public void a(SupportSQLiteDatabase database) {
            // A new file gets the themes the migrations seed.
            migration1To2.migrate(database);
            // Must follow migration1To2, which provides the themes table. On an empty table the
            // ids come out as 1 to 5, then 6 to 12.
            migration3To4.migrate(database);
        }
    };

    /**
     * Upgrades a version 1 file by creating themes and adding five rows. Columns left out of the
     * inserts get an automatic id (id) or NULL (download_url, preview_url).
     */
    public Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //Create the table first
            database.execSQL("CREATE TABLE IF NOT EXISTS "
                    + "themes (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, name TEXT, path TEXT, price REAL NOT NULL, download_url TEXT, preview_url TEXT, is_active INTEGER NOT NULL, is_paid\tINTEGER NOT NULL)");

            //Add some data
            database.execSQL("INSERT INTO themes (name, path, price,  is_paid, is_active) VALUES ('None', 'theme_default', 0.00, 1, 0)");
            // 'None' and 'Theme 1' are stored with is_paid 1, and 'Theme 1' is the only row here
            // with is_active 1.
            database.execSQL("INSERT INTO themes (name, path, price,  is_paid, is_active) VALUES ('Theme 1', 'theme_1', 0.00, 1, 1)");
            database.execSQL("INSERT INTO themes (name, path, price,  is_paid, is_active) VALUES ('Theme 2', 'theme_2', 0.00, 0, 0)");
            database.execSQL("INSERT INTO themes (name, path, price,  is_paid, is_active) VALUES ('Theme 3', 'theme_3', 0.00, 0, 0)");
            database.execSQL("INSERT INTO themes (name, path, price,  is_paid, is_active) VALUES ('Theme 4', 'theme_4', 0.00, 0, 0)");
        }
    };

    /**
     * Upgrades version 2 to 3 by adding an empty purchases table; it changes no existing rows.
     */
    public Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //Create the table
            database.execSQL("CREATE TABLE IF NOT EXISTS "
                    + "purchases (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, sku TEXT, status TEXT, purchase_token TEXT)");

        }
    };

    /**
     * Upgrades version 3 to 4 by appending seven themes with is_paid 0 and is_active 0; the themes
     * table from migration1To2 must already exist.
     */
    public Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("INSERT INTO themes (name, path, price,  is_paid, is_active) VALUES ('Theme 5', 'theme_5', 0.00, 0, 0)");
            database.execSQL("INSERT INTO themes (name, path, price,  is_paid, is_active) VALUES ('Theme 6', 'theme_6', 0.00, 0, 0)");
            database.execSQL("INSERT INTO themes (name, path, price,  is_paid, is_active) VALUES ('Theme 7', 'theme_7', 0.00, 0, 0)");
            database.execSQL("INSERT INTO themes (name, path, price,  is_paid, is_active) VALUES ('Theme 8', 'theme_8', 0.00, 0, 0)");
            database.execSQL("INSERT INTO themes (name, path, price,  is_paid, is_active) VALUES ('Theme 9', 'theme_9', 0.00, 0, 0)");
            database.execSQL("INSERT INTO themes (name, path, price,  is_paid, is_active) VALUES ('Theme 10', 'theme_10', 0.00, 0, 0)");
            database.execSQL("INSERT INTO themes (name, path, price,  is_paid, is_active) VALUES ('Theme 11', 'theme_11', 0.00, 0, 0)");

        }
    };

    /**
     * Throws IllegalArgumentException when the builder has no context or no class, and
     * RuntimeException when the implementation class cannot be found, accessed or created.
     */
    public DatabaseProvider(Context context) {
        // Starts true and is cleared only when configuration.g is not WRITE_AHEAD_LOGGING. Its
        // final value goes to both the helper and roomDatabase.f.
        boolean walEnabled = true;

        /*
         * Database versions
         * version 1: Initial implementation
         * version 2: Add theme table in database.
         * version 3: Add purchases table.
         * version 4: Add more default themes.
         */

        //Build the database
        // A different name points at a different file, so rows stored under this name would no
        // longer be found.
        h_2.a_2 dbBuilder = new h_2.a_2<>(context, AppDatabase.class, "period_tracker.db");
        // The callback list may not exist yet, so it is created before callback is appended.
        if (dbBuilder.d == null) {
            dbBuilder.d = new ArrayList<>();
        }
        dbBuilder.d.add(callback);
        // Each migration registers one version step; together they cover 1 to 4, the version later
        // passed to SchemaCreateCallback.
        dbBuilder.a(migration1To2);
        dbBuilder.a(migration2To3);
        dbBuilder.a(migration3To4);
        // Held in a local so it can be compared twice: once when resolving AUTOMATIC and once when
        // deciding walEnabled.
        h_2.c_2 walMode = h_2.c_2.WRITE_AHEAD_LOGGING;
        if (dbBuilder.c == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        if (dbBuilder.a == null) {
            throw new IllegalArgumentException("Must provide an abstract class that extends RoomDatabase");
        }

        // Query and transaction executors fall back on each other, or on the shared default
        if (dbBuilder.e == null && dbBuilder.f == null) {
            // Example: with neither executor set, both get the same IO executor. With only e set,
            // f copies e; with only f set, e copies f.
            dbBuilder.e = dbBuilder.f = ArchTaskExecutor.getIOThreadExecutor();
        } else {
            Executor builderQueryExecutor = dbBuilder.e;
            if (builderQueryExecutor != null && dbBuilder.f == null) {
                dbBuilder.f = builderQueryExecutor;
            } else if (dbBuilder.e == null) {
                Executor builderTransactionExecutor = dbBuilder.f;
                if (builderTransactionExecutor != null) {
                    dbBuilder.e = builderTransactionExecutor;
                }
            }
        }
        // With no factory supplied, the framework SQLite open-helper factory is used.
        if (dbBuilder.g == null) {
            dbBuilder.g = new FrameworkSQLiteOpenHelperFactory();
        }
        // The builder fields are read only after every default is filled, so the configuration
        // gets the resolved values.
        Context dbContext = dbBuilder.c;
        String dbFileName = dbBuilder.b_4;
        SupportSQLiteOpenHelper.Factory openHelperFactory = dbBuilder.g;
        h_2.d_2 migrationContainer = dbBuilder.j;
        ArrayList callbacks = dbBuilder.d;
        h_2.c_2 journalMode = dbBuilder.h;
        if (journalMode == null) {
            throw null;
        }

        // Automatic journal mode uses WAL unless the device is low on RAM
        if (journalMode == h_2.c_2.AUTOMATIC) {
            // A null ActivityManager is handled like a low-RAM device and gives TRUNCATE.
            ActivityManager activityManager = (ActivityManager) dbContext.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null && !activityManager.isLowRamDevice()) {
                journalMode = walMode;
            } else {
                journalMode = h_2.c_2.TRUNCATE;
            }
        }
        Executor queryExecutor = dbBuilder.e;
        Executor transactionExecutor = dbBuilder.f;
        boolean requireMigration = dbBuilder.i;
        // Later steps read context, name and factory back from this configuration, not from the
        // builder.
        b.v.a_2 configuration = new b.v.a_2(dbContext, dbFileName, openHelperFactory, migrationContainer, callbacks, false,
                journalMode, queryExecutor, transactionExecutor, false, requireMigration, false, null, null, null);

        // Instantiate the generated <Class>_Impl for the database class
        Class databaseClass = dbBuilder.a;
        // Example: for tz.co.wadau.periodtracker.db.AppDatabase the package prefix and its dot are
        // cut, leaving AppDatabase. Any dots left from nested names become underscores, and _Impl
        // is appended, so the class loaded is tz.co.wadau.periodtracker.db.AppDatabase_Impl. A
        // class in the default package skips both the cut and the prefix.
        String packageName = databaseClass.getPackage().getName();
        String canonicalName = databaseClass.getCanonicalName();
        String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                .replace('.', '_') + "_Impl";
        Object implInstance;
        try {
            implInstance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
        } catch (ClassNotFoundException ex) {
            throw new RuntimeException("cannot find implementation for " + databaseClass.getCanonicalName() + ". "
                    + implName + " does not exist");
        } catch (IllegalAccessException ex) {
            throw new RuntimeException("Cannot access the constructor" + databaseClass.getCanonicalName());
        } catch (InstantiationException ex) {
            throw new RuntimeException("Failed to create an instance of " + databaseClass.getCanonicalName());
        }
        h_2 roomDatabase = (h_2) implInstance;
        if (roomDatabase == null) {
            throw null;
        }

        // Set up the open helper for the instance
        AppDatabase_Impl databaseImpl = (AppDatabase_Impl) roomDatabase;
        // 4 is the end version of migration3To4, the last migration registered.
        SchemaCreateCallback schemaCallback = new SchemaCreateCallback(databaseImpl, 4);
        // The first string is the same value that SchemaCreateCallback writes into
        // room_master_table.
        i_2 openHelper = new i_2(configuration, schemaCallback, "20597c922e4cfa600488cb2c5598744b",
                "e7d985422e0a90a2df5a955ae65cc618");
        Context configContext = configuration.b;
        String configName = configuration.c;
        if (configContext == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // openHelper becomes the helper callback; the configuration's factory then creates the
        // SQLite helper from this.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configContext)
                .name(configName).callback(openHelper).build();
        SupportSQLiteOpenHelper sqliteOpenHelper = configuration.a.create(helperConfiguration);
        roomDatabase.c = sqliteOpenHelper;
        // Only a helper of type k receives the configuration.
        if (sqliteOpenHelper instanceof k) {
            ((k) sqliteOpenHelper).f = configuration;
        }
        if (configuration.g != walMode) {
            walEnabled = false;
        }
        roomDatabase.c.setWriteAheadLoggingEnabled(walEnabled);
        roomDatabase.g = configuration.e;
        roomDatabase.b_4 = configuration.h;
        roomDatabase.e = configuration.f;
        // roomDatabase.f records the same walEnabled value that was passed to the helper, so the
        // two agree.
        roomDatabase.f = walEnabled;
        // Only when configuration.j is set is a g_2 built, from the same context and file name
        // plus roomDatabase.d and its executor.
        if (configuration.j) {
            f_2 invalidationTracker = roomDatabase.d;
            Context trackerContext = configuration.b;
            String trackerName = configuration.c;
            Executor invalidationExecutor = invalidationTracker.d.b_4;
            new g_2(trackerContext, trackerName, invalidationTracker, invalidationExecutor);
        }
        // Reached only if every step above succeeded; an exception leaves database unset, and
        // getInstance then records no instance.
        database = (AppDatabase) roomDatabase;

    }

    /**
     * Synchronized, so concurrent first calls create only one provider. The first caller's context
     * opens the file; contexts passed in later calls are ignored.
     */
    public static synchronized DatabaseProvider getInstance(Context context) {

        if (instance == null) {
            instance = new DatabaseProvider(context);
        }

        return instance;

    }

}
