/*
 * Inserts purchase records into the purchases table. The constructor builds one insert holder over
 * the shared database object, and its d binds a PurchaseRecord's sku, status and purchase token,
 * each as NULL when absent. insert runs binding and execution inside a transaction, returns the
 * statement in an inner finally, and marks success only when executeInsert returns.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import b.v.c_2;
import b.v.h_2;

import app.events.PurchaseRecord;

public final class PurchaseDaoImpl implements PurchaseDao {
  public final h_2 database;

  public final c_2 insertionAdapterOfPurchase;
  public PurchaseDaoImpl(h_2 database) {
    this.database = database;
    this.insertionAdapterOfPurchase = new c_2(database) {
      @Override
      public String b() {
        // nullif(?, 0) maps the bound 0 to NULL so SQLite picks the id; INSERT OR ABORT aborts the
        // statement on any constraint conflict.
        return "INSERT OR ABORT INTO `purchases`(`id`,`sku`,`status`,`purchase_token`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void d(SupportSQLiteStatement stmt, Object item) {
        PurchaseRecord value = (PurchaseRecord) item;
        // The id is always 0, so SQLite assigns it
        stmt.bindLong(1, 0);
        if (value.sku == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sku);
        }
        if (value.status == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.status);
        }
        if (value.purchaseToken == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.purchaseToken);
        }
      }
    };
  }

  /**
   * If binding or executeInsert throws, both finally blocks still run and the exception then
   * reaches the caller.
   */
  public void insert(final PurchaseRecord purchase) {
    database.beginTransaction();
    try {
      // The statement is returned in the inner finally before the outer finally calls
      // database.endTransaction(); if executeInsert throws, database.setTransactionSuccessful() is
      // skipped.
      final SupportSQLiteStatement _stmt = insertionAdapterOfPurchase.a();
      try {
        insertionAdapterOfPurchase.d(_stmt, purchase);
        _stmt.executeInsert();
      } finally {
        insertionAdapterOfPurchase.c(_stmt);
      }
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
