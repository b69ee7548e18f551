package co.galtefen.alsma.presentation.fragment.chat

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.ColorInt
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.SessionManager
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.data_providers.Dummy
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.data_providers.chat.Operation
import co.galtefen.alsma.data.model.change.ChatGroupChange
import co.galtefen.alsma.data.model.change.IChange
import co.galtefen.alsma.data.model.change.ReadMessageChange
import co.galtefen.alsma.data.model.filter.ChatNetworkFilterParameter
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.device.ConnectionChange
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest
import co.galtefen.alsma.data.socket.SocketApi
import co.galtefen.alsma.data.socket.SocketMessageType
import co.galtefen.alsma.data.socket.SocketResponse
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.adapter.ILoadMore
import co.galtefen.alsma.presentation.adapter.scroll_listener.ReachEndListListener
import co.galtefen.alsma.presentation.adapter.streams.IStreamsDataProvider
import co.galtefen.alsma.presentation.adapter.streams.SynergyStreamsAdapter
import co.galtefen.alsma.presentation.adapter.streams.data.IStreamDataProviderCallbacks
import co.galtefen.alsma.presentation.adapter.streams.data.StreamDataProvider
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.fragment.chat.event.ChatInviteEvent
import co.galtefen.alsma.presentation.fragment.chat.event.ContactActionEvent
import co.galtefen.alsma.presentation.fragment.chat.event.UpdatePartsEvent
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration
import co.galtefen.alsma.presentation.model.IExplorableContainerData
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.router.IExplorableContainer
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.presentation.view.DividerItemDecoration
import co.galtefen.alsma.presentation.view.Item.ItemActionListener
import co.galtefen.alsma.presentation.view.Item.ItemActionType
import co.galtefen.alsma.presentation.view.containers.AbsRecyclerView
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.utils.CollectionsUtil
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.DrawableUtils
import co.galtefen.alsma.utils.NetworkUtil
import co.galtefen.alsma.utils.ResourcesUtils
import co.galtefen.alsma.utils.ScreenUtils
import co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding
import com.bumptech.glide.Glide
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber

abstract class BaseChatGroupFragment : BaseFragment<IExplorableContainer>(), IExplorableContainer,
        SynergyStreamsAdapter.IStreamsListCallbacks, IStreamDataProviderCallbacks, SocketApi.TrackingListener,
        ItemActionListener {
    private var synergySDK: SynergySDK? = null
    protected lateinit var errorHandler: ErrorHandler
    private var searchDelaySubscription: Subscription? = null
    protected var queryNetworkId: String? = null
    private val loadTasks: MutableList<Dummy> = ArrayList<Dummy>()

    protected lateinit var searchViewLayoutManager: ChatSearchLayoutManager
    protected lateinit var searchViewConfiguration: SearchViewConfiguration
    private lateinit var loadedNetworkFilters: MutableList<ChatNetworkFilterParameter>
    lateinit var streamsAdapter: SynergyStreamsAdapter
        private set
    private var filterText: String? = null

    protected lateinit var dataProvider: IStreamsDataProvider
    protected lateinit var chatDataProvider: IChatDataProvider

    override fun onSetupWithComponent(screenComponent: ScreenComponent) {
        synergySDK = screenComponent.alsmSdk
        errorHandler = screenComponent.errorHandler
        chatDataProvider = screenComponent.provideChatDataProvider()
        loadedNetworkFilters = ArrayList()
        val network = SessionManager.getCurrentNetwork() ?: SessionManager.getDefaultNetwork()
        network?.let {
            loadedNetworkFilters.add(ChatNetworkFilterParameter(it.networkId, it.networkName))
        }

        InstanceManager.getCurrentInstancePreferences(synergySDK!!.api.gson) { preferences ->
            if (preferences == null || !preferences.isHideAllStreamsButton) {
                val allStreamsText = App.getApplication(context).stringResources.getString(SR.all_streams)
                loadedNetworkFilters.add(ChatNetworkFilterParameter(null, allStreamsText.toString()))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchViewLayoutManager = ChatSearchLayoutManager()
        searchViewConfiguration = provideSearchViewConfiguration()
        searchViewConfiguration.setEventsListener(object : ChatSearchEventsListener() {
            override fun onSearch(search: String?) {
                filterText = if (TextUtils.isEmpty(search?.trim())) null else search?.trim()
                dataProvider.setFilterText(filterText)
                if (searchDelaySubscription != null) searchDelaySubscription!!.unsubscribe()
                searchDelaySubscription = Single.just(filterText)
                        .delay(350, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    streamsAdapter.reloadAll()
                                }, { Timber.e(it) }
                        )
            }

            override fun onSearchClick(search: String?) {
                onSearch(search)
            }

            override fun onSearchPredefinedItemClick(position: Int) {
                val networkFilterParameter: ChatNetworkFilterParameter = loadedNetworkFilters[position]
                searchViewLayoutManager.setCurrentFilterParameter(networkFilterParameter)
                queryNetworkId = networkFilterParameter.valueId //can be null for All networks
                dataProvider.setQueryNetworkId(queryNetworkId)
                showProgress()
                streamsAdapter.clear()
                streamsAdapter.reloadAll()
            }

            override fun cancelPreviousSearch() {
                streamsAdapter.cancelSearch()
            }
        })
        if (loadedNetworkFilters.size == 1) {
            searchViewConfiguration.isHasPredefinedFilters = false
            val defaultNetworkFilter = loadedNetworkFilters.firstOrNull()
            queryNetworkId = defaultNetworkFilter?.valueId
        }
        searchViewLayoutManager.initView(searchViewConfiguration, provideSearchBar())
        if (searchViewConfiguration.isHasPredefinedFilters) {
            searchViewLayoutManager.setPredefinedFilters(loadedNetworkFilters)
            val defaultNetworkFilter = loadedNetworkFilters.firstOrNull()
            queryNetworkId = defaultNetworkFilter?.valueId
        }
        requireView().findViewById<AbsTextView>(R.id.empty_label).setTextCompat(SR.no_conversations_text)
        init()
        updateViews()

        addSubscription(
                synergySDK!!.dataChanges
                        .onBackpressureBuffer()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { change: IChange ->
                                    if (change is ReadMessageChange) {
                                        var streams = streamsAdapter.streams

                                        for (i in streams.indices) {
                                            var stream = streams[i]
                                            if (change.chatGroupId == stream.idLong) {
                                                stream.unreadCount = if (change.amount != -1) stream.unreadCount - change.amount else 0
                                                streamsAdapter.notifyStreamItemChanged(i)
                                                break
                                            }
                                        }
                                    } else if (change is ChatGroupChange) {
                                        if (!change.group.isInNetwork(queryNetworkId)) {
                                            // if queryNetworkId == null that means All networks
                                            return@subscribe
                                        }
                                        if (!change.isCreate) {
                                            var streams = streamsAdapter.streams
                                            for (i in streams.indices) {
                                                val stream = streams[i]
                                                if (change.group.idLong == stream.idLong) {
                                                    if (change.isDelete) {
                                                        streamsAdapter.removeStreamItemAt(i)
                                                    } else {
                                                        streamsAdapter.updateStreamItemAt(i, change.group)
                                                    }
                                                    break
                                                }
                                            }
                                        } else {
                                            streamsAdapter.addItem(change.group)
                                            invalidateEmptyMessage()
                                        }
                                    }
                                    invalidateEmptyMessage()
                                }, { Timber.e(it, "Error in changes channel") }))

        chatDataProvider.streamUpdates().observe(viewLifecycleOwner) { pair ->
            val flow = pair.first
            val conversations = pair.second
            if (conversations.isEmpty()) return@observe
            val streams = conversations.filter { it.isInNetwork(queryNetworkId) }
            var isDummyDataAlreadyShown = true
            if (streamsAdapter.streams.isEmpty()) {
                showProgress()
                isDummyDataAlreadyShown = false
            }
            if (flow == Operation.ADD_UPDATE) {
                streamsAdapter.insertOrUpdate(streams)
            } else {
                streamsAdapter.removeStreams(streams)
            }

            if (!isDummyDataAlreadyShown) {
                cancelProgress()
            }
        }

        lifecycleScope.launch {
            val onlineData = chatDataProvider.getLastTimeOnline().data
            val lastOnlineDT = onlineData?.lastActualDt
            addSubscription(dataProvider.provideDiffSinceTime(lastOnlineDT)
                    .first()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { },
                            { Timber.e(it) }
                    ))
        }
    }

    override fun onDataUpdated() {
        invalidateEmptyMessage()
    }

    override fun onStartDataLoad() {
        if (CollectionsUtil.isEmpty(streamsAdapter.streams))
            showProgress()
        loadTasks.add(Dummy)
    }

    override fun onDataLoaded() {
        cancelProgress()
        if (loadTasks.size > 0) {
            loadTasks.removeAt(loadTasks.size - 1)
            if (loadTasks.size == 0) {
                invalidateEmptyMessage()
            }
        } else {
            invalidateEmptyMessage()
        }
    }

    override fun onNewContacts() {
        // scroll the list back to its top once the view is laid out
        requireView().findViewById<AbsRecyclerView>(R.id.group_list).run {
            post {
                val layoutManager = requireView().findViewById<AbsRecyclerView>(R.id.group_list).layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(0, 0)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onInternetConnectionChanged(connectionChange: ConnectionChange) {
        NetworkUtil.isConnected(context)
    }

    private fun invalidateEmptyMessage() {
        // A load that ends after the view is gone has nothing to show
        if (view == null) return
        requireView().findViewById<AbsRecyclerView>(R.id.group_list)?.visibility =
                if (!streamsAdapter.isEmpty || isProgressShowing) View.VISIBLE else View.GONE
        requireView().findViewById<AbsTextView>(R.id.empty_label)?.visibility =
                if (streamsAdapter.isEmpty && !isProgressShowing) View.VISIBLE else View.GONE
    }

    fun init() {
        dataProvider = provideStreamDataProvider()
        streamsAdapter = provideAdapter()
        streamsAdapter.registerAdapterDataObserver(dataObserver)
        filterText = null
        if (searchViewConfiguration.isHasPredefinedFilters) {
            searchViewLayoutManager.setCurrentFilterParameter(loadedNetworkFilters.first())
        }
        dataProvider.setQueryNetworkId(queryNetworkId)
    }

    protected open fun provideStreamDataProvider(): IStreamsDataProvider {
        return StreamDataProvider(chatDataProvider, errorHandler, this)
    }

    protected open fun provideAdapter(): SynergyStreamsAdapter {
        return SynergyStreamsAdapter(dataProvider, this, Glide.with(this))
    }

    override fun checkAndUpdateViewIfNecessary(targetViewId: String?, key: String?): Boolean {
        return false
    }

    private fun updateViews() {
        if (activity == null) return

        val screenSize = ScreenUtils.getScreenSize(activity as Activity).x
        val darkModeEnable = InstanceManager.isDarkModeEnable()
        val color = if (darkModeEnable) InstanceManager.DIVIDER_COLOR_DARK else Color.parseColor("#e3e8e9")
        requireView().findViewById<AbsRecyclerView>(R.id.group_list).addItemDecoration(DividerItemDecoration(DrawableUtils.getRect(screenSize, 2, color)))
        requireView().findViewById<AbsRecyclerView>(R.id.group_list).adapter = streamsAdapter
        val scrollListener = ReachEndListListener(streamsAdapter as ILoadMore?)
        requireView().findViewById<AbsRecyclerView>(R.id.group_list).addOnScrollListener(scrollListener)
        if (darkModeEnable) {
            InstanceManager.getCurrentInstancePreferencesWithoutDb()?.let {
                @ColorInt val colorBackground = it.mainAppBgColor
                requireView().findViewById<AbsRecyclerView>(R.id.group_list).setBackgroundColor(colorBackground)
                requireView().findViewById<AbsTextView>(R.id.empty_label).setTextColor(ResourcesUtils.getColorCompat(context, R.color.label_dark_mode_color))
                requireView().findViewById<AbsTextView>(R.id.empty_label).setBackgroundColor(colorBackground)
            }
        }
    }

    override fun onPause() {
        super.onPause()

        searchViewLayoutManager.onDetach()
        if (searchDelaySubscription != null) searchDelaySubscription!!.unsubscribe()
        SynergySDK.getInstance().socketApi.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        SynergySDK.getInstance().socketApi.addListener(this)
        searchViewLayoutManager.onAttached()
        if (NetworkUtil.isConnected(context)) {
            update()
        }
    }

    override fun onStreamSelected(chatStream: ChatStream) {
        DeviceUtils.hideSoftKeyboard(activity as Activity)
        showChatGroupScreen(chatStream)
        SynergySDK.getInstance().remoteNewParticipantChat(chatStream.stringId)
    }

    override fun onStreamLongClick(chatStream: ChatStream) {}
    override fun onHeaderSelected(chatStreams: List<ChatStream>) {
        showNewChatRequestScreen()
    }

    protected abstract fun update()
    protected fun showChatGroupScreen(group: ChatStream) {
        val bundle = Bundle()
        bundle.putParcelable("chat_group", group)
        bundle.putString("profile_view_id", group.onClickViewId)
        val chatFragment = ChatFragment()
        chatFragment.arguments = bundle
        router.explorableRouter.showScreen(chatFragment)
    }

    private fun showNewChatRequestScreen() {
        val contactsChatFragment = NewContactsChatFragment()
        contactsChatFragment.queryNetworkId = queryNetworkId
        router.explorableRouter.showScreen(contactsChatFragment)
    }

    override fun onDestroy() {
        SynergySDK.getInstance().socketApi.removeListener(this)
        super.onDestroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && requireView().findViewById<AbsRecyclerView>(R.id.group_list) != null) {
            updateViews()
        }
    }

    override fun onReceive(response: SocketResponse?) {
        if (response == null) return

        if (response.event == SocketMessageType.CHAT_MESSAGE) {
            if (response.data is ChatMessage) {
                val msg = response.data as ChatMessage
                val isMessageReceivedFromManager = msg.author?.let { it.mId != synergySDK!!.account.mId } ?: true
                if (!isMessageReceivedFromManager) return
                updateUnreadCount(msg)
                updateUnreadMessagesAmount(msg.unreadCount)
            }
        }
    }

    protected fun updateUnreadCount(msg: ChatMessage) {
        // get stream id related with msg
        val streamId = msg.groupId.toString()
        val isUpdated = streamsAdapter.update(streamId) { stream ->
            stream.apply {
                lastMsg = msg.message
                setLastMsgDate(msg.dateCreation)
                convertDates()
                setLastUpdateDTNow()
            }

            lifecycleScope.launch {
                chatDataProvider.saveStream(stream)
            }
        }
        if (!isUpdated) {
            val request = GetSynergyStreamsRequest(filterText, streamId, null, null, null)
            lifecycleScope.launch {
                val result = chatDataProvider.getChatGroups(request, null, DataStrategy.CACHE_WITH_NETWORK_FALLBACK).single()
                if (result.status == Status.SUCCESS) {
                    val groupItems = result.data?.streams
                    if (!groupItems.isNullOrEmpty()) {
                        updateGroup(groupItems[0])
                    }
                } else {
                    Timber.e(result.error)
                }
            }
        }
    }

    private fun updateGroup(newStream: ChatStream) {
        streamsAdapter.addItem(newStream)
    }


    protected fun updateUnreadMessagesAmount(unreadCount: Int) {
        SynergySDK.getInstance().setUnreadMessagesCount().call(unreadCount)
    }

    protected abstract fun provideSearchViewConfiguration(): SearchViewConfiguration
    protected abstract fun provideSearchBar(): LayoutSearchViewLayoutManagerBinding

    override fun getExplorableRouter(): IExplorableRouter {
        return router.explorableRouter
    }

    override fun getParentExplorableRouter(): IExplorableRouter? {
        return router.parentExplorableRouter
    }

    override fun getExplorableContainerData(): IExplorableContainerData? {
        return router.explorableContainerData
    }

    override fun getNestedChildren(): List<IExplorableContainer?>? {
        return (router as IExplorableContainer).nestedChildren
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(contactActionEvent: ContactActionEvent) {
        update()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInviteActionEvent(contactActionEvent: ChatInviteEvent) {
        update()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateParts(parts: UpdatePartsEvent) {
        updateGroup(parts.updatedStream)
    }

    private val dataObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            invalidateEmptyMessage()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            invalidateEmptyMessage()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            invalidateEmptyMessage()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        streamsAdapter.unregisterAdapterDataObserver(dataObserver)
    }

    override fun onSetupWindowBehavior(): WindowBehavior? {
        return null
    }

    override fun onTopOfStack() {}
    override fun onStackedInBack() {}
    override fun onDisconnected() {}
    override fun onConnect() {}
    override fun onAction(position: Int, itemActionType: ItemActionType, tag: Any) {

    }
}
