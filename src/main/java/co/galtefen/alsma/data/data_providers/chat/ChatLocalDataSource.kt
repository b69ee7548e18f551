/*
 * Caches chat data in the SDK's local database: streams with their participants, messages with
 * attachments and authors, offline messages, recent emojis, per-stream view state, download info
 * and the last-time-online sync record. Reads reattach related rows (participants, attachment,
 * author, parent message) to the model objects and convert their dates before returning them.
 * Writes store those related rows in their own tables: attachments and users beside messages,
 * users and stream-user junction rows beside streams. Both message-saving methods run the size
 * controller before inserting, and call start and end events go to one shared CallHistory.
 */
package co.galtefen.alsma.data.data_providers.chat

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.chat.db.ChatStreamAndUserJunction
import co.galtefen.alsma.data.data_providers.chat.db.MessageWithRelations
import co.galtefen.alsma.data.data_providers.datastrategy.DataSourceMark
import co.galtefen.alsma.data.error.NotInDatabaseException
import co.galtefen.alsma.data.models.User
import co.galtefen.alsma.data.models.chat.CallHistory
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.chat.FileDownloadCacheInfo
import co.galtefen.alsma.data.models.chat.LastTimeOnline
import co.galtefen.alsma.data.models.chat.OfflineChatMessage
import co.galtefen.alsma.data.models.chat.view.StreamViewState
import co.galtefen.alsma.data.response.ChatMessagesResponse
import co.galtefen.alsma.data.response.ChatStreamsResponse
import co.galtefen.alsma.presentation.fragment.chat.event.UpdateChatMessageEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class ChatLocalDataSource(private val synergySDK: SynergySDK) : DataSourceMark {

    private val attachmentsDao = synergySDK.synergyDatabase.attachmentDao()
    private val messagesDao = synergySDK.synergyDatabase.messageDao()
    /**
     * streamsDao and userDao are internal rather than private, so module code holding this
     * instance can query them; getChatGroups hands this instance to loadChatGroups.
     */
    internal val streamsDao = synergySDK.synergyDatabase.streamDao()
    internal val userDao = synergySDK.synergyDatabase.userDao()
    private val emojisDao = synergySDK.synergyDatabase.recentEmojisDao()
    private val viewStateDao = synergySDK.synergyDatabase.streamViewStateDao()
    private val lastTimeOnlineDao = synergySDK.synergyDatabase.lastTimeOnlineDao()

    /**
     * One CallHistory per data source; onCallStarted and onCallEnded forward to it.
     */
    val callHistory = CallHistory(synergySDK)

    /**
     * Checked against the message's stream before every message write in saveMessage and
     * saveMessages.
     */
    private val mChatDatabaseSizeController = ChatDatabaseSizeController()

    /**
     * streamId must parse as a Long, or toLong throws NumberFormatException. Returns null when no
     * row matches; otherwise the result is a response marked isFromApi = false and holding a
     * single stream.
     */
    suspend fun getChatStream(streamId: String): ChatStreamsResponse? {
        val stream = streamsDao.getStreamById(streamId.toLong())?.let {
            it.participants?.forEach { user ->
                user.convertDt()
            }
            // The relation row holds the participants separately from the stream entity, so they
            // are copied onto the stream before it is returned.
            it.chatStream.participants = it.participants
            it.chatStream.convertDates()
            ChatStreamsResponse().apply {
                isFromApi = false
                streams = mutableListOf(it.chatStream)
            }
        }
        return stream
    }

    /**
     * The 0/1 form of a flag, as the stream queries store notAuth.
     */
    internal fun toInt(value: Boolean): Int = if (value) 1 else 0

    /**
     * Converts the stream dates once the query has finished, as the API path and getChatStream
     * do, so cached groups read the same as fetched ones.
     */
    private fun chatGroupsOnMain(response: ChatStreamsResponse): ChatStreamsResponse {
        response.streams?.forEach { it.convertDates() }
        return response
    }

    /**
     * A null or empty list writes nothing; the !! relies on that check.
     */
    suspend fun saveRecentEmojis(recentEmojis: List<RecentEmoji>?) {
        if (recentEmojis.isNullOrEmpty().not()) {
            emojisDao.insertRecentEmojis(recentEmojis!!)
        }
    }

    suspend fun getRecentEmojis() = emojisDao.getRecentEmojisSorted()

    /**
     * The load runs on Dispatchers.IO, then date conversion of the result runs on
     * Dispatchers.Main, so callers may call this from any dispatcher.
     */
    suspend fun getChatGroups(
            searchQuery: String?,
            groupId: String?,
            page: Int?,
            itemsPerPage: Int?,
            notAuth: Boolean?,
            queryNetworkId: String?
    ): ChatStreamsResponse {
        return withContext(Dispatchers.IO) {
            loadChatGroups(itemsPerPage, page, groupId, notAuth, queryNetworkId, this@ChatLocalDataSource)
        }.run {
            withContext(Dispatchers.Main) {
                chatGroupsOnMain(this@run)
            }
        }
    }

    /**
     * Same query with notAuth left as null.
     */
    suspend fun getChatGroups(
            searchQuery: String?,
            groupId: String?,
            page: Int?,
            itemsPerPage: Int?,
            queryNetworkId: String?
    ) = getChatGroups(searchQuery, groupId, page, itemsPerPage, null, queryNetworkId)

    suspend fun saveLastTimeOnlineInfo(lastTimeOnline: LastTimeOnline) {
        lastTimeOnlineDao.saveLastTimeOnline(lastTimeOnline)
    }

    suspend fun deleteLastTimeOnlineInfo() {
        lastTimeOnlineDao.deleteAll()
    }

    /**
     * Mutates the caller's LastTimeOnline in place before saving it, so the caller's object
     * matches the stored row afterwards. lastOffline goes to lastTimeOffline and lastOnline goes
     * to lastTimeOnline.
     */
    suspend fun updateLastTimeOnline(
            lastTimeOnline: LastTimeOnline,
            lastActualDt: Long?,
            lastSeqId: Long?,
            lastOnline: Long?,
            lastOffline: Long?,
            usersLastActualDt: Long?,
            lastActualMessageDt: Long?
    ) {
        with(lastTimeOnline) {
            this.lastActualDt = lastActualDt
            this.lastSeqId = lastSeqId
            this.lastTimeOffline = lastOffline
            this.lastTimeOnline = lastOnline
            this.lastActualDtForUsers = usersLastActualDt
            this.lastMessageActualDt = lastActualDt
        }
        lastTimeOnlineDao.saveLastTimeOnline(lastTimeOnline)
    }

    /**
     * Returns null when nothing is stored. The stored stream/actualDt pairs are copied into a
     * mutable list on the record before loadPairsIntoMap runs, so that call sees the stored pairs.
     */
    suspend fun getLastTimeOnline(): LastTimeOnline? {
        return lastTimeOnlineDao.getLastTimeOnline()?.let {
            it.lastTimeOnline.apply {
                streamsActualDtPairs = it.streamsActualDtPair?.toMutableList()
                loadPairsIntoMap()
            }
        }
    }

    suspend fun removeUser(userId: String) {
        // userId must be numeric; toLong throws otherwise.
        userDao.deleteUser(userId.toLong())
    }

    suspend fun removePrivateDefaultStreamWithUser(userId: String) {
        streamsDao.removePrivateDefaultStreamWithUser(userId)
    }

    suspend fun getOldestUser() = userDao.getOldestUser()

    /**
     * Records actualDt for one stream on the in-memory record, then saves the whole record, not
     * just that stream's entry.
     */
    suspend fun updateActualDtForStreamDiff(lastTimeOnline: LastTimeOnline, streamId: String, actualDt: Long) {
        with(lastTimeOnline) {
            addActualDtForStream(streamId, actualDt)
        }
        lastTimeOnlineDao.saveLastTimeOnline(lastTimeOnline)
    }

    /**
     * The stored streams with the given ids, or every stored stream when ids is null, with their
     * participants attached and dates converted as getChatStream does; null when none is stored.
     */
    suspend fun getStreams(streamIds: List<String>?): List<ChatStream>? {
        val rows = if (streamIds == null) streamsDao.getAllStreams()
            else streamIds.mapNotNull { streamsDao.getStreamById(it.toLong()) }
        if (rows.isEmpty()) return null
        return rows.map { row ->
            row.participants?.forEach { user -> user.convertDt() }
            row.chatStream.participants = row.participants
            row.chatStream.convertDates()
            row.chatStream
        }
    }

    /**
     * The stored users with the given ids, as a NotInDatabaseException error when none is stored.
     */
    suspend fun getUsers(personIds: List<String>): Resource<List<User>> {
        val users = getUsersInfo(personIds)
        // A null result and an empty list both become the error case.
        return if (users.isNullOrEmpty()) Resource.error(NotInDatabaseException()) else Resource.success(users)
    }

    /**
     * Null or empty ids return null without querying. Users that are found have their dates
     * converted in place.
     */
    suspend fun getUsersInfo(personIds: List<String>?): List<User>? {
        if (personIds.isNullOrEmpty()) return null
        return userDao.getUsersById(personIds)?.onEach {
            it.convertDt()
        }
    }

    /**
     * A failing query is logged and treated as empty, so an error and a stream with no messages
     * both return null.
     */
    suspend fun getChatMessages(groupId: Long): ChatMessagesResponse? {
        val list = try {
            messagesDao.getAllMessagesByStreamId(groupId)
        } catch (e: Exception) {
            Timber.e(e)
            emptyList<MessageWithRelations>()
        }
        if (list.isNullOrEmpty()) return null
        // Turning the relation rows into ChatMessage objects runs on Dispatchers.IO.
        val attachments = withContext(Dispatchers.IO ) {
         list.toChatMessages()
        }
        return ChatMessagesResponse().apply {
            chatMessages = ArrayList<ChatMessage?>().apply {
                addAll(attachments)
            }
        }
    }

    /**
     * Collects the message ids and marks them through setReadMessagesById; null or empty input
     * does nothing.
     */
    suspend fun setReadMessages(groupId: Long, readMessages: List<ChatMessage>?) {
        if (readMessages.isNullOrEmpty()) return
        val ids = ArrayList<Long>(readMessages.size)
        for (message in readMessages) {
            ids.add(message.id)
        }
        setReadMessagesById(groupId, ids)
    }

    /**
     * Loads the matching rows of this group, sets isRead on each and writes them back. Empty ids
     * or no matching rows do nothing.
     */
    suspend fun setReadMessagesById(groupId: Long, ids: List<Long>?) {
        if (ids.isNullOrEmpty()) return
        val rawMessages = messagesDao.getUnreadMessagesRawByGroupId(groupId, ids)
        if (rawMessages.isNullOrEmpty()) return
        for (message in rawMessages) {
            message.isRead = true
        }
        messagesDao.saveMessages(rawMessages)
    }

    /**
     * Returns how many rows were marked; for example, 3 unread messages give 3, and none give 0.
     */
    suspend fun setReadMessagesForStream(streamId: Long): Int {
        val rawMessages = messagesDao.getAllUnreadRawMessagesForStream(streamId)
        if (!rawMessages.isNullOrEmpty()) {
            for (message in rawMessages) {
                message.isRead = true
            }
        }
        if (!rawMessages.isNullOrEmpty()) {
            messagesDao.saveMessages(rawMessages)
        }
        return rawMessages?.size ?: 0
    }

    /**
     * Each offline entry gets its related message attached. The result is never null; with no
     * offline messages it is an empty list.
     */
    suspend fun getOfflineMessages(): List<OfflineChatMessage>? {
        val relations = messagesDao.getOfflineMessages()
        relations.forEach {
            it.offlineChatMessage.message = it.message
        }
        val messages = ArrayList<OfflineChatMessage>(relations.size)
        for (relation in relations) {
            messages.add(relation.offlineChatMessage)
        }
        return messages
    }

    /**
     * The id fields that link a message to its attachment, author and parent are filled in from
     * the nested objects before saving, with the parent id stored as a String. Order: size check,
     * then attachments, messages, and finally authors.
     */
    suspend fun saveMessages(groupId: Long, list: List<ChatMessage>) {
        list.forEach { message ->
            message.apply {
                attachmentId = attachment?.fileId
                authorId = author?.id
                parent_message_id = parentMessage?.id?.toString()
            }
        }
        mChatDatabaseSizeController.checkMessages(synergySDK.synergyDatabase, groupId)
        attachmentsDao.saveAttachments(list.mapNotNull { it.attachment })
        messagesDao.saveMessages(list)
        userDao.saveUsers(list.mapNotNull { it.author })
    }

    /**
     * The attachment row is written only when the message has one; authorId becomes null when
     * there is no author.
     */
    suspend fun saveMessage(message: ChatMessage) {
        mChatDatabaseSizeController.checkMessages(synergySDK.synergyDatabase, message.groupId)
        message.attachment?.let {
            message.attachmentId = it.fileId
            attachmentsDao.saveAttachment(it)
        }
        message.authorId = message.author?.id
        messagesDao.saveMessage(message)
        // The message row is already saved at this point with its authorId; the author's user row
        // is saved below.
        if (message.author == null) return
        userDao.saveUser(message.author!!)
    }

    suspend fun saveUsers(users: List<User>) {
        userDao.saveUsers(users)
    }

    suspend fun saveOfflineMessage(offlineChatMessage: OfflineChatMessage) {
        messagesDao.saveOfflineMessage(offlineChatMessage)
        // The offline entry and its message are both saved; a null message throws from the !!
        // after the offline entry is already written.
        messagesDao.saveMessage(offlineChatMessage.message!!)
    }

    suspend fun deleteOfflineMessages(list: List<OfflineChatMessage>) {
        messagesDao.deleteOfflineMessages(list)
    }

    /**
     * When withUnsentOfflineMessages is false, a single DAO call deletes the stream's messages
     * while keeping unsent ones. When true, both the message rows and the offline entries of the
     * stream are deleted.
     */
    suspend fun deleteMessagesForStream(id: Long, withUnsentOfflineMessages: Boolean) {
        if (withUnsentOfflineMessages.not()) {
            messagesDao.deleteMessagesForStreamWithoutUnsent(id)
            return
        }
        messagesDao.deleteMessagesForStream(id)
        messagesDao.deleteOfflineMessagesForStream(id)
    }

    suspend fun saveStreamViewState(streamViewState: StreamViewState) {
        viewStateDao.saveViewState(streamViewState)
    }

    /**
     * Returns null when no view state is stored. Otherwise the parent message from the relation is
     * attached to the state through setUnfinishedMessageParent.
     */
    suspend fun getStreamViewState(streamId: Long): StreamViewState? {
        val relation = viewStateDao.getViewStateForStreamId(streamId)
        val streamViewState = relation?.streamViewState.also {
            it?.setUnfinishedMessageParent(relation?.parentMessage)
        }
        return streamViewState
    }

    suspend fun removeStreamViewState(streamId: Long) {
        viewStateDao.deleteViewStateByStreamId(streamId)
    }

    suspend fun addFileDownloadIdInfo(info: FileDownloadCacheInfo) {
        attachmentsDao.saveFileDownloadCacheInfo(info)
    }

    /**
     * Stores the local file path on the attachment row. When no attachment has this fileId, or no
     * message references it, the method returns without posting. Otherwise the message is rebuilt
     * with its relations and posted as an UpdateChatMessageEvent on the default EventBus, so
     * subscribers can refresh it.
     */
    suspend fun cacheAttachmentByRemoteUrl(fileId: String, pathToLocalFile: String) {
        val attachment = attachmentsDao.getAttachmentByFileId(fileId)
        attachment?.cachedPath = pathToLocalFile
        attachment?.let {
            attachmentsDao.saveAttachment(it)
        }
        val messageWithRelations = messagesDao.getMessageByFileId(attachment?.fileId ?: return)
                ?: return
        messageWithRelations.message.apply {
            this.attachment = messageWithRelations.attachment
            this.author = messageWithRelations.author
            this.parentMessage = messageWithRelations.parentMessage
            this.convertDateCreation()
        }
        EventBus.getDefault().post(UpdateChatMessageEvent(messageWithRelations.message))
    }

    /**
     * Streams are saved first. Participants are then de-duplicated by mId across all the streams,
     * keeping the first occurrence. Finally one junction is written for each stream-participant
     * pair. For example, stream A with users 1 and 2 and stream B with users 2 and 3 save users 1,
     * 2 and 3 and junctions A-1, A-2, B-2 and B-3.
     */
    suspend fun saveStreams(chatStreams: List<ChatStream>) {
        val insertJunctions = ArrayList<ChatStreamAndUserJunction>()
        streamsDao.saveStreams(chatStreams)
        val participants = chatStreams.flatMap { it.participants ?: emptyList() }
        val uniqueUserFilter = HashSet<Long>()
        val uniqueUsersForInsert = ArrayList<User>()
        for (user in participants) {
            if (uniqueUserFilter.add(user.mId)) {
                uniqueUsersForInsert.add(user)
            }
        }
        userDao.saveUsers(uniqueUsersForInsert)
        for (stream in chatStreams) {
            stream.participants?.forEach {
                insertJunctions.add(ChatStreamAndUserJunction(stream.idLong, it.mId))
            }
        }
        streamsDao.insertJunctions(insertJunctions)
    }

    /**
     * With no participants only the stream row is written, so no users or junctions are added for
     * it. Junctions here take participant.user_Id as the user key.
     */
    suspend fun saveStream(chatStream: ChatStream) {
        streamsDao.saveStream(chatStream)
        val participants = chatStream.participants ?: emptyList()
        if (participants.isEmpty()) return
        userDao.saveUsers(participants)
        val insertJunctions = ArrayList<ChatStreamAndUserJunction>(participants.size)
        for (participant in participants) {
            insertJunctions.add(ChatStreamAndUserJunction(chatStream.idLong, participant.user_Id))
        }
        streamsDao.insertJunctions(insertJunctions)
    }

    suspend fun getFileDownloadInfo(downloadId: Long) =
            attachmentsDao.getFileDownloadCacheInfoByDownloadId(downloadId)

    /**
     * An unknown guid does nothing. The message row is kept with isDeleted set, while its offline
     * entry is deleted.
     */
    suspend fun removeOfflineMessage(guid: String) {
        val message = messagesDao.getOfflineMessageByGuid(guid) ?: return
        message.message.isDeleted = true
        messagesDao.saveMessage(message.message)
        messagesDao.deleteOfflineMessage(message.offlineChatMessage)
    }

    /**
     * Loads every stored row of the stream, whatever its read flag, sets all of them read and
     * saves them. An empty stream does nothing.
     */
    suspend fun markAllMessagesAsReadForStream(streamId: Long) {
        val messages = messagesDao.getMessagesRawByStreamId(streamId)
        if (!messages.isNullOrEmpty()) {
            for (message in messages) {
                message.isRead = true
            }
        }
        if (messages.isNullOrEmpty()) return
        messagesDao.saveMessages(messages)
    }

    suspend fun removeStream(id: Long) {
        streamsDao.deleteStreamById(id.toString())
    }

    /**
     * Removes every stream and every stream-user junction; user rows are left in place.
     */
    suspend fun clearStreams() {
        streamsDao.deleteAllStreams()
        streamsDao.clearJunctions()
    }

    suspend fun removeStreams(streamsForRemoval: List<ChatStream>) {
        streamsDao.deleteStreams(streamsForRemoval)
    }

    fun onCallStarted(streamId: Long, time: Long) = callHistory.callStarted(streamId, time)

    fun onCallEnded(streamId: Long, time: Long) = callHistory.callEnded(streamId, time)

    /**
     * Extension form of the 0/1 conversion, usable as flag.toInt() inside this class.
     */
    private fun Boolean.toInt() = if (this) 1 else 0
}
