/*
 * Supplies chat messages for a discussion board adapter by wrapping an IChatDataProvider in RxJava
 * streams. Each load blocks on a coroutine call with runBlocking inside the Rx chain. It then
 * fetches any authors missing from mUsersMap, applies mentions, and swaps cached User objects onto
 * the messages. All loads share one in-flight counter, mTaskQueue, which fires onStartDataLoad
 * when the first load begins and onStopDataLoad when the last ends. Stream changes go to
 * subscribers of streamUpdates through a PublishSubject.
 */
package co.galtefen.alsma.data.provider.discussion_board

import co.galtefen.alsma.core.AbsContext
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.data_providers.Dummy
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.models.User
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.chat.StreamLoadDirection
import co.galtefen.alsma.data.request.models.GetChatMessagesRequest
import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoardAdapterDataProvider
import co.galtefen.alsma.utils.CollectionsUtils
import co.galtefen.alsma.utils.NetworkUtil
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.single
import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class DiscussionBoardAdapterDataProvider(
    group: ChatStream,
    callbacks: IDiscussionBoardDataProviderCallbacks,
    chatDataProvider: IChatDataProvider,
    usersProvider: UsersProvider,
): IDiscussionBoardAdapterDataProvider {
    /**
     * Shared paging request for the current stream; successful loads overwrite its lastMessageId.
     */
    private lateinit var mRequest: GetChatMessagesRequest
    val mCallbacks: IDiscussionBoardDataProviderCallbacks
    val mChatDataProvider: IChatDataProvider
    private val mUsersProvider: UsersProvider
    var mStream: ChatStream? = null
    /**
     * Cache of authors keyed by idAsString; the shown code only adds entries and never removes
     * them.
     */
    val mUsersMap: HashMap<String, User> = HashMap()
    /**
     * Read when a load records lastMessageId; getForceReloadData resets it to true.
     */
    var hasMore = true
    private val mGroupUpdates = PublishSubject.create<ChatStream>()
    /**
     * Works as a counter of in-flight loads: every element is Dummy, so only the size matters.
     */
    private val mTaskQueue = mutableListOf<Dummy>()

    init {
        // This call must come first so the lateinit mRequest exists before any load. mGroupUpdates
        // is declared above, so it is already initialized, and its onNext reaches no one because
        // nothing has subscribed yet.
        updateStream(group)
        this.mCallbacks = callbacks
        this.mChatDataProvider = chatDataProvider
        this.mUsersProvider = usersProvider
    }

    fun updateStream(stream: ChatStream) {
        // A new request is built only when the stream id or feed type changes. For example, the
        // same id with the same feed type keeps the existing request and its lastMessageId, and
        // only refreshes feedType.
        if (mStream == null || (mStream!!.idLong != stream.idLong || mStream!!.getStreamFeedType() != stream.getStreamFeedType())) {
            this.mStream = stream
            mRequest = GetChatMessagesRequest.newBuilder()
                .setStream(stream)
                .setFeedType(stream.getStreamFeedType())
                .setItemsPerPage(50)
                .build()
            mGroupUpdates.onNext(stream)
        } else {
            mStream = stream
            mRequest.feedType = stream.getStreamFeedType()
            mGroupUpdates.onNext(stream)
        }
    }

    override fun getDataProvider(page: Int): Observable<List<ChatMessage>> {
        // Если в данный момент есть сеть
        val isOnline = NetworkUtil.isConnected(AbsContext.getInstance().context)
        // И синхронизация стрима
        val synchronousWithNetwork = isOnline && mStream!!.getCacheType() == ChatStream.CacheType.SNAPSHOT

        // по умолчанию - кэш с сетью про фоллбек
        var dataStrategy = DataStrategy.CACHE_WITH_NETWORK_FALLBACK

        // Worked cases: page 1 while online with a SNAPSHOT cache type uses CACHE_THEN_NETWORK.
        // Page 1 offline, or with any other cache type, keeps CACHE_WITH_NETWORK_FALLBACK. Any
        // page above 1 overrides both with NETWORK_ONLY.
        if (synchronousWithNetwork) {
            // если нужно синхронизироваться с сетью
            dataStrategy = DataStrategy.CACHE_THEN_NETWORK
        }

        if (page > 1) {
            // если пользователь перелистнул на N страницу, то пойдём в сеть
            dataStrategy = DataStrategy.NETWORK_ONLY
        }

        // Uses the shared mRequest, so paging continues from the lastMessageId that earlier loads
        // stored.
        return loadMessages(mRequest, page, dataStrategy)
    }

    /**
     * Asks for up to 50 unread messages, excluding the ids already shown, then runs them through
     * the same author and mention steps as loadMessages.
     */
    override fun getFurthermostUnreadMessage(currentMessagesIds: Set<String>): Single<List<ChatMessage>> {
        return Single.just(mChatDataProvider).flatMap { provider: IChatDataProvider ->
            val resource = runBlocking {
                provider.getFurthermostUnreadMessage(
                    mStream!!.idLong,
                    currentMessagesIds,
                    mStream!!.getStreamFeedType(),
                    50
                )
            }

            if (resource.status == Status.ERROR) {
                Single.error(resource.error)
            } else {
                // Null data becomes an empty list, so later steps never see null.
                Single.just(resource.data ?: emptyList())
            }
        }
            .flatMap { messages ->
                addMissingUsers(messages)
                    .toSingle()
            }.flatMap { messages ->
                handleMentions(messages)
                    .toSingle()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Only the transition from zero to one pending load fires onStartDataLoad, so
                // overlapping loads do not repeat it.
                synchronized(mTaskQueue) {
                    mTaskQueue.add(Dummy)
                    if (mTaskQueue.size == 1) {
                        mCallbacks.onStartDataLoad()
                    }
                }
            }
            .doOnUnsubscribe {
                synchronized(mTaskQueue) {
                    // The size check keeps removeAt from throwing on an empty list, and
                    // onStopDataLoad fires once the count reaches zero.
                    if (mTaskQueue.size > 0) {
                        mTaskQueue.removeAt(mTaskQueue.size - 1)
                    }
                    if (mTaskQueue.size == 0) {
                        mCallbacks.onStopDataLoad()
                    }
                }
            }
            .doOnSuccess { messages ->
                if (!messages.isNullOrEmpty()) {
                    // The first destructured component of the first message is stored as the
                    // request's lastMessageId.
                    val (id) = messages.first()
                    mRequest.lastMessageId = id.toString()
                }
            }
    }

    override fun cancelAllUnreadMessages(): Single<Dummy> {
        return Single.just(true)
            .flatMap {
                // Blocks the io thread chosen by subscribeOn until the coroutine finishes.
                val resource = runBlocking {
                    mChatDataProvider.cancelAllUnreadMessages(mStream!!.idLong)
                }

                if (resource.status == Status.ERROR) {
                    Single.error(resource.error)
                } else {
                    Single.just(Dummy)
                }
            }
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                // Passes the stream's unreadCount to the SDK only after the server call has
                // succeeded.
                SynergySDK.getInstance().markReadMessages(mStream!!.unreadCount)
            }
    }

    override fun streamUpdates(): Observable<ChatStream> {
        return mGroupUpdates
    }

    //region Misc
    private fun addMissingUsers(list: List<ChatMessage>): Observable<List<ChatMessage>> = if (list.isEmpty()) {
        Observable.just(list)
    } else {
        // Collects the distinct ids of authors not yet cached. For example, authors a, b, a with a
        // already cached leads to a fetch of [b]. The original list is emitted unchanged, because
        // the fetched users land in mUsersMap and authorsSetter applies them later.
        list
            .filter { it.author != null && mUsersMap[it.author!!.idAsString] == null }
            .map { it.author!!.idAsString }
            .distinct()
            .let { usersIds ->
                if (usersIds.isEmpty()) {
                    // Every author is already cached, so no request is made.
                    Observable.just(list)
                } else {
                    Observable.just(mChatDataProvider)
                        .flatMap { provider ->
                            val resource = runBlocking {
                                // Flow.single expects exactly one emission from getUsersInfo.
                                provider
                                    .getUsersInfo(usersIds, DataStrategy.CACHE_WITH_NETWORK_FALLBACK)
                                    .single()
                            }

                            if (resource.status == Status.ERROR) {
                                Observable.error(resource.error)
                            } else {
                                Observable.just(resource.data)
                            }
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { result ->
                            result?.forEach { user -> mUsersMap[user.idAsString] = user }
                        }
                        .flatMap { Observable.just(list) }
                }
            }
    }

    private fun handleMentions(messages: List<ChatMessage>): Observable<List<ChatMessage>> {
        if (CollectionsUtils.isEmpty(messages)) {
            return Observable.just(messages)
        }
        // The users list is captured when this method runs, not when the messages are emitted.
        val user = mUsersProvider.provideUsers().toList()
        return Observable.just(messages)
            .flatMap { v ->
                for (m in v) {
                    m.handleMentions(user)
                }
                Observable.just(v)
            }
    }

    /**
     * With withLastTime, this asks for messages in the FUTURE direction since the last message's
     * modifiedDate, with itemsPerPage 0. Without it, this asks for 50 messages in the PAST
     * direction. Both cases use page 1 over the network only, and neither touches mRequest.
     */
    override fun getForceReloadData(
        withLastTime: Boolean,
        lastMessage: ChatMessage?
    ): Observable<List<ChatMessage>> {
        hasMore = true
        // A null lastMessage or modifiedDate gives a null sinceTime.
        val modifiedDate: Long? = lastMessage?.modifiedDate?.time
        return loadMessages(
            GetChatMessagesRequest.newBuilder()
                .setItemsPerPage(if (withLastTime) 0 else 50)
                .setStream(mRequest.stream)
                .setFeedType(mRequest.feedType)
                .setSinceTime(if (withLastTime) modifiedDate else null)
                .setLoadDirection(if (withLastTime) StreamLoadDirection.FUTURE else StreamLoadDirection.PAST)
                .build(),
            1,
            DataStrategy.NETWORK_ONLY
        )
    }

    private fun loadMessages(
        request: GetChatMessagesRequest?,
        page: Int,
        dataStrategy: DataStrategy
    ): Observable<List<ChatMessage>> {
        // The pipeline runs fetch, user fill, mentions, counter bookkeeping, author substitution,
        // and then cursor update, in that order.
        return Observable
            .just(mChatDataProvider)
            .flatMap { provider ->
                val resource = runBlocking {
                    provider
                        .getChatMessages(request!!, page, dataStrategy).single()
                }

                if (resource.status == Status.ERROR) {
                    Observable.error(resource.error)
                } else {
                    Observable.just(resource.data)
                }
            }
            .subscribeOn(Schedulers.io())
            .map { result -> result?.chatMessages ?: emptyList() }
            .flatMap { list ->
                addMissingUsers(list)
            }.flatMap { list ->
                handleMentions(list)
            }
            .doOnSubscribe {
                synchronized(mTaskQueue) {
                    mTaskQueue.add(Dummy)
                    if (mTaskQueue.size == 1) {
                        mCallbacks.onStartDataLoad()
                    }
                }
            }
            .doOnUnsubscribe {
                synchronized(mTaskQueue) {
                    if (mTaskQueue.size > 0) {
                        mTaskQueue.removeAt(mTaskQueue.size - 1)
                    }
                    if (mTaskQueue.size == 0) {
                        mCallbacks.onStopDataLoad()
                    }
                }
            }
            .compose(authorsSetter())
            .doOnNext { value ->
                if (!value.isNullOrEmpty()) {
                    // Stores the first message's id as the cursor on whichever request was passed
                    // in, or clears it when hasMore is false. An empty result leaves the cursor
                    // unchanged and skips checkRead.
                    request?.lastMessageId = if (hasMore) value[0].getIdString() else null
                    mCallbacks.checkRead()
                }
            }
    }

    /**
     * Fills a gap next to lastMessage by loading 50 messages from its id in the given direction,
     * network only.
     */
    override fun fillDataHoleAtIndex(
        lastMessage: ChatMessage,
        loadDirection: StreamLoadDirection,
    ): Single<List<ChatMessage>> {
        val lastMessageId = lastMessage.getIdString()
        return loadMessages(
            GetChatMessagesRequest.newBuilder()
                .setFeedType(mRequest.feedType)
                .setStream(mRequest.stream)
                .setItemsPerPage(50)
                .setLoadDirection(loadDirection)
                .setLastMessageId(lastMessageId)
                .build(),
            1,
            DataStrategy.NETWORK_ONLY
        ).toSingle()
    }

    override fun getSynergyStream(): ChatStream {
        // mStream is set by updateStream in init, so it is non-null after construction.
        return mStream!!
    }

    /**
     * Replaces each message's author with the cached User when one exists for that id. Authors
     * that are not cached are left as they are.
     */
    private fun authorsSetter(): Observable.Transformer<List<ChatMessage>, List<ChatMessage>> {
        return Observable.Transformer { source ->
            source
                .doOnNext { chatMessages ->
                    if (!chatMessages.isNullOrEmpty()) {
                        for (message in chatMessages) {
                            val user = mUsersMap[message.author?.idAsString]
                            if (user != null) {
                                message.author = user
                            }
                        }
                    }
                }
        }
    }
    //endregion

    interface IDiscussionBoardDataProviderCallbacks {
        /**
         * Called on the thread where the subscription starts, because doOnSubscribe runs before
         * the subscribeOn switch takes effect upstream.
         */
        fun onStartDataLoad()
        fun onStopDataLoad()
        fun checkRead()
    }
}
