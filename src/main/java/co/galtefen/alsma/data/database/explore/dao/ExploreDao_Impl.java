/*
 * Stores and looks up explore cache records in the ExploreEntity table, keyed by requestHash with
 * a file path and an expiration time. Writes go through Room adapters and shared statements that
 * are built once in the constructor and reused for the object's lifetime. Each write method wraps
 * its one statement in its own transaction, while explore() reads at most one row by hash and maps
 * it back to an ExploreEntity. Nothing is cached here, so every call reaches the database.
 */
package co.galtefen.alsma.data.database.explore.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.galtefen.alsma.data.database.explore.entity.ExploreEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExploreDao_Impl implements ExploreDao {

    // Database that owns connections and transactions; every adapter and shared statement below is
    // bound to it.
    private final RoomDatabase db;
    private final EntityInsertionAdapter<ExploreEntity> insertionAdapterOfExploreEntity;
    private final EntityDeletionOrUpdateAdapter<ExploreEntity> deletionAdapterOfExploreEntity;
    private final SharedSQLiteStatement preparedStmtOfClearAllWithStyle;
    private final SharedSQLiteStatement preparedStmtOfClearAllExplores;

    public ExploreDao_Impl(RoomDatabase db) {
        this.db = db;
        // The insert is an upsert: with OR REPLACE, a record that clashes with a unique key of an
        // existing row overwrites that row instead of making the insert fail.
        insertionAdapterOfExploreEntity = new EntityInsertionAdapter<ExploreEntity>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ExploreEntity` (`requestHash`,`exploreFilePath`,`expirationTime`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ExploreEntity value) {
                // Placeholders are bound by position in the query's column order (1 requestHash, 2
                // exploreFilePath, 3 expirationTime), and null strings are bound as SQL NULL
                // rather than passed to bindString.
                if (value.getRequestHash() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getRequestHash());
                }
                if (value.getExploreFilePath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getExploreFilePath());
                }
                // The expiration time is bound as a long with no null branch.
                stmt.bindLong(3, value.getExpirationTime());
            }
        };
        // Deletion matches on requestHash alone, so the entity's other fields play no part in
        // choosing the row.
        this.deletionAdapterOfExploreEntity = new EntityDeletionOrUpdateAdapter<ExploreEntity>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ExploreEntity` WHERE `requestHash` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ExploreEntity value) {
                // A null hash binds NULL, and since NULL = NULL is never true in SQL, such a
                // delete removes no rows.
                if (value.getRequestHash() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getRequestHash());
                }
            }
        };
        // Removes only rows whose expirationTime is non-zero; for example, a row with
        // expirationTime 0 stays while one with 5000 is deleted.
        this.preparedStmtOfClearAllWithStyle = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ExploreEntity WHERE expirationTime != 0";
                return _query;
            }
        };
        // Unconditional delete that empties the table, including the expirationTime 0 rows that
        // clearAllWithStyle keeps.
        this.preparedStmtOfClearAllExplores = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ExploreEntity";
                return _query;
            }
        };
    }

    @Override
    public void insert(final ExploreEntity explore) {
        // Rejects a call made from inside a suspending transaction, because this method blocks and
        // opens its own transaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The transaction is marked successful only after the adapter returns; if insert
            // throws, endTransaction in finally rolls the write back.
            this.insertionAdapterOfExploreEntity.insert(explore);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void remove(final ExploreEntity explore) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle() binds the entity and runs the delete; a hash with no matching row is not an
            // error and changes nothing.
            this.deletionAdapterOfExploreEntity.handle(explore);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void clearAllWithStyle() {
        this.db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally after
        // endTransaction, so the reusable compiled statement is handed back even when the delete
        // throws.
        final SupportSQLiteStatement _stmt = this.preparedStmtOfClearAllWithStyle.acquire();
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.preparedStmtOfClearAllWithStyle.release(_stmt);
        }
    }

    @Override
    public void clearAllExplores() {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.preparedStmtOfClearAllExplores.acquire();
        this.db.beginTransaction();
        try {
            // Same acquire, run and release order as clearAllWithStyle, but the statement has no
            // WHERE clause.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.preparedStmtOfClearAllExplores.release(_stmt);
        }
    }

    @Override
    public ExploreEntity explore(final String requestHash) {
        // LIMIT 1 makes the read return at most one row even if several rows share the hash.
        final String _sql = "SELECT * FROM ExploreEntity WHERE requestHash = ? LIMIT 1";
        // Taken from a pool with one argument slot; it is handed back by the release in the
        // finally below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (requestHash == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, requestHash);
        }
        this.db.assertNotSuspendingTransaction();
        // The null cancellation argument means this read cannot be cancelled once started, and it
        // runs on the caller's thread.
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Column positions are looked up by name, and a missing column throws rather than
            // reading a wrong index.
            final int _cursorIndexOfRequestHash = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHash");
            final int _cursorIndexOfExploreFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreFilePath");
            final int _cursorIndexOfExpirationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationTime");
            final ExploreEntity _result;
            // An empty result yields null, so callers must handle an unknown hash, and a null
            // hash, which never matches.
            if (_cursor.moveToFirst()) {
                final String _tmpRequestHash;
                if (_cursor.isNull(_cursorIndexOfRequestHash)) {
                    _tmpRequestHash = null;
                } else {
                    _tmpRequestHash = _cursor.getString(_cursorIndexOfRequestHash);
                }
                final String _tmpExploreFilePath;
                if (_cursor.isNull(_cursorIndexOfExploreFilePath)) {
                    _tmpExploreFilePath = null;
                } else {
                    _tmpExploreFilePath = _cursor.getString(_cursorIndexOfExploreFilePath);
                }
                final long _tmpExpirationTime;
                _tmpExpirationTime = _cursor.getLong(_cursorIndexOfExpirationTime);
                _result = new ExploreEntity(_tmpRequestHash,_tmpExploreFilePath,_tmpExpirationTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, so the statement goes back
            // only once its results are no longer read.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because no external type converters are requested for this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
