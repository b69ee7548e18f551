package co.galtefen.alsma.data.database.saveto

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Calls are blocking and must run off the main thread, as Room enforces.
 */
@Dao
interface SessionScopeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertData(entity: SaveToSessionScopeEntity)

    /**
     * Null when the key was never saved; LIKE also treats '%' and '_' as wildcards.
     */
    @Query("SELECT * FROM saveTo where `key` like :key ")
    fun getData(key: String): SaveToSessionScopeEntity?

    @Query("Delete from saveTo")
    fun clear()
}
