/*
 * Room access to per-stream view state, read with its parent message inside a transaction, saved
 * with REPLACE, and deleted for one stream or for all.
 */
package co.galtefen.alsma.data.data_providers.chat.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import co.galtefen.alsma.data.data_providers.chat.db.StreamViewStateWithParentMessage
import co.galtefen.alsma.data.models.chat.view.StreamViewState

@Dao
interface StreamViewStateDao {
    /**
     * Returns null when the stream has no saved view state. At most one row is read, even if
     * several share the stream id.
     */
    @Transaction
    @Query("select * from StreamViewState where streamId = :streamId limit 1")
    suspend fun getViewStateForStreamId(streamId: Long): StreamViewStateWithParentMessage?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveViewState(viewState: StreamViewState)

    /**
     * Deletes by stream id instead of by entity, so no loaded entity is needed.
     */
    @Query("delete from StreamViewState where streamId = :streamId")
    suspend fun deleteViewStateByStreamId(streamId: Long)

    @Query("delete from StreamViewState")
    suspend fun deleteAllViewStates()
}
