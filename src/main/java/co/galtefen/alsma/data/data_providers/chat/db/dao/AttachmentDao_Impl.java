/*
 * Room-backed AttachmentDao that stores and reads chat attachments and download-cache records in
 * SQLite. The constructor builds two insertion adapters that turn FileDownloadCacheInfo and
 * ChatAttachment objects into INSERT OR REPLACE statements, and the save methods run them inside a
 * transaction. Each getter binds its key to a pooled RoomSQLiteQuery, maps the first matching row
 * to a new object and returns null when nothing matches. Every method hands a Callable and the
 * Continuation to CoroutinesRoom.execute, so Room schedules the database work and resumes the
 * coroutine with the result.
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

import co.galtefen.alsma.data.models.chat.ChatAttachment;
import co.galtefen.alsma.data.models.chat.FileDownloadCacheInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AttachmentDao_Impl implements AttachmentDao {
  /**
   * Single database handle shared by every method for transactions and queries; the adapters are
   * built on it too.
   */
  private final RoomDatabase db;

  private final EntityInsertionAdapter<FileDownloadCacheInfo> insertionAdapterOfFileDownloadCacheInfo;

  private final EntityInsertionAdapter<ChatAttachment> insertionAdapterOfChatAttachment;

  public AttachmentDao_Impl(RoomDatabase db) {
    this.db = db;
    // Maps a FileDownloadCacheInfo to one row of the FileDownloadCacheInfo table, writing only
    // downloadId and fileId.
    this.insertionAdapterOfFileDownloadCacheInfo = new EntityInsertionAdapter<FileDownloadCacheInfo>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing unique key overwrite it instead
        // of failing the insert.
        return "INSERT OR REPLACE INTO `FileDownloadCacheInfo` (`downloadId`,`fileId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileDownloadCacheInfo value) {
        // Bind indices start at 1 and follow the column order in the query text; downloadId is a
        // primitive long, so it needs no null branch.
        stmt.bindLong(1, value.getDownloadId());
        // bindString does not accept null, so a null fileId is written as SQL NULL through
        // bindNull.
        if (value.getFileId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileId());
        }
      }
    };
    // Maps a ChatAttachment to one row of the ChatAttachment table and is used for both single and
    // list inserts.
    this.insertionAdapterOfChatAttachment = new EntityInsertionAdapter<ChatAttachment>(db) {
      @Override
      public String createQuery() {
        // Ten placeholders, one per listed column, so bind must fill indices 1 to 10 in this
        // order.
        return "INSERT OR REPLACE INTO `ChatAttachment` (`file_id`,`fileName`,`file_url`,`fileIconUrl`,`fileMimeType`,`fileSizeRaw`,`width`,`height`,`cachedPath`,`message_id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatAttachment value) {
        // Each nullable String field follows the same pattern: bindNull for null, otherwise
        // bindString at its column's position.
        if (value.getFileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFileId());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileName());
        }
        if (value.getFileUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileUrl());
        }
        if (value.getFileIconUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileIconUrl());
        }
        if (value.getFileMimeType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileMimeType());
        }
        if (value.getFileSizeRaw() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileSizeRaw());
        }
        // width and height are primitive ints widened to long for bindLong, so these two columns
        // always get a number.
        stmt.bindLong(7, value.getWidth());
        stmt.bindLong(8, value.getHeight());
        if (value.getCachedPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCachedPath());
        }
        if (value.getMessageId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMessageId());
        }
      }
    };
  }

  @Override
  public Object saveFileDownloadCacheInfo(final FileDownloadCacheInfo fileDownloadCacheInfo,
      Continuation<? super Unit> continuation) {
    // The true argument tells CoroutinesRoom this work is a write transaction, so it runs on
    // Room's transaction dispatcher.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful must run before endTransaction for the insert to commit; if
        // insert throws, the finally block ends the transaction without it and the write is rolled
        // back.
        db.beginTransaction();
        try {
          insertionAdapterOfFileDownloadCacheInfo.insert(fileDownloadCacheInfo);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object saveAttachments(final List<ChatAttachment> attachments,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The whole list is inserted in one transaction, so either every attachment is written
          // or, on an exception, none is; an empty list commits a transaction that writes nothing.
          insertionAdapterOfChatAttachment.insert(attachments);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object saveAttachment(final ChatAttachment attachment, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapterOfChatAttachment.insert(attachment);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getFileDownloadCacheInfoByDownloadId(final long downloadId,
      Continuation<? super FileDownloadCacheInfo> continuation) {
    // LIMIT 1 stops after the first match, and downloadId is bound as the only parameter.
    final String _sql = "SELECT * FROM FileDownloadCacheInfo WHERE downloadId = ? LIMIT 1";
    // acquire takes a query sized for one argument from Room's shared pool; it must go back with
    // release(), which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, downloadId);
    // The cancellation signal lets Room abort the query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<FileDownloadCacheInfo>() {
      @Override
      public FileDownloadCacheInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException if the column is missing from
          // the result, so a schema mismatch fails before any row is read.
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
          final FileDownloadCacheInfo _result;
          // Only the first row is read. With no rows the method returns null rather than throwing:
          // for example, an unknown downloadId gives an empty cursor, moveToFirst returns false
          // and the result is null.
          if(_cursor.moveToFirst()) {
            final long _tmpDownloadId;
            _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            final String _tmpFileId;
            // isNull is checked before getString so that a NULL column becomes a Java null.
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            _result = new FileDownloadCacheInfo(_tmpDownloadId,_tmpFileId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement returned to the pool even if reading throws,
          // and the statement must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAttachmentByFileId(final String fileId, Continuation<? super ChatAttachment> continuation) {
    // There is no LIMIT here, but only the first matching row becomes an object; any other rows
    // with the same file_id are ignored.
    final String _sql = "SELECT * FROM ChatAttachment WHERE file_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null fileId binds SQL NULL, and since file_id = NULL is never true in SQL, the lookup then
    // finds no row and returns null.
    if (fileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<ChatAttachment>() {
      @Override
      public ChatAttachment call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Indices are looked up by name, so SELECT * can return columns in any order without
          // breaking the mapping.
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfFileIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIconUrl");
          final int _cursorIndexOfFileMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMimeType");
          final int _cursorIndexOfFileSizeRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeRaw");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfCachedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "cachedPath");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final ChatAttachment _result;
          if(_cursor.moveToFirst()) {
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
            // width and height map to primitive ints, so they are read with no null check.
            final int _tmpWidth;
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
            // The constructor arguments follow the insert adapter's column order, file_id first
            // and message_id last.
            _result = new ChatAttachment(_tmpFileId,_tmpFileName,_tmpFileUrl,_tmpFileIconUrl,_tmpFileMimeType,_tmpFileSizeRaw,_tmpWidth,_tmpHeight,_tmpCachedPath,_tmpMessageId);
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

  /**
   * Room asks for the type converters this DAO needs; none are used, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
