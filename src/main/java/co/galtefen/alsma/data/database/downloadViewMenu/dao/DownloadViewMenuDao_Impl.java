/*
 * Implements DownloadViewMenuDao on Room with plain blocking calls over one table of rows, each
 * holding a request hash, a network id and a response file path. Insert and both deletes each run
 * inside their own transaction. The deletes reuse statements that are compiled once and shared
 * between calls. The lookup binds the hash, reads at most one row and builds the entity from its
 * three columns. Every call first asserts that it is not made inside a suspending transaction.
 */
package co.galtefen.alsma.data.database.downloadViewMenu.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.galtefen.alsma.data.database.downloadViewMenu.entity.DownloadViewMenuEntity;

import java.util.Collections;
import java.util.List;

/**
 * Cached view menus keyed by request hash; the responses themselves live in files.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadViewMenuDao_Impl implements DownloadViewMenuDao {
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so a row that conflicts with a stored one overwrites it.
  private final EntityInsertionAdapter<DownloadViewMenuEntity> __insertionAdapterOfDownloadViewMenuEntity;

  // Shared DELETE for one network's rows; the network id is bound on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFoNetwork;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DownloadViewMenuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadViewMenuEntity = new EntityInsertionAdapter<DownloadViewMenuEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DownloadViewMenuEntity` (`requestHash`,`networkId`,`responseFilePath`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadViewMenuEntity value) {
        // The int hash is widened to a long for binding and read back with getInt, so it
        // round-trips unchanged.
        stmt.bindLong(1, value.getRequestHash());
        if (value.getNetworkId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNetworkId());
        }
        if (value.getResponseFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResponseFilePath());
        }
      }
    };
    this.__preparedStmtOfDeleteFoNetwork = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DownloadViewMenuEntity WHERE networkId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DownloadViewMenuEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DownloadViewMenuEntity entity) {
    // Room throws here when the call is made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadViewMenuEntity.insert(entity);
      // Skipped if insert throws, so endTransaction then rolls the row back before the exception
      // reaches the caller.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFoNetwork(final String networkId) {
    __db.assertNotSuspendingTransaction();
    // Hands out the shared compiled statement; it is released in finally after the transaction
    // ends, even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFoNetwork.acquire();
    int _argIndex = 1;
    // A null networkId binds NULL, and networkId = NULL is never true in SQL, so that call deletes
    // no rows.
    if (networkId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, networkId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFoNetwork.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Deletes only the database rows; this call does nothing to the response files that the rows
      // name.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public DownloadViewMenuEntity getViewMenu(final int requestHash) {
    final String _sql = "SELECT * FROM DownloadViewMenuEntity WHERE requestHash = ? LIMIT 1";
    // Takes a pooled query with one argument slot; it is released in finally after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, requestHash);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and does not copy the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name; a missing column throws before any row is read.
      final int _cursorIndexOfRequestHash = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHash");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfResponseFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "responseFilePath");
      final DownloadViewMenuEntity _result;
      // LIMIT 1 yields at most one row; an empty result leaves _result null.
      if(_cursor.moveToFirst()) {
        final int _tmpRequestHash;
        _tmpRequestHash = _cursor.getInt(_cursorIndexOfRequestHash);
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        final String _tmpResponseFilePath;
        if (_cursor.isNull(_cursorIndexOfResponseFilePath)) {
          _tmpResponseFilePath = null;
        } else {
          _tmpResponseFilePath = _cursor.getString(_cursorIndexOfResponseFilePath);
        }
        _result = new DownloadViewMenuEntity(_tmpRequestHash,_tmpNetworkId,_tmpResponseFilePath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No column here needs a converter, so the list of required converter classes is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
