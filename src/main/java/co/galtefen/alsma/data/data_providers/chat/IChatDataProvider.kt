/*
 * Declares the chat data contract: conversation streams and their messages, group membership and
 * invites, contact blocking, queued offline messages, last-time-online bookkeeping, attachment and
 * view-state caches, and call tracking. The fetch methods that take a DataStrategy return a Flow
 * of Resource, so callers collect results over time. readMessages also takes a DataStrategy but
 * returns a single Resource. Many write operations suspend and return one Resource, while read
 * receipts and stream changes are exposed as LiveData for observers. Several methods take a
 * LastTimeOnline value, which links the saved online info to the updated-user bookkeeping.
 */
package co.galtefen.alsma.data.data_providers.chat

import android.content.Context
import android.text.Spanned

import androidx.lifecycle.LiveData

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.models.User
import co.galtefen.alsma.data.models.chat.CallHistory
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.chat.FileDownloadCacheInfo
import co.galtefen.alsma.data.models.chat.LastTimeOnline
import co.galtefen.alsma.data.models.chat.OfflineChatMessage
import co.galtefen.alsma.data.models.chat.view.StreamViewState
import co.galtefen.alsma.data.request.models.GetChatMessagesRequest
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest
import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.ChatGroupEditResponse
import co.galtefen.alsma.data.response.ChatMessagesResponse
import co.galtefen.alsma.data.response.ChatStreamsResponse
import co.galtefen.alsma.data.response.CreateChatGroupResponse
import co.galtefen.alsma.presentation.fragment.composer.emojis.Emoji

import kotlinx.coroutines.flow.Flow

interface IChatDataProvider {
    /**
     * Both the request and the page have defaults; page is nullable here, unlike getChatMessages,
     * where it defaults to 1.
     */
    suspend fun getChatGroups(request: GetSynergyStreamsRequest = GetSynergyStreamsRequest(), page: Int? = null, dataStrategy: DataStrategy): Flow<Resource<ChatStreamsResponse>>
    suspend fun createChatGroup(participants: List<String>): Resource<CreateChatGroupResponse>
    /**
     * Overload of the call above that also passes an id alongside the participant ids.
     */
    suspend fun createChatGroup(participants: List<String>, id: String): Resource<CreateChatGroupResponse>
    suspend fun getChatGroup(groupId: String, dataStrategy: DataStrategy): Flow<Resource<ChatStreamsResponse>>
    /**
     * With no arguments, this asks for page 1 using a request built from an empty builder.
     */
    suspend fun getChatMessages(request: GetChatMessagesRequest = GetChatMessagesRequest.newBuilder().build(), page: Int = 1, dataStrategy: DataStrategy): Flow<Resource<ChatMessagesResponse>>
    suspend fun saveStream(stream: ChatStream)
    suspend fun saveMessage(chatMessage: ChatMessage): Resource<BaseResponse>
    suspend fun updateMessage(id: Long, groupId: Long, message: String): Resource<BaseResponse>
    suspend fun editChatGroup(groupId: Long, groupName: String, participants: List<IItemIdentificable>): Resource<ChatGroupEditResponse>
    /**
     * Takes whole messages and a DataStrategy, whereas readMessagesById takes only ids and no
     * strategy.
     */
    suspend fun readMessages(groupId: Long, messages: List<ChatMessage>, dataStrategy: DataStrategy): Resource<BaseResponse>
    suspend fun readMessagesById(groupId: Long, messageIds: List<Long>): Resource<BaseResponse>
    suspend fun leaveGroup(chatStream: ChatStream): Resource<BaseResponse>
    suspend fun removeChatMessage(message: ChatMessage): Resource<BaseResponse>
    /**
     * Returns a plain Int rather than a Resource.
     */
    suspend fun readMessagesForStream(streamId: Long): Int
    suspend fun cancelAllUnreadMessages(streamId: Long): Resource<BaseResponse>
    suspend fun getRecentEmojis(): Resource<List<Emoji>>
    suspend fun acceptInvite(stream: ChatStream, personId: String): Resource<BaseResponse>
    suspend fun deleteInvite(groupId: Long): Resource<BaseResponse>
    suspend fun blockInvite(groupId: Long, personId: String): Resource<BaseResponse>
    suspend fun blockContact(personId: String): Resource<BaseResponse>
    suspend fun unblockContact(personId: String): Resource<BaseResponse>
    suspend fun deleteContact(personId: String): Resource<BaseResponse>
    suspend fun sendOfflineMessages(): Resource<BaseResponse>
    suspend fun sendOfflineMessage(message: OfflineChatMessage): Resource<BaseResponse>
    suspend fun saveOfflineMessage(offlineChatMessage: OfflineChatMessage)
    /**
     * Offline messages are removed by their guid string, not by passing the OfflineChatMessage
     * itself.
     */
    suspend fun removeOfflineMessage(guid: String)

    /**
     * Accepts null, unlike updateLastTimeOnline, which needs a non-null LastTimeOnline.
     */
    suspend fun saveLastTimeOnlineInfo(lastTimeOnline: LastTimeOnline?)

    /**
     * All six timestamp and sequence values default to null, so callers name only the ones they
     * pass.
     */
    suspend fun updateLastTimeOnline(
        lastTimeOnline: LastTimeOnline,
        lastActualDt: Long? = null,
        lastSeqId: Long? = null,
        lastOnline: Long? = null,
        lastOffline: Long? = null,
        usersLastActualDt: Long? = null,
        lastActualMessageDt: Long? = null
    )

    /**
     * The Resource payload itself is nullable, so a result may carry no LastTimeOnline.
     */
    suspend fun getLastTimeOnline(): Resource<LastTimeOnline?>
    /**
     * streamId is a String here, while calls such as readMessagesForStream take a Long stream id.
     */
    suspend fun getUsersDiff(streamId: String, sinceTime: Long, availableUsers: List<String>): Resource<List<User>>
    suspend fun getUsersInfo(personIds: List<String>, dataStrategy: DataStrategy): Flow<Resource<List<User>>>
    suspend fun clearStreams()
    /**
     * The pair has the same shape as readMessagesById's arguments: one Long followed by a list of
     * Long ids.
     */
    fun getMessageReadEvents(): LiveData<Pair<Long, List<Long>>>
    /**
     * Each emission pairs an Operation value with a list of streams.
     */
    fun streamUpdates(): LiveData<Pair<Operation, List<ChatStream>>>
    suspend fun handleChatMessage(message: ChatMessage)
    /**
     * limit is nullable, and currentlyAvailableMessages holds string keys even though the stream
     * id is a Long.
     */
    suspend fun getFurthermostUnreadMessage(streamId: Long, currentlyAvailableMessages: Set<String>, streamFeedType: ChatStream.StreamFeedType, limit: Int?): Resource<List<ChatMessage>>
    suspend fun saveMessages(streamId: Long, messages: List<ChatMessage>)
    suspend fun cacheAttachmentByFileId(fileId: String, pathToLocalFile: String)
    suspend fun addFileDownloadIdInfo(info: FileDownloadCacheInfo)
    suspend fun getFileDownloadInfo(downloadId: Long): Resource<FileDownloadCacheInfo?>
    suspend fun saveStreamViewState(streamViewState: StreamViewState)
    /**
     * Returns a nullable StreamViewState directly, without a Resource wrapper.
     */
    suspend fun getStreamViewState(streamId: Long): StreamViewState?
    suspend fun clearCacheForStream(id: Long)
    suspend fun removeStreamViewState(streamId: Long)
    suspend fun isContact(personId: String): Resource<Boolean>
    suspend fun getCallHistory(): Resource<CallHistory>
    suspend fun onCallStarted(streamId: Long)
    suspend fun onCallEnded(streamId: Long)
    /**
     * The context is nullable, and the message is passed together with its Spanned text.
     */
    suspend fun sendMessage(context: Context?, message: ChatMessage, messageSpan: Spanned)

    suspend fun getOldestUpdatedUser(): User?
    suspend fun addUpdatedUsersForStream(lastTimeOnline: LastTimeOnline, streamId: String)
    suspend fun clearStreamIdsForUpdatedUsers(lastTimeOnline: LastTimeOnline)
}
