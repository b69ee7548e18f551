/*
 * Room implementation of SubmitDao in which every call is a suspend function, taking a
 * Continuation and delegating to CoroutinesRoom.execute. Inserts and clears run as transactions
 * through a shared insertion adapter and a shared DELETE statement created in the constructor.
 * Reads build their RoomSQLiteQuery on the calling thread, run it inside a Callable with a
 * cancellation signal, and close the cursor and release the query in that Callable's finally
 * block. Each row maps to a SubmitEntity made of a request hash and content, either of which may
 * be null.
 */
package co.galtefen.alsma.data.database.submit.dao;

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

import co.galtefen.alsma.data.database.submit.entity.SubmitEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubmitDao_Impl implements SubmitDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SubmitEntity> __insertionAdapterOfSubmitEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public SubmitDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubmitEntity = new EntityInsertionAdapter<SubmitEntity>(__db) {
      @Override
      public String createQuery() {
        // The two parameters follow the column list: requestHash first, then content. A null in
        // either field is bound as SQL NULL.
        return "INSERT OR REPLACE INTO `SubmitEntity` (`requestHash`,`content`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubmitEntity value) {
        if (value.getRequestHash() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRequestHash());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SubmitEntity";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final SubmitEntity submitEntity, Continuation<? super Unit> continuation) {
    // true asks Room to run the Callable as a transaction. The explicit begin and end calls inside
    // it commit only when the insert succeeds.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSubmitEntity.insert(submitEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clear(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired inside the Callable and released in its finally block,
        // so it is returned even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object read(final String requestHash, Continuation<? super SubmitEntity> continuation) {
    // LIKE compares as a pattern, so % and _ inside requestHash act as wildcards: "ab_" matches
    // "abc". SQLite's LIKE also ignores ASCII case by default. A null hash is bound as NULL, and
    // LIKE NULL matches no row, so the result is null.
    final String _sql = "SELECT * from SubmitEntity WHERE requestHash LIKE ?";
    // The query is acquired here but only released in the Callable's finally block. It therefore
    // stays valid until the coroutine work runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (requestHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, requestHash);
    }
    // When the coroutine is cancelled, this signal lets CoroutinesRoom abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SubmitEntity>() {
      @Override
      public SubmitEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRequestHash = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHash");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final SubmitEntity _result;
          // Only the first matching row is used. With no match, moveToFirst fails and the suspend
          // call resumes with null.
          if(_cursor.moveToFirst()) {
            final String _tmpRequestHash;
            if (_cursor.isNull(_cursorIndexOfRequestHash)) {
              _tmpRequestHash = null;
            } else {
              _tmpRequestHash = _cursor.getString(_cursorIndexOfRequestHash);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _result = new SubmitEntity(_tmpRequestHash,_tmpContent);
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

  @Override
  public Object readAll(Continuation<? super List<SubmitEntity>> continuation) {
    final String _sql = "SELECT * from SubmitEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Returns every stored submission. An empty table gives an empty list, not null.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SubmitEntity>>() {
      @Override
      public List<SubmitEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRequestHash = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHash");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final List<SubmitEntity> _result = new ArrayList<SubmitEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubmitEntity _item;
            final String _tmpRequestHash;
            if (_cursor.isNull(_cursorIndexOfRequestHash)) {
              _tmpRequestHash = null;
            } else {
              _tmpRequestHash = _cursor.getString(_cursorIndexOfRequestHash);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item = new SubmitEntity(_tmpRequestHash,_tmpContent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // SubmitEntity needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
