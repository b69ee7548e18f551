/*
 * Persists one view-state row per stream (top fully visible message id, unfinished message text,
 * parent message id and feed type) in the StreamViewState table, exposing every operation as a
 * suspending call run through CoroutinesRoom.execute on the single RoomDatabase kept in __db.
 * Writes use a replace-on-conflict insertion adapter and two reusable delete statements, all built
 * once in the constructor and shared by later calls. Reading a view state runs one transaction
 * that queries the row, collects its parent_message_id, loads the ChatMessage whose guid matches
 * through the private relationship fetcher, and pairs the two in a
 * StreamViewStateWithParentMessage. The fetcher fills a caller-owned map in place and splits key
 * sets larger than Room's bind-parameter cap into batches.
 */
package co.galtefen.alsma.data.data_providers.chat.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.galtefen.alsma.data.data_providers.chat.db.StreamViewStateWithParentMessage;
import co.galtefen.alsma.data.database.typeConverter.TypeConverter;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.models.chat.view.StreamViewState;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StreamViewStateDao_Impl implements StreamViewStateDao {
  private final RoomDatabase __db;

  // Used only when rebuilding ChatMessage rows in the fetcher: it turns the two nullable long date
  // columns into Date and the parent_messages_ids text into a string list; it is created here
  // directly rather than supplied by Room.
  private final TypeConverter __typeConverter = new TypeConverter();

  // Writes a whole StreamViewState with INSERT OR REPLACE, so when an insert hits a primary-key or
  // uniqueness conflict the old row is replaced instead of the insert failing.
  private final EntityInsertionAdapter<StreamViewState> __insertionAdapterOfStreamViewState;

  // Compiled once and handed out through acquire; every acquire must be matched by release, or
  // later calls cannot reuse the statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteViewStateByStreamId;

  // Same acquire/release contract as the per-stream delete, but with no bound argument.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllViewStates;

  public StreamViewStateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStreamViewState = new EntityInsertionAdapter<StreamViewState>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 5 used in bind below; the two must
        // change together.
        return "INSERT OR REPLACE INTO `StreamViewState` (`stream_id`,`topFullyVisibleMessageId`,`unfinishedMessage`,`parent_message_id`,`mStreamFeedType`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StreamViewState value) {
        // Stream id and feed type are bound with no null check, while each of the three text
        // columns binds SQL NULL when its getter returns null.
        stmt.bindLong(1, value.getStreamId());
        if (value.getTopFullyVisibleMessageId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTopFullyVisibleMessageId());
        }
        if (value.getUnfinishedMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUnfinishedMessage());
        }
        if (value.getParentMessageId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getParentMessageId());
        }
        // The int feed type is widened to a long for bindLong; reading it back uses getInt.
        stmt.bindLong(5, value.getMStreamFeedType());
      }
    };
    this.__preparedStmtOfDeleteViewStateByStreamId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StreamViewState WHERE stream_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllViewStates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StreamViewState";
        return _query;
      }
    };
  }

  // The parent message is the ChatMessage whose guid the view state keeps in
  // parent_message_id; it is loaded in the same transaction.
  @Override
  public Object getViewStateForStreamId(final long streamId, Continuation<? super StreamViewStateWithParentMessage> continuation) {
    // LIMIT 1 means the cursor holds at most one row, so the parent-message map below receives at
    // most one key.
    final String _sql = "SELECT * FROM StreamViewState WHERE stream_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, streamId);
    // Passed to execute so that cancelling the calling coroutine can abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The true flag asks Room to run the callable in its transaction context, matching the
    // explicit beginTransaction inside.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<StreamViewStateWithParentMessage>() {
      @Override
      public StreamViewStateWithParentMessage call() throws Exception {
        // One transaction covers both the view-state read and the ChatMessage lookup, so the
        // parent message is read from the same database state as the row that names it.
        __db.beginTransaction();
        try {
          // Throughout this method, if a query or mapping step throws, the finally blocks still
          // close the cursor, release the statement and end the transaction without marking it
          // successful, so it is rolled back.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Indexes are found by column name because the query uses SELECT *;
            // getColumnIndexOrThrow throws if the table lacks any of these columns.
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
            final int _cursorIndexOfTopFullyVisibleMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "topFullyVisibleMessageId");
            final int _cursorIndexOfUnfinishedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "unfinishedMessage");
            final int _cursorIndexOfParentMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_message_id");
            final int _cursorIndexOfMStreamFeedType = CursorUtil.getColumnIndexOrThrow(_cursor, "mStreamFeedType");
            // Keys are parent guids; values start as null placeholders and are filled in place by
            // the relationship fetcher.
            final ArrayMap<String, ChatMessage> _collectionParentMessage = new ArrayMap<String, ChatMessage>();
            // First pass only gathers keys; a NULL parent_message_id adds nothing, so a state
            // without a parent leads to no ChatMessage query at all.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfParentMessageId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfParentMessageId);
                _collectionParentMessage.put(_tmpKey, null);
              }
            }
            // Rewinds to before the first row so the moveToFirst below reads the row again from
            // the start.
            _cursor.moveToPosition(-1);
            // After this call every key holds its matching ChatMessage, or still null when no
            // ChatMessage has that guid.
            __fetchRelationshipChatMessageAscoGaltefenAlsmaDataModelsChatChatMessage(_collectionParentMessage);
            final StreamViewStateWithParentMessage _result;
            // No row for this stream id gives a null result rather than a wrapper holding nulls.
            if(_cursor.moveToFirst()) {
              final StreamViewState _tmpStreamViewState;
              // The StreamViewState is left null only when all five columns are SQL NULL;
              // otherwise it is built through its setters, with the three text columns mapped NULL
              // to null.
              if (! (_cursor.isNull(_cursorIndexOfStreamId) && _cursor.isNull(_cursorIndexOfTopFullyVisibleMessageId) && _cursor.isNull(_cursorIndexOfUnfinishedMessage) && _cursor.isNull(_cursorIndexOfParentMessageId) && _cursor.isNull(_cursorIndexOfMStreamFeedType))) {
                _tmpStreamViewState = new StreamViewState();
                final long _tmpStreamId;
                _tmpStreamId = _cursor.getLong(_cursorIndexOfStreamId);
                _tmpStreamViewState.setStreamId(_tmpStreamId);
                final String _tmpTopFullyVisibleMessageId;
                if (_cursor.isNull(_cursorIndexOfTopFullyVisibleMessageId)) {
                  _tmpTopFullyVisibleMessageId = null;
                } else {
                  _tmpTopFullyVisibleMessageId = _cursor.getString(_cursorIndexOfTopFullyVisibleMessageId);
                }
                _tmpStreamViewState.setTopFullyVisibleMessageId(_tmpTopFullyVisibleMessageId);
                final String _tmpUnfinishedMessage;
                if (_cursor.isNull(_cursorIndexOfUnfinishedMessage)) {
                  _tmpUnfinishedMessage = null;
                } else {
                  _tmpUnfinishedMessage = _cursor.getString(_cursorIndexOfUnfinishedMessage);
                }
                _tmpStreamViewState.setUnfinishedMessage(_tmpUnfinishedMessage);
                final String _tmpParentMessageId;
                if (_cursor.isNull(_cursorIndexOfParentMessageId)) {
                  _tmpParentMessageId = null;
                } else {
                  _tmpParentMessageId = _cursor.getString(_cursorIndexOfParentMessageId);
                }
                _tmpStreamViewState.setParentMessageId(_tmpParentMessageId);
                final int _tmpMStreamFeedType;
                _tmpMStreamFeedType = _cursor.getInt(_cursorIndexOfMStreamFeedType);
                _tmpStreamViewState.setMStreamFeedType(_tmpMStreamFeedType);
              } else {
                _tmpStreamViewState = null;
              }
              // Stays null when the row has no parent_message_id or when the fetcher found no
              // ChatMessage with that guid.
              ChatMessage _tmpParentMessage = null;
              if (!_cursor.isNull(_cursorIndexOfParentMessageId)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfParentMessageId);
                _tmpParentMessage = _collectionParentMessage.get(_tmpKey_1);
              }
              _result = new StreamViewStateWithParentMessage(_tmpStreamViewState,_tmpParentMessage);
            } else {
              _result = null;
            }
            // Marks the transaction for commit before returning; endTransaction in the outer
            // finally then commits it.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Returns the RoomSQLiteQuery to Room's shared pool, so it must not be touched after
            // this point.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object saveViewState(final StreamViewState viewState, Continuation<? super Unit> continuation) {
    // Wraps the single insert in a transaction; because of INSERT OR REPLACE, saving twice for a
    // stream that already has a row leaves one row.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStreamViewState.insert(viewState);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteViewStateByStreamId(final long streamId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts and released
        // only after endTransaction, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteViewStateByStreamId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, streamId);
        __db.beginTransaction();
        try {
          // Deleting a stream id with no row affects zero rows and raises no error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteViewStateByStreamId.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllViewStates(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Removes every row in the table; the statement is released in the finally block exactly
        // as in the per-stream delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllViewStates.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllViewStates.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns an empty list: this class names no converter classes that Room must supply.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the values of the given map in place with ChatMessage rows whose guid equals a key; keys
  // with no matching row keep a null value, and the caller reads results from the same map.
  private void __fetchRelationshipChatMessageAscoGaltefenAlsmaDataModelsChatChatMessage(final ArrayMap<String, ChatMessage> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set means there is nothing to look up, so no query is built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ChatMessage> _tmpInnerMap = new ArrayMap<String, ChatMessage>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // A full batch is fetched by a recursive call, which takes the direct path because its
        // size equals the cap rather than exceeding it, then its filled values are copied back
        // into the caller's map.
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipChatMessageAscoGaltefenAlsmaDataModelsChatChatMessage(_tmpInnerMap);
          _map.putAll((Map<? extends String, ? extends ChatMessage>) _tmpInnerMap);
          // A fresh map starts the next batch so keys already fetched are not queried again.
          _tmpInnerMap = new ArrayMap<String, ChatMessage>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the leftover keys that did not fill a whole batch, such as the final 102 in the
      // example above.
      if(_tmpIndex > 0) {
        __fetchRelationshipChatMessageAscoGaltefenAlsmaDataModelsChatChatMessage(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends ChatMessage>) _tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are named explicitly, and their order fixes the positions 0 to 22 used when reading
    // rows below.
    _stringBuilder.append("SELECT `id`,`chat_group_id`,`dateCreation`,`modifiedDateString`,`converted_date_creation`,`modifiedDate`,`groupTitle`,`message`,`is_read`,`unreadCount`,`guid`,`deviceTimestampLong`,`depth`,`sequenceId`,`actual_dt`,`deviceTimestamp`,`attachmentId`,`authorId`,`parent_message_id`,`convertedCreationDate`,`parent_messages_ids`,`isDeleted`,`fileId` FROM `ChatMessage` WHERE `guid` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one comma-separated placeholder per key, so three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as SQL NULL, and guid IN (NULL) matches no row, so such a key keeps
      // its null value.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The cursor is closed in the finally block even when mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no guid column, rows cannot be matched to keys, so the method returns
      // with every value still null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "guid");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions that mirror the SELECT list above; reordering or adding a selected column
      // requires renumbering these.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfGroupId = 1;
      final int _cursorIndexOfDateCreation = 2;
      final int _cursorIndexOfModifiedDateString = 3;
      final int _cursorIndexOfConvertedDateCreation = 4;
      final int _cursorIndexOfModifiedDate = 5;
      final int _cursorIndexOfGroupTitle = 6;
      final int _cursorIndexOfMessage = 7;
      final int _cursorIndexOfIsRead = 8;
      final int _cursorIndexOfUnreadCount = 9;
      final int _cursorIndexOfGuid = 10;
      final int _cursorIndexOfDeviceTimestampLong = 11;
      final int _cursorIndexOfDepth = 12;
      final int _cursorIndexOfSequenceId = 13;
      final int _cursorIndexOfActual_dt = 14;
      final int _cursorIndexOfDeviceTimestamp = 15;
      final int _cursorIndexOfAttachmentId = 16;
      final int _cursorIndexOfAuthorId = 17;
      final int _cursorIndexOfParent_message_id = 18;
      final int _cursorIndexOfConvertedCreationDate = 19;
      final int _cursorIndexOfParent_messages_ids = 20;
      final int _cursorIndexOfIsDeleted = 21;
      final int _cursorIndexOfFileId = 22;
      while(_cursor.moveToNext()) {
        // Rows with a NULL guid and rows whose guid is not a requested key are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final ChatMessage _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpDateCreation;
            if (_cursor.isNull(_cursorIndexOfDateCreation)) {
              _tmpDateCreation = null;
            } else {
              _tmpDateCreation = _cursor.getString(_cursorIndexOfDateCreation);
            }
            final String _tmpModifiedDateString;
            if (_cursor.isNull(_cursorIndexOfModifiedDateString)) {
              _tmpModifiedDateString = null;
            } else {
              _tmpModifiedDateString = _cursor.getString(_cursorIndexOfModifiedDateString);
            }
            final Date _tmpConvertedDateCreation;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfConvertedDateCreation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfConvertedDateCreation);
            }
            // A NULL column reaches the converter as a null Long.
            _tmpConvertedDateCreation = __typeConverter.longToDate(_tmp);
            final Date _tmpModifiedDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedDate);
            }
            _tmpModifiedDate = __typeConverter.longToDate(_tmp_1);
            final String _tmpGroupTitle;
            if (_cursor.isNull(_cursorIndexOfGroupTitle)) {
              _tmpGroupTitle = null;
            } else {
              _tmpGroupTitle = _cursor.getString(_cursorIndexOfGroupTitle);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final boolean _tmpIsRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
            // Any nonzero stored integer reads as true: 1 gives true, 0 gives false.
            _tmpIsRead = _tmp_2 != 0;
            final int _tmpUnreadCount;
            _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final Long _tmpDeviceTimestampLong;
            if (_cursor.isNull(_cursorIndexOfDeviceTimestampLong)) {
              _tmpDeviceTimestampLong = null;
            } else {
              _tmpDeviceTimestampLong = _cursor.getLong(_cursorIndexOfDeviceTimestampLong);
            }
            final Integer _tmpDepth;
            if (_cursor.isNull(_cursorIndexOfDepth)) {
              _tmpDepth = null;
            } else {
              _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
            }
            final Long _tmpSequenceId;
            if (_cursor.isNull(_cursorIndexOfSequenceId)) {
              _tmpSequenceId = null;
            } else {
              _tmpSequenceId = _cursor.getLong(_cursorIndexOfSequenceId);
            }
            final String _tmpActual_dt;
            if (_cursor.isNull(_cursorIndexOfActual_dt)) {
              _tmpActual_dt = null;
            } else {
              _tmpActual_dt = _cursor.getString(_cursorIndexOfActual_dt);
            }
            // The first fifteen columns go through the constructor in this order; the remaining
            // eight are applied afterwards through setters.
            _item_1 = new ChatMessage(_tmpId,_tmpGroupId,_tmpDateCreation,_tmpModifiedDateString,_tmpConvertedDateCreation,_tmpModifiedDate,_tmpGroupTitle,_tmpMessage,_tmpIsRead,_tmpUnreadCount,_tmpGuid,_tmpDeviceTimestampLong,_tmpDepth,_tmpSequenceId,_tmpActual_dt);
            final Long _tmpDeviceTimestamp;
            if (_cursor.isNull(_cursorIndexOfDeviceTimestamp)) {
              _tmpDeviceTimestamp = null;
            } else {
              _tmpDeviceTimestamp = _cursor.getLong(_cursorIndexOfDeviceTimestamp);
            }
            _item_1.setDeviceTimestamp(_tmpDeviceTimestamp);
            final String _tmpAttachmentId;
            if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
              _tmpAttachmentId = null;
            } else {
              _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
            }
            _item_1.setAttachmentId(_tmpAttachmentId);
            final String _tmpAuthorId;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthorId = null;
            } else {
              _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            }
            _item_1.setAuthorId(_tmpAuthorId);
            final String _tmpParent_message_id;
            if (_cursor.isNull(_cursorIndexOfParent_message_id)) {
              _tmpParent_message_id = null;
            } else {
              _tmpParent_message_id = _cursor.getString(_cursorIndexOfParent_message_id);
            }
            _item_1.setParent_message_id(_tmpParent_message_id);
            final String _tmpConvertedCreationDate;
            if (_cursor.isNull(_cursorIndexOfConvertedCreationDate)) {
              _tmpConvertedCreationDate = null;
            } else {
              _tmpConvertedCreationDate = _cursor.getString(_cursorIndexOfConvertedCreationDate);
            }
            _item_1.setConvertedCreationDate(_tmpConvertedCreationDate);
            final List<String> _tmpParent_messages_ids;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfParent_messages_ids)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfParent_messages_ids);
            }
            // The stored text is turned into a list by the converter, which receives null when the
            // column is NULL.
            _tmpParent_messages_ids = __typeConverter.jsonArrayToStringList(_tmp_3);
            _item_1.setParent_messages_ids(_tmpParent_messages_ids);
            final boolean _tmpIsDeleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_4 != 0;
            _item_1.setDeleted(_tmpIsDeleted);
            final String _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            _item_1.setFileId(_tmpFileId);
            // Replaces the null placeholder for this guid; if several rows share one guid, each
            // put overwrites the last, so the last row read wins.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // Closes the cursor whether or not mapping finished.
      _cursor.close();
    }
  }
}
