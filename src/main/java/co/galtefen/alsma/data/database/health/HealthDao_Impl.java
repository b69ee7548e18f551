/*
 * Persists health records as rows whose healthDataModel is held as JSON text, converting through
 * one TypeConverter instance on both write and read. Every operation is passed to
 * CoroutinesRoom.execute as a Callable, so callers suspend while the work runs. Writes use the
 * insertion adapter or a shared delete statement inside a transaction. Reads bind a pooled query,
 * carry a cancellation signal and map each cursor row back to a HealthEntity. The two
 * getHealthEntities overloads share the same row mapping and differ only in SQL filtering,
 * ordering and limit.
 */
package co.galtefen.alsma.data.database.health;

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

import co.galtefen.alsma.data.database.typeConverter.TypeConverter;
import co.galtefen.alsma.data.model.HealthDataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HealthDao_Impl implements HealthDao {
  private final RoomDatabase __db;
  
  private final EntityInsertionAdapter<HealthEntity> __insertionAdapterOfHealthEntity;
  
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  
  // One converter instance serves both the insert binding and the row mapping of both reads, so
  // writing and parsing the JSON go through the same object.
  private final TypeConverter typeConverter = new TypeConverter();
  
  public HealthDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHealthEntity = new EntityInsertionAdapter<HealthEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL and any other id unchanged (id 0 becomes NULL, id
        // 7 stays 7), so a zero id is never stored literally, while OR REPLACE makes a write whose
        // key already exists overwrite that row.
        return "INSERT OR REPLACE INTO `HealthEntity` (`id`,`healthDataModel`) VALUES (nullif(?, 0),?)";
      }
      
      @Override
      public void bind(SupportSQLiteStatement stmt, HealthEntity value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // The model is serialized to JSON before binding, and a null result from the converter is
        // bound as SQL NULL.
        _tmp = typeConverter.healthDataModelToJson(value.getHealthDataModel());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HealthEntity";
        return _query;
      }
    };
  }
  
  @Override
  public Object insert(final HealthEntity healthEntity,
      Continuation<? super Unit> continuation) {
    // The true argument is the inTransaction flag; the begin and end pair inside the callable then
    // wraps the single insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHealthEntity.insert(healthEntity);
          __db.setTransactionSuccessful();
          // Unit is returned only after setTransactionSuccessful; an exception skips it and
          // endTransaction rolls the insert back.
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
        // The shared statement is acquired inside the callable, so it is taken and, in finally,
        // released within the same run of the work.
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
  public Object getHealthEntities(
      Continuation<? super List<HealthEntity>> continuation) {
    final String _sql = "SELECT * FROM HealthEntity";
    // The query is acquired and bound before execute is called, but released only in the
    // callable's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read needs no transaction; the cancellation signal lets a cancelled
    // coroutine abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HealthEntity>>() {
      @Override
      public List<HealthEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHealthDataModel = CursorUtil.getColumnIndexOrThrow(_cursor, "healthDataModel");
          // The list is sized to the row count up front; an empty table yields an empty list,
          // never null.
          final List<HealthEntity> _result = new ArrayList<HealthEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HealthEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final HealthDataModel _tmpHealthDataModel;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfHealthDataModel)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHealthDataModel);
            }
            // A NULL column reaches the converter as null, so whatever it returns for null becomes
            // the entity's model.
            _tmpHealthDataModel = typeConverter.jsonToHealthDataModel(_tmp);
            _item = new HealthEntity(_tmpId,_tmpHealthDataModel);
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

  @Override
  public Object getHealthEntities(final int limit, final int offset,
      Continuation<? super List<HealthEntity>> continuation) {
    // Rows from id offset on, newest first. A negative limit means no limit in SQLite.
    final String _sql = "SELECT * FROM HealthEntity WHERE id >= ? ORDER BY id DESC  LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // offset is compared with the id column rather than used as a row skip count; for example,
    // offset 10 and limit 5 return up to five rows with id 10 or higher, largest ids first.
    _statement.bindLong(1, offset);
    _statement.bindLong(2, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HealthEntity>>() {
      @Override
      public List<HealthEntity> call() throws Exception {
        // Mapping matches the unfiltered overload; only the WHERE, ORDER BY and LIMIT clauses
        // differ.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHealthDataModel = CursorUtil.getColumnIndexOrThrow(_cursor, "healthDataModel");
          final List<HealthEntity> _result = new ArrayList<HealthEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HealthEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final HealthDataModel _tmpHealthDataModel;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfHealthDataModel)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHealthDataModel);
            }
            _tmpHealthDataModel = typeConverter.jsonToHealthDataModel(_tmp);
            _item = new HealthEntity(_tmpId,_tmpHealthDataModel);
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
  
  // Returns an empty list; the converter this DAO uses is created directly as a field, not
  // requested through this list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
