/*
 * Room DAO whose replacing insert writes a start-seance response and whose lookup returns only the
 * row stored at key 0, as a nullable result.
 */
package co.galtefen.alsma.data.database.seance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.galtefen.alsma.data.response.StartSeanceResponse

/**
 * Keeps the last start-seance response; blocking calls.
 */
@Dao
interface SeanceStartDao {

    /**
     * With REPLACE, an insert that clashes on a key overwrites the stored row instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(startSeanceResponse: StartSeanceResponse)

    /**
     * The row saved under key 0, or null before the first save.
     */
    @Query("SELECT * FROM StartSeanceResponse WHERE `key` = 0 LIMIT 1")
    fun startSeance(): StartSeanceResponse?
}
