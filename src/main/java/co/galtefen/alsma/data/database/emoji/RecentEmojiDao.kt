/*
 * Suspend DAO over recent emojis, offering two insert policies and two sort orders on timeStamp.
 */
package co.galtefen.alsma.data.database.emoji

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.galtefen.alsma.data.data_providers.chat.RecentEmoji

@Dao
interface RecentEmojiDao {

    /**
     * IGNORE skips list items that conflict with an existing key, so those rows keep their stored
     * timeStamp.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRecentEmojis(recentEmojis: List<RecentEmoji>)

    /**
     * REPLACE overwrites a conflicting row, so re-inserting an emoji updates its timeStamp.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecentEmoji(recentEmoji: RecentEmoji)

    /**
     * Ascending order, so the oldest emoji comes first.
     */
    @Query("SELECT * FROM ${DatabaseConstants.RECENT_EMOJIS} ORDER BY timeStamp")
    suspend fun getRecentEmojisSorted(): List<RecentEmoji>

    /**
     * Descending order puts the newest emoji first.
     */
    @Query("SELECT * FROM ${DatabaseConstants.RECENT_EMOJIS} ORDER BY timeStamp DESC")
    suspend fun getRecentEmojis(): List<RecentEmoji>

    @Query("DELETE FROM ${DatabaseConstants.RECENT_EMOJIS}")
    suspend fun removeAllRecentEmojis()
}
