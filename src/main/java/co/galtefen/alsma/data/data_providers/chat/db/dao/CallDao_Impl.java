/*
 * Room implementation of CallDao over the Call table, whose columns are streamId, startTime and
 * endTime. Each read is a suspend call run through CoroutinesRoom.execute with a cancellable
 * Callable. That Callable opens a cursor, maps rows to Call objects, and always closes the cursor
 * and releases the pooled query. The single write goes through an insertion adapter inside an
 * explicit transaction. The nullable start and end times travel as SQL NULL in both directions,
 * while streamId is always a plain long.
 */
package co.galtefen.alsma.data.data_providers.chat.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.galtefen.alsma.data.models.chat.Call;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CallDao_Impl implements CallDao {
  // The database that every query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every saveCall; it prepares and binds the insert
  // statement.
  private final EntityInsertionAdapter<Call> __insertionAdapterOfCall;

  public CallDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCall = new EntityInsertionAdapter<Call>(__db) {
      @Override
      public String createQuery() {
        // A conflict on a unique key replaces the existing row instead of failing, so saving a
        // Call again overwrites it.
        return "INSERT OR REPLACE INTO `Call` (`streamId`,`startTime`,`endTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Call value) {
        // Positions 1 to 3 follow the column order in the INSERT. The boxed Long times are checked
        // for null because bindLong takes a primitive, so a missing time is stored as NULL.
        stmt.bindLong(1, value.getStreamId());
        if (value.getStartTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getEndTime());
        }
      }
    };
  }

  // Newest call first; the DAO's startedAt is the startTime column.
  @Override
  public Object getCalls(Continuation<? super List<Call>> continuation) {
    final String _sql = "SELECT * FROM `Call` ORDER BY startTime DESC";
    // The query has no parameters, so it is acquired from the pool with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read runs outside a transaction. The cancellation signal lets a cancelled
    // coroutine abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Call>>() {
      @Override
      public List<Call> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, and throw if a column is
          // missing from the result.
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<Call> _result = new ArrayList<Call>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Call _item;
            final long _tmpStreamId;
            _tmpStreamId = _cursor.getLong(_cursorIndexOfStreamId);
            final Long _tmpStartTime;
            // isNull is checked first so a NULL time stays null in the Call instead of being read
            // as a number.
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            _item = new Call(_tmpStreamId,_tmpStartTime,_tmpEndTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even if mapping throws, so the cursor is closed and the query object returns to
          // Room's pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // The Call table keeps one stream id per call, so the current and the previous
  // stream id of the DAO are both this streamId column.
  @Override
  public Object getCallForStream(final long streamId, Continuation<? super Call> continuation) {
    final String _sql = "SELECT * FROM `Call` WHERE streamId = ? LIMIT 1";
    // One bind slot for the streamId argument; SQLite bind indexes start at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, streamId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Call>() {
      @Override
      public Call call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final Call _result;
          // LIMIT 1 together with moveToFirst reads at most one row.
          if(_cursor.moveToFirst()) {
            final long _tmpStreamId;
            _tmpStreamId = _cursor.getLong(_cursorIndexOfStreamId);
            final Long _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            _result = new Call(_tmpStreamId,_tmpStartTime,_tmpEndTime);
          } else {
            // No row matches the stream id, so the suspend call returns null.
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
  public Object saveCall(final Call call, Continuation<? super Unit> continuation) {
    // true runs the callable in a transaction context. The explicit begin, success mark and end
    // below commit the insert. If the insert throws, setTransactionSuccessful is skipped, so
    // endTransaction rolls the insert back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCall.insert(call);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Call needs no extra type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
