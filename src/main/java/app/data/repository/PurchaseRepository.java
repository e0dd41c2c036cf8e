/*
 * Gets the shared database from DatabaseProvider, reuses or creates the PurchaseDaoImpl kept on
 * it, and writes PurchaseRecord rows through that DAO.
 */
package app.data.repository;

import android.app.Application;

import app.data.dao.PurchaseDao;
import app.data.dao.PurchaseDaoImpl;
import app.core.database.DatabaseProvider;
import app.events.PurchaseRecord;

import tz.co.wadau.periodtracker.db.AppDatabase_Impl;

/**
 * Repository for purchases written through PurchaseDao. The DAO is shared on the database object, as
 * in the other repositories.
 */
public class PurchaseRepository {
    public PurchaseDao dao;

    public PurchaseRepository(Application application) {
        // The cast is needed because the purchaseDao field lives on AppDatabase_Impl.
        AppDatabase_Impl db = (AppDatabase_Impl) DatabaseProvider.getInstance(application).database;

        // Lazily create the DAO on the database, guarded by the database's lock
        PurchaseDao purchaseDao;
        // The first read takes no lock; the second null check inside the lock stops two threads
        // that both saw null from each creating a DAO.
        if (db.purchaseDao != null) {
            purchaseDao = db.purchaseDao;
        } else {
            synchronized (db) {
                if (db.purchaseDao == null) {
                    db.purchaseDao = new PurchaseDaoImpl(db);
                }
                purchaseDao = db.purchaseDao;
            }
        }
        dao = purchaseDao;
    }

    /**
     * Inserts on the calling thread, with no AsyncTask.
     */
    public void insertPurchase(PurchaseRecord purchase) {
        ((PurchaseDaoImpl) dao).insert(purchase);
    }
}
