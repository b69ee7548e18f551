/*
 * Keeps view responses keyed by an integer request hash, storing for each hash a network id and
 * the path of a file holding the response. Rows are written with INSERT OR REPLACE through one
 * insertion adapter. They are removed per network or all at once through two shared delete
 * statements built in the constructor, and read back one hash at a time. Each write and delete
 * runs in its own transaction. Each delete acquires its shared statement, binds it, executes it
 * and releases it in that order, so the next call can reuse the statement.
 */
package co.galtefen.alsma.data.database.viewInfo.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.galtefen.alsma.data.database.viewInfo.entity.ViewInfoEntity;

import java.util.Collections;
import java.util.List;

public final class ViewInfoDao_Impl implements ViewInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ViewInfoEntity> __insertionAdapterOfViewInfoEntity;

  /**
   * Prepared once and reused across calls; the acquire and release pair in each delete method
   * guards that reuse.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFoNetwork;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ViewInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfViewInfoEntity = new EntityInsertionAdapter<ViewInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ViewInfoEntity` (`requestHash`,`networkId`,`responseFilePath`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ViewInfoEntity value) {
        // requestHash is a primitive and is always bound as a long; only the two string columns
        // can be NULL.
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
        final String _query = "DELETE FROM ViewInfoEntity WHERE networkId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ViewInfoEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ViewInfoEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfViewInfoEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFoNetwork(final String networkId) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound after acquire and before the transaction starts; the release in
    // finally returns the statement even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFoNetwork.acquire();
    // A null networkId binds NULL, which no row equals under `=`, so nothing is deleted.
    if (networkId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, networkId);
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
      // Deletes every row, since the statement has no WHERE clause; the response files the rows
      // point to are not touched by this method.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ViewInfoEntity getViewInfo(final int requestHash) {
    // LIMIT 1 caps the result at one row; an unknown hash returns null.
    final String _sql = "SELECT * FROM ViewInfoEntity WHERE requestHash = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int hash is widened to long for binding, so -5 binds as -5L and matches a stored -5.
    _statement.bindLong(_argIndex, requestHash);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRequestHash = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHash");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfResponseFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "responseFilePath");
      final ViewInfoEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpRequestHash;
        // Read without a NULL check because insert always binds this column from a primitive.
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
        _result = new ViewInfoEntity(_tmpRequestHash,_tmpNetworkId,_tmpResponseFilePath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
