/*
 * Reads and writes User rows in a Room database for suspending callers. Each method builds or
 * reuses a SQL statement, hands a Callable to CoroutinesRoom.execute, and returns what that call
 * produces as the coroutine's value. Reads copy cursor columns into new User objects through
 * setters, one User per row. Writes go through one INSERT OR REPLACE adapter or two reusable
 * DELETE statements, each inside its own transaction. All methods share the single RoomDatabase
 * given to the constructor, and every pooled query or statement is handed back in a finally block
 * so an exception does not leak it.
 */
package co.galtefen.alsma.data.data_providers.chat.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.galtefen.alsma.data.models.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method returns Object because it implements a Kotlin suspend function. The value is either
 * the real result or the coroutine suspension marker, and the Continuation resumes the caller once
 * the database work finishes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // The one database that every query, transaction, adapter and shared statement below is bound
  // to.
  private final RoomDatabase __db;

  // Compiled against __db and reused by saveUser and saveUsers; it binds a User into the eight
  // placeholders of the INSERT below.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Reusable DELETE statements. acquire hands out a compiled statement and release must return it,
  // which deleteUser and deleteUsers both do in their finally blocks.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUsers;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a save also an update. A row that clashes with an existing one
        // on a unique or primary key makes SQLite delete the old row first, so saving the same
        // User twice leaves one row with the newer values. The column order here fixes the bind
        // indexes in bind(), so the two must change together.
        return "INSERT OR REPLACE INTO `User` (`user_id`,`userId`,`imageFileUrl`,`name`,`email`,`updated_dt`,`imageUrl`,`avaLine`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // The two long fields are bound with bindLong, never as NULL. getMId fills the user_id
        // column and getUser_Id fills the userId column, so every lookup and delete below that
        // filters on user_id matches the value from getMId.
        stmt.bindLong(1, value.getMId());
        stmt.bindLong(2, value.getUser_Id());
        // Each string field is checked first because bindString does not accept null. A null field
        // is stored as SQL NULL and is read back as null by the query methods.
        if (value.getImageFileUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageFileUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        if (value.getUpdatedDtString() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdatedDtString());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageUrl());
        }
        if (value.getAvaLine() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAvaLine());
        }
      }
    };
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has one placeholder at index 1, which deleteUser binds on every use.
        final String _query = "DELETE FROM User WHERE user_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so running it empties the User table.
        final String _query = "DELETE FROM User";
        return _query;
      }
    };
  }

  // The user's id is stored in the user_id column.
  @Override
  public Object getUserById(final long id, Continuation<? super User> continuation) {
    // The id is compared with user_id, the column filled from getMId, not with the userId column.
    final String _sql = "SELECT * FROM User WHERE user_id = ?";
    // acquire takes the SQL and the argument count from a shared pool. The query must be released
    // exactly once, which the finally block in call() does after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The signal lets cancelling the calling coroutine abort the running query. Passing false runs
    // call() on Room's query executor without opening a transaction, and the caller stays
    // suspended until it returns.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before any row is read.
          // getColumnIndexOrThrow throws if a column is absent, so a table missing any of these
          // eight columns fails here rather than returning half-filled Users.
          final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfImageFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFileUrl");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfUpdatedDtString = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_dt");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAvaLine = CursorUtil.getColumnIndexOrThrow(_cursor, "avaLine");
          final User _result;
          // Only the first row is read. If no row matches, the result is null, so an unknown id
          // gives null rather than an exception.
          if(_cursor.moveToFirst()) {
            _result = new User();
            final long _tmpMId;
            // user_id feeds setMId and userId feeds setUser_Id, mirroring the bind order in the
            // insert adapter.
            _tmpMId = _cursor.getLong(_cursorIndexOfMId);
            _result.setMId(_tmpMId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _result.setUser_Id(_tmpUserId);
            final String _tmpImageFileUrl;
            // isNull is checked before getString so that SQL NULL becomes a null field; the same
            // pattern repeats for every string column.
            if (_cursor.isNull(_cursorIndexOfImageFileUrl)) {
              _tmpImageFileUrl = null;
            } else {
              _tmpImageFileUrl = _cursor.getString(_cursorIndexOfImageFileUrl);
            }
            _result.setImageFileUrl(_tmpImageFileUrl);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result.setEmail(_tmpEmail);
            final String _tmpUpdatedDtString;
            if (_cursor.isNull(_cursorIndexOfUpdatedDtString)) {
              _tmpUpdatedDtString = null;
            } else {
              _tmpUpdatedDtString = _cursor.getString(_cursorIndexOfUpdatedDtString);
            }
            _result.setUpdatedDtString(_tmpUpdatedDtString);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _result.setImageUrl(_tmpImageUrl);
            final String _tmpAvaLine;
            if (_cursor.isNull(_cursorIndexOfAvaLine)) {
              _tmpAvaLine = null;
            } else {
              _tmpAvaLine = _cursor.getString(_cursorIndexOfAvaLine);
            }
            _result.setAvaLine(_tmpAvaLine);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released, and both happen even when
          // mapping throws. After release the pooled query may go to another call, so it must not
          // be touched again.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getUsersById(final List<String> ids, Continuation<? super List<User>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built on each call because its length depends on ids. For example, three ids
    // give IN (?,?,?) and bind indexes 1 to 3. An empty list gives IN (), which SQLite accepts and
    // which matches nothing, so the result is an empty list.
    _stringBuilder.append("SELECT * FROM User WHERE user_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count given to acquire must equal the number of placeholders appended above, or
    // the binds below would fall outside the statement.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null id binds NULL, which never equals any value in an IN list. It matches no row and
      // does not throw.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfImageFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFileUrl");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfUpdatedDtString = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_dt");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAvaLine = CursorUtil.getColumnIndexOrThrow(_cursor, "avaLine");
          // The list is sized to the row count up front. Rows come back in SQLite's order, not the
          // order of ids, and an id that matches no row is simply absent.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once and an empty
          // cursor leaves the list empty.
          while(_cursor.moveToNext()) {
            final User _item;
            _item = new User();
            final long _tmpMId;
            _tmpMId = _cursor.getLong(_cursorIndexOfMId);
            _item.setMId(_tmpMId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _item.setUser_Id(_tmpUserId);
            final String _tmpImageFileUrl;
            if (_cursor.isNull(_cursorIndexOfImageFileUrl)) {
              _tmpImageFileUrl = null;
            } else {
              _tmpImageFileUrl = _cursor.getString(_cursorIndexOfImageFileUrl);
            }
            _item.setImageFileUrl(_tmpImageFileUrl);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpUpdatedDtString;
            if (_cursor.isNull(_cursorIndexOfUpdatedDtString)) {
              _tmpUpdatedDtString = null;
            } else {
              _tmpUpdatedDtString = _cursor.getString(_cursorIndexOfUpdatedDtString);
            }
            _item.setUpdatedDtString(_tmpUpdatedDtString);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpAvaLine;
            if (_cursor.isNull(_cursorIndexOfAvaLine)) {
              _tmpAvaLine = null;
            } else {
              _tmpAvaLine = _cursor.getString(_cursorIndexOfAvaLine);
            }
            _item.setAvaLine(_tmpAvaLine);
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
  public Object getAllUsers(Continuation<? super List<User>> continuation) {
    // There is no filter and no ORDER BY, so every User row comes back in SQLite's row order as a
    // fresh list on each call.
    final String _sql = "SELECT * FROM User";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfImageFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFileUrl");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfUpdatedDtString = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_dt");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAvaLine = CursorUtil.getColumnIndexOrThrow(_cursor, "avaLine");
          // An empty table yields an empty list, never null.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final User _item;
            _item = new User();
            final long _tmpMId;
            _tmpMId = _cursor.getLong(_cursorIndexOfMId);
            _item.setMId(_tmpMId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _item.setUser_Id(_tmpUserId);
            final String _tmpImageFileUrl;
            if (_cursor.isNull(_cursorIndexOfImageFileUrl)) {
              _tmpImageFileUrl = null;
            } else {
              _tmpImageFileUrl = _cursor.getString(_cursorIndexOfImageFileUrl);
            }
            _item.setImageFileUrl(_tmpImageFileUrl);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpUpdatedDtString;
            if (_cursor.isNull(_cursorIndexOfUpdatedDtString)) {
              _tmpUpdatedDtString = null;
            } else {
              _tmpUpdatedDtString = _cursor.getString(_cursorIndexOfUpdatedDtString);
            }
            _item.setUpdatedDtString(_tmpUpdatedDtString);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpAvaLine;
            if (_cursor.isNull(_cursorIndexOfAvaLine)) {
              _tmpAvaLine = null;
            } else {
              _tmpAvaLine = _cursor.getString(_cursorIndexOfAvaLine);
            }
            _item.setAvaLine(_tmpAvaLine);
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
  public Object saveUser(final User user, Continuation<? super Unit> continuation) {
    // Passing true makes CoroutinesRoom run this on Room's transaction executor. The explicit
    // begin, setTransactionSuccessful and end inside are what commit the insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUser.insert(user);
          // This line is reached only if insert did not throw. endTransaction in finally then
          // commits; otherwise it rolls back, so a failed save leaves the table unchanged.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object saveUsers(final List<User> users, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction, so if any row fails, none of the list is kept.
          // An empty list runs no inserts and still commits. If two Users in the same list clash
          // on a key, the later one survives because of INSERT OR REPLACE.
          __insertionAdapterOfUser.insert(users);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The least recently updated user by its updated_dt stamp.
  @Override
  public Object getOldestUser(Continuation<? super User> continuation) {
    // Ascending order with LIMIT 1 keeps only the lowest updated_dt. SQLite sorts NULL before any
    // value, so a User whose stamp was saved as null comes back first. When several rows tie, the
    // query does not fix which one is returned.
    final String _sql = "SELECT * FROM User ORDER BY updated_dt LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfImageFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFileUrl");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfUpdatedDtString = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_dt");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAvaLine = CursorUtil.getColumnIndexOrThrow(_cursor, "avaLine");
          final User _result;
          // An empty table gives null.
          if(_cursor.moveToFirst()) {
            _result = new User();
            final long _tmpMId;
            _tmpMId = _cursor.getLong(_cursorIndexOfMId);
            _result.setMId(_tmpMId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _result.setUser_Id(_tmpUserId);
            final String _tmpImageFileUrl;
            if (_cursor.isNull(_cursorIndexOfImageFileUrl)) {
              _tmpImageFileUrl = null;
            } else {
              _tmpImageFileUrl = _cursor.getString(_cursorIndexOfImageFileUrl);
            }
            _result.setImageFileUrl(_tmpImageFileUrl);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result.setEmail(_tmpEmail);
            final String _tmpUpdatedDtString;
            if (_cursor.isNull(_cursorIndexOfUpdatedDtString)) {
              _tmpUpdatedDtString = null;
            } else {
              _tmpUpdatedDtString = _cursor.getString(_cursorIndexOfUpdatedDtString);
            }
            _result.setUpdatedDtString(_tmpUpdatedDtString);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _result.setImageUrl(_tmpImageUrl);
            final String _tmpAvaLine;
            if (_cursor.isNull(_cursorIndexOfAvaLine)) {
              _tmpAvaLine = null;
            } else {
              _tmpAvaLine = _cursor.getString(_cursorIndexOfAvaLine);
            }
            _result.setAvaLine(_tmpAvaLine);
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
  public Object deleteUser(final long userId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared DELETE is acquired and bound before the transaction begins. Release in
        // finally hands it back for the next call, even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
        int _argIndex = 1;
        // userId is matched against user_id, the column that holds getMId. An id with no row
        // deletes nothing and is not an error.
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of affected rows, which is discarded here.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUser.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteUsers(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUsers.acquire();
        __db.beginTransaction();
        try {
          // Removes every row with one statement inside its own transaction, so a failure leaves
          // the table as it was.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUsers.release(_stmt);
        }
      }
    }, continuation);
  }

  // The list is empty because every User column is a long or a string that SQLite stores directly,
  // so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
