/*
 * Stores chat streams and their links to users in SQLite through Room, and reads streams back
 * together with the users linked to them. Each write runs an insert adapter, a delete adapter or a
 * shared prepared statement inside its own transaction, handed to CoroutinesRoom.execute so
 * callers suspend instead of blocking. Each read binds its arguments, then inside one transaction
 * walks the ChatStream cursor twice: first to collect every group_id, then, after the private
 * relation helper has filled one user list per id from the junction and User tables, to build
 * ChatStreamAndUsers objects. One shared TypeConverter encodes dates, lists and participant state
 * on write and decodes them on read.
 */
package co.galtefen.alsma.data.data_providers.chat.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import co.galtefen.alsma.data.data_providers.chat.db.ChatStreamAndUserJunction;
import co.galtefen.alsma.data.data_providers.chat.db.ChatStreamAndUsers;
import co.galtefen.alsma.data.database.typeConverter.TypeConverter;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.models.chat.ParticipantState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements StreamDao against one RoomDatabase. Every public method returns Object because a
 * Kotlin suspend function seen from Java returns either its result or the suspension marker, and
 * the real value reaches the caller through the Continuation argument.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StreamDao_Impl implements StreamDao {
  // Database that owns the connection and the transactions; every adapter and shared statement
  // below is bound to it, and every read and write in this class begins and ends its transaction
  // on it.
  private final RoomDatabase __db;

  // One converter instance shared by the insert binding and by every read path, so the encodings
  // written for dates, string lists, participant state and id lists are exactly the ones decoded
  // later.
  private final TypeConverter __typeConverter = new TypeConverter();

  // Inserts ChatStream rows with INSERT OR REPLACE for saveStream and saveStreams; its bind method
  // fills all 26 columns of each entity.
  private final EntityInsertionAdapter<ChatStream> __insertionAdapterOfChatStream;

  // Inserts group_id and user_id pairs into the junction table that the relation helper later
  // joins against User to attach users to streams.
  private final EntityInsertionAdapter<ChatStreamAndUserJunction> __insertionAdapterOfChatStreamAndUserJunction;

  // Deletes ChatStream rows one entity at a time by group_id; only the id of each passed entity is
  // read, the rest of its fields play no part in which row goes.
  private final EntityDeletionOrUpdateAdapter<ChatStream> __deletionAdapterOfChatStream;

  // Reusable statement for deleteStreamById. SharedSQLiteStatement hands out its one compiled
  // statement to one caller at a time, so each acquire must be paired with a release for the next
  // caller to reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStreamById;

  // Reusable delete with no filter on the ChatStream table, used by deleteAllStreams.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStreams;

  // Reusable delete of flagged private default streams whose participants_ids text matches a LIKE
  // pattern, used by removePrivateDefaultStreamWithUser.
  private final SharedSQLiteStatement __preparedStmtOfRemovePrivateDefaultStreamWithUser;

  // Reusable delete of every junction row, used by clearJunctions.
  private final SharedSQLiteStatement __preparedStmtOfClearJunctions;

  // Builds every adapter and shared statement up front but compiles none of them; each createQuery
  // runs only when its adapter or statement is first used, and the SQL text it returns fixes the
  // parameter order that the matching bind code relies on.
  public StreamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatStream = new EntityInsertionAdapter<ChatStream>(__db) {
      @Override
      public String createQuery() {
        // Column list and placeholders must stay in step with bind below: 26 columns, 26 question
        // marks, and bind index n fills the n-th column named here. With REPLACE, a row colliding
        // on a unique or primary key is removed and the new values written in its place, so saving
        // a stream that is already stored overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `ChatStream` (`group_id`,`unreadCount`,`name`,`createdDate`,`convertedDateCreation`,`lastMsg`,`lastMsgDateString`,`onClickViewId`,`not_auth`,`mediaChatId`,`usersCount`,`is_default_private_group`,`stream_feed_type_sn`,`user_stream_feed_type_sn`,`isAllowedToSeeStream`,`lastUpdateTime`,`last_update_dt`,`createdBy`,`profileViewId`,`lastSequenceId`,`actual_dt`,`networkIdsListRaw`,`last_call_start_time`,`last_call_end_time`,`participantState`,`participants_ids`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatStream value) {
        // group_id comes from getIdLong and is bound unconditionally as a long, so rows written
        // here never hold NULL in it; the delete adapter reads the same getter to find rows.
        stmt.bindLong(1, value.getIdLong());
        stmt.bindLong(2, value.getUnreadCount());
        // Nullable strings bind SQL NULL rather than any placeholder text; for example a stream
        // with no name stores NULL at index 3, and the read paths turn that NULL back into a null
        // name.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedDate());
        }
        final Long _tmp;
        // The Date goes through the shared converter; a null result binds NULL, so readers treat
        // NULL in convertedDateCreation as a missing date and hand null to longToDate.
        _tmp = __typeConverter.dateToLong(value.getConvertedDateCreation());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getLastMsg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastMsg());
        }
        if (value.getLastMsgDateString() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastMsgDateString());
        }
        if (value.getOnClickViewId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOnClickViewId());
        }
        // not_auth is a primitive int bound as a long; several paginated queries compare this
        // column with their notAuth argument using plain equality.
        stmt.bindLong(9, value.getNotAuth());
        if (value.getMediaChatId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMediaChatId());
        }
        stmt.bindLong(11, value.getUsersCount());
        final int _tmp_1;
        // Booleans are stored as 1 or 0. Readers treat any non-zero value as true, and
        // removePrivateDefaultStreamWithUser relies on a flagged stream storing exactly 1.
        _tmp_1 = value.isDefaultPrivateGroup() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.getStream_feed_type_sn() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStream_feed_type_sn());
        }
        if (value.getUser_stream_feed_type_sn() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUser_stream_feed_type_sn());
        }
        final int _tmp_2;
        // Same 1/0 encoding for the visibility flag; no query in this class filters on it.
        _tmp_2 = value.isAllowedToSeeStream() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        if (value.getLastUpdateTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLastUpdateTime());
        }
        final Long _tmp_3;
        // last_update_dt is the sort key of every list query, so the Long produced here decides
        // where the stream appears; a null date stores NULL, which SQLite ranks below every
        // number.
        _tmp_3 = __typeConverter.dateToLong(value.getLastUpdateDT());
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_3);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCreatedBy());
        }
        if (value.getProfileViewId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getProfileViewId());
        }
        // lastSequenceId is a boxed Long, so unlike the int counters it can be stored as NULL and
        // read back as null.
        if (value.getLastSequenceId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getLastSequenceId());
        }
        if (value.getActual_dt() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getActual_dt());
        }
        final String _tmp_4;
        // The network id list is stored as the converter's text form; the LIKE filters in the
        // paginated queries match against exactly this text, so a change to that form changes
        // which rows a given pattern selects.
        _tmp_4 = __typeConverter.stringListToJsonArray(value.getNetworkIdsListRaw());
        if (_tmp_4 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_4);
        }
        if (value.getLast_call_start_time() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLast_call_start_time());
        }
        if (value.getLast_call_end_time() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLast_call_end_time());
        }
        final Integer _tmp_5;
        // Participant state is stored as an Integer code from the converter and decoded by
        // intToParticipantState on read; NULL is written whenever the converter returns null.
        _tmp_5 = __typeConverter.participantStateToInt(value.getParticipantState());
        if (_tmp_5 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_5);
        }
        final String _tmp_6;
        // participants_ids holds the converter's text form of the id list.
        // removePrivateDefaultStreamWithUser matches its LIKE pattern against this text, and on
        // read the decoded list is applied with a setter after construction rather than passed to
        // the constructor.
        _tmp_6 = __typeConverter.listLongToJson(value.getParticipantsIds());
        if (_tmp_6 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_6);
        }
      }
    };
    this.__insertionAdapterOfChatStreamAndUserJunction = new EntityInsertionAdapter<ChatStreamAndUserJunction>(__db) {
      @Override
      public String createQuery() {
        // Each junction row links one group_id to one user_id; with REPLACE, a pair colliding on a
        // key of the table overwrites the earlier row instead of aborting the batch.
        return "INSERT OR REPLACE INTO `ChatStreamAndUserJunction` (`group_id`,`user_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatStreamAndUserJunction value) {
        // Both ids are primitive longs, so neither column is ever bound NULL here.
        stmt.bindLong(1, value.getGroup_id());
        stmt.bindLong(2, value.getUser_id());
      }
    };
    this.__deletionAdapterOfChatStream = new EntityDeletionOrUpdateAdapter<ChatStream>(__db) {
      @Override
      public String createQuery() {
        // Deletes by group_id only; an entity whose id matches no row is a no-op rather than an
        // error.
        return "DELETE FROM `ChatStream` WHERE `group_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatStream value) {
        stmt.bindLong(1, value.getIdLong());
      }
    };
    this.__preparedStmtOfDeleteStreamById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One positional parameter, bound by deleteStreamById as a string or NULL.
        final String _query = "DELETE FROM ChatStream WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllStreams = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every ChatStream row is removed when this runs.
        final String _query = "DELETE FROM ChatStream";
        return _query;
      }
    };
    this.__preparedStmtOfRemovePrivateDefaultStreamWithUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The literal 1 matches the value the insert adapter stores for a true
        // isDefaultPrivateGroup; the LIKE operand is the caller's string as given, with no
        // wildcards added here.
        final String _query = "DELETE FROM ChatStream WHERE is_default_private_group = 1 AND participants_ids LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearJunctions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the whole junction table; afterwards the relation helper finds no links, so every
        // read returns its streams with empty user lists until junctions are inserted again.
        final String _query = "DELETE FROM ChatStreamAndUserJunction";
        return _query;
      }
    };
  }

  // Passing true asks Room to run the callable on its transaction executor. Begin, mark
  // successful, end is the SQLite commit pattern: if insert throws, the success mark is skipped
  // and endTransaction rolls the insert back.
  @Override
  public Object saveStream(final ChatStream stream, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter compiles its statement on first use, binds the 26 columns and executes
          // once; the row id it could return is not used.
          __insertionAdapterOfChatStream.insert(stream);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts every stream of the list in one transaction, so either all rows land or, if any insert
  // throws, none do; an empty list commits an empty transaction.
  @Override
  public Object saveStreams(final List<ChatStream> streams, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and executes its single compiled statement once per element, in list
          // order, so a later stream with the same key replaces an earlier one from the same list.
          __insertionAdapterOfChatStream.insert(streams);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes the link rows that getStreamById and the list queries read back through the relation
  // helper. Streams and links are written by separate calls, each committing on its own, so a link
  // can be stored before or after the stream it names.
  @Override
  public Object insertJunctions(final List<ChatStreamAndUserJunction> junctions,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each pair is bound and executed in turn; a failure on any pair rolls back every pair
          // of this call.
          __insertionAdapterOfChatStreamAndUserJunction.insert(junctions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes each passed stream by group_id within one transaction; handleMultiple counts deleted
  // rows, but the count is discarded, so streams absent from the table pass silently.
  @Override
  public Object deleteStreams(final List<ChatStream> streams, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfChatStream.handleMultiple(streams);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Binding happens before the transaction begins, on the callable's thread. A null id binds NULL,
  // and group_id = NULL is never true in SQL, so such a call deletes nothing.
  @Override
  public Object deleteStreamById(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement. If it is still held elsewhere, a fresh
        // statement is compiled instead, which is why the finally block must release it for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStreamById.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete reports how many rows went; the number is dropped, so a missing id
          // is not signalled.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release follows endTransaction, so the statement goes back only once the delete has
          // committed or rolled back.
          __preparedStmtOfDeleteStreamById.release(_stmt);
        }
      }
    }, continuation);
  }

  // Empties ChatStream in one statement; nothing is bound, so the acquired statement runs exactly
  // as compiled.
  @Override
  public Object deleteAllStreams(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStreams.acquire();
        __db.beginTransaction();
        try {
          // Removing every row still runs inside a transaction, so a failure leaves the table as
          // it was.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllStreams.release(_stmt);
        }
      }
    }, continuation);
  }

  // userId is used unchanged as the LIKE pattern: % stands for any run of characters and _ for one
  // character, and without them the pattern must match the whole participants_ids text. SQLite's
  // LIKE also ignores ASCII letter case by default. A null userId binds NULL, which matches
  // nothing.
  @Override
  public Object removePrivateDefaultStreamWithUser(final String userId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemovePrivateDefaultStreamWithUser.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
          // The number of removed rows is ignored, so zero matches is not reported to the caller.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Returned in the finally block so the next call reuses this compiled statement even
          // after a failed delete.
          __preparedStmtOfRemovePrivateDefaultStreamWithUser.release(_stmt);
        }
      }
    }, continuation);
  }

  // Runs the junction-table delete in its own transaction; the shared statement stays held until
  // the finally block releases it.
  @Override
  public Object clearJunctions(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearJunctions.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearJunctions.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns the single stream with the given group_id plus its linked users, or null when no row
  // matches. The query is acquired and bound on the caller's thread before execute; the cursor
  // work, including loading users, runs later inside one transaction, so the stream and its users
  // come from the same database state.
  @Override
  public Object getStreamById(final long id, final Continuation<? super ChatStreamAndUsers> continuation) {
    final String _sql = "SELECT * FROM ChatStream WHERE group_id = ? LIMIT 1";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument; it goes back to
    // the pool through release in the inner finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Cancelling the calling coroutine triggers this signal so Room can abort the query instead of
    // running it to the end.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<ChatStreamAndUsers>() {
      @Override
      public ChatStreamAndUsers call() throws Exception {
        // The transaction spans both the stream query and the user lookup, so no write can slip in
        // between them.
        __db.beginTransaction();
        try {
          // Opened inside the transaction so the later relation lookup reads the same snapshot of
          // the junction and User tables.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are looked up by name once per query; a missing column throws here,
            // so a schema lacking any of these columns fails before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfConvertedDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedDateCreation");
            final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsg");
            final int _cursorIndexOfLastMsgDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgDateString");
            final int _cursorIndexOfOnClickViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "onClickViewId");
            final int _cursorIndexOfNotAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "not_auth");
            final int _cursorIndexOfMediaChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaChatId");
            final int _cursorIndexOfUsersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usersCount");
            final int _cursorIndexOfIsDefaultPrivateGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default_private_group");
            final int _cursorIndexOfStreamFeedTypeSn = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_feed_type_sn");
            final int _cursorIndexOfUserStreamFeedTypeSn = CursorUtil.getColumnIndexOrThrow(_cursor, "user_stream_feed_type_sn");
            final int _cursorIndexOfIsAllowedToSeeStream = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowedToSeeStream");
            final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
            final int _cursorIndexOfLastUpdateDT = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_dt");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
            final int _cursorIndexOfProfileViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileViewId");
            final int _cursorIndexOfLastSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSequenceId");
            final int _cursorIndexOfActualDt = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_dt");
            final int _cursorIndexOfNetworkIdsListRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "networkIdsListRaw");
            final int _cursorIndexOfLastCallStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_call_start_time");
            final int _cursorIndexOfLastCallEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_call_end_time");
            final int _cursorIndexOfParticipantState = CursorUtil.getColumnIndexOrThrow(_cursor, "participantState");
            final int _cursorIndexOfParticipantsIds = CursorUtil.getColumnIndexOrThrow(_cursor, "participants_ids");
            // Maps each group_id in the result to its user list; LongSparseArray keys on primitive
            // longs, so the ids are never boxed.
            final androidx.collection.LongSparseArray<java.util.ArrayList<User>> _collectionUsersForChatStream = new androidx.collection.LongSparseArray<java.util.ArrayList<User>>();
            // First pass: ensures one empty list per distinct group_id, and a repeated id reuses
            // its existing list. With LIMIT 1 this pass holds at most one key.
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              java.util.ArrayList<User> _tmpUsersForChatStreamCollection = _collectionUsersForChatStream.get(_tmpKey);
              if (_tmpUsersForChatStreamCollection == null) {
                _tmpUsersForChatStreamCollection = new java.util.ArrayList<User>();
                _collectionUsersForChatStream.put(_tmpKey, _tmpUsersForChatStreamCollection);
              }
            }
            // Rewinds to before the first row; without it the cursor would sit past the end after
            // the first pass.
            _cursor.moveToPosition(-1);
            // Fills the lists in place, so the objects later taken from the map already carry
            // their users.
            __fetchRelationshipUserAscoGaltefenAlsmaDataModelsUser(_collectionUsersForChatStream);
            final ChatStreamAndUsers _result;
            // moveToFirst reads only the first row, matching LIMIT 1; false means no stream has
            // that id, and the method then yields null instead of an empty wrapper.
            if(_cursor.moveToFirst()) {
              final ChatStream _tmpStream;
              final long _tmpId;
              // Primitive columns such as group_id and unreadCount are read without a NULL check,
              // since the insert adapter never binds NULL for them.
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final int _tmpUnreadCount;
              _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpCreatedDate;
              if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                _tmpCreatedDate = null;
              } else {
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
              }
              final java.util.Date _tmpConvertedDateCreation;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfConvertedDateCreation)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfConvertedDateCreation);
              }
              // longToDate reverses dateToLong from the insert path; a NULL column reaches it as
              // null.
              _tmpConvertedDateCreation = __typeConverter.longToDate(_tmp);
              final String _tmpLastMsg;
              if (_cursor.isNull(_cursorIndexOfLastMsg)) {
                _tmpLastMsg = null;
              } else {
                _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
              }
              final String _tmpLastMsgDateString;
              if (_cursor.isNull(_cursorIndexOfLastMsgDateString)) {
                _tmpLastMsgDateString = null;
              } else {
                _tmpLastMsgDateString = _cursor.getString(_cursorIndexOfLastMsgDateString);
              }
              final String _tmpOnClickViewId;
              if (_cursor.isNull(_cursorIndexOfOnClickViewId)) {
                _tmpOnClickViewId = null;
              } else {
                _tmpOnClickViewId = _cursor.getString(_cursorIndexOfOnClickViewId);
              }
              final int _tmpNotAuth;
              _tmpNotAuth = _cursor.getInt(_cursorIndexOfNotAuth);
              final String _tmpMediaChatId;
              if (_cursor.isNull(_cursorIndexOfMediaChatId)) {
                _tmpMediaChatId = null;
              } else {
                _tmpMediaChatId = _cursor.getString(_cursorIndexOfMediaChatId);
              }
              final int _tmpUsersCount;
              _tmpUsersCount = _cursor.getInt(_cursorIndexOfUsersCount);
              final boolean _tmpIsDefaultPrivateGroup;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultPrivateGroup);
              // 1 and 0 written at insert decode back to true and false; any other non-zero value
              // also reads as true.
              _tmpIsDefaultPrivateGroup = _tmp_1 != 0;
              final String _tmpStream_feed_type_sn;
              if (_cursor.isNull(_cursorIndexOfStreamFeedTypeSn)) {
                _tmpStream_feed_type_sn = null;
              } else {
                _tmpStream_feed_type_sn = _cursor.getString(_cursorIndexOfStreamFeedTypeSn);
              }
              final String _tmpUser_stream_feed_type_sn;
              if (_cursor.isNull(_cursorIndexOfUserStreamFeedTypeSn)) {
                _tmpUser_stream_feed_type_sn = null;
              } else {
                _tmpUser_stream_feed_type_sn = _cursor.getString(_cursorIndexOfUserStreamFeedTypeSn);
              }
              final boolean _tmpIsAllowedToSeeStream;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsAllowedToSeeStream);
              _tmpIsAllowedToSeeStream = _tmp_2 != 0;
              final String _tmpLastUpdateTime;
              if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
                _tmpLastUpdateTime = null;
              } else {
                _tmpLastUpdateTime = _cursor.getString(_cursorIndexOfLastUpdateTime);
              }
              final java.util.Date _tmpLastUpdateDT;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLastUpdateDT)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdateDT);
              }
              _tmpLastUpdateDT = __typeConverter.longToDate(_tmp_3);
              final String _tmpCreatedBy;
              if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                _tmpCreatedBy = null;
              } else {
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
              }
              final String _tmpProfileViewId;
              if (_cursor.isNull(_cursorIndexOfProfileViewId)) {
                _tmpProfileViewId = null;
              } else {
                _tmpProfileViewId = _cursor.getString(_cursorIndexOfProfileViewId);
              }
              // Boxed so that a NULL column stays null instead of turning into 0.
              final Long _tmpLastSequenceId;
              if (_cursor.isNull(_cursorIndexOfLastSequenceId)) {
                _tmpLastSequenceId = null;
              } else {
                _tmpLastSequenceId = _cursor.getLong(_cursorIndexOfLastSequenceId);
              }
              final String _tmpActual_dt;
              if (_cursor.isNull(_cursorIndexOfActualDt)) {
                _tmpActual_dt = null;
              } else {
                _tmpActual_dt = _cursor.getString(_cursorIndexOfActualDt);
              }
              final List<String> _tmpNetworkIdsListRaw;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfNetworkIdsListRaw)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfNetworkIdsListRaw);
              }
              // jsonArrayToStringList reverses stringListToJsonArray from the insert path; what it
              // returns for a NULL column is up to the converter.
              _tmpNetworkIdsListRaw = __typeConverter.jsonArrayToStringList(_tmp_4);
              final String _tmpLast_call_start_time;
              if (_cursor.isNull(_cursorIndexOfLastCallStartTime)) {
                _tmpLast_call_start_time = null;
              } else {
                _tmpLast_call_start_time = _cursor.getString(_cursorIndexOfLastCallStartTime);
              }
              final String _tmpLast_call_end_time;
              if (_cursor.isNull(_cursorIndexOfLastCallEndTime)) {
                _tmpLast_call_end_time = null;
              } else {
                _tmpLast_call_end_time = _cursor.getString(_cursorIndexOfLastCallEndTime);
              }
              final ParticipantState _tmpParticipantState;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfParticipantState)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfParticipantState);
              }
              // The stored code, or null, is turned back into a ParticipantState by the converter.
              _tmpParticipantState = __typeConverter.intToParticipantState(_tmp_5);
              // The constructor takes every column except participants_ids, in table column order;
              // a column added to the entity has to be read above and passed at the matching
              // constructor position.
              _tmpStream = new ChatStream(_tmpId,_tmpUnreadCount,_tmpName,_tmpCreatedDate,_tmpConvertedDateCreation,_tmpLastMsg,_tmpLastMsgDateString,_tmpOnClickViewId,_tmpNotAuth,_tmpMediaChatId,_tmpUsersCount,_tmpIsDefaultPrivateGroup,_tmpStream_feed_type_sn,_tmpUser_stream_feed_type_sn,_tmpIsAllowedToSeeStream,_tmpLastUpdateTime,_tmpLastUpdateDT,_tmpCreatedBy,_tmpProfileViewId,_tmpLastSequenceId,_tmpActual_dt,_tmpNetworkIdsListRaw,_tmpLast_call_start_time,_tmpLast_call_end_time,_tmpParticipantState);
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfParticipantsIds)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfParticipantsIds);
              }
              // participants_ids is decoded on its own and applied with the setter on the next
              // line, after the object exists.
              final List<Long> _tmpParticipantsIds = __typeConverter.jsonToListLong(_tmp_6);
              _tmpStream.setParticipantsIds(_tmpParticipantsIds);
              java.util.ArrayList<User> _tmpUsersCollection = null;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // group_id is read again to fetch this row's list; the first pass put an entry for
              // every id in this cursor, and the null branch would still yield an empty list
              // rather than null.
              _tmpUsersCollection = _collectionUsersForChatStream.get(_tmpKey_1);
              if (_tmpUsersCollection == null) {
                _tmpUsersCollection = new java.util.ArrayList<User>();
              }
              // Pairs the stream with the list object held in the map, which the relation helper
              // already filled.
              _result = new ChatStreamAndUsers(_tmpStream,_tmpUsersCollection);
            } else {
              _result = null;
            }
            // Marked successful only after the result is built; an exception anywhere above skips
            // this, and endTransaction then rolls back, though a read leaves nothing to undo.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closing the cursor and releasing the pooled query happen even on failure; after
            // release _statement belongs to the pool and must not be touched.
            _cursor.close();
            _statement.release();
          }
        } finally {
          // Ends the transaction only after the cursor is closed, so no open cursor outlives it.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns every stream with its users, most recent last_update_dt first, as one list; an empty
  // table yields an empty list, never null.
  @Override
  public Object getAllStreams(final Continuation<? super List<ChatStreamAndUsers>> continuation) {
    // Descending on last_update_dt puts NULL dates last, because SQLite ranks NULL below every
    // number: stored values 500, NULL and 300 come back as 500, 300, NULL.
    final String _sql = "SELECT * FROM ChatStream ORDER BY last_update_dt DESC";
    // Zero arguments, so nothing is bound before execution.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The callable runs on Room's transaction executor; the signal created above lets cancellation
    // of the caller interrupt the query.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ChatStreamAndUsers>>() {
      @Override
      public List<ChatStreamAndUsers> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfConvertedDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedDateCreation");
            final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsg");
            final int _cursorIndexOfLastMsgDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgDateString");
            final int _cursorIndexOfOnClickViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "onClickViewId");
            final int _cursorIndexOfNotAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "not_auth");
            final int _cursorIndexOfMediaChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaChatId");
            final int _cursorIndexOfUsersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usersCount");
            final int _cursorIndexOfIsDefaultPrivateGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default_private_group");
            final int _cursorIndexOfStreamFeedTypeSn = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_feed_type_sn");
            final int _cursorIndexOfUserStreamFeedTypeSn = CursorUtil.getColumnIndexOrThrow(_cursor, "user_stream_feed_type_sn");
            final int _cursorIndexOfIsAllowedToSeeStream = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowedToSeeStream");
            final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
            final int _cursorIndexOfLastUpdateDT = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_dt");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
            final int _cursorIndexOfProfileViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileViewId");
            final int _cursorIndexOfLastSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSequenceId");
            final int _cursorIndexOfActualDt = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_dt");
            final int _cursorIndexOfNetworkIdsListRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "networkIdsListRaw");
            final int _cursorIndexOfLastCallStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_call_start_time");
            final int _cursorIndexOfLastCallEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_call_end_time");
            final int _cursorIndexOfParticipantState = CursorUtil.getColumnIndexOrThrow(_cursor, "participantState");
            final int _cursorIndexOfParticipantsIds = CursorUtil.getColumnIndexOrThrow(_cursor, "participants_ids");
            final androidx.collection.LongSparseArray<java.util.ArrayList<User>> _collectionUsersForChatStream = new androidx.collection.LongSparseArray<java.util.ArrayList<User>>();
            // Each row's group_id seeds the relation map; for a table of n streams this makes n
            // lists, and the helper splits its IN query into chunks when n exceeds the bind limit.
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              java.util.ArrayList<User> _tmpUsersForChatStreamCollection = _collectionUsersForChatStream.get(_tmpKey);
              if (_tmpUsersForChatStreamCollection == null) {
                _tmpUsersForChatStreamCollection = new java.util.ArrayList<User>();
                _collectionUsersForChatStream.put(_tmpKey, _tmpUsersForChatStreamCollection);
              }
            }
            // The same cursor is read twice, so this rewind separates the key-collecting pass from
            // the building pass.
            _cursor.moveToPosition(-1);
            // Runs the User lookup once for all streams together rather than once per row.
            __fetchRelationshipUserAscoGaltefenAlsmaDataModelsUser(_collectionUsersForChatStream);
            // Capacity from getCount avoids regrowth; each iteration below adds exactly one item.
            final List<ChatStreamAndUsers> _result = new ArrayList<ChatStreamAndUsers>(_cursor.getCount());
            // The second pass walks rows in the same order as the first, so the returned list
            // keeps the ORDER BY sequence.
            while (_cursor.moveToNext()) {
              final ChatStreamAndUsers _item;
              final ChatStream _tmpStream;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final int _tmpUnreadCount;
              _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpCreatedDate;
              if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                _tmpCreatedDate = null;
              } else {
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
              }
              final java.util.Date _tmpConvertedDateCreation;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfConvertedDateCreation)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfConvertedDateCreation);
              }
              // Both date columns go through the same converter, so the Date the caller saved
              // comes back from its stored Long.
              _tmpConvertedDateCreation = __typeConverter.longToDate(_tmp);
              final String _tmpLastMsg;
              if (_cursor.isNull(_cursorIndexOfLastMsg)) {
                _tmpLastMsg = null;
              } else {
                _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
              }
              final String _tmpLastMsgDateString;
              if (_cursor.isNull(_cursorIndexOfLastMsgDateString)) {
                _tmpLastMsgDateString = null;
              } else {
                _tmpLastMsgDateString = _cursor.getString(_cursorIndexOfLastMsgDateString);
              }
              final String _tmpOnClickViewId;
              if (_cursor.isNull(_cursorIndexOfOnClickViewId)) {
                _tmpOnClickViewId = null;
              } else {
                _tmpOnClickViewId = _cursor.getString(_cursorIndexOfOnClickViewId);
              }
              final int _tmpNotAuth;
              _tmpNotAuth = _cursor.getInt(_cursorIndexOfNotAuth);
              final String _tmpMediaChatId;
              if (_cursor.isNull(_cursorIndexOfMediaChatId)) {
                _tmpMediaChatId = null;
              } else {
                _tmpMediaChatId = _cursor.getString(_cursorIndexOfMediaChatId);
              }
              final int _tmpUsersCount;
              _tmpUsersCount = _cursor.getInt(_cursorIndexOfUsersCount);
              final boolean _tmpIsDefaultPrivateGroup;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultPrivateGroup);
              _tmpIsDefaultPrivateGroup = _tmp_1 != 0;
              final String _tmpStream_feed_type_sn;
              if (_cursor.isNull(_cursorIndexOfStreamFeedTypeSn)) {
                _tmpStream_feed_type_sn = null;
              } else {
                _tmpStream_feed_type_sn = _cursor.getString(_cursorIndexOfStreamFeedTypeSn);
              }
              final String _tmpUser_stream_feed_type_sn;
              if (_cursor.isNull(_cursorIndexOfUserStreamFeedTypeSn)) {
                _tmpUser_stream_feed_type_sn = null;
              } else {
                _tmpUser_stream_feed_type_sn = _cursor.getString(_cursorIndexOfUserStreamFeedTypeSn);
              }
              final boolean _tmpIsAllowedToSeeStream;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsAllowedToSeeStream);
              _tmpIsAllowedToSeeStream = _tmp_2 != 0;
              final String _tmpLastUpdateTime;
              if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
                _tmpLastUpdateTime = null;
              } else {
                _tmpLastUpdateTime = _cursor.getString(_cursorIndexOfLastUpdateTime);
              }
              final java.util.Date _tmpLastUpdateDT;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLastUpdateDT)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdateDT);
              }
              _tmpLastUpdateDT = __typeConverter.longToDate(_tmp_3);
              final String _tmpCreatedBy;
              if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                _tmpCreatedBy = null;
              } else {
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
              }
              final String _tmpProfileViewId;
              if (_cursor.isNull(_cursorIndexOfProfileViewId)) {
                _tmpProfileViewId = null;
              } else {
                _tmpProfileViewId = _cursor.getString(_cursorIndexOfProfileViewId);
              }
              final Long _tmpLastSequenceId;
              if (_cursor.isNull(_cursorIndexOfLastSequenceId)) {
                _tmpLastSequenceId = null;
              } else {
                _tmpLastSequenceId = _cursor.getLong(_cursorIndexOfLastSequenceId);
              }
              final String _tmpActual_dt;
              if (_cursor.isNull(_cursorIndexOfActualDt)) {
                _tmpActual_dt = null;
              } else {
                _tmpActual_dt = _cursor.getString(_cursorIndexOfActualDt);
              }
              final List<String> _tmpNetworkIdsListRaw;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfNetworkIdsListRaw)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfNetworkIdsListRaw);
              }
              // The network id text read here is the same text the LIKE filters of the paginated
              // queries match against.
              _tmpNetworkIdsListRaw = __typeConverter.jsonArrayToStringList(_tmp_4);
              final String _tmpLast_call_start_time;
              if (_cursor.isNull(_cursorIndexOfLastCallStartTime)) {
                _tmpLast_call_start_time = null;
              } else {
                _tmpLast_call_start_time = _cursor.getString(_cursorIndexOfLastCallStartTime);
              }
              final String _tmpLast_call_end_time;
              if (_cursor.isNull(_cursorIndexOfLastCallEndTime)) {
                _tmpLast_call_end_time = null;
              } else {
                _tmpLast_call_end_time = _cursor.getString(_cursorIndexOfLastCallEndTime);
              }
              final ParticipantState _tmpParticipantState;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfParticipantState)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfParticipantState);
              }
              _tmpParticipantState = __typeConverter.intToParticipantState(_tmp_5);
              _tmpStream = new ChatStream(_tmpId,_tmpUnreadCount,_tmpName,_tmpCreatedDate,_tmpConvertedDateCreation,_tmpLastMsg,_tmpLastMsgDateString,_tmpOnClickViewId,_tmpNotAuth,_tmpMediaChatId,_tmpUsersCount,_tmpIsDefaultPrivateGroup,_tmpStream_feed_type_sn,_tmpUser_stream_feed_type_sn,_tmpIsAllowedToSeeStream,_tmpLastUpdateTime,_tmpLastUpdateDT,_tmpCreatedBy,_tmpProfileViewId,_tmpLastSequenceId,_tmpActual_dt,_tmpNetworkIdsListRaw,_tmpLast_call_start_time,_tmpLast_call_end_time,_tmpParticipantState);
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfParticipantsIds)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfParticipantsIds);
              }
              final List<Long> _tmpParticipantsIds = __typeConverter.jsonToListLong(_tmp_6);
              _tmpStream.setParticipantsIds(_tmpParticipantsIds);
              java.util.ArrayList<User> _tmpUsersCollection = null;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // A stream without junction rows gets the empty list made in the first pass, never
              // null.
              _tmpUsersCollection = _collectionUsersForChatStream.get(_tmpKey_1);
              if (_tmpUsersCollection == null) {
                _tmpUsersCollection = new java.util.ArrayList<User>();
              }
              _item = new ChatStreamAndUsers(_tmpStream,_tmpUsersCollection);
              _result.add(_item);
            }
            // Commits the read; the finally blocks then close the cursor, release the query and
            // end the transaction, in that order.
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

  // Returns one page of streams in the same newest-first order as getAllStreams; limit caps the
  // row count and offset skips rows before the page.
  @Override
  public Object getStreamsPaginated(final int limit, final int offset,
      final Continuation<? super List<ChatStreamAndUsers>> continuation) {
    // Example: limit 20 and offset 40 return the 41st to 60th rows of the sorted table. In SQLite
    // a negative LIMIT means no limit, and an offset past the end gives an empty page.
    final String _sql = "SELECT * FROM ChatStream ORDER BY last_update_dt DESC LIMIT ? OFFSET ?";
    // Two arguments, matching the two placeholders for LIMIT and OFFSET.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // limit and offset are ints widened to long when bound; their order must match the
    // placeholders.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ChatStreamAndUsers>>() {
      @Override
      public List<ChatStreamAndUsers> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfConvertedDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedDateCreation");
            final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsg");
            final int _cursorIndexOfLastMsgDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgDateString");
            final int _cursorIndexOfOnClickViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "onClickViewId");
            final int _cursorIndexOfNotAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "not_auth");
            final int _cursorIndexOfMediaChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaChatId");
            final int _cursorIndexOfUsersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usersCount");
            final int _cursorIndexOfIsDefaultPrivateGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default_private_group");
            final int _cursorIndexOfStreamFeedTypeSn = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_feed_type_sn");
            final int _cursorIndexOfUserStreamFeedTypeSn = CursorUtil.getColumnIndexOrThrow(_cursor, "user_stream_feed_type_sn");
            final int _cursorIndexOfIsAllowedToSeeStream = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowedToSeeStream");
            final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
            final int _cursorIndexOfLastUpdateDT = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_dt");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
            final int _cursorIndexOfProfileViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileViewId");
            final int _cursorIndexOfLastSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSequenceId");
            final int _cursorIndexOfActualDt = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_dt");
            final int _cursorIndexOfNetworkIdsListRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "networkIdsListRaw");
            final int _cursorIndexOfLastCallStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_call_start_time");
            final int _cursorIndexOfLastCallEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_call_end_time");
            final int _cursorIndexOfParticipantState = CursorUtil.getColumnIndexOrThrow(_cursor, "participantState");
            final int _cursorIndexOfParticipantsIds = CursorUtil.getColumnIndexOrThrow(_cursor, "participants_ids");
            final androidx.collection.LongSparseArray<java.util.ArrayList<User>> _collectionUsersForChatStream = new androidx.collection.LongSparseArray<java.util.ArrayList<User>>();
            // Only the rows of this page are keyed, so the user lookup touches just the streams
            // being returned.
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              java.util.ArrayList<User> _tmpUsersForChatStreamCollection = _collectionUsersForChatStream.get(_tmpKey);
              if (_tmpUsersForChatStreamCollection == null) {
                _tmpUsersForChatStreamCollection = new java.util.ArrayList<User>();
                _collectionUsersForChatStream.put(_tmpKey, _tmpUsersForChatStreamCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // With a page size of at most the bind limit, the helper issues a single IN query for
            // the whole page.
            __fetchRelationshipUserAscoGaltefenAlsmaDataModelsUser(_collectionUsersForChatStream);
            // The list is sized to the page, which holds at most limit rows when limit is not
            // negative.
            final List<ChatStreamAndUsers> _result = new ArrayList<ChatStreamAndUsers>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ChatStreamAndUsers _item;
              final ChatStream _tmpStream;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final int _tmpUnreadCount;
              _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpCreatedDate;
              if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                _tmpCreatedDate = null;
              } else {
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
              }
              final java.util.Date _tmpConvertedDateCreation;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfConvertedDateCreation)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfConvertedDateCreation);
              }
              _tmpConvertedDateCreation = __typeConverter.longToDate(_tmp);
              final String _tmpLastMsg;
              if (_cursor.isNull(_cursorIndexOfLastMsg)) {
                _tmpLastMsg = null;
              } else {
                _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
              }
              final String _tmpLastMsgDateString;
              if (_cursor.isNull(_cursorIndexOfLastMsgDateString)) {
                _tmpLastMsgDateString = null;
              } else {
                _tmpLastMsgDateString = _cursor.getString(_cursorIndexOfLastMsgDateString);
              }
              final String _tmpOnClickViewId;
              if (_cursor.isNull(_cursorIndexOfOnClickViewId)) {
                _tmpOnClickViewId = null;
              } else {
                _tmpOnClickViewId = _cursor.getString(_cursorIndexOfOnClickViewId);
              }
              final int _tmpNotAuth;
              _tmpNotAuth = _cursor.getInt(_cursorIndexOfNotAuth);
              final String _tmpMediaChatId;
              if (_cursor.isNull(_cursorIndexOfMediaChatId)) {
                _tmpMediaChatId = null;
              } else {
                _tmpMediaChatId = _cursor.getString(_cursorIndexOfMediaChatId);
              }
              final int _tmpUsersCount;
              _tmpUsersCount = _cursor.getInt(_cursorIndexOfUsersCount);
              final boolean _tmpIsDefaultPrivateGroup;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultPrivateGroup);
              _tmpIsDefaultPrivateGroup = _tmp_1 != 0;
              final String _tmpStream_feed_type_sn;
              if (_cursor.isNull(_cursorIndexOfStreamFeedTypeSn)) {
                _tmpStream_feed_type_sn = null;
              } else {
                _tmpStream_feed_type_sn = _cursor.getString(_cursorIndexOfStreamFeedTypeSn);
              }
              final String _tmpUser_stream_feed_type_sn;
              if (_cursor.isNull(_cursorIndexOfUserStreamFeedTypeSn)) {
                _tmpUser_stream_feed_type_sn = null;
              } else {
                _tmpUser_stream_feed_type_sn = _cursor.getString(_cursorIndexOfUserStreamFeedTypeSn);
              }
              final boolean _tmpIsAllowedToSeeStream;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsAllowedToSeeStream);
              _tmpIsAllowedToSeeStream = _tmp_2 != 0;
              final String _tmpLastUpdateTime;
              if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
                _tmpLastUpdateTime = null;
              } else {
                _tmpLastUpdateTime = _cursor.getString(_cursorIndexOfLastUpdateTime);
              }
              final java.util.Date _tmpLastUpdateDT;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLastUpdateDT)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdateDT);
              }
              _tmpLastUpdateDT = __typeConverter.longToDate(_tmp_3);
              final String _tmpCreatedBy;
              if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                _tmpCreatedBy = null;
              } else {
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
              }
              final String _tmpProfileViewId;
              if (_cursor.isNull(_cursorIndexOfProfileViewId)) {
                _tmpProfileViewId = null;
              } else {
                _tmpProfileViewId = _cursor.getString(_cursorIndexOfProfileViewId);
              }
              final Long _tmpLastSequenceId;
              if (_cursor.isNull(_cursorIndexOfLastSequenceId)) {
                _tmpLastSequenceId = null;
              } else {
                _tmpLastSequenceId = _cursor.getLong(_cursorIndexOfLastSequenceId);
              }
              final String _tmpActual_dt;
              if (_cursor.isNull(_cursorIndexOfActualDt)) {
                _tmpActual_dt = null;
              } else {
                _tmpActual_dt = _cursor.getString(_cursorIndexOfActualDt);
              }
              final List<String> _tmpNetworkIdsListRaw;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfNetworkIdsListRaw)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfNetworkIdsListRaw);
              }
              _tmpNetworkIdsListRaw = __typeConverter.jsonArrayToStringList(_tmp_4);
              final String _tmpLast_call_start_time;
              if (_cursor.isNull(_cursorIndexOfLastCallStartTime)) {
                _tmpLast_call_start_time = null;
              } else {
                _tmpLast_call_start_time = _cursor.getString(_cursorIndexOfLastCallStartTime);
              }
              final String _tmpLast_call_end_time;
              if (_cursor.isNull(_cursorIndexOfLastCallEndTime)) {
                _tmpLast_call_end_time = null;
              } else {
                _tmpLast_call_end_time = _cursor.getString(_cursorIndexOfLastCallEndTime);
              }
              final ParticipantState _tmpParticipantState;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfParticipantState)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfParticipantState);
              }
              _tmpParticipantState = __typeConverter.intToParticipantState(_tmp_5);
              _tmpStream = new ChatStream(_tmpId,_tmpUnreadCount,_tmpName,_tmpCreatedDate,_tmpConvertedDateCreation,_tmpLastMsg,_tmpLastMsgDateString,_tmpOnClickViewId,_tmpNotAuth,_tmpMediaChatId,_tmpUsersCount,_tmpIsDefaultPrivateGroup,_tmpStream_feed_type_sn,_tmpUser_stream_feed_type_sn,_tmpIsAllowedToSeeStream,_tmpLastUpdateTime,_tmpLastUpdateDT,_tmpCreatedBy,_tmpProfileViewId,_tmpLastSequenceId,_tmpActual_dt,_tmpNetworkIdsListRaw,_tmpLast_call_start_time,_tmpLast_call_end_time,_tmpParticipantState);
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfParticipantsIds)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfParticipantsIds);
              }
              final List<Long> _tmpParticipantsIds = __typeConverter.jsonToListLong(_tmp_6);
              _tmpStream.setParticipantsIds(_tmpParticipantsIds);
              java.util.ArrayList<User> _tmpUsersCollection = null;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpUsersCollection = _collectionUsersForChatStream.get(_tmpKey_1);
              if (_tmpUsersCollection == null) {
                _tmpUsersCollection = new java.util.ArrayList<User>();
              }
              _item = new ChatStreamAndUsers(_tmpStream,_tmpUsersCollection);
              _result.add(_item);
            }
            // Success is marked only after the page is fully built.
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

  // Pages through streams that meet all three filters: exact group_id, network id text matching a
  // LIKE pattern, and exact not_auth value.
  @Override
  public Object getStreamsPaginated(final long groupId, final String networkIdPattern,
      final int notAuth, final int limit, final int offset,
      final Continuation<? super List<ChatStreamAndUsers>> continuation) {
    // Five placeholders bound in SQL order: group_id, pattern, not_auth, limit, offset. The
    // conditions join with AND, so a row must meet every one; ordering and paging apply to the
    // filtered rows.
    final String _sql = "SELECT * FROM ChatStream WHERE group_id = ? AND networkIdsListRaw LIKE ? AND not_auth = ? ORDER BY last_update_dt DESC LIMIT ? OFFSET ?";
    // The argument count of 5 must equal the number of placeholders in the SQL above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    // A null pattern binds NULL; LIKE NULL is never true, so the page comes back empty rather than
    // unfiltered.
    if (networkIdPattern == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, networkIdPattern);
    }
    _argIndex = 3;
    // notAuth is compared with =, against the int written by the insert adapter; notAuth 0 returns
    // only rows stored with 0.
    _statement.bindLong(_argIndex, notAuth);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5;
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ChatStreamAndUsers>>() {
      @Override
      public List<ChatStreamAndUsers> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfConvertedDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedDateCreation");
            final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsg");
            final int _cursorIndexOfLastMsgDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgDateString");
            final int _cursorIndexOfOnClickViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "onClickViewId");
            final int _cursorIndexOfNotAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "not_auth");
            final int _cursorIndexOfMediaChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaChatId");
            final int _cursorIndexOfUsersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usersCount");
            final int _cursorIndexOfIsDefaultPrivateGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default_private_group");
            final int _cursorIndexOfStreamFeedTypeSn = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_feed_type_sn");
            final int _cursorIndexOfUserStreamFeedTypeSn = CursorUtil.getColumnIndexOrThrow(_cursor, "user_stream_feed_type_sn");
            final int _cursorIndexOfIsAllowedToSeeStream = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowedToSeeStream");
            final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
            final int _cursorIndexOfLastUpdateDT = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_dt");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
            final int _cursorIndexOfProfileViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileViewId");
            final int _cursorIndexOfLastSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSequenceId");
            final int _cursorIndexOfActualDt = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_dt");
            final int _cursorIndexOfNetworkIdsListRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "networkIdsListRaw");
            final int _cursorIndexOfLastCallStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_call_start_time");
            final int _cursorIndexOfLastCallEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_call_end_time");
            final int _cursorIndexOfParticipantState = CursorUtil.getColumnIndexOrThrow(_cursor, "participantState");
            final int _cursorIndexOfParticipantsIds = CursorUtil.getColumnIndexOrThrow(_cursor, "participants_ids");
            final androidx.collection.LongSparseArray<java.util.ArrayList<User>> _collectionUsersForChatStream = new androidx.collection.LongSparseArray<java.util.ArrayList<User>>();
            // Keys come only from rows that passed every filter, so users are loaded just for
            // those streams.
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              java.util.ArrayList<User> _tmpUsersForChatStreamCollection = _collectionUsersForChatStream.get(_tmpKey);
              if (_tmpUsersForChatStreamCollection == null) {
                _tmpUsersForChatStreamCollection = new java.util.ArrayList<User>();
                _collectionUsersForChatStream.put(_tmpKey, _tmpUsersForChatStreamCollection);
              }
            }
            // Rewind so the building loop starts from the first filtered row.
            _cursor.moveToPosition(-1);
            // The junction and User tables are read inside the same transaction as the filtered
            // stream query.
            __fetchRelationshipUserAscoGaltefenAlsmaDataModelsUser(_collectionUsersForChatStream);
            // Each item of this list pairs one filtered stream with its users, in descending
            // last_update_dt order.
            final List<ChatStreamAndUsers> _result = new ArrayList<ChatStreamAndUsers>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ChatStreamAndUsers _item;
              final ChatStream _tmpStream;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final int _tmpUnreadCount;
              _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpCreatedDate;
              if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                _tmpCreatedDate = null;
              } else {
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
              }
              final java.util.Date _tmpConvertedDateCreation;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfConvertedDateCreation)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfConvertedDateCreation);
              }
              _tmpConvertedDateCreation = __typeConverter.longToDate(_tmp);
              final String _tmpLastMsg;
              if (_cursor.isNull(_cursorIndexOfLastMsg)) {
                _tmpLastMsg = null;
              } else {
                _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
              }
              final String _tmpLastMsgDateString;
              if (_cursor.isNull(_cursorIndexOfLastMsgDateString)) {
                _tmpLastMsgDateString = null;
              } else {
                _tmpLastMsgDateString = _cursor.getString(_cursorIndexOfLastMsgDateString);
              }
              final String _tmpOnClickViewId;
              if (_cursor.isNull(_cursorIndexOfOnClickViewId)) {
                _tmpOnClickViewId = null;
              } else {
                _tmpOnClickViewId = _cursor.getString(_cursorIndexOfOnClickViewId);
              }
              final int _tmpNotAuth;
              _tmpNotAuth = _cursor.getInt(_cursorIndexOfNotAuth);
              final String _tmpMediaChatId;
              if (_cursor.isNull(_cursorIndexOfMediaChatId)) {
                _tmpMediaChatId = null;
              } else {
                _tmpMediaChatId = _cursor.getString(_cursorIndexOfMediaChatId);
              }
              final int _tmpUsersCount;
              _tmpUsersCount = _cursor.getInt(_cursorIndexOfUsersCount);
              final boolean _tmpIsDefaultPrivateGroup;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultPrivateGroup);
              _tmpIsDefaultPrivateGroup = _tmp_1 != 0;
              final String _tmpStream_feed_type_sn;
              if (_cursor.isNull(_cursorIndexOfStreamFeedTypeSn)) {
                _tmpStream_feed_type_sn = null;
              } else {
                _tmpStream_feed_type_sn = _cursor.getString(_cursorIndexOfStreamFeedTypeSn);
              }
              final String _tmpUser_stream_feed_type_sn;
              if (_cursor.isNull(_cursorIndexOfUserStreamFeedTypeSn)) {
                _tmpUser_stream_feed_type_sn = null;
              } else {
                _tmpUser_stream_feed_type_sn = _cursor.getString(_cursorIndexOfUserStreamFeedTypeSn);
              }
              final boolean _tmpIsAllowedToSeeStream;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsAllowedToSeeStream);
              _tmpIsAllowedToSeeStream = _tmp_2 != 0;
              final String _tmpLastUpdateTime;
              if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
                _tmpLastUpdateTime = null;
              } else {
                _tmpLastUpdateTime = _cursor.getString(_cursorIndexOfLastUpdateTime);
              }
              final java.util.Date _tmpLastUpdateDT;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLastUpdateDT)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdateDT);
              }
              _tmpLastUpdateDT = __typeConverter.longToDate(_tmp_3);
              final String _tmpCreatedBy;
              if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                _tmpCreatedBy = null;
              } else {
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
              }
              final String _tmpProfileViewId;
              if (_cursor.isNull(_cursorIndexOfProfileViewId)) {
                _tmpProfileViewId = null;
              } else {
                _tmpProfileViewId = _cursor.getString(_cursorIndexOfProfileViewId);
              }
              final Long _tmpLastSequenceId;
              if (_cursor.isNull(_cursorIndexOfLastSequenceId)) {
                _tmpLastSequenceId = null;
              } else {
                _tmpLastSequenceId = _cursor.getLong(_cursorIndexOfLastSequenceId);
              }
              final String _tmpActual_dt;
              if (_cursor.isNull(_cursorIndexOfActualDt)) {
                _tmpActual_dt = null;
              } else {
                _tmpActual_dt = _cursor.getString(_cursorIndexOfActualDt);
              }
              final List<String> _tmpNetworkIdsListRaw;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfNetworkIdsListRaw)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfNetworkIdsListRaw);
              }
              _tmpNetworkIdsListRaw = __typeConverter.jsonArrayToStringList(_tmp_4);
              final String _tmpLast_call_start_time;
              if (_cursor.isNull(_cursorIndexOfLastCallStartTime)) {
                _tmpLast_call_start_time = null;
              } else {
                _tmpLast_call_start_time = _cursor.getString(_cursorIndexOfLastCallStartTime);
              }
              final String _tmpLast_call_end_time;
              if (_cursor.isNull(_cursorIndexOfLastCallEndTime)) {
                _tmpLast_call_end_time = null;
              } else {
                _tmpLast_call_end_time = _cursor.getString(_cursorIndexOfLastCallEndTime);
              }
              final ParticipantState _tmpParticipantState;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfParticipantState)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfParticipantState);
              }
              // The ParticipantState is rebuilt from the stored code on every row, with null
              // handed to the converter for NULL.
              _tmpParticipantState = __typeConverter.intToParticipantState(_tmp_5);
              _tmpStream = new ChatStream(_tmpId,_tmpUnreadCount,_tmpName,_tmpCreatedDate,_tmpConvertedDateCreation,_tmpLastMsg,_tmpLastMsgDateString,_tmpOnClickViewId,_tmpNotAuth,_tmpMediaChatId,_tmpUsersCount,_tmpIsDefaultPrivateGroup,_tmpStream_feed_type_sn,_tmpUser_stream_feed_type_sn,_tmpIsAllowedToSeeStream,_tmpLastUpdateTime,_tmpLastUpdateDT,_tmpCreatedBy,_tmpProfileViewId,_tmpLastSequenceId,_tmpActual_dt,_tmpNetworkIdsListRaw,_tmpLast_call_start_time,_tmpLast_call_end_time,_tmpParticipantState);
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfParticipantsIds)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfParticipantsIds);
              }
              final List<Long> _tmpParticipantsIds = __typeConverter.jsonToListLong(_tmp_6);
              _tmpStream.setParticipantsIds(_tmpParticipantsIds);
              java.util.ArrayList<User> _tmpUsersCollection = null;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // The list comes from the map the helper filled, keyed by this row's group_id.
              _tmpUsersCollection = _collectionUsersForChatStream.get(_tmpKey_1);
              if (_tmpUsersCollection == null) {
                _tmpUsersCollection = new java.util.ArrayList<User>();
              }
              _item = new ChatStreamAndUsers(_tmpStream,_tmpUsersCollection);
              _result.add(_item);
            }
            // Commits once the filtered page is built; the finally blocks clean up in reverse
            // order of acquisition.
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

  // Pages through streams with the given group_id and not_auth value, with no network filter.
  @Override
  public Object getStreamsPaginated(final long groupId, final int notAuth, final int limit,
      final int offset, final Continuation<? super List<ChatStreamAndUsers>> continuation) {
    // Four placeholders in the order group_id, not_auth, limit, offset; the argument count passed
    // to acquire must equal them.
    final String _sql = "SELECT * FROM ChatStream WHERE group_id = ? AND not_auth = ? ORDER BY last_update_dt DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // groupId is a long and binds as-is; notAuth, limit and offset are ints widened to long.
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, notAuth);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    // The signal is created before execute so it exists when Room registers the cancellation
    // handler.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ChatStreamAndUsers>>() {
      @Override
      public List<ChatStreamAndUsers> call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the filtered query inside the transaction opened on the line above.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfConvertedDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedDateCreation");
            final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsg");
            final int _cursorIndexOfLastMsgDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgDateString");
            final int _cursorIndexOfOnClickViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "onClickViewId");
            final int _cursorIndexOfNotAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "not_auth");
            final int _cursorIndexOfMediaChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaChatId");
            final int _cursorIndexOfUsersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usersCount");
            final int _cursorIndexOfIsDefaultPrivateGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default_private_group");
            final int _cursorIndexOfStreamFeedTypeSn = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_feed_type_sn");
            final int _cursorIndexOfUserStreamFeedTypeSn = CursorUtil.getColumnIndexOrThrow(_cursor, "user_stream_feed_type_sn");
            final int _cursorIndexOfIsAllowedToSeeStream = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowedToSeeStream");
            final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
            final int _cursorIndexOfLastUpdateDT = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_dt");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
            final int _cursorIndexOfProfileViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileViewId");
            final int _cursorIndexOfLastSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSequenceId");
            final int _cursorIndexOfActualDt = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_dt");
            final int _cursorIndexOfNetworkIdsListRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "networkIdsListRaw");
            final int _cursorIndexOfLastCallStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_call_start_time");
            final int _cursorIndexOfLastCallEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_call_end_time");
            final int _cursorIndexOfParticipantState = CursorUtil.getColumnIndexOrThrow(_cursor, "participantState");
            final int _cursorIndexOfParticipantsIds = CursorUtil.getColumnIndexOrThrow(_cursor, "participants_ids");
            final androidx.collection.LongSparseArray<java.util.ArrayList<User>> _collectionUsersForChatStream = new androidx.collection.LongSparseArray<java.util.ArrayList<User>>();
            // Collects the group_id of each row on this page; the map stays empty when no row
            // matches, and the helper then returns without querying.
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              java.util.ArrayList<User> _tmpUsersForChatStreamCollection = _collectionUsersForChatStream.get(_tmpKey);
              if (_tmpUsersForChatStreamCollection == null) {
                _tmpUsersForChatStreamCollection = new java.util.ArrayList<User>();
                _collectionUsersForChatStream.put(_tmpKey, _tmpUsersForChatStreamCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // Attaches users for the keyed streams only.
            __fetchRelationshipUserAscoGaltefenAlsmaDataModelsUser(_collectionUsersForChatStream);
            // An empty filtered page produces an empty list.
            final List<ChatStreamAndUsers> _result = new ArrayList<ChatStreamAndUsers>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ChatStreamAndUsers _item;
              final ChatStream _tmpStream;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final int _tmpUnreadCount;
              _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpCreatedDate;
              if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                _tmpCreatedDate = null;
              } else {
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
              }
              final java.util.Date _tmpConvertedDateCreation;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfConvertedDateCreation)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfConvertedDateCreation);
              }
              _tmpConvertedDateCreation = __typeConverter.longToDate(_tmp);
              final String _tmpLastMsg;
              if (_cursor.isNull(_cursorIndexOfLastMsg)) {
                _tmpLastMsg = null;
              } else {
                _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
              }
              final String _tmpLastMsgDateString;
              if (_cursor.isNull(_cursorIndexOfLastMsgDateString)) {
                _tmpLastMsgDateString = null;
              } else {
                _tmpLastMsgDateString = _cursor.getString(_cursorIndexOfLastMsgDateString);
              }
              final String _tmpOnClickViewId;
              if (_cursor.isNull(_cursorIndexOfOnClickViewId)) {
                _tmpOnClickViewId = null;
              } else {
                _tmpOnClickViewId = _cursor.getString(_cursorIndexOfOnClickViewId);
              }
              final int _tmpNotAuth;
              _tmpNotAuth = _cursor.getInt(_cursorIndexOfNotAuth);
              final String _tmpMediaChatId;
              if (_cursor.isNull(_cursorIndexOfMediaChatId)) {
                _tmpMediaChatId = null;
              } else {
                _tmpMediaChatId = _cursor.getString(_cursorIndexOfMediaChatId);
              }
              final int _tmpUsersCount;
              _tmpUsersCount = _cursor.getInt(_cursorIndexOfUsersCount);
              final boolean _tmpIsDefaultPrivateGroup;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultPrivateGroup);
              // not_auth and the two flags are read as plain ints; only the flags are turned into
              // booleans.
              _tmpIsDefaultPrivateGroup = _tmp_1 != 0;
              final String _tmpStream_feed_type_sn;
              if (_cursor.isNull(_cursorIndexOfStreamFeedTypeSn)) {
                _tmpStream_feed_type_sn = null;
              } else {
                _tmpStream_feed_type_sn = _cursor.getString(_cursorIndexOfStreamFeedTypeSn);
              }
              final String _tmpUser_stream_feed_type_sn;
              if (_cursor.isNull(_cursorIndexOfUserStreamFeedTypeSn)) {
                _tmpUser_stream_feed_type_sn = null;
              } else {
                _tmpUser_stream_feed_type_sn = _cursor.getString(_cursorIndexOfUserStreamFeedTypeSn);
              }
              final boolean _tmpIsAllowedToSeeStream;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsAllowedToSeeStream);
              _tmpIsAllowedToSeeStream = _tmp_2 != 0;
              final String _tmpLastUpdateTime;
              if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
                _tmpLastUpdateTime = null;
              } else {
                _tmpLastUpdateTime = _cursor.getString(_cursorIndexOfLastUpdateTime);
              }
              final java.util.Date _tmpLastUpdateDT;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLastUpdateDT)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdateDT);
              }
              _tmpLastUpdateDT = __typeConverter.longToDate(_tmp_3);
              final String _tmpCreatedBy;
              if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                _tmpCreatedBy = null;
              } else {
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
              }
              final String _tmpProfileViewId;
              if (_cursor.isNull(_cursorIndexOfProfileViewId)) {
                _tmpProfileViewId = null;
              } else {
                _tmpProfileViewId = _cursor.getString(_cursorIndexOfProfileViewId);
              }
              final Long _tmpLastSequenceId;
              if (_cursor.isNull(_cursorIndexOfLastSequenceId)) {
                _tmpLastSequenceId = null;
              } else {
                _tmpLastSequenceId = _cursor.getLong(_cursorIndexOfLastSequenceId);
              }
              final String _tmpActual_dt;
              if (_cursor.isNull(_cursorIndexOfActualDt)) {
                _tmpActual_dt = null;
              } else {
                _tmpActual_dt = _cursor.getString(_cursorIndexOfActualDt);
              }
              final List<String> _tmpNetworkIdsListRaw;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfNetworkIdsListRaw)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfNetworkIdsListRaw);
              }
              _tmpNetworkIdsListRaw = __typeConverter.jsonArrayToStringList(_tmp_4);
              final String _tmpLast_call_start_time;
              if (_cursor.isNull(_cursorIndexOfLastCallStartTime)) {
                _tmpLast_call_start_time = null;
              } else {
                _tmpLast_call_start_time = _cursor.getString(_cursorIndexOfLastCallStartTime);
              }
              final String _tmpLast_call_end_time;
              if (_cursor.isNull(_cursorIndexOfLastCallEndTime)) {
                _tmpLast_call_end_time = null;
              } else {
                _tmpLast_call_end_time = _cursor.getString(_cursorIndexOfLastCallEndTime);
              }
              final ParticipantState _tmpParticipantState;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfParticipantState)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfParticipantState);
              }
              _tmpParticipantState = __typeConverter.intToParticipantState(_tmp_5);
              // Built from the per-column values above; participants_ids follows separately.
              _tmpStream = new ChatStream(_tmpId,_tmpUnreadCount,_tmpName,_tmpCreatedDate,_tmpConvertedDateCreation,_tmpLastMsg,_tmpLastMsgDateString,_tmpOnClickViewId,_tmpNotAuth,_tmpMediaChatId,_tmpUsersCount,_tmpIsDefaultPrivateGroup,_tmpStream_feed_type_sn,_tmpUser_stream_feed_type_sn,_tmpIsAllowedToSeeStream,_tmpLastUpdateTime,_tmpLastUpdateDT,_tmpCreatedBy,_tmpProfileViewId,_tmpLastSequenceId,_tmpActual_dt,_tmpNetworkIdsListRaw,_tmpLast_call_start_time,_tmpLast_call_end_time,_tmpParticipantState);
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfParticipantsIds)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfParticipantsIds);
              }
              final List<Long> _tmpParticipantsIds = __typeConverter.jsonToListLong(_tmp_6);
              _tmpStream.setParticipantsIds(_tmpParticipantsIds);
              java.util.ArrayList<User> _tmpUsersCollection = null;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpUsersCollection = _collectionUsersForChatStream.get(_tmpKey_1);
              if (_tmpUsersCollection == null) {
                _tmpUsersCollection = new java.util.ArrayList<User>();
              }
              _item = new ChatStreamAndUsers(_tmpStream,_tmpUsersCollection);
              _result.add(_item);
            }
            // Marks the read transaction successful before returning the page.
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

  // Pages through streams with the given group_id whose network id text matches a LIKE pattern,
  // regardless of not_auth.
  @Override
  public Object getStreamsPaginated(final long groupId, final String networkIdPattern,
      final int limit, final int offset,
      final Continuation<? super List<ChatStreamAndUsers>> continuation) {
    // Four placeholders in the order group_id, pattern, limit, offset; dropping the not_auth
    // condition shifts limit and offset to positions 3 and 4.
    final String _sql = "SELECT * FROM ChatStream WHERE group_id = ? AND networkIdsListRaw LIKE ? ORDER BY last_update_dt DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    // A null pattern binds NULL, so no row passes the LIKE test and the page is empty.
    if (networkIdPattern == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, networkIdPattern);
    }
    _argIndex = 3;
    // Index 3 must be limit and index 4 offset, matching the SQL order.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ChatStreamAndUsers>>() {
      @Override
      public List<ChatStreamAndUsers> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfConvertedDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedDateCreation");
            final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsg");
            final int _cursorIndexOfLastMsgDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgDateString");
            final int _cursorIndexOfOnClickViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "onClickViewId");
            final int _cursorIndexOfNotAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "not_auth");
            final int _cursorIndexOfMediaChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaChatId");
            final int _cursorIndexOfUsersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usersCount");
            final int _cursorIndexOfIsDefaultPrivateGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default_private_group");
            final int _cursorIndexOfStreamFeedTypeSn = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_feed_type_sn");
            final int _cursorIndexOfUserStreamFeedTypeSn = CursorUtil.getColumnIndexOrThrow(_cursor, "user_stream_feed_type_sn");
            final int _cursorIndexOfIsAllowedToSeeStream = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowedToSeeStream");
            final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
            final int _cursorIndexOfLastUpdateDT = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_dt");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
            final int _cursorIndexOfProfileViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileViewId");
            final int _cursorIndexOfLastSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSequenceId");
            final int _cursorIndexOfActualDt = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_dt");
            final int _cursorIndexOfNetworkIdsListRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "networkIdsListRaw");
            final int _cursorIndexOfLastCallStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_call_start_time");
            final int _cursorIndexOfLastCallEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_call_end_time");
            final int _cursorIndexOfParticipantState = CursorUtil.getColumnIndexOrThrow(_cursor, "participantState");
            final int _cursorIndexOfParticipantsIds = CursorUtil.getColumnIndexOrThrow(_cursor, "participants_ids");
            final androidx.collection.LongSparseArray<java.util.ArrayList<User>> _collectionUsersForChatStream = new androidx.collection.LongSparseArray<java.util.ArrayList<User>>();
            // One list per distinct group_id of the page, ready for the helper to fill.
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              java.util.ArrayList<User> _tmpUsersForChatStreamCollection = _collectionUsersForChatStream.get(_tmpKey);
              if (_tmpUsersForChatStreamCollection == null) {
                _tmpUsersForChatStreamCollection = new java.util.ArrayList<User>();
                _collectionUsersForChatStream.put(_tmpKey, _tmpUsersForChatStreamCollection);
              }
            }
            // Rewinds between the two passes over the same cursor.
            _cursor.moveToPosition(-1);
            // Fills the lists before any ChatStreamAndUsers is built.
            __fetchRelationshipUserAscoGaltefenAlsmaDataModelsUser(_collectionUsersForChatStream);
            final List<ChatStreamAndUsers> _result = new ArrayList<ChatStreamAndUsers>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ChatStreamAndUsers _item;
              final ChatStream _tmpStream;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final int _tmpUnreadCount;
              _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpCreatedDate;
              if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                _tmpCreatedDate = null;
              } else {
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
              }
              final java.util.Date _tmpConvertedDateCreation;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfConvertedDateCreation)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfConvertedDateCreation);
              }
              _tmpConvertedDateCreation = __typeConverter.longToDate(_tmp);
              final String _tmpLastMsg;
              if (_cursor.isNull(_cursorIndexOfLastMsg)) {
                _tmpLastMsg = null;
              } else {
                _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
              }
              final String _tmpLastMsgDateString;
              if (_cursor.isNull(_cursorIndexOfLastMsgDateString)) {
                _tmpLastMsgDateString = null;
              } else {
                _tmpLastMsgDateString = _cursor.getString(_cursorIndexOfLastMsgDateString);
              }
              final String _tmpOnClickViewId;
              if (_cursor.isNull(_cursorIndexOfOnClickViewId)) {
                _tmpOnClickViewId = null;
              } else {
                _tmpOnClickViewId = _cursor.getString(_cursorIndexOfOnClickViewId);
              }
              final int _tmpNotAuth;
              _tmpNotAuth = _cursor.getInt(_cursorIndexOfNotAuth);
              final String _tmpMediaChatId;
              if (_cursor.isNull(_cursorIndexOfMediaChatId)) {
                _tmpMediaChatId = null;
              } else {
                _tmpMediaChatId = _cursor.getString(_cursorIndexOfMediaChatId);
              }
              final int _tmpUsersCount;
              _tmpUsersCount = _cursor.getInt(_cursorIndexOfUsersCount);
              final boolean _tmpIsDefaultPrivateGroup;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultPrivateGroup);
              _tmpIsDefaultPrivateGroup = _tmp_1 != 0;
              final String _tmpStream_feed_type_sn;
              if (_cursor.isNull(_cursorIndexOfStreamFeedTypeSn)) {
                _tmpStream_feed_type_sn = null;
              } else {
                _tmpStream_feed_type_sn = _cursor.getString(_cursorIndexOfStreamFeedTypeSn);
              }
              final String _tmpUser_stream_feed_type_sn;
              if (_cursor.isNull(_cursorIndexOfUserStreamFeedTypeSn)) {
                _tmpUser_stream_feed_type_sn = null;
              } else {
                _tmpUser_stream_feed_type_sn = _cursor.getString(_cursorIndexOfUserStreamFeedTypeSn);
              }
              final boolean _tmpIsAllowedToSeeStream;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsAllowedToSeeStream);
              _tmpIsAllowedToSeeStream = _tmp_2 != 0;
              final String _tmpLastUpdateTime;
              if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
                _tmpLastUpdateTime = null;
              } else {
                _tmpLastUpdateTime = _cursor.getString(_cursorIndexOfLastUpdateTime);
              }
              final java.util.Date _tmpLastUpdateDT;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLastUpdateDT)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdateDT);
              }
              _tmpLastUpdateDT = __typeConverter.longToDate(_tmp_3);
              final String _tmpCreatedBy;
              if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                _tmpCreatedBy = null;
              } else {
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
              }
              final String _tmpProfileViewId;
              if (_cursor.isNull(_cursorIndexOfProfileViewId)) {
                _tmpProfileViewId = null;
              } else {
                _tmpProfileViewId = _cursor.getString(_cursorIndexOfProfileViewId);
              }
              final Long _tmpLastSequenceId;
              if (_cursor.isNull(_cursorIndexOfLastSequenceId)) {
                _tmpLastSequenceId = null;
              } else {
                _tmpLastSequenceId = _cursor.getLong(_cursorIndexOfLastSequenceId);
              }
              final String _tmpActual_dt;
              if (_cursor.isNull(_cursorIndexOfActualDt)) {
                _tmpActual_dt = null;
              } else {
                _tmpActual_dt = _cursor.getString(_cursorIndexOfActualDt);
              }
              final List<String> _tmpNetworkIdsListRaw;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfNetworkIdsListRaw)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfNetworkIdsListRaw);
              }
              // The decoded network id list is the same value whose text form the LIKE pattern
              // just matched.
              _tmpNetworkIdsListRaw = __typeConverter.jsonArrayToStringList(_tmp_4);
              final String _tmpLast_call_start_time;
              if (_cursor.isNull(_cursorIndexOfLastCallStartTime)) {
                _tmpLast_call_start_time = null;
              } else {
                _tmpLast_call_start_time = _cursor.getString(_cursorIndexOfLastCallStartTime);
              }
              final String _tmpLast_call_end_time;
              if (_cursor.isNull(_cursorIndexOfLastCallEndTime)) {
                _tmpLast_call_end_time = null;
              } else {
                _tmpLast_call_end_time = _cursor.getString(_cursorIndexOfLastCallEndTime);
              }
              final ParticipantState _tmpParticipantState;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfParticipantState)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfParticipantState);
              }
              _tmpParticipantState = __typeConverter.intToParticipantState(_tmp_5);
              _tmpStream = new ChatStream(_tmpId,_tmpUnreadCount,_tmpName,_tmpCreatedDate,_tmpConvertedDateCreation,_tmpLastMsg,_tmpLastMsgDateString,_tmpOnClickViewId,_tmpNotAuth,_tmpMediaChatId,_tmpUsersCount,_tmpIsDefaultPrivateGroup,_tmpStream_feed_type_sn,_tmpUser_stream_feed_type_sn,_tmpIsAllowedToSeeStream,_tmpLastUpdateTime,_tmpLastUpdateDT,_tmpCreatedBy,_tmpProfileViewId,_tmpLastSequenceId,_tmpActual_dt,_tmpNetworkIdsListRaw,_tmpLast_call_start_time,_tmpLast_call_end_time,_tmpParticipantState);
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfParticipantsIds)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfParticipantsIds);
              }
              final List<Long> _tmpParticipantsIds = __typeConverter.jsonToListLong(_tmp_6);
              _tmpStream.setParticipantsIds(_tmpParticipantsIds);
              java.util.ArrayList<User> _tmpUsersCollection = null;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // Looks up this row's list by its group_id.
              _tmpUsersCollection = _collectionUsersForChatStream.get(_tmpKey_1);
              if (_tmpUsersCollection == null) {
                _tmpUsersCollection = new java.util.ArrayList<User>();
              }
              _item = new ChatStreamAndUsers(_tmpStream,_tmpUsersCollection);
              _result.add(_item);
            }
            // Success mark, after which cursor close, query release and endTransaction run in the
            // finally blocks.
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

  // Pages through streams with the given not_auth value only, newest last_update_dt first.
  @Override
  public Object getStreamsPaginated(final int notAuth, final int limit, final int offset,
      final Continuation<? super List<ChatStreamAndUsers>> continuation) {
    // Three placeholders in the order not_auth, limit, offset.
    final String _sql = "SELECT * FROM ChatStream WHERE not_auth = ? ORDER BY last_update_dt DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // notAuth binds first since it is the first placeholder in the SQL.
    _statement.bindLong(_argIndex, notAuth);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ChatStreamAndUsers>>() {
      @Override
      public List<ChatStreamAndUsers> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfConvertedDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedDateCreation");
            final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsg");
            final int _cursorIndexOfLastMsgDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgDateString");
            final int _cursorIndexOfOnClickViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "onClickViewId");
            final int _cursorIndexOfNotAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "not_auth");
            final int _cursorIndexOfMediaChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaChatId");
            final int _cursorIndexOfUsersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usersCount");
            final int _cursorIndexOfIsDefaultPrivateGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default_private_group");
            final int _cursorIndexOfStreamFeedTypeSn = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_feed_type_sn");
            final int _cursorIndexOfUserStreamFeedTypeSn = CursorUtil.getColumnIndexOrThrow(_cursor, "user_stream_feed_type_sn");
            final int _cursorIndexOfIsAllowedToSeeStream = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowedToSeeStream");
            final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
            final int _cursorIndexOfLastUpdateDT = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_dt");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
            final int _cursorIndexOfProfileViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileViewId");
            final int _cursorIndexOfLastSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSequenceId");
            final int _cursorIndexOfActualDt = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_dt");
            final int _cursorIndexOfNetworkIdsListRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "networkIdsListRaw");
            final int _cursorIndexOfLastCallStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_call_start_time");
            final int _cursorIndexOfLastCallEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_call_end_time");
            final int _cursorIndexOfParticipantState = CursorUtil.getColumnIndexOrThrow(_cursor, "participantState");
            final int _cursorIndexOfParticipantsIds = CursorUtil.getColumnIndexOrThrow(_cursor, "participants_ids");
            final androidx.collection.LongSparseArray<java.util.ArrayList<User>> _collectionUsersForChatStream = new androidx.collection.LongSparseArray<java.util.ArrayList<User>>();
            // Seeds the relation map with this page's group_id values.
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              java.util.ArrayList<User> _tmpUsersForChatStreamCollection = _collectionUsersForChatStream.get(_tmpKey);
              if (_tmpUsersForChatStreamCollection == null) {
                _tmpUsersForChatStreamCollection = new java.util.ArrayList<User>();
                _collectionUsersForChatStream.put(_tmpKey, _tmpUsersForChatStreamCollection);
              }
            }
            // Rewind before the building pass.
            _cursor.moveToPosition(-1);
            // Loads users for the whole page in one lookup, or in chunks past the bind limit.
            __fetchRelationshipUserAscoGaltefenAlsmaDataModelsUser(_collectionUsersForChatStream);
            // List sized to the rows on this page.
            final List<ChatStreamAndUsers> _result = new ArrayList<ChatStreamAndUsers>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ChatStreamAndUsers _item;
              final ChatStream _tmpStream;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final int _tmpUnreadCount;
              _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpCreatedDate;
              if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                _tmpCreatedDate = null;
              } else {
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
              }
              final java.util.Date _tmpConvertedDateCreation;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfConvertedDateCreation)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfConvertedDateCreation);
              }
              _tmpConvertedDateCreation = __typeConverter.longToDate(_tmp);
              final String _tmpLastMsg;
              if (_cursor.isNull(_cursorIndexOfLastMsg)) {
                _tmpLastMsg = null;
              } else {
                _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
              }
              final String _tmpLastMsgDateString;
              if (_cursor.isNull(_cursorIndexOfLastMsgDateString)) {
                _tmpLastMsgDateString = null;
              } else {
                _tmpLastMsgDateString = _cursor.getString(_cursorIndexOfLastMsgDateString);
              }
              final String _tmpOnClickViewId;
              if (_cursor.isNull(_cursorIndexOfOnClickViewId)) {
                _tmpOnClickViewId = null;
              } else {
                _tmpOnClickViewId = _cursor.getString(_cursorIndexOfOnClickViewId);
              }
              final int _tmpNotAuth;
              _tmpNotAuth = _cursor.getInt(_cursorIndexOfNotAuth);
              final String _tmpMediaChatId;
              if (_cursor.isNull(_cursorIndexOfMediaChatId)) {
                _tmpMediaChatId = null;
              } else {
                _tmpMediaChatId = _cursor.getString(_cursorIndexOfMediaChatId);
              }
              final int _tmpUsersCount;
              _tmpUsersCount = _cursor.getInt(_cursorIndexOfUsersCount);
              final boolean _tmpIsDefaultPrivateGroup;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultPrivateGroup);
              _tmpIsDefaultPrivateGroup = _tmp_1 != 0;
              final String _tmpStream_feed_type_sn;
              if (_cursor.isNull(_cursorIndexOfStreamFeedTypeSn)) {
                _tmpStream_feed_type_sn = null;
              } else {
                _tmpStream_feed_type_sn = _cursor.getString(_cursorIndexOfStreamFeedTypeSn);
              }
              final String _tmpUser_stream_feed_type_sn;
              if (_cursor.isNull(_cursorIndexOfUserStreamFeedTypeSn)) {
                _tmpUser_stream_feed_type_sn = null;
              } else {
                _tmpUser_stream_feed_type_sn = _cursor.getString(_cursorIndexOfUserStreamFeedTypeSn);
              }
              final boolean _tmpIsAllowedToSeeStream;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsAllowedToSeeStream);
              _tmpIsAllowedToSeeStream = _tmp_2 != 0;
              final String _tmpLastUpdateTime;
              if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
                _tmpLastUpdateTime = null;
              } else {
                _tmpLastUpdateTime = _cursor.getString(_cursorIndexOfLastUpdateTime);
              }
              final java.util.Date _tmpLastUpdateDT;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLastUpdateDT)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdateDT);
              }
              _tmpLastUpdateDT = __typeConverter.longToDate(_tmp_3);
              final String _tmpCreatedBy;
              if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                _tmpCreatedBy = null;
              } else {
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
              }
              final String _tmpProfileViewId;
              if (_cursor.isNull(_cursorIndexOfProfileViewId)) {
                _tmpProfileViewId = null;
              } else {
                _tmpProfileViewId = _cursor.getString(_cursorIndexOfProfileViewId);
              }
              final Long _tmpLastSequenceId;
              if (_cursor.isNull(_cursorIndexOfLastSequenceId)) {
                _tmpLastSequenceId = null;
              } else {
                _tmpLastSequenceId = _cursor.getLong(_cursorIndexOfLastSequenceId);
              }
              final String _tmpActual_dt;
              if (_cursor.isNull(_cursorIndexOfActualDt)) {
                _tmpActual_dt = null;
              } else {
                _tmpActual_dt = _cursor.getString(_cursorIndexOfActualDt);
              }
              final List<String> _tmpNetworkIdsListRaw;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfNetworkIdsListRaw)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfNetworkIdsListRaw);
              }
              _tmpNetworkIdsListRaw = __typeConverter.jsonArrayToStringList(_tmp_4);
              final String _tmpLast_call_start_time;
              if (_cursor.isNull(_cursorIndexOfLastCallStartTime)) {
                _tmpLast_call_start_time = null;
              } else {
                _tmpLast_call_start_time = _cursor.getString(_cursorIndexOfLastCallStartTime);
              }
              final String _tmpLast_call_end_time;
              if (_cursor.isNull(_cursorIndexOfLastCallEndTime)) {
                _tmpLast_call_end_time = null;
              } else {
                _tmpLast_call_end_time = _cursor.getString(_cursorIndexOfLastCallEndTime);
              }
              final ParticipantState _tmpParticipantState;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfParticipantState)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfParticipantState);
              }
              _tmpParticipantState = __typeConverter.intToParticipantState(_tmp_5);
              _tmpStream = new ChatStream(_tmpId,_tmpUnreadCount,_tmpName,_tmpCreatedDate,_tmpConvertedDateCreation,_tmpLastMsg,_tmpLastMsgDateString,_tmpOnClickViewId,_tmpNotAuth,_tmpMediaChatId,_tmpUsersCount,_tmpIsDefaultPrivateGroup,_tmpStream_feed_type_sn,_tmpUser_stream_feed_type_sn,_tmpIsAllowedToSeeStream,_tmpLastUpdateTime,_tmpLastUpdateDT,_tmpCreatedBy,_tmpProfileViewId,_tmpLastSequenceId,_tmpActual_dt,_tmpNetworkIdsListRaw,_tmpLast_call_start_time,_tmpLast_call_end_time,_tmpParticipantState);
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfParticipantsIds)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfParticipantsIds);
              }
              final List<Long> _tmpParticipantsIds = __typeConverter.jsonToListLong(_tmp_6);
              // participants_ids is set after construction, as in every read path of this class.
              _tmpStream.setParticipantsIds(_tmpParticipantsIds);
              java.util.ArrayList<User> _tmpUsersCollection = null;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpUsersCollection = _collectionUsersForChatStream.get(_tmpKey_1);
              if (_tmpUsersCollection == null) {
                _tmpUsersCollection = new java.util.ArrayList<User>();
              }
              _item = new ChatStreamAndUsers(_tmpStream,_tmpUsersCollection);
              _result.add(_item);
            }
            // Marks the read complete before the finally blocks run.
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

  // Pages through streams whose network id text matches the pattern, with no group_id or not_auth
  // filter.
  @Override
  public Object getStreamsForNetworkPaginated(final String networkIdPattern, final int limit,
      final int offset, final Continuation<? super List<ChatStreamAndUsers>> continuation) {
    // Example with a pattern of the form %x%: any row whose stored network id text contains x
    // anywhere matches; a pattern with no % matches only text equal to it, ignoring ASCII case.
    final String _sql = "SELECT * FROM ChatStream WHERE networkIdsListRaw LIKE ? ORDER BY last_update_dt DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null pattern binds NULL and returns an empty page.
    if (networkIdPattern == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, networkIdPattern);
    }
    _argIndex = 2;
    // limit and offset take positions 2 and 3 here, since the pattern is the only filter.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ChatStreamAndUsers>>() {
      @Override
      public List<ChatStreamAndUsers> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfConvertedDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedDateCreation");
            final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsg");
            final int _cursorIndexOfLastMsgDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgDateString");
            final int _cursorIndexOfOnClickViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "onClickViewId");
            final int _cursorIndexOfNotAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "not_auth");
            final int _cursorIndexOfMediaChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaChatId");
            final int _cursorIndexOfUsersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usersCount");
            final int _cursorIndexOfIsDefaultPrivateGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default_private_group");
            final int _cursorIndexOfStreamFeedTypeSn = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_feed_type_sn");
            final int _cursorIndexOfUserStreamFeedTypeSn = CursorUtil.getColumnIndexOrThrow(_cursor, "user_stream_feed_type_sn");
            final int _cursorIndexOfIsAllowedToSeeStream = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowedToSeeStream");
            final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
            final int _cursorIndexOfLastUpdateDT = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_dt");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
            final int _cursorIndexOfProfileViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileViewId");
            final int _cursorIndexOfLastSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSequenceId");
            final int _cursorIndexOfActualDt = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_dt");
            final int _cursorIndexOfNetworkIdsListRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "networkIdsListRaw");
            final int _cursorIndexOfLastCallStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_call_start_time");
            final int _cursorIndexOfLastCallEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_call_end_time");
            final int _cursorIndexOfParticipantState = CursorUtil.getColumnIndexOrThrow(_cursor, "participantState");
            final int _cursorIndexOfParticipantsIds = CursorUtil.getColumnIndexOrThrow(_cursor, "participants_ids");
            final androidx.collection.LongSparseArray<java.util.ArrayList<User>> _collectionUsersForChatStream = new androidx.collection.LongSparseArray<java.util.ArrayList<User>>();
            // Seeds the relation map from the matching rows of this page.
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              java.util.ArrayList<User> _tmpUsersForChatStreamCollection = _collectionUsersForChatStream.get(_tmpKey);
              if (_tmpUsersForChatStreamCollection == null) {
                _tmpUsersForChatStreamCollection = new java.util.ArrayList<User>();
                _collectionUsersForChatStream.put(_tmpKey, _tmpUsersForChatStreamCollection);
              }
            }
            // Rewind before the building pass.
            _cursor.moveToPosition(-1);
            // Users for every matched stream are loaded here, in one query or in chunks.
            __fetchRelationshipUserAscoGaltefenAlsmaDataModelsUser(_collectionUsersForChatStream);
            // Sized to the matched page.
            final List<ChatStreamAndUsers> _result = new ArrayList<ChatStreamAndUsers>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ChatStreamAndUsers _item;
              final ChatStream _tmpStream;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final int _tmpUnreadCount;
              _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpCreatedDate;
              if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                _tmpCreatedDate = null;
              } else {
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
              }
              final java.util.Date _tmpConvertedDateCreation;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfConvertedDateCreation)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfConvertedDateCreation);
              }
              _tmpConvertedDateCreation = __typeConverter.longToDate(_tmp);
              final String _tmpLastMsg;
              if (_cursor.isNull(_cursorIndexOfLastMsg)) {
                _tmpLastMsg = null;
              } else {
                _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
              }
              final String _tmpLastMsgDateString;
              if (_cursor.isNull(_cursorIndexOfLastMsgDateString)) {
                _tmpLastMsgDateString = null;
              } else {
                _tmpLastMsgDateString = _cursor.getString(_cursorIndexOfLastMsgDateString);
              }
              final String _tmpOnClickViewId;
              if (_cursor.isNull(_cursorIndexOfOnClickViewId)) {
                _tmpOnClickViewId = null;
              } else {
                _tmpOnClickViewId = _cursor.getString(_cursorIndexOfOnClickViewId);
              }
              final int _tmpNotAuth;
              _tmpNotAuth = _cursor.getInt(_cursorIndexOfNotAuth);
              final String _tmpMediaChatId;
              if (_cursor.isNull(_cursorIndexOfMediaChatId)) {
                _tmpMediaChatId = null;
              } else {
                _tmpMediaChatId = _cursor.getString(_cursorIndexOfMediaChatId);
              }
              final int _tmpUsersCount;
              _tmpUsersCount = _cursor.getInt(_cursorIndexOfUsersCount);
              final boolean _tmpIsDefaultPrivateGroup;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultPrivateGroup);
              _tmpIsDefaultPrivateGroup = _tmp_1 != 0;
              final String _tmpStream_feed_type_sn;
              if (_cursor.isNull(_cursorIndexOfStreamFeedTypeSn)) {
                _tmpStream_feed_type_sn = null;
              } else {
                _tmpStream_feed_type_sn = _cursor.getString(_cursorIndexOfStreamFeedTypeSn);
              }
              final String _tmpUser_stream_feed_type_sn;
              if (_cursor.isNull(_cursorIndexOfUserStreamFeedTypeSn)) {
                _tmpUser_stream_feed_type_sn = null;
              } else {
                _tmpUser_stream_feed_type_sn = _cursor.getString(_cursorIndexOfUserStreamFeedTypeSn);
              }
              final boolean _tmpIsAllowedToSeeStream;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsAllowedToSeeStream);
              _tmpIsAllowedToSeeStream = _tmp_2 != 0;
              final String _tmpLastUpdateTime;
              if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
                _tmpLastUpdateTime = null;
              } else {
                _tmpLastUpdateTime = _cursor.getString(_cursorIndexOfLastUpdateTime);
              }
              final java.util.Date _tmpLastUpdateDT;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLastUpdateDT)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdateDT);
              }
              _tmpLastUpdateDT = __typeConverter.longToDate(_tmp_3);
              final String _tmpCreatedBy;
              if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                _tmpCreatedBy = null;
              } else {
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
              }
              final String _tmpProfileViewId;
              if (_cursor.isNull(_cursorIndexOfProfileViewId)) {
                _tmpProfileViewId = null;
              } else {
                _tmpProfileViewId = _cursor.getString(_cursorIndexOfProfileViewId);
              }
              final Long _tmpLastSequenceId;
              if (_cursor.isNull(_cursorIndexOfLastSequenceId)) {
                _tmpLastSequenceId = null;
              } else {
                _tmpLastSequenceId = _cursor.getLong(_cursorIndexOfLastSequenceId);
              }
              final String _tmpActual_dt;
              if (_cursor.isNull(_cursorIndexOfActualDt)) {
                _tmpActual_dt = null;
              } else {
                _tmpActual_dt = _cursor.getString(_cursorIndexOfActualDt);
              }
              final List<String> _tmpNetworkIdsListRaw;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfNetworkIdsListRaw)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfNetworkIdsListRaw);
              }
              _tmpNetworkIdsListRaw = __typeConverter.jsonArrayToStringList(_tmp_4);
              final String _tmpLast_call_start_time;
              if (_cursor.isNull(_cursorIndexOfLastCallStartTime)) {
                _tmpLast_call_start_time = null;
              } else {
                _tmpLast_call_start_time = _cursor.getString(_cursorIndexOfLastCallStartTime);
              }
              final String _tmpLast_call_end_time;
              if (_cursor.isNull(_cursorIndexOfLastCallEndTime)) {
                _tmpLast_call_end_time = null;
              } else {
                _tmpLast_call_end_time = _cursor.getString(_cursorIndexOfLastCallEndTime);
              }
              final ParticipantState _tmpParticipantState;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfParticipantState)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfParticipantState);
              }
              _tmpParticipantState = __typeConverter.intToParticipantState(_tmp_5);
              _tmpStream = new ChatStream(_tmpId,_tmpUnreadCount,_tmpName,_tmpCreatedDate,_tmpConvertedDateCreation,_tmpLastMsg,_tmpLastMsgDateString,_tmpOnClickViewId,_tmpNotAuth,_tmpMediaChatId,_tmpUsersCount,_tmpIsDefaultPrivateGroup,_tmpStream_feed_type_sn,_tmpUser_stream_feed_type_sn,_tmpIsAllowedToSeeStream,_tmpLastUpdateTime,_tmpLastUpdateDT,_tmpCreatedBy,_tmpProfileViewId,_tmpLastSequenceId,_tmpActual_dt,_tmpNetworkIdsListRaw,_tmpLast_call_start_time,_tmpLast_call_end_time,_tmpParticipantState);
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfParticipantsIds)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfParticipantsIds);
              }
              final List<Long> _tmpParticipantsIds = __typeConverter.jsonToListLong(_tmp_6);
              _tmpStream.setParticipantsIds(_tmpParticipantsIds);
              java.util.ArrayList<User> _tmpUsersCollection = null;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // The list filled by the helper for this row's stream.
              _tmpUsersCollection = _collectionUsersForChatStream.get(_tmpKey_1);
              if (_tmpUsersCollection == null) {
                _tmpUsersCollection = new java.util.ArrayList<User>();
              }
              _item = new ChatStreamAndUsers(_tmpStream,_tmpUsersCollection);
              _result.add(_item);
            }
            // Commits the read once every matched row is wrapped.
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

  // Pages through streams whose network id text matches the pattern and whose not_auth equals the
  // given value, with no group_id filter.
  @Override
  public Object getStreamsPaginatedByNetworkIdAndNotAuth(final String networkIdPattern,
      final int notAuth, final int limit, final int offset,
      final Continuation<? super List<ChatStreamAndUsers>> continuation) {
    // Four placeholders in the order pattern, not_auth, limit, offset; the pattern comes first
    // here, unlike the group_id overloads.
    final String _sql = "SELECT * FROM ChatStream WHERE networkIdsListRaw LIKE ? AND not_auth = ? ORDER BY last_update_dt DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null pattern binds NULL, which no row matches, so the page is empty.
    if (networkIdPattern == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, networkIdPattern);
    }
    _argIndex = 2;
    // notAuth at index 2, matching its place in the WHERE clause.
    _statement.bindLong(_argIndex, notAuth);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ChatStreamAndUsers>>() {
      @Override
      public List<ChatStreamAndUsers> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfConvertedDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedDateCreation");
            final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsg");
            final int _cursorIndexOfLastMsgDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgDateString");
            final int _cursorIndexOfOnClickViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "onClickViewId");
            final int _cursorIndexOfNotAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "not_auth");
            final int _cursorIndexOfMediaChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaChatId");
            final int _cursorIndexOfUsersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usersCount");
            final int _cursorIndexOfIsDefaultPrivateGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default_private_group");
            final int _cursorIndexOfStreamFeedTypeSn = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_feed_type_sn");
            final int _cursorIndexOfUserStreamFeedTypeSn = CursorUtil.getColumnIndexOrThrow(_cursor, "user_stream_feed_type_sn");
            final int _cursorIndexOfIsAllowedToSeeStream = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowedToSeeStream");
            final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
            final int _cursorIndexOfLastUpdateDT = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_dt");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
            final int _cursorIndexOfProfileViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileViewId");
            final int _cursorIndexOfLastSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSequenceId");
            final int _cursorIndexOfActualDt = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_dt");
            final int _cursorIndexOfNetworkIdsListRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "networkIdsListRaw");
            final int _cursorIndexOfLastCallStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_call_start_time");
            final int _cursorIndexOfLastCallEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_call_end_time");
            final int _cursorIndexOfParticipantState = CursorUtil.getColumnIndexOrThrow(_cursor, "participantState");
            final int _cursorIndexOfParticipantsIds = CursorUtil.getColumnIndexOrThrow(_cursor, "participants_ids");
            final androidx.collection.LongSparseArray<java.util.ArrayList<User>> _collectionUsersForChatStream = new androidx.collection.LongSparseArray<java.util.ArrayList<User>>();
            // Seeds the relation map from the rows passing both filters.
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              java.util.ArrayList<User> _tmpUsersForChatStreamCollection = _collectionUsersForChatStream.get(_tmpKey);
              if (_tmpUsersForChatStreamCollection == null) {
                _tmpUsersForChatStreamCollection = new java.util.ArrayList<User>();
                _collectionUsersForChatStream.put(_tmpKey, _tmpUsersForChatStreamCollection);
              }
            }
            // Rewind before the building pass.
            _cursor.moveToPosition(-1);
            // Attaches users for the filtered page.
            __fetchRelationshipUserAscoGaltefenAlsmaDataModelsUser(_collectionUsersForChatStream);
            // Sized to the filtered page.
            final List<ChatStreamAndUsers> _result = new ArrayList<ChatStreamAndUsers>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ChatStreamAndUsers _item;
              final ChatStream _tmpStream;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final int _tmpUnreadCount;
              _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpCreatedDate;
              if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                _tmpCreatedDate = null;
              } else {
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
              }
              final java.util.Date _tmpConvertedDateCreation;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfConvertedDateCreation)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfConvertedDateCreation);
              }
              _tmpConvertedDateCreation = __typeConverter.longToDate(_tmp);
              final String _tmpLastMsg;
              if (_cursor.isNull(_cursorIndexOfLastMsg)) {
                _tmpLastMsg = null;
              } else {
                _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
              }
              final String _tmpLastMsgDateString;
              if (_cursor.isNull(_cursorIndexOfLastMsgDateString)) {
                _tmpLastMsgDateString = null;
              } else {
                _tmpLastMsgDateString = _cursor.getString(_cursorIndexOfLastMsgDateString);
              }
              final String _tmpOnClickViewId;
              if (_cursor.isNull(_cursorIndexOfOnClickViewId)) {
                _tmpOnClickViewId = null;
              } else {
                _tmpOnClickViewId = _cursor.getString(_cursorIndexOfOnClickViewId);
              }
              final int _tmpNotAuth;
              _tmpNotAuth = _cursor.getInt(_cursorIndexOfNotAuth);
              final String _tmpMediaChatId;
              if (_cursor.isNull(_cursorIndexOfMediaChatId)) {
                _tmpMediaChatId = null;
              } else {
                _tmpMediaChatId = _cursor.getString(_cursorIndexOfMediaChatId);
              }
              final int _tmpUsersCount;
              _tmpUsersCount = _cursor.getInt(_cursorIndexOfUsersCount);
              final boolean _tmpIsDefaultPrivateGroup;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultPrivateGroup);
              _tmpIsDefaultPrivateGroup = _tmp_1 != 0;
              final String _tmpStream_feed_type_sn;
              if (_cursor.isNull(_cursorIndexOfStreamFeedTypeSn)) {
                _tmpStream_feed_type_sn = null;
              } else {
                _tmpStream_feed_type_sn = _cursor.getString(_cursorIndexOfStreamFeedTypeSn);
              }
              final String _tmpUser_stream_feed_type_sn;
              if (_cursor.isNull(_cursorIndexOfUserStreamFeedTypeSn)) {
                _tmpUser_stream_feed_type_sn = null;
              } else {
                _tmpUser_stream_feed_type_sn = _cursor.getString(_cursorIndexOfUserStreamFeedTypeSn);
              }
              final boolean _tmpIsAllowedToSeeStream;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsAllowedToSeeStream);
              _tmpIsAllowedToSeeStream = _tmp_2 != 0;
              final String _tmpLastUpdateTime;
              if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
                _tmpLastUpdateTime = null;
              } else {
                _tmpLastUpdateTime = _cursor.getString(_cursorIndexOfLastUpdateTime);
              }
              final java.util.Date _tmpLastUpdateDT;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLastUpdateDT)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdateDT);
              }
              _tmpLastUpdateDT = __typeConverter.longToDate(_tmp_3);
              final String _tmpCreatedBy;
              if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                _tmpCreatedBy = null;
              } else {
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
              }
              final String _tmpProfileViewId;
              if (_cursor.isNull(_cursorIndexOfProfileViewId)) {
                _tmpProfileViewId = null;
              } else {
                _tmpProfileViewId = _cursor.getString(_cursorIndexOfProfileViewId);
              }
              final Long _tmpLastSequenceId;
              if (_cursor.isNull(_cursorIndexOfLastSequenceId)) {
                _tmpLastSequenceId = null;
              } else {
                _tmpLastSequenceId = _cursor.getLong(_cursorIndexOfLastSequenceId);
              }
              final String _tmpActual_dt;
              if (_cursor.isNull(_cursorIndexOfActualDt)) {
                _tmpActual_dt = null;
              } else {
                _tmpActual_dt = _cursor.getString(_cursorIndexOfActualDt);
              }
              final List<String> _tmpNetworkIdsListRaw;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfNetworkIdsListRaw)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfNetworkIdsListRaw);
              }
              _tmpNetworkIdsListRaw = __typeConverter.jsonArrayToStringList(_tmp_4);
              final String _tmpLast_call_start_time;
              if (_cursor.isNull(_cursorIndexOfLastCallStartTime)) {
                _tmpLast_call_start_time = null;
              } else {
                _tmpLast_call_start_time = _cursor.getString(_cursorIndexOfLastCallStartTime);
              }
              final String _tmpLast_call_end_time;
              if (_cursor.isNull(_cursorIndexOfLastCallEndTime)) {
                _tmpLast_call_end_time = null;
              } else {
                _tmpLast_call_end_time = _cursor.getString(_cursorIndexOfLastCallEndTime);
              }
              final ParticipantState _tmpParticipantState;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfParticipantState)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfParticipantState);
              }
              _tmpParticipantState = __typeConverter.intToParticipantState(_tmp_5);
              _tmpStream = new ChatStream(_tmpId,_tmpUnreadCount,_tmpName,_tmpCreatedDate,_tmpConvertedDateCreation,_tmpLastMsg,_tmpLastMsgDateString,_tmpOnClickViewId,_tmpNotAuth,_tmpMediaChatId,_tmpUsersCount,_tmpIsDefaultPrivateGroup,_tmpStream_feed_type_sn,_tmpUser_stream_feed_type_sn,_tmpIsAllowedToSeeStream,_tmpLastUpdateTime,_tmpLastUpdateDT,_tmpCreatedBy,_tmpProfileViewId,_tmpLastSequenceId,_tmpActual_dt,_tmpNetworkIdsListRaw,_tmpLast_call_start_time,_tmpLast_call_end_time,_tmpParticipantState);
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfParticipantsIds)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfParticipantsIds);
              }
              final List<Long> _tmpParticipantsIds = __typeConverter.jsonToListLong(_tmp_6);
              _tmpStream.setParticipantsIds(_tmpParticipantsIds);
              java.util.ArrayList<User> _tmpUsersCollection = null;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // The list for this row's stream, filled earlier by the helper.
              _tmpUsersCollection = _collectionUsersForChatStream.get(_tmpKey_1);
              if (_tmpUsersCollection == null) {
                _tmpUsersCollection = new java.util.ArrayList<User>();
              }
              _item = new ChatStreamAndUsers(_tmpStream,_tmpUsersCollection);
              _result.add(_item);
            }
            // Commits once every filtered row is wrapped.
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

  // An empty list means the database builder need not supply any converter instance for this DAO;
  // the one it uses is constructed in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Loads User rows for every group_id key in _map through the junction table and appends each to
  // that key's list. Callers must create a list for every key first; lists are filled in place, so
  // nothing is returned.
  private void __fetchRelationshipUserAscoGaltefenAlsmaDataModelsUser(
      final androidx.collection.LongSparseArray<java.util.ArrayList<User>> _map) {
    // No keys means no query, so an empty page or empty table costs no extra SQL.
    if (_map.isEmpty()) {
      return;
    }
    // Each key takes one bound parameter, and a statement may bind at most this many, so a larger
    // map is split. Example with a limit of 999 and 2100 keys: chunks of 999, 999 and 102 each go
    // through the single-query branch below.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      androidx.collection.LongSparseArray<java.util.ArrayList<User>> _tmpInnerMap = new androidx.collection.LongSparseArray<java.util.ArrayList<User>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk holds the same list objects as _map, so users added for a chunk land in the
        // caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // A full chunk is flushed and a new map started; the recursive call cannot split again,
          // since its size equals the limit.
          __fetchRelationshipUserAscoGaltefenAlsmaDataModelsUser(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.LongSparseArray<java.util.ArrayList<User>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial chunk; when the key count is an exact multiple of the limit it is
      // empty and skipped.
      if(_tmpIndex > 0) {
        __fetchRelationshipUserAscoGaltefenAlsmaDataModelsUser(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Joins junction rows to User on user_id and selects eight User columns followed by the
    // junction group_id, which tells each row which stream it belongs to.
    _stringBuilder.append("SELECT `User`.`user_id` AS `user_id`,`User`.`userId` AS `userId`,`User`.`imageFileUrl` AS `imageFileUrl`,`User`.`name` AS `name`,`User`.`email` AS `email`,`User`.`updated_dt` AS `updated_dt`,`User`.`imageUrl` AS `imageUrl`,`User`.`avaLine` AS `avaLine`,_junction.`group_id` FROM `ChatStreamAndUserJunction` AS _junction INNER JOIN `User` ON (_junction.`user_id` = `User`.`user_id`)");
    _stringBuilder.append(" WHERE _junction.`group_id` IN (");
    final int _inputSize = _map.size();
    // Adds one comma-separated placeholder per key, for example ?,?,? for three keys.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys bind in the map's index order from position 1; LongSparseArray keeps keys sorted,
    // though the IN test does not depend on order.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No copy and no cancellation signal; this runs inside the caller's open transaction while the
    // caller's cursor stays open.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.group_id;
      final int _itemKeyIndex = 8;
      // BEGIN POJO(User) LOGIC
      final int _cursorIndexOfMId = 0;
      // These fixed positions, like the key position 8, follow the SELECT list order and must be
      // renumbered if that list changes.
      final int _cursorIndexOfUserId = 1;
      final int _cursorIndexOfImageFileUrl = 2;
      final int _cursorIndexOfName = 3;
      final int _cursorIndexOfEmail = 4;
      final int _cursorIndexOfUpdatedDtString = 5;
      final int _cursorIndexOfImageUrl = 6;
      final int _cursorIndexOfAvaLine = 7;
      // The query has no ORDER BY, so rows, and with them the users in each list, come in whatever
      // order SQLite returns.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // The row's group_id picks the stream's list; a user linked to several streams is built as
        // a separate User object for each.
        final ArrayList<User> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final User _item_1 = new User();
          final long _tmpMId;
          // Column user_id feeds setMId and column userId feeds setUser_Id; they are distinct
          // columns and must not be swapped.
          _tmpMId = _cursor.getLong(_cursorIndexOfMId);
          _item_1.setMId(_tmpMId);
          final long _tmpUser_Id;
          _tmpUser_Id = _cursor.getLong(_cursorIndexOfUserId);
          _item_1.setUser_Id(_tmpUser_Id);
          final String _tmpImageFileUrl;
          // Nullable User text columns keep NULL as null through the explicit isNull check.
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
          // Appends to the list owned by the caller's map, so the caller sees the user without any
          // return value.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the relation cursor even when building a User throws; the query object is not
      // released here.
      _cursor.close();
    }
  }
}
