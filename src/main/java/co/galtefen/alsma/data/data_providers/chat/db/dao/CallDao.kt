/*
 * Room access to stored calls: all calls listed newest first by startedAt, the call linked to a
 * stream, and a save that replaces on key conflict.
 */
package co.galtefen.alsma.data.data_providers.chat.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.galtefen.alsma.data.models.chat.Call

@Dao
interface CallDao {
    @Query("Select * from Call order by startedAt desc")
    suspend fun getCalls(): List<Call>

    /**
     * A stream id matches either the current or the previous stream column. With several matches,
     * one unordered row comes back.
     */
    @Query("Select * from Call where currentStreamId = :streamId or previousStreamId = :streamId limit 1")
    suspend fun getCallForStream(streamId: Long): Call?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveCall(call: Call)
}
