/*
 * Room DAO storing submit contents keyed by request hash; inserting the same hash replaces its
 * content, and clear empties the table.
 */
package co.galtefen.alsma.data.database.submit.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.galtefen.alsma.data.database.submit.entity.SubmitEntity

@Dao
interface SubmitDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(submitEntity: SubmitEntity)

    /**
     * Null when no stored hash matches; LIKE compares ASCII letters case-insensitively.
     */
    @Query("SELECT * from first_submits WHERE requestHash LIKE :requestHash")
    suspend fun read(requestHash: String): SubmitEntity?

    @Query("SELECT * from first_submits")
    suspend fun readAll(): List<SubmitEntity>

    @Query("DELETE FROM first_submits")
    suspend fun clear()
}
