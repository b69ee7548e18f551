/*
 * Room implementation of StringResourcesDao that writes, clears and reads StringResource rows
 * through blocking SQLite calls. The constructor builds one insertion adapter and one shared
 * DELETE statement for the given RoomDatabase, and every later call reuses them. Writes run inside
 * explicit transactions that commit only when setTransactionSuccessful is reached, so a thrown
 * error rolls the work back. Reads bind their arguments into a pooled RoomSQLiteQuery, copy each
 * cursor row into a StringResource column by column, then close the cursor and release the query.
 * Each method first asserts that it is not running inside a suspending Room transaction.
 */
package co.galtefen.alsma.data.database.stringResources;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.galtefen.alsma.data.models.ui_texts.StringResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StringResourcesDao_Impl implements StringResourcesDao {
  private final RoomDatabase __db;

  // Turns a StringResource into one INSERT OR REPLACE row. Each element of a list is bound and
  // executed in turn on the same compiled statement.
  private final EntityInsertionAdapter<StringResource> __insertionAdapterOfStringResource;

  // The DELETE statement is compiled once and then shared. acquire and release hand it out to one
  // caller at a time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StringResourcesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStringResource = new EntityInsertionAdapter<StringResource>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign primaryId to a resource that has none yet.
        return "INSERT OR REPLACE INTO `StringResource` (`primaryId`,`id`,`symbolicName`,`languageId`,`text`,`type`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      // Parameter order matches the column list in createQuery. primaryId is a primitive long and
      // is always bound. Each nullable field becomes SQL NULL when it is null, so a missing text
      // is stored as NULL and not as an empty string.
      @Override
      public void bind(SupportSQLiteStatement stmt, StringResource value) {
        stmt.bindLong(1, value.getPrimaryId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getSymbolicName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSymbolicName());
        }
        if (value.getLanguageId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLanguageId());
        }
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StringResource";
        return _query;
      }
    };
  }

  // Insert the whole list in one transaction, so either every row lands or none does. An empty
  // list commits a transaction that changes nothing.
  @Override
  public void insertOrUpdate(final List<StringResource> stringResources) {
    // This is a blocking call, so it must not run while a suspending Room transaction is open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR REPLACE deletes any existing row that would break a key or unique constraint before
      // inserting the new one. Re-sending a resource with the same key therefore updates it and
      // does not fail.
      __insertionAdapterOfStringResource.insert(stringResources);
      __db.setTransactionSuccessful();
    } finally {
      // If an insert throws before setTransactionSuccessful, endTransaction rolls back all rows
      // from this call.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction opens. The finally block hands it back
    // after endTransaction, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<StringResource> getStringResources() {
    // Return every row in every language. An empty table yields an empty list, never null.
    final String _sql = "SELECT * FROM StringResource";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the rows are not copied into a window first, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // instead of reading the wrong index.
      final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSymbolicName = CursorUtil.getColumnIndexOrThrow(_cursor, "symbolicName");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // getCount sizes the list up front, so adding the rows never forces it to grow.
      final List<StringResource> _result = new ArrayList<StringResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StringResource _item;
        final long _tmpPrimaryId;
        // primaryId is read straight into a primitive. The remaining columns are checked with
        // isNull first, so SQL NULL stays null and does not become 0 or an empty string.
        _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpSymbolicName;
        if (_cursor.isNull(_cursorIndexOfSymbolicName)) {
          _tmpSymbolicName = null;
        } else {
          _tmpSymbolicName = _cursor.getString(_cursorIndexOfSymbolicName);
        }
        final Long _tmpLanguageId;
        if (_cursor.isNull(_cursorIndexOfLanguageId)) {
          _tmpLanguageId = null;
        } else {
          _tmpLanguageId = _cursor.getLong(_cursorIndexOfLanguageId);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item = new StringResource(_tmpPrimaryId,_tmpId,_tmpSymbolicName,_tmpLanguageId,_tmpText,_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even when the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // The DAO's localeStringId is the id column of the StringResource table.
  @Override
  public StringResource getStringResourceByIdAndLangId(final long id, final long langId) {
    // Both the id and the language must match. If no row matches, the result is null. If several
    // match, only the first row the cursor returns is used.
    final String _sql = "SELECT * FROM StringResource WHERE (id = ? and languageId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, langId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSymbolicName = CursorUtil.getColumnIndexOrThrow(_cursor, "symbolicName");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final StringResource _result;
      // moveToFirst is false on an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        final long _tmpPrimaryId;
        _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpSymbolicName;
        if (_cursor.isNull(_cursorIndexOfSymbolicName)) {
          _tmpSymbolicName = null;
        } else {
          _tmpSymbolicName = _cursor.getString(_cursorIndexOfSymbolicName);
        }
        final Long _tmpLanguageId;
        if (_cursor.isNull(_cursorIndexOfLanguageId)) {
          _tmpLanguageId = null;
        } else {
          _tmpLanguageId = _cursor.getLong(_cursorIndexOfLanguageId);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result = new StringResource(_tmpPrimaryId,_tmpId,_tmpSymbolicName,_tmpLanguageId,_tmpText,_tmpType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StringResource> getStringResourcesByLangId(final long langId) {
    // Return all resources for one language, or an empty list when that language has none.
    final String _sql = "SELECT * FROM StringResource WHERE languageId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, langId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSymbolicName = CursorUtil.getColumnIndexOrThrow(_cursor, "symbolicName");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<StringResource> _result = new ArrayList<StringResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StringResource _item;
        final long _tmpPrimaryId;
        _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpSymbolicName;
        if (_cursor.isNull(_cursorIndexOfSymbolicName)) {
          _tmpSymbolicName = null;
        } else {
          _tmpSymbolicName = _cursor.getString(_cursorIndexOfSymbolicName);
        }
        final Long _tmpLanguageId;
        if (_cursor.isNull(_cursorIndexOfLanguageId)) {
          _tmpLanguageId = null;
        } else {
          _tmpLanguageId = _cursor.getLong(_cursorIndexOfLanguageId);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item = new StringResource(_tmpPrimaryId,_tmpId,_tmpSymbolicName,_tmpLanguageId,_tmpText,_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // StringResource uses no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
