// Stand-in for Room's RoomOpenHelper: creates the schema, runs the migrations and checks the identity hash.
package b.v;

import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

public class i_2 extends SupportSQLiteOpenHelper.Callback {
    public final b.v.a_2 configuration;
    public final a_2 delegate;
    public final String identityHash;
    public final String legacyHash;

    public i_2(b.v.a_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(delegate.a);
        this.configuration = configuration;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Writes no identity hash into room_master_table, unlike Room's onCreate, which records it
        // after creating the tables.
        delegate.a(db);
        for (h_2.b_2 callback : configuration.e) {
            callback.a(db);
        }
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        List<Migration> path = configuration.d.b(oldVersion, newVersion);
        // Throws whenever no path exists, whereas Room drops and recreates the tables when
        // destructive migration is allowed for these versions.
        if (path == null) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                    + " was required but not found.");
        }
        for (Migration migration : path) {
            migration.migrate(db);
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[] {identityHash});
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        try (Cursor cursor = db.query("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1")) {
            if (cursor.moveToFirst() && !identityHash.equals(cursor.getString(0))
                    && !legacyHash.equals(cursor.getString(0))) {
                throw new IllegalStateException("Room cannot verify the data integrity: the schema changed without a new version.");
            }
        }
    }

    /** Creates every table of the current version on a new file. */
    public abstract static class a_2 {
        public final int a;

        public a_2(int version) {
            this.a = version;
        }

        public abstract void a(SupportSQLiteDatabase database);
    }
}
