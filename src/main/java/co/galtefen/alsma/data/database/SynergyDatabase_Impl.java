/*
 * Implements the app's Room database: it creates, drops, checks and empties a fixed set of 32
 * SQLite tables, and hands out one DAO object per DAO type. createOpenHelper gives the SQLite
 * helper a RoomOpenHelper callback for schema version 33, and that callback's methods run when the
 * file is created, opened or migrated and when its schema is checked. The identity hash that
 * createAllTables writes into room_master_table must equal the first hash passed to
 * RoomOpenHelper. createInvalidationTracker registers the same 32 tables so observers learn of
 * writes, and clearAllTables empties them in one transaction. Each DAO accessor builds its
 * implementation at most once per database instance, under this object's lock.
 */
package co.galtefen.alsma.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import co.galtefen.alsma.data.data_providers.chat.db.dao.AttachmentDao;
import co.galtefen.alsma.data.data_providers.chat.db.dao.AttachmentDao_Impl;
import co.galtefen.alsma.data.data_providers.chat.db.dao.CallDao;
import co.galtefen.alsma.data.data_providers.chat.db.dao.CallDao_Impl;
import co.galtefen.alsma.data.data_providers.chat.db.dao.LastTimeOnlineDao;
import co.galtefen.alsma.data.data_providers.chat.db.dao.LastTimeOnlineDao_Impl;
import co.galtefen.alsma.data.data_providers.chat.db.dao.MessageDao;
import co.galtefen.alsma.data.data_providers.chat.db.dao.MessageDao_Impl;
import co.galtefen.alsma.data.data_providers.chat.db.dao.StreamDao;
import co.galtefen.alsma.data.data_providers.chat.db.dao.StreamDao_Impl;
import co.galtefen.alsma.data.data_providers.chat.db.dao.StreamViewStateDao;
import co.galtefen.alsma.data.data_providers.chat.db.dao.StreamViewStateDao_Impl;
import co.galtefen.alsma.data.data_providers.chat.db.dao.UserDao;
import co.galtefen.alsma.data.data_providers.chat.db.dao.UserDao_Impl;
import co.galtefen.alsma.data.database.ap.dao.AccessPointDao;
import co.galtefen.alsma.data.database.ap.dao.AccessPointDao_Impl;
import co.galtefen.alsma.data.database.downloadViewMenu.dao.DownloadViewMenuDao;
import co.galtefen.alsma.data.database.downloadViewMenu.dao.DownloadViewMenuDao_Impl;
import co.galtefen.alsma.data.database.emoji.RecentEmojiDao;
import co.galtefen.alsma.data.database.emoji.RecentEmojiDao_Impl;
import co.galtefen.alsma.data.database.explore.dao.ExploreDao;
import co.galtefen.alsma.data.database.explore.dao.ExploreDao_Impl;
import co.galtefen.alsma.data.database.health.HealthDao;
import co.galtefen.alsma.data.database.health.HealthDao_Impl;
import co.galtefen.alsma.data.database.instance.dao.InstanceDao;
import co.galtefen.alsma.data.database.instance.dao.InstanceDao_Impl;
import co.galtefen.alsma.data.database.saveto.SessionScopeDao;
import co.galtefen.alsma.data.database.saveto.SessionScopeDao_Impl;
import co.galtefen.alsma.data.database.seance.SeanceStartDao;
import co.galtefen.alsma.data.database.seance.SeanceStartDao_Impl;
import co.galtefen.alsma.data.database.stringResources.StringResourcesDao;
import co.galtefen.alsma.data.database.stringResources.StringResourcesDao_Impl;
import co.galtefen.alsma.data.database.submit.dao.SubmitDao;
import co.galtefen.alsma.data.database.submit.dao.SubmitDao_Impl;
import co.galtefen.alsma.data.database.synergy.entities.SynergyEntitiesDao;
import co.galtefen.alsma.data.database.synergy.entities.SynergyEntitiesDao_Impl;
import co.galtefen.alsma.data.database.timezones.TimeZonesDAO;
import co.galtefen.alsma.data.database.timezones.TimeZonesDAO_Impl;
import co.galtefen.alsma.data.database.viewInfo.dao.ViewInfoDao;
import co.galtefen.alsma.data.database.viewInfo.dao.ViewInfoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Silences unchecked and deprecation warnings for the whole class, so any such warning from code
 * added to this class will also be hidden.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SynergyDatabase_Impl extends SynergyDatabase {
  // Cached DAO objects, one per DAO type. Each field is written only inside synchronized(this) by
  // its accessor and is read without the lock first. volatile makes a fully built DAO visible to
  // threads that take that unlocked path. A null value means the accessor has not yet run on this
  // database instance, and each instance fills its own fields.
  private volatile SeanceStartDao _seanceStartDao;

  private volatile ExploreDao _exploreDao;

  private volatile DownloadViewMenuDao _downloadViewMenuDao;

  private volatile ViewInfoDao _viewInfoDao;

  private volatile InstanceDao _instanceDao;

  // Held under the type TimeZonesDAO but returned by timezoneDao(). Several accessors here are
  // named differently from their types, so search by type when tracing callers.
  private volatile TimeZonesDAO _timeZonesDAO;

  // Returned by synergyEntityDao(); note the singular in the accessor name against
  // SynergyEntitiesDao.
  private volatile SynergyEntitiesDao _synergyEntitiesDao;

  // Returned by stringResourceDao(); the type name is plural (StringResourcesDao), the accessor
  // singular.
  private volatile StringResourcesDao _stringResourcesDao;

  private volatile CallDao _callDao;

  private volatile AttachmentDao _attachmentDao;

  private volatile UserDao _userDao;

  private volatile StreamDao _streamDao;

  private volatile MessageDao _messageDao;

  // Returned by recentEmojisDao(); here the accessor is plural and the type RecentEmojiDao is
  // singular.
  private volatile RecentEmojiDao _recentEmojiDao;

  private volatile StreamViewStateDao _streamViewStateDao;

  private volatile LastTimeOnlineDao _lastTimeOnlineDao;

  private volatile SubmitDao _submitDao;

  private volatile AccessPointDao _accessPointDao;

  private volatile HealthDao _healthDao;

  private volatile SessionScopeDao _sessionScopeDao;

  // Builds the SQLite open helper behind every connection of this database. The RoomOpenHelper
  // callback carries the schema version, the table DDL, the schema check and the two identity
  // hashes. The factory in the DatabaseConfiguration turns that callback into the concrete helper,
  // so creation, migration and validation all go through the anonymous delegate below.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 33 is the schema version. When a file on disk has a different version, RoomOpenHelper looks
    // for migrations from the configuration; if it finds them it runs onPreMigrate, the
    // migrations, onValidateSchema and onPostMigrate. Otherwise it may fall back to dropAllTables
    // plus createAllTables. The first of the two strings after this delegate is the identity hash
    // and must equal the value createAllTables stores in room_master_table. The second is the
    // legacy hash, accepted from files written with the older scheme.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(33) {
      // Runs on a brand-new file, and also after dropAllTables during a destructive reset. It
      // creates each table, then that table's indices, then the identity row. IF NOT EXISTS lets a
      // statement meet an existing table without error. An existing table with a different shape
      // is left as it is, and only onValidateSchema would report the difference.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // ExploreEntity is keyed by a TEXT requestHash. DownloadViewMenuEntity and ViewInfoEntity
        // use INTEGER requestHash keys instead, so the same column name means different types
        // across these tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExploreEntity` (`requestHash` TEXT NOT NULL, `exploreFilePath` TEXT NOT NULL, `expirationTime` INTEGER NOT NULL, PRIMARY KEY(`requestHash`))");
        // Non-unique index on expirationTime, for queries that filter or sort on that column; many
        // rows may share one expirationTime.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ExploreEntity_expirationTime` ON `ExploreEntity` (`expirationTime`)");
        // Single-row-per-key table with INTEGER `key` as primary key. Every INTEGER column here is
        // NOT NULL and every TEXT column is nullable, so an insert must give a value for each
        // INTEGER column, while the TEXT ones may be left null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StartSeanceResponse` (`key` INTEGER NOT NULL, `uiTextUpdated` INTEGER NOT NULL, `androidVersion` TEXT, `supported_ui_langs_updated` INTEGER NOT NULL, `supported_data_langs_updated` INTEGER NOT NULL, `settings_updated` INTEGER NOT NULL, `exploreUpdated` INTEGER NOT NULL, `supported_assembly_views_updated` INTEGER NOT NULL, `view_cache_contexts` TEXT, `seance_id` TEXT, `settings` TEXT, `network_name` TEXT, `currentUserId` TEXT, `id` TEXT, `errorId` TEXT, `errorMessage` TEXT, `hasUser` INTEGER NOT NULL, `isAuthenticated` INTEGER NOT NULL, `instanceId` TEXT, `userId` INTEGER NOT NULL, `personId` INTEGER NOT NULL, `contextKey` TEXT, `ts` TEXT, `wizardList` TEXT, `networkName` TEXT, `productId` TEXT, `platformName` TEXT, `langId` TEXT, `roleId` TEXT, `modeId` TEXT, `modeTypeId` TEXT, `networkId` TEXT, `environment` TEXT, `sa` TEXT, PRIMARY KEY(`key`))");
        // DownloadViewMenuEntity and ViewInfoEntity share one shape: an INTEGER requestHash key, a
        // nullable networkId with its own non-unique index, and a response file path.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadViewMenuEntity` (`requestHash` INTEGER NOT NULL, `networkId` TEXT, `responseFilePath` TEXT, PRIMARY KEY(`requestHash`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DownloadViewMenuEntity_networkId` ON `DownloadViewMenuEntity` (`networkId`)");
        // Same layout as DownloadViewMenuEntity, except that responseFilePath is NOT NULL here, so
        // a row without a path is rejected by SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ViewInfoEntity` (`requestHash` INTEGER NOT NULL, `networkId` TEXT, `responseFilePath` TEXT NOT NULL, PRIMARY KEY(`requestHash`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ViewInfoEntity_networkId` ON `ViewInfoEntity` (`networkId`)");
        // SubmitEntity and AccessPointEntity are key/value tables with both columns NOT NULL. A
        // null content or value fails with a constraint error instead of storing an empty row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SubmitEntity` (`requestHash` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`requestHash`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AccessPointEntity` (`id` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT makes SQLite pick ids above the highest id ever used, even after deletes,
        // and keep that high-water mark in sqlite_sequence. clearAllTables deletes the rows but
        // leaves that counter, so new ids keep climbing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HealthEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `healthDataModel` TEXT NOT NULL)");
        // Maps a NOT NULL text key to a nullable value. A key stored with a null value and a
        // missing key differ only in whether the row exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SaveToSessionScopeEntity` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        // InstanceEntity stores a raw response text under an INTEGER id. InstanceAgreement on the
        // next line uses a TEXT id instead.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InstanceEntity` (`id` INTEGER NOT NULL, `rawResponse` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Both InstanceAgreement columns are TEXT; only the id key is required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InstanceAgreement` (`id` TEXT NOT NULL, `viewId` TEXT, PRIMARY KEY(`id`))");
        // TermsAndConditionsData has twelve columns keyed by INTEGER id. TermsAndConditionsEntity
        // on its own line below repeats all twelve and adds lang_id as the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TermsAndConditionsData` (`id` INTEGER NOT NULL, `instanceAgreementUrl` TEXT, `synergyInstanceAgreementUrl` TEXT, `communityName` TEXT, `productName` TEXT, `paidMembership` TEXT, `communityTypeString` TEXT, `networkId` TEXT, `regular_agreement_id` TEXT, `regular_agreement_viewId` TEXT, `synergy_agreement_id` TEXT, `synergy_agreement_viewId` TEXT, PRIMARY KEY(`id`))");
        // Keyed by symbolicName, not by id. id is a nullable TEXT column, so two rows may share an
        // id or both lack one, and a new row with an existing symbolicName hits the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TimeZoneDictModel` (`id` TEXT, `symbolicName` TEXT NOT NULL, `name` TEXT, `timeZoneInterval` TEXT, `timezoneHour` TEXT, PRIMARY KEY(`symbolicName`))");
        // lang_id is the primary key and id is an ordinary NOT NULL column, so this table holds at
        // most one row per lang_id and may repeat the same id under several languages.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TermsAndConditionsEntity` (`lang_id` TEXT NOT NULL, `id` INTEGER NOT NULL, `instanceAgreementUrl` TEXT, `synergyInstanceAgreementUrl` TEXT, `communityName` TEXT, `productName` TEXT, `paidMembership` TEXT, `communityTypeString` TEXT, `networkId` TEXT, `regular_agreement_id` TEXT, `regular_agreement_viewId` TEXT, `synergy_agreement_id` TEXT, `synergy_agreement_viewId` TEXT, PRIMARY KEY(`lang_id`))");
        // One row per emojiKey with a required INTEGER latest_date. Writing an emoji that is
        // already stored collides on emojiKey unless the insert names a conflict strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentEmoji` (`emojiKey` TEXT NOT NULL, `latest_date` INTEGER NOT NULL, PRIMARY KEY(`emojiKey`))");
        // Non-unique index on latest_date, for reading rows filtered or ordered by that date.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RecentEmoji_latest_date` ON `RecentEmoji` (`latest_date`)");
        // MsiTypeEntity, MsiAlertTypeEntity and EmlEntity each pair an INTEGER id key with a NOT
        // NULL trId. MsiTypeEntity also has a nullable symbolic_name, indexed but not unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MsiTypeEntity` (`id` INTEGER NOT NULL, `symbolic_name` TEXT, `trId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MsiTypeEntity_symbolic_name` ON `MsiTypeEntity` (`symbolic_name`)");
        // MsiColorEntity has only an id key and a nullable color text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MsiColorEntity` (`id` INTEGER NOT NULL, `color` TEXT, PRIMARY KEY(`id`))");
        // seconds is a nullable INTEGER and trId is required; typeId is nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MsiAlertTypeEntity` (`id` INTEGER NOT NULL, `seconds` INTEGER, `trId` INTEGER NOT NULL, `typeId` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EmlEntity` (`id` INTEGER NOT NULL, `symbolicName` TEXT, `trId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // shortCode is nullable and its index on the next line is non-unique, so duplicate or
        // missing short codes are accepted. rtl is a nullable INTEGER, while isDataLanguage must
        // always be given.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LangsEntity` (`id` INTEGER NOT NULL, `shortCode` TEXT, `langEnName` TEXT, `langName` TEXT, `rtl` INTEGER, `isDataLanguage` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_LangsEntity_shortCode` ON `LangsEntity` (`shortCode`)");
        // StringResource has a surrogate AUTOINCREMENT primaryId, and every other column is
        // nullable, including id. The composite index on (id, languageId) is non-unique, so the
        // same id and language pair may occur in several rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StringResource` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `symbolicName` TEXT, `languageId` INTEGER, `text` TEXT, `type` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_StringResource_id_languageId` ON `StringResource` (`id`, `languageId`)");
        // At most one `Call` row per streamId; start and end times are nullable INTEGER values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Call` (`streamId` INTEGER NOT NULL, `startTime` INTEGER, `endTime` INTEGER, PRIMARY KEY(`streamId`))");
        // Keyed by the TEXT fileId, while downloadId is only indexed. One downloadId can therefore
        // map to several fileIds, but each fileId maps to one downloadId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FileDownloadCacheInfo` (`downloadId` INTEGER NOT NULL, `fileId` TEXT NOT NULL, PRIMARY KEY(`fileId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FileDownloadCacheInfo_downloadId` ON `FileDownloadCacheInfo` (`downloadId`)");
        // User has user_id as primary key plus a separate NOT NULL userId column. Its index starts
        // with user_id and then updated_dt, which is stored as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`user_id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `imageFileUrl` TEXT, `name` TEXT, `email` TEXT, `updated_dt` TEXT, `imageUrl` TEXT, `avaLine` TEXT, PRIMARY KEY(`user_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_User_user_id_updated_dt` ON `User` (`user_id`, `updated_dt`)");
        // ChatStream is keyed by group_id. Besides the key, only unreadCount, not_auth,
        // usersCount, is_default_private_group and isAllowedToSeeStream are NOT NULL; every other
        // column may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatStream` (`group_id` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `name` TEXT, `createdDate` TEXT, `convertedDateCreation` INTEGER, `lastMsg` TEXT, `lastMsgDateString` TEXT, `onClickViewId` TEXT, `not_auth` INTEGER NOT NULL, `mediaChatId` TEXT, `usersCount` INTEGER NOT NULL, `is_default_private_group` INTEGER NOT NULL, `stream_feed_type_sn` TEXT, `user_stream_feed_type_sn` TEXT, `isAllowedToSeeStream` INTEGER NOT NULL, `lastUpdateTime` TEXT, `last_update_dt` INTEGER, `createdBy` TEXT, `profileViewId` TEXT, `lastSequenceId` INTEGER, `actual_dt` TEXT, `networkIdsListRaw` TEXT, `last_call_start_time` TEXT, `last_call_end_time` TEXT, `participantState` INTEGER, `participants_ids` TEXT, PRIMARY KEY(`group_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatStream_group_id_not_auth_is_default_private_group_last_update_dt` ON `ChatStream` (`group_id`, `not_auth`, `is_default_private_group`, `last_update_dt`)");
        // ChatMessage is keyed by the TEXT guid, not by the INTEGER id. Two rows may share an id
        // as long as their guids differ, and a second row with an existing guid hits the primary
        // key unless the insert names a conflict strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessage` (`id` INTEGER NOT NULL, `chat_group_id` INTEGER NOT NULL, `dateCreation` TEXT, `modifiedDateString` TEXT, `converted_date_creation` INTEGER, `modifiedDate` INTEGER, `groupTitle` TEXT, `message` TEXT, `is_read` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `guid` TEXT NOT NULL, `deviceTimestampLong` INTEGER, `depth` INTEGER, `sequenceId` INTEGER, `actual_dt` TEXT, `deviceTimestamp` INTEGER, `attachmentId` TEXT, `authorId` TEXT, `parent_message_id` TEXT, `convertedCreationDate` TEXT, `parent_messages_ids` TEXT, `isDeleted` INTEGER NOT NULL, `fileId` TEXT, PRIMARY KEY(`guid`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatMessage_id_chat_group_id_converted_date_creation_is_read` ON `ChatMessage` (`id`, `chat_group_id`, `converted_date_creation`, `is_read`)");
        // Pure pair table with a composite key, so each (streamId, userId) pair is stored once. No
        // foreign keys are declared, so deleting a stream or user row does not remove its pairs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StreamUserJunction` (`streamId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`streamId`, `userId`))");
        // Keyed by file_id, with width and height required. message_id is nullable, so an
        // attachment row can exist without a message id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatAttachment` (`file_id` TEXT NOT NULL, `fileName` TEXT, `file_url` TEXT, `fileIconUrl` TEXT, `fileMimeType` TEXT, `fileSizeRaw` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `cachedPath` TEXT, `message_id` TEXT, PRIMARY KEY(`file_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatAttachment_file_id_file_url` ON `ChatAttachment` (`file_id`, `file_url`)");
        // One row per stream_id with a required mStreamFeedType; every other column here is
        // nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StreamViewState` (`stream_id` INTEGER NOT NULL, `topFullyVisibleMessageId` TEXT, `unfinishedMessage` TEXT, `parent_message_id` TEXT, `mStreamFeedType` INTEGER NOT NULL, PRIMARY KEY(`stream_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_StreamViewState_stream_id` ON `StreamViewState` (`stream_id`)");
        // LastTimeOnline is keyed by an INTEGER id, and every other column is nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LastTimeOnline` (`id` INTEGER NOT NULL, `lastActualDt` INTEGER, `lastSeqId` INTEGER, `lastTimeOnline` INTEGER, `lastTimeOffline` INTEGER, `lastActualDtForUsers` INTEGER, `streamsWithUpdatedUsers` TEXT, `lastMessageActualDt` INTEGER, PRIMARY KEY(`id`))");
        // Keyed by a TEXT id, and all four columns are NOT NULL. streamId is TEXT here, although
        // the stream key columns in ChatStream and StreamUserJunction are INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StreamUsersActualDtPair` (`id` TEXT NOT NULL, `last_time_online` INTEGER NOT NULL, `streamId` TEXT NOT NULL, `actualDt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_StreamUsersActualDtPair_last_time_online` ON `StreamUsersActualDtPair` (`last_time_online`)");
        // OfflineChatMessage pairs a TEXT id with a required stream_id. The non-unique stream_id
        // index serves lookups of all rows for one stream.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineChatMessage` (`id` TEXT NOT NULL, `stream_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_OfflineChatMessage_stream_id` ON `OfflineChatMessage` (`stream_id`)");
        // Second stream-user pair table, using group_id and user_id as its composite key; like
        // StreamUserJunction it declares no foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatStreamAndUserJunction` (`group_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, PRIMARY KEY(`group_id`, `user_id`))");
        // room_master_table is not an entity table. It is absent from dropAllTables,
        // clearAllTables and the invalidation tracker, so the identity row survives clearing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash into the single row with id 42. INSERT OR REPLACE overwrites
        // that row on every run. The value must equal the first hash passed to RoomOpenHelper, or
        // later opens reject the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '35e8d0685f029649a0ebc0bfda11a2e1')");
      }

      // Drops every entity table and then tells each registered callback that a destructive
      // migration happened. All rows in the 32 tables are lost. room_master_table is kept, and
      // createAllTables rewrites its row when it runs afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ExploreEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `StartSeanceResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadViewMenuEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ViewInfoEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SubmitEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `AccessPointEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `HealthEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SaveToSessionScopeEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `InstanceEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `InstanceAgreement`");
        _db.execSQL("DROP TABLE IF EXISTS `TermsAndConditionsData`");
        _db.execSQL("DROP TABLE IF EXISTS `TimeZoneDictModel`");
        _db.execSQL("DROP TABLE IF EXISTS `TermsAndConditionsEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `RecentEmoji`");
        _db.execSQL("DROP TABLE IF EXISTS `MsiTypeEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MsiColorEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MsiAlertTypeEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `EmlEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `LangsEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `StringResource`");
        _db.execSQL("DROP TABLE IF EXISTS `Call`");
        _db.execSQL("DROP TABLE IF EXISTS `FileDownloadCacheInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `ChatStream`");
        _db.execSQL("DROP TABLE IF EXISTS `ChatMessage`");
        _db.execSQL("DROP TABLE IF EXISTS `StreamUserJunction`");
        _db.execSQL("DROP TABLE IF EXISTS `ChatAttachment`");
        _db.execSQL("DROP TABLE IF EXISTS `StreamViewState`");
        _db.execSQL("DROP TABLE IF EXISTS `LastTimeOnline`");
        _db.execSQL("DROP TABLE IF EXISTS `StreamUsersActualDtPair`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineChatMessage`");
        _db.execSQL("DROP TABLE IF EXISTS `ChatStreamAndUserJunction`");
        // mCallbacks may be null when no callback was registered. Callbacks run only after every
        // drop, in list order, so they see the tables already gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once, when a new file is created, after createAllTables. At that point every table
      // exists and is empty, so a callback may insert starting rows.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Same null check and list-order loop as in dropAllTables; callbacks get the same
        // connection the tables were created on.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the file is opened, after any creation or migration and schema check have
      // completed.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection on the RoomDatabase first, so its isOpen check and helpers
        // see an open database before the tracker and callbacks run.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection before user callbacks run, so it is
        // ready if a callback writes or registers observers.
        internalInitInvalidationTracker(_db);
        // onOpen callbacks run on every open, unlike onCreate callbacks, which run only for a new
        // file.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations. It removes the triggers Room keeps for FTS tables so migrations
      // can change tables without them firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // This schema declares no virtual tables, and the shadow-table map in
        // createInvalidationTracker is empty.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the schema of the opened file with the expected one, table by table, in the same
      // order as createAllTables. For each table it builds a TableInfo from the expected columns,
      // foreign keys and indices, reads the real table with TableInfo.read and compares the two.
      // It returns a failed result at the first table that differs, so later tables are not
      // checked in that run. Only when all 32 match does it return success.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map's initial capacity equals the table's column count, 3 here. Keys are column
        // names, so the order of the put calls does not matter.
        final HashMap<String, TableInfo.Column> _columnsExploreEntity = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, declared type, not-null flag, primary-key position, default
        // value and origin. requestHash is TEXT, NOT NULL, key position 1, which matches
        // `requestHash` TEXT NOT NULL with PRIMARY KEY(`requestHash`). Position 0, as on the next
        // two lines, marks a column outside the key.
        _columnsExploreEntity.put("requestHash", new TableInfo.Column("requestHash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreEntity.put("exploreFilePath", new TableInfo.Column("exploreFilePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreEntity.put("expirationTime", new TableInfo.Column("expirationTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table in this schema declares a foreign key, so every foreign-key set is empty. A
        // live table that does have a foreign key would differ from this description.
        final HashSet<TableInfo.ForeignKey> _foreignKeysExploreEntity = new HashSet<TableInfo.ForeignKey>(0);
        // Sized for the one index this table has.
        final HashSet<TableInfo.Index> _indicesExploreEntity = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, columns and per-column orders. false means
        // non-unique and ASC is the order. The name has to equal the one in the CREATE INDEX
        // statement, index_ExploreEntity_expirationTime.
        _indicesExploreEntity.add(new TableInfo.Index("index_ExploreEntity_expirationTime", false, Arrays.asList("expirationTime"), Arrays.asList("ASC")));
        // Expected description, assembled from the table name and the three parts built above.
        final TableInfo _infoExploreEntity = new TableInfo("ExploreEntity", _columnsExploreEntity, _foreignKeysExploreEntity, _indicesExploreEntity);
        final TableInfo _existingExploreEntity = TableInfo.read(_db, "ExploreEntity");
        // A mismatch in any column's type, nullability or key position, in the foreign keys or in
        // an index makes this table fail.
        if (! _infoExploreEntity.equals(_existingExploreEntity)) {
          // The message names the table and its entity class, then prints the Expected and Found
          // descriptions. Comparing the two shows which column or index a migration got wrong.
          return new RoomOpenHelper.ValidationResult(false, "ExploreEntity(co.galtefen.alsma.data.database.explore.entity.ExploreEntity).\n"
                  + " Expected:\n" + _infoExploreEntity + "\n"
                  + " Found:\n" + _existingExploreEntity);
        }
        // 34 columns expected. Only `key` carries key position 1. Each INTEGER column is flagged
        // not-null (true) and each TEXT column nullable (false), matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsStartSeanceResponse = new HashMap<String, TableInfo.Column>(34);
        // INTEGER NOT NULL with key position 1 matches `key` INTEGER NOT NULL with PRIMARY
        // KEY(`key`).
        _columnsStartSeanceResponse.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("uiTextUpdated", new TableInfo.Column("uiTextUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // androidVersion is (TEXT, false, 0): nullable and outside the key. A migration that added
        // it as TEXT NOT NULL would fail this check even though the column exists.
        _columnsStartSeanceResponse.put("androidVersion", new TableInfo.Column("androidVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("supported_ui_langs_updated", new TableInfo.Column("supported_ui_langs_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("supported_data_langs_updated", new TableInfo.Column("supported_data_langs_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("settings_updated", new TableInfo.Column("settings_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("exploreUpdated", new TableInfo.Column("exploreUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("supported_assembly_views_updated", new TableInfo.Column("supported_assembly_views_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("view_cache_contexts", new TableInfo.Column("view_cache_contexts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("seance_id", new TableInfo.Column("seance_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("settings", new TableInfo.Column("settings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("network_name", new TableInfo.Column("network_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("currentUserId", new TableInfo.Column("currentUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("errorId", new TableInfo.Column("errorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("hasUser", new TableInfo.Column("hasUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("isAuthenticated", new TableInfo.Column("isAuthenticated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("instanceId", new TableInfo.Column("instanceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("personId", new TableInfo.Column("personId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("contextKey", new TableInfo.Column("contextKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("ts", new TableInfo.Column("ts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("wizardList", new TableInfo.Column("wizardList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("networkName", new TableInfo.Column("networkName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("platformName", new TableInfo.Column("platformName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("langId", new TableInfo.Column("langId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("roleId", new TableInfo.Column("roleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("modeId", new TableInfo.Column("modeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("modeTypeId", new TableInfo.Column("modeTypeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("networkId", new TableInfo.Column("networkId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("environment", new TableInfo.Column("environment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartSeanceResponse.put("sa", new TableInfo.Column("sa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStartSeanceResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStartSeanceResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStartSeanceResponse = new TableInfo("StartSeanceResponse", _columnsStartSeanceResponse, _foreignKeysStartSeanceResponse, _indicesStartSeanceResponse);
        final TableInfo _existingStartSeanceResponse = TableInfo.read(_db, "StartSeanceResponse");
        if (! _infoStartSeanceResponse.equals(_existingStartSeanceResponse)) {
          return new RoomOpenHelper.ValidationResult(false, "StartSeanceResponse(co.galtefen.alsma.data.response.StartSeanceResponse).\n"
                  + " Expected:\n" + _infoStartSeanceResponse + "\n"
                  + " Found:\n" + _existingStartSeanceResponse);
        }
        // requestHash is expected as INTEGER here, unlike the TEXT requestHash of ExploreEntity
        // and SubmitEntity. A file that stored it as TEXT would fail at this table.
        final HashMap<String, TableInfo.Column> _columnsDownloadViewMenuEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsDownloadViewMenuEntity.put("requestHash", new TableInfo.Column("requestHash", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadViewMenuEntity.put("networkId", new TableInfo.Column("networkId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadViewMenuEntity.put("responseFilePath", new TableInfo.Column("responseFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadViewMenuEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadViewMenuEntity = new HashSet<TableInfo.Index>(1);
        _indicesDownloadViewMenuEntity.add(new TableInfo.Index("index_DownloadViewMenuEntity_networkId", false, Arrays.asList("networkId"), Arrays.asList("ASC")));
        final TableInfo _infoDownloadViewMenuEntity = new TableInfo("DownloadViewMenuEntity", _columnsDownloadViewMenuEntity, _foreignKeysDownloadViewMenuEntity, _indicesDownloadViewMenuEntity);
        final TableInfo _existingDownloadViewMenuEntity = TableInfo.read(_db, "DownloadViewMenuEntity");
        if (! _infoDownloadViewMenuEntity.equals(_existingDownloadViewMenuEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadViewMenuEntity(co.galtefen.alsma.data.database.downloadViewMenu.entity.DownloadViewMenuEntity).\n"
                  + " Expected:\n" + _infoDownloadViewMenuEntity + "\n"
                  + " Found:\n" + _existingDownloadViewMenuEntity);
        }
        // Same three columns as DownloadViewMenuEntity, with one flag changed below.
        final HashMap<String, TableInfo.Column> _columnsViewInfoEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsViewInfoEntity.put("requestHash", new TableInfo.Column("requestHash", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewInfoEntity.put("networkId", new TableInfo.Column("networkId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // responseFilePath is expected not-null (true) here but nullable in
        // DownloadViewMenuEntity. A migration must keep that difference for both tables to pass.
        _columnsViewInfoEntity.put("responseFilePath", new TableInfo.Column("responseFilePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysViewInfoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesViewInfoEntity = new HashSet<TableInfo.Index>(1);
        _indicesViewInfoEntity.add(new TableInfo.Index("index_ViewInfoEntity_networkId", false, Arrays.asList("networkId"), Arrays.asList("ASC")));
        final TableInfo _infoViewInfoEntity = new TableInfo("ViewInfoEntity", _columnsViewInfoEntity, _foreignKeysViewInfoEntity, _indicesViewInfoEntity);
        final TableInfo _existingViewInfoEntity = TableInfo.read(_db, "ViewInfoEntity");
        if (! _infoViewInfoEntity.equals(_existingViewInfoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ViewInfoEntity(co.galtefen.alsma.data.database.viewInfo.entity.ViewInfoEntity).\n"
                  + " Expected:\n" + _infoViewInfoEntity + "\n"
                  + " Found:\n" + _existingViewInfoEntity);
        }
        // Two not-null TEXT columns, requestHash as the only key, no indices.
        final HashMap<String, TableInfo.Column> _columnsSubmitEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsSubmitEntity.put("requestHash", new TableInfo.Column("requestHash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmitEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubmitEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubmitEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubmitEntity = new TableInfo("SubmitEntity", _columnsSubmitEntity, _foreignKeysSubmitEntity, _indicesSubmitEntity);
        final TableInfo _existingSubmitEntity = TableInfo.read(_db, "SubmitEntity");
        if (! _infoSubmitEntity.equals(_existingSubmitEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SubmitEntity(co.galtefen.alsma.data.database.submit.entity.SubmitEntity).\n"
                  + " Expected:\n" + _infoSubmitEntity + "\n"
                  + " Found:\n" + _existingSubmitEntity);
        }
        // Same layout as SubmitEntity with the names id and value; both are required.
        final HashMap<String, TableInfo.Column> _columnsAccessPointEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsAccessPointEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessPointEntity.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccessPointEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccessPointEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccessPointEntity = new TableInfo("AccessPointEntity", _columnsAccessPointEntity, _foreignKeysAccessPointEntity, _indicesAccessPointEntity);
        final TableInfo _existingAccessPointEntity = TableInfo.read(_db, "AccessPointEntity");
        if (! _infoAccessPointEntity.equals(_existingAccessPointEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AccessPointEntity(co.galtefen.alsma.data.database.ap.entity.AccessPointEntity).\n"
                  + " Expected:\n" + _infoAccessPointEntity + "\n"
                  + " Found:\n" + _existingAccessPointEntity);
        }
        // The Column description has no AUTOINCREMENT flag, so id is checked only as INTEGER,
        // not-null and key position 1.
        final HashMap<String, TableInfo.Column> _columnsHealthEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsHealthEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthEntity.put("healthDataModel", new TableInfo.Column("healthDataModel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHealthEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHealthEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHealthEntity = new TableInfo("HealthEntity", _columnsHealthEntity, _foreignKeysHealthEntity, _indicesHealthEntity);
        final TableInfo _existingHealthEntity = TableInfo.read(_db, "HealthEntity");
        if (! _infoHealthEntity.equals(_existingHealthEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "HealthEntity(co.galtefen.alsma.data.database.health.HealthEntity).\n"
                  + " Expected:\n" + _infoHealthEntity + "\n"
                  + " Found:\n" + _existingHealthEntity);
        }
        // key is not-null at position 1, and value is nullable outside the key.
        final HashMap<String, TableInfo.Column> _columnsSaveToSessionScopeEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsSaveToSessionScopeEntity.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveToSessionScopeEntity.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSaveToSessionScopeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSaveToSessionScopeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSaveToSessionScopeEntity = new TableInfo("SaveToSessionScopeEntity", _columnsSaveToSessionScopeEntity, _foreignKeysSaveToSessionScopeEntity, _indicesSaveToSessionScopeEntity);
        final TableInfo _existingSaveToSessionScopeEntity = TableInfo.read(_db, "SaveToSessionScopeEntity");
        if (! _infoSaveToSessionScopeEntity.equals(_existingSaveToSessionScopeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SaveToSessionScopeEntity(co.galtefen.alsma.data.database.saveto.SaveToSessionScopeEntity).\n"
                  + " Expected:\n" + _infoSaveToSessionScopeEntity + "\n"
                  + " Found:\n" + _existingSaveToSessionScopeEntity);
        }
        // INTEGER id key and required rawResponse text.
        final HashMap<String, TableInfo.Column> _columnsInstanceEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsInstanceEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstanceEntity.put("rawResponse", new TableInfo.Column("rawResponse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstanceEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstanceEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstanceEntity = new TableInfo("InstanceEntity", _columnsInstanceEntity, _foreignKeysInstanceEntity, _indicesInstanceEntity);
        final TableInfo _existingInstanceEntity = TableInfo.read(_db, "InstanceEntity");
        if (! _infoInstanceEntity.equals(_existingInstanceEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "InstanceEntity(co.galtefen.alsma.data.database.instance.entity.InstanceEntity).\n"
                  + " Expected:\n" + _infoInstanceEntity + "\n"
                  + " Found:\n" + _existingInstanceEntity);
        }
        // id is TEXT here, while InstanceEntity just above uses an INTEGER id.
        final HashMap<String, TableInfo.Column> _columnsInstanceAgreement = new HashMap<String, TableInfo.Column>(2);
        _columnsInstanceAgreement.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstanceAgreement.put("viewId", new TableInfo.Column("viewId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstanceAgreement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstanceAgreement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstanceAgreement = new TableInfo("InstanceAgreement", _columnsInstanceAgreement, _foreignKeysInstanceAgreement, _indicesInstanceAgreement);
        final TableInfo _existingInstanceAgreement = TableInfo.read(_db, "InstanceAgreement");
        if (! _infoInstanceAgreement.equals(_existingInstanceAgreement)) {
          return new RoomOpenHelper.ValidationResult(false, "InstanceAgreement(co.galtefen.alsma.data.model.InstanceAgreement).\n"
                  + " Expected:\n" + _infoInstanceAgreement + "\n"
                  + " Found:\n" + _existingInstanceAgreement);
        }
        // Twelve columns: id is the key and the other eleven are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsTermsAndConditionsData = new HashMap<String, TableInfo.Column>(12);
        _columnsTermsAndConditionsData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionsData.put("instanceAgreementUrl", new TableInfo.Column("instanceAgreementUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionsData.put("synergyInstanceAgreementUrl", new TableInfo.Column("synergyInstanceAgreementUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionsData.put("communityName", new TableInfo.Column("communityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionsData.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionsData.put("paidMembership", new TableInfo.Column("paidMembership", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionsData.put("communityTypeString", new TableInfo.Column("communityTypeString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionsData.put("networkId", new TableInfo.Column("networkId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionsData.put("regular_agreement_id", new TableInfo.Column("regular_agreement_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionsData.put("regular_agreement_viewId", new TableInfo.Column("regular_agreement_viewId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionsData.put("synergy_agreement_id", new TableInfo.Column("synergy_agreement_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionsData.put("synergy_agreement_viewId", new TableInfo.Column("synergy_agreement_viewId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTermsAndConditionsData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTermsAndConditionsData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTermsAndConditionsData = new TableInfo("TermsAndConditionsData", _columnsTermsAndConditionsData, _foreignKeysTermsAndConditionsData, _indicesTermsAndConditionsData);
        final TableInfo _existingTermsAndConditionsData = TableInfo.read(_db, "TermsAndConditionsData");
        if (! _infoTermsAndConditionsData.equals(_existingTermsAndConditionsData)) {
          return new RoomOpenHelper.ValidationResult(false, "TermsAndConditionsData(co.galtefen.alsma.data.model.TermsAndConditionsData).\n"
                  + " Expected:\n" + _infoTermsAndConditionsData + "\n"
                  + " Found:\n" + _existingTermsAndConditionsData);
        }
        // A table whose key is not its first column in the CREATE statement. id is listed first
        // but has position 0 and is nullable, while symbolicName has position 1. The position
        // value decides the key, not the order of the put calls.
        final HashMap<String, TableInfo.Column> _columnsTimeZoneDictModel = new HashMap<String, TableInfo.Column>(5);
        // id nullable TEXT outside the key, so repeated or missing ids still match.
        _columnsTimeZoneDictModel.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeZoneDictModel.put("symbolicName", new TableInfo.Column("symbolicName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeZoneDictModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeZoneDictModel.put("timeZoneInterval", new TableInfo.Column("timeZoneInterval", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeZoneDictModel.put("timezoneHour", new TableInfo.Column("timezoneHour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeZoneDictModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeZoneDictModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeZoneDictModel = new TableInfo("TimeZoneDictModel", _columnsTimeZoneDictModel, _foreignKeysTimeZoneDictModel, _indicesTimeZoneDictModel);
        final TableInfo _existingTimeZoneDictModel = TableInfo.read(_db, "TimeZoneDictModel");
        if (! _infoTimeZoneDictModel.equals(_existingTimeZoneDictModel)) {
          return new RoomOpenHelper.ValidationResult(false, "TimeZoneDictModel(co.galtefen.alsma.data.model.TimeZoneDictModel).\n"
                  + " Expected:\n" + _infoTimeZoneDictModel + "\n"
                  + " Found:\n" + _existingTimeZoneDictModel);
        }
        // Thirteen columns, one more than TermsAndConditionsData.
        final HashMap<String, TableInfo.Column> _columnsTermsAndConditionsEntity = new HashMap<String, TableInfo.Column>(13);
        // lang_id takes key position 1, and id on the next line is (INTEGER, true, 0): required
        // but not part of the key.
        _columnsTermsAndConditionsEntity.put("lang_id", new TableInfo.Column("lang_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionsEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionsEntity.put("instanceAgreementUrl", new TableInfo.Column("instanceAgreementUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionsEntity.put("synergyInstanceAgreementUrl", new TableInfo.Column("synergyInstanceAgreementUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionsEntity.put("communityName", new TableInfo.Column("communityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionsEntity.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionsEntity.put("paidMembership", new TableInfo.Column("paidMembership", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionsEntity.put("communityTypeString", new TableInfo.Column("communityTypeString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionsEntity.put("networkId", new TableInfo.Column("networkId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionsEntity.put("regular_agreement_id", new TableInfo.Column("regular_agreement_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionsEntity.put("regular_agreement_viewId", new TableInfo.Column("regular_agreement_viewId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionsEntity.put("synergy_agreement_id", new TableInfo.Column("synergy_agreement_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTermsAndConditionsEntity.put("synergy_agreement_viewId", new TableInfo.Column("synergy_agreement_viewId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTermsAndConditionsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTermsAndConditionsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTermsAndConditionsEntity = new TableInfo("TermsAndConditionsEntity", _columnsTermsAndConditionsEntity, _foreignKeysTermsAndConditionsEntity, _indicesTermsAndConditionsEntity);
        final TableInfo _existingTermsAndConditionsEntity = TableInfo.read(_db, "TermsAndConditionsEntity");
        if (! _infoTermsAndConditionsEntity.equals(_existingTermsAndConditionsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TermsAndConditionsEntity(co.galtefen.alsma.data.data_providers.instance.TermsAndConditionsEntity).\n"
                  + " Expected:\n" + _infoTermsAndConditionsEntity + "\n"
                  + " Found:\n" + _existingTermsAndConditionsEntity);
        }
        // Two required columns keyed by emojiKey, plus one non-unique index on latest_date.
        final HashMap<String, TableInfo.Column> _columnsRecentEmoji = new HashMap<String, TableInfo.Column>(2);
        _columnsRecentEmoji.put("emojiKey", new TableInfo.Column("emojiKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentEmoji.put("latest_date", new TableInfo.Column("latest_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentEmoji = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentEmoji = new HashSet<TableInfo.Index>(1);
        _indicesRecentEmoji.add(new TableInfo.Index("index_RecentEmoji_latest_date", false, Arrays.asList("latest_date"), Arrays.asList("ASC")));
        final TableInfo _infoRecentEmoji = new TableInfo("RecentEmoji", _columnsRecentEmoji, _foreignKeysRecentEmoji, _indicesRecentEmoji);
        final TableInfo _existingRecentEmoji = TableInfo.read(_db, "RecentEmoji");
        if (! _infoRecentEmoji.equals(_existingRecentEmoji)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentEmoji(co.galtefen.alsma.data.data_providers.chat.RecentEmoji).\n"
                  + " Expected:\n" + _infoRecentEmoji + "\n"
                  + " Found:\n" + _existingRecentEmoji);
        }
        // Three columns and one non-unique index on symbolic_name; trId is required.
        final HashMap<String, TableInfo.Column> _columnsMsiTypeEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsMsiTypeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsiTypeEntity.put("symbolic_name", new TableInfo.Column("symbolic_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsiTypeEntity.put("trId", new TableInfo.Column("trId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsiTypeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsiTypeEntity = new HashSet<TableInfo.Index>(1);
        _indicesMsiTypeEntity.add(new TableInfo.Index("index_MsiTypeEntity_symbolic_name", false, Arrays.asList("symbolic_name"), Arrays.asList("ASC")));
        final TableInfo _infoMsiTypeEntity = new TableInfo("MsiTypeEntity", _columnsMsiTypeEntity, _foreignKeysMsiTypeEntity, _indicesMsiTypeEntity);
        final TableInfo _existingMsiTypeEntity = TableInfo.read(_db, "MsiTypeEntity");
        if (! _infoMsiTypeEntity.equals(_existingMsiTypeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MsiTypeEntity(co.galtefen.alsma.data.models.ui_texts.MsiTypeEntity).\n"
                  + " Expected:\n" + _infoMsiTypeEntity + "\n"
                  + " Found:\n" + _existingMsiTypeEntity);
        }
        // Only the id key and a nullable color.
        final HashMap<String, TableInfo.Column> _columnsMsiColorEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsMsiColorEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsiColorEntity.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsiColorEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsiColorEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMsiColorEntity = new TableInfo("MsiColorEntity", _columnsMsiColorEntity, _foreignKeysMsiColorEntity, _indicesMsiColorEntity);
        final TableInfo _existingMsiColorEntity = TableInfo.read(_db, "MsiColorEntity");
        if (! _infoMsiColorEntity.equals(_existingMsiColorEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MsiColorEntity(co.galtefen.alsma.data.models.ui_texts.MsiColorEntity).\n"
                  + " Expected:\n" + _infoMsiColorEntity + "\n"
                  + " Found:\n" + _existingMsiColorEntity);
        }
        // seconds is (INTEGER, false), so nulls are allowed; trId is (INTEGER, true).
        final HashMap<String, TableInfo.Column> _columnsMsiAlertTypeEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsMsiAlertTypeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsiAlertTypeEntity.put("seconds", new TableInfo.Column("seconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsiAlertTypeEntity.put("trId", new TableInfo.Column("trId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsiAlertTypeEntity.put("typeId", new TableInfo.Column("typeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsiAlertTypeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsiAlertTypeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMsiAlertTypeEntity = new TableInfo("MsiAlertTypeEntity", _columnsMsiAlertTypeEntity, _foreignKeysMsiAlertTypeEntity, _indicesMsiAlertTypeEntity);
        final TableInfo _existingMsiAlertTypeEntity = TableInfo.read(_db, "MsiAlertTypeEntity");
        if (! _infoMsiAlertTypeEntity.equals(_existingMsiAlertTypeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MsiAlertTypeEntity(co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity).\n"
                  + " Expected:\n" + _infoMsiAlertTypeEntity + "\n"
                  + " Found:\n" + _existingMsiAlertTypeEntity);
        }
        // Same shape as MsiTypeEntity except for the column name symbolicName and the lack of an
        // index.
        final HashMap<String, TableInfo.Column> _columnsEmlEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsEmlEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmlEntity.put("symbolicName", new TableInfo.Column("symbolicName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmlEntity.put("trId", new TableInfo.Column("trId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmlEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmlEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmlEntity = new TableInfo("EmlEntity", _columnsEmlEntity, _foreignKeysEmlEntity, _indicesEmlEntity);
        final TableInfo _existingEmlEntity = TableInfo.read(_db, "EmlEntity");
        if (! _infoEmlEntity.equals(_existingEmlEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "EmlEntity(co.galtefen.alsma.data.models.ui_texts.EmlEntity).\n"
                  + " Expected:\n" + _infoEmlEntity + "\n"
                  + " Found:\n" + _existingEmlEntity);
        }
        // Six columns: rtl is a nullable INTEGER, isDataLanguage is not-null, and shortCode has
        // one non-unique index.
        final HashMap<String, TableInfo.Column> _columnsLangsEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsLangsEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLangsEntity.put("shortCode", new TableInfo.Column("shortCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLangsEntity.put("langEnName", new TableInfo.Column("langEnName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLangsEntity.put("langName", new TableInfo.Column("langName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLangsEntity.put("rtl", new TableInfo.Column("rtl", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLangsEntity.put("isDataLanguage", new TableInfo.Column("isDataLanguage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLangsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLangsEntity = new HashSet<TableInfo.Index>(1);
        _indicesLangsEntity.add(new TableInfo.Index("index_LangsEntity_shortCode", false, Arrays.asList("shortCode"), Arrays.asList("ASC")));
        final TableInfo _infoLangsEntity = new TableInfo("LangsEntity", _columnsLangsEntity, _foreignKeysLangsEntity, _indicesLangsEntity);
        final TableInfo _existingLangsEntity = TableInfo.read(_db, "LangsEntity");
        if (! _infoLangsEntity.equals(_existingLangsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LangsEntity(co.galtefen.alsma.data.models.ui_texts.LangsEntity).\n"
                  + " Expected:\n" + _infoLangsEntity + "\n"
                  + " Found:\n" + _existingLangsEntity);
        }
        // Six columns; only the AUTOINCREMENT primaryId is not-null.
        final HashMap<String, TableInfo.Column> _columnsStringResource = new HashMap<String, TableInfo.Column>(6);
        _columnsStringResource.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStringResource.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStringResource.put("symbolicName", new TableInfo.Column("symbolicName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStringResource.put("languageId", new TableInfo.Column("languageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStringResource.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStringResource.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStringResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStringResource = new HashSet<TableInfo.Index>(1);
        // The column list is ordered: (id, languageId), each ASC. Listing them as (languageId, id)
        // would not match the index created as (`id`, `languageId`).
        _indicesStringResource.add(new TableInfo.Index("index_StringResource_id_languageId", false, Arrays.asList("id", "languageId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoStringResource = new TableInfo("StringResource", _columnsStringResource, _foreignKeysStringResource, _indicesStringResource);
        final TableInfo _existingStringResource = TableInfo.read(_db, "StringResource");
        if (! _infoStringResource.equals(_existingStringResource)) {
          return new RoomOpenHelper.ValidationResult(false, "StringResource(co.galtefen.alsma.data.models.ui_texts.StringResource).\n"
                  + " Expected:\n" + _infoStringResource + "\n"
                  + " Found:\n" + _existingStringResource);
        }
        // streamId key plus two nullable INTEGER times; no indices.
        final HashMap<String, TableInfo.Column> _columnsCall = new HashMap<String, TableInfo.Column>(3);
        _columnsCall.put("streamId", new TableInfo.Column("streamId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCall.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCall.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCall = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCall = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCall = new TableInfo("Call", _columnsCall, _foreignKeysCall, _indicesCall);
        final TableInfo _existingCall = TableInfo.read(_db, "Call");
        if (! _infoCall.equals(_existingCall)) {
          return new RoomOpenHelper.ValidationResult(false, "Call(co.galtefen.alsma.data.models.chat.Call).\n"
                  + " Expected:\n" + _infoCall + "\n"
                  + " Found:\n" + _existingCall);
        }
        // downloadId is put first but is (INTEGER, true, 0), and fileId carries key position 1,
        // matching PRIMARY KEY(`fileId`).
        final HashMap<String, TableInfo.Column> _columnsFileDownloadCacheInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsFileDownloadCacheInfo.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDownloadCacheInfo.put("fileId", new TableInfo.Column("fileId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileDownloadCacheInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileDownloadCacheInfo = new HashSet<TableInfo.Index>(1);
        _indicesFileDownloadCacheInfo.add(new TableInfo.Index("index_FileDownloadCacheInfo_downloadId", false, Arrays.asList("downloadId"), Arrays.asList("ASC")));
        final TableInfo _infoFileDownloadCacheInfo = new TableInfo("FileDownloadCacheInfo", _columnsFileDownloadCacheInfo, _foreignKeysFileDownloadCacheInfo, _indicesFileDownloadCacheInfo);
        final TableInfo _existingFileDownloadCacheInfo = TableInfo.read(_db, "FileDownloadCacheInfo");
        if (! _infoFileDownloadCacheInfo.equals(_existingFileDownloadCacheInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "FileDownloadCacheInfo(co.galtefen.alsma.data.models.chat.FileDownloadCacheInfo).\n"
                  + " Expected:\n" + _infoFileDownloadCacheInfo + "\n"
                  + " Found:\n" + _existingFileDownloadCacheInfo);
        }
        // Eight columns. user_id is the key and userId a separate required column; the rest are
        // nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(8);
        _columnsUser.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("imageFileUrl", new TableInfo.Column("imageFileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("updated_dt", new TableInfo.Column("updated_dt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("avaLine", new TableInfo.Column("avaLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(1);
        // Two-column index, user_id then updated_dt, both ASC and non-unique.
        _indicesUser.add(new TableInfo.Index("index_User_user_id_updated_dt", false, Arrays.asList("user_id", "updated_dt"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(co.galtefen.alsma.data.models.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // 26 columns. Nullable INTEGER columns such as convertedDateCreation, last_update_dt,
        // lastSequenceId and participantState are (INTEGER, false). The required ones are group_id
        // as key plus five others marked true.
        final HashMap<String, TableInfo.Column> _columnsChatStream = new HashMap<String, TableInfo.Column>(26);
        _columnsChatStream.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("convertedDateCreation", new TableInfo.Column("convertedDateCreation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("lastMsg", new TableInfo.Column("lastMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("lastMsgDateString", new TableInfo.Column("lastMsgDateString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("onClickViewId", new TableInfo.Column("onClickViewId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("not_auth", new TableInfo.Column("not_auth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("mediaChatId", new TableInfo.Column("mediaChatId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("usersCount", new TableInfo.Column("usersCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("is_default_private_group", new TableInfo.Column("is_default_private_group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("stream_feed_type_sn", new TableInfo.Column("stream_feed_type_sn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("user_stream_feed_type_sn", new TableInfo.Column("user_stream_feed_type_sn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("isAllowedToSeeStream", new TableInfo.Column("isAllowedToSeeStream", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("last_update_dt", new TableInfo.Column("last_update_dt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("profileViewId", new TableInfo.Column("profileViewId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("lastSequenceId", new TableInfo.Column("lastSequenceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("actual_dt", new TableInfo.Column("actual_dt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("networkIdsListRaw", new TableInfo.Column("networkIdsListRaw", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("last_call_start_time", new TableInfo.Column("last_call_start_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("last_call_end_time", new TableInfo.Column("last_call_end_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("participantState", new TableInfo.Column("participantState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStream.put("participants_ids", new TableInfo.Column("participants_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatStream = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatStream = new HashSet<TableInfo.Index>(1);
        // Four-column index compared as an ordered list: group_id, not_auth,
        // is_default_private_group, last_update_dt, all ASC.
        _indicesChatStream.add(new TableInfo.Index("index_ChatStream_group_id_not_auth_is_default_private_group_last_update_dt", false, Arrays.asList("group_id", "not_auth", "is_default_private_group", "last_update_dt"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoChatStream = new TableInfo("ChatStream", _columnsChatStream, _foreignKeysChatStream, _indicesChatStream);
        final TableInfo _existingChatStream = TableInfo.read(_db, "ChatStream");
        if (! _infoChatStream.equals(_existingChatStream)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatStream(co.galtefen.alsma.data.models.chat.ChatStream).\n"
                  + " Expected:\n" + _infoChatStream + "\n"
                  + " Found:\n" + _existingChatStream);
        }
        // 23 columns, keyed by guid.
        final HashMap<String, TableInfo.Column> _columnsChatMessage = new HashMap<String, TableInfo.Column>(23);
        // id is (INTEGER, true, 0): required but outside the key. guid below has position 1.
        _columnsChatMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("chat_group_id", new TableInfo.Column("chat_group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("dateCreation", new TableInfo.Column("dateCreation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("modifiedDateString", new TableInfo.Column("modifiedDateString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("converted_date_creation", new TableInfo.Column("converted_date_creation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("modifiedDate", new TableInfo.Column("modifiedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("groupTitle", new TableInfo.Column("groupTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // guid TEXT not-null at key position 1, matching PRIMARY KEY(`guid`).
        _columnsChatMessage.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("deviceTimestampLong", new TableInfo.Column("deviceTimestampLong", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("depth", new TableInfo.Column("depth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("sequenceId", new TableInfo.Column("sequenceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("actual_dt", new TableInfo.Column("actual_dt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("deviceTimestamp", new TableInfo.Column("deviceTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("attachmentId", new TableInfo.Column("attachmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("authorId", new TableInfo.Column("authorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("parent_message_id", new TableInfo.Column("parent_message_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("convertedCreationDate", new TableInfo.Column("convertedCreationDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("parent_messages_ids", new TableInfo.Column("parent_messages_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMessage = new HashSet<TableInfo.Index>(1);
        _indicesChatMessage.add(new TableInfo.Index("index_ChatMessage_id_chat_group_id_converted_date_creation_is_read", false, Arrays.asList("id", "chat_group_id", "converted_date_creation", "is_read"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoChatMessage = new TableInfo("ChatMessage", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
        final TableInfo _existingChatMessage = TableInfo.read(_db, "ChatMessage");
        if (! _infoChatMessage.equals(_existingChatMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatMessage(co.galtefen.alsma.data.models.chat.ChatMessage).\n"
                  + " Expected:\n" + _infoChatMessage + "\n"
                  + " Found:\n" + _existingChatMessage);
        }
        // Composite key: streamId has position 1 and userId position 2, matching PRIMARY
        // KEY(`streamId`, `userId`). Swapped positions would describe PRIMARY KEY(userId,
        // streamId) and fail against this file.
        final HashMap<String, TableInfo.Column> _columnsStreamUserJunction = new HashMap<String, TableInfo.Column>(2);
        _columnsStreamUserJunction.put("streamId", new TableInfo.Column("streamId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamUserJunction.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStreamUserJunction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStreamUserJunction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStreamUserJunction = new TableInfo("StreamUserJunction", _columnsStreamUserJunction, _foreignKeysStreamUserJunction, _indicesStreamUserJunction);
        final TableInfo _existingStreamUserJunction = TableInfo.read(_db, "StreamUserJunction");
        if (! _infoStreamUserJunction.equals(_existingStreamUserJunction)) {
          return new RoomOpenHelper.ValidationResult(false, "StreamUserJunction(co.galtefen.alsma.data.data_providers.chat.db.StreamUserJunction).\n"
                  + " Expected:\n" + _infoStreamUserJunction + "\n"
                  + " Found:\n" + _existingStreamUserJunction);
        }
        // Ten columns. file_id is the key, and width and height are required INTEGER values. One
        // two-column index on (file_id, file_url).
        final HashMap<String, TableInfo.Column> _columnsChatAttachment = new HashMap<String, TableInfo.Column>(10);
        _columnsChatAttachment.put("file_id", new TableInfo.Column("file_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAttachment.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAttachment.put("file_url", new TableInfo.Column("file_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAttachment.put("fileIconUrl", new TableInfo.Column("fileIconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAttachment.put("fileMimeType", new TableInfo.Column("fileMimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAttachment.put("fileSizeRaw", new TableInfo.Column("fileSizeRaw", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAttachment.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAttachment.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAttachment.put("cachedPath", new TableInfo.Column("cachedPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAttachment.put("message_id", new TableInfo.Column("message_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatAttachment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatAttachment = new HashSet<TableInfo.Index>(1);
        _indicesChatAttachment.add(new TableInfo.Index("index_ChatAttachment_file_id_file_url", false, Arrays.asList("file_id", "file_url"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoChatAttachment = new TableInfo("ChatAttachment", _columnsChatAttachment, _foreignKeysChatAttachment, _indicesChatAttachment);
        final TableInfo _existingChatAttachment = TableInfo.read(_db, "ChatAttachment");
        if (! _infoChatAttachment.equals(_existingChatAttachment)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatAttachment(co.galtefen.alsma.data.models.chat.ChatAttachment).\n"
                  + " Expected:\n" + _infoChatAttachment + "\n"
                  + " Found:\n" + _existingChatAttachment);
        }
        // Five columns. stream_id is the key and is also listed in its own single-column index;
        // mStreamFeedType is required.
        final HashMap<String, TableInfo.Column> _columnsStreamViewState = new HashMap<String, TableInfo.Column>(5);
        _columnsStreamViewState.put("stream_id", new TableInfo.Column("stream_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamViewState.put("topFullyVisibleMessageId", new TableInfo.Column("topFullyVisibleMessageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamViewState.put("unfinishedMessage", new TableInfo.Column("unfinishedMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamViewState.put("parent_message_id", new TableInfo.Column("parent_message_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamViewState.put("mStreamFeedType", new TableInfo.Column("mStreamFeedType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStreamViewState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStreamViewState = new HashSet<TableInfo.Index>(1);
        _indicesStreamViewState.add(new TableInfo.Index("index_StreamViewState_stream_id", false, Arrays.asList("stream_id"), Arrays.asList("ASC")));
        final TableInfo _infoStreamViewState = new TableInfo("StreamViewState", _columnsStreamViewState, _foreignKeysStreamViewState, _indicesStreamViewState);
        final TableInfo _existingStreamViewState = TableInfo.read(_db, "StreamViewState");
        if (! _infoStreamViewState.equals(_existingStreamViewState)) {
          return new RoomOpenHelper.ValidationResult(false, "StreamViewState(co.galtefen.alsma.data.models.chat.view.StreamViewState).\n"
                  + " Expected:\n" + _infoStreamViewState + "\n"
                  + " Found:\n" + _existingStreamViewState);
        }
        // Eight columns. Only id is not-null; the rest, including streamsWithUpdatedUsers as TEXT,
        // are nullable.
        final HashMap<String, TableInfo.Column> _columnsLastTimeOnline = new HashMap<String, TableInfo.Column>(8);
        _columnsLastTimeOnline.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastTimeOnline.put("lastActualDt", new TableInfo.Column("lastActualDt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastTimeOnline.put("lastSeqId", new TableInfo.Column("lastSeqId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastTimeOnline.put("lastTimeOnline", new TableInfo.Column("lastTimeOnline", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastTimeOnline.put("lastTimeOffline", new TableInfo.Column("lastTimeOffline", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastTimeOnline.put("lastActualDtForUsers", new TableInfo.Column("lastActualDtForUsers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastTimeOnline.put("streamsWithUpdatedUsers", new TableInfo.Column("streamsWithUpdatedUsers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastTimeOnline.put("lastMessageActualDt", new TableInfo.Column("lastMessageActualDt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastTimeOnline = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastTimeOnline = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastTimeOnline = new TableInfo("LastTimeOnline", _columnsLastTimeOnline, _foreignKeysLastTimeOnline, _indicesLastTimeOnline);
        final TableInfo _existingLastTimeOnline = TableInfo.read(_db, "LastTimeOnline");
        if (! _infoLastTimeOnline.equals(_existingLastTimeOnline)) {
          return new RoomOpenHelper.ValidationResult(false, "LastTimeOnline(co.galtefen.alsma.data.models.chat.LastTimeOnline).\n"
                  + " Expected:\n" + _infoLastTimeOnline + "\n"
                  + " Found:\n" + _existingLastTimeOnline);
        }
        // All four columns are not-null. Only the TEXT id is in the key, and last_time_online has
        // a non-unique index.
        final HashMap<String, TableInfo.Column> _columnsStreamUsersActualDtPair = new HashMap<String, TableInfo.Column>(4);
        _columnsStreamUsersActualDtPair.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamUsersActualDtPair.put("last_time_online", new TableInfo.Column("last_time_online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamUsersActualDtPair.put("streamId", new TableInfo.Column("streamId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamUsersActualDtPair.put("actualDt", new TableInfo.Column("actualDt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStreamUsersActualDtPair = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStreamUsersActualDtPair = new HashSet<TableInfo.Index>(1);
        _indicesStreamUsersActualDtPair.add(new TableInfo.Index("index_StreamUsersActualDtPair_last_time_online", false, Arrays.asList("last_time_online"), Arrays.asList("ASC")));
        final TableInfo _infoStreamUsersActualDtPair = new TableInfo("StreamUsersActualDtPair", _columnsStreamUsersActualDtPair, _foreignKeysStreamUsersActualDtPair, _indicesStreamUsersActualDtPair);
        final TableInfo _existingStreamUsersActualDtPair = TableInfo.read(_db, "StreamUsersActualDtPair");
        if (! _infoStreamUsersActualDtPair.equals(_existingStreamUsersActualDtPair)) {
          return new RoomOpenHelper.ValidationResult(false, "StreamUsersActualDtPair(co.galtefen.alsma.data.models.chat.factory.StreamUsersActualDtPair).\n"
                  + " Expected:\n" + _infoStreamUsersActualDtPair + "\n"
                  + " Found:\n" + _existingStreamUsersActualDtPair);
        }
        // TEXT id key and a required INTEGER stream_id with a non-unique index.
        final HashMap<String, TableInfo.Column> _columnsOfflineChatMessage = new HashMap<String, TableInfo.Column>(2);
        _columnsOfflineChatMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineChatMessage.put("stream_id", new TableInfo.Column("stream_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineChatMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineChatMessage = new HashSet<TableInfo.Index>(1);
        _indicesOfflineChatMessage.add(new TableInfo.Index("index_OfflineChatMessage_stream_id", false, Arrays.asList("stream_id"), Arrays.asList("ASC")));
        final TableInfo _infoOfflineChatMessage = new TableInfo("OfflineChatMessage", _columnsOfflineChatMessage, _foreignKeysOfflineChatMessage, _indicesOfflineChatMessage);
        final TableInfo _existingOfflineChatMessage = TableInfo.read(_db, "OfflineChatMessage");
        if (! _infoOfflineChatMessage.equals(_existingOfflineChatMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineChatMessage(co.galtefen.alsma.data.models.chat.OfflineChatMessage).\n"
                  + " Expected:\n" + _infoOfflineChatMessage + "\n"
                  + " Found:\n" + _existingOfflineChatMessage);
        }
        // Composite key with group_id at position 1 and user_id at position 2, matching PRIMARY
        // KEY(`group_id`, `user_id`).
        final HashMap<String, TableInfo.Column> _columnsChatStreamAndUserJunction = new HashMap<String, TableInfo.Column>(2);
        _columnsChatStreamAndUserJunction.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatStreamAndUserJunction.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatStreamAndUserJunction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatStreamAndUserJunction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatStreamAndUserJunction = new TableInfo("ChatStreamAndUserJunction", _columnsChatStreamAndUserJunction, _foreignKeysChatStreamAndUserJunction, _indicesChatStreamAndUserJunction);
        final TableInfo _existingChatStreamAndUserJunction = TableInfo.read(_db, "ChatStreamAndUserJunction");
        if (! _infoChatStreamAndUserJunction.equals(_existingChatStreamAndUserJunction)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatStreamAndUserJunction(co.galtefen.alsma.data.data_providers.chat.db.ChatStreamAndUserJunction).\n"
                  + " Expected:\n" + _infoChatStreamAndUserJunction + "\n"
                  + " Found:\n" + _existingChatStreamAndUserJunction);
        }
        // Reached only when all 32 tables matched; the message is null because there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Left empty, so after migrations and the schema check nothing more runs before the file is
      // opened.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "35e8d0685f029649a0ebc0bfda11a2e1", "978bfe9d90fd67c9a630196c226263de");
    // The helper configuration carries only the context, the file name from the
    // DatabaseConfiguration and the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory decides the concrete helper class. The callback links that helper
    // back to the create, open, migrate and validate methods above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that tells observers and observable queries when these tables change. Both
  // maps are empty because the schema has no FTS shadow tables and no database views. Writes to a
  // table left off this list could not be observed.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty: no virtual table here has shadow tables to map back to it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // 32 table names, the same set and order as in createAllTables, dropAllTables and
    // clearAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ExploreEntity","StartSeanceResponse","DownloadViewMenuEntity","ViewInfoEntity","SubmitEntity","AccessPointEntity","HealthEntity","SaveToSessionScopeEntity","InstanceEntity","InstanceAgreement","TermsAndConditionsData","TimeZoneDictModel","TermsAndConditionsEntity","RecentEmoji","MsiTypeEntity","MsiColorEntity","MsiAlertTypeEntity","EmlEntity","LangsEntity","StringResource","Call","FileDownloadCacheInfo","User","ChatStream","ChatMessage","StreamUserJunction","ChatAttachment","StreamViewState","LastTimeOnline","StreamUsersActualDtPair","OfflineChatMessage","ChatStreamAndUserJunction");
  }

  // Deletes every row from all 32 tables in one transaction. It then checkpoints the write-ahead
  // log and vacuums the file so the freed space goes back to the file system. Tables, indices and
  // the identity row stay, so the file still passes the schema check afterwards.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    // Getting the writable database opens the file if it is not yet open. That can run creation,
    // migration and onOpen callbacks before any row is deleted.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through RoomDatabase rather than the raw connection, so the invalidation tracker
      // syncs first and is refreshed when the outermost transaction ends. Observers of the cleared
      // tables then get notified.
      super.beginTransaction();
      // DELETE without WHERE removes rows but keeps the table. AUTOINCREMENT counters in
      // sqlite_sequence are not reset, so HealthEntity and StringResource ids keep rising after a
      // clear.
      _db.execSQL("DELETE FROM `ExploreEntity`");
      _db.execSQL("DELETE FROM `StartSeanceResponse`");
      _db.execSQL("DELETE FROM `DownloadViewMenuEntity`");
      _db.execSQL("DELETE FROM `ViewInfoEntity`");
      _db.execSQL("DELETE FROM `SubmitEntity`");
      _db.execSQL("DELETE FROM `AccessPointEntity`");
      _db.execSQL("DELETE FROM `HealthEntity`");
      _db.execSQL("DELETE FROM `SaveToSessionScopeEntity`");
      _db.execSQL("DELETE FROM `InstanceEntity`");
      _db.execSQL("DELETE FROM `InstanceAgreement`");
      _db.execSQL("DELETE FROM `TermsAndConditionsData`");
      _db.execSQL("DELETE FROM `TimeZoneDictModel`");
      _db.execSQL("DELETE FROM `TermsAndConditionsEntity`");
      _db.execSQL("DELETE FROM `RecentEmoji`");
      _db.execSQL("DELETE FROM `MsiTypeEntity`");
      _db.execSQL("DELETE FROM `MsiColorEntity`");
      _db.execSQL("DELETE FROM `MsiAlertTypeEntity`");
      _db.execSQL("DELETE FROM `EmlEntity`");
      _db.execSQL("DELETE FROM `LangsEntity`");
      _db.execSQL("DELETE FROM `StringResource`");
      _db.execSQL("DELETE FROM `Call`");
      _db.execSQL("DELETE FROM `FileDownloadCacheInfo`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `ChatStream`");
      _db.execSQL("DELETE FROM `ChatMessage`");
      _db.execSQL("DELETE FROM `StreamUserJunction`");
      _db.execSQL("DELETE FROM `ChatAttachment`");
      _db.execSQL("DELETE FROM `StreamViewState`");
      _db.execSQL("DELETE FROM `LastTimeOnline`");
      _db.execSQL("DELETE FROM `StreamUsersActualDtPair`");
      _db.execSQL("DELETE FROM `OfflineChatMessage`");
      _db.execSQL("DELETE FROM `ChatStreamAndUserJunction`");
      // Reached only if every DELETE succeeded. If any one throws, endTransaction rolls all of
      // them back, so a failed clear leaves every table as it was.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not it succeeded. The checkpoint and VACUUM below still
      // run after a failed clear, and an exception from them would replace the original one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If clearAllTables was called within an outer
      // transaction, endTransaction above did not close it, VACUUM is skipped and the freed pages
      // stay in the file.
      if (!_db.inTransaction()) {
        // Rebuilds the whole file to shrink it after the mass delete. Its cost grows with the data
        // left and with the tables' size, and it needs temporary disk space while it copies.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the 20 DAO interfaces to the type converter classes its implementation lists.
  // RoomDatabase reads this map when it is set up, to match those converters with the ones given
  // in the configuration.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Uses the static getRequiredConverters of each implementation, so no DAO object is built here
    // and the cached fields stay null.
    _typeConvertersMap.put(SeanceStartDao.class, SeanceStartDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExploreDao.class, ExploreDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadViewMenuDao.class, DownloadViewMenuDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ViewInfoDao.class, ViewInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InstanceDao.class, InstanceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimeZonesDAO.class, TimeZonesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SynergyEntitiesDao.class, SynergyEntitiesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StringResourcesDao.class, StringResourcesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CallDao.class, CallDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AttachmentDao.class, AttachmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StreamDao.class, StreamDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecentEmojiDao.class, RecentEmojiDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StreamViewStateDao.class, StreamViewStateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LastTimeOnlineDao.class, LastTimeOnlineDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubmitDao.class, SubmitDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccessPointDao.class, AccessPointDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HealthDao.class, HealthDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionScopeDao.class, SessionScopeDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty, mutable set, since this database has no auto-migration that needs a spec
  // object.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // There are no automatic migrations, so the spec map is not read.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Arrays.asList over an empty array gives an empty list of fixed size; callers cannot add to
    // it.
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  // Lazy creation with double checking. After the first call the unlocked read returns the cached
  // DAO. Only while the field is still null does a thread lock this database and check again, so
  // racing first calls build one SeanceStartDao_Impl between them. The accessor name reads
  // startSeance while the type reads SeanceStart.
  @Override
  public SeanceStartDao startSeanceDao() {
    // Unlocked fast path: one volatile read, with no lock taken once the DAO exists.
    if (_seanceStartDao != null) {
      return _seanceStartDao;
    } else {
      // All 20 accessors lock the same monitor, this database object. First calls to different
      // DAOs on different threads therefore wait on each other briefly, while later calls never
      // lock.
      synchronized(this) {
        if(_seanceStartDao == null) {
          _seanceStartDao = new SeanceStartDao_Impl(this);
        }
        // The return sits inside the lock, so a thread that lost the race gets the object the
        // winning thread stored and not a second one.
        return _seanceStartDao;
      }
    }
  }

  @Override
  public ExploreDao exploreDao() {
    if (_exploreDao != null) {
      return _exploreDao;
    } else {
      synchronized(this) {
        if(_exploreDao == null) {
          _exploreDao = new ExploreDao_Impl(this);
        }
        return _exploreDao;
      }
    }
  }

  @Override
  public DownloadViewMenuDao downloadViewMenuDao() {
    if (_downloadViewMenuDao != null) {
      return _downloadViewMenuDao;
    } else {
      synchronized(this) {
        if(_downloadViewMenuDao == null) {
          _downloadViewMenuDao = new DownloadViewMenuDao_Impl(this);
        }
        return _downloadViewMenuDao;
      }
    }
  }

  @Override
  public ViewInfoDao viewInfoDao() {
    if (_viewInfoDao != null) {
      return _viewInfoDao;
    } else {
      synchronized(this) {
        if(_viewInfoDao == null) {
          _viewInfoDao = new ViewInfoDao_Impl(this);
        }
        return _viewInfoDao;
      }
    }
  }

  @Override
  public InstanceDao instanceDao() {
    if (_instanceDao != null) {
      return _instanceDao;
    } else {
      synchronized(this) {
        if(_instanceDao == null) {
          _instanceDao = new InstanceDao_Impl(this);
        }
        return _instanceDao;
      }
    }
  }

  // Same pattern as startSeanceDao. The lower-case timezoneDao name returns TimeZonesDAO, the one
  // type here spelled with an upper-case DAO.
  @Override
  public TimeZonesDAO timezoneDao() {
    if (_timeZonesDAO != null) {
      return _timeZonesDAO;
    } else {
      synchronized(this) {
        if(_timeZonesDAO == null) {
          _timeZonesDAO = new TimeZonesDAO_Impl(this);
        }
        return _timeZonesDAO;
      }
    }
  }

  // Same lazy pattern; the singular accessor name returns the plural SynergyEntitiesDao type.
  @Override
  public SynergyEntitiesDao synergyEntityDao() {
    if (_synergyEntitiesDao != null) {
      return _synergyEntitiesDao;
    } else {
      synchronized(this) {
        if(_synergyEntitiesDao == null) {
          _synergyEntitiesDao = new SynergyEntitiesDao_Impl(this);
        }
        return _synergyEntitiesDao;
      }
    }
  }

  // Same lazy pattern; the singular stringResourceDao returns the plural StringResourcesDao type.
  @Override
  public StringResourcesDao stringResourceDao() {
    if (_stringResourcesDao != null) {
      return _stringResourcesDao;
    } else {
      synchronized(this) {
        if(_stringResourcesDao == null) {
          _stringResourcesDao = new StringResourcesDao_Impl(this);
        }
        return _stringResourcesDao;
      }
    }
  }

  @Override
  public CallDao callDao() {
    if (_callDao != null) {
      return _callDao;
    } else {
      synchronized(this) {
        if(_callDao == null) {
          _callDao = new CallDao_Impl(this);
        }
        return _callDao;
      }
    }
  }

  @Override
  public AttachmentDao attachmentDao() {
    if (_attachmentDao != null) {
      return _attachmentDao;
    } else {
      synchronized(this) {
        if(_attachmentDao == null) {
          _attachmentDao = new AttachmentDao_Impl(this);
        }
        return _attachmentDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public StreamDao streamDao() {
    if (_streamDao != null) {
      return _streamDao;
    } else {
      synchronized(this) {
        if(_streamDao == null) {
          _streamDao = new StreamDao_Impl(this);
        }
        return _streamDao;
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  // Same lazy pattern; here the accessor is plural and the RecentEmojiDao type singular.
  @Override
  public RecentEmojiDao recentEmojisDao() {
    if (_recentEmojiDao != null) {
      return _recentEmojiDao;
    } else {
      synchronized(this) {
        if(_recentEmojiDao == null) {
          _recentEmojiDao = new RecentEmojiDao_Impl(this);
        }
        return _recentEmojiDao;
      }
    }
  }

  @Override
  public StreamViewStateDao streamViewStateDao() {
    if (_streamViewStateDao != null) {
      return _streamViewStateDao;
    } else {
      synchronized(this) {
        if(_streamViewStateDao == null) {
          _streamViewStateDao = new StreamViewStateDao_Impl(this);
        }
        return _streamViewStateDao;
      }
    }
  }

  @Override
  public LastTimeOnlineDao lastTimeOnlineDao() {
    if (_lastTimeOnlineDao != null) {
      return _lastTimeOnlineDao;
    } else {
      synchronized(this) {
        if(_lastTimeOnlineDao == null) {
          _lastTimeOnlineDao = new LastTimeOnlineDao_Impl(this);
        }
        return _lastTimeOnlineDao;
      }
    }
  }

  @Override
  public SubmitDao submitDao() {
    if (_submitDao != null) {
      return _submitDao;
    } else {
      synchronized(this) {
        if(_submitDao == null) {
          _submitDao = new SubmitDao_Impl(this);
        }
        return _submitDao;
      }
    }
  }

  @Override
  public AccessPointDao accessPointDao() {
    if (_accessPointDao != null) {
      return _accessPointDao;
    } else {
      synchronized(this) {
        if(_accessPointDao == null) {
          _accessPointDao = new AccessPointDao_Impl(this);
        }
        return _accessPointDao;
      }
    }
  }

  @Override
  public HealthDao healthDao() {
    if (_healthDao != null) {
      return _healthDao;
    } else {
      synchronized(this) {
        if(_healthDao == null) {
          _healthDao = new HealthDao_Impl(this);
        }
        return _healthDao;
      }
    }
  }

  // Last of the 20 accessors, with the same lock and checks. Each DAO is built with this database,
  // so it belongs to this instance, and another database instance builds its own.
  @Override
  public SessionScopeDao sessionScopeDao() {
    if (_sessionScopeDao != null) {
      return _sessionScopeDao;
    } else {
      synchronized(this) {
        if(_sessionScopeDao == null) {
          _sessionScopeDao = new SessionScopeDao_Impl(this);
        }
        return _sessionScopeDao;
      }
    }
  }
}
