/*
 * Room access to a LastTimeOnline table that is read as if it holds one row. Saves replace on key
 * conflict, and deletes take one entity or clear the table.
 */
package co.galtefen.alsma.data.data_providers.chat.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import co.galtefen.alsma.data.data_providers.chat.db.LastTimeOnlineWithRelations
import co.galtefen.alsma.data.models.chat.LastTimeOnline

@Dao
interface LastTimeOnlineDao {

    @Transaction
    @Query("Select * from LastTimeOnline limit 1")
    suspend fun getLastTimeOnline(): LastTimeOnlineWithRelations?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveLastTimeOnline(lastTimeOnline: LastTimeOnline)

    /**
     * Deletes only the row whose primary key matches the given entity. deleteAll below clears
     * every row.
     */
    @Delete
    suspend fun deleteLastTimeOnline(lastTimeOnline: LastTimeOnline)

    @Query("Delete from LastTimeOnline")
    suspend fun deleteAll()
}
