/*
 * Suspend DAO that writes, reads by id and clears the access point table.
 */
package co.galtefen.alsma.data.database.ap.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.galtefen.alsma.data.database.ap.entity.AccessPointEntity

@Dao
interface AccessPointDao {

    /**
     * REPLACE removes any existing row with the same id before inserting, so this works as an
     * upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAccessPointEntity(accessPointEntity: AccessPointEntity)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM ${TableConstants.ACCESS_POINT_ENTITY} WHERE id = :id")
    suspend fun getAccessPointEntity(id: String): AccessPointEntity?

    // Method to delete all AccessPointEntity records
    @Query("DELETE FROM ${TableConstants.ACCESS_POINT_ENTITY}")
    suspend fun deleteAll()
}
