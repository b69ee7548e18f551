/*
 * Declares the Room operations on the explore cache: store a response row, delete one, look one up
 * by its string request hash, and clear either the expiring rows or everything.
 */
package co.galtefen.alsma.data.database.explore.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.galtefen.alsma.data.database.explore.entity.ExploreEntity
import co.galtefen.alsma.data.database.explore.entity.TableConstants

/**
 * Blocking calls; LocalExplorer runs them off the main thread.
 */
@Dao
interface ExploreDao {

    /**
     * A row that conflicts with a stored one replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(explore: ExploreEntity)

    /**
     * Room matches the row to delete by the entity's primary key.
     */
    @Delete
    fun remove(explore: ExploreEntity)

    /**
     * Keeps the rows whose expirationTime is 0.
     */
    @Query("DELETE FROM ${TableConstants.EXPLORE} WHERE expirationTime != 0")
    fun clearAllWithStyle()

    @Query("DELETE FROM ${TableConstants.EXPLORE}")
    fun clearAllExplores()

    /**
     * Null when nothing is cached under this hash.
     */
    @Query("SELECT * FROM ${TableConstants.EXPLORE} WHERE requestHash = :requestHash LIMIT 1")
    fun explore(requestHash: String): ExploreEntity?
}
