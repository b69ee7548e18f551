/*
 * Stores and fetches AccessPointEntity rows, each holding an id string and a value string, in a
 * Room table for suspending callers. Writes go through an INSERT OR REPLACE adapter and a reusable
 * DELETE, each inside its own transaction on the shared RoomDatabase. The single read binds the
 * id, runs on Room's query executor and builds the entity through its two-argument constructor.
 * Pooled statements and queries are handed back in finally blocks so a failed call does not leak
 * them.
 */
package co.galtefen.alsma.data.database.ap.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.galtefen.alsma.data.database.ap.entity.AccessPointEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccessPointDao_Impl implements AccessPointDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AccessPointEntity> __insertionAdapterOfAccessPointEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AccessPointDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccessPointEntity = new EntityInsertionAdapter<AccessPointEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE turns a second insert that clashes on a key into an overwrite. Saving
        // a new value for an existing id replaces the old row instead of failing.
        return "INSERT OR REPLACE INTO `AccessPointEntity` (`id`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccessPointEntity value) {
        // Both fields may be null. bindString does not accept null, so each null field is bound as
        // SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so deleteAll empties the table.
        final String _query = "DELETE FROM AccessPointEntity";
        return _query;
      }
    };
  }

  @Override
  public Object insertAccessPointEntity(final AccessPointEntity accessPointEntity, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The insert commits only if it returns normally. An exception skips
          // setTransactionSuccessful, and endTransaction then rolls back.
          __insertionAdapterOfAccessPointEntity.insert(accessPointEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAccessPointEntity(final String id, Continuation<? super AccessPointEntity> continuation) {
    final String _sql = "SELECT * FROM AccessPointEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL is never true in SQL. So a null id always yields a null
    // result, even if a row with a null id exists.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AccessPointEntity>() {
      @Override
      public AccessPointEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final AccessPointEntity _result;
          // Only the first matching row is read; if there is no row, the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            // The entity is built through its constructor rather than setters, so both column
            // values are read before the object exists.
            _result = new AccessPointEntity(_tmpId,_tmpValue);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // No converters are needed because both columns are plain strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
