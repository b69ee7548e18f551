/*
 * Room access to chat messages and to offline messages, which are loaded together with their
 * message as OfflineMessageAndMessage. Ordered reads put the newest timestamp first, and paging
 * uses limit and offset over that order. Inserts replace rows on key conflict. Deletes either take
 * entities, matched by primary key, or filter by stream, guid or delivery state. Functions without
 * suspend run on the calling thread and block it.
 */
package co.galtefen.alsma.data.data_providers.chat.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import co.galtefen.alsma.data.data_providers.chat.db.MessageWithRelations
import co.galtefen.alsma.data.data_providers.chat.db.OfflineMessageAndMessage
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.data.models.chat.OfflineChatMessage

@Dao
interface MessageDao {
    /**
     * Returns one page of a stream's messages, newest first. With limit 50, offset 0 gives the 50
     * newest messages and offset 50 gives the next 50.
     */
    @Transaction
    @Query("Select * from ChatMessage where streamId = :streamId order by timestamp desc limit :limit offset :offset")
    suspend fun getMessagesByStreamId(streamId: Long, limit: Int, offset: Int): List<MessageWithRelations>

    /**
     * Uses LIKE, so % or _ in fileId act as wildcards. For ASCII letters SQLite's LIKE ignores
     * case.
     */
    @Query("Select * from ChatMessage where fileId like :fileId limit 1")
    suspend fun getMessageByFileId(fileId: String): MessageWithRelations?

    @Query("Select * from ChatMessage where streamId = :streamId")
    suspend fun getMessagesRawByStreamId(streamId: Long): List<ChatMessage>

    @Transaction
    @Query("Select * from ChatMessage where streamId = :streamId order by timestamp desc")
    suspend fun getAllMessagesByStreamId(streamId: Long): List<MessageWithRelations>

    @Transaction
    @Query("select * from ChatMessage")
    suspend fun getAllMessages(): List<MessageWithRelations>

    @Transaction
    @Query("select * from ChatMessage")
    fun getAllMessagesBlocking(): List<MessageWithRelations>

    @Query("select * from ChatMessage")
    fun getAllMessagesRawBlockingNoJoin(): List<ChatMessage>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveMessage(message: ChatMessage)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveMessages(messages: List<ChatMessage>)

    @Delete
    suspend fun deleteMessage(message: ChatMessage)
    @Delete
    suspend fun deleteMessages(messages: List<ChatMessage>)

    /**
     * Blocking deletes match rows by the entity's primary key. Entities not in the table are
     * skipped without error.
     */
    @Delete
    fun deleteMessageBlocking(message: ChatMessage)
    @Delete
    fun deleteMessagesBlocking(messages: List<ChatMessage>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveOfflineMessage(offlineMessage: OfflineChatMessage)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveOfflineMessages(offlineMessages: List<OfflineChatMessage>)

    @Transaction
    @Query("Select * from OfflineChatMessage")
    suspend fun getOfflineMessages(): List<OfflineMessageAndMessage>
    @Transaction
    @Query("Select * from OfflineChatMessage where guid = :guid")
    suspend fun getOfflineMessageByGuid(guid: String): OfflineMessageAndMessage?
    @Delete
    suspend fun deleteOfflineMessage(offlineChatMessage: OfflineChatMessage)
    @Delete
    suspend fun deleteOfflineMessages(offlineChatMessages: List<OfflineChatMessage>)
    /**
     * Clears only OfflineChatMessage rows. The stream's ChatMessage rows are removed separately by
     * deleteMessagesForStream.
     */
    @Query("Delete from OfflineChatMessage where streamId = :streamId")
    suspend fun deleteOfflineMessagesForStream(streamId: Long)

    @Query("Delete from OfflineChatMessage")
    suspend fun deleteAllOfflineMessages()

    @Query("Delete from OfflineChatMessage where guid = :guid")
    suspend fun deleteOfflineMessageByGuid(guid: String)


    /**
     * The inner select takes every row of streamId from offset 399 onward by newest timestamp,
     * so all of the stream's older messages are deleted in one call.
     */
    @Query("Delete from ChatMessage Where guid in (Select guid from ChatMessage where streamId = :streamId Order by timestamp desc limit -1 offset 399)")
    suspend fun deleteOldestMessagesForGroupId(streamId: Long)

    @Query("Select count(*) as count from ChatMessage where streamId = :streamId")
    suspend fun getMessagesCountForGroupId(streamId: Long): Int

    @Query("Delete from ChatMessage where streamId = :streamId")
    suspend fun deleteMessagesForStream(streamId: Long)

    /**
     * Rows where isDeliveryFailed is 1 stay. Where that column is NULL, the <> test is not true,
     * so those rows stay too.
     */
    @Query("Delete from ChatMessage where streamId = :streamId and isDeliveryFailed <> 1")
    suspend fun deleteMessagesForStreamWithoutUnsent(streamId: Long)


    /**
     * Returns the stream's messages with isReadByMe equal to 0, in no set order.
     */
    @Query("select * from ChatMessage where isReadByMe = 0 AND streamId = :streamId")
    suspend fun getAllUnreadRawMessagesForStream(streamId: Long): List<ChatMessage>

    /**
     * The subquery takes the timestamp of the message in this group whose id is in ids. The result
     * is the group's unread messages that are strictly older. For example, ids [42] with timestamp
     * 1000 returns unread rows below 1000. If several ids match, SQLite uses the first row the
     * subquery yields. If none match, the comparison is NULL and no rows return.
     */
    @Query("select * from ChatMessage where isReadByMe = 0 AND streamId = :groupId AND timestamp < (select timestamp from ChatMessage where id in (:ids) and streamId = :groupId)")
    suspend fun getUnreadMessagesRawByGroupId(groupId: Long, ids: List<Long>): List<ChatMessage>
}
