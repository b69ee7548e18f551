/*
 * Room DAO for cached view info: insert replaces on conflict, the read picks one row by an integer
 * request hash, and the deletes clear one network's rows or the whole table.
 */
package co.galtefen.alsma.data.database.viewInfo.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.galtefen.alsma.data.database.viewInfo.entity.ViewInfoEntity

/**
 * Blocking calls; GetViewInfoInteractor runs them on the io scheduler.
 */
@Dao
interface ViewInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ViewInfoEntity)

    /**
     * The filter is networkId = :networkId, so passing null matches no row and deletes nothing.
     */
    @Query("DELETE FROM ViewInfoEntity WHERE networkId = :networkId")
    fun deleteFoNetwork(networkId: String?)

    @Query("DELETE FROM ViewInfoEntity")
    fun deleteAll()

    /**
     * Null when no view info is cached under this hash.
     */
    @Query("SELECT * FROM ViewInfoEntity WHERE requestHash = :requestHash LIMIT 1")
    fun getViewInfo(requestHash: Int): ViewInfoEntity?
}
