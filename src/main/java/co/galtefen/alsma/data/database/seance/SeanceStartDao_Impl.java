/*
 * Persists a StartSeanceResponse into the StartSeanceResponse table and reads back the single row
 * whose key is 0. insert flattens the object into 34 columns. Booleans become 0/1, and three
 * structured fields become JSON strings through TypeConverter. The nested current_state_context is
 * spread over ten columns, 25 to 34. startSeance reverses each of these steps and rebuilds the
 * nested context only when at least one of its ten columns is non-null. Writes run inside a
 * transaction; the read closes its cursor and releases its query in finally.
 */
package co.galtefen.alsma.data.database.seance;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.galtefen.alsma.data.database.typeConverter.TypeConverter;
import co.galtefen.alsma.data.response.ContextModelResponse;
import co.galtefen.alsma.data.response.StartSeanceResponse;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SeanceStartDao_Impl implements SeanceStartDao {
  private final RoomDatabase __db;

  /**
   * Carries the INSERT OR REPLACE SQL and the bind logic that maps each StartSeanceResponse field
   * to its placeholder.
   */
  private final EntityInsertionAdapter<StartSeanceResponse> __insertionAdapterOfStartSeanceResponse;

  /**
   * The same TypeConverter instance turns fields into JSON in bind and back into objects in
   * startSeance, so stored text and parsed text use one format.
   */
  private final TypeConverter typeConverter = new TypeConverter();

  public SeanceStartDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStartSeanceResponse = new EntityInsertionAdapter<StartSeanceResponse>(__db) {
      @Override
      public String createQuery() {
        // The 34 column names here and the placeholder indices in bind must stay in the same
        // order. Changing one without the other would store values under the wrong column.
        return "INSERT OR REPLACE INTO `StartSeanceResponse` (`key`,`uiTextUpdated`,`androidVersion`,`supported_ui_langs_updated`,`supported_data_langs_updated`,`settings_updated`,`exploreUpdated`,`supported_assembly_views_updated`,`view_cache_contexts`,`seance_id`,`settings`,`network_name`,`currentUserId`,`id`,`errorId`,`errorMessage`,`hasUser`,`isAuthenticated`,`instanceId`,`userId`,`personId`,`contextKey`,`ts`,`wizardList`,`networkName`,`productId`,`platformName`,`langId`,`roleId`,`modeId`,`modeTypeId`,`networkId`,`environment`,`sa`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartSeanceResponse value) {
        // key is bound as a long. startSeance only finds a row stored with key 0, so a response
        // inserted under any other key is never read back by it. With OR REPLACE, inserting twice
        // under a conflicting key leaves only the later row.
        stmt.bindLong(1, value.key);
        final int _tmp;
        // Booleans are stored as 1 or 0. The read side tests != 0, so any nonzero integer in the
        // column comes back as true.
        _tmp = value.uiTextUpdated ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.androidVersion == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.androidVersion);
        }
        final int _tmp_1;
        _tmp_1 = value.supported_ui_langs_updated ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.supported_data_langs_updated ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.settings_updated ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.exploreUpdated ? 1 : 0;
        stmt.bindLong(7, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.supported_assembly_views_updated ? 1 : 0;
        stmt.bindLong(8, _tmp_5);
        // view_cache_contexts is serialized to a JSON string. If the converter yields null, column
        // 9 is stored as NULL.
        final String _tmp_6 = typeConverter.contextModelResponseItemsToJson(value.view_cache_contexts);
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_6);
        }
        if (value.seance_id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.seance_id);
        }
        // settings is stored as JSON in column 11, and a null conversion result becomes NULL.
        final String _tmp_7 = typeConverter.instancePreferencesUpdateModelToJson(value.settings);
        if (_tmp_7 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_7);
        }
        if (value.network_name == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.network_name);
        }
        if (value.currentUserId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.currentUserId);
        }
        if (value.id == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.id);
        }
        if (value.errorId == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.errorId);
        }
        if (value.errorMessage == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.errorMessage);
        }
        final int _tmp_8;
        _tmp_8 = value.hasUser ? 1 : 0;
        stmt.bindLong(17, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isAuthenticated ? 1 : 0;
        stmt.bindLong(18, _tmp_9);
        if (value.instanceId == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.instanceId);
        }
        // userId and personId are bound as plain longs with no null branch, so these two columns
        // always receive a number.
        stmt.bindLong(20, value.userId);
        stmt.bindLong(21, value.personId);
        if (value.contextKey == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.contextKey);
        }
        if (value.ts == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.ts);
        }
        // wizardList goes to column 24 as JSON through the converter, or NULL when the converter
        // returns null.
        final String _tmp_10 = typeConverter.wizardToJson(value.wizardList);
        if (_tmp_10 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_10);
        }
        // The nested context is read into a local once, and its ten getters fill columns 25 to 34
        // in order: networkName, productId, platformName, langId, roleId, modeId, modeTypeId,
        // networkId, environment, sa.
        final ContextModelResponse _tmpCurrent_state_context = value.current_state_context;
        if (_tmpCurrent_state_context != null) {
          if (_tmpCurrent_state_context.getNetworkName() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpCurrent_state_context.getNetworkName());
          }
          if (_tmpCurrent_state_context.getProductId() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpCurrent_state_context.getProductId());
          }
          if (_tmpCurrent_state_context.getPlatformName() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpCurrent_state_context.getPlatformName());
          }
          if (_tmpCurrent_state_context.getLangId() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpCurrent_state_context.getLangId());
          }
          if (_tmpCurrent_state_context.getRoleId() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpCurrent_state_context.getRoleId());
          }
          if (_tmpCurrent_state_context.getModeId() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpCurrent_state_context.getModeId());
          }
          if (_tmpCurrent_state_context.getModeTypeId() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpCurrent_state_context.getModeTypeId());
          }
          if (_tmpCurrent_state_context.getNetworkId() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpCurrent_state_context.getNetworkId());
          }
          if (_tmpCurrent_state_context.getEnvironment() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpCurrent_state_context.getEnvironment());
          }
          if (_tmpCurrent_state_context.getSa() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpCurrent_state_context.getSa());
          }
        } else {
          // A missing context writes NULL into all ten of its columns. startSeance treats that
          // all-NULL pattern as "no context" and returns current_state_context as null.
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
        }
      }
    };
  }

  @Override
  public void insert(final StartSeanceResponse startSeanceResponse) {
    // The insert runs in its own transaction. Without setTransactionSuccessful before
    // endTransaction, the row would be rolled back; if insert throws, it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStartSeanceResponse.insert(startSeanceResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public StartSeanceResponse startSeance() {
    // The key is fixed at 0 in the SQL itself, so the query takes no bind arguments, hence the 0
    // passed to acquire. LIMIT 1 caps the result at one row.
    final String _sql = "SELECT * FROM StartSeanceResponse WHERE `key` = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once before reading. getColumnIndexOrThrow throws
      // if a column is absent from the result, for example when the table lacks a column listed
      // here.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfUiTextUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "uiTextUpdated");
      final int _cursorIndexOfAndroidVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "androidVersion");
      final int _cursorIndexOfSupportedUiLangsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_ui_langs_updated");
      final int _cursorIndexOfSupportedDataLangsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_data_langs_updated");
      final int _cursorIndexOfSettingsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_updated");
      final int _cursorIndexOfExploreUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreUpdated");
      final int _cursorIndexOfSupportedAssemblyViewsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_assembly_views_updated");
      final int _cursorIndexOfViewCacheContexts = CursorUtil.getColumnIndexOrThrow(_cursor, "view_cache_contexts");
      final int _cursorIndexOfSeanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "seance_id");
      final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
      final int _cursorIndexOfNetworkName = CursorUtil.getColumnIndexOrThrow(_cursor, "network_name");
      final int _cursorIndexOfCurrentUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentUserId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfErrorId = CursorUtil.getColumnIndexOrThrow(_cursor, "errorId");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
      final int _cursorIndexOfHasUser = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUser");
      final int _cursorIndexOfIsAuthenticated = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthenticated");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
      final int _cursorIndexOfContextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "contextKey");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfWizardList = CursorUtil.getColumnIndexOrThrow(_cursor, "wizardList");
      // "networkName" is the nested context's column, distinct from the top-level "network_name"
      // read into _cursorIndexOfNetworkName. The _1 suffix keeps the two indices apart.
      final int _cursorIndexOfNetworkName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "networkName");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfPlatformName = CursorUtil.getColumnIndexOrThrow(_cursor, "platformName");
      final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "langId");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfModeId = CursorUtil.getColumnIndexOrThrow(_cursor, "modeId");
      final int _cursorIndexOfModeTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "modeTypeId");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfEnvironment = CursorUtil.getColumnIndexOrThrow(_cursor, "environment");
      final int _cursorIndexOfSa = CursorUtil.getColumnIndexOrThrow(_cursor, "sa");
      final StartSeanceResponse _result;
      if(_cursor.moveToFirst()) {
        final ContextModelResponse _tmpCurrent_state_context;
        // The nested context is rebuilt only when at least one of its ten columns is non-null. A
        // context saved with all ten getters returning null is stored as ten NULLs and so reads
        // back as null, not as an empty object. If only langId is set, a ContextModelResponse is
        // created with langId filled and the other nine fields null.
        if (! (_cursor.isNull(_cursorIndexOfNetworkName_1) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfPlatformName) && _cursor.isNull(_cursorIndexOfLangId) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfModeId) && _cursor.isNull(_cursorIndexOfModeTypeId) && _cursor.isNull(_cursorIndexOfNetworkId) && _cursor.isNull(_cursorIndexOfEnvironment) && _cursor.isNull(_cursorIndexOfSa))) {
          // The nested object is built with its no-argument constructor and filled through
          // setters. Each column keeps SQL NULL as Java null.
          _tmpCurrent_state_context = new ContextModelResponse();
          final String _tmpNetworkName;
          if (_cursor.isNull(_cursorIndexOfNetworkName_1)) {
            _tmpNetworkName = null;
          } else {
            _tmpNetworkName = _cursor.getString(_cursorIndexOfNetworkName_1);
          }
          _tmpCurrent_state_context.setNetworkName(_tmpNetworkName);
          final String _tmpProductId;
          if (_cursor.isNull(_cursorIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
          }
          _tmpCurrent_state_context.setProductId(_tmpProductId);
          final String _tmpPlatformName;
          if (_cursor.isNull(_cursorIndexOfPlatformName)) {
            _tmpPlatformName = null;
          } else {
            _tmpPlatformName = _cursor.getString(_cursorIndexOfPlatformName);
          }
          _tmpCurrent_state_context.setPlatformName(_tmpPlatformName);
          final String _tmpLangId;
          if (_cursor.isNull(_cursorIndexOfLangId)) {
            _tmpLangId = null;
          } else {
            _tmpLangId = _cursor.getString(_cursorIndexOfLangId);
          }
          _tmpCurrent_state_context.setLangId(_tmpLangId);
          final String _tmpRoleId;
          if (_cursor.isNull(_cursorIndexOfRoleId)) {
            _tmpRoleId = null;
          } else {
            _tmpRoleId = _cursor.getString(_cursorIndexOfRoleId);
          }
          _tmpCurrent_state_context.setRoleId(_tmpRoleId);
          final String _tmpModeId;
          if (_cursor.isNull(_cursorIndexOfModeId)) {
            _tmpModeId = null;
          } else {
            _tmpModeId = _cursor.getString(_cursorIndexOfModeId);
          }
          _tmpCurrent_state_context.setModeId(_tmpModeId);
          final String _tmpModeTypeId;
          if (_cursor.isNull(_cursorIndexOfModeTypeId)) {
            _tmpModeTypeId = null;
          } else {
            _tmpModeTypeId = _cursor.getString(_cursorIndexOfModeTypeId);
          }
          _tmpCurrent_state_context.setModeTypeId(_tmpModeTypeId);
          final String _tmpNetworkId;
          if (_cursor.isNull(_cursorIndexOfNetworkId)) {
            _tmpNetworkId = null;
          } else {
            _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
          }
          _tmpCurrent_state_context.setNetworkId(_tmpNetworkId);
          final String _tmpEnvironment;
          if (_cursor.isNull(_cursorIndexOfEnvironment)) {
            _tmpEnvironment = null;
          } else {
            _tmpEnvironment = _cursor.getString(_cursorIndexOfEnvironment);
          }
          _tmpCurrent_state_context.setEnvironment(_tmpEnvironment);
          final String _tmpSa;
          if (_cursor.isNull(_cursorIndexOfSa)) {
            _tmpSa = null;
          } else {
            _tmpSa = _cursor.getString(_cursorIndexOfSa);
          }
          _tmpCurrent_state_context.setSa(_tmpSa);
        } else {
          _tmpCurrent_state_context = null;
        }
        // The top-level object is likewise built empty and then has its public fields assigned one
        // by one from the cursor.
        _result = new StartSeanceResponse();
        // key was bound as a long but is read back with getInt.
        _result.key = _cursor.getInt(_cursorIndexOfKey);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUiTextUpdated);
        // Stored 0/1 becomes false/true. Because bind always writes 0 or 1 here, these boolean
        // columns are not NULL for rows written by insert.
        _result.uiTextUpdated = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfAndroidVersion)) {
          _result.androidVersion = null;
        } else {
          _result.androidVersion = _cursor.getString(_cursorIndexOfAndroidVersion);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSupportedUiLangsUpdated);
        _result.supported_ui_langs_updated = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSupportedDataLangsUpdated);
        _result.supported_data_langs_updated = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSettingsUpdated);
        _result.settings_updated = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfExploreUpdated);
        _result.exploreUpdated = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSupportedAssemblyViewsUpdated);
        _result.supported_assembly_views_updated = _tmp_5 != 0;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfViewCacheContexts)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfViewCacheContexts);
        }
        // The possibly null JSON text is handed to the converter. What a NULL column yields
        // depends on jsonToContextModelResponseItems.
        _result.view_cache_contexts = typeConverter.jsonToContextModelResponseItems(_tmp_6);
        if (_cursor.isNull(_cursorIndexOfSeanceId)) {
          _result.seance_id = null;
        } else {
          _result.seance_id = _cursor.getString(_cursorIndexOfSeanceId);
        }
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfSettings)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfSettings);
        }
        // settings is rebuilt from the JSON in column 11 by the matching converter method.
        _result.settings = typeConverter.jsonToInstancePreferencesUpdateModel(_tmp_7);
        if (_cursor.isNull(_cursorIndexOfNetworkName)) {
          _result.network_name = null;
        } else {
          _result.network_name = _cursor.getString(_cursorIndexOfNetworkName);
        }
        if (_cursor.isNull(_cursorIndexOfCurrentUserId)) {
          _result.currentUserId = null;
        } else {
          _result.currentUserId = _cursor.getString(_cursorIndexOfCurrentUserId);
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfErrorId)) {
          _result.errorId = null;
        } else {
          _result.errorId = _cursor.getString(_cursorIndexOfErrorId);
        }
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _result.errorMessage = null;
        } else {
          _result.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHasUser);
        _result.hasUser = _tmp_8 != 0;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsAuthenticated);
        _result.isAuthenticated = _tmp_9 != 0;
        if (_cursor.isNull(_cursorIndexOfInstanceId)) {
          _result.instanceId = null;
        } else {
          _result.instanceId = _cursor.getString(_cursorIndexOfInstanceId);
        }
        // userId and personId are read with getLong, matching the bindLong used on insert.
        _result.userId = _cursor.getLong(_cursorIndexOfUserId);
        _result.personId = _cursor.getLong(_cursorIndexOfPersonId);
        if (_cursor.isNull(_cursorIndexOfContextKey)) {
          _result.contextKey = null;
        } else {
          _result.contextKey = _cursor.getString(_cursorIndexOfContextKey);
        }
        if (_cursor.isNull(_cursorIndexOfTs)) {
          _result.ts = null;
        } else {
          _result.ts = _cursor.getString(_cursorIndexOfTs);
        }
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfWizardList)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfWizardList);
        }
        // wizardList is parsed from its JSON column through jsonToWizard, mirroring wizardToJson
        // in bind.
        _result.wizardList = typeConverter.jsonToWizard(_tmp_10);
        // The context built earlier, or null when all ten columns were NULL, is attached last.
        _result.current_state_context = _tmpCurrent_state_context;
      } else {
        // No row with key 0 exists, so the method returns null, and callers must handle that case.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and pooled query are freed in finally whether reading succeeded or a column
      // lookup threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list; the TypeConverter this class uses is created directly as a field rather
   * than listed here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
