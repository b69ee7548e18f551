/*
 * Room implementation of LastTimeOnlineDao. It saves and deletes single LastTimeOnline rows,
 * clears the table, and reads the first row together with its StreamUsersActualDtPair rows. The
 * read is a two-pass relation load inside one transaction. The first pass over the cursor collects
 * row ids into a LongSparseArray of empty lists. A helper then fills those lists from
 * StreamUsersActualDtPair in IN-clause batches, and the second pass builds the LastTimeOnline and
 * pairs it with its list. streamsWithUpdatedUsers is kept in a single text column through
 * TypeConverter in both directions.
 */
package co.galtefen.alsma.data.data_providers.chat.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.galtefen.alsma.data.data_providers.chat.db.LastTimeOnlineWithRelations;
import co.galtefen.alsma.data.database.typeConverter.TypeConverter;
import co.galtefen.alsma.data.models.chat.LastTimeOnline;
import co.galtefen.alsma.data.models.chat.factory.StreamUsersActualDtPair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LastTimeOnlineDao_Impl implements LastTimeOnlineDao {
  private final RoomDatabase __db;

  // One converter instance turns streamsWithUpdatedUsers into column text when binding and back
  // into a list when reading, via stringListToJsonArray and jsonArrayToStringList.
  private final TypeConverter __typeConverter = new TypeConverter();

  // Reused by every saveLastTimeOnline call; it binds all eight columns in the order of its
  // INSERT.
  private final EntityInsertionAdapter<LastTimeOnline> __insertionAdapterOfLastTimeOnline;

  // Deletes by the id column only; the other fields of the object passed in play no part.
  private final EntityDeletionOrUpdateAdapter<LastTimeOnline> __deletionAdapterOfLastTimeOnline;

  // Reusable prepared statement for deleteAll; it is acquired and released around each run.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LastTimeOnlineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastTimeOnline = new EntityInsertionAdapter<LastTimeOnline>(__db) {
      @Override
      public String createQuery() {
        // A conflict on a unique key replaces the existing row, so saving again overwrites it
        // instead of failing.
        return "INSERT OR REPLACE INTO `LastTimeOnline` (`id`,`lastActualDt`,`lastSeqId`,`lastTimeOnline`,`lastTimeOffline`,`lastActualDtForUsers`,`streamsWithUpdatedUsers`,`lastMessageActualDt`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastTimeOnline value) {
        // id is a primitive long and is always bound. Every other numeric field is a nullable Long
        // and binds NULL when absent.
        stmt.bindLong(1, value.getId());
        if (value.getLastActualDt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLastActualDt());
        }
        if (value.getLastSeqId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLastSeqId());
        }
        if (value.getLastTimeOnline() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLastTimeOnline());
        }
        if (value.getLastTimeOffline() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getLastTimeOffline());
        }
        if (value.getLastActualDtForUsers() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getLastActualDtForUsers());
        }
        final String _tmp;
        // The converter's result decides the binding: a null string stores SQL NULL, and anything
        // else is stored as text in position 7.
        _tmp = __typeConverter.stringListToJsonArray(value.getStreamsWithUpdatedUsers());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getLastMessageActualDt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLastMessageActualDt());
        }
      }
    };
    this.__deletionAdapterOfLastTimeOnline = new EntityDeletionOrUpdateAdapter<LastTimeOnline>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LastTimeOnline` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastTimeOnline value) {
        // Only the id is bound, matching the single placeholder in the DELETE.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of LastTimeOnline is removed.
        final String _query = "DELETE FROM LastTimeOnline";
        return _query;
      }
    };
  }

  // The stream pairs are the StreamUsersActualDtPair rows whose last_time_online is
  // this row's id.
  @Override
  public Object getLastTimeOnline(Continuation<? super LastTimeOnlineWithRelations> continuation) {
    // LIMIT 1 means at most one row is read, even if the table holds several.
    final String _sql = "SELECT * FROM LastTimeOnline LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true, together with the explicit begin and end below, wraps the main query and the relation
    // query in one transaction, so both read the same state of the data.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<LastTimeOnlineWithRelations>() {
      @Override
      public LastTimeOnlineWithRelations call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLastActualDt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActualDt");
            final int _cursorIndexOfLastSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeqId");
            final int _cursorIndexOfLastTimeOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeOnline");
            final int _cursorIndexOfLastTimeOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeOffline");
            final int _cursorIndexOfLastActualDtForUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActualDtForUsers");
            final int _cursorIndexOfStreamsWithUpdatedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "streamsWithUpdatedUsers");
            final int _cursorIndexOfLastMessageActualDt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageActualDt");
            // Maps each LastTimeOnline id to the list that its related pairs will be added to.
            final LongSparseArray<ArrayList<StreamUsersActualDtPair>> _collectionStreamsActualDtPair = new LongSparseArray<ArrayList<StreamUsersActualDtPair>>();
            // First pass: only ids are read, and one empty list is created per distinct id; a
            // repeated id reuses the list already there.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<StreamUsersActualDtPair> _tmpStreamsActualDtPairCollection = _collectionStreamsActualDtPair.get(_tmpKey);
              if (_tmpStreamsActualDtPairCollection == null) {
                _tmpStreamsActualDtPairCollection = new ArrayList<StreamUsersActualDtPair>();
                _collectionStreamsActualDtPair.put(_tmpKey, _tmpStreamsActualDtPairCollection);
              }
            }
            // Resets the cursor after the first pass so that the row can be read again below.
            _cursor.moveToPosition(-1);
            // Fills the lists in place; they are the same objects the second pass later looks up
            // by id.
            __fetchRelationshipStreamUsersActualDtPairAscoGaltefenAlsmaDataModelsChatFactoryStreamUsersActualDtPair(_collectionStreamsActualDtPair);
            final LastTimeOnlineWithRelations _result;
            if(_cursor.moveToFirst()) {
              final LastTimeOnline _tmpLastTimeOnline_1;
              // The entity stays null only when every column of the row is NULL. A row with any
              // value at all becomes a LastTimeOnline.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLastActualDt) && _cursor.isNull(_cursorIndexOfLastSeqId) && _cursor.isNull(_cursorIndexOfLastTimeOnline) && _cursor.isNull(_cursorIndexOfLastTimeOffline) && _cursor.isNull(_cursorIndexOfLastActualDtForUsers) && _cursor.isNull(_cursorIndexOfStreamsWithUpdatedUsers) && _cursor.isNull(_cursorIndexOfLastMessageActualDt))) {
                _tmpLastTimeOnline_1 = new LastTimeOnline();
                final long _tmpId;
                // id is read without a null check, as a primitive long.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpLastTimeOnline_1.setId(_tmpId);
                final Long _tmpLastActualDt;
                if (_cursor.isNull(_cursorIndexOfLastActualDt)) {
                  _tmpLastActualDt = null;
                } else {
                  _tmpLastActualDt = _cursor.getLong(_cursorIndexOfLastActualDt);
                }
                _tmpLastTimeOnline_1.setLastActualDt(_tmpLastActualDt);
                final Long _tmpLastSeqId;
                if (_cursor.isNull(_cursorIndexOfLastSeqId)) {
                  _tmpLastSeqId = null;
                } else {
                  _tmpLastSeqId = _cursor.getLong(_cursorIndexOfLastSeqId);
                }
                _tmpLastTimeOnline_1.setLastSeqId(_tmpLastSeqId);
                final Long _tmpLastTimeOnline;
                if (_cursor.isNull(_cursorIndexOfLastTimeOnline)) {
                  _tmpLastTimeOnline = null;
                } else {
                  _tmpLastTimeOnline = _cursor.getLong(_cursorIndexOfLastTimeOnline);
                }
                _tmpLastTimeOnline_1.setLastTimeOnline(_tmpLastTimeOnline);
                final Long _tmpLastTimeOffline;
                if (_cursor.isNull(_cursorIndexOfLastTimeOffline)) {
                  _tmpLastTimeOffline = null;
                } else {
                  _tmpLastTimeOffline = _cursor.getLong(_cursorIndexOfLastTimeOffline);
                }
                _tmpLastTimeOnline_1.setLastTimeOffline(_tmpLastTimeOffline);
                final Long _tmpLastActualDtForUsers;
                if (_cursor.isNull(_cursorIndexOfLastActualDtForUsers)) {
                  _tmpLastActualDtForUsers = null;
                } else {
                  _tmpLastActualDtForUsers = _cursor.getLong(_cursorIndexOfLastActualDtForUsers);
                }
                _tmpLastTimeOnline_1.setLastActualDtForUsers(_tmpLastActualDtForUsers);
                final List<String> _tmpStreamsWithUpdatedUsers;
                final String _tmp;
                // The raw column text, or null, goes to the converter, which builds the list
                // stored on the entity.
                if (_cursor.isNull(_cursorIndexOfStreamsWithUpdatedUsers)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfStreamsWithUpdatedUsers);
                }
                _tmpStreamsWithUpdatedUsers = __typeConverter.jsonArrayToStringList(_tmp);
                _tmpLastTimeOnline_1.setStreamsWithUpdatedUsers(_tmpStreamsWithUpdatedUsers);
                final Long _tmpLastMessageActualDt;
                if (_cursor.isNull(_cursorIndexOfLastMessageActualDt)) {
                  _tmpLastMessageActualDt = null;
                } else {
                  _tmpLastMessageActualDt = _cursor.getLong(_cursorIndexOfLastMessageActualDt);
                }
                _tmpLastTimeOnline_1.setLastMessageActualDt(_tmpLastMessageActualDt);
              } else {
                _tmpLastTimeOnline_1 = null;
              }
              ArrayList<StreamUsersActualDtPair> _tmpStreamsActualDtPairCollection_1 = null;
              // The id is read again to find the related list collected in the first pass.
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpStreamsActualDtPairCollection_1 = _collectionStreamsActualDtPair.get(_tmpKey_1);
              // An id with no entry gets a fresh empty list, so the relation list handed to
              // LastTimeOnlineWithRelations is never null.
              if (_tmpStreamsActualDtPairCollection_1 == null) {
                _tmpStreamsActualDtPairCollection_1 = new ArrayList<StreamUsersActualDtPair>();
              }
              _result = new LastTimeOnlineWithRelations(_tmpLastTimeOnline_1,_tmpStreamsActualDtPairCollection_1);
            } else {
              // An empty table gives a null result rather than an object with empty parts.
              _result = null;
            }
            // Marked successful only after the whole result is built. An exception earlier makes
            // endTransaction roll back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closes the cursor and returns the query to the pool before the outer finally ends
            // the transaction.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object saveLastTimeOnline(final LastTimeOnline lastTimeOnline, Continuation<? super Unit> continuation) {
    // Runs the insert in its own transaction; setTransactionSuccessful is reached only if the
    // insert does not throw.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLastTimeOnline.insert(lastTimeOnline);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteLastTimeOnline(final LastTimeOnline lastTimeOnline, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the DELETE for the object's id. If no row has that id, nothing is deleted
          // and no error is raised.
          __deletionAdapterOfLastTimeOnline.handle(lastTimeOnline);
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
        // The shared statement is acquired before the transaction and released in the finally
        // after it ends, even when the delete throws.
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

  // This DAO declares no extra converters; TypeConverter is created directly in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private void __fetchRelationshipStreamUsersActualDtPairAscoGaltefenAlsmaDataModelsChatFactoryStreamUsersActualDtPair(
      final LongSparseArray<ArrayList<StreamUsersActualDtPair>> _map) {
    // No ids were collected, so no query runs and the lists stay as they are.
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<StreamUsersActualDtPair>> _tmpInnerMap = new LongSparseArray<ArrayList<StreamUsersActualDtPair>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        // The chunk holds the same list objects as the full map, so rows added in the recursive
        // call land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipStreamUsersActualDtPairAscoGaltefenAlsmaDataModelsChatFactoryStreamUsersActualDtPair(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<StreamUsersActualDtPair>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk; it is skipped when the id count is an exact multiple of the
      // cap.
      if(_tmpIndex > 0) {
        __fetchRelationshipStreamUsersActualDtPairAscoGaltefenAlsmaDataModelsChatFactoryStreamUsersActualDtPair(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only these four columns are selected, so the fixed indexes 0 to 3 below match them.
    _stringBuilder.append("SELECT `id`,`last_time_online`,`streamId`,`actualDt` FROM `StreamUsersActualDtPair` WHERE `last_time_online` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per id; for example, three ids give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the ids in the map's key order, starting at index 1 to match the placeholders.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // This helper opens no transaction of its own. Called from getLastTimeOnline, it runs inside
    // that method's transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "last_time_online");
      // If the key column is absent from the result, the method returns with the lists left empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // The fixed positions follow the SELECT list instead of name lookups.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfLastTimeOnlineId = 1;
      final int _cursorIndexOfStreamId = 2;
      final int _cursorIndexOfActualDt = 3;
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<StreamUsersActualDtPair> _tmpRelation = _map.get(_tmpKey);
        // Rows whose key has no list in the map are skipped.
        if (_tmpRelation != null) {
          final StreamUsersActualDtPair _item_1;
          final String _tmpId;
          // id and streamId are strings that may be NULL, while last_time_online and actualDt are
          // read as primitive longs.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final long _tmpLastTimeOnlineId;
          _tmpLastTimeOnlineId = _cursor.getLong(_cursorIndexOfLastTimeOnlineId);
          final String _tmpStreamId;
          if (_cursor.isNull(_cursorIndexOfStreamId)) {
            _tmpStreamId = null;
          } else {
            _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
          }
          final long _tmpActualDt;
          _tmpActualDt = _cursor.getLong(_cursorIndexOfActualDt);
          _item_1 = new StreamUsersActualDtPair(_tmpId,_tmpLastTimeOnlineId,_tmpStreamId,_tmpActualDt);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closed even when building a pair throws.
      _cursor.close();
    }
  }
}
