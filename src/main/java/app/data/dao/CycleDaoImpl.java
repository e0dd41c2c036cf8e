/*
 * Holds the SQL for the cycle_days table and runs its deletes. The constructor builds four
 * statement holders over one shared database object: an insert and an update that bind a
 * CycleDay's fields in column order, a delete of every row, and a delete of rows from a date
 * onward. Each delete method takes a statement from its holder with a() and runs it inside a
 * database transaction. It marks success only after execution, then ends the transaction and
 * passes the statement back to the same holder through c.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import b.v.b_2;
import b.v.c_2;
import b.v.h_2;
import b.v.l;

import app.events.CycleDay;

public final class CycleDaoImpl implements CycleDao {
  public final h_2 database;

  public final c_2 insertionAdapterOfCycleDay;

  public final b_2 updateAdapterOfCycleDay;

  public final l deleteAllStatement;

  public final l deleteFromDateStatement;
  public CycleDaoImpl(h_2 database) {
    this.database = database;
    this.insertionAdapterOfCycleDay = new c_2(database) {
      @Override
      public String b() {
        // nullif(?, 0) turns a cycleDayId of 0 into NULL so SQLite assigns a new id, while any
        // nonzero id is inserted as given; INSERT OR ABORT aborts the statement on a constraint
        // conflict such as a duplicate id.
        return "INSERT OR ABORT INTO `cycle_days`(`id`,`date`,`type`,`day`,`number`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void d(SupportSQLiteStatement stmt, Object item) {
        // Parameters are bound 1 to 5 in the INSERT's column order: a null date or type becomes
        // SQL NULL, and day and number are always bound as integers.
        CycleDay value = (CycleDay) item;
        stmt.bindLong(1, value.cycleDayId);
        if (value.date == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.date);
        }
        if (value.type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.type);
        }
        stmt.bindLong(4, value.day);
        stmt.bindLong(5, value.number);
      }
    };
    this.updateAdapterOfCycleDay = new b_2(database) {
      @Override
      public String b() {
        // The id appears twice: parameter 1 rewrites it and parameter 6 selects the row, and both
        // take value.cycleDayId, so a row keeps its id.
        return "UPDATE OR ABORT `cycle_days` SET `id` = ?,`date` = ?,`type` = ?,`day` = ?,`number` = ? WHERE `id` = ?";
      }

      @Override
      public void d(SupportSQLiteStatement stmt, Object item) {
        CycleDay value = (CycleDay) item;
        stmt.bindLong(1, value.cycleDayId);
        if (value.date == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.date);
        }
        if (value.type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.type);
        }
        stmt.bindLong(4, value.day);
        stmt.bindLong(5, value.number);
        stmt.bindLong(6, value.cycleDayId);
      }
    };
    this.deleteAllStatement = new l(database) {
      @Override
      public String b() {
        final String _query = "DELETE FROM cycle_days";
        return _query;
      }
    };
    this.deleteFromDateStatement = new l(database) {
      @Override
      public String b() {
        // With a null argument the comparison is NULL for every row, so nothing is deleted.
        final String _query = "DELETE FROM cycle_days WHERE date >= ?";
        return _query;
      }
    };
  }

  public void deleteAll() {
    // If _stmt.executeUpdateDelete() throws, database.setTransactionSuccessful() is skipped, but
    // the finally block still calls database.endTransaction() and returns the statement.
    final SupportSQLiteStatement _stmt = deleteAllStatement.a();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.c(_stmt);
    }
  }

  /**
   * Deletes the rows whose date is at or after the given value in one transaction; a null date is
   * bound as SQL NULL.
   */
  public void deleteFromDate(final String date) {
    final SupportSQLiteStatement _stmt = deleteFromDateStatement.a();
    database.beginTransaction();
    try {
      if (date == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, date);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteFromDateStatement.c(_stmt);
    }
  }
}
