/*
 * Stores and reads five kinds of lookup records (EmlEntity, MsiAlertTypeEntity, MsiTypeEntity,
 * LangsEntity, MsiColorEntity) in SQLite through Room, one table per type. Each type has an
 * insertion adapter that writes a whole list with INSERT OR REPLACE, and a shared DELETE statement
 * that empties its table. Read methods copy cursor rows back into entity objects. Writes run
 * inside a transaction on the one RoomDatabase held by the class. Reads acquire a RoomSQLiteQuery
 * and always close the cursor and release the query in a finally block.
 */
package co.galtefen.alsma.data.database.synergy.entities;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.galtefen.alsma.data.models.ui_texts.EmlEntity;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiColorEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiTypeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements SynergyEntitiesDao over a single RoomDatabase; every public method calls
 * assertNotSuspendingTransaction before it touches the database and runs synchronously on the
 * calling thread.
 */
public final class SynergyEntitiesDao_Impl implements SynergyEntitiesDao {
  /**
   * Database shared by all adapters and shared statements below; each is bound to it in the
   * constructor, so they all use the same connection and transactions.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT SQL and the field-to-column binding for EmlEntity; insert(list) binds and
   * executes it once for each element.
   */
  private final EntityInsertionAdapter<EmlEntity> __insertionAdapterOfEmlEntity;

  private final EntityInsertionAdapter<MsiAlertTypeEntity> __insertionAdapterOfMsiAlertTypeEntity;

  private final EntityInsertionAdapter<MsiTypeEntity> __insertionAdapterOfMsiTypeEntity;

  private final EntityInsertionAdapter<LangsEntity> __insertionAdapterOfLangsEntity;

  private final EntityInsertionAdapter<MsiColorEntity> __insertionAdapterOfMsiColorEntity;

  /**
   * SharedSQLiteStatement compiles its DELETE once and hands the same statement out through
   * acquire/release, so repeated clears avoid recompiling the SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEmlEntities;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMsiAlertTypeEntities;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMsiTypeEntities;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLangsEntities;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMsiColorEntities;

  public SynergyEntitiesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmlEntity = new EntityInsertionAdapter<EmlEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing key overwrite it instead of
        // aborting the batch; the column order here must match bind indexes 1 to 3 below.
        return "INSERT OR REPLACE INTO `EmlEntity` (`id`,`symbolicName`,`trId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmlEntity value) {
        stmt.bindLong(1, value.getId());
        // Strings need a separate bindNull call when absent, so a null symbolicName is stored as
        // SQL NULL rather than passed to bindString.
        if (value.getSymbolicName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSymbolicName());
        }
        // trId is a primitive long and is always bound, never NULL.
        stmt.bindLong(3, value.getTrId());
      }
    };
    this.__insertionAdapterOfMsiAlertTypeEntity = new EntityInsertionAdapter<MsiAlertTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // Four placeholders in the order id, seconds, trId, typeId; bind below must use exactly
        // these indexes.
        return "INSERT OR REPLACE INTO `MsiAlertTypeEntity` (`id`,`seconds`,`trId`,`typeId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsiAlertTypeEntity value) {
        stmt.bindLong(1, value.getId());
        // seconds is a boxed Long, so a missing value is kept as NULL rather than being turned
        // into 0; reads map NULL back to null.
        if (value.getSeconds() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSeconds());
        }
        stmt.bindLong(3, value.getTrId());
        if (value.getTypeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTypeId());
        }
      }
    };
    this.__insertionAdapterOfMsiTypeEntity = new EntityInsertionAdapter<MsiTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // Column is named symbolic_name here but symbolicName in EmlEntity; the read queries for
        // this table must use the same underscored name.
        return "INSERT OR REPLACE INTO `MsiTypeEntity` (`id`,`symbolic_name`,`trId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsiTypeEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getSymbolicName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSymbolicName());
        }
        stmt.bindLong(3, value.getTrId());
      }
    };
    this.__insertionAdapterOfLangsEntity = new EntityInsertionAdapter<LangsEntity>(__db) {
      @Override
      public String createQuery() {
        // Six columns are listed, but only five are constructor arguments when rows are read back;
        // isDataLanguage is restored through a setter.
        return "INSERT OR REPLACE INTO `LangsEntity` (`id`,`shortCode`,`langEnName`,`langName`,`rtl`,`isDataLanguage`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LangsEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getShortCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getShortCode());
        }
        if (value.getLangEnName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLangEnName());
        }
        if (value.getLangName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLangName());
        }
        // rtl is a nullable Boolean stored as INTEGER: true becomes 1, false becomes 0 and null
        // becomes NULL, so all three states survive a round trip.
        final Integer _tmp;
        if (value.getRtl() == null) {
          _tmp = null;
        } else {
          _tmp = value.getRtl() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final int _tmp_1;
        // isDataLanguage is a primitive boolean, so column 6 is always bound as 1 or 0 and never
        // NULL.
        _tmp_1 = value.isDataLanguage() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }
    };
    this.__insertionAdapterOfMsiColorEntity = new EntityInsertionAdapter<MsiColorEntity>(__db) {
      @Override
      public String createQuery() {
        // Only id and color are stored for this type; a null color is bound as NULL below.
        return "INSERT OR REPLACE INTO `MsiColorEntity` (`id`,`color`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsiColorEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getColor() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getColor());
        }
      }
    };
    this.__preparedStmtOfDeleteEmlEntities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so executing it removes every row in the table.
        final String _query = "DELETE FROM EmlEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMsiAlertTypeEntities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MsiAlertTypeEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMsiTypeEntities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MsiTypeEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLangsEntities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LangsEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMsiColorEntities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MsiColorEntity";
        return _query;
      }
    };
  }

  @Override
  public void insertEmlEntities(final List<EmlEntity> emlList) {
    // All rows of the list are written in one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls back, so none of the
    // list is kept. An empty list commits with no change.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEmlEntity.insert(emlList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMsiAlertTypeEntities(final List<MsiAlertTypeEntity> msiAlertTypeEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are written in list order, so with duplicate ids in one list the later element
      // replaces the earlier one.
      __insertionAdapterOfMsiAlertTypeEntity.insert(msiAlertTypeEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMsiTypeEntities(final List<MsiTypeEntity> msiTypeEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMsiTypeEntity.insert(msiTypeEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transactional pattern as the other inserts; the adapter's bind converts rtl and
   * isDataLanguage to integers as it writes each row.
   */
  @Override
  public void insertLangsEntities(final List<LangsEntity> langEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLangsEntity.insert(langEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMsiColorEntities(final List<MsiColorEntity> msiColorEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMsiColorEntity.insert(msiColorEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEmlEntities() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction begins and given back in finally after
    // endTransaction, so it returns to the pool even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEmlEntities.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows returned here is discarded; clearing an already empty table is
      // not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Must come after endTransaction and in finally; skipping it would leave the shared
      // statement marked as in use.
      __preparedStmtOfDeleteEmlEntities.release(_stmt);
    }
  }

  @Override
  public void deleteMsiAlertTypeEntities() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMsiAlertTypeEntities.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMsiAlertTypeEntities.release(_stmt);
    }
  }

  @Override
  public void deleteMsiTypeEntities() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMsiTypeEntities.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMsiTypeEntities.release(_stmt);
    }
  }

  /**
   * Clears every language row, including any marked as the data language; callers that need one
   * afterwards must insert again.
   */
  @Override
  public void deleteLangsEntities() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLangsEntities.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLangsEntities.release(_stmt);
    }
  }

  @Override
  public void deleteMsiColorEntities() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMsiColorEntities.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMsiColorEntities.release(_stmt);
    }
  }

  /**
   * Returns every row of the table in whatever order SQLite yields, because there is no ORDER BY.
   * An empty table gives an empty list, never null.
   */
  @Override
  public List<EmlEntity> getEmlEntities() {
    final String _sql = "SELECT * FROM EmlEntity";
    // Zero bind arguments; the pooled query object is released in finally so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow fails
      // fast if the table lacks a column the entity expects.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSymbolicName = CursorUtil.getColumnIndexOrThrow(_cursor, "symbolicName");
      final int _cursorIndexOfTrId = CursorUtil.getColumnIndexOrThrow(_cursor, "trId");
      // The list is sized from the cursor's row count up front, so it does not need to grow while
      // rows are added.
      final List<EmlEntity> _result = new ArrayList<EmlEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EmlEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSymbolicName;
        // isNull is checked first so that a NULL column becomes a null String instead of relying
        // on getString's behaviour for NULL.
        if (_cursor.isNull(_cursorIndexOfSymbolicName)) {
          _tmpSymbolicName = null;
        } else {
          _tmpSymbolicName = _cursor.getString(_cursorIndexOfSymbolicName);
        }
        final long _tmpTrId;
        _tmpTrId = _cursor.getLong(_cursorIndexOfTrId);
        // A row such as id 5, symbolic name NULL, trId 12 becomes an EmlEntity with a null name;
        // id and trId are read as primitive longs.
        _item = new EmlEntity(_tmpId,_tmpSymbolicName,_tmpTrId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MsiAlertTypeEntity> getMsiAlertTypeEntities() {
    final String _sql = "SELECT * FROM MsiAlertTypeEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
      final int _cursorIndexOfTrId = CursorUtil.getColumnIndexOrThrow(_cursor, "trId");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final List<MsiAlertTypeEntity> _result = new ArrayList<MsiAlertTypeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsiAlertTypeEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpSeconds;
        // seconds is read through isNull so NULL stays null; calling getLong directly would read
        // it as 0 and lose the difference.
        if (_cursor.isNull(_cursorIndexOfSeconds)) {
          _tmpSeconds = null;
        } else {
          _tmpSeconds = _cursor.getLong(_cursorIndexOfSeconds);
        }
        final long _tmpTrId;
        _tmpTrId = _cursor.getLong(_cursorIndexOfTrId);
        final String _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        }
        _item = new MsiAlertTypeEntity(_tmpId,_tmpSeconds,_tmpTrId,_tmpTypeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MsiTypeEntity> getMsiTypeEntities() {
    final String _sql = "SELECT * FROM MsiTypeEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Must match the symbolic_name column written by the MsiTypeEntity adapter, not the
      // camel-case name used by EmlEntity.
      final int _cursorIndexOfSymbolicName = CursorUtil.getColumnIndexOrThrow(_cursor, "symbolic_name");
      final int _cursorIndexOfTrId = CursorUtil.getColumnIndexOrThrow(_cursor, "trId");
      final List<MsiTypeEntity> _result = new ArrayList<MsiTypeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsiTypeEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSymbolicName;
        if (_cursor.isNull(_cursorIndexOfSymbolicName)) {
          _tmpSymbolicName = null;
        } else {
          _tmpSymbolicName = _cursor.getString(_cursorIndexOfSymbolicName);
        }
        final long _tmpTrId;
        _tmpTrId = _cursor.getLong(_cursorIndexOfTrId);
        _item = new MsiTypeEntity(_tmpId,_tmpSymbolicName,_tmpTrId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MsiTypeEntity getMsiTypeEntityBySymbolicName(final String symbolicName) {
    // LIMIT 1 returns only the first matching row; if several rows share a name, which one comes
    // back is not fixed by this query. With no match the method returns null.
    final String _sql = "SELECT * FROM MsiTypeEntity WHERE symbolic_name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL, but in SQL the comparison symbolic_name = NULL is never
    // true, so a null name always yields null even when rows with a NULL name exist.
    if (symbolicName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, symbolicName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSymbolicName = CursorUtil.getColumnIndexOrThrow(_cursor, "symbolic_name");
      final int _cursorIndexOfTrId = CursorUtil.getColumnIndexOrThrow(_cursor, "trId");
      final MsiTypeEntity _result;
      // moveToFirst is false on an empty result, which is the only path that returns null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSymbolicName;
        if (_cursor.isNull(_cursorIndexOfSymbolicName)) {
          _tmpSymbolicName = null;
        } else {
          _tmpSymbolicName = _cursor.getString(_cursorIndexOfSymbolicName);
        }
        final long _tmpTrId;
        _tmpTrId = _cursor.getLong(_cursorIndexOfTrId);
        _result = new MsiTypeEntity(_tmpId,_tmpSymbolicName,_tmpTrId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads all languages; each row is built in two steps, first the constructor and then
   * setDataLanguage, because that flag is not a constructor argument.
   */
  @Override
  public List<LangsEntity> getLangsEntities() {
    final String _sql = "SELECT * FROM LangsEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfShortCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shortCode");
      final int _cursorIndexOfLangEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "langEnName");
      final int _cursorIndexOfLangName = CursorUtil.getColumnIndexOrThrow(_cursor, "langName");
      final int _cursorIndexOfRtl = CursorUtil.getColumnIndexOrThrow(_cursor, "rtl");
      final int _cursorIndexOfIsDataLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "isDataLanguage");
      final List<LangsEntity> _result = new ArrayList<LangsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LangsEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpShortCode;
        if (_cursor.isNull(_cursorIndexOfShortCode)) {
          _tmpShortCode = null;
        } else {
          _tmpShortCode = _cursor.getString(_cursorIndexOfShortCode);
        }
        final String _tmpLangEnName;
        if (_cursor.isNull(_cursorIndexOfLangEnName)) {
          _tmpLangEnName = null;
        } else {
          _tmpLangEnName = _cursor.getString(_cursorIndexOfLangEnName);
        }
        final String _tmpLangName;
        if (_cursor.isNull(_cursorIndexOfLangName)) {
          _tmpLangName = null;
        } else {
          _tmpLangName = _cursor.getString(_cursorIndexOfLangName);
        }
        final Boolean _tmpRtl;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRtl)) {
          _tmp = null;
        } else {
          // getInt is called only when the column is not NULL; otherwise _tmp stays null so the
          // tri-state is kept.
          _tmp = _cursor.getInt(_cursorIndexOfRtl);
        }
        // Integer to Boolean: NULL gives null, 0 gives false and any other value gives true, so a
        // stored 2 also reads as true.
        _tmpRtl = _tmp == null ? null : _tmp != 0;
        // The constructor gets five values; isDataLanguage is applied afterwards and would keep
        // the entity's own default if the setter call were removed.
        _item = new LangsEntity(_tmpId,_tmpShortCode,_tmpLangEnName,_tmpLangName,_tmpRtl);
        final boolean _tmpIsDataLanguage;
        final int _tmp_1;
        // isDataLanguage is read with getInt and no NULL check, matching the insert side, which
        // always binds 1 or 0.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDataLanguage);
        _tmpIsDataLanguage = _tmp_1 != 0;
        _item.setDataLanguage(_tmpIsDataLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LangsEntity getLangEntityByShortCode(final String shortCode) {
    // Looks up one language by shortCode with LIMIT 1; a null shortCode is bound as NULL, and
    // because = never matches NULL in SQL this returns null.
    final String _sql = "SELECT * FROM LangsEntity WHERE shortCode = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (shortCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shortCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfShortCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shortCode");
      final int _cursorIndexOfLangEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "langEnName");
      final int _cursorIndexOfLangName = CursorUtil.getColumnIndexOrThrow(_cursor, "langName");
      final int _cursorIndexOfRtl = CursorUtil.getColumnIndexOrThrow(_cursor, "rtl");
      final int _cursorIndexOfIsDataLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "isDataLanguage");
      final LangsEntity _result;
      // Row mapping is the same as in getLangsEntities: rtl keeps its three states and
      // isDataLanguage is set after construction.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpShortCode;
        if (_cursor.isNull(_cursorIndexOfShortCode)) {
          _tmpShortCode = null;
        } else {
          _tmpShortCode = _cursor.getString(_cursorIndexOfShortCode);
        }
        final String _tmpLangEnName;
        if (_cursor.isNull(_cursorIndexOfLangEnName)) {
          _tmpLangEnName = null;
        } else {
          _tmpLangEnName = _cursor.getString(_cursorIndexOfLangEnName);
        }
        final String _tmpLangName;
        if (_cursor.isNull(_cursorIndexOfLangName)) {
          _tmpLangName = null;
        } else {
          _tmpLangName = _cursor.getString(_cursorIndexOfLangName);
        }
        final Boolean _tmpRtl;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRtl)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRtl);
        }
        _tmpRtl = _tmp == null ? null : _tmp != 0;
        _result = new LangsEntity(_tmpId,_tmpShortCode,_tmpLangEnName,_tmpLangName,_tmpRtl);
        final boolean _tmpIsDataLanguage;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDataLanguage);
        _tmpIsDataLanguage = _tmp_1 != 0;
        // Applied before the return so that callers never see the entity without its stored flag.
        _result.setDataLanguage(_tmpIsDataLanguage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binds the primitive id directly, so no null case exists for the argument; an id with no row
   * returns null.
   */
  @Override
  public LangsEntity getLangEntityById(final long id) {
    final String _sql = "SELECT * FROM LangsEntity WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder indexes in RoomSQLiteQuery start at 1, matching the single ? in the SQL above.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfShortCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shortCode");
      final int _cursorIndexOfLangEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "langEnName");
      final int _cursorIndexOfLangName = CursorUtil.getColumnIndexOrThrow(_cursor, "langName");
      final int _cursorIndexOfRtl = CursorUtil.getColumnIndexOrThrow(_cursor, "rtl");
      final int _cursorIndexOfIsDataLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "isDataLanguage");
      final LangsEntity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpShortCode;
        if (_cursor.isNull(_cursorIndexOfShortCode)) {
          _tmpShortCode = null;
        } else {
          _tmpShortCode = _cursor.getString(_cursorIndexOfShortCode);
        }
        final String _tmpLangEnName;
        if (_cursor.isNull(_cursorIndexOfLangEnName)) {
          _tmpLangEnName = null;
        } else {
          _tmpLangEnName = _cursor.getString(_cursorIndexOfLangEnName);
        }
        final String _tmpLangName;
        if (_cursor.isNull(_cursorIndexOfLangName)) {
          _tmpLangName = null;
        } else {
          _tmpLangName = _cursor.getString(_cursorIndexOfLangName);
        }
        final Boolean _tmpRtl;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRtl)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRtl);
        }
        // For example, a stored rtl of 1 gives Boolean.TRUE, 0 gives Boolean.FALSE and NULL gives
        // null on the returned entity.
        _tmpRtl = _tmp == null ? null : _tmp != 0;
        _result = new LangsEntity(_tmpId,_tmpShortCode,_tmpLangEnName,_tmpLangName,_tmpRtl);
        final boolean _tmpIsDataLanguage;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDataLanguage);
        _tmpIsDataLanguage = _tmp_1 != 0;
        _result.setDataLanguage(_tmpIsDataLanguage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every color row with no ordering; a NULL color column becomes a null String on the
   * entity.
   */
  @Override
  public List<MsiColorEntity> getMsiColorEntities() {
    final String _sql = "SELECT * FROM MsiColorEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final List<MsiColorEntity> _result = new ArrayList<MsiColorEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsiColorEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _item = new MsiColorEntity(_tmpId,_tmpColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps directly to a long, int or String, so no type
   * converter classes are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
