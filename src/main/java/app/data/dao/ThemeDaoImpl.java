/*
 * Updates the is_active and is_paid flags of rows in the themes table. The constructor builds
 * three statement holders over one shared database object: is_active for one id, is_paid for one
 * id, and is_paid for every row. Each setter takes its statement, binds the boolean as 1 or 0 and,
 * where there is one, the id, then executes inside a transaction. It marks success only after
 * execution, then ends the transaction and hands the statement back through c.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import b.v.h_2;
import b.v.l;

public final class ThemeDaoImpl implements ThemeDao {
  public final h_2 database;

  public final l updateIsActiveStatement;

  public final l updateIsPaidStatement;

  public final l updateAllPaidStatement;
  public ThemeDaoImpl(h_2 database) {
    this.database = database;
    this.updateIsActiveStatement = new l(database) {
      @Override
      public String b() {
        final String _query = "UPDATE themes SET is_active = ? WHERE id = ?";
        return _query;
      }
    };
    this.updateIsPaidStatement = new l(database) {
      @Override
      public String b() {
        final String _query = "UPDATE themes SET is_paid = ? WHERE id = ?";
        return _query;
      }
    };
    this.updateAllPaidStatement = new l(database) {
      @Override
      public String b() {
        // There is no WHERE clause, so this changes every row in themes.
        final String _query = "UPDATE themes SET is_paid = ?";
        return _query;
      }
    };
  }

  public void setActive(final boolean isActive, final int id) {
    final SupportSQLiteStatement _stmt = updateIsActiveStatement.a();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // Booleans are stored as integers: true binds 1 and false binds 0.
      _tmp = isActive ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      // An id that matches no row updates nothing and raises no error; the row count from
      // executeUpdateDelete is ignored.
      _stmt.bindLong(_argIndex, id);
      // If execution throws, database.setTransactionSuccessful() is skipped while the finally
      // block still calls database.endTransaction() and returns the statement.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateIsActiveStatement.c(_stmt);
    }
  }

  /**
   * Applies one paid value to all themes at once; for example setAllPaid(true) sets is_paid = 1 on
   * each row.
   */
  public void setAllPaid(final boolean isPaid) {
    final SupportSQLiteStatement _stmt = updateAllPaidStatement.a();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isPaid ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateAllPaidStatement.c(_stmt);
    }
  }

  /**
   * Follows the same steps as setActive but writes is_paid, with the flag as parameter 1 and the
   * id as parameter 2.
   */
  public void setPaid(final boolean isPaid, final int id) {
    final SupportSQLiteStatement _stmt = updateIsPaidStatement.a();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isPaid ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateIsPaidStatement.c(_stmt);
    }
  }

}
