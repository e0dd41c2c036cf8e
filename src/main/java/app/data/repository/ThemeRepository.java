/*
 * Reads and updates the themes table through a ThemeDaoImpl that the constructor fetches or
 * installs once on the shared database. getActiveTheme starts a background query task and blocks
 * on its result, while the three setters call the DAO directly on the caller's thread. The inner
 * query tasks map themes rows into Theme objects, turning the integer is_active and is_paid
 * columns into booleans. Both tasks close the cursor and release the query in finally.
 */
package app.data.repository;

import android.app.Application;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.room.RoomSQLiteQuery;

import app.data.dao.ThemeDao;
import app.data.dao.ThemeDaoImpl;
import app.core.database.DatabaseProvider;
import app.events.Theme;

import java.util.ArrayList;
import java.util.List;

import tz.co.wadau.periodtracker.db.AppDatabase_Impl;

public class ThemeRepository {
    /**
     * Each inner task casts this to ThemeDaoImpl to reach its database, so it must hold that
     * implementation.
     */
    public ThemeDao dao;

    public ThemeRepository(Application application) {
        AppDatabase_Impl db = (AppDatabase_Impl) DatabaseProvider.getInstance(application).database;

        // Lazily create the DAO on the database, guarded by the database's lock
        ThemeDao themeDao;
        // The unlocked read is a fast path. The recheck under the database's lock keeps concurrent
        // constructors from installing two DAOs on the same database.
        if (db.themeDao != null) {
            themeDao = db.themeDao;
        } else {
            synchronized (db) {
                if (db.themeDao == null) {
                    db.themeDao = new ThemeDaoImpl(db);
                }
                themeDao = db.themeDao;
            }
        }
        dao = themeDao;
    }

    /**
     * Blocks the caller until FetchActiveThemeTask finishes. It returns null both when no theme
     * has is_active = 1 and when the task fails, since any exception is caught and logged here.
     */
    public Theme getActiveTheme() {
        Theme theme = null;
        try {
            theme = new FetchActiveThemeTask().execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theme;
    }
    public void setThemeActive(boolean active, int id) {
        ((ThemeDaoImpl) dao).setActive(active, id);
    }

    public void setThemePaid(boolean paid, int id) {
        ((ThemeDaoImpl) dao).setPaid(paid, id);
    }

    /**
     * Takes no id and passes its one flag to setAllPaid.
     */
    public void setThemeOwned(boolean paid) {
        ((ThemeDaoImpl) dao).setAllPaid(paid);
    }

    /**
     * Takes at most one row with is_active = 1. If several rows are active, the query does not fix
     * which one comes back.
     */
    public class FetchActiveThemeTask extends AsyncTask<Void, Void, Theme> {
        @Override
        public Theme doInBackground(Void... params) {
            ThemeDaoImpl themeDao = (ThemeDaoImpl) dao;
            Theme theme = null;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM themes WHERE is_active = 1 LIMIT 1", 0);
            Cursor cursor = themeDao.database.query(query);
            try {
                int idIndex = cursor.getColumnIndexOrThrow("id");
                int nameIndex = cursor.getColumnIndexOrThrow("name");
                int pathIndex = cursor.getColumnIndexOrThrow("path");
                int priceIndex = cursor.getColumnIndexOrThrow("price");
                int downloadUrlIndex = cursor.getColumnIndexOrThrow("download_url");
                int previewUrlIndex = cursor.getColumnIndexOrThrow("preview_url");
                int isActiveIndex = cursor.getColumnIndexOrThrow("is_active");
                int isPaidIndex = cursor.getColumnIndexOrThrow("is_paid");
                if (cursor.moveToFirst()) {
                    theme = new Theme();
                    theme.id = cursor.getInt(idIndex);
                    theme.name = cursor.getString(nameIndex);
                    theme.path = cursor.getString(pathIndex);
                    theme.price = cursor.getFloat(priceIndex);
                    theme.downloadUrl = cursor.getString(downloadUrlIndex);
                    theme.previewUrl = cursor.getString(previewUrlIndex);
                    // SQLite has no boolean type, so any nonzero integer maps to true and 0 maps
                    // to false.
                    theme.isActive = cursor.getInt(isActiveIndex) != 0;
                    theme.isPaid = cursor.getInt(isPaidIndex) != 0;
                }
            } finally {
                cursor.close();
                query.release();
            }
            return theme;
        }
    }

    /**
     * Loads every theme row into a list presized from the cursor count; an empty table gives an
     * empty list, not null.
     */
    public class FetchAllThemesTask extends AsyncTask<Void, Void, List<Theme>> {
        @Override
        public List<Theme> doInBackground(Void... params) {
            ThemeDaoImpl themeDao = (ThemeDaoImpl) dao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM themes", 0);
            Cursor cursor = themeDao.database.query(query);
            List<Theme> themes;
            try {
                int idIndex = cursor.getColumnIndexOrThrow("id");
                int nameIndex = cursor.getColumnIndexOrThrow("name");
                int pathIndex = cursor.getColumnIndexOrThrow("path");
                int priceIndex = cursor.getColumnIndexOrThrow("price");
                int downloadUrlIndex = cursor.getColumnIndexOrThrow("download_url");
                int previewUrlIndex = cursor.getColumnIndexOrThrow("preview_url");
                int isActiveIndex = cursor.getColumnIndexOrThrow("is_active");
                int isPaidIndex = cursor.getColumnIndexOrThrow("is_paid");
                themes = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Theme theme = new Theme();
                    theme.id = cursor.getInt(idIndex);
                    theme.name = cursor.getString(nameIndex);
                    theme.path = cursor.getString(pathIndex);
                    theme.price = cursor.getFloat(priceIndex);
                    theme.downloadUrl = cursor.getString(downloadUrlIndex);
                    theme.previewUrl = cursor.getString(previewUrlIndex);
                    theme.isActive = cursor.getInt(isActiveIndex) != 0;
                    theme.isPaid = cursor.getInt(isPaidIndex) != 0;
                    themes.add(theme);
                }
            } finally {
                cursor.close();
                query.release();
            }
            return themes;
        }
    }
}
