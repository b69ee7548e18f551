/*
 * Declares the Room database that registers 21 entity classes as tables and exposes 20 abstract
 * accessors, one per DAO type. Room generates the concrete subclass and the DAO implementations at
 * build time, so callers obtain DAOs only through an instance built by Room rather than by
 * constructing them. Every entity listed here shares one SQLite file and one schema version, so
 * changing any entity's columns affects the whole database.
 */
package co.galtefen.alsma.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import co.galtefen.alsma.data.data_providers.chat.RecentEmoji
import co.galtefen.alsma.data.data_providers.chat.db.dao.AttachmentDao
import co.galtefen.alsma.data.data_providers.chat.db.dao.CallDao
import co.galtefen.alsma.data.data_providers.chat.db.dao.LastTimeOnlineDao
import co.galtefen.alsma.data.data_providers.chat.db.dao.MessageDao
import co.galtefen.alsma.data.data_providers.chat.db.dao.StreamDao
import co.galtefen.alsma.data.data_providers.chat.db.dao.StreamViewStateDao
import co.galtefen.alsma.data.data_providers.chat.db.dao.UserDao
import co.galtefen.alsma.data.database.ap.dao.AccessPointDao
import co.galtefen.alsma.data.database.ap.entity.AccessPointEntity
import co.galtefen.alsma.data.database.downloadViewMenu.dao.DownloadViewMenuDao
import co.galtefen.alsma.data.database.downloadViewMenu.entity.DownloadViewMenuEntity
import co.galtefen.alsma.data.database.emoji.RecentEmojiDao
import co.galtefen.alsma.data.database.explore.dao.ExploreDao
import co.galtefen.alsma.data.database.explore.entity.ExploreEntity
import co.galtefen.alsma.data.database.health.HealthDao
import co.galtefen.alsma.data.database.health.HealthEntity
import co.galtefen.alsma.data.database.instance.dao.InstanceDao
import co.galtefen.alsma.data.database.instance.entity.InstanceEntity
import co.galtefen.alsma.data.database.saveto.SessionScopeDao
import co.galtefen.alsma.data.database.seance.SeanceStartDao
import co.galtefen.alsma.data.database.stringResources.StringResourcesDao
import co.galtefen.alsma.data.database.submit.dao.SubmitDao
import co.galtefen.alsma.data.database.submit.entity.SubmitEntity
import co.galtefen.alsma.data.database.synergy.entities.SynergyEntitiesDao
import co.galtefen.alsma.data.database.timezones.TimeZonesDAO
import co.galtefen.alsma.data.database.viewInfo.dao.ViewInfoDao
import co.galtefen.alsma.data.database.viewInfo.entity.ViewInfoEntity

/**
 * Room compares this version with the one stored on the device; any entity schema change without
 * raising it makes opening fail. exportSchema = false means no schema JSON is written, so there is
 * no exported history of earlier versions to check migrations against.
 */
@Database(
    entities = [
        UserEntity::class,
        SynergyAttachment::class,
        SynergyCall::class,
        SynergyStream::class,
        SynergyStreamViewState::class,
        SynergyMessage::class,
        SynergyLastTimeOnline::class,
        RecentEmoji::class,
        HealthEntity::class,
        ExploreEntity::class,
        SeanceStartEntity::class,
        DownloadViewMenuEntity::class,
        SubmitEntity::class,
        ViewInfoEntity::class,
        InstanceEntity::class,
        SessionScopeEntity::class,
        SynergyNetworksEntity::class,
        SynergyInstanceEntity::class,
        AccessPointEntity::class,
        StringResourceEntity::class,
        TimeZoneEntity::class
    ],
    version = 22,
    exportSchema = false
)
abstract class SynergyDatabase : RoomDatabase() {

    /**
     * Each accessor returns the DAO Room generates for this database instance, and all of them run
     * against the same underlying SQLite connection pool.
     */
    abstract fun attachmentDao(): AttachmentDao

    abstract fun userDao(): UserDao

    abstract fun callDao(): CallDao

    abstract fun streamDao(): StreamDao

    abstract fun messageDao(): MessageDao

    abstract fun streamViewStateDao(): StreamViewStateDao

    abstract fun lastTimeOnlineDao(): LastTimeOnlineDao

    abstract fun recentEmojisDao(): RecentEmojiDao

    abstract fun healthDao(): HealthDao

    abstract fun exploreDao(): ExploreDao

    abstract fun startSeanceDao(): SeanceStartDao

    abstract fun downloadViewMenuDao(): DownloadViewMenuDao

    abstract fun viewInfoDao(): ViewInfoDao

    abstract fun submitDao(): SubmitDao

    abstract fun instanceDao(): InstanceDao

    abstract fun sessionScopeDao(): SessionScopeDao

    abstract fun synergyEntityDao(): SynergyEntitiesDao

    /**
     * Gives access to the access point table registered above through AccessPointEntity.
     */
    abstract fun accessPointDao(): AccessPointDao

    abstract fun stringResourceDao(): StringResourcesDao

    abstract fun timezoneDao(): TimeZonesDAO

}
