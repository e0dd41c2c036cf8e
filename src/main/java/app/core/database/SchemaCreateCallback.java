/*
 * Creates the whole version 4 schema in one pass: the cycle_days, themes and purchases tables,
 * plus room_master_table holding the identity string.
 */
package app.core.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

import b.v.i_2;

import tz.co.wadau.periodtracker.db.AppDatabase_Impl;

public class SchemaCreateCallback extends i_2.a_2 {

    public final AppDatabase_Impl database;
    /**
     * Hands the version to the superclass; DatabaseProvider passes 4.
     */
    public SchemaCreateCallback(AppDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void a(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `cycle_days` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `type` TEXT, `day` INTEGER NOT NULL, `number` INTEGER NOT NULL)");
        // The themes and purchases columns match those created by migration1To2 and migration2To3,
        // so new and upgraded files agree.
        db.execSQL("CREATE TABLE IF NOT EXISTS `themes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `path` TEXT, `price` REAL NOT NULL, `download_url` TEXT, `preview_url` TEXT, `is_active` INTEGER NOT NULL, `is_paid` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchases` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sku` TEXT, `status` TEXT, `purchase_token` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps a single row however often this runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"20597c922e4cfa600488cb2c5598744b\")");
    }
}
