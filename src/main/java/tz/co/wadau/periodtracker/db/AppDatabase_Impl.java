/*
 * Concrete AppDatabase with three volatile DAO fields, so writes from one thread are seen by
 * others.
 */
package tz.co.wadau.periodtracker.db;

import app.data.dao.CycleDao;
import app.data.dao.PurchaseDao;
import app.data.dao.ThemeDao;

public final class AppDatabase_Impl extends AppDatabase {

     public volatile CycleDao cycleDao;

     public volatile ThemeDao themeDao;

     public volatile PurchaseDao purchaseDao;
}
