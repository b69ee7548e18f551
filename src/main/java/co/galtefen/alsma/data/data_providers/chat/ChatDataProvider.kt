/*
 * Serves chat streams, messages, users, emojis and offline sends by combining a remote API source
 * with a local database, both injected through Dagger when the provider is built. Read methods
 * return flows whose emissions follow a DataStrategy: a cache result, a network result, or a cache
 * result followed by a network result. Network results are written to the database and stamped
 * into the stored LastTimeOnline record. Stream additions and removals are broadcast through a
 * LiveData. Outgoing messages are always stored as offline messages first and then sent in
 * batches, with an in-memory queue that stops one message from being sent twice at the same time.
 */
package co.galtefen.alsma.data.data_providers.chat

import android.app.Application
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.error.NotInDatabaseException
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.models.User
import co.galtefen.alsma.data.models.chat.CallHistory
import co.galtefen.alsma.data.models.chat.ChatAttachment
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.chat.FileDownloadCacheInfo
import co.galtefen.alsma.data.models.chat.LastTimeOnline
import co.galtefen.alsma.data.models.chat.OfflineChatMessage
import co.galtefen.alsma.data.models.chat.ParticipantState
import co.galtefen.alsma.data.models.chat.view.StreamViewState
import co.galtefen.alsma.data.request.models.GetChatMessagesRequest
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest
import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.ChatGroupEditResponse
import co.galtefen.alsma.data.response.ChatMessagesResponse
import co.galtefen.alsma.data.response.ChatStreamsResponse
import co.galtefen.alsma.data.response.CreateChatGroupResponse
import co.galtefen.alsma.presentation.fragment.composer.emojis.Emoji
import co.galtefen.alsma.presentation.fragment.composer.emojis.EmojiHandler
import co.galtefen.alsma.presentation.fragment.composer.emojis.EmojiImageSpan
import co.galtefen.alsma.utils.HtmlParser.HtmlParser
import co.galtefen.alsma.utils.HtmlParser.HtmlUtils
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser
import co.galtefen.alsma.utils.NetworkUtil
import co.galtefen.alsma.utils.SynergyUtils
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single

/**
 * Both constructor arguments are dereferenced with !! during injection, so passing null throws
 * before any other member is usable.
 */
class ChatDataProvider(app: Application?, synergySDK: SynergySDK?) : IChatDataProvider {

    private val htmlParser: IHtmlParser

    /**
     * Broadcasts which streams were added, updated or removed, so observers can patch their lists
     * without reloading them.
     */
    private val streamsLiveData = MutableLiveData<Pair<Operation, List<ChatStream>>>()

    /**
     * Carries a group id and the ids of the messages that were just marked read in that group.
     */
    private val messagesReadLiveData = MutableLiveData<Pair<Long, List<Long>>>()

    /**
     * Holds the offline messages whose batch request is in progress; sendOfflineMessages skips any
     * stored message whose id is in this list.
     */
    private val offlineMessagesQue = ArrayList<OfflineChatMessage>()

    private val messagesCacheStrategyProvider = MessagesStrategyProvider()

    @Inject
    lateinit var api: ChatApiDataSource

    @Inject
    lateinit var localDb: ChatLocalDataSource

    @Inject
    lateinit var emojiHandler: EmojiHandler

    init {
        // Injection must run first so that api, localDb and emojiHandler are set before any method
        // uses them.
        DaggerChatComponentDI.builder()
            .chatModuleDI(ChatModuleDI(app!!, synergySDK!!))
            .build()
            .inject(this)

        htmlParser = HtmlParser()
    }

    override suspend fun getChatGroup(groupId: String, dataStrategy: DataStrategy): Flow<Resource<out ChatStreamsResponse>> =
        flow {
            when (dataStrategy) {
                // CACHE_THEN_NETWORK always emits twice, and the cache result comes first even
                // when it is a NotInDatabaseException error. Any other strategy is delegated to
                // getChatGroupFlow.
                DataStrategy.CACHE_ONLY -> emit(getChatGroupFromDb(groupId))
                DataStrategy.CACHE_THEN_NETWORK -> {
                    emit(getChatGroupFromDb(groupId))
                    emit(provideStreamFromApi(groupId))
                }
                DataStrategy.NETWORK_ONLY -> emit(provideStreamFromApi(groupId))
                else -> emitAll(getChatGroupFlow(dataStrategy, groupId))
            }
        }

    internal suspend fun getChatGroupFromDb(groupId: String): Resource<ChatStreamsResponse> {
        // The database read runs on the IO dispatcher. The apply block uses safe calls, so a
        // missing stream skips parsing and missed-call marking and ends up as an error.
        val response = withContext(Dispatchers.IO) {
            localDb.getChatStream(groupId)
        }.apply {
            this?.parseTime()
            this?.setMissedCalls()
        }

        return if (response == null) Resource.error(NotInDatabaseException()) else Resource.success(response)
    }

    internal suspend fun provideStreamFromApi(streamId: String): Resource<ChatStreamsResponse> {
        // A non-success result is returned unchanged, and a success without data becomes an error
        // with a null cause.
        val call = api.getChatGroup(streamId)

        if (call.status != Status.SUCCESS) {
            return call
        }

        val response = call.data ?: return Resource.error(null)

        // Participants and streams are written on the IO dispatcher before parseTime runs and
        // before observers are notified, so the stored copies are the ones from before time
        // parsing.
        withContext(Dispatchers.IO) {
            localDb.apply {
                response.streams.forEach { stream ->
                    stream.participants?.let { saveUsers(it) }
                }
                saveStreams(response.streams)
            }
        }

        response.parseTime()
        val newStreams = response.streams
        notifyAddOrUpdateStreams(newStreams)

        val lastActualDt = response.lastActualDt
        var lastOnline = getLastTimeOnline().data

        if (lastOnline == null) {
            lastOnline = LastTimeOnline()
            lastOnline.lastActualDt = lastActualDt
        } else {
            // Only lastActualDt is replaced with the response value; every other field is passed
            // through unchanged.
            updateLastTimeOnline(
                lastOnline,
                lastActualDt,
                lastOnline.lastSeqId,
                lastOnline.lastTimeOnline,
                lastOnline.lastTimeOffline,
                lastOnline.lastActualDtForUsers,
                lastOnline.lastMessageActualDt
            )
        }

        response.setMissedCalls()

        return call
    }

    /**
     * For each stream this reads the call history again and clears the missed-call flag before
     * deciding whether to set it. For example, with a stream lastCallStart of 200, a lastCallEnd
     * of 150 and a recorded call endTime of 180, 200 >= 180 and 150 <= 180 both hold, so the flag
     * is set. If any of the three values is null, the flag stays false.
     */
    internal suspend fun ChatStreamsResponse.setMissedCalls() {
        if (streams.isEmpty()) return

        streams.forEach { stream ->
            val run = getCallHistory().data
            val call = run?.getCallForStream(stream.idLong)
            stream.setHasMissedCall(false)

            if (call != null && stream.getLastCallStart() != null && call.endTime != null && (stream.getLastCallStart() ?: 0) >= (call.endTime
                    ?: 0) && stream.getLastCallEnd() != null && (stream.getLastCallEnd() ?: 0) <= (call.endTime ?: 0)
            ) {
                stream.setHasMissedCall(true)
            }
        }
    }

    override suspend fun getChatGroups(request: GetSynergyStreamsRequest, page: Int?, dataStrategy: DataStrategy): Flow<Resource<out ChatStreamsResponse>> =
        flow {
            // Streams are looked up by request.forStreamIds. When found, their participants are
            // refreshed from the API, which also re-saves the streams.
            suspend fun getChatGroupsFromDb(): Resource<ChatStreamsResponse> {
                val streams = localDb.getStreams(request.forStreamIds)?.let {
                    ChatStreamsResponse().apply {
                        this.streams = it
                    }
                } ?: return Resource.error(NotInDatabaseException())

                withUserFetching(streams)

                return Resource.success(streams)
            }

            when (dataStrategy) {
                DataStrategy.CACHE_ONLY -> emit(getChatGroupsFromDb())
                DataStrategy.CACHE_THEN_NETWORK -> {
                    emit(getChatGroupsFromDb())
                    emit(provideStreamsFromApi(request, page, dataStrategy))
                }
                DataStrategy.NETWORK_ONLY -> emit(provideStreamsFromApi(request, page, dataStrategy))
                else -> emitAll(getChatGroupsFlow(request, dataStrategy, page))
            }
        }

    internal suspend fun provideStreamsFromApi(request: GetSynergyStreamsRequest, page: Int?, dataStrategy: DataStrategy): Resource<ChatStreamsResponse> {
        // The steps after a successful call run in a fixed order: network filter, optional table
        // clear, user refresh and save, removal of left or removed streams, time parsing, unread
        // count, LastTimeOnline update, notification and missed-call marking.
        val call = api.getChatGroup(request, page)

        if (call.status != Status.SUCCESS) {
            return call
        }

        val response = call.data ?: return Resource.error(null)

        // When networkIdQuery is set, streams outside that network are dropped before anything is
        // saved.
        request.networkIdQuery?.let { networkId ->
            val filteredStreamList = response.streams.filter {
                it.isInNetwork(networkId)
            }
            response.streams = filteredStreamList
        }

        // Only page 0 of a non-network-only load clears the local stream table, and this runs
        // before withUserFetching saves these streams.
        if (page != null && page == 0 && dataStrategy != DataStrategy.NETWORK_ONLY) {
            localDb.clearStreams()
        }

        withUserFetching(response)

        removeOldStreams(request, response)

        response.parseTime()

        request.itemsPerPage?.let {
            // The unread counter is pushed to SynergySDK only when itemsPerPage is set and at most
            // 1. A null itemsPerPage skips it.
            if (it <= 1) {
                SynergySDK.getInstance().setUnreadMessagesCount().call(response.unreadCnt)
            }
        }

        val lastActualDt = response.lastActualDt
        var lastOnline = getLastTimeOnline().data

        if (lastOnline == null) {
            lastOnline = LastTimeOnline()
            lastOnline.lastActualDt = lastActualDt
        } else {
            // Like the single-stream path, this only overwrites lastActualDt and keeps the rest of
            // the stored record.
            updateLastTimeOnline(
                lastOnline,
                lastActualDt,
                lastOnline.lastSeqId,
                lastOnline.lastTimeOnline,
                lastOnline.lastTimeOffline,
                lastOnline.lastActualDtForUsers,
                lastOnline.lastMessageActualDt
            )
        }

        val newStreams = response.streams

        notifyAddOrUpdateStreams(newStreams)

        response.setMissedCalls()

        return call
    }

    /**
     * Skipped for notAuth requests and empty responses. Otherwise the response streams are split
     * into those whose participantState is LEFT or STREAM_REMOVED and all others. The response
     * keeps only the others, and the first group is deleted locally and posted as a REMOVE.
     */
    private suspend fun removeOldStreams(request: GetSynergyStreamsRequest, response: ChatStreamsResponse) {
        if (request.notAuth == true || response.streams.isEmpty()) return

        val freshStreams = ArrayList<ChatStream>()
        val oldStreams = ArrayList<ChatStream>()

        // Because isNotMyStream returns false, the conjunction is false for every stream and this
        // filter passes all streams through.
        response.streams.filter { (isNotAuthorizedStream(it) && isNotMyStream(it)).not() }
            .forEachIndexed { index, chatStream ->
                if (chatStream.participantState.let { it == ParticipantState.LEFT || it == ParticipantState.STREAM_REMOVED }) {
                    oldStreams.add(chatStream)
                } else {
                    freshStreams.add(chatStream)
                }
            }

        response.streams = freshStreams
        localDb.removeStreams(oldStreams)

        notifyRemoveStreams(oldStreams)

    }

    private fun isValidStream(chatStream: ChatStream): Boolean {
        return (isNotAuthorizedStream(chatStream) && isNotMyStream(chatStream)).not() && chatStream.participantState != ParticipantState.LEFT || chatStream.participantState != ParticipantState.STREAM_REMOVED
    }

    private fun isNotAuthorizedStream(chatStream: ChatStream): Boolean {
        return chatStream.isAuthorised().not()
    }

    private fun isNotMyStream(chatStream: ChatStream): Boolean {
        return false
    }

    /**
     * Participant ids are gathered from all streams and de-duplicated, then sent in one request.
     * For example, streams with [u1, u2] and [u2, u3] produce [u1, u2, u3]. When the call returns
     * no data, streams are neither updated nor saved here.
     */
    internal suspend fun withUserFetching(response: ChatStreamsResponse) {
        val userIdsToFetch = ArrayList<String>()

        response.streams.indices.forEach {
            (response.streams[it].participants ?: emptyList()).forEach {
                userIdsToFetch.add(it.idAsString)
            }
        }

        val uniqueUserIds = ArrayList(userIdsToFetch.distinct())

        val call = api.getUsersInfo(uniqueUserIds)

        call.data?.let {
            updateStreamsWithUsers(response, it)
        }
    }

    /**
     * Each stream's participant list is rebuilt from the fetched users that share an mId with a
     * current participant. Participants the API did not return are dropped, and the new order
     * follows the users list rather than the old participant order. Users are saved per stream and
     * all streams are saved once at the end.
     */
    private suspend fun updateStreamsWithUsers(response: ChatStreamsResponse, users: List<User>) {
        if (response.streams.isEmpty())
            return

        response.streams.forEach {
            val newParticipants = ArrayList<User>(it.getParticipantsCount())
            users.forEach { user ->
                it.participants?.forEach { participant ->
                    if (participant.mId == user.mId) {
                        newParticipants.add(user)
                    }
                }
            }
            it.participants = newParticipants
            localDb.saveUsers(newParticipants)
        }

        localDb.saveStreams(response.streams)
    }

    override suspend fun getUsersInfo(personIds: List<String>, dataStrategy: DataStrategy): Flow<Resource<out List<User>>> =
        flow {
            when (dataStrategy) {
                // In CACHE_THEN_NETWORK the cached users are emitted as they are, then the network
                // result. Other strategies write into this collector through emitUsersInfo.
                DataStrategy.CACHE_ONLY -> emit(localDb.getUsers(personIds))
                DataStrategy.CACHE_THEN_NETWORK -> {
                    emit(localDb.getUsers(personIds))
                    emit(provideUsersInfoApiSingle(personIds))
                }
                DataStrategy.NETWORK_ONLY -> emit(provideUsersInfoApiSingle(personIds))
                else -> emitUsersInfo(this, dataStrategy, personIds)
            }
        }

    internal suspend fun provideUsersInfoApiSingle(personsIds: List<String>): Resource<List<User>> {
        val call = api.getUsersInfo(personsIds)

        return if (call.status != Status.SUCCESS)
            call
        else {
            // A successful call is expected to carry a list. An empty list skips the database
            // write but is still returned as success.
            val response = call.data!!

            if (response.isNotEmpty())
                localDb.saveUsers(response)
            call

        }
    }

    override suspend fun getChatMessages(
        request: GetChatMessagesRequest,
        page: Int,
        dataStrategy: DataStrategy
    ): Flow<Resource<out ChatMessagesResponse>> =
        flow {

            when (dataStrategy) {

                // CACHE_ONLY turns a missing cache into a NotInDatabaseException error, while
                // CACHE_THEN_NETWORK simply skips the cache emission. That path can therefore emit
                // only one value.
                DataStrategy.CACHE_ONLY -> emit(provideMessagesFromCache(request)?.let {
                    Resource.success(it)
                } ?: Resource.error(NotInDatabaseException()))

                DataStrategy.CACHE_THEN_NETWORK -> {

                    provideMessagesFromCache(request)?.let {
                        emit(Resource.success(it))
                    }

                    emit(provideMessagesFromApi(request, page))
                }

                DataStrategy.NETWORK_ONLY -> emit(provideMessagesFromApi(request, page))

                else -> emitChatMessages(this, dataStrategy, request, page)
            }

        }

    internal suspend fun provideMessagesFromApi(request: GetChatMessagesRequest, page: Int): Resource<ChatMessagesResponse> {

        // Every paging and filtering field of the request is forwarded to the API as its own
        // argument.
        val callback = api.getChatMessages(request.groupId,
            request.searchQuery,
            request.lastMessageId,
            request.itemsPerPage,
            request.feedType,
            request.sinceTime,
            request.treeDirection,
            request.loadDirection,
            request.depthLimit
        )

        if (callback.status != Status.SUCCESS) {
            return callback
        }

        val stream = request.getStream()
        val response = callback.data!!

        // The cache strategy for this stream handles the raw messages before they are HTML-parsed
        // and before YouTube attachments are attached below.
        withMessagesCacheStrategy(stream, response)

        response.chatMessages.forEach {
            it.parseMessageHtml(htmlParser, emojiHandler)
            handleChatMessage(it)
        }

        response.parseDate()

        val lastActualDt = response.lastActualDt
        val lastSeqId = response.lastSeqId
        var lastOnline = getLastTimeOnline().data

        if (lastOnline == null) {
            lastOnline = LastTimeOnline()
            lastOnline.lastActualDt = lastActualDt
        } else {
            // A null itemsPerPage becomes -1, so the sequence values below are never replaced in
            // that case.
            val size = request.itemsPerPage ?: -1

            // The response's lastSeqId and lastActualDt are stored as message markers only for
            // page 1 with itemsPerPage 0. For example, page 1 with size 0 stores the new values,
            // while page 2 or size 20 keeps the previously stored lastSeqId and
            // lastMessageActualDt.
            val lastSeqIdToStore =
                if (page == 1 && size == 0) lastSeqId
                else lastOnline.lastSeqId

            val lastMsgActualDt =
                if (page == 1 && size == 0) lastActualDt
                else lastOnline.lastMessageActualDt

            updateLastTimeOnline(
                lastOnline, lastActualDt, lastSeqIdToStore, lastOnline.lastTimeOnline, lastOnline.lastTimeOffline,
                lastOnline.lastActualDtForUsers, lastMsgActualDt
            )
        }

        return callback

    }

    /**
     * The strategy is chosen from the request's stream, which may be null, and is given the local
     * database so it can decide what to write. A null message list becomes an empty one.
     */
    private suspend fun withMessagesCacheStrategy(stream: ChatStream?, response: ChatMessagesResponse) {
        val messages = response.chatMessages ?: emptyList()

        messagesCacheStrategyProvider.provideStrategy(stream).handle(messages, localDb)
    }

    internal suspend fun provideMessagesFromCache(request: GetChatMessagesRequest): ChatMessagesResponse? {
        // Returns null when the database has nothing for the group. Cached messages go through the
        // same HTML parsing and link handling as network messages, so both emissions look the same
        // to collectors.
        val response = localDb.getChatMessages(request.groupId) ?: return null

        response.chatMessages?.forEach {
            it.parseMessageHtml(htmlParser, emojiHandler)
            handleChatMessage(it)
        }

        return response
    }

    override suspend fun createChatGroup(participants: List<String>): Resource<out CreateChatGroupResponse> {
        return api.createChatGroup(participants)
    }

    override suspend fun createChatGroup(participants: List<String>, id: String): Resource<out CreateChatGroupResponse> {
        return api.createChatGroup(participants, id)
    }

    override suspend fun editChatGroup(
            groupId: Long,
            groupName: String,
            participants: List<IItemIdentificable>
    ): Resource<out ChatGroupEditResponse> {
        return api.editChatGroup(groupId, groupName, participants)
    }

    override suspend fun sendMessage(context: Context?, message: ChatMessage, messageSpan: Spanned) {
        // The span is copied so that escaping does not change the caller's Spanned.
        val spannableStringBuilder = SpannableStringBuilder(messageSpan)

        //escaping html special characters of the text
        HtmlUtils.escape(spannableStringBuilder)

        //converting a span string into an html string
        val htmlMessage = htmlParser.toHtml(spannableStringBuilder)

        //we keep the message in html format
        message.message = htmlMessage
        // Parsing the newly built HTML back fills spannedMessage, and the emoji scan below reads
        // from that.
        message.parseMessageHtml(htmlParser, emojiHandler)

        context?.let {
            //we save the emojis used in the database
            message.spannedMessage?.getSpans(0, message.spannedMessage!!.length, EmojiImageSpan::class.java)?.let {
                val list = ArrayList<RecentEmoji>()

                it.forEach { list.add(RecentEmoji(it.emoji!!)) }

                localDb.saveRecentEmojis(list)
            }
        }

        // The message is written to the offline store before any network check, so it survives
        // being offline and is sent by a later sendOfflineMessages call.
        saveOfflineMessage(OfflineChatMessage(message))

        // The connectivity check only runs with a context. With a null context, sending is
        // attempted directly.
        context?.let {
            if (!NetworkUtil.isConnected(it)) {
                return
            }

        }

        sendOfflineMessages()
    }

    override fun streamUpdates(): LiveData<Pair<Operation, List<ChatStream>>> = streamsLiveData

    override suspend fun getRecentEmojis(): Resource<List<Emoji>> {
        // Each stored name is mapped through EmojiHandler. An empty result, including a missing
        // table, is reported as NotInDatabaseException.
        val emojis = localDb.getRecentEmojis()

        val resultList = ArrayList<Emoji>()
        emojis?.forEach { recentEmoji ->
            resultList.add(EmojiHandler.getEmojiForName(recentEmoji.getEmoji()))
        }

        return if (resultList.isEmpty()) {
            Resource.error(NotInDatabaseException())

        } else {
            Resource.success(resultList)
        }
    }

    override suspend fun removeChatMessage(message: ChatMessage): Resource<out BaseResponse> {
        return api.removeChatMessage(message)
    }

    override suspend fun acceptInvite(stream: ChatStream, personId: String): Resource<out BaseResponse> {
        return api.acceptInvite(stream.idLong, personId)
    }

    override suspend fun blockInvite(groupId: Long, personId: String): Resource<out BaseResponse> {
        return api.blockInvite(groupId, personId)
    }

    override suspend fun deleteInvite(groupId: Long): Resource<out BaseResponse> {
        return api.deleteInvite(groupId)
    }

    override suspend fun deleteContact(personId: String): Resource<out BaseResponse> {
        return api.deleteContact(personId)
    }

    override suspend fun blockContact(personId: String): Resource<out BaseResponse> {
        return api.blockContact(personId)
    }

    override suspend fun unblockContact(personId: String): Resource<out BaseResponse> {
        return api.unblockContact(personId)
    }

    override suspend fun updateMessage(id: Long, groupId: Long, message: String): Resource<out BaseResponse> {
        return api.updateMessage(id, groupId, message)
    }

    override suspend fun readMessages(groupId: Long, messages: List<ChatMessage>, dataStrategy: DataStrategy): Resource<out BaseResponse> {
        // Any strategy other than NETWORK_ONLY only marks the messages read locally and returns a
        // synthetic success without calling the API.
        if (dataStrategy != DataStrategy.NETWORK_ONLY) {
            val response = BaseResponse()

            localDb.setReadMessages(groupId, messages)

            return Resource.success(response)
        }

        val callback = api.readMessages(groupId, messages)
        // On the network path, local read state is updated whatever status the API returned.
        localDb.setReadMessages(groupId, messages)

        return callback
    }

    /**
     * This is local only. LiveData.value must be set on the main thread, unlike the postValue
     * calls used for stream updates.
     */
    override suspend fun readMessagesById(groupId: Long, messageIds: List<Long>): Resource<out BaseResponse> {
        val response = BaseResponse()

        localDb.setReadMessagesById(groupId, messageIds)
        messagesReadLiveData.value = Pair(groupId, messageIds)

        return Resource.success(response)

    }

    override suspend fun readMessagesForStream(streamId: Long) = localDb.setReadMessagesForStream(streamId)

    override suspend fun saveMessage(chatMessage: ChatMessage): Resource<out BaseResponse> {
        handleChatMessage(chatMessage)
        localDb.saveMessage(chatMessage)

        val response = BaseResponse()
        return Resource.success(response)
    }

    override suspend fun sendOfflineMessage(message: OfflineChatMessage) = sendOfflineMessagesBatch(listOf(message))

    override suspend fun handleChatMessage(message: ChatMessage) {
        // Only the first link found in the message text is looked at, and it becomes a YouTube
        // attachment only when SynergyUtils treats it as a YouTube link.
        val links = parseLinks(message)

        if (links.isNotEmpty()) {
            val linkToParse = links.first()
            if (SynergyUtils.isLinkFromYouTube(linkToParse)) {
                val videoId = extractVideoIdFromUrl(linkToParse)
                message.attachment = ChatAttachment.makeYouTubeAttachment(linkToParse, videoId)
            }
        }
    }

    override suspend fun saveOfflineMessage(offlineChatMessage: OfflineChatMessage) {
        localDb.saveOfflineMessage(offlineChatMessage)
    }

    override suspend fun sendOfflineMessages(): Resource<out BaseResponse> {
        // The stored list is copied into a mutable ArrayList so that in-flight messages can be
        // removed from it without touching the database result.
        var messages = localDb.getOfflineMessages()

        messages = ArrayList(messages ?: emptyList())

        // skip the messages which are already being sent
        offlineMessagesQue.forEach { _messageFromQue ->
            var index = messages.size - 1

            while (index >= 0) {
                if (messages[index].id == _messageFromQue.id) {
                    messages.removeAt(index)
                    break
                }
                index--
            }
        }

        // Batches are sent one after another. For example, with 120 stored messages of which 10
        // are in flight, 110 remain and are sent as 50, 50 and 10. A batch with a non-success
        // status does not stop the loop, and the method still returns success. An exception ends
        // the remaining batches and is returned as an error.
        val batches = toBatches(messages)

        return try {
            batches.forEach {
                sendOfflineMessagesBatch(it)
            }
            Resource.success(BaseResponse())

        } catch (e: Exception) {
            Resource.error(e)
        }
    }

    private suspend fun sendOfflineMessagesBatch(messages: List<OfflineChatMessage>): Resource<out BaseResponse> {
        // Messages are queued before the network call and taken off the queue once the attempt
        // ends, so after a failed send a later sendOfflineMessages run picks them up again.
        offlineMessagesQue.addAll(messages)
        try {
            val callback = api.sendMessagesBatch(messages)

            if (callback.status == Status.SUCCESS) {
                // Stored offline messages are deleted only after a successful batch, so failed
                // ones stay in the database.
                localDb.deleteOfflineMessages(messages)
            }

            return callback
        } finally {
            clearQue(messages)
        }
    }

    /**
     * Splits the list into consecutive groups of at most 50. An empty list yields no batches, so
     * nothing is sent.
     */
    private fun toBatches(messages: List<OfflineChatMessage>): List<List<OfflineChatMessage>> {
        val lists = ArrayList<List<OfflineChatMessage>>()

        messages.chunked(50).forEach { chunk ->
            lists.add(chunk)
        }

        return lists
    }

    /**
     * Removes one queue entry per message, searching from the end, so a message queued twice keeps
     * its other entry.
     */
    private fun clearQue(messages: List<OfflineChatMessage>) {
        messages.forEach { message ->
            var index = offlineMessagesQue.size - 1

            while (index >= 0) {
                if (offlineMessagesQue[index].id == message.id) {
                    offlineMessagesQue.removeAt(index)
                    break
                }
                index--
            }

        }
    }

    override fun getMessageReadEvents(): LiveData<Pair<Long, List<Long>>> {
        return messagesReadLiveData
    }

    override suspend fun clearCacheForStream(id: Long) {
        // The false argument is passed straight to the local source's deleteMessagesForStream.
        localDb.deleteMessagesForStream(id, false)
    }

    override suspend fun removeStreamViewState(streamId: Long) {
        localDb.removeStreamViewState(streamId)
    }

    override suspend fun saveStreamViewState(streamViewState: StreamViewState) {
        localDb.saveStreamViewState(streamViewState)
    }

    override suspend fun getStreamViewState(streamId: Long): StreamViewState? {
        return localDb.getStreamViewState(streamId)
    }

    override suspend fun addFileDownloadIdInfo(info: FileDownloadCacheInfo) {
        localDb.addFileDownloadIdInfo(info)
    }

    override suspend fun cacheAttachmentByFileId(fileId: String, pathToLocalFile: String) {
        localDb.cacheAttachmentByRemoteUrl(fileId, pathToLocalFile)
    }

    override suspend fun getFileDownloadInfo(downloadId: Long): Resource<FileDownloadCacheInfo> {
        return Resource.success(localDb.getFileDownloadInfo(downloadId))
    }

    override suspend fun getFurthermostUnreadMessage(streamId: Long, currentlyAvailableMessages: Set<String>, streamFeedType: ChatStream.StreamFeedType, limit: Int?): Resource<List<ChatMessage>> {
        // Fetched messages are saved only when the caller already holds at least one of their ids,
        // compared as id strings. When the caller holds none, all fetched messages are saved, and
        // a null list saves an empty one.
        val callback = api.getUnreadMessage(streamId, streamFeedType, limit)

        if (callback.status != Status.SUCCESS)
            return callback

        if (currentlyAvailableMessages.isNotEmpty()) {
            callback.data?.let {
                if (it.any { currentlyAvailableMessages.contains(it.getIdString()) })
                    localDb.saveMessages(streamId, it)
            }
        } else localDb.saveMessages(streamId, callback.data ?: listOf())

        return callback
    }

    override suspend fun removeOfflineMessage(guid: String) {
        localDb.removeOfflineMessage(guid)
    }

    override suspend fun cancelAllUnreadMessages(streamId: Long): Resource<out BaseResponse> {
        // A null message list is sent to mark the whole stream as read. The local copy is marked
        // only when the API reports success.
        val callback = api.readMessages(streamId, null)

        if (callback.status == Status.SUCCESS) {
            localDb.markAllMessagesAsReadForStream(streamId)
        }

        return callback
    }

    override suspend fun leaveGroup(chatStream: ChatStream): Resource<out BaseResponse> {
        // The local stream is removed only after the API confirms the leave. The API result is
        // returned either way.
        return api.leaveGroup(chatStream).apply {
            if (status == Status.SUCCESS)
                localDb.removeStream(chatStream.idLong)
        }
    }


    override suspend fun clearStreams() {
        localDb.clearStreams()
    }

    override suspend fun saveStream(stream: ChatStream) {
        // A stream the user may no longer see is deleted and posted as REMOVE. Otherwise it is
        // saved and posted as ADD_UPDATE.
        if (!stream.isAllowedToSeeStream) {
            localDb.removeStream(stream.idLong)
            notifyRemoveStreams(listOf(stream))
        } else {
            localDb.saveStream(stream)
            notifyAddOrUpdateStreams(listOf(stream))
        }
    }

    override suspend fun isContact(personId: String): Resource<Boolean> {
        return api.isContact(personId)
    }

    override suspend fun saveMessages(streamId: Long, messages: List<ChatMessage>) {
        localDb.saveMessages(streamId, messages)
    }

    override suspend fun saveLastTimeOnlineInfo(lastTimeOnline: LastTimeOnline?) {
        // A null argument deletes the stored record instead of saving one.
        if (lastTimeOnline == null)
            localDb.deleteLastTimeOnlineInfo()
        else
            localDb.saveLastTimeOnlineInfo(lastTimeOnline)
    }

    /**
     * Always reports success. Its data is null when nothing is stored, so callers check .data for
     * null.
     */
    override suspend fun getLastTimeOnline(): Resource<LastTimeOnline> {
        localDb.getLastTimeOnline()?.let {
            return Resource.success(it)
        }

        return Resource.success(null)
    }

    override suspend fun updateLastTimeOnline(lastTimeOnline: LastTimeOnline, lastActualDt: Long?, lastSeqId: Long?, lastOnline: Long?, lastOffline: Long?, usersLastActualDt: Long?, lastActualMessageDt: Long?) {
        localDb.updateLastTimeOnline(lastTimeOnline, lastActualDt, lastSeqId, lastOnline, lastOffline, usersLastActualDt, lastActualMessageDt)
    }

    override suspend fun addUpdatedUsersForStream(lastTimeOnline: LastTimeOnline, streamId: String) {
        lastTimeOnline.addStreamId(streamId)
        localDb.saveLastTimeOnlineInfo(lastTimeOnline)
    }

    override suspend fun clearStreamIdsForUpdatedUsers(lastTimeOnline: LastTimeOnline) {
        lastTimeOnline.clearStreamIds()
        localDb.saveLastTimeOnlineInfo(lastTimeOnline)
    }

    override suspend fun getUsersDiff(streamId: String, sinceTime: Long, availableUsers: List<String>): Resource<out List<User>> {


        // A successful call requires a stored LastTimeOnline and a non-null actualDtTs, because
        // both are dereferenced with !!.
        val response = api.getUsersDiff(streamId, sinceTime)
        val lastOnline = getLastTimeOnline().data

        return if (response.status == Status.SUCCESS) {
            val run = lastOnline!!

            localDb.updateActualDtForStreamDiff(run, streamId, response.data!!.actualDtTs!!)

            // The diff timestamp is stored as usersLastActualDt, and the other fields are kept as
            // they are.
            updateLastTimeOnline(run,
                    run.lastActualDt, run.lastSeqId, run.lastTimeOnline, run.lastTimeOffline, response.data!!.actualDtTs, run.lastMessageActualDt)


            var personIds = response.data!!.personsIds

            val personIdsDiff = ArrayList<String>()

            // Keeps only the changed ids that the caller already has. For example, availableUsers
            // [a, b] and changed [b, c] give [b]. If an id appears more than once in either list,
            // it is added once for each match.
            availableUsers.forEach { _existingUserId ->
                personIds.forEach {
                    if (_existingUserId == it)
                        personIdsDiff.add(it)
                }
            }

            personIds = personIdsDiff


            if (personIds.isNotEmpty()) {
                // NETWORK_ONLY makes getUsersInfo emit exactly one value, which is what single()
                // needs.
                val usersResponse = getUsersInfo(personIds, DataStrategy.NETWORK_ONLY).single()

                usersResponse

            } else Resource.success(listOf())
        } else Resource.error(response.error)
    }

    override suspend fun getOldestUpdatedUser(): User? {
        // The oldest user's date fields are converted with convertDt before the user is returned.
        return localDb.getOldestUser()?.apply {
            convertDt()
        }
    }

    override suspend fun onCallStarted(streamId: Long) {
        // The call start is stored with the current wall-clock time in milliseconds. onCallEnded
        // stores the end time the same way.
        localDb.onCallStarted(streamId, Date().time)
    }

    override suspend fun onCallEnded(streamId: Long) {
        localDb.onCallEnded(streamId, Date().time)
    }

    override suspend fun getCallHistory(): Resource<CallHistory> {
        return Resource.success(localDb.callHistory)
    }

    private fun extractVideoIdFromUrl(url: String): String? {
        return SynergyUtils.extractVideoIdFromUrl(url)
    }

    private fun parseLinks(message: ChatMessage): List<String> {
        return SynergyUtils.findLinks(message.message)
    }

    private fun notifyRemoveStreams(chatStreams: List<ChatStream>) {
        // postValue lets these notifications be sent from background coroutines. If several values
        // are posted before the main thread runs, observers receive only the last one.
        streamsLiveData.postValue(Pair(Operation.REMOVE, chatStreams))
    }

    private fun notifyAddOrUpdateStreams(chatStreams: List<ChatStream>) {
        streamsLiveData.postValue(Pair(Operation.ADD_UPDATE, chatStreams))
    }
}
