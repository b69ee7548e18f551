/*
 * Stores and reads string key/value pairs in the SaveToSessionScopeEntity table through Room.
 * insertData writes one row with INSERT OR REPLACE, clear deletes every row, and getData looks one
 * row up by key. Each write runs in its own transaction. The DELETE statement is built once and
 * lent out per call through acquire and release.
 */
package co.galtefen.alsma.data.database.saveto;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SessionScopeDao_Impl implements SessionScopeDao {
  private final RoomDatabase __db;

  /**
   * Binds the entity's key to placeholder 1 and its value to placeholder 2. OR REPLACE means a row
   * that breaks a table constraint replaces the existing row rather than failing the insert.
   */
  private final EntityInsertionAdapter<SaveToSessionScopeEntity> __insertionAdapterOfSaveToSessionScopeEntity;

  /**
   * Holds one reusable DELETE statement; clear borrows it and must hand it back.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public SessionScopeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSaveToSessionScopeEntity = new EntityInsertionAdapter<SaveToSessionScopeEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SaveToSessionScopeEntity` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaveToSessionScopeEntity value) {
        // A null key or value is bound as SQL NULL rather than passed to bindString.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SaveToSessionScopeEntity";
        return _query;
      }
    };
  }

  @Override
  public void insertData(final SaveToSessionScopeEntity entity) {
    // Room checks here that this blocking call is not made while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSaveToSessionScopeEntity.insert(entity);
      // Marks the insert for commit. If insert throws, this line is skipped, so endTransaction
      // rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public SaveToSessionScopeEntity getData(final String key) {
    final String _sql = "SELECT * FROM SaveToSessionScopeEntity where `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as NULL. In SQL, `key` = NULL matches no row, so getData(null) always
    // returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final SaveToSessionScopeEntity _result;
      // Only the first matching row is read; when nothing matches, the method returns null rather
      // than throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _result = new SaveToSessionScopeEntity(_tmpKey,_tmpValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally frees both on success and on
      // failure.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No extra type converters are needed for this table, so an empty list is returned.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
