/*
 * Declares the Room operations on the view menu cache: insert or replace one row, look one up by
 * its integer request hash, and delete either one network's rows or all rows at once.
 */
package co.galtefen.alsma.data.database.downloadViewMenu.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.galtefen.alsma.data.database.downloadViewMenu.entity.DownloadViewMenuEntity
import co.galtefen.alsma.data.database.downloadViewMenu.entity.TableConstants

/**
 * Blocking calls; DownloadViewMenuInteractor runs them on the io scheduler.
 */
@Dao
interface DownloadViewMenuDao {

    /**
     * When the new row conflicts with a stored one, REPLACE removes the stored row first, so
     * caching the same menu again overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: DownloadViewMenuEntity)

    /**
     * Null when no menu is cached under this hash.
     */
    @Query("SELECT * FROM ${TableConstants.DOWNLOAD_VIEW_MENU} WHERE requestHash = :requestHash LIMIT 1")
    fun getViewMenu(requestHash: Int): DownloadViewMenuEntity?

    @Query("DELETE FROM ${TableConstants.DOWNLOAD_VIEW_MENU} WHERE networkId = :networkId")
    fun deleteFoNetwork(networkId: String?)

    /**
     * Removes every cached row, whatever its network.
     */
    @Query("DELETE FROM ${TableConstants.DOWNLOAD_VIEW_MENU}")
    fun deleteAll()
}
