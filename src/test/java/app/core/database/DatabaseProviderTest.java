/*
 * Robolectric tests of the database the provider opens. A fresh install has twelve seeded themes
 * with Theme 1 active. A version 1 file holding only cycle_days is upgraded in place: it keeps its
 * row, gains the themes and purchases tables, and reaches version 4.
 */
package app.core.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.repository.CycleRepository;
import app.data.repository.ThemeRepository;

@RunWith(RobolectricTestRunner.class)
public class DatabaseProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProvider() {
        // Clears the static instance left by an earlier test so the provider opens the database
        // file anew.
        DatabaseProvider.instance = null;
    }

    private int count(String sql) {
        try (Cursor cursor = DatabaseProvider.getInstance(app).database.c.getWritableDatabase().query(sql)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void freshDatabaseHasTwelveThemesWithTheme1Active() {
        assertEquals("Theme 1", new ThemeRepository(app).getActiveTheme().name);
        assertEquals(12, count("SELECT COUNT(*) FROM themes"));
        assertEquals(1, count("SELECT COUNT(*) FROM themes WHERE is_active = 1"));
    }

    @Test
    public void version1FileMigratesToVersion4() {
        // The file is built with plain SQLiteDatabase before the provider is touched, so the
        // provider first sees it at version 1 and must upgrade it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("period_tracker.db"), null);
        old.execSQL("CREATE TABLE cycle_days (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `type` TEXT, `day` INTEGER NOT NULL, `number` INTEGER NOT NULL)");
        old.execSQL("INSERT INTO cycle_days (date, type, day, number) VALUES ('2020-01-01', 'period', 1, 1)");
        old.setVersion(1);
        old.close();

        assertEquals("period", new CycleRepository(app).getCycleByDate("2020-01-01").type);
        assertEquals(12, count("SELECT COUNT(*) FROM themes"));
        assertEquals("Theme 1", new ThemeRepository(app).getActiveTheme().name);
        assertEquals(0, count("SELECT COUNT(*) FROM purchases"));
        // user_version is the schema version that SQLite keeps in the file header.
        assertEquals(4, count("PRAGMA user_version"));
    }
}
