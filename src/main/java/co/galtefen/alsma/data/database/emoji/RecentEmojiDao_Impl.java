/*
 * Implements RecentEmojiDao on Room over one table that pairs an emoji key with a last-used date.
 * TypeConverter turns the date into a stored long and back. Writes are suspend calls on Room's
 * transaction executor, each wrapped in an explicit transaction. Reads run on the query executor
 * and map every cursor row into a list. The two insert paths differ only in conflict handling: the
 * batch insert keeps rows that already exist, and the single insert replaces them. The two reads
 * return the same rows, one oldest first and one newest first.
 */
package co.galtefen.alsma.data.database.emoji;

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

import co.galtefen.alsma.data.data_providers.chat.RecentEmoji;
import co.galtefen.alsma.data.database.typeConverter.TypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentEmojiDao_Impl implements RecentEmojiDao {
  // Database that every adapter, statement and query in this class runs against.
  private final RoomDatabase __db;

  // One converter instance turns a Date into the stored long on insert and the long back into a
  // Date on read.
  private final TypeConverter __typeConverter = new TypeConverter();

  // INSERT OR IGNORE adapter behind insertRecentEmojis.
  private final EntityInsertionAdapter<RecentEmoji> __insertionAdapterOfRecentEmoji;

  // INSERT OR REPLACE adapter behind insertRecentEmoji; its bind is the same as the other
  // adapter's.
  private final EntityInsertionAdapter<RecentEmoji> __insertionAdapterOfRecentEmoji_1;

  // Shared DELETE of every row, acquired and released on each call.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllRecentEmojis;

  public RecentEmojiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentEmoji = new EntityInsertionAdapter<RecentEmoji>(__db) {
      @Override
      public String createQuery() {
        // When a new row conflicts with a stored one, OR IGNORE skips the new row, so the emoji
        // keeps its old latest_date: stored at 100 and batch-inserted again at 200, it still reads
        // 100.
        return "INSERT OR IGNORE INTO `RecentEmoji` (`emojiKey`,`latest_date`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentEmoji value) {
        if (value.getEmojiKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEmojiKey());
        }
        final Long _tmp;
        // Whatever dateToLong returns is bound; a null result becomes SQL NULL in latest_date.
        _tmp = __typeConverter.dateToLong(value.getLatestDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
      }
    };
    this.__insertionAdapterOfRecentEmoji_1 = new EntityInsertionAdapter<RecentEmoji>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes the conflicting row first, so inserting an emoji again moves its
        // latest_date forward: stored at 100 and inserted at 200, it reads 200.
        return "INSERT OR REPLACE INTO `RecentEmoji` (`emojiKey`,`latest_date`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentEmoji value) {
        if (value.getEmojiKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEmojiKey());
        }
        final Long _tmp;
        _tmp = __typeConverter.dateToLong(value.getLatestDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfRemoveAllRecentEmojis = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RecentEmoji";
        return _query;
      }
    };
  }

  @Override
  public Object insertRecentEmojis(final List<RecentEmoji> recentEmojis, Continuation<? super Unit> continuation) {
    // Passing true puts the callable on Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction covers the whole list: if any insert throws, endTransaction runs without
        // success and none of the list is kept.
        __db.beginTransaction();
        try {
          // An empty list inserts nothing and still commits.
          __insertionAdapterOfRecentEmoji.insert(recentEmojis);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertRecentEmoji(final RecentEmoji recentEmoji, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Single-row write through the REPLACE adapter, unlike the batch path.
          __insertionAdapterOfRecentEmoji_1.insert(recentEmoji);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object removeAllRecentEmojis(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in finally, so the shared statement is
        // returned even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllRecentEmojis.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRemoveAllRecentEmojis.release(_stmt);
        }
      }
    }, continuation);
  }

  // The DAO's timeStamp is the latest_date column.
  @Override
  public Object getRecentEmojisSorted(Continuation<? super List<RecentEmoji>> continuation) {
    // Ascending order puts the oldest first; SQLite sorts NULL before any value, so rows with no
    // date come first.
    final String _sql = "SELECT * FROM RecentEmoji ORDER BY latest_date";
    // Pooled query with no arguments, released in the callable's finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs the read on Room's query executor with no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RecentEmoji>>() {
      @Override
      public List<RecentEmoji> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEmojiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "emojiKey");
          final int _cursorIndexOfLatestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_date");
          // Sized from the row count; an empty table gives an empty list, never null.
          final List<RecentEmoji> _result = new ArrayList<RecentEmoji>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecentEmoji _item;
            final String _tmpEmojiKey;
            if (_cursor.isNull(_cursorIndexOfEmojiKey)) {
              _tmpEmojiKey = null;
            } else {
              _tmpEmojiKey = _cursor.getString(_cursorIndexOfEmojiKey);
            }
            final Date _tmpLatestDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLatestDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLatestDate);
            }
            // A NULL column reaches longToDate as null; the Date this yields is up to the
            // converter.
            _tmpLatestDate = __typeConverter.longToDate(_tmp);
            _item = new RecentEmoji(_tmpEmojiKey,_tmpLatestDate);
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
  public Object getRecentEmojis(Continuation<? super List<RecentEmoji>> continuation) {
    // Descending order is the reverse: newest first and NULL dates last. With dates 100 and 200,
    // this returns 200 then 100, while getRecentEmojisSorted returns 100 then 200.
    final String _sql = "SELECT * FROM RecentEmoji ORDER BY latest_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RecentEmoji>>() {
      @Override
      public List<RecentEmoji> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEmojiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "emojiKey");
          final int _cursorIndexOfLatestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_date");
          final List<RecentEmoji> _result = new ArrayList<RecentEmoji>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecentEmoji _item;
            final String _tmpEmojiKey;
            if (_cursor.isNull(_cursorIndexOfEmojiKey)) {
              _tmpEmojiKey = null;
            } else {
              _tmpEmojiKey = _cursor.getString(_cursorIndexOfEmojiKey);
            }
            final Date _tmpLatestDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLatestDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLatestDate);
            }
            _tmpLatestDate = __typeConverter.longToDate(_tmp);
            _item = new RecentEmoji(_tmpEmojiKey,_tmpLatestDate);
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

  // Returns no converter classes for the database to provide, because __typeConverter is built in
  // its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
