/*
 * Suspend DAO for the health table, covering inserts, full clears and reads.
 */
package co.galtefen.alsma.data.database.health

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface HealthDao {

    /**
     * With the default id of 0 a new row is always added; a nonzero existing id is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(healthEntity: HealthEntity)

    /**
     * Clears every health row, but SQLite keeps its autoincrement counter, so later ids keep
     * rising.
     */
    @Query("DELETE FROM ${DatabaseConstants.SYNERGY_HEALTH}")
    suspend fun deleteAll()

    /**
     * With no rows Room returns an empty list rather than null.
     */
    @Query("SELECT * FROM ${DatabaseConstants.SYNERGY_HEALTH}")
    suspend fun getHealthEntities(): MutableList<HealthEntity>?

    @Query("SELECT * FROM ${DatabaseConstants.SYNERGY_HEALTH} WHERE id >= :offset ORDER BY id DESC  LIMIT :limit")
    suspend fun getHealthEntities(limit: Int, offset: Int): MutableList<HealthEntity>?
}
