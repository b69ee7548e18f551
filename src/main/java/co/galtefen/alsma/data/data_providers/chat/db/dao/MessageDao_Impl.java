/*
 * Reads and writes the ChatMessage and OfflineChatMessage tables through Room, turning rows into
 * ChatMessage objects and back with one shared TypeConverter for dates and id lists. Writes go
 * through insertion or deletion adapters or shared delete statements, and each runs inside its own
 * transaction. Most reads are suspending calls handed to CoroutinesRoom.execute, with a few
 * blocking twins. Reads that return MessageWithRelations or OfflineMessageAndMessage make two
 * passes over one cursor: the first gathers distinct keys, the private fetch helpers load the
 * related ChatAttachment, User or ChatMessage rows in batches, and the second pass builds each
 * result from the filled maps. Every acquired query or statement is released in a finally block so
 * Room can reuse it.
 */
package co.galtefen.alsma.data.data_providers.chat.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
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

import co.galtefen.alsma.data.data_providers.chat.db.MessageWithRelations;
import co.galtefen.alsma.data.data_providers.chat.db.OfflineMessageAndMessage;
import co.galtefen.alsma.data.database.typeConverter.TypeConverter;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.data.models.chat.ChatAttachment;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.models.chat.OfflineChatMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds one adapter or shared statement per write, built once in the constructor, and builds each
 * read query per call. All of them are bound to the single RoomDatabase passed in, so every
 * transaction begun here is on that database. Most reads that attach related rows open a
 * transaction around the main query and the follow-up lookups; getMessageByFileId does not, and
 * the raw readers run a single query without one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  // Database that every adapter, shared statement and query in this class runs against; each
  // beginTransaction below is paired with an endTransaction on it in a try/finally, so a throw
  // never leaves a transaction open.
  private final RoomDatabase __db;

  // One converter instance serves every bind and every read: dateToLong and longToDate move Date
  // values to and from the long columns, and stringListToJsonArray and jsonArrayToStringList move
  // parent_messages_ids to and from a single text column.
  private final TypeConverter __typeConverter = new TypeConverter();

  // Upsert for ChatMessage, reused by saveMessage and saveMessages; it writes all 23 columns in
  // the order its query lists them.
  private final EntityInsertionAdapter<ChatMessage> __insertionAdapterOfChatMessage;

  // Removes ChatMessage rows matched by guid alone; it serves deleteMessage, deleteMessages and
  // their blocking forms, and no other field of the passed message takes part in the match.
  private final EntityDeletionOrUpdateAdapter<ChatMessage> __deletionAdapterOfChatMessage;

  // Upsert for OfflineChatMessage rows, which hold only an id and a stream_id.
  private final EntityInsertionAdapter<OfflineChatMessage> __insertionAdapterOfOfflineChatMessage;

  // Removes OfflineChatMessage rows matched by id alone, for deleteOfflineMessage and
  // deleteOfflineMessages.
  private final EntityDeletionOrUpdateAdapter<OfflineChatMessage> __deletionAdapterOfOfflineChatMessage;

  // Each SharedSQLiteStatement below is compiled once and handed out by acquire; a caller binds
  // its parameters, runs it, and gives it back with release so the next call can reuse the same
  // compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOfflineMessagesForStream;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOfflineMessages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOfflineMessageByGuid;

  // Trims one group's history down to its newest rows; the query in the constructor sets the
  // cut-off.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldestMessagesForGroupId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessagesForStream;

  // Deletes a group's messages while keeping those whose guid is still listed in
  // OfflineChatMessage.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessagesForStreamWithoutUnsent;

  // Only creates the adapter and statement objects; no SQL runs here, and each query string is
  // compiled when its statement is first acquired, so a typo in one surfaces on that method's
  // first call rather than at construction.
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatMessage = new EntityInsertionAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes saving an existing message overwrite it: a row that collides on
        // a unique or primary key is deleted and the new one inserted. The 23 column names line up
        // one to one with the placeholders, and bind below uses the same positions, so adding a
        // column means changing the list, the placeholder count and the bind indices together.
        return "INSERT OR REPLACE INTO `ChatMessage` (`id`,`chat_group_id`,`dateCreation`,`modifiedDateString`,`converted_date_creation`,`modifiedDate`,`groupTitle`,`message`,`is_read`,`unreadCount`,`guid`,`deviceTimestampLong`,`depth`,`sequenceId`,`actual_dt`,`deviceTimestamp`,`attachmentId`,`authorId`,`parent_message_id`,`convertedCreationDate`,`parent_messages_ids`,`isDeleted`,`fileId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        // id and chat_group_id come from primitive getters and bind without a null check, so those
        // two columns are never NULL when written here.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGroupId());
        // Nullable strings are bound as SQL NULL explicitly, because bindString does not accept a
        // null value; the same null-or-value pattern repeats for every nullable column below.
        if (value.getDateCreation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateCreation());
        }
        if (value.getModifiedDateString() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModifiedDateString());
        }
        final Long _tmp;
        // converted_date_creation holds the Date as a long through dateToLong; a null Date gives
        // null here and is stored as NULL. The paging, trimming and unread-before queries all sort
        // or compare on this column.
        _tmp = __typeConverter.dateToLong(value.getConvertedDateCreation());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1;
        // modifiedDate goes through the same Date-to-long conversion into column 6.
        _tmp_1 = __typeConverter.dateToLong(value.getModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.getGroupTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGroupTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessage());
        }
        final int _tmp_2;
        // Booleans are stored as 1 or 0; the readers turn any non-zero value back into true.
        _tmp_2 = value.isRead() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        stmt.bindLong(10, value.getUnreadCount());
        if (value.getGuid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGuid());
        }
        // Boxed Long fields such as deviceTimestampLong, sequenceId and deviceTimestamp keep NULL
        // distinct from 0 in the table.
        if (value.getDeviceTimestampLong() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getDeviceTimestampLong());
        }
        // depth is bound from getDepth without a null check at position 13.
        stmt.bindLong(13, value.getDepth());
        if (value.getSequenceId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getSequenceId());
        }
        if (value.getActual_dt() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getActual_dt());
        }
        if (value.getDeviceTimestamp() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getDeviceTimestamp());
        }
        // attachmentId, authorId and parent_message_id are the keys the relation readers follow;
        // storing NULL in any of them means that relation reads back as null.
        if (value.getAttachmentId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAttachmentId());
        }
        if (value.getAuthorId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAuthorId());
        }
        if (value.getParent_message_id() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getParent_message_id());
        }
        // convertedCreationDate is a text column separate from converted_date_creation at position
        // 5; only the long column is used for ordering and trimming.
        if (value.getConvertedCreationDate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getConvertedCreationDate());
        }
        final String _tmp_3;
        // The parent id list is flattened into one text value; whatever stringListToJsonArray
        // returns, null included, decides what column 21 holds, and jsonArrayToStringList reverses
        // it on read.
        _tmp_3 = __typeConverter.stringListToJsonArray(value.getParent_messages_ids());
        if (_tmp_3 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_3);
        }
        final int _tmp_4;
        // isDeleted is written as 1 or 0 in the same way as is_read.
        _tmp_4 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(22, _tmp_4);
        // fileId is the column getMessageByFileId searches with LIKE.
        if (value.getFileId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFileId());
        }
      }
    };
    this.__deletionAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // Only guid locates the row, so every row that shares the passed message's guid is
        // removed, whatever its id.
        return "DELETE FROM `ChatMessage` WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        // A null guid binds NULL, and guid = NULL is never true in SQL, so deleting such a message
        // removes nothing and does not throw.
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
      }
    };
    this.__insertionAdapterOfOfflineChatMessage = new EntityInsertionAdapter<OfflineChatMessage>(__db) {
      @Override
      public String createQuery() {
        // A new entry that collides with an existing row on a key replaces it rather than failing.
        return "INSERT OR REPLACE INTO `OfflineChatMessage` (`id`,`stream_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineChatMessage value) {
        // A null id is stored as NULL; such an entry can never be matched later by the id-based
        // deletes.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // stream_id comes from a primitive getter and is never NULL when written here.
        stmt.bindLong(2, value.getStreamId());
      }
    };
    this.__deletionAdapterOfOfflineChatMessage = new EntityDeletionOrUpdateAdapter<OfflineChatMessage>(__db) {
      @Override
      public String createQuery() {
        // Matches by id only; a null id binds NULL and removes nothing.
        return "DELETE FROM `OfflineChatMessage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineChatMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteOfflineMessagesForStream = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Drops every queued entry for one stream; the ChatMessage rows themselves stay in place.
        final String _query = "DELETE FROM OfflineChatMessage WHERE stream_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllOfflineMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties the whole OfflineChatMessage table in one statement with no parameters.
        final String _query = "DELETE FROM OfflineChatMessage";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOfflineMessageByGuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the id-based deletion adapter, but takes the guid string directly instead
        // of an entity.
        final String _query = "DELETE FROM OfflineChatMessage WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldestMessagesForGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the 399 newest rows of a group and deletes the rest. The subquery orders the group
        // newest first, skips 399 rows, and with LIMIT -1, which SQLite treats as no limit,
        // returns every guid after them. With 450 rows, 51 are deleted; with 399 or fewer, none.
        // Rows whose converted_date_creation is NULL sort after all dated rows in descending
        // order, so they are among the first removed.
        final String _query = "DELETE FROM ChatMessage WHERE guid IN (SELECT guid FROM ChatMessage WHERE chat_group_id = ? ORDER BY converted_date_creation DESC LIMIT -1 OFFSET 399)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessagesForStream = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every message of the group, whether or not it is still queued.
        final String _query = "DELETE FROM ChatMessage WHERE chat_group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessagesForStreamWithoutUnsent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row survives if its guid appears as an id in OfflineChatMessage. By SQL NOT IN rules,
        // a row with a NULL guid also survives whenever the queue has entries, and if any queued
        // id is NULL the condition is never true, so nothing in the group is deleted.
        final String _query = "DELETE FROM ChatMessage WHERE chat_group_id = ? AND guid NOT IN (SELECT id FROM OfflineChatMessage)";
        return _query;
      }
    };
  }

  // The DAO's streamId is the chat_group_id column and its timestamp the
  // converted_date_creation column, here and in the queries below. Attachment, author and
  // parent message are the rows that attachmentId, authorId and parent_message_id name.
  @Override
  public Object getMessagesByStreamId(final long streamId, final int limit, final int offset, Continuation<? super List<MessageWithRelations>> continuation) {
    // Pages newest first: with limit 20 and offset 40, the rows ranked 41st to 60th by
    // converted_date_creation come back. SQLite treats a negative limit as no limit, so limit -1
    // returns every row after the offset.
    final String _sql = "SELECT * FROM ChatMessage WHERE chat_group_id = ? ORDER BY converted_date_creation DESC LIMIT ? OFFSET ?";
    // Takes a pooled query object sized for three arguments; it must be released exactly once,
    // which the inner finally does after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, streamId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The true flag tells CoroutinesRoom the work is transactional; the callable itself opens and
    // closes the transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<MessageWithRelations>>() {
      @Override
      public List<MessageWithRelations> call() throws Exception {
        // The main query and the three relation lookups run in one transaction, so they read the
        // same state of the database; without it, a write landing between them could add or remove
        // related rows after the messages were read.
        __db.beginTransaction();
        try {
          // The cursor is walked twice, once to collect keys and once to build results, so it
          // stays open until both passes finish and is closed in the inner finally.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Columns are looked up by name, so the order in which SELECT * returns them does not
            // matter; a missing column throws IllegalArgumentException here rather than letting
            // the code read the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_group_id");
            final int _cursorIndexOfDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreation");
            final int _cursorIndexOfModifiedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDateString");
            final int _cursorIndexOfConvertedDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "converted_date_creation");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTitle");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfDeviceTimestampLong = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTimestampLong");
            final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
            final int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceId");
            final int _cursorIndexOfActual_dt = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_dt");
            final int _cursorIndexOfDeviceTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTimestamp");
            final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
            final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
            final int _cursorIndexOfParent_message_id = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_message_id");
            final int _cursorIndexOfConvertedCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedCreationDate");
            final int _cursorIndexOfParent_messages_ids = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_messages_ids");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            // Keys map to null until the fetch helpers fill them in; using a map also collapses
            // duplicates, so ten messages by one author add a single author key and one lookup
            // row.
            final ArrayMap<String, ChatAttachment> _collectionAttachment = new ArrayMap<String, ChatAttachment>();
            final ArrayMap<String, User> _collectionAuthor = new ArrayMap<String, User>();
            final ArrayMap<String, ChatMessage> _collectionParentMessage = new ArrayMap<String, ChatMessage>();
            // First pass only collects non-null keys; a message with no attachment, author or
            // parent adds nothing for that relation and later gets null for it.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfAttachmentId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfAttachmentId);
                _collectionAttachment.put(_tmpKey, null);
              }
              if (!_cursor.isNull(_cursorIndexOfAuthorId)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfAuthorId);
                _collectionAuthor.put(_tmpKey_1, null);
              }
              if (!_cursor.isNull(_cursorIndexOfParent_message_id)) {
                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfParent_message_id);
                _collectionParentMessage.put(_tmpKey_2, null);
              }
            }
            // Rewinds to before the first row so the build loop's moveToNext starts again at row
            // one; without it the second loop would find no rows and return an empty list.
            _cursor.moveToPosition(-1);
            // Each helper replaces the null values with loaded objects, and keys with no matching
            // row keep null. The three calls fill separate maps, so their order does not matter.
            __fetchRelationshipChatAttachmentAscoGaltefenAlsmaDataModelsChatChatAttachment(_collectionAttachment);
            __fetchRelationshipUserAscoGaltefenAlsmaDataModelsUser(_collectionAuthor);
            __fetchRelationshipChatMessageAscoGaltefenAlsmaDataModelsChatChatMessage(_collectionParentMessage);
            // Presized to the row count, which is exactly the number of items the loop adds.
            final List<MessageWithRelations> _result = new ArrayList<MessageWithRelations>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final MessageWithRelations _item;
              final ChatMessage _tmpMessage_1;
              // A message object is built unless every one of its 23 columns is NULL. A row that
              // is NULL throughout gets a null message, and since its key columns are NULL too,
              // its attachment, author and parent are also null.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfDateCreation) && _cursor.isNull(_cursorIndexOfModifiedDateString) && _cursor.isNull(_cursorIndexOfConvertedDateCreation) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfGroupTitle) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfIsRead) && _cursor.isNull(_cursorIndexOfUnreadCount) && _cursor.isNull(_cursorIndexOfGuid) && _cursor.isNull(_cursorIndexOfDeviceTimestampLong) && _cursor.isNull(_cursorIndexOfDepth) && _cursor.isNull(_cursorIndexOfSequenceId) && _cursor.isNull(_cursorIndexOfActual_dt) && _cursor.isNull(_cursorIndexOfDeviceTimestamp) && _cursor.isNull(_cursorIndexOfAttachmentId) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfParent_message_id) && _cursor.isNull(_cursorIndexOfConvertedCreationDate) && _cursor.isNull(_cursorIndexOfParent_messages_ids) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfFileId))) {
                final long _tmpId;
                // id and chat_group_id use getLong with no null check; for a NULL value the result
                // depends on the Cursor implementation, and SQLite cursors give 0.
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
                // The stored long, or null for a NULL column, goes through longToDate, and its
                // result becomes the message's converted date.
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
                // Any non-zero stored value reads as true, so a row with is_read = 2 is treated as
                // read here, which agrees with the unread queries that select only is_read = 0.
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
                // The constructor takes the first fifteen columns in table order; the remaining
                // eight are applied through setters after construction, so a new column must go
                // either into this call or into the setter block below.
                _tmpMessage_1 = new ChatMessage(_tmpId,_tmpGroupId,_tmpDateCreation,_tmpModifiedDateString,_tmpConvertedDateCreation,_tmpModifiedDate,_tmpGroupTitle,_tmpMessage,_tmpIsRead,_tmpUnreadCount,_tmpGuid,_tmpDeviceTimestampLong,_tmpDepth,_tmpSequenceId,_tmpActual_dt);
                final Long _tmpDeviceTimestamp;
                if (_cursor.isNull(_cursorIndexOfDeviceTimestamp)) {
                  _tmpDeviceTimestamp = null;
                } else {
                  _tmpDeviceTimestamp = _cursor.getLong(_cursorIndexOfDeviceTimestamp);
                }
                _tmpMessage_1.setDeviceTimestamp(_tmpDeviceTimestamp);
                final String _tmpAttachmentId;
                if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
                  _tmpAttachmentId = null;
                } else {
                  _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
                }
                _tmpMessage_1.setAttachmentId(_tmpAttachmentId);
                final String _tmpAuthorId;
                if (_cursor.isNull(_cursorIndexOfAuthorId)) {
                  _tmpAuthorId = null;
                } else {
                  _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
                }
                _tmpMessage_1.setAuthorId(_tmpAuthorId);
                final String _tmpParent_message_id;
                if (_cursor.isNull(_cursorIndexOfParent_message_id)) {
                  _tmpParent_message_id = null;
                } else {
                  _tmpParent_message_id = _cursor.getString(_cursorIndexOfParent_message_id);
                }
                _tmpMessage_1.setParent_message_id(_tmpParent_message_id);
                final String _tmpConvertedCreationDate;
                if (_cursor.isNull(_cursorIndexOfConvertedCreationDate)) {
                  _tmpConvertedCreationDate = null;
                } else {
                  _tmpConvertedCreationDate = _cursor.getString(_cursorIndexOfConvertedCreationDate);
                }
                _tmpMessage_1.setConvertedCreationDate(_tmpConvertedCreationDate);
                final List<String> _tmpParent_messages_ids;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfParent_messages_ids)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfParent_messages_ids);
                }
                // The text column, NULL included, is handed to jsonArrayToStringList, and the list
                // it returns is set on the message as is.
                _tmpParent_messages_ids = __typeConverter.jsonArrayToStringList(_tmp_3);
                _tmpMessage_1.setParent_messages_ids(_tmpParent_messages_ids);
                final boolean _tmpIsDeleted;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_4 != 0;
                _tmpMessage_1.setDeleted(_tmpIsDeleted);
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                  _tmpFileId = null;
                } else {
                  _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                _tmpMessage_1.setFileId(_tmpFileId);
              } else {
                _tmpMessage_1 = null;
              }
              // Relations are resolved from the maps using the same key columns read in the first
              // pass; a key absent from the related table maps to null, so the result carries a
              // null attachment, author or parent rather than failing.
              ChatAttachment _tmpAttachment = null;
              if (!_cursor.isNull(_cursorIndexOfAttachmentId)) {
                final String _tmpKey_3 = _cursor.getString(_cursorIndexOfAttachmentId);
                _tmpAttachment = _collectionAttachment.get(_tmpKey_3);
              }
              User _tmpAuthor = null;
              if (!_cursor.isNull(_cursorIndexOfAuthorId)) {
                final String _tmpKey_4 = _cursor.getString(_cursorIndexOfAuthorId);
                _tmpAuthor = _collectionAuthor.get(_tmpKey_4);
              }
              ChatMessage _tmpParentMessage = null;
              if (!_cursor.isNull(_cursorIndexOfParent_message_id)) {
                final String _tmpKey_5 = _cursor.getString(_cursorIndexOfParent_message_id);
                _tmpParentMessage = _collectionParentMessage.get(_tmpKey_5);
              }
              // Arguments follow the MessageWithRelations constructor order: message, attachment,
              // author, parent.
              _item = new MessageWithRelations(_tmpMessage_1,_tmpAttachment,_tmpAuthor,_tmpParentMessage);
              _result.add(_item);
            }
            // Marks the transaction for commit; if anything above throws, this line is skipped and
            // endTransaction rolls back instead.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Cursor and pooled query are freed even when mapping throws; once released, the query
            // object belongs to Room's pool and must not be touched again.
            _cursor.close();
            _statement.release();
          }
        } finally {
          // Runs after the inner finally has closed the cursor, so the transaction ends only once
          // the cursor is no longer in use.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Finds one message by fileId with LIKE, so % and _ in the argument act as wildcards and ASCII
  // letters match regardless of case. With several matches, LIMIT 1 returns whichever row SQLite
  // reads first; with none, the result is null.
  @Override
  public Object getMessageByFileId(final String fileId, Continuation<? super MessageWithRelations> continuation) {
    final String _sql = "SELECT * FROM ChatMessage WHERE fileId like ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null fileId binds NULL; LIKE NULL is never true, so the call returns null.
    if (fileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs without a transaction: the false flag and the absence of beginTransaction mean the
    // three relation lookups are separate queries from the main one.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageWithRelations>() {
      @Override
      public MessageWithRelations call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_group_id");
          final int _cursorIndexOfDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreation");
          final int _cursorIndexOfModifiedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDateString");
          final int _cursorIndexOfConvertedDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "converted_date_creation");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
          final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTitle");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfDeviceTimestampLong = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTimestampLong");
          final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
          final int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceId");
          final int _cursorIndexOfActual_dt = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_dt");
          final int _cursorIndexOfDeviceTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTimestamp");
          final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfParent_message_id = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_message_id");
          final int _cursorIndexOfConvertedCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedCreationDate");
          final int _cursorIndexOfParent_messages_ids = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_messages_ids");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
          final ArrayMap<String, ChatAttachment> _collectionAttachment = new ArrayMap<String, ChatAttachment>();
          final ArrayMap<String, User> _collectionAuthor = new ArrayMap<String, User>();
          final ArrayMap<String, ChatMessage> _collectionParentMessage = new ArrayMap<String, ChatMessage>();
          // LIMIT 1 lets this loop see at most one row, so each map holds at most one key.
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfAttachmentId)) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfAttachmentId);
              _collectionAttachment.put(_tmpKey, null);
            }
            if (!_cursor.isNull(_cursorIndexOfAuthorId)) {
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfAuthorId);
              _collectionAuthor.put(_tmpKey_1, null);
            }
            if (!_cursor.isNull(_cursorIndexOfParent_message_id)) {
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfParent_message_id);
              _collectionParentMessage.put(_tmpKey_2, null);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipChatAttachmentAscoGaltefenAlsmaDataModelsChatChatAttachment(_collectionAttachment);
          __fetchRelationshipUserAscoGaltefenAlsmaDataModelsUser(_collectionAuthor);
          __fetchRelationshipChatMessageAscoGaltefenAlsmaDataModelsChatChatMessage(_collectionParentMessage);
          final MessageWithRelations _result;
          // An empty cursor skips straight to a null result instead of a MessageWithRelations with
          // all-null parts.
          if(_cursor.moveToFirst()) {
            final ChatMessage _tmpMessage_1;
            // Same all-columns-NULL guard as the list readers, applied to the single row.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfDateCreation) && _cursor.isNull(_cursorIndexOfModifiedDateString) && _cursor.isNull(_cursorIndexOfConvertedDateCreation) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfGroupTitle) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfIsRead) && _cursor.isNull(_cursorIndexOfUnreadCount) && _cursor.isNull(_cursorIndexOfGuid) && _cursor.isNull(_cursorIndexOfDeviceTimestampLong) && _cursor.isNull(_cursorIndexOfDepth) && _cursor.isNull(_cursorIndexOfSequenceId) && _cursor.isNull(_cursorIndexOfActual_dt) && _cursor.isNull(_cursorIndexOfDeviceTimestamp) && _cursor.isNull(_cursorIndexOfAttachmentId) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfParent_message_id) && _cursor.isNull(_cursorIndexOfConvertedCreationDate) && _cursor.isNull(_cursorIndexOfParent_messages_ids) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfFileId))) {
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
              // Constructor takes the first fifteen columns; the eight later ones are set below,
              // exactly as in the list readers.
              _tmpMessage_1 = new ChatMessage(_tmpId,_tmpGroupId,_tmpDateCreation,_tmpModifiedDateString,_tmpConvertedDateCreation,_tmpModifiedDate,_tmpGroupTitle,_tmpMessage,_tmpIsRead,_tmpUnreadCount,_tmpGuid,_tmpDeviceTimestampLong,_tmpDepth,_tmpSequenceId,_tmpActual_dt);
              final Long _tmpDeviceTimestamp;
              if (_cursor.isNull(_cursorIndexOfDeviceTimestamp)) {
                _tmpDeviceTimestamp = null;
              } else {
                _tmpDeviceTimestamp = _cursor.getLong(_cursorIndexOfDeviceTimestamp);
              }
              _tmpMessage_1.setDeviceTimestamp(_tmpDeviceTimestamp);
              final String _tmpAttachmentId;
              if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
                _tmpAttachmentId = null;
              } else {
                _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
              }
              _tmpMessage_1.setAttachmentId(_tmpAttachmentId);
              final String _tmpAuthorId;
              if (_cursor.isNull(_cursorIndexOfAuthorId)) {
                _tmpAuthorId = null;
              } else {
                _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
              }
              _tmpMessage_1.setAuthorId(_tmpAuthorId);
              final String _tmpParent_message_id;
              if (_cursor.isNull(_cursorIndexOfParent_message_id)) {
                _tmpParent_message_id = null;
              } else {
                _tmpParent_message_id = _cursor.getString(_cursorIndexOfParent_message_id);
              }
              _tmpMessage_1.setParent_message_id(_tmpParent_message_id);
              final String _tmpConvertedCreationDate;
              if (_cursor.isNull(_cursorIndexOfConvertedCreationDate)) {
                _tmpConvertedCreationDate = null;
              } else {
                _tmpConvertedCreationDate = _cursor.getString(_cursorIndexOfConvertedCreationDate);
              }
              _tmpMessage_1.setConvertedCreationDate(_tmpConvertedCreationDate);
              final List<String> _tmpParent_messages_ids;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfParent_messages_ids)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfParent_messages_ids);
              }
              _tmpParent_messages_ids = __typeConverter.jsonArrayToStringList(_tmp_3);
              _tmpMessage_1.setParent_messages_ids(_tmpParent_messages_ids);
              final boolean _tmpIsDeleted;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_4 != 0;
              _tmpMessage_1.setDeleted(_tmpIsDeleted);
              final String _tmpFileId;
              if (_cursor.isNull(_cursorIndexOfFileId)) {
                _tmpFileId = null;
              } else {
                _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
              }
              _tmpMessage_1.setFileId(_tmpFileId);
            } else {
              _tmpMessage_1 = null;
            }
            // The single row's key columns are read a second time to pick its entries out of the
            // filled maps.
            ChatAttachment _tmpAttachment = null;
            if (!_cursor.isNull(_cursorIndexOfAttachmentId)) {
              final String _tmpKey_3 = _cursor.getString(_cursorIndexOfAttachmentId);
              _tmpAttachment = _collectionAttachment.get(_tmpKey_3);
            }
            User _tmpAuthor = null;
            if (!_cursor.isNull(_cursorIndexOfAuthorId)) {
              final String _tmpKey_4 = _cursor.getString(_cursorIndexOfAuthorId);
              _tmpAuthor = _collectionAuthor.get(_tmpKey_4);
            }
            ChatMessage _tmpParentMessage = null;
            if (!_cursor.isNull(_cursorIndexOfParent_message_id)) {
              final String _tmpKey_5 = _cursor.getString(_cursorIndexOfParent_message_id);
              _tmpParentMessage = _collectionParentMessage.get(_tmpKey_5);
            }
            // The result holds the single message with whatever relations were found, each
            // possibly null.
            _result = new MessageWithRelations(_tmpMessage_1,_tmpAttachment,_tmpAuthor,_tmpParentMessage);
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

  // Returns bare ChatMessage rows of one group with no relations attached and no ORDER BY, so list
  // order is whatever SQLite yields; a single query needs no transaction.
  @Override
  public Object getMessagesRawByStreamId(final long streamId, Continuation<? super List<ChatMessage>> continuation) {
    final String _sql = "SELECT * FROM ChatMessage WHERE chat_group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, streamId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag matches the absence of beginTransaction in this callable.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChatMessage>>() {
      @Override
      public List<ChatMessage> call() throws Exception {
        // One pass over the cursor is enough because no relation keys are collected.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_group_id");
          final int _cursorIndexOfDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreation");
          final int _cursorIndexOfModifiedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDateString");
          final int _cursorIndexOfConvertedDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "converted_date_creation");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
          final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTitle");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfDeviceTimestampLong = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTimestampLong");
          final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
          final int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceId");
          final int _cursorIndexOfActual_dt = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_dt");
          final int _cursorIndexOfDeviceTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTimestamp");
          final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfParent_message_id = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_message_id");
          final int _cursorIndexOfConvertedCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedCreationDate");
          final int _cursorIndexOfParent_messages_ids = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_messages_ids");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
          // Unlike the relation readers, there is no all-NULL check here: every row becomes a
          // ChatMessage.
          final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatMessage _item;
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
            // Rows are mapped with the same constructor and setter split as elsewhere, including
            // getLong on id and chat_group_id without a null check.
            _item = new ChatMessage(_tmpId,_tmpGroupId,_tmpDateCreation,_tmpModifiedDateString,_tmpConvertedDateCreation,_tmpModifiedDate,_tmpGroupTitle,_tmpMessage,_tmpIsRead,_tmpUnreadCount,_tmpGuid,_tmpDeviceTimestampLong,_tmpDepth,_tmpSequenceId,_tmpActual_dt);
            final Long _tmpDeviceTimestamp;
            if (_cursor.isNull(_cursorIndexOfDeviceTimestamp)) {
              _tmpDeviceTimestamp = null;
            } else {
              _tmpDeviceTimestamp = _cursor.getLong(_cursorIndexOfDeviceTimestamp);
            }
            _item.setDeviceTimestamp(_tmpDeviceTimestamp);
            final String _tmpAttachmentId;
            if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
              _tmpAttachmentId = null;
            } else {
              _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
            }
            _item.setAttachmentId(_tmpAttachmentId);
            final String _tmpAuthorId;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthorId = null;
            } else {
              _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            }
            _item.setAuthorId(_tmpAuthorId);
            final String _tmpParent_message_id;
            if (_cursor.isNull(_cursorIndexOfParent_message_id)) {
              _tmpParent_message_id = null;
            } else {
              _tmpParent_message_id = _cursor.getString(_cursorIndexOfParent_message_id);
            }
            _item.setParent_message_id(_tmpParent_message_id);
            final String _tmpConvertedCreationDate;
            if (_cursor.isNull(_cursorIndexOfConvertedCreationDate)) {
              _tmpConvertedCreationDate = null;
            } else {
              _tmpConvertedCreationDate = _cursor.getString(_cursorIndexOfConvertedCreationDate);
            }
            _item.setConvertedCreationDate(_tmpConvertedCreationDate);
            final List<String> _tmpParent_messages_ids;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfParent_messages_ids)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfParent_messages_ids);
            }
            // parent_messages_ids is restored through jsonArrayToStringList as in every other
            // reader.
            _tmpParent_messages_ids = __typeConverter.jsonArrayToStringList(_tmp_3);
            _item.setParent_messages_ids(_tmpParent_messages_ids);
            final boolean _tmpIsDeleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_4 != 0;
            _item.setDeleted(_tmpIsDeleted);
            final String _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            _item.setFileId(_tmpFileId);
            _result.add(_item);
          }
          // An unknown streamId yields an empty list, not null.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Same two-pass reading as getMessagesByStreamId without LIMIT or OFFSET: every message of the
  // group, newest first by converted_date_creation, each with its relations.
  @Override
  public Object getAllMessagesByStreamId(final long streamId, Continuation<? super List<MessageWithRelations>> continuation) {
    final String _sql = "SELECT * FROM ChatMessage WHERE chat_group_id = ? ORDER BY converted_date_creation DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, streamId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<MessageWithRelations>>() {
      @Override
      public List<MessageWithRelations> call() throws Exception {
        // Wraps the group query and the relation lookups so they all read one state of the
        // database.
        __db.beginTransaction();
        try {
          // The cursor stays open across both passes and is closed in the inner finally.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_group_id");
            final int _cursorIndexOfDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreation");
            final int _cursorIndexOfModifiedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDateString");
            final int _cursorIndexOfConvertedDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "converted_date_creation");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTitle");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfDeviceTimestampLong = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTimestampLong");
            final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
            final int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceId");
            final int _cursorIndexOfActual_dt = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_dt");
            final int _cursorIndexOfDeviceTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTimestamp");
            final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
            final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
            final int _cursorIndexOfParent_message_id = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_message_id");
            final int _cursorIndexOfConvertedCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedCreationDate");
            final int _cursorIndexOfParent_messages_ids = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_messages_ids");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            final ArrayMap<String, ChatAttachment> _collectionAttachment = new ArrayMap<String, ChatAttachment>();
            final ArrayMap<String, User> _collectionAuthor = new ArrayMap<String, User>();
            final ArrayMap<String, ChatMessage> _collectionParentMessage = new ArrayMap<String, ChatMessage>();
            // Collects distinct attachment, author and parent keys across the whole group; the
            // helpers batch them if there are more than the bind limit.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfAttachmentId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfAttachmentId);
                _collectionAttachment.put(_tmpKey, null);
              }
              if (!_cursor.isNull(_cursorIndexOfAuthorId)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfAuthorId);
                _collectionAuthor.put(_tmpKey_1, null);
              }
              if (!_cursor.isNull(_cursorIndexOfParent_message_id)) {
                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfParent_message_id);
                _collectionParentMessage.put(_tmpKey_2, null);
              }
            }
            // Without this rewind the build loop would start past the last row and produce
            // nothing.
            _cursor.moveToPosition(-1);
            __fetchRelationshipChatAttachmentAscoGaltefenAlsmaDataModelsChatChatAttachment(_collectionAttachment);
            __fetchRelationshipUserAscoGaltefenAlsmaDataModelsUser(_collectionAuthor);
            __fetchRelationshipChatMessageAscoGaltefenAlsmaDataModelsChatChatMessage(_collectionParentMessage);
            // Sized to the cursor's row count, the exact number of results.
            final List<MessageWithRelations> _result = new ArrayList<MessageWithRelations>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final MessageWithRelations _item;
              final ChatMessage _tmpMessage_1;
              // Rows that are NULL in every column produce a null message but are still added to
              // the list.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfDateCreation) && _cursor.isNull(_cursorIndexOfModifiedDateString) && _cursor.isNull(_cursorIndexOfConvertedDateCreation) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfGroupTitle) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfIsRead) && _cursor.isNull(_cursorIndexOfUnreadCount) && _cursor.isNull(_cursorIndexOfGuid) && _cursor.isNull(_cursorIndexOfDeviceTimestampLong) && _cursor.isNull(_cursorIndexOfDepth) && _cursor.isNull(_cursorIndexOfSequenceId) && _cursor.isNull(_cursorIndexOfActual_dt) && _cursor.isNull(_cursorIndexOfDeviceTimestamp) && _cursor.isNull(_cursorIndexOfAttachmentId) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfParent_message_id) && _cursor.isNull(_cursorIndexOfConvertedCreationDate) && _cursor.isNull(_cursorIndexOfParent_messages_ids) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfFileId))) {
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
                // The fifteen constructor columns come first; deviceTimestamp through fileId
                // follow as setters.
                _tmpMessage_1 = new ChatMessage(_tmpId,_tmpGroupId,_tmpDateCreation,_tmpModifiedDateString,_tmpConvertedDateCreation,_tmpModifiedDate,_tmpGroupTitle,_tmpMessage,_tmpIsRead,_tmpUnreadCount,_tmpGuid,_tmpDeviceTimestampLong,_tmpDepth,_tmpSequenceId,_tmpActual_dt);
                final Long _tmpDeviceTimestamp;
                if (_cursor.isNull(_cursorIndexOfDeviceTimestamp)) {
                  _tmpDeviceTimestamp = null;
                } else {
                  _tmpDeviceTimestamp = _cursor.getLong(_cursorIndexOfDeviceTimestamp);
                }
                _tmpMessage_1.setDeviceTimestamp(_tmpDeviceTimestamp);
                final String _tmpAttachmentId;
                if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
                  _tmpAttachmentId = null;
                } else {
                  _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
                }
                _tmpMessage_1.setAttachmentId(_tmpAttachmentId);
                final String _tmpAuthorId;
                if (_cursor.isNull(_cursorIndexOfAuthorId)) {
                  _tmpAuthorId = null;
                } else {
                  _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
                }
                _tmpMessage_1.setAuthorId(_tmpAuthorId);
                final String _tmpParent_message_id;
                if (_cursor.isNull(_cursorIndexOfParent_message_id)) {
                  _tmpParent_message_id = null;
                } else {
                  _tmpParent_message_id = _cursor.getString(_cursorIndexOfParent_message_id);
                }
                _tmpMessage_1.setParent_message_id(_tmpParent_message_id);
                final String _tmpConvertedCreationDate;
                if (_cursor.isNull(_cursorIndexOfConvertedCreationDate)) {
                  _tmpConvertedCreationDate = null;
                } else {
                  _tmpConvertedCreationDate = _cursor.getString(_cursorIndexOfConvertedCreationDate);
                }
                _tmpMessage_1.setConvertedCreationDate(_tmpConvertedCreationDate);
                final List<String> _tmpParent_messages_ids;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfParent_messages_ids)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfParent_messages_ids);
                }
                _tmpParent_messages_ids = __typeConverter.jsonArrayToStringList(_tmp_3);
                _tmpMessage_1.setParent_messages_ids(_tmpParent_messages_ids);
                final boolean _tmpIsDeleted;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_4 != 0;
                _tmpMessage_1.setDeleted(_tmpIsDeleted);
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                  _tmpFileId = null;
                } else {
                  _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                _tmpMessage_1.setFileId(_tmpFileId);
              } else {
                _tmpMessage_1 = null;
              }
              // Relations are taken from the maps filled before the second pass; missing rows give
              // null.
              ChatAttachment _tmpAttachment = null;
              if (!_cursor.isNull(_cursorIndexOfAttachmentId)) {
                final String _tmpKey_3 = _cursor.getString(_cursorIndexOfAttachmentId);
                _tmpAttachment = _collectionAttachment.get(_tmpKey_3);
              }
              User _tmpAuthor = null;
              if (!_cursor.isNull(_cursorIndexOfAuthorId)) {
                final String _tmpKey_4 = _cursor.getString(_cursorIndexOfAuthorId);
                _tmpAuthor = _collectionAuthor.get(_tmpKey_4);
              }
              ChatMessage _tmpParentMessage = null;
              if (!_cursor.isNull(_cursorIndexOfParent_message_id)) {
                final String _tmpKey_5 = _cursor.getString(_cursorIndexOfParent_message_id);
                _tmpParentMessage = _collectionParentMessage.get(_tmpKey_5);
              }
              _item = new MessageWithRelations(_tmpMessage_1,_tmpAttachment,_tmpAuthor,_tmpParentMessage);
              _result.add(_item);
            }
            // Commit mark; skipped on any exception so endTransaction rolls back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          // Closes the transaction in every case, after the cursor has been closed.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Loads every message in the table across all groups, in no set order, with relations resolved;
  // the relation helpers split large key sets into batches, so large tables do not exceed the
  // bind-parameter limit.
  @Override
  public Object getAllMessages(Continuation<? super List<MessageWithRelations>> continuation) {
    final String _sql = "SELECT * FROM ChatMessage";
    // Zero arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<MessageWithRelations>>() {
      @Override
      public List<MessageWithRelations> call() throws Exception {
        // Keeps the full-table read and its relation lookups consistent with each other.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_group_id");
            final int _cursorIndexOfDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreation");
            final int _cursorIndexOfModifiedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDateString");
            final int _cursorIndexOfConvertedDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "converted_date_creation");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTitle");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfDeviceTimestampLong = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTimestampLong");
            final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
            final int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceId");
            final int _cursorIndexOfActual_dt = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_dt");
            final int _cursorIndexOfDeviceTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTimestamp");
            final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
            final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
            final int _cursorIndexOfParent_message_id = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_message_id");
            final int _cursorIndexOfConvertedCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedCreationDate");
            final int _cursorIndexOfParent_messages_ids = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_messages_ids");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            final ArrayMap<String, ChatAttachment> _collectionAttachment = new ArrayMap<String, ChatAttachment>();
            final ArrayMap<String, User> _collectionAuthor = new ArrayMap<String, User>();
            final ArrayMap<String, ChatMessage> _collectionParentMessage = new ArrayMap<String, ChatMessage>();
            // Every distinct key in the whole table ends up in these maps, so memory grows with
            // the number of distinct attachments, authors and parents.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfAttachmentId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfAttachmentId);
                _collectionAttachment.put(_tmpKey, null);
              }
              if (!_cursor.isNull(_cursorIndexOfAuthorId)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfAuthorId);
                _collectionAuthor.put(_tmpKey_1, null);
              }
              if (!_cursor.isNull(_cursorIndexOfParent_message_id)) {
                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfParent_message_id);
                _collectionParentMessage.put(_tmpKey_2, null);
              }
            }
            // Rewind before the build pass, exactly as in the group readers.
            _cursor.moveToPosition(-1);
            __fetchRelationshipChatAttachmentAscoGaltefenAlsmaDataModelsChatChatAttachment(_collectionAttachment);
            __fetchRelationshipUserAscoGaltefenAlsmaDataModelsUser(_collectionAuthor);
            __fetchRelationshipChatMessageAscoGaltefenAlsmaDataModelsChatChatMessage(_collectionParentMessage);
            final List<MessageWithRelations> _result = new ArrayList<MessageWithRelations>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final MessageWithRelations _item;
              final ChatMessage _tmpMessage_1;
              // Same all-NULL check; only a row NULL in every column yields a null message.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfDateCreation) && _cursor.isNull(_cursorIndexOfModifiedDateString) && _cursor.isNull(_cursorIndexOfConvertedDateCreation) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfGroupTitle) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfIsRead) && _cursor.isNull(_cursorIndexOfUnreadCount) && _cursor.isNull(_cursorIndexOfGuid) && _cursor.isNull(_cursorIndexOfDeviceTimestampLong) && _cursor.isNull(_cursorIndexOfDepth) && _cursor.isNull(_cursorIndexOfSequenceId) && _cursor.isNull(_cursorIndexOfActual_dt) && _cursor.isNull(_cursorIndexOfDeviceTimestamp) && _cursor.isNull(_cursorIndexOfAttachmentId) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfParent_message_id) && _cursor.isNull(_cursorIndexOfConvertedCreationDate) && _cursor.isNull(_cursorIndexOfParent_messages_ids) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfFileId))) {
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
                // Row mapping matches the other relation readers.
                _tmpMessage_1 = new ChatMessage(_tmpId,_tmpGroupId,_tmpDateCreation,_tmpModifiedDateString,_tmpConvertedDateCreation,_tmpModifiedDate,_tmpGroupTitle,_tmpMessage,_tmpIsRead,_tmpUnreadCount,_tmpGuid,_tmpDeviceTimestampLong,_tmpDepth,_tmpSequenceId,_tmpActual_dt);
                final Long _tmpDeviceTimestamp;
                if (_cursor.isNull(_cursorIndexOfDeviceTimestamp)) {
                  _tmpDeviceTimestamp = null;
                } else {
                  _tmpDeviceTimestamp = _cursor.getLong(_cursorIndexOfDeviceTimestamp);
                }
                _tmpMessage_1.setDeviceTimestamp(_tmpDeviceTimestamp);
                final String _tmpAttachmentId;
                if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
                  _tmpAttachmentId = null;
                } else {
                  _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
                }
                _tmpMessage_1.setAttachmentId(_tmpAttachmentId);
                final String _tmpAuthorId;
                if (_cursor.isNull(_cursorIndexOfAuthorId)) {
                  _tmpAuthorId = null;
                } else {
                  _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
                }
                _tmpMessage_1.setAuthorId(_tmpAuthorId);
                final String _tmpParent_message_id;
                if (_cursor.isNull(_cursorIndexOfParent_message_id)) {
                  _tmpParent_message_id = null;
                } else {
                  _tmpParent_message_id = _cursor.getString(_cursorIndexOfParent_message_id);
                }
                _tmpMessage_1.setParent_message_id(_tmpParent_message_id);
                final String _tmpConvertedCreationDate;
                if (_cursor.isNull(_cursorIndexOfConvertedCreationDate)) {
                  _tmpConvertedCreationDate = null;
                } else {
                  _tmpConvertedCreationDate = _cursor.getString(_cursorIndexOfConvertedCreationDate);
                }
                _tmpMessage_1.setConvertedCreationDate(_tmpConvertedCreationDate);
                final List<String> _tmpParent_messages_ids;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfParent_messages_ids)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfParent_messages_ids);
                }
                _tmpParent_messages_ids = __typeConverter.jsonArrayToStringList(_tmp_3);
                _tmpMessage_1.setParent_messages_ids(_tmpParent_messages_ids);
                final boolean _tmpIsDeleted;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_4 != 0;
                _tmpMessage_1.setDeleted(_tmpIsDeleted);
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                  _tmpFileId = null;
                } else {
                  _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                _tmpMessage_1.setFileId(_tmpFileId);
              } else {
                _tmpMessage_1 = null;
              }
              // A message whose attachment, author or parent row is missing still appears, with
              // that field null.
              ChatAttachment _tmpAttachment = null;
              if (!_cursor.isNull(_cursorIndexOfAttachmentId)) {
                final String _tmpKey_3 = _cursor.getString(_cursorIndexOfAttachmentId);
                _tmpAttachment = _collectionAttachment.get(_tmpKey_3);
              }
              User _tmpAuthor = null;
              if (!_cursor.isNull(_cursorIndexOfAuthorId)) {
                final String _tmpKey_4 = _cursor.getString(_cursorIndexOfAuthorId);
                _tmpAuthor = _collectionAuthor.get(_tmpKey_4);
              }
              ChatMessage _tmpParentMessage = null;
              if (!_cursor.isNull(_cursorIndexOfParent_message_id)) {
                final String _tmpKey_5 = _cursor.getString(_cursorIndexOfParent_message_id);
                _tmpParentMessage = _collectionParentMessage.get(_tmpKey_5);
              }
              _item = new MessageWithRelations(_tmpMessage_1,_tmpAttachment,_tmpAuthor,_tmpParentMessage);
              _result.add(_item);
            }
            // Marks success; endTransaction below then commits.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking twin of getAllMessages: it runs on the calling thread for the whole read and returns
  // the list directly instead of suspending.
  @Override
  public List<MessageWithRelations> getAllMessagesBlocking() {
    final String _sql = "SELECT * FROM ChatMessage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if a coroutine transaction is open that is not bound to this thread, since
    // starting a blocking transaction alongside it could wait on the same database lock.
    __db.assertNotSuspendingTransaction();
    // Opened on the calling thread, so the main query and relation lookups stay consistent, as in
    // the suspending version.
    __db.beginTransaction();
    try {
      // The cursor is walked twice and closed in the inner finally.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_group_id");
        final int _cursorIndexOfDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreation");
        final int _cursorIndexOfModifiedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDateString");
        final int _cursorIndexOfConvertedDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "converted_date_creation");
        final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
        final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTitle");
        final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
        final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
        final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
        final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
        final int _cursorIndexOfDeviceTimestampLong = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTimestampLong");
        final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
        final int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceId");
        final int _cursorIndexOfActual_dt = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_dt");
        final int _cursorIndexOfDeviceTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTimestamp");
        final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
        final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
        final int _cursorIndexOfParent_message_id = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_message_id");
        final int _cursorIndexOfConvertedCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedCreationDate");
        final int _cursorIndexOfParent_messages_ids = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_messages_ids");
        final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
        final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
        final ArrayMap<String, ChatAttachment> _collectionAttachment = new ArrayMap<String, ChatAttachment>();
        final ArrayMap<String, User> _collectionAuthor = new ArrayMap<String, User>();
        final ArrayMap<String, ChatMessage> _collectionParentMessage = new ArrayMap<String, ChatMessage>();
        // First pass gathers distinct relation keys for the whole table.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfAttachmentId)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfAttachmentId);
            _collectionAttachment.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfAuthorId)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfAuthorId);
            _collectionAuthor.put(_tmpKey_1, null);
          }
          if (!_cursor.isNull(_cursorIndexOfParent_message_id)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfParent_message_id);
            _collectionParentMessage.put(_tmpKey_2, null);
          }
        }
        // Rewinds so the build loop sees every row again.
        _cursor.moveToPosition(-1);
        // Batched lookups fill the three maps in place before any result is built.
        __fetchRelationshipChatAttachmentAscoGaltefenAlsmaDataModelsChatChatAttachment(_collectionAttachment);
        __fetchRelationshipUserAscoGaltefenAlsmaDataModelsUser(_collectionAuthor);
        __fetchRelationshipChatMessageAscoGaltefenAlsmaDataModelsChatChatMessage(_collectionParentMessage);
        final List<MessageWithRelations> _result = new ArrayList<MessageWithRelations>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MessageWithRelations _item;
          final ChatMessage _tmpMessage_1;
          // A row NULL in every column becomes a MessageWithRelations with a null message.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfDateCreation) && _cursor.isNull(_cursorIndexOfModifiedDateString) && _cursor.isNull(_cursorIndexOfConvertedDateCreation) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfGroupTitle) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfIsRead) && _cursor.isNull(_cursorIndexOfUnreadCount) && _cursor.isNull(_cursorIndexOfGuid) && _cursor.isNull(_cursorIndexOfDeviceTimestampLong) && _cursor.isNull(_cursorIndexOfDepth) && _cursor.isNull(_cursorIndexOfSequenceId) && _cursor.isNull(_cursorIndexOfActual_dt) && _cursor.isNull(_cursorIndexOfDeviceTimestamp) && _cursor.isNull(_cursorIndexOfAttachmentId) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfParent_message_id) && _cursor.isNull(_cursorIndexOfConvertedCreationDate) && _cursor.isNull(_cursorIndexOfParent_messages_ids) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfFileId))) {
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
            // Constructor for the first fifteen columns, setters for the rest.
            _tmpMessage_1 = new ChatMessage(_tmpId,_tmpGroupId,_tmpDateCreation,_tmpModifiedDateString,_tmpConvertedDateCreation,_tmpModifiedDate,_tmpGroupTitle,_tmpMessage,_tmpIsRead,_tmpUnreadCount,_tmpGuid,_tmpDeviceTimestampLong,_tmpDepth,_tmpSequenceId,_tmpActual_dt);
            final Long _tmpDeviceTimestamp;
            if (_cursor.isNull(_cursorIndexOfDeviceTimestamp)) {
              _tmpDeviceTimestamp = null;
            } else {
              _tmpDeviceTimestamp = _cursor.getLong(_cursorIndexOfDeviceTimestamp);
            }
            _tmpMessage_1.setDeviceTimestamp(_tmpDeviceTimestamp);
            final String _tmpAttachmentId;
            if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
              _tmpAttachmentId = null;
            } else {
              _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
            }
            _tmpMessage_1.setAttachmentId(_tmpAttachmentId);
            final String _tmpAuthorId;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthorId = null;
            } else {
              _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            }
            _tmpMessage_1.setAuthorId(_tmpAuthorId);
            final String _tmpParent_message_id;
            if (_cursor.isNull(_cursorIndexOfParent_message_id)) {
              _tmpParent_message_id = null;
            } else {
              _tmpParent_message_id = _cursor.getString(_cursorIndexOfParent_message_id);
            }
            _tmpMessage_1.setParent_message_id(_tmpParent_message_id);
            final String _tmpConvertedCreationDate;
            if (_cursor.isNull(_cursorIndexOfConvertedCreationDate)) {
              _tmpConvertedCreationDate = null;
            } else {
              _tmpConvertedCreationDate = _cursor.getString(_cursorIndexOfConvertedCreationDate);
            }
            _tmpMessage_1.setConvertedCreationDate(_tmpConvertedCreationDate);
            final List<String> _tmpParent_messages_ids;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfParent_messages_ids)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfParent_messages_ids);
            }
            _tmpParent_messages_ids = __typeConverter.jsonArrayToStringList(_tmp_3);
            _tmpMessage_1.setParent_messages_ids(_tmpParent_messages_ids);
            final boolean _tmpIsDeleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_4 != 0;
            _tmpMessage_1.setDeleted(_tmpIsDeleted);
            final String _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            _tmpMessage_1.setFileId(_tmpFileId);
          } else {
            _tmpMessage_1 = null;
          }
          // Missing related rows resolve to null rather than throwing.
          ChatAttachment _tmpAttachment = null;
          if (!_cursor.isNull(_cursorIndexOfAttachmentId)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfAttachmentId);
            _tmpAttachment = _collectionAttachment.get(_tmpKey_3);
          }
          User _tmpAuthor = null;
          if (!_cursor.isNull(_cursorIndexOfAuthorId)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfAuthorId);
            _tmpAuthor = _collectionAuthor.get(_tmpKey_4);
          }
          ChatMessage _tmpParentMessage = null;
          if (!_cursor.isNull(_cursorIndexOfParent_message_id)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfParent_message_id);
            _tmpParentMessage = _collectionParentMessage.get(_tmpKey_5);
          }
          _item = new MessageWithRelations(_tmpMessage_1,_tmpAttachment,_tmpAuthor,_tmpParentMessage);
          _result.add(_item);
        }
        // Commit mark; an exception above skips it and the transaction rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Frees the cursor and returns the pooled query even when mapping fails.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the blocking transaction on the same thread that began it.
      __db.endTransaction();
    }
  }

  // Blocking single-query read of every ChatMessage row, with no relations and no transaction; the
  // cheapest of the full-table reads.
  @Override
  public List<ChatMessage> getAllMessagesRawBlockingNoJoin() {
    final String _sql = "SELECT * FROM ChatMessage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same coroutine-transaction check as getAllMessagesBlocking, before any query runs.
    __db.assertNotSuspendingTransaction();
    // One pass only, since no relation keys are collected.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_group_id");
      final int _cursorIndexOfDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreation");
      final int _cursorIndexOfModifiedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDateString");
      final int _cursorIndexOfConvertedDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "converted_date_creation");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTitle");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfDeviceTimestampLong = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTimestampLong");
      final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
      final int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceId");
      final int _cursorIndexOfActual_dt = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_dt");
      final int _cursorIndexOfDeviceTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTimestamp");
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
      final int _cursorIndexOfParent_message_id = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_message_id");
      final int _cursorIndexOfConvertedCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedCreationDate");
      final int _cursorIndexOfParent_messages_ids = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_messages_ids");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      // Sized to the row count, so the list never grows while filling.
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      // Every row becomes a ChatMessage; there is no all-NULL check on this path.
      while(_cursor.moveToNext()) {
        final ChatMessage _item;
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
        // id and chat_group_id were read with getLong, which SQLite cursors turn into 0 for NULL.
        _item = new ChatMessage(_tmpId,_tmpGroupId,_tmpDateCreation,_tmpModifiedDateString,_tmpConvertedDateCreation,_tmpModifiedDate,_tmpGroupTitle,_tmpMessage,_tmpIsRead,_tmpUnreadCount,_tmpGuid,_tmpDeviceTimestampLong,_tmpDepth,_tmpSequenceId,_tmpActual_dt);
        final Long _tmpDeviceTimestamp;
        if (_cursor.isNull(_cursorIndexOfDeviceTimestamp)) {
          _tmpDeviceTimestamp = null;
        } else {
          _tmpDeviceTimestamp = _cursor.getLong(_cursorIndexOfDeviceTimestamp);
        }
        _item.setDeviceTimestamp(_tmpDeviceTimestamp);
        final String _tmpAttachmentId;
        if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
          _tmpAttachmentId = null;
        } else {
          _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
        }
        _item.setAttachmentId(_tmpAttachmentId);
        final String _tmpAuthorId;
        if (_cursor.isNull(_cursorIndexOfAuthorId)) {
          _tmpAuthorId = null;
        } else {
          _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
        }
        _item.setAuthorId(_tmpAuthorId);
        final String _tmpParent_message_id;
        if (_cursor.isNull(_cursorIndexOfParent_message_id)) {
          _tmpParent_message_id = null;
        } else {
          _tmpParent_message_id = _cursor.getString(_cursorIndexOfParent_message_id);
        }
        _item.setParent_message_id(_tmpParent_message_id);
        final String _tmpConvertedCreationDate;
        if (_cursor.isNull(_cursorIndexOfConvertedCreationDate)) {
          _tmpConvertedCreationDate = null;
        } else {
          _tmpConvertedCreationDate = _cursor.getString(_cursorIndexOfConvertedCreationDate);
        }
        _item.setConvertedCreationDate(_tmpConvertedCreationDate);
        final List<String> _tmpParent_messages_ids;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfParent_messages_ids)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfParent_messages_ids);
        }
        // The list column is converted back exactly as the other readers do it.
        _tmpParent_messages_ids = __typeConverter.jsonArrayToStringList(_tmp_3);
        _item.setParent_messages_ids(_tmpParent_messages_ids);
        final boolean _tmpIsDeleted;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_4 != 0;
        _item.setDeleted(_tmpIsDeleted);
        final String _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        }
        _item.setFileId(_tmpFileId);
        _result.add(_item);
      }
      // An empty table gives an empty list.
      return _result;
    } finally {
      // Closed and released even if a converter throws while mapping.
      _cursor.close();
      _statement.release();
    }
  }

  // Upserts one message inside a transaction; a conflicting row is replaced as set by the
  // insertion adapter's INSERT OR REPLACE.
  @Override
  public Object saveMessage(final ChatMessage message, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds all 23 columns of the message and executes the shared insert statement.
          __insertionAdapterOfChatMessage.insert(message);
          // Without this mark endTransaction would roll the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Upserts the whole list in one transaction, so if any insert throws, none of the list is kept;
  // an empty list commits an empty transaction.
  @Override
  public Object saveMessages(final List<ChatMessage> messages, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter runs the same compiled insert once per element.
          __insertionAdapterOfChatMessage.insert(messages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes by the message's guid; a message absent from the table, or one with a null guid,
  // deletes nothing and does not throw.
  @Override
  public Object deleteMessage(final ChatMessage message, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the guid and runs the DELETE once.
          __deletionAdapterOfChatMessage.handle(message);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // handleMultiple runs the guid delete once per element inside one transaction, so a failure
  // partway through rolls back the earlier deletes too.
  @Override
  public Object deleteMessages(final List<ChatMessage> messages, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfChatMessage.handleMultiple(messages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same delete as deleteMessage but on the calling thread, returning only after the transaction
  // has ended.
  @Override
  public void deleteMessageBlocking(final ChatMessage message) {
    // Guards against starting a blocking transaction while a coroutine transaction not bound to
    // this thread is open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChatMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking list delete; all elements are removed in one transaction or none are.
  @Override
  public void deleteMessagesBlocking(final List<ChatMessage> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One DELETE per element, each matched by guid.
      __deletionAdapterOfChatMessage.handleMultiple(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Adds one entry to OfflineChatMessage; it stores only id and stream_id, while the message body
  // lives in the ChatMessage row with that guid.
  @Override
  public Object saveOfflineMessage(final OfflineChatMessage offlineMessage, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // INSERT OR REPLACE, so an entry colliding on a key replaces the stored one.
          __insertionAdapterOfOfflineChatMessage.insert(offlineMessage);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Adds all entries in one transaction; a failure on any one leaves none of them stored.
  @Override
  public Object saveOfflineMessages(final List<OfflineChatMessage> offlineMessages, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOfflineChatMessage.insert(offlineMessages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // An offline message's id is the guid of its ChatMessage.
  @Override
  public Object getOfflineMessages(Continuation<? super List<OfflineMessageAndMessage>> continuation) {
    // Returns every queued entry paired with the ChatMessage found by the _1 helper; an entry
    // whose message row is missing comes back with a null message.
    final String _sql = "SELECT * FROM OfflineChatMessage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<OfflineMessageAndMessage>>() {
      @Override
      public List<OfflineMessageAndMessage> call() throws Exception {
        // Keeps the queue read and the message lookup on one consistent state of the database.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
            // Keys are entry ids; the _1 helper matches them against ChatMessage.guid, not
            // ChatMessage.id.
            final ArrayMap<String, ChatMessage> _collectionMessage = new ArrayMap<String, ChatMessage>();
            // An entry with a NULL id adds no key, and its message later stays null.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                _collectionMessage.put(_tmpKey, null);
              }
            }
            // Rewinds so the build loop can walk the entries again.
            _cursor.moveToPosition(-1);
            __fetchRelationshipChatMessageAscoGaltefenAlsmaDataModelsChatChatMessage_1(_collectionMessage);
            final List<OfflineMessageAndMessage> _result = new ArrayList<OfflineMessageAndMessage>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final OfflineMessageAndMessage _item;
              final OfflineChatMessage _tmpOfflineChatMessage;
              // An entry object is built unless both columns are NULL; stream_id is read with
              // getLong and no null check.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfStreamId))) {
                // OfflineChatMessage is built empty and filled through setId and setStreamId.
                _tmpOfflineChatMessage = new OfflineChatMessage();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _tmpOfflineChatMessage.setId(_tmpId);
                final long _tmpStreamId;
                _tmpStreamId = _cursor.getLong(_cursorIndexOfStreamId);
                _tmpOfflineChatMessage.setStreamId(_tmpStreamId);
              } else {
                _tmpOfflineChatMessage = null;
              }
              ChatMessage _tmpMessage = null;
              // Uses the same id read in the first pass to pick the message out of the filled map.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                _tmpMessage = _collectionMessage.get(_tmpKey_1);
              }
              // Pairs the entry with its message; either part may be null.
              _item = new OfflineMessageAndMessage(_tmpOfflineChatMessage,_tmpMessage);
              _result.add(_item);
            }
            // Commit mark, reached only when every entry was mapped without error.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Loads one queued entry by id together with its ChatMessage, or null when no entry has that id;
  // a null guid binds NULL and never matches.
  @Override
  public Object getOfflineMessageByGuid(final String guid, Continuation<? super OfflineMessageAndMessage> continuation) {
    final String _sql = "SELECT * FROM OfflineChatMessage WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<OfflineMessageAndMessage>() {
      @Override
      public OfflineMessageAndMessage call() throws Exception {
        __db.beginTransaction();
        try {
          // The cursor holds at most the entries with this id, and both passes below read it.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
            final ArrayMap<String, ChatMessage> _collectionMessage = new ArrayMap<String, ChatMessage>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                _collectionMessage.put(_tmpKey, null);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipChatMessageAscoGaltefenAlsmaDataModelsChatChatMessage_1(_collectionMessage);
            final OfflineMessageAndMessage _result;
            // Only the first row is turned into a result; an empty cursor gives null.
            if(_cursor.moveToFirst()) {
              final OfflineChatMessage _tmpOfflineChatMessage;
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfStreamId))) {
                _tmpOfflineChatMessage = new OfflineChatMessage();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _tmpOfflineChatMessage.setId(_tmpId);
                final long _tmpStreamId;
                _tmpStreamId = _cursor.getLong(_cursorIndexOfStreamId);
                _tmpOfflineChatMessage.setStreamId(_tmpStreamId);
              } else {
                _tmpOfflineChatMessage = null;
              }
              ChatMessage _tmpMessage = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                _tmpMessage = _collectionMessage.get(_tmpKey_1);
              }
              // The message may be null when no ChatMessage row carries this guid.
              _result = new OfflineMessageAndMessage(_tmpOfflineChatMessage,_tmpMessage);
            } else {
              _result = null;
            }
            // Set even when the result is null, so the empty read still commits cleanly.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes one queue entry matched by id; the ChatMessage row with that guid is left alone.
  @Override
  public Object deleteOfflineMessage(final OfflineChatMessage offlineChatMessage, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfOfflineChatMessage.handle(offlineChatMessage);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes each entry by id inside one transaction; a failure rolls back all of them.
  @Override
  public Object deleteOfflineMessages(final List<OfflineChatMessage> offlineChatMessages, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfOfflineChatMessage.handleMultiple(offlineChatMessages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Clears the queue for one stream. Parameters are bound before the transaction starts, and the
  // statement is released after endTransaction, so even a failing delete gives it back for reuse.
  @Override
  public Object deleteOfflineMessagesForStream(final long streamId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands back the shared compiled statement, or a fresh one if another caller is
        // already using it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOfflineMessagesForStream.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, streamId);
        __db.beginTransaction();
        try {
          // The count of rows removed is dropped, so zero matching rows is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOfflineMessagesForStream.release(_stmt);
        }
      }
    }, continuation);
  }

  // Empties the offline queue for every stream in one statement.
  @Override
  public Object deleteAllOfflineMessages(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOfflineMessages.acquire();
        __db.beginTransaction();
        try {
          // No parameters to bind; the same compiled statement is reused across calls.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllOfflineMessages.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes the queue entry whose id equals guid; a null guid binds NULL and removes nothing.
  @Override
  public Object deleteOfflineMessageByGuid(final String guid, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOfflineMessageByGuid.acquire();
        int _argIndex = 1;
        if (guid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, guid);
        }
        __db.beginTransaction();
        try {
          // Deleting an id that is not queued affects zero rows and returns normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOfflineMessageByGuid.release(_stmt);
        }
      }
    }, continuation);
  }

  // Applies the keep-399-newest trim to one group; a group with 399 or fewer rows is left
  // unchanged, and other groups are never touched.
  @Override
  public Object deleteOldestMessagesForGroupId(final long streamId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldestMessagesForGroupId.acquire();
        int _argIndex = 1;
        // streamId fills the chat_group_id placeholder inside the trim subquery.
        _stmt.bindLong(_argIndex, streamId);
        __db.beginTransaction();
        try {
          // Deletes every row beyond the 399 newest in one statement, so the group shrinks
          // straight to 399 however many rows it had.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOldestMessagesForGroupId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Counts the rows of one group; an unknown group gives 0.
  @Override
  public Object getMessagesCountForGroupId(final long streamId, Continuation<? super Integer> continuation) {
    final String _sql = "SELECT count(*) as count FROM ChatMessage WHERE chat_group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, streamId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A single aggregate read, so no transaction is involved.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final int _tmp;
            // The count is the only column, so it is read by position 0 rather than by its alias.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // Fallback for a cursor with no rows; COUNT(*) yields a row even for an empty group,
            // so this branch only covers an empty cursor.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Clears a group's history completely, queued messages included; the queue entries themselves
  // stay in OfflineChatMessage.
  @Override
  public Object deleteMessagesForStream(final long streamId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessagesForStream.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, streamId);
        __db.beginTransaction();
        try {
          // The DELETE touches only rows of this chat_group_id.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMessagesForStream.release(_stmt);
        }
      }
    }, continuation);
  }

  // A message whose delivery failed is one still queued in OfflineChatMessage; those rows stay.
  @Override
  public Object deleteMessagesForStreamWithoutUnsent(final long streamId, Continuation<? super Unit> continuation) {
    // Runs the NOT IN delete for one group inside a transaction; the statement in the constructor
    // sets how NULL ids or guids affect which rows survive.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessagesForStreamWithoutUnsent.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, streamId);
        __db.beginTransaction();
        try {
          // The queue is read by the subquery within the same statement, so entries added before
          // this call are honoured.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMessagesForStreamWithoutUnsent.release(_stmt);
        }
      }
    }, continuation);
  }

  // is_read = 0 means unread.
  @Override
  public Object getAllUnreadRawMessagesForStream(final long streamId, Continuation<? super List<ChatMessage>> continuation) {
    // Returns the unread messages of one group as bare rows, unordered and without relations; only
    // rows with is_read exactly 0 are selected.
    final String _sql = "SELECT * FROM ChatMessage WHERE is_read = 0 AND chat_group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, streamId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Single query, no transaction, so the false flag.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChatMessage>>() {
      @Override
      public List<ChatMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_group_id");
          final int _cursorIndexOfDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreation");
          final int _cursorIndexOfModifiedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDateString");
          final int _cursorIndexOfConvertedDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "converted_date_creation");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
          final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTitle");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfDeviceTimestampLong = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTimestampLong");
          final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
          final int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceId");
          final int _cursorIndexOfActual_dt = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_dt");
          final int _cursorIndexOfDeviceTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTimestamp");
          final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfParent_message_id = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_message_id");
          final int _cursorIndexOfConvertedCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedCreationDate");
          final int _cursorIndexOfParent_messages_ids = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_messages_ids");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
          // An empty list results when the group has no unread rows.
          final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatMessage _item;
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
            // Every returned row has isRead false, since the query selects is_read = 0 only.
            _item = new ChatMessage(_tmpId,_tmpGroupId,_tmpDateCreation,_tmpModifiedDateString,_tmpConvertedDateCreation,_tmpModifiedDate,_tmpGroupTitle,_tmpMessage,_tmpIsRead,_tmpUnreadCount,_tmpGuid,_tmpDeviceTimestampLong,_tmpDepth,_tmpSequenceId,_tmpActual_dt);
            final Long _tmpDeviceTimestamp;
            if (_cursor.isNull(_cursorIndexOfDeviceTimestamp)) {
              _tmpDeviceTimestamp = null;
            } else {
              _tmpDeviceTimestamp = _cursor.getLong(_cursorIndexOfDeviceTimestamp);
            }
            _item.setDeviceTimestamp(_tmpDeviceTimestamp);
            final String _tmpAttachmentId;
            if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
              _tmpAttachmentId = null;
            } else {
              _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
            }
            _item.setAttachmentId(_tmpAttachmentId);
            final String _tmpAuthorId;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthorId = null;
            } else {
              _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            }
            _item.setAuthorId(_tmpAuthorId);
            final String _tmpParent_message_id;
            if (_cursor.isNull(_cursorIndexOfParent_message_id)) {
              _tmpParent_message_id = null;
            } else {
              _tmpParent_message_id = _cursor.getString(_cursorIndexOfParent_message_id);
            }
            _item.setParent_message_id(_tmpParent_message_id);
            final String _tmpConvertedCreationDate;
            if (_cursor.isNull(_cursorIndexOfConvertedCreationDate)) {
              _tmpConvertedCreationDate = null;
            } else {
              _tmpConvertedCreationDate = _cursor.getString(_cursorIndexOfConvertedCreationDate);
            }
            _item.setConvertedCreationDate(_tmpConvertedCreationDate);
            final List<String> _tmpParent_messages_ids;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfParent_messages_ids)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfParent_messages_ids);
            }
            _tmpParent_messages_ids = __typeConverter.jsonArrayToStringList(_tmp_3);
            _item.setParent_messages_ids(_tmpParent_messages_ids);
            final boolean _tmpIsDeleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_4 != 0;
            _item.setDeleted(_tmpIsDeleted);
            final String _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            _item.setFileId(_tmpFileId);
            _result.add(_item);
          }
          // Rows come back in SQLite's order, with no ORDER BY.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns unread messages of a group that are older than a reference message: the scalar
  // subquery takes the converted_date_creation of a row whose id is in ids and whose group
  // matches, and the outer query keeps unread rows with a strictly smaller timestamp.
  @Override
  public Object getUnreadMessagesRawByGroupId(final long groupId, final List<Long> ids, Continuation<? super List<ChatMessage>> continuation) {
    // The SQL is assembled per call because the IN list needs one placeholder per id.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ChatMessage WHERE is_read = 0 AND chat_group_id = ? AND converted_date_creation < (SELECT converted_date_creation FROM ChatMessage WHERE id IN (");
    final int _inputSize = ids.size();
    // For ids [5, 8, 9] this appends three placeholders, giving id IN (?,?,?) followed by the
    // group check.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND chat_group_id = ?)");
    final String _sql = _stringBuilder.toString();
    // Arguments are laid out as groupId at position 1, the ids at positions 2 through n+1, and
    // groupId again at n+2; for three ids that is five in all, with the second groupId at position
    // 5.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    // A null element binds NULL, which matches no id.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Set from the list size rather than the loop's last value; both equal 2 + size.
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, groupId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // If no row matches the subquery, it yields NULL, the < comparison is never true, and the list
    // is empty; an empty ids list gives IN (), which SQLite accepts and matches nothing. When
    // several ids match, SQLite takes the value from the first matching row it reads. Rows with a
    // NULL converted_date_creation are never returned.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChatMessage>>() {
      @Override
      public List<ChatMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_group_id");
          final int _cursorIndexOfDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreation");
          final int _cursorIndexOfModifiedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDateString");
          final int _cursorIndexOfConvertedDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "converted_date_creation");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
          final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTitle");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfDeviceTimestampLong = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTimestampLong");
          final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
          final int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceId");
          final int _cursorIndexOfActual_dt = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_dt");
          final int _cursorIndexOfDeviceTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTimestamp");
          final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfParent_message_id = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_message_id");
          final int _cursorIndexOfConvertedCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedCreationDate");
          final int _cursorIndexOfParent_messages_ids = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_messages_ids");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
          // Result size is known up front from the cursor.
          final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatMessage _item;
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
            // Rows are mapped exactly as in the other raw readers.
            _item = new ChatMessage(_tmpId,_tmpGroupId,_tmpDateCreation,_tmpModifiedDateString,_tmpConvertedDateCreation,_tmpModifiedDate,_tmpGroupTitle,_tmpMessage,_tmpIsRead,_tmpUnreadCount,_tmpGuid,_tmpDeviceTimestampLong,_tmpDepth,_tmpSequenceId,_tmpActual_dt);
            final Long _tmpDeviceTimestamp;
            if (_cursor.isNull(_cursorIndexOfDeviceTimestamp)) {
              _tmpDeviceTimestamp = null;
            } else {
              _tmpDeviceTimestamp = _cursor.getLong(_cursorIndexOfDeviceTimestamp);
            }
            _item.setDeviceTimestamp(_tmpDeviceTimestamp);
            final String _tmpAttachmentId;
            if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
              _tmpAttachmentId = null;
            } else {
              _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
            }
            _item.setAttachmentId(_tmpAttachmentId);
            final String _tmpAuthorId;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthorId = null;
            } else {
              _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            }
            _item.setAuthorId(_tmpAuthorId);
            final String _tmpParent_message_id;
            if (_cursor.isNull(_cursorIndexOfParent_message_id)) {
              _tmpParent_message_id = null;
            } else {
              _tmpParent_message_id = _cursor.getString(_cursorIndexOfParent_message_id);
            }
            _item.setParent_message_id(_tmpParent_message_id);
            final String _tmpConvertedCreationDate;
            if (_cursor.isNull(_cursorIndexOfConvertedCreationDate)) {
              _tmpConvertedCreationDate = null;
            } else {
              _tmpConvertedCreationDate = _cursor.getString(_cursorIndexOfConvertedCreationDate);
            }
            _item.setConvertedCreationDate(_tmpConvertedCreationDate);
            final List<String> _tmpParent_messages_ids;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfParent_messages_ids)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfParent_messages_ids);
            }
            _tmpParent_messages_ids = __typeConverter.jsonArrayToStringList(_tmp_3);
            _item.setParent_messages_ids(_tmpParent_messages_ids);
            final boolean _tmpIsDeleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_4 != 0;
            _item.setDeleted(_tmpIsDeleted);
            final String _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            _item.setFileId(_tmpFileId);
            _result.add(_item);
          }
          // Unordered list of bare messages, empty when nothing qualifies.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list: no converter instances need to be supplied from outside, since the
  // TypeConverter used here is created in the field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills _map in place: for every key equal to a ChatAttachment.file_id, the value becomes that
  // attachment, and keys with no match stay null. The map is both input and output, and callers
  // read from it after this returns.
  private void __fetchRelationshipChatAttachmentAscoGaltefenAlsmaDataModelsChatChatAttachment(final ArrayMap<String, ChatAttachment> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Returning early also avoids building an empty IN () query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Key sets beyond Room's bind limit are split into chunks of MAX_BIND_PARAMETER_CNT. With
      // 2100 keys and a limit of 999, the recursion runs for 999, 999 and 102 keys; each chunk is
      // small enough to take the query path below, and putAll copies its filled values back into
      // _map.
      ArrayMap<String, ChatAttachment> _tmpInnerMap = new ArrayMap<String, ChatAttachment>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        // keyAt walks _map by index; putAll below only overwrites values of keys already present,
        // so _map keeps its size and indices stay valid during the loop.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched at once and a fresh map started, so no query ever binds more
        // parameters than the limit.
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipChatAttachmentAscoGaltefenAlsmaDataModelsChatChatAttachment(_tmpInnerMap);
          _map.putAll((Map<? extends String, ? extends ChatAttachment>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ChatAttachment>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the last partial chunk; when the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and nothing more runs.
      if(_tmpIndex > 0) {
        __fetchRelationshipChatAttachmentAscoGaltefenAlsmaDataModelsChatChatAttachment(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends ChatAttachment>) _tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The selected columns are listed explicitly, so the fixed cursor positions below follow this
    // order.
    _stringBuilder.append("SELECT `file_id`,`fileName`,`file_url`,`fileIconUrl`,`fileMimeType`,`fileSizeRaw`,`width`,`height`,`cachedPath`,`message_id` FROM `ChatAttachment` WHERE `file_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in the key set's iteration order; the order does not matter because rows are
    // matched back by their file_id value, not by position.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column were absent from the result, nothing could be matched; returning leaves
      // every value null, and the finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "file_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions in the explicit SELECT list; reordering that list without changing these would
      // read the wrong columns.
      final int _cursorIndexOfFileId = 0;
      final int _cursorIndexOfFileName = 1;
      final int _cursorIndexOfFileUrl = 2;
      final int _cursorIndexOfFileIconUrl = 3;
      final int _cursorIndexOfFileMimeType = 4;
      final int _cursorIndexOfFileSizeRaw = 5;
      final int _cursorIndexOfWidth = 6;
      final int _cursorIndexOfHeight = 7;
      final int _cursorIndexOfCachedPath = 8;
      final int _cursorIndexOfMessageId = 9;
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Only requested keys are written; if several rows share a file_id, the last one read
          // replaces the earlier ones.
          if (_map.containsKey(_tmpKey)) {
            final ChatAttachment _item_1;
            final String _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            final String _tmpFileIconUrl;
            if (_cursor.isNull(_cursorIndexOfFileIconUrl)) {
              _tmpFileIconUrl = null;
            } else {
              _tmpFileIconUrl = _cursor.getString(_cursorIndexOfFileIconUrl);
            }
            final String _tmpFileMimeType;
            if (_cursor.isNull(_cursorIndexOfFileMimeType)) {
              _tmpFileMimeType = null;
            } else {
              _tmpFileMimeType = _cursor.getString(_cursorIndexOfFileMimeType);
            }
            final String _tmpFileSizeRaw;
            if (_cursor.isNull(_cursorIndexOfFileSizeRaw)) {
              _tmpFileSizeRaw = null;
            } else {
              _tmpFileSizeRaw = _cursor.getString(_cursorIndexOfFileSizeRaw);
            }
            final int _tmpWidth;
            // width and height are primitive ints read with getInt and no null check.
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final String _tmpCachedPath;
            if (_cursor.isNull(_cursorIndexOfCachedPath)) {
              _tmpCachedPath = null;
            } else {
              _tmpCachedPath = _cursor.getString(_cursorIndexOfCachedPath);
            }
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            // ChatAttachment is built from all ten columns through its constructor, with no
            // setters.
            _item_1 = new ChatAttachment(_tmpFileId,_tmpFileName,_tmpFileUrl,_tmpFileIconUrl,_tmpFileMimeType,_tmpFileSizeRaw,_tmpWidth,_tmpHeight,_tmpCachedPath,_tmpMessageId);
            // Replaces the null placeholder for this key; every message with this attachmentId
            // then shares this one object.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills _map for User rows whose user_id equals a key, in the same chunked, in-place way as the
  // attachment helper; authorId values are the keys.
  private void __fetchRelationshipUserAscoGaltefenAlsmaDataModelsUser(final ArrayMap<String, User> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same chunking as the attachment helper: full chunks of the bind limit, then one partial
      // chunk, each merged back with putAll.
      ArrayMap<String, User> _tmpInnerMap = new ArrayMap<String, User>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipUserAscoGaltefenAlsmaDataModelsUser(_tmpInnerMap);
          _map.putAll((Map<? extends String, ? extends User>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, User>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipUserAscoGaltefenAlsmaDataModelsUser(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends User>) _tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // user_id is the lookup column; both user_id and userId are selected and land in different
    // fields below.
    _stringBuilder.append("SELECT `user_id`,`userId`,`imageFileUrl`,`name`,`email`,`updated_dt`,`imageUrl`,`avaLine` FROM `User` WHERE `user_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the user_id column no row can be matched, so every author stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "user_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // user_id at position 0 is read as a long into MId, while userId at position 1 goes to
      // User_Id.
      final int _cursorIndexOfMId = 0;
      final int _cursorIndexOfUserId = 1;
      final int _cursorIndexOfImageFileUrl = 2;
      final int _cursorIndexOfName = 3;
      final int _cursorIndexOfEmail = 4;
      final int _cursorIndexOfUpdatedDtString = 5;
      final int _cursorIndexOfImageUrl = 6;
      final int _cursorIndexOfAvaLine = 7;
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          // The key is getString on user_id, so it must equal the authorId text exactly for
          // containsKey to succeed; an integer 42 reads back as 42 in text.
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final User _item_1;
            // User is built empty and filled through setters, unlike ChatMessage and
            // ChatAttachment, which take constructor arguments.
            _item_1 = new User();
            final long _tmpMId;
            _tmpMId = _cursor.getLong(_cursorIndexOfMId);
            _item_1.setMId(_tmpMId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _item_1.setUser_Id(_tmpUserId);
            final String _tmpImageFileUrl;
            if (_cursor.isNull(_cursorIndexOfImageFileUrl)) {
              _tmpImageFileUrl = null;
            } else {
              _tmpImageFileUrl = _cursor.getString(_cursorIndexOfImageFileUrl);
            }
            _item_1.setImageFileUrl(_tmpImageFileUrl);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item_1.setName(_tmpName);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item_1.setEmail(_tmpEmail);
            final String _tmpUpdatedDtString;
            if (_cursor.isNull(_cursorIndexOfUpdatedDtString)) {
              _tmpUpdatedDtString = null;
            } else {
              _tmpUpdatedDtString = _cursor.getString(_cursorIndexOfUpdatedDtString);
            }
            _item_1.setUpdatedDtString(_tmpUpdatedDtString);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item_1.setImageUrl(_tmpImageUrl);
            final String _tmpAvaLine;
            if (_cursor.isNull(_cursorIndexOfAvaLine)) {
              _tmpAvaLine = null;
            } else {
              _tmpAvaLine = _cursor.getString(_cursorIndexOfAvaLine);
            }
            _item_1.setAvaLine(_tmpAvaLine);
            // One User object per user_id is shared by every message that names that author.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves parent messages: keys are parent_message_id strings matched against ChatMessage.id,
  // and the loaded parents are plain ChatMessage objects with no relations of their own, so a
  // parent's own parent, author or attachment is not loaded.
  private void __fetchRelationshipChatMessageAscoGaltefenAlsmaDataModelsChatChatMessage(final ArrayMap<String, ChatMessage> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same chunking and merge-back as the other helpers, recursing into this method with each
      // chunk.
      ArrayMap<String, ChatMessage> _tmpInnerMap = new ArrayMap<String, ChatMessage>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipChatMessageAscoGaltefenAlsmaDataModelsChatChatMessage(_tmpInnerMap);
          _map.putAll((Map<? extends String, ? extends ChatMessage>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ChatMessage>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipChatMessageAscoGaltefenAlsmaDataModelsChatChatMessage(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends ChatMessage>) _tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same 23 columns as the insert, listed so the fixed positions 0 to 22 below hold.
    _stringBuilder.append("SELECT `id`,`chat_group_id`,`dateCreation`,`modifiedDateString`,`converted_date_creation`,`modifiedDate`,`groupTitle`,`message`,`is_read`,`unreadCount`,`guid`,`deviceTimestampLong`,`depth`,`sequenceId`,`actual_dt`,`deviceTimestamp`,`attachmentId`,`authorId`,`parent_message_id`,`convertedCreationDate`,`parent_messages_ids`,`isDeleted`,`fileId` FROM `ChatMessage` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Rows are keyed by getString of id, so an integer id 17 becomes 17 in text and must equal
      // the parent_message_id value exactly to be stored.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions follow the explicit column list above; they must change with it.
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
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Skips any row whose id text is not among the requested keys.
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
            // Parents are mapped with the same constructor and setter split as top-level messages.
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
            // A parent found here is shared: every message pointing to the same parent gets the
            // same ChatMessage instance from the map.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Twin of the parent-message helper that matches keys against ChatMessage.guid instead of id;
  // the offline readers use it to find the message behind each queue entry.
  private void __fetchRelationshipChatMessageAscoGaltefenAlsmaDataModelsChatChatMessage_1(final ArrayMap<String, ChatMessage> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same chunking as the id-based helper, recursing into this guid-based method.
      ArrayMap<String, ChatMessage> _tmpInnerMap = new ArrayMap<String, ChatMessage>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipChatMessageAscoGaltefenAlsmaDataModelsChatChatMessage_1(_tmpInnerMap);
          _map.putAll((Map<? extends String, ? extends ChatMessage>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ChatMessage>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipChatMessageAscoGaltefenAlsmaDataModelsChatChatMessage_1(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends ChatMessage>) _tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The WHERE guid IN clause is the only difference from the id-based query, together with the
    // key column read back below.
    _stringBuilder.append("SELECT `id`,`chat_group_id`,`dateCreation`,`modifiedDateString`,`converted_date_creation`,`modifiedDate`,`groupTitle`,`message`,`is_read`,`unreadCount`,`guid`,`deviceTimestampLong`,`depth`,`sequenceId`,`actual_dt`,`deviceTimestamp`,`attachmentId`,`authorId`,`parent_message_id`,`convertedCreationDate`,`parent_messages_ids`,`isDeleted`,`fileId` FROM `ChatMessage` WHERE `guid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Keys are read back from guid, so they match the requested entry ids as text.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "guid");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 22 follow the explicit column list, as in the id-based helper.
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
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Skips rows whose guid was not requested.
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
            // Queued messages are mapped exactly like any other ChatMessage row.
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
            // If two ChatMessage rows share a guid, the one read last is kept for that key.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // Closes the lookup cursor; the pooled query acquired above is not released in this method.
      _cursor.close();
    }
  }
}
