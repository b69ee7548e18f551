/*
 * Runs the chat screen for one stream, which is passed in the fragment arguments. Setup happens in
 * three stages: onSetupWithComponent pulls in interactors and builds the view-independent
 * delegates, onCreateView inflates the binding and the status-bar and mention delegates, and
 * onViewCreated builds the toolbar, composer, data provider and stream module. After that, live
 * changes arrive from three sources: socket callbacks while resumed, EventBus events while
 * started, and LiveData observers tied to the view lifecycle. All of them feed mGroup and
 * mUsersMap, the shared state behind the toolbar, mentions, author lookup and the adapter. When
 * the stream is replaced, the toolbar, the data provider and possibly the stream module are
 * refreshed from the new object.
 */
package co.galtefen.alsma.presentation.fragment.chat

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.data_providers.chat.Operation
import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.error.NetworkError
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.User
import co.galtefen.alsma.data.models.chat.ChatAttachment
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.chat.factory.ChatMessageFactory
import co.galtefen.alsma.data.models.device.ConnectionChange
import co.galtefen.alsma.data.provider.discussion_board.DiscussionBoardAdapterDataProvider
import co.galtefen.alsma.data.provider.discussion_board.UsersProvider
import co.galtefen.alsma.data.resources.IStringResources
import co.galtefen.alsma.data.service.UploadAttachmentBoundService
import co.galtefen.alsma.data.socket.SocketApi
import co.galtefen.alsma.data.socket.SocketMessageType
import co.galtefen.alsma.data.socket.SocketResponse
import co.galtefen.alsma.interactor.DeviceEventsInteractor
import co.galtefen.alsma.interactor.ViewInfoInteractor
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.activity.MainActivity
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapter
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapterWrapper
import co.galtefen.alsma.presentation.app_delegates.background_foreground_delegates.AppInForegroundChatMessagesDelegate
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.fragment.AuthWatcher
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.IStreamModule
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.IStreamView
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.StreamBluePrint
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.StreamInitializerFactory
import co.galtefen.alsma.presentation.fragment.chat.delegates.ChatActualTimeDelegate
import co.galtefen.alsma.presentation.fragment.chat.delegates.ChatMentionDelegate
import co.galtefen.alsma.presentation.fragment.chat.delegates.ChatStatusBarDelegate
import co.galtefen.alsma.presentation.fragment.chat.delegates.ComposerDelegate
import co.galtefen.alsma.presentation.fragment.chat.delegates.MessageInteractionDelegate
import co.galtefen.alsma.presentation.fragment.chat.event.CallChangeEvent
import co.galtefen.alsma.presentation.fragment.chat.event.ContactActionEvent
import co.galtefen.alsma.presentation.fragment.chat.event.UpdateChatMessageEvent
import co.galtefen.alsma.presentation.fragment.chat.event.UpdatePartsEvent
import co.galtefen.alsma.presentation.fragment.chat.video.CustomPlayerSelector
import co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.SearchSmilesDialogFragment
import co.galtefen.alsma.presentation.fragment.composer.emojis.Emoji
import co.galtefen.alsma.presentation.fragment.composer.emojis.EmojiHandler
import co.galtefen.alsma.presentation.fragment.support.SupportFragment
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.router.IExplorableContainer
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.presentation.view.text.ComposerUserMentionCallback
import co.galtefen.alsma.utils.CollectionsUtils
import co.galtefen.alsma.utils.ColorUtils
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.HtmlParser.HtmlParser
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser
import co.galtefen.alsma.utils.NetworkUtil
import co.galtefen.alsma.utils.RecyclerViewUtils
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber
import co.galtefen.alsma.webrtc.ui.CallFragment
import co.galtefen.databinding.ChatBottomLiftViewBinding
import co.galtefen.databinding.ChatLayoutBinding
import co.galtefen.databinding.ChatTopLiftViewBinding
import co.galtefen.databinding.DialogDeleteMessageAlertBinding
import com.annimon.stream.Stream
import com.bumptech.glide.Glide
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.single
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import timber.log.Timber

class ChatFragment : SupportFragment<IExplorableContainer>(), SocketApi.TrackingListener, AuthWatcher.Holder, ComposerDelegate.IComposerListener,
    DiscussionBoardAdapter.IMessagesEvents, DiscussionBoardAdapterDataProvider.IDiscussionBoardDataProviderCallbacks, IStreamView, ChatToolbarHandler.IChatToolbarEventsListener, UsersProvider {

    /**
     * Fields
     */
    internal var mChatToolbar: ChatToolbarHandler? = null
    private var mChatMessageFactory: ChatMessageFactory? = null
    var mGroup: ChatStream? = null
    var mFooterView: AbsTextView? = null

    private var mEmojiHandler: EmojiHandler? = null
    /**
     * Participant cache keyed by idAsString. onViewCreated fills it from the stream's
     * participants, initChatGroup replaces it with fetched user info, and the user diff merges
     * updated users into it. Mention search, provideUsers and incoming-message author replacement
     * all read it.
     */
    private var mUsersMap: MutableMap<String, User> = HashMap()

    //IChatDataProvider
    private var mChatDataProvider: IChatDataProvider? = null
    private var mAdapter: DiscussionBoardAdapterWrapper? = null
    internal var mDataProvider: DiscussionBoardAdapterDataProvider? = null
    private var mStreamModuleFactory: StreamInitializerFactory? = null
    private var mStreamModule: IStreamModule? = null
    private var mMyUser: User? = null
    /**
     * Set when the socket reports a disconnect. onConnect reloads the list only when this is set,
     * so a reconnect without a prior drop does not trigger a reload. onPause clears it.
     */
    private var mDidSocketDisconnect = false
    private var mProfileViewId: String? = null
    private var mMentionsSearchSubscription: Subscription? = null
    private var mErrorHandler: ErrorHandler? = null

    private var mStringResources: IStringResources? = null

    private var mSynergySDK: SynergySDK? = null
    private var mViewInfoInteractor: ViewInfoInteractor? = null
    private var mDeviceEventsInteractor: DeviceEventsInteractor? = null
    private var mUpdateMessagesDelegate: AppInForegroundChatMessagesDelegate? = null

    /**
     * Delegates
     */
    private var mComposerDelegate: ComposerDelegate? = null
    private var mMessageInteractionDelegate: MessageInteractionDelegate? = null
    private var mChatStatusBarDelegate: ChatStatusBarDelegate? = null
    private var mActualTimeDelegate: ChatActualTimeDelegate? = null
    private var mMentionDelegate: ChatMentionDelegate? = null


    //Mentions
    private val mMentionsSubject = PublishSubject.create<String>()

    private var mCheckReadMessagesSubscription: Subscription? = null
    /**
     * A non-null value switches the layout into edit mode through invalidateMessageContainer. The
     * edit cancel button resets it to null.
     */
    private var mEditMessage: ChatMessage? = null
    /**
     * Once any message has been sent from this screen, onDestroy posts a ContactActionEvent.
     */
    private var mMessageSent = false

    //Binding
    private var mBinding: ChatLayoutBinding? = null

    /**
     * Read once, when the fragment instance is constructed. Other code here asks InstanceManager
     * again each time it needs the value.
     */
    val isDarkModeEnable = InstanceManager.isDarkModeEnable()

    private val mHtmlParser: IHtmlParser = HtmlParser()

    /**
     * Argument keys. GROUP holds the parcelable ChatStream, and PROFILE_VIEW_ID holds a string
     * passed on to the message interaction delegate.
     */
    companion object {
        const val GROUP = "chat_group"
        const val PROFILE_VIEW_ID = "profile_view_id"
    }

    /**
     * Runs before any view exists and wires dependencies from the screen component. The non-null
     * assertions here require the component to supply the SDK, string resources and chat data
     * provider, because the delegates built below take them as non-null.
     */
    override fun onSetupWithComponent(screenComponent: ScreenComponent) {
        super.onSetupWithComponent(screenComponent)
        mViewInfoInteractor = screenComponent.viewInfoInteractor
        mSynergySDK = screenComponent.alsmSdk
        mStringResources = App.getApplication(context).stringResources
        mErrorHandler = screenComponent.errorHandler
        mChatDataProvider = screenComponent.provideChatDataProvider()

        mChatMessageFactory = ChatMessageFactory()
        mMessageInteractionDelegate = MessageInteractionDelegate(
            mSynergySDK!!,
            mStringResources!!,
            mChatDataProvider!!
        )
        mActualTimeDelegate = ChatActualTimeDelegate(mChatDataProvider!!)


        // Registered with the device events interactor so that the chat reloads, including
        // last-time data, whenever the delegate's update action fires. onDestroyView unregisters
        // and clears it.
        mUpdateMessagesDelegate = AppInForegroundChatMessagesDelegate(object : AppInForegroundChatMessagesDelegate.UpdateAction {
            override fun update() {
                this@ChatFragment.update(true)
            }
        })
        mDeviceEventsInteractor = screenComponent.deviceEventsInteractor
        mDeviceEventsInteractor?.registerAppDelegate(mUpdateMessagesDelegate)
    }

    /**
     * Inflates the chat binding and creates the delegates that need views. It depends on
     * mSynergySDK and mStringResources from onSetupWithComponent already being set.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = ChatLayoutBinding.inflate(
            inflater,
            container, false
        )

        // In dark mode the binding gets the dark flag and the gradient view is hidden but keeps
        // its layout space.
        if (InstanceManager.isDarkModeEnable()) {
            mBinding!!.darkModeEnable = true
            mBinding!!.gradientView.visibility = View.INVISIBLE
        }
        mChatStatusBarDelegate = ChatStatusBarDelegate(mBinding!!, mSynergySDK!!, mStringResources!!)
        // The join-call button starts hidden. updateHasCall decides later whether it shows. A
        // click starts a non-video call with ringing.
        mBinding!!.hasCall = false
        mBinding!!.joinCallButton.setOnClickListener { startCall(false, true) }

        setCurrentScreenName(javaClass)

        // Picking a user from the mention list inserts that user into the composer.
        // mComposerDelegate is only created in onViewCreated, so a selection before then would
        // fail.
        mMentionDelegate = ChatMentionDelegate(
            this@ChatFragment,
            mBinding!!.mentionsListContainer,
            mBinding!!.mentionsListHeightContainer,
            mBinding!!.mentionsList,
            object : ChatMentionDelegate.OnMentionSelectedListener {
                override fun onMentionSelected(user: User) {
                    mComposerDelegate!!.mention(user)
                }
            }
        )

        return mBinding!!.root
    }

    /**
     * Returns the live values view of the user map, not a copy. Callers that iterate while the map
     * may change copy it into a list first.
     */
    override fun provideUsers(): Collection<User> {
        return if (mUsersMap.isEmpty()) emptyList() else mUsersMap.values
    }

    /**
     * IStreamView members expose parts of the binding to the stream module. They all assert the
     * binding, so they work only after onCreateView.
     */
    override val recyclerView: RecyclerView
        get() {
            return mBinding!!.list
        }

    override val topLiftView: ChatTopLiftViewBinding
        get() {
            return mBinding!!.topLiftView
        }

    override val bottomLiftView: ChatBottomLiftViewBinding?
        get() {
            return mBinding!!.bottomLiftView
        }

    /**
     * Builds the screen in a fixed order. The arguments are read first, then the user cache,
     * toolbar and composer. The data provider must exist before loadStream, because
     * installRecyclerView receives it. The footer, listeners and observers follow.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mEmojiHandler = EmojiHandler.getInstance(view.context)
        mGroup = requireArguments().getParcelable<ChatStream>(GROUP)
        mProfileViewId = requireArguments().getString(PROFILE_VIEW_ID)

        mMessageInteractionDelegate!!.setProfileViewId(mProfileViewId)

        // Maps each participant by idAsString. A later participant with the same id replaces an
        // earlier one. The stream must carry a non-null participant list or this line throws.
        mUsersMap =
            Stream.of<User>(mGroup!!.participants!!)
                .collect<HashMap<String, User>>({ HashMap<String, User>() }) { map, user -> map[user.idAsString] = user }!!

        mBinding!!.list.setPlayerSelector(CustomPlayerSelector())

        // The toolbar style comes from the router's explorable router, so the hosting router must
        // implement IExplorableContainer and provide a style.
        mChatToolbar = ChatToolbarHandler(mBinding!!.toolbarHolder, mStringResources!!, this as ChatToolbarHandler.IChatToolbarEventsListener, (router as IExplorableContainer).explorableRouter.toolbarStyle!!)
        mChatToolbar!!.setSynergyStream(mGroup)

        updateActionBar()
        mComposerDelegate = ComposerDelegate(
            mBinding!!.messageBox,
            mSynergySDK!!,
            mErrorHandler!!,
            mStringResources!!,
            this,
            (activity as MainActivity?)!! as IAttachmentPicker
        )


        // The fragment acts as both the data provider's callbacks and its users source. The
        // provider therefore sees the current mUsersMap through provideUsers.
        mDataProvider = DiscussionBoardAdapterDataProvider(
            mGroup!!,
            this as DiscussionBoardAdapterDataProvider.IDiscussionBoardDataProviderCallbacks,
            mChatDataProvider!!,
            this as UsersProvider
        )

        // Installs the stream module and recycler adapter. mAdapter is only set from this point
        // on.
        loadStream(mGroup)

        val inflater = LayoutInflater.from(context)
        mFooterView = inflater.inflate(
            co.galtefen.R.layout.chat_footer_layout,
            mBinding!!.list, false
        ) as AbsTextView
        // The footer view is inflated against the list without being attached, and it starts
        // hidden.
        showFooter(false)

        mBinding!!.editCancel.setOnClickListener {
            mEditMessage = null
            invalidateMessageContainer()
        }
        mBinding!!.editOk.setOnClickListener { editOk() }

        // Every scroll restarts the 2-second read-check timer. Visible messages are therefore
        // reported as read only after scrolling pauses.
        mBinding!!.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) = addCheckReadSubscription()
        })

        invalidateMessageContainer()

        initChatGroup()

        // The header shows the first participant other than the user. If there is no other
        // participant, it falls back to the first one in the list. For example, in a one-to-one
        // chat with Bob, the header shows Bob.
        val user =
            if (mGroup!!.getParticipantsWithOutMe().size == 0) mGroup!!.participants!![0] else mGroup!!.getParticipantsWithOutMe()[0]
        // mMyUser is the participant flagged as the current user. If there is none, it stays null
        // and getNewMessage falls back to the SDK account.
        Stream.of<User>(mGroup!!.participants!!).filter { u -> u.isMyUser }
            .findFirst().executeIfPresent { user -> mMyUser = user }
        mBinding!!.user = user

        // Not-authorised and pending-authorisation streams get different subtitle texts, each
        // naming the user chosen above. An authorised stream leaves the subtitle unset.
        if (mGroup!!.isNotAuthorised()) {
            mBinding!!.subTitleText =
                mStringResources!!.getString(
                    SR.not_a_contact_warning_text,
                    user.name
                )
        } else if (mGroup!!.isAuthorisationPending()) {
            mBinding!!.subTitleText =
                mStringResources!!.getString(SR.new_contact_add_confirm_text, user.name)
        }

        // Accept and decline buttons appear only for not-authorised streams. The new-contact
        // header appears for any stream that is not authorised, which includes pending ones.
        mBinding!!.acceptDeclineVisibility = mGroup!!.isNotAuthorised()
        mBinding!!.newContactHeaderVisibility = !mGroup!!.isAuthorised()
        Glide.with(context).load(ImageData.ofRelativeUrl(user.imgFileUrl))
            .placeholder(
                InitialsDrawable(
                    context,
                    user.avaLine
                )
            )
            .bitmapTransform(CircleStrokeTransformation(context, 0, 0)).into(mBinding!!.newRequestLayout.image)

        mBinding!!.executePendingBindings()

        mBinding!!.acceptBtn.setOnClickListener { acceptNewContactRequest() }
        mBinding!!.deleteBtn.setOnClickListener { deleteChatRequest() }

        // Stream updates come as an (operation, streams) pair. ADD_UPDATE for this stream
        // refreshes the call buttons from the updated stream (fetching it again would post another
        // update). Any other operation that includes this stream means access was lost, so the
        // no-access dialog is shown and dismissing it navigates back.
        mChatDataProvider!!.streamUpdates().observe(
            viewLifecycleOwner
        ) { list ->
            val operation = list.first
            val streams = list.second
            if (operation == Operation.ADD_UPDATE) {
                Stream.of(streams).filter { stream -> stream.id == mGroup!!.id }.findFirst()
                    .executeIfPresent { stream -> updateCallButtons(stream) }
            } else {
                Stream.of(streams).filter { stream -> stream.id == mGroup!!.id }.findFirst()
                    .executeIfPresent { showNoAccessAlertDialog() }
            }
        }

        // Refreshes participant details that changed while the app was offline. The refresh is
        // skipped when this stream already appears among the streams with updated users and the
        // user data is at least as recent as the last offline time. Otherwise it asks for a diff
        // since a reference time and merges the result into mUsersMap.
        lifecycleScope.launch {
            val response = mChatDataProvider!!.getLastTimeOnline()
            var online = false
            val lastTimeOnline = response.data
            if (lastTimeOnline != null) {
                // online becomes true as soon as this stream's id is found in the list of streams
                // whose users were already updated.
                for (streamId in lastTimeOnline.getStreamIdsWithUpdatedUsers()) {
                    if (streamId == mGroup!!.id) {
                        online = true
                        break
                    }
                }
                var updatedUsers = false
                // Both times must be present. For example, a lastTimeOffline of 100 and a
                // lastActualDtForUsers of 150 give true, while 200 and 150 give false.
                if (lastTimeOnline.lastTimeOffline != null && lastTimeOnline.lastActualDtForUsers != null) {
                    if (lastTimeOnline.lastTimeOffline!! <= lastTimeOnline.lastActualDtForUsers!!) {
                        updatedUsers = true
                    }
                }
                if (online && updatedUsers) {
                    return@launch
                }
                val oldestUpdatedUser = mChatDataProvider!!.getOldestUpdatedUser()
                // The reference time is the stream's own actual time if one is known. Otherwise it
                // is the updatedDt of the oldest updated user, in epoch milliseconds. With
                // neither, nothing is fetched.
                var updatedDt =
                    lastTimeOnline.getActualDtForStream(mGroup!!.id)
                if (updatedDt == null) {
                    if (oldestUpdatedUser == null || oldestUpdatedUser.updatedDt == null) {
                        return@launch
                    } else {
                        updatedDt = oldestUpdatedUser.updatedDt!!.time
                    }
                }
                // The diff covers the ids currently in the cache. An error is logged, but any data
                // that came back is still merged.
                val diff = mChatDataProvider!!.getUsersDiff(
                    mGroup!!.id, updatedDt,
                    ArrayList(mUsersMap.keys)
                )
                if (diff.status == Status.ERROR) {
                    Timber.e(diff.error)
                }
                // Updated users overwrite cached entries by id. Entries for ids missing from the
                // diff keep their old values.
                diff.data?.forEach { updatedUser -> mUsersMap[updatedUser.idAsString] = updatedUser }
                mChatDataProvider!!.addUpdatedUsersForStream(lastTimeOnline, mGroup!!.id)
            }
        }

        // Read events come as a pair of stream id and message ids. Only events for this stream
        // reach the adapter, and they are ignored until the adapter exists.
        mChatDataProvider!!.getMessageReadEvents().observe(
            viewLifecycleOwner
        ) { pair ->
            if (pair.first == mGroup!!.idLong) {
                mAdapter?.setUnReadMessagesById(pair.second)
            }
        }

        // The composer reports mention typing here. Starting a mention first sizes the list and
        // then searches, each later change searches again, and ending a mention hides the list and
        // cancels the search.
        mBinding!!.messageBox.mentionsCallback = object : ComposerUserMentionCallback {
            override fun onMentioned(matchText: String) {
                Timber.i("on mention: %s", matchText)
                mentionSearch(matchText)
            }

            override fun onStartedMention(matchText: String?) {
                Timber.i("on started mention: %s", matchText)
                showMention()
                mentionSearch(matchText)
            }

            override fun onEndMention() {
                Timber.i("on end mention")
                hideMention()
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

    /**
     * Declines the invite. After a successful call the stream is marked as not visible and saved
     * locally, the screen goes back and a ContactActionEvent is posted. On failure the error is
     * only logged and the screen stays.
     */
    private fun deleteChatRequest() {
        lifecycleScope.launch {
            val response = mChatDataProvider!!.deleteInvite(mGroup!!.idLong)
            if (response.status != Status.SUCCESS) {
                Timber.e(response.error)
                return@launch
            }
            // This flag is saved together with the stream, so the local copy reflects the declined
            // invite.
            mGroup!!.isAllowedToSeeStream = false
            mChatDataProvider!!.saveStream(mGroup!!)
            router!!.explorableRouter.performBackClick()
            EventBus.getDefault().post(ContactActionEvent())
        }
    }

    /**
     * Accepts the invite from the first participant other than the user, with a progress indicator
     * around the call. On success the subtitle changes, the status becomes NORMAL, the buttons are
     * hidden, the list reloads without last-time data, the stream is saved and the adapter leaves
     * no-reply mode. Progress is cancelled in both outcomes.
     */
    private fun acceptNewContactRequest() {
        lifecycleScope.launch {
            showProgress()
            val response = mChatDataProvider!!.acceptInvite(
                mGroup!!,
                mGroup!!.getParticipantsWithOutMe()[0].idAsString
            )
            if (response.status != Status.SUCCESS) {
                Timber.e(response.error)
            } else {
                mBinding!!.subTitleText = mStringResources!!.getString(
                    SR.you_accepted_chat_text,
                    mGroup!!.getParticipantsWithOutMe()[0].name
                )
                mGroup!!.setNotAuthStatus(ChatStream.NotAuthStatus.NORMAL)
                mBinding!!.acceptDeclineVisibility = false
                updateActionBar()
                EventBus.getDefault().post(ContactActionEvent())
                update(false)
                mChatDataProvider!!.saveStream(mGroup!!)
                mAdapter!!.setIsNoReply(false)
            }
            cancelProgress()
        }
    }

    /**
     * Loads full user info for every participant id, cache first with network fallback. On success
     * it replaces the stream's participants and mUsersMap, then pushes the stream to the data
     * provider. The toolbar refreshes right away and again once the data arrives.
     */
    private fun initChatGroup() {
        val ids =
            Stream.of<User>(mGroup!!.participants!!).map<String> { user -> user.idAsString }.toList()
        // single() expects exactly one emission from the flow. It throws if the flow completes
        // empty or emits more than once.
        lifecycleScope.launch {
            mChatDataProvider!!.getUsersInfo(
                ids,
                DataStrategy.CACHE_WITH_NETWORK_FALLBACK
            )
                .single().apply {
                    when (status) {
                        Status.SUCCESS -> {
                            mGroup?.setParticipants(data)
                            mDataProvider!!.updateStream(mGroup!!)
                            // The cache is rebuilt from the fetched users keyed by idAsString.
                            // Entries from earlier merges that are missing from this result are
                            // dropped.
                            mUsersMap = data?.associateBy { it.idAsString }?.toMutableMap()!!
                            updateActionBar()
                        }
                        else -> Timber.e(error)
                    }
                }
        }

        updateActionBar()
    }

    /**
     * Edit mode in the layout follows whether a message is being edited.
     */
    private fun invalidateMessageContainer() {
        mBinding!!.editMode = mEditMessage != null
    }

    /**
     * Switches the screen to a different stream object. The data provider gets the stream before
     * initChatGroup and the reload, so both work on the new stream. The call buttons, toolbar and
     * stream module follow.
     */
    fun onNewChatGroup(chatGroup: ChatStream?) {
        mGroup = chatGroup
        mDataProvider!!.updateStream(mGroup!!)
        initChatGroup()
        update(false)
        updateCallButtons(mGroup!!.stringId)
        mChatToolbar!!.setSynergyStream(mGroup)
        loadStream(mGroup)
    }

    /**
     * Undoes what onResume set up: it clears the open-chat marker, removes the socket listener,
     * saves the scroll and composer state, and cancels the pending read check and mention search.
     */
    override fun onPause() {
        super.onPause()
        App.setCurrentChatOpened(null)
        SynergySDK.getInstance().socketApi.removeListener(this)
        saveChatState()
        clearCheckReadSubscription()
        if (mMentionsSearchSubscription != null && !mMentionsSearchSubscription!!.isUnsubscribed) {
            mMentionsSearchSubscription!!.unsubscribe()
            mMentionsSearchSubscription = null
        }
        // Resetting here means only a disconnect seen during the next resumed period triggers a
        // reload on reconnect.
        mDidSocketDisconnect = false
    }

    /**
     * Marks this chat as the open one and clears its notifications. It then listens to the socket,
     * restores the saved view state and refreshes the toolbar and call buttons. The status bar is
     * only updated up front when the socket is already disconnected.
     */
    override fun onResume() {
        super.onResume()
        if (!SynergySDK.getInstance().socketApi.isConnected) {
            mChatStatusBarDelegate!!.onConnectionChanged()
        }
        // The open-chat marker is the stream's numeric id as a string, and onPause resets it to
        // null.
        App.setCurrentChatOpened(mGroup!!.idLong.toString())
        App.getApplication(context).clearNotificationForChatGroup(mGroup!!.idLong)
        SynergySDK.getInstance().socketApi.addListener(this)
        restoreChatState()
        updateActionBar()
        updateCallButtons(mGroup!!.id)
    }

    private fun clearCheckReadSubscription() {
        if (mCheckReadMessagesSubscription != null) {
            mCheckReadMessagesSubscription!!.unsubscribe()
            mCheckReadMessagesSubscription = null
        }
    }

    /**
     * Filters the cached users for the mention list. Any previous search is cancelled, and each
     * new query waits 200 ms, so rapid typing only runs the last query. The list is shown when
     * there are matches and hidden when there are none.
     */
    private fun mentionSearch(matchText: String?) {
        if (mMentionsSearchSubscription != null && !mMentionsSearchSubscription!!.isUnsubscribed) mMentionsSearchSubscription!!.unsubscribe()
        mMentionsSearchSubscription = Observable.just(matchText)
            .delay(200, TimeUnit.MILLISECONDS)
            .map { text -> text?.trim() }
            .subscribeOn(Schedulers.computation())
            .flatMap { text ->
                val users = ArrayList(
                    mUsersMap.values
                )
                // With no text every cached user is offered. Otherwise names are matched with a
                // case-sensitive contains on the trimmed text. For example, "an" matches "Dana"
                // but not "Andy".
                if (text == null) {
                    return@flatMap Observable.just(users)
                } else {
                    val filteredUsers: MutableCollection<User> =
                        ArrayList()
                    for (user in users) {
                        if (user.name != null && user.name!!
                                .contains(text)
                        ) filteredUsers.add(user)
                    }
                    Observable.just(
                        ArrayList(
                            filteredUsers
                        )
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { users ->
                    mMentionDelegate!!.setItems(users ?: emptyList())
                    // The delegate gets the items first. Visibility then changes only when it
                    // would actually switch, so repeated results do not re-trigger show or hide.
                    if (CollectionsUtils.isNotEmpty(users)) {
                        if (!mMentionDelegate!!.isVisible()) mMentionDelegate!!.show()
                    } else if (mMentionDelegate!!.isVisible()) mMentionDelegate!!.hide()
                },
                { e: Throwable? -> Timber.e(e) }
            )
    }

    /**
     * Limits the mention list to the space between the toolbar and the composer. For example, a
     * composer at y 1200 and a toolbar measuring 150 give a maximum height of 1050.
     */
    private fun showMention() {
        mMentionDelegate!!.setMaxHeight(
            mBinding!!.messageBox.y.toInt() - mBinding!!.toolbarHolder.root.measuredHeight
        )
    }

    private fun hideMention() {
        if (mMentionDelegate!!.isVisible()) mMentionDelegate!!.hide()
        if (mMentionsSearchSubscription != null && !mMentionsSearchSubscription!!.isUnsubscribed) {
            mMentionsSearchSubscription!!.unsubscribe()
            mMentionsSearchSubscription = null
        }
    }

    /**
     * Loading callbacks forward to the adapter and do nothing until loadStream has installed one.
     * Stopping also informs the status bar.
     */
    override fun onStartDataLoad() {
        if (mAdapter != null) {
            mAdapter!!.startLoad(recyclerView)
        }
    }

    override fun onStopDataLoad() {
        if (mAdapter != null) {
            mAdapter!!.stopLoad()
        }
        mChatStatusBarDelegate!!.onStopDataLoad()
    }

    override fun checkRead() = addCheckReadSubscription()

    /**
     * Restarts a 2-second timer each time it is called. Only the last call within any 2-second
     * window reaches checkNonReadMessages, on the main thread. The subscription is also added to
     * the fragment's subscriptions so that clearSubscriptions cancels it.
     */
    private fun addCheckReadSubscription() {
        clearCheckReadSubscription()
        mCheckReadMessagesSubscription = Observable
            .timer(2, TimeUnit.SECONDS)
            .onBackpressureBuffer()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { checkNonReadMessages() },
                { throwable ->
                    Timber.e(
                        throwable,
                        "Error addCheckReadSubscription"
                    )
                }
            )

        addSubscription(mCheckReadMessagesSubscription!!)
    }

    /**
     * Collects the unread messages among the visible positions and reports them in one batch.
     */
    private fun checkNonReadMessages() {
        val layoutManager = mBinding!!.list.layoutManager
        val firstVisibleItemPosition = RecyclerViewUtils.findFirstVisiblePosition(layoutManager)
        val lastVisibleItemPosition = RecyclerViewUtils.findLastVisiblePostion(layoutManager)
        val nonReadMessages = ArrayList<ChatMessage>()
        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            // A position of -1, which means nothing is visible, and the footer position are
            // skipped, so getMessageAt only sees real message rows.
            if (i >= 0 && !mAdapter!!.isFooterPosition(i)) {
                val message = mAdapter!!.getMessageAt(i)
                if (!message.isRead) nonReadMessages.add(message)
            }
        }

        if (nonReadMessages.isNotEmpty()) {
            sendReadMessages(nonReadMessages)
        }
    }

    /**
     * When shown, the footer lists the names of the other participants.
     */
    private fun showFooter(visible: Boolean) {
        if (visible) {
            mFooterView!!.text = mStringResources!!.getString(
                SR.chat_added_people_footer,
                mGroup!!.getParticipantsNameWithOutMe()
            )
            mFooterView!!.visibility = View.VISIBLE
        } else mFooterView!!.visibility = View.GONE
    }

    /**
     * Reloads the whole list. The flag decides whether last-time data is included. Socket
     * reconnects, connectivity changes and the foreground delegate pass true, while membership and
     * accept changes pass false.
     */
    fun update(withLastTime: Boolean) = mAdapter!!.reloadAll(withLastTime)

    /**
     * Creates the new message and sends it in a coroutine, with the text's colours adjusted for
     * dark mode. The message goes into the adapter at once, without waiting for the send to
     * finish.
     */
    override fun onSendMessage(parent: ChatMessage?, message: Spanned, fileId: String?) {
        val newMessage = getNewMessage(parent)
        newMessage.fileId = fileId

        lifecycleScope.launch {
            mChatDataProvider!!.sendMessage(context, newMessage, testCorrectColorForDarkMode(message)!!)
        }

        mAdapter!!.add(newMessage)
        // Only top-level messages scroll the list to the last item. Replies leave the scroll
        // position alone.
        if (parent == null) {
            val lm = mBinding!!.list.layoutManager as LinearLayoutManager?
            lm!!.scrollToPositionWithOffset(mAdapter!!.itemCount - 1, 0)
        }
        // Any send during this fragment's life makes onDestroy post a ContactActionEvent.
        mMessageSent = true
    }

    /**
     * In dark mode it returns a copy in which every foreground colour span is replaced by the
     * colour ColorUtils maps it to, over the same range. Outside dark mode, or for null input, it
     * returns the input unchanged.
     */
    private fun testCorrectColorForDarkMode(sourceText: Spanned?): Spanned? {
        if (InstanceManager.isDarkModeEnable() && sourceText != null) {
            val strOld: Array<ForegroundColorSpan> =
                sourceText.getSpans(0, sourceText.length, ForegroundColorSpan::class.java)

            val span = SpannableStringBuilder(sourceText)

            // Span bounds come from the source text, because the builder copy starts with the same
            // spans at the same positions. The replacement spans always use
            // SPAN_EXCLUSIVE_EXCLUSIVE, whatever flags the originals had.
            for (s in strOld) {
                val x = sourceText.getSpanStart(s)
                val y = sourceText.getSpanEnd(s)
                val fc = ForegroundColorSpan(
                    ColorUtils.getIntColorByLightDarkMode(
                        s.foregroundColor,
                        true
                    )
                )
                span.removeSpan(s)
                span.setSpan(fc, x, y, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return span
        }
        return sourceText
    }

    /**
     * Opens the large composer with the current text, attachment and attachment id, after hiding
     * the keyboard. Its result goes back into the inline composer, with the colours adjusted
     * again. Nothing happens if no fragment manager is available.
     */
    override fun onOpenBigComposer(
        currentText: Spanned?,
        attachment: File?,
        attachmentId: String?,
        binder: UploadAttachmentBoundService.UploadAttachmentBinder?
    ) {
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            DeviceUtils.hideSoftKeyboard(activity)
            BigComposerFragment.showBigComposer(
                fragmentManager, testCorrectColorForDarkMode(currentText), attachment, attachmentId,
                object : BigComposerFragment.IComposerResult {
                    override fun onSendResult(text: Spanned?, file: File?, fileId: String?) {
                        mComposerDelegate!!.setChatComposerText(
                            testCorrectColorForDarkMode(text), file, fileId
                        )
                    }
                }
            )
        }
    }

    /**
     * Opens the emoji search dialog. A chosen emoji is inserted into the composer, and a null
     * result only hides the keyboard from the composer's edit text.
     */
    override fun onOpenSearchSmilesFragment() {
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            SearchSmilesDialogFragment.showSearchSmiles(
                fragmentManager, object : SearchSmilesDialogFragment.ISearchSmilesResult {
                    override fun onSendResult(emoji: Emoji?) {
                        if (emoji != null) {
                            mComposerDelegate!!.insertEmoji(emoji)
                        } else {
                            DeviceUtils.hideSoftKeyboard(activity, mBinding!!.messageBox.editText)
                        }
                    }
                })
        }
    }

    override fun onClearUnfinishedMessage() = clearUnfinishedMessage()


    private fun editOk() {
        if ("".isEmpty()) {
            deleteMessage(mEditMessage)
            mEditMessage = null
            invalidateMessageContainer()
        } else {
            if (mEditMessage!!.id == 0L) {
                mEditMessage!!.message = ""
                mAdapter!!.updateMessage(mEditMessage!!, true)
                mEditMessage = null
                invalidateMessageContainer()
            } else lifecycleScope.launch {
                showProgress()
                mChatDataProvider!!.updateMessage(mEditMessage!!.id, mEditMessage!!.groupId, "")
                    .apply {
                        when (status) {
                            Status.SUCCESS -> {
                                mEditMessage!!.message = ""
                                mAdapter!!.updateMessage(mEditMessage!!, true)
                                mEditMessage = null
                                invalidateMessageContainer()
                            }
                            else -> {
                                (error as? ApiError)?.let {
                                    mErrorHandler?.builder()?.showApiErrorMessage(it)
                                }
                                Timber.e(error)
                            }
                        }
                    }
                cancelProgress()
            }
        }
    }

    /**
     * When offline, only a dialog is shown, whose cancel button dismisses it. When online, the
     * message is copied, marked deleted and updated in the adapter. A message with id 0, known
     * only locally, is removed from offline storage by guid. Any other message is removed through
     * the data provider, and an ApiError is shown to the user.
     */
    fun deleteMessage(message: ChatMessage?) {
        if (!NetworkUtil.isConnected(context)) {
            val alert = mStringResources?.getString(SR.chat_message_offline_delete_warning_text)
            val cancelText: String = mStringResources!!.getString(SR.cancel_text).toString()
            val dialogBinding = DialogDeleteMessageAlertBinding.inflate(LayoutInflater.from(context))
            val dialog: AlertDialog = DeviceUtils.createAlertDialogBuilder(requireContext())
                .setView(dialogBinding.root).create()
            dialogBinding.cancelBtn.setOnClickListener { dialog.dismiss() }
            dialog.show()
        } else {
            // A copy is marked deleted, so the adapter receives a separate object from the one
            // passed in.
            val newMessage = ChatMessage(message!!)
            if (message.id == 0L) {
                newMessage.isDeleted = true
                lifecycleScope.launch { mChatDataProvider!!.removeOfflineMessage(message.guid!!) }
                mAdapter!!.updateMessage(newMessage, true)
            } else {
                newMessage.isDeleted = true
                mAdapter!!.updateMessage(newMessage, true)
                lifecycleScope.launch {
                    mChatDataProvider!!.removeChatMessage(message).apply {
                        when (status) {
                            Status.ERROR -> {
                                (error as? ApiError)?.let {
                                    mErrorHandler!!.builder().showApiErrorMessage(it)
                                }
                                Timber.e(error)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun onBack() {
        if (router != null && router!!.explorableRouter != null) {
            router!!.explorableRouter.performBackClick()
        }
    }

    override fun onStartCall(withVideo: Boolean) = startCall(withVideo, true)

    /**
     * Opens the contact picker with the current participants preselected and the user's own
     * account excluded. The picked items go to editParticipants. Progress is cancelled both when
     * the screen opens and when loading fails.
     */
    override fun showPeopleFragment() {
        showProgress()
        addSubscription(
            mViewInfoInteractor!!.getChatContactsConfirmedView()
                .observeOn(AndroidSchedulers.mainThread())
                .map { type ->
                    val subscriber = object : ExceptionLogSingleSubscriber<List<IItemIdentificable>>() {
                        override fun onSuccess(value: List<IItemIdentificable>) {
                            editParticipants(value)
                        }
                    }
                    // Participants are matched by their numeric id rendered as a string, wrapped
                    // in identifier stubs.
                    val preselected = Stream.of(ArrayList(mGroup!!.participants))
                        .map { user -> user.idLong }
                        .map { id -> id.toString() }
                        .map { id -> IItemIdentificable.Stub(id) }
                        .collect({ ArrayList<IItemIdentificable>() }) { list, stub -> list.add(stub) }
                    val excluded = listOf(IItemIdentificable.Stub(mSynergySDK!!.account.idLong.toString()))
                    type!!.pickMultiple(Parameters.empty(), preselected, excluded, 2, subscriber)
                }
                .subscribe(
                    { fragment ->
                        cancelProgress()
                        router!!.explorableRouter.showScreen(fragment!!)
                    },
                    { throwable ->
                        cancelProgress()
                        Timber.e(throwable, "Error open peoples screen")
                    })
        )
    }

    /**
     * Opens the stream's settings view in edit state for this stream's id. The view is looked up
     * through the stream's onClickViewId and only shown if a router is present.
     */
    override fun showChatSettings() {
        showProgress()
        val parameters = Parameters.newBuilder()
            .setViewState(ViewState.EDIT)
            .itemId(mGroup!!.idLong.toString())
            .build()
        addSubscription(
            mViewInfoInteractor!!.getViewInfoById(
                mGroup!!.onClickViewId
            )
                .observeOn(AndroidSchedulers.mainThread())
                .map { viewInfo -> viewInfo.provideView(parameters, null, null) }
                .subscribe(
                    { fragment ->
                        cancelProgress()
                        if (router != null) {
                            router!!.explorableRouter.showScreen(fragment!!)
                        }
                    },
                    { throwable -> cancelProgress()
                        Timber.e(throwable, "Error loading main screen") })
        )
    }

    override fun onLeaveGroupClick() {
        lifecycleScope.launch {
            showProgress()
            // On success the user leaves any active call and the screen goes back. ApiError and
            // NetworkError each get their own message, and every error is logged.
            mChatDataProvider!!.leaveGroup(mGroup!!).apply {
                when (status) {
                    Status.ERROR -> {
                        if (error is ApiError) {
                            mErrorHandler!!.builder().showApiErrorMessage(error)
                        } else if (error is NetworkError) {
                            mErrorHandler!!.builder().showNetworkErrorMessage(error)
                        }
                        Timber.e(error)
                    }
                    else -> {
                        (activity as? MainActivity)?.rejectAndEndActiveCall()
                        router?.explorableRouter?.performBackClick()
                    }
                }
            }
            cancelProgress()
        }
    }

    /**
     * Applies a new participant list. A default private group cannot be edited in place, so a new
     * group is created from the selection and the screen switches to it through onNewChatGroup.
     * Any other group is edited under its own id, with a null name sent as an empty string.
     */
    internal fun editParticipants(editedParticipants: List<IItemIdentificable>) {
        if (mGroup!!.isDefaultPrivateGroup) lifecycleScope.launch {
            showProgress()
            mChatDataProvider!!.createChatGroup(
                SynergySDK.toStringList(editedParticipants),
                mGroup!!.stringId
            ).apply {
                cancelProgress()
                when (status) {
                    Status.ERROR -> {
                        Timber.e(error)
                    }
                    else -> {
                        data?.let {
                            onNewChatGroup(it.group)
                            EventBus.getDefault().post(ContactActionEvent())
                        }
                    }
                }
            }
        } else lifecycleScope.launch {
            showProgress()

            mChatDataProvider!!.editChatGroup(
                mGroup!!.idLong,
                mGroup!!.name ?: "",
                editedParticipants
            ).apply {
                cancelProgress()
                when (status) {
                    Status.ERROR -> {
                        (error as? ApiError)?.let {
                            mErrorHandler?.builder()?.showApiErrorMessage(it)
                        }
                        Timber.e(error)
                    }
                    else -> {
                        // The first info entry of the response becomes the current stream. If
                        // there is none, mGroup becomes null and the assertion on the next line
                        // throws.
                        mGroup = data?.info?.firstOrNull()
                        mDataProvider!!.updateStream(mGroup!!)
                        showFooter(false)
                        updateActionBar()
                    }
                }
            }
        }
    }

    /**
     * Releases the stream module's hold on this view, the read check, the open-chat marker, the
     * socket listener and the foreground delegate before the base class destroys the view.
     */
    override fun onDestroyView() {
        if (mBinding!!.list != null) {
            mStreamModule!!.clearAll(this)
        }

        clearCheckReadSubscription()
        App.clearCurrentChatOpened()
        SynergySDK.getInstance().socketApi.removeListener(this)
        mDeviceEventsInteractor!!.unregisterAppDelegate(mUpdateMessagesDelegate)
        mUpdateMessagesDelegate!!.clear()
        mUpdateMessagesDelegate = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * The socket listener is removed here again, so it is detached even on paths where onPause did
     * not run after the last onResume.
     */
    override fun onDestroy() {
        if (mMessageSent) EventBus.getDefault().post(ContactActionEvent())
        SynergySDK.getInstance().socketApi.removeListener(this)
        super.onDestroy()
    }

    /**
     * Reports the messages as read over the network only. On success the stream is saved and
     * pushed to the data provider, the SDK marks the messages, and each one is flagged read, saved
     * and redrawn. The stream module is then told that the check finished.
     */
    private fun sendReadMessages(messages: List<ChatMessage>) {
        if (!messages.isEmpty()) {
            val chatId = mGroup!!.idLong
            lifecycleScope.launch {
                mChatDataProvider!!.readMessages(
                    chatId,
                    messages,
                    DataStrategy.NETWORK_ONLY
                ).apply {
                    when (status) {
                        Status.SUCCESS -> {
                            if (messages.isNotEmpty()) {
                                mChatDataProvider!!.saveStream(mGroup!!)
                                mDataProvider!!.updateStream(mGroup!!)
                            }
                            mSynergySDK?.markReadMessages(messages)
                            for (message in messages)
                                message.isRead = true
                            mChatDataProvider?.saveMessages(chatId, messages)
                            mAdapter?.invalidateMessages(messages)
                            if (mStreamModule != null)
                                mStreamModule?.onCheckedNonReadMessages()
                        }
                        else -> Timber.e(error)
                    }
                }
            }
        }
    }


    /**
     * Tells the data provider about the call in a coroutine and opens the call fragment right
     * away, without waiting. It does nothing while detached.
     */
    private fun startCall(isVideo: Boolean, shouldRing: Boolean) {
        if (activity == null)
            return

        lifecycleScope.launch { mChatDataProvider!!.onCallStarted(mGroup!!.idLong) }
        (activity as MainActivity).startCallFragment(mGroup, isVideo, false, false, shouldRing)
    }

    /**
     * Socket callbacks can arrive off the main thread, so the work is posted to the UI thread. The
     * list reloads only if a disconnect was seen first.
     */
    override fun onConnect() {
        activity?.takeIf { it != null }?.runOnUiThread {
            if (mDidSocketDisconnect) {
                update(true)
                mDidSocketDisconnect = false
            }
            mChatStatusBarDelegate!!.onConnectionChanged()
        }
    }

    override fun onDisconnected() {
        mDidSocketDisconnect = true
    }

    /**
     * Handles socket events. New chat messages for this stream are prepared and added. Deletions
     * are applied through an adapter update. An accepted invite for this stream turns the chat
     * into a normal authorised one and reloads it.
     */
    override fun onReceive(msg: SocketResponse) {
        if (msg.event == SocketMessageType.CHAT_MESSAGE && msg.data is ChatMessage) {
            val message = if (msg.data is ChatMessage) msg.data as ChatMessage? else null
            if (message != null && message.groupId == mGroup!!.idLong) {
                // Incoming messages need their date converted and their HTML parsed with emoji
                // support before the adapter can show them.
                message.convertDateCreation()
                message.parseMessageHtml(mHtmlParser, mEmojiHandler!!)
                message.parentsTrail
                val users = ArrayList(provideUsers())
                // Persistence runs in a coroutine, while mentions are resolved right away against
                // a copy of the cached users.
                lifecycleScope.launch { mChatDataProvider!!.handleChatMessage(message) }
                message.handleMentions(users)

                // The author is replaced with the cached participant when one exists, so the
                // message shows the full user data.
                val author = mUsersMap[message.author!!.idAsString]
                if (author != null) {
                    message.author = author
                }

                mAdapter!!.add(message)

                // The user's own messages stop here, so they never change the unread count or
                // start a read check.
                if (message.author!!.idAsString == mMyUser!!.idAsString) return
                updateUnreadMessagesAmount(message)
                addCheckReadSubscription()
            }
        } else if (msg.event == SocketMessageType.CHAT_DELETE_MESSAGE && msg.data is ChatMessage) {
            // The author is only swapped in for messages of this stream. The update is applied to
            // the adapter in either case.
            val message = msg.data as ChatMessage
            if (message.groupId == mGroup!!.idLong) {
                val author = this.mUsersMap[message.author!!.idAsString]
                if (author != null) {
                    message.author = author
                }
            }
            mAdapter!!.updateMessage(msg.data as ChatMessage, true)
        } else if (msg.event == SocketMessageType.CHAT_ACCEPT_INVITE && msg.data is ChatMessage) {
            // Another party accepted the invite. This mirrors acceptNewContactRequest, minus the
            // network call, the subtitle change and the save.
            val message = msg.data as ChatMessage
            if (message.groupId == mGroup!!.idLong) {
                mGroup!!.setNotAuthStatus(ChatStream.NotAuthStatus.NORMAL)
                mBinding!!.newContactHeaderVisibility = !mGroup!!.isAuthorised()
                mBinding!!.acceptDeclineVisibility = false
                updateActionBar()
                EventBus.getDefault().post(ContactActionEvent())
                update(false)
            }
        }
    }

    /**
     * Refreshes the toolbar and the join-call button together.
     */
    fun updateActionBar() {
        mChatToolbar!!.updateToolbar()
        updateHasCall()
    }

    /**
     * The join button shows only when four things hold: the socket is connected, the stream has a
     * media chat id, the ongoing call, if any, is not in this stream, and the chat is small. It
     * does nothing while detached.
     */
    private fun updateHasCall() {
        if (activity == null)
            return

        val callManager = (activity as MainActivity).appWebRtcManager
        val currentCall = callManager.getOngoingCall()
        var isCurrentStreamInCall = false
        if (callManager.hasOngoingCall() && currentCall != null && currentCall.chatStream != null) {
            isCurrentStreamInCall = mGroup != null && mGroup!!.id == currentCall.chatStream!!.id
        }

        mBinding!!.hasCall = SynergySDK.getInstance().socketApi.isConnected &&
                mGroup != null && mGroup!!.mediaChatId != null &&
                !isCurrentStreamInCall && isSmallChat
    }

    private val callFragment: CallFragment?
        get() {
            return if (activity == null) null else (activity as MainActivity).currentCallFragment
        }

    /**
     * The SDK unread counter is set from the message's unreadCount only when the message is
     * flagged read.
     */
    private fun updateUnreadMessagesAmount(message: ChatMessage) {
        if (message.isRead) {
            updateUnreadMessagesAmount(message.unreadCount)
        }
    }

    private fun updateUnreadMessagesAmount(count: Int) {
        mSynergySDK!!.setUnreadMessagesCount().call(count)
    }

    /**
     * Loads the saved view state for this stream. The stream module, if present, and the composer
     * both restore from the same state object.
     */
    private fun restoreChatState() {
        if (mGroup == null) return
        lifecycleScope.launch {
            mChatDataProvider!!.getStreamViewState(mGroup!!.idLong).apply {
                if (mStreamModule != null)
                    mStreamModule!!.restoreState(this, this@ChatFragment)
                mComposerDelegate!!.restoreState(this)
            }
        }
    }

    /**
     * The stream module produces the state, the composer adds its own part and the data provider
     * saves the result. Nothing is saved without a module.
     */
    private fun saveChatState() {
        if (mStreamModule != null) lifecycleScope.launch {
            mStreamModule!!.saveState().apply {
                mComposerDelegate!!.saveState(this)
                mChatDataProvider!!.saveStreamViewState(this)
            }
        }
    }

    /**
     * Saves the current view state with the unfinished message and its parent cleared, so a later
     * restore starts with an empty composer.
     */
    private fun clearUnfinishedMessage() {
        if (mStreamModule != null) lifecycleScope.launch {
            mStreamModule!!.saveState().apply {
                setUnfinishedMessage(null)
                setUnfinishedMessageParent(null)
                mChatDataProvider!!.saveStreamViewState(this)
            }
        }
    }

    /**
     * True unless the stream has a participant list of 10 or more. For example, 9 participants
     * give true, 10 give false, and a null stream or list gives true.
     */
    private val isSmallChat: Boolean
        get() = !(mGroup != null && mGroup!!.participants != null && mGroup!!.participants!!.size >= 10)

    /**
     * The author is the participant found for the user, or else the SDK account. The current
     * connectivity is passed to the factory.
     */
    private fun getNewMessage(parent: ChatMessage?): ChatMessage {
        val isConnected = NetworkUtil.isConnected(context)
        val user = mMyUser ?: SynergySDK.getInstance().account
        return mChatMessageFactory!!.createMessage(isConnected, mGroup!!.idLong, user, parent)
    }

    /**
     * Call changes for any stream are forwarded, and updateCallButtons ignores ids that do not
     * match this stream.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CallChangeEvent) = updateCallButtons(event.groupId)

    /**
     * Reloads with last-time data only when connectivity is back. The status bar is refreshed on
     * every change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInternetConnectionChanged(connectionChange: ConnectionChange?) {
        if (NetworkUtil.isConnected(context))
            update(true)
        mChatStatusBarDelegate!!.onConnectionChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageUpdated(updateMessageEvent: UpdateChatMessageEvent) {
        updateMessageEvent.message?.let { mAdapter!!.updateMessage(it, true) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateParts(updateParts: UpdatePartsEvent) {
        onNewChatGroup(updateParts.updatedStream)
    }

    /**
     * Fetches this stream again from the network only and applies the first stream returned. Ids
     * of other streams are ignored. An ApiError is shown only while the device is connected, and
     * every error is logged.
     */
    internal fun updateCallButtons(groupId: String?) {
        if (mGroup!!.stringId == groupId) {
            lifecycleScope.launch {
                val response = mChatDataProvider!!
                    .getChatGroup(mGroup!!.idLong.toString(), DataStrategy.NETWORK_ONLY).single()
                with(response) {
                    when (status) {
                        Status.ERROR -> {
                            Timber.e(error)
                            if (NetworkUtil.isConnected(context) && error is ApiError) {
                                mErrorHandler?.builder()?.showApiErrorMessage(error)
                            }
                        }
                        else -> {
                            data?.streams?.takeIf { it.isNotEmpty() }?.
                                    let { updateCallButtons(it.first()) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces mGroup with the given stream when the ids match. It refreshes the toolbar, the
     * profile view id, the data provider and mMyUser, and updates the action bar.
     */
    internal fun updateCallButtons(stream: ChatStream?) {
        if (mGroup!!.stringId == stream!!.id) {
            mGroup = stream
            mChatToolbar!!.setSynergyStream(mGroup)

            mProfileViewId = stream.profileViewId
            mMessageInteractionDelegate!!.setProfileViewId(mProfileViewId)
            mDataProvider!!.updateStream(mGroup!!)

            val user = Stream.of<User>(mGroup!!.participants!!)
                .filter { user -> user.isMyUser }
                .findFirst()

            // The stream module is rebuilt only when it reports that the new feed type needs a
            // fresh setup.
            if (mStreamModule != null && mStreamModule!!.needReInit(mGroup!!.getStreamFeedType()))
                loadStream(mGroup)

            if (user.isPresent) mMyUser = user.get()

            updateActionBar()
        }
    }

    /**
     * Builds a blueprint from the stream and installs a new stream module on the recycler view.
     * The blueprint is in no-reply mode when the stream is not authorised. Any previous module is
     * cleared first, and the stream's cache is dropped when the feed type changes. mAdapter is
     * then read back from the list.
     */
    private fun loadStream(synergyStream: ChatStream?) {
        val stream = synergyStream!!

        val blueprint = StreamBluePrint.newBuilder()
            .streamId(stream.stringId)
            .setIsWidget(false)
            .setNoReply(mGroup!!.isNotAuthorised())
            .type(stream.getStreamFeedType())
            .build()

        if (mStreamModule != null) {
            mStreamModule!!.clearAll(this)
            if (mStreamModule!!.needReInit(stream.getStreamFeedType()))
                lifecycleScope.launch { mChatDataProvider!!.clearCacheForStream(stream.idLong) }
        }
        mStreamModuleFactory = StreamInitializerFactory()
        mStreamModule = mStreamModuleFactory!!.provideStreamInitializer(blueprint)
        mStreamModule!!.installRecyclerView(this, this as DiscussionBoardAdapter.IMessagesEvents, mDataProvider!!, Glide.with(this))

        // installRecyclerView sets the list adapter, so the wrapper can only be read after that
        // call.
        mAdapter = mBinding!!.list.adapter as DiscussionBoardAdapterWrapper?
    }

    /**
     * Besides the base subscriptions, the composer and status-bar delegates are cleared, so both
     * must exist when this runs.
     */
    override fun clearSubscriptions() {
        super.clearSubscriptions()
        mComposerDelegate!!.clear()
        mChatStatusBarDelegate!!.destroy()
    }

    /**
     * Sets the reply target in the composer and then shows the keyboard on its edit text.
     */
    override fun onReplyForMessage(message: ChatMessage) {
        mComposerDelegate!!.onReply(message)
        DeviceUtils.showSoftKeyboard(activity, mComposerDelegate!!.composerEditText)
    }

    override fun onAttachmentClick(synergyFile: ChatAttachment) {
        mMessageInteractionDelegate!!.onAttachmentClick(context, synergyFile)
    }

    /**
     * The popup's delete action goes through deleteMessage, including the offline dialog.
     */
    override fun onMessagePopUp(message: ChatMessage) {
        mMessageInteractionDelegate!!.onMessagePopUp(requireContext(), router!!.explorableRouter, message) {
            deleteMessage(it)
        }
    }

    /**
     * Tells the user that access to the stream was lost. Closing the dialog by any means, the OK
     * button included, triggers onBack.
     */
    internal fun showNoAccessAlertDialog() {
        val context = mBinding!!.root.context
        val strings = App.getApplication(context).stringResources
        DeviceUtils.createAlertDialogBuilder(context)
            .setNeutralButton(strings.getString(SR.ok_btn_text)) { dlg, _ ->
                dlg.dismiss()
            }
            .setOnDismissListener {
                onBack()
            }
            .setMessage(strings.getString(SR.stream_no_access_warning))
            .show()
    }



}
