/*
 * Implements InstanceDao on Room for three tables. InstanceEntity holds an id and a raw response
 * string. TermsAndConditionsEntity holds one language's terms spread over thirteen flat columns.
 * InstanceAgreement holds id and viewId pairs. Every method is a suspend call that hands a
 * Callable to CoroutinesRoom.execute: writes pass true, run on Room's transaction executor and
 * wrap their statement in a transaction, while reads pass false and build their result from a
 * cursor. Insert adapters and delete statements are built once in the constructor and reused,
 * while each read takes a pooled query that it releases after closing its cursor.
 */
package co.galtefen.alsma.data.database.instance.dao;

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

import co.galtefen.alsma.data.data_providers.instance.TermsAndConditionsEntity;
import co.galtefen.alsma.data.database.instance.entity.InstanceEntity;
import co.galtefen.alsma.data.model.InstanceAgreement;
import co.galtefen.alsma.data.model.TermsAndConditionsData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InstanceDao_Impl implements InstanceDao {
  // Database that every adapter, statement and query in this class runs against.
  private final RoomDatabase __db;

  // Writes an id and a raw response; a row that conflicts with a stored one replaces it.
  private final EntityInsertionAdapter<InstanceEntity> __insertionAdapterOfInstanceEntity;

  // Flattens a TermsAndConditionsEntity, with its nested data object and two agreements, into
  // thirteen bound columns.
  private final EntityInsertionAdapter<TermsAndConditionsEntity> __insertionAdapterOfTermsAndConditionsEntity;

  // Writes one standalone InstanceAgreement row, replacing any conflicting row.
  private final EntityInsertionAdapter<InstanceAgreement> __insertionAdapterOfInstanceAgreement;

  // Each SharedSQLiteStatement compiles its DELETE once and hands back the same statement from
  // acquire while it is free, so every caller must release it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfRemoveInstanceEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemoveTermsAndConditions;

  private final SharedSQLiteStatement __preparedStmtOfRemoveInstanceAgreements;

  // The only delete that takes an argument; it matches ids with LIKE rather than equality.
  private final SharedSQLiteStatement __preparedStmtOfRemoveInstanceAgreement;

  // Only builds the SQL holders; each statement is compiled when a method first acquires it or
  // inserts through it.
  public InstanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInstanceEntity = new EntityInsertionAdapter<InstanceEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `InstanceEntity` (`id`,`rawResponse`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstanceEntity value) {
        // getId is bound with bindLong, so this adapter never writes NULL into the id column.
        stmt.bindLong(1, value.getId());
        if (value.getRawResponse() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRawResponse());
        }
      }
    };
    this.__insertionAdapterOfTermsAndConditionsEntity = new EntityInsertionAdapter<TermsAndConditionsEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 13 follow this column list, and bind below uses the same
        // order. Moving a column in only one of the two places writes values into the wrong
        // columns.
        return "INSERT OR REPLACE INTO `TermsAndConditionsEntity` (`lang_id`,`id`,`instanceAgreementUrl`,`synergyInstanceAgreementUrl`,`communityName`,`productName`,`paidMembership`,`communityTypeString`,`networkId`,`regular_agreement_id`,`regular_agreement_viewId`,`synergy_agreement_id`,`synergy_agreement_viewId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TermsAndConditionsEntity value) {
        if (value.getLang_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLang_id());
        }
        // A null data object writes NULL into every column from 2 to 13, leaving only lang_id set;
        // such a row reads back with null data.
        final TermsAndConditionsData _tmpTermsAndConditionsData = value.getTermsAndConditionsData();
        if(_tmpTermsAndConditionsData != null) {
          // Non-null data always writes its int id, so the row never has every data column NULL
          // and always reads back with data, even when every string in it is null.
          stmt.bindLong(2, _tmpTermsAndConditionsData.getId());
          if (_tmpTermsAndConditionsData.getInstanceAgreementUrl() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpTermsAndConditionsData.getInstanceAgreementUrl());
          }
          if (_tmpTermsAndConditionsData.getSynergyInstanceAgreementUrl() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpTermsAndConditionsData.getSynergyInstanceAgreementUrl());
          }
          if (_tmpTermsAndConditionsData.getCommunityName() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpTermsAndConditionsData.getCommunityName());
          }
          if (_tmpTermsAndConditionsData.getProductName() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpTermsAndConditionsData.getProductName());
          }
          if (_tmpTermsAndConditionsData.getPaidMembership() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpTermsAndConditionsData.getPaidMembership());
          }
          if (_tmpTermsAndConditionsData.getCommunityTypeString() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpTermsAndConditionsData.getCommunityTypeString());
          }
          if (_tmpTermsAndConditionsData.getNetworkId() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpTermsAndConditionsData.getNetworkId());
          }
          // Each agreement takes two columns. A missing agreement writes both as NULL, exactly
          // like an agreement whose id and viewId are both null, so both cases read back as a null
          // agreement. For example, ("a", null) binds column 10 = "a" and column 11 = NULL and
          // returns as ("a", null), while (null, null) returns as null.
          final InstanceAgreement _tmpInstanceAgreement = _tmpTermsAndConditionsData.getInstanceAgreement();
          if(_tmpInstanceAgreement != null) {
            if (_tmpInstanceAgreement.getId() == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindString(10, _tmpInstanceAgreement.getId());
            }
            if (_tmpInstanceAgreement.getViewId() == null) {
              stmt.bindNull(11);
            } else {
              stmt.bindString(11, _tmpInstanceAgreement.getViewId());
            }
          } else {
            stmt.bindNull(10);
            stmt.bindNull(11);
          }
          // The synergy agreement uses the same two-column scheme, in columns 12 and 13.
          final InstanceAgreement _tmpSynergyInstanceAgreement = _tmpTermsAndConditionsData.getSynergyInstanceAgreement();
          if(_tmpSynergyInstanceAgreement != null) {
            if (_tmpSynergyInstanceAgreement.getId() == null) {
              stmt.bindNull(12);
            } else {
              stmt.bindString(12, _tmpSynergyInstanceAgreement.getId());
            }
            if (_tmpSynergyInstanceAgreement.getViewId() == null) {
              stmt.bindNull(13);
            } else {
              stmt.bindString(13, _tmpSynergyInstanceAgreement.getViewId());
            }
          } else {
            stmt.bindNull(12);
            stmt.bindNull(13);
          }
        } else {
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    this.__insertionAdapterOfInstanceAgreement = new EntityInsertionAdapter<InstanceAgreement>(__db) {
      @Override
      public String createQuery() {
        // Standalone agreement rows; writing them does not touch the agreement columns stored
        // inside the terms table.
        return "INSERT OR REPLACE INTO `InstanceAgreement` (`id`,`viewId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstanceAgreement value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getViewId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getViewId());
        }
      }
    };
    this.__preparedStmtOfRemoveInstanceEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InstanceEntity";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveTermsAndConditions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TermsAndConditionsEntity";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveInstanceAgreements = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InstanceAgreement";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveInstanceAgreement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE makes % and _ in the bound id act as wildcards, and SQLite compares ASCII letters
        // without case. One call can therefore remove several rows: "ab_" removes both "abc" and
        // "abd".
        final String _query = "DELETE FROM InstanceAgreement where id like ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertInstanceEntity(final InstanceEntity entity, Continuation<? super Unit> continuation) {
    // Passing true runs the callable on Room's transaction executor rather than the query
    // executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back before the exception reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfInstanceEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Reads on Room's query executor, passing false, with no transaction.
  @Override
  public Object getInstanceEntity(Continuation<? super InstanceEntity> continuation) {
    // There is no WHERE clause; the method keeps only the first row the cursor yields and ignores
    // any others.
    final String _sql = "SELECT * FROM InstanceEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<InstanceEntity>() {
      @Override
      public InstanceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRawResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "rawResponse");
          final InstanceEntity _result;
          // An empty table gives null, which the suspend call returns to the caller.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpRawResponse;
            if (_cursor.isNull(_cursorIndexOfRawResponse)) {
              _tmpRawResponse = null;
            } else {
              _tmpRawResponse = _cursor.getString(_cursorIndexOfRawResponse);
            }
            _result = new InstanceEntity(_tmpId,_tmpRawResponse);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, whether the read succeeds or
          // fails.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object removeInstanceEntity(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in finally after it ends, so the shared
        // statement is returned even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveInstanceEntity.acquire();
        __db.beginTransaction();
        try {
          // Deletes every InstanceEntity row.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRemoveInstanceEntity.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object insertTermsAndConditions(final TermsAndConditionsEntity termsAndConditionsEntity, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // REPLACE means that terms conflicting with a stored row overwrite that row.
          __insertionAdapterOfTermsAndConditionsEntity.insert(termsAndConditionsEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The terms are stored flat: the two agreements in the regular_agreement_ and
  // synergy_agreement_ columns, each read back as null when both of its columns are null.
  @Override
  public Object getTermsAndConditions(final String langId, Continuation<? super TermsAndConditionsEntity> continuation) {
    // lang_id is matched with LIKE, which in SQLite ignores ASCII case, so "en" also finds a row
    // stored as "EN"; % or _ in langId act as wildcards. Only the first matching row is returned.
    final String _sql = "SELECT * FROM TermsAndConditionsEntity WHERE lang_id like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null langId binds NULL, and LIKE NULL is never true, so the call returns null.
    if (langId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TermsAndConditionsEntity>() {
      @Override
      public TermsAndConditionsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the row is read; a missing column
          // throws here.
          final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInstanceAgreementUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceAgreementUrl");
          final int _cursorIndexOfSynergyInstanceAgreementUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "synergyInstanceAgreementUrl");
          final int _cursorIndexOfCommunityName = CursorUtil.getColumnIndexOrThrow(_cursor, "communityName");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfPaidMembership = CursorUtil.getColumnIndexOrThrow(_cursor, "paidMembership");
          final int _cursorIndexOfCommunityTypeString = CursorUtil.getColumnIndexOrThrow(_cursor, "communityTypeString");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfRegularId = CursorUtil.getColumnIndexOrThrow(_cursor, "regular_agreement_id");
          final int _cursorIndexOfRegularViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "regular_agreement_viewId");
          final int _cursorIndexOfSynergyId = CursorUtil.getColumnIndexOrThrow(_cursor, "synergy_agreement_id");
          final int _cursorIndexOfSynergyViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "synergy_agreement_viewId");
          final TermsAndConditionsEntity _result;
          // No matching row gives a null entity.
          if(_cursor.moveToFirst()) {
            final String _tmpLang_id;
            if (_cursor.isNull(_cursorIndexOfLangId)) {
              _tmpLang_id = null;
            } else {
              _tmpLang_id = _cursor.getString(_cursorIndexOfLangId);
            }
            final TermsAndConditionsData _tmpTermsAndConditionsData;
            // The data object is rebuilt only when at least one of its twelve columns is non-null.
            // A row written with null data has all twelve NULL and so reads back with null data.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfInstanceAgreementUrl) && _cursor.isNull(_cursorIndexOfSynergyInstanceAgreementUrl) && _cursor.isNull(_cursorIndexOfCommunityName) && _cursor.isNull(_cursorIndexOfProductName) && _cursor.isNull(_cursorIndexOfPaidMembership) && _cursor.isNull(_cursorIndexOfCommunityTypeString) && _cursor.isNull(_cursorIndexOfNetworkId) && _cursor.isNull(_cursorIndexOfRegularId) && _cursor.isNull(_cursorIndexOfRegularViewId) && _cursor.isNull(_cursorIndexOfSynergyId) && _cursor.isNull(_cursorIndexOfSynergyViewId))) {
              final int _tmpId;
              // Reached only when some data column is set. For a row written by the adapter above,
              // that means id was bound, so it is not NULL.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpInstanceAgreementUrl;
              if (_cursor.isNull(_cursorIndexOfInstanceAgreementUrl)) {
                _tmpInstanceAgreementUrl = null;
              } else {
                _tmpInstanceAgreementUrl = _cursor.getString(_cursorIndexOfInstanceAgreementUrl);
              }
              final String _tmpSynergyInstanceAgreementUrl;
              if (_cursor.isNull(_cursorIndexOfSynergyInstanceAgreementUrl)) {
                _tmpSynergyInstanceAgreementUrl = null;
              } else {
                _tmpSynergyInstanceAgreementUrl = _cursor.getString(_cursorIndexOfSynergyInstanceAgreementUrl);
              }
              final String _tmpCommunityName;
              if (_cursor.isNull(_cursorIndexOfCommunityName)) {
                _tmpCommunityName = null;
              } else {
                _tmpCommunityName = _cursor.getString(_cursorIndexOfCommunityName);
              }
              final String _tmpProductName;
              if (_cursor.isNull(_cursorIndexOfProductName)) {
                _tmpProductName = null;
              } else {
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
              }
              final String _tmpPaidMembership;
              if (_cursor.isNull(_cursorIndexOfPaidMembership)) {
                _tmpPaidMembership = null;
              } else {
                _tmpPaidMembership = _cursor.getString(_cursorIndexOfPaidMembership);
              }
              final String _tmpCommunityTypeString;
              if (_cursor.isNull(_cursorIndexOfCommunityTypeString)) {
                _tmpCommunityTypeString = null;
              } else {
                _tmpCommunityTypeString = _cursor.getString(_cursorIndexOfCommunityTypeString);
              }
              final String _tmpNetworkId;
              if (_cursor.isNull(_cursorIndexOfNetworkId)) {
                _tmpNetworkId = null;
              } else {
                _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
              }
              final InstanceAgreement _tmpInstanceAgreement;
              // The regular agreement is rebuilt when either of its two columns is set, so an
              // agreement stored with only a viewId comes back with a null id.
              if (! (_cursor.isNull(_cursorIndexOfRegularId) && _cursor.isNull(_cursorIndexOfRegularViewId))) {
                final String _tmpId_1;
                if (_cursor.isNull(_cursorIndexOfRegularId)) {
                  _tmpId_1 = null;
                } else {
                  _tmpId_1 = _cursor.getString(_cursorIndexOfRegularId);
                }
                final String _tmpViewId_1;
                if (_cursor.isNull(_cursorIndexOfRegularViewId)) {
                  _tmpViewId_1 = null;
                } else {
                  _tmpViewId_1 = _cursor.getString(_cursorIndexOfRegularViewId);
                }
                _tmpInstanceAgreement = new InstanceAgreement(_tmpId_1,_tmpViewId_1);
              } else {
                _tmpInstanceAgreement = null;
              }
              final InstanceAgreement _tmpSynergyInstanceAgreement;
              // The same rule applies to the synergy agreement columns.
              if (! (_cursor.isNull(_cursorIndexOfSynergyId) && _cursor.isNull(_cursorIndexOfSynergyViewId))) {
                final String _tmpId_2;
                if (_cursor.isNull(_cursorIndexOfSynergyId)) {
                  _tmpId_2 = null;
                } else {
                  _tmpId_2 = _cursor.getString(_cursorIndexOfSynergyId);
                }
                final String _tmpViewId_2;
                if (_cursor.isNull(_cursorIndexOfSynergyViewId)) {
                  _tmpViewId_2 = null;
                } else {
                  _tmpViewId_2 = _cursor.getString(_cursorIndexOfSynergyViewId);
                }
                _tmpSynergyInstanceAgreement = new InstanceAgreement(_tmpId_2,_tmpViewId_2);
              } else {
                _tmpSynergyInstanceAgreement = null;
              }
              _tmpTermsAndConditionsData = new TermsAndConditionsData(_tmpId,_tmpInstanceAgreementUrl,_tmpSynergyInstanceAgreementUrl,_tmpCommunityName,_tmpProductName,_tmpPaidMembership,_tmpCommunityTypeString,_tmpNetworkId,_tmpInstanceAgreement,_tmpSynergyInstanceAgreement);
            } else {
              _tmpTermsAndConditionsData = null;
            }
            // lang_id is returned as stored, so its case may differ from the langId that matched
            // it.
            _result = new TermsAndConditionsEntity(_tmpLang_id,_tmpTermsAndConditionsData);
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
  public Object removeTermsAndConditions(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Empties the whole terms table, for every language.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveTermsAndConditions.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRemoveTermsAndConditions.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object insertInstanceAgreement(final InstanceAgreement instanceAgreement, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Goes to the standalone InstanceAgreement table only; the agreement columns stored with
          // the terms are left alone.
          __insertionAdapterOfInstanceAgreement.insert(instanceAgreement);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getInstanceAgreements(Continuation<? super List<InstanceAgreement>> continuation) {
    // Returns every stored agreement in whatever order SQLite yields.
    final String _sql = "SELECT * FROM InstanceAgreement";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InstanceAgreement>>() {
      @Override
      public List<InstanceAgreement> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "viewId");
          // Sized from the row count; an empty table gives an empty list, never null.
          final List<InstanceAgreement> _result = new ArrayList<InstanceAgreement>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InstanceAgreement _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpViewId;
            if (_cursor.isNull(_cursorIndexOfViewId)) {
              _tmpViewId = null;
            } else {
              _tmpViewId = _cursor.getString(_cursorIndexOfViewId);
            }
            _item = new InstanceAgreement(_tmpId,_tmpViewId);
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
  public Object getInstanceAgreement(final String id, Continuation<? super InstanceAgreement> continuation) {
    // Same LIKE matching as removeInstanceAgreement; when several rows match, only the first is
    // returned.
    final String _sql = "SELECT * FROM InstanceAgreement where id like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<InstanceAgreement>() {
      @Override
      public InstanceAgreement call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "viewId");
          final InstanceAgreement _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpViewId;
            if (_cursor.isNull(_cursorIndexOfViewId)) {
              _tmpViewId = null;
            } else {
              _tmpViewId = _cursor.getString(_cursorIndexOfViewId);
            }
            _result = new InstanceAgreement(_tmpId,_tmpViewId);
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
  public Object removeInstanceAgreements(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Deletes every standalone agreement row; the agreements stored inside the terms table
        // stay.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveInstanceAgreements.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRemoveInstanceAgreements.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object removeInstanceAgreement(final String id, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The id is bound inside the callable, after the shared statement is acquired on the
        // transaction executor.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveInstanceAgreement.acquire();
        int _argIndex = 1;
        // A null id matches nothing, so the delete removes no rows.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Ends the transaction before releasing the statement, on success and on failure alike.
          __db.endTransaction();
          __preparedStmtOfRemoveInstanceAgreement.release(_stmt);
        }
      }
    }, continuation);
  }

  // Every column here maps directly to a String or an int, so no converter classes are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
