/*
 * Loads every row returned by a prepared cycle-day query into a list of CycleDay objects. On the
 * first call to a(), it creates a CycleDayObserver for cycle_days and registers it with the
 * tracker held in the database's d field, wrapped in b.v.f_2.e_2; later calls reuse that observer.
 * Each call runs the query through the DAO's database and maps the cursor into a new list, and
 * finalize calls k() on the query.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import app.events.CycleDay;

public class CycleDayLiveData extends b.o.c_2 {
  public final CycleDaoImpl dao;

  public final b.v.j_2 query;

  /**
   * Stays null until the first a() call, which lets a() register exactly one observer per
   * instance.
   */
  public b.v.f_2.c_2 observer;
  public CycleDayLiveData(CycleDaoImpl dao, Executor executor, b.v.j_2 query) {
    super(executor);
    this.dao = dao;
    this.query = query;
  }

  @Override
  public Object a() {
    if (observer == null) {
      observer = new CycleDayObserver(this, "cycle_days");
      b.v.f_2 tracker = dao.database.d;
      // Registered through a weak wrapper
      tracker.a(new b.v.f_2.e_2(tracker, observer));
    }


      final ArrayList<CycleDay> _result;
      final Cursor _cursor = dao.database.query(query);
      try {
        // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks any of these
        // columns, before any row is read.
        final int _cursorIndexOfCycleDayId = _cursor.getColumnIndexOrThrow("id");
        final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
        final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
        final int _cursorIndexOfDay = _cursor.getColumnIndexOrThrow("day");
        final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
        // getCount sizes the list up front, and an empty result gives an empty list, never null.
        _result = new ArrayList<CycleDay>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final CycleDay _item;
          _item = new CycleDay();
          _item.cycleDayId = _cursor.getInt(_cursorIndexOfCycleDayId);
          _item.date = _cursor.getString(_cursorIndexOfDate);
          _item.type = _cursor.getString(_cursorIndexOfType);
          _item.day = _cursor.getInt(_cursorIndexOfDay);
          _item.number = _cursor.getInt(_cursorIndexOfNumber);
          _result.add(_item);
        }
      } finally {
        // Closing the cursor in finally releases it even when a lookup or a read throws.
        _cursor.close();
      }
      return _result;


  }
  @Override
  public void finalize() {
    query.k();
  }
}
