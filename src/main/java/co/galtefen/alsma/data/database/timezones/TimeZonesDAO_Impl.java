/*
 * Stores and reads time-zone dictionary rows in the TimeZoneDictModel table through the Room
 * database passed to the constructor. Both insert methods share one insertion adapter. Its INSERT
 * OR REPLACE statement binds the five model fields in column order, and each insert method wraps
 * the write in its own transaction so a batch is kept whole or not at all. The two read methods
 * run a SELECT and map each column by name onto the model constructor, keeping SQL NULL as Java
 * null. Each read method closes its cursor and releases its pooled query in a finally block.
 */
package co.galtefen.alsma.data.database.timezones;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.galtefen.alsma.data.model.TimeZoneDictModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TimeZonesDAO_Impl implements TimeZonesDAO {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor against the same database instance and reused by both insert
   * methods.
   */
  private final EntityInsertionAdapter<TimeZoneDictModel> __insertionAdapterOfTimeZoneDictModel;

  public TimeZonesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimeZoneDictModel = new EntityInsertionAdapter<TimeZoneDictModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that collides with an existing key overwrite it instead of
        // failing, so inserting the same dictionary twice leaves one copy.
        return "INSERT OR REPLACE INTO `TimeZoneDictModel` (`id`,`symbolicName`,`name`,`timeZoneInterval`,`timezoneHour`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeZoneDictModel value) {
        // Placeholder positions 1 to 5 must follow the column order in the query above; each
        // nullable getter binds SQL NULL instead of passing null to bindString.
        if (value.getInternalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInternalId());
        }
        if (value.getSymbolicName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSymbolicName());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getTimeZoneInterval() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimeZoneInterval());
        }
        if (value.getTimezoneHour() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTimezoneHour());
        }
      }
    };
  }

  @Override
  public void insertTimeZone(final TimeZoneDictModel timeZoneDictModel) {
    // Refuses to run inside a suspending transaction, since this method opens its own blocking
    // one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimeZoneDictModel.insert(timeZoneDictModel);
      // Only this flag makes endTransaction commit; if insert throws, the finally ends the
      // transaction without it and the write is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTimeZones(final List<TimeZoneDictModel> timeZones) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one transaction, so if any element fails none of the list is
      // kept; an empty list writes nothing.
      __insertionAdapterOfTimeZoneDictModel.insert(timeZones);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TimeZoneDictModel> getTimeZones() {
    final String _sql = "SELECT * FROM TimeZoneDictModel";
    // Takes a pooled query object with zero bind arguments; it must be released in the finally
    // below so it goes back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so the mapping does not depend
      // on the column order of SELECT *; a missing column throws instead of filling the wrong
      // field.
      final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSymbolicName = CursorUtil.getColumnIndexOrThrow(_cursor, "symbolicName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTimeZoneInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneInterval");
      final int _cursorIndexOfTimezoneHour = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneHour");
      // Sized to the row count up front; an empty table yields an empty list, not null.
      final List<TimeZoneDictModel> _result = new ArrayList<TimeZoneDictModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TimeZoneDictModel _item;
        final String _tmpInternalId;
        // Each column is checked for SQL NULL first, so a NULL stays null instead of being read
        // through getString.
        if (_cursor.isNull(_cursorIndexOfInternalId)) {
          _tmpInternalId = null;
        } else {
          _tmpInternalId = _cursor.getString(_cursorIndexOfInternalId);
        }
        final String _tmpSymbolicName;
        if (_cursor.isNull(_cursorIndexOfSymbolicName)) {
          _tmpSymbolicName = null;
        } else {
          _tmpSymbolicName = _cursor.getString(_cursorIndexOfSymbolicName);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTimeZoneInterval;
        if (_cursor.isNull(_cursorIndexOfTimeZoneInterval)) {
          _tmpTimeZoneInterval = null;
        } else {
          _tmpTimeZoneInterval = _cursor.getString(_cursorIndexOfTimeZoneInterval);
        }
        final String _tmpTimezoneHour;
        if (_cursor.isNull(_cursorIndexOfTimezoneHour)) {
          _tmpTimezoneHour = null;
        } else {
          _tmpTimezoneHour = _cursor.getString(_cursorIndexOfTimezoneHour);
        }
        // Argument order is id, symbolicName, name, timeZoneInterval, timezoneHour, the same order
        // as the insert columns.
        _item = new TimeZoneDictModel(_tmpInternalId,_tmpSymbolicName,_tmpName,_tmpTimeZoneInterval,_tmpTimezoneHour);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is never left open and the statement always
      // goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TimeZoneDictModel getTimeZone(final String symbolicName) {
    final String _sql = "SELECT * FROM TimeZoneDictModel WHERE symbolicName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null argument binds SQL NULL, and `symbolicName = NULL` is never true in SQL, so a null
    // name finds no row and the method returns null.
    if (symbolicName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, symbolicName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSymbolicName = CursorUtil.getColumnIndexOrThrow(_cursor, "symbolicName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTimeZoneInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneInterval");
      final int _cursorIndexOfTimezoneHour = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneHour");
      final TimeZoneDictModel _result;
      // Only the first matching row is read; if several rows share the symbolic name the rest are
      // ignored, and no match returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpInternalId;
        if (_cursor.isNull(_cursorIndexOfInternalId)) {
          _tmpInternalId = null;
        } else {
          _tmpInternalId = _cursor.getString(_cursorIndexOfInternalId);
        }
        final String _tmpSymbolicName;
        if (_cursor.isNull(_cursorIndexOfSymbolicName)) {
          _tmpSymbolicName = null;
        } else {
          _tmpSymbolicName = _cursor.getString(_cursorIndexOfSymbolicName);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTimeZoneInterval;
        if (_cursor.isNull(_cursorIndexOfTimeZoneInterval)) {
          _tmpTimeZoneInterval = null;
        } else {
          _tmpTimeZoneInterval = _cursor.getString(_cursorIndexOfTimeZoneInterval);
        }
        final String _tmpTimezoneHour;
        if (_cursor.isNull(_cursorIndexOfTimezoneHour)) {
          _tmpTimezoneHour = null;
        } else {
          _tmpTimezoneHour = _cursor.getString(_cursorIndexOfTimezoneHour);
        }
        _result = new TimeZoneDictModel(_tmpInternalId,_tmpSymbolicName,_tmpName,_tmpTimeZoneInterval,_tmpTimezoneHour);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every mapped column is a plain string or int that needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
