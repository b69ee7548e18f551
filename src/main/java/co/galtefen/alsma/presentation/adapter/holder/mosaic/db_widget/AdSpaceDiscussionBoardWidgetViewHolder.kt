/*
 * Shows one chat stream inside a list cell, with a composer for writing into it. bind reads the
 * stream id and look from the item's stream styles, clears the old stream, builds a blueprint and
 * composer, and fetches the stream on the main-thread scope. showStream hands the feed to the
 * module chosen for that blueprint and restores the saved scroll and draft. The module, data
 * provider and composer call back through the interfaces implemented here. clear() cancels the
 * fetch, saves the old state and drops the module, composer and pending Rx calls.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.form.style.stream.IStreamStyle
import co.galtefen.alsma.data.model.form.style.stream.StreamIdStyle
import co.galtefen.alsma.data.models.chat.ChatAttachment
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.chat.factory.ChatMessageFactory
import co.galtefen.alsma.data.models.User
import co.galtefen.alsma.data.provider.discussion_board.DiscussionBoardAdapterDataProvider
import co.galtefen.alsma.data.provider.discussion_board.UsersProvider
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapter
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapterWrapper
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.IStreamModule
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.IStreamView
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.StreamBluePrint
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.StreamInitializerFactory
import co.galtefen.alsma.presentation.fragment.chat.delegates.ComposerDelegate
import co.galtefen.alsma.presentation.fragment.chat.delegates.MessageInteractionDelegate
import co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.SearchSmilesDialogFragment
import co.galtefen.alsma.data.service.UploadAttachmentBoundService
import co.galtefen.alsma.utils.Clearable
import co.galtefen.alsma.utils.NetworkUtil
import co.galtefen.databinding.ChatBottomLiftViewBinding
import co.galtefen.databinding.ChatTopLiftViewBinding
import co.galtefen.databinding.ItemAdSpaceDiscussionBoardWidgetBinding
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber
import java.io.File

/**
 * A discussion board inside a mosaic cell: the stream that the item's stream styles name, shown by
 * the stream module of its feed type, with a composer to write into it.
 */
class AdSpaceDiscussionBoardWidgetViewHolder private constructor(
    private val binding: ItemAdSpaceDiscussionBoardWidgetBinding,
    screenCommunication: ScreenCommunication?
) : BaseViewHolder<SingleItemAdIdea>(binding.root, screenCommunication), IStreamView,
    DiscussionBoardAdapter.IMessagesEvents, DiscussionBoardAdapterDataProvider.IDiscussionBoardDataProviderCallbacks,
    UsersProvider, ComposerDelegate.IComposerListener, Clearable {

    /** The stream shown; null until an item with a stream id style is bound. */
    var feedId: String? = null
        private set

    /**
     * Read at construction, so newInstance must get a non-null screenCommunication.
     */
    val mChatDataProvider: IChatDataProvider = screenCommunication!!.getChatDataProvider()
    var mComposerDelegate: ComposerDelegate? = null
    var mAdapter: DiscussionBoardAdapterWrapper? = null
    /**
     * provideUsers returns this map's values; this class never empties it, not even in clear(), so
     * users from an earlier stream remain.
     */
    val mUsersMap: HashMap<String, User> = HashMap()

    private val mStringResources = App.getApplication(binding.root.context).stringResources
    private val mMessageInteractionDelegate = MessageInteractionDelegate(SynergySDK.getInstance(), mStringResources, mChatDataProvider)
    private val mChatMessageFactory = ChatMessageFactory()
    private val mSubscriptions = CompositeSubscription()
    /**
     * Main-thread scope for the fetch, the state saves and the local delete; clear() cancels only
     * the fetch job, so the scope keeps working after a rebind.
     */
    private val mScope = MainScope()

    private var mClickListener: IClickableClickListener? = null
    private var mActivityClickListener: IActivityClickListener? = null
    private var mStream: ChatStream? = null
    private var mStreamModule: IStreamModule? = null
    private var mBluePrint: StreamBluePrint? = null
    private var mFetchJob: Job? = null

    // The widget has no lift buttons on screen; the modules that use them get a detached one.
    private val mTopLiftView: ChatTopLiftViewBinding by lazy {
        // Inflated without a parent, and only when a module first asks for it.
        ChatTopLiftViewBinding.inflate(LayoutInflater.from(binding.root.context))
    }

    override val recyclerView: RecyclerView
        get() = binding.feed

    override val topLiftView: ChatTopLiftViewBinding
        get() = mTopLiftView

    override val bottomLiftView: ChatBottomLiftViewBinding?
        get() = null

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {
        mActivityClickListener = activityClickListener
    }

    override fun setClickListener(clickListener: IClickableClickListener?) {
        mClickListener = clickListener
    }

    override fun bind(item: SingleItemAdIdea) {
        val styles = ArrayList<IStreamStyle>()
        item.styles.filter(IsStreamStyle).map(StreamStyleCast).forEach { AddStreamStyle(styles, it) }

        // Only the first StreamIdStyle counts; null when the item has none.
        val streamId = styles.filterIsInstance<StreamIdStyle>().firstOrNull()?.value
        // The same stream keeps its running module, scroll and draft. The module check matters
        // after an outside clear(), which leaves feedId set: binding that id again rebuilds
        // everything.
        if (streamId == feedId && mStreamModule != null) return
        clear()
        feedId = streamId

        val builder = StreamBluePrint.newBuilder().setIsWidget(true).streamId(streamId)
        // Each style writes its own setting into the builder, in the item's order.
        styles.forEach { it.applyToBuilder(builder) }
        val bluePrint = builder.build()
        mBluePrint = bluePrint
        bluePrint.bgColor?.let { binding.bgColor = it }
        // The listener is read at click time, so one set after bind still receives the click.
        binding.openDiscussionListener = android.view.View.OnClickListener { mClickListener?.onItemClick(item) }

        // Made even without a stream id; sends then stop at once because mStream stays null.
        mComposerDelegate = ComposerDelegate(binding.composer, SynergySDK.getInstance(), screenCommunication!!.getErrorHandler(),
            mStringResources, this, screenCommunication.getAttachmentPicker())

        // Without a stream id nothing is fetched and the progress bar stays hidden.
        if (streamId == null) return
        binding.widgetPBVisibility = true
        mFetchJob = mScope.launch {
            val response = ChatGroupFetcher(mChatDataProvider, this@AdSpaceDiscussionBoardWidgetViewHolder).fetch()
            binding.widgetPBVisibility = false
            // Only the first stream is shown; a missing body, a response the predicate rejects or
            // an empty stream list all end in the log below.
            val stream = response.data?.takeIf(ResponseNotNullPredicate)?.streams?.firstOrNull()
            if (stream == null) {
                Timber.e(response.error, "No stream %s", streamId)
                return@launch
            }
            showStream(stream, bluePrint)
        }
    }

    private fun showStream(stream: ChatStream, bluePrint: StreamBluePrint) {
        mStream = stream
        binding.groupName.text = stream.name
        binding.groupImage.setParticipants(stream.participants)
        stream.participants?.forEach(UserMapUpdater(this))

        val dataProvider = DiscussionBoardAdapterDataProvider(stream, this, mChatDataProvider, this)
        val module = StreamInitializerFactory().provideStreamInitializer(bluePrint)
        // Set before installation, so checkRead and saveChatState already reach this module while
        // it installs.
        mStreamModule = module
        module.installRecyclerView(this, this, dataProvider, Glide.with(binding.root.context))
        // The feed's adapter must be a DiscussionBoardAdapterWrapper or null; null leaves mAdapter
        // unset, so sent messages are not added to the list.
        mAdapter = binding.feed.adapter as DiscussionBoardAdapterWrapper?

        mScope.launch {
            // State saved for this stream's numeric id; the module gets it even when null, the
            // composer only when present.
            val state = mChatDataProvider.getStreamViewState(stream.idLong)
            module.restoreState(state, this@AdSpaceDiscussionBoardWidgetViewHolder)
            if (state != null) mComposerDelegate?.restoreState(state)
            // LastTimeOnlineUpdater is skipped when no data comes back.
            val lastTimeOnline = fetchLastTimeOnline(this@AdSpaceDiscussionBoardWidgetViewHolder).data
            if (lastTimeOnline != null) {
                LastTimeOnlineUpdater(this@AdSpaceDiscussionBoardWidgetViewHolder, lastTimeOnline, stream.actualDt?.time).update()
            }
        }
    }

    /**
     * Keeps the stream's scroll position and unfinished message for the next time it is shown.
     */
    fun saveChatState() {
        val module = mStreamModule ?: return
        // UNDISPATCHED runs the body at once, up to its first suspension, so when clear() calls
        // this the state is read before the module and composer are dropped; the local val keeps
        // the module after mStreamModule is nulled.
        mScope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The module produces the state, the composer adds its draft, and the data provider
            // stores the whole.
            module.saveState().apply {
                mComposerDelegate?.saveState(this)
                mChatDataProvider.saveStreamViewState(this)
            }
        }
    }

    override fun onSendMessage(parentMessage: ChatMessage?, message: Spanned, attachmentFileId: String?) {
        val stream = mStream ?: return
        val context = binding.root.context
        // The message records whether the device is online when it is made, and the parent when it
        // is a reply.
        val newMessage = mChatMessageFactory.createMessage(NetworkUtil.isConnected(context), stream.idLong,
            SynergySDK.getInstance().account, parentMessage)
        newMessage.fileId = attachmentFileId
        // Sent on the io thread and answered on the main thread; held in mSubscriptions so clear()
        // drops a send still in flight.
        mSubscriptions.add(Single.just(mChatDataProvider)
            .flatMap(SendMessageFunction(context, newMessage, message))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SendMessageOkLogger, Timber::e))
        // Shown at once, before the server answers; a failed send is only logged.
        mAdapter?.add(newMessage)
        // Only top-level messages scroll to the new last row; a reply leaves the list where it is.
        if (parentMessage == null) {
            mAdapter?.let { binding.feed.scrollToPosition(it.itemCount - 1) }
        }
    }

    override fun onOpenSearchSmilesFragment() {
        // Does nothing when the context is not itself a FragmentActivity, such as a wrapping
        // context.
        val activity = binding.root.context as? FragmentActivity ?: return
        SearchSmilesDialogFragment.showSearchSmiles(activity.supportFragmentManager, EmojiResultListener(this))
    }

    override fun onOpenBigComposer(chatComposerText: Spanned?, chatComposerFile: File?, attachmentFileId: String?,
                                   binder: UploadAttachmentBoundService.UploadAttachmentBinder?) {
        val activity = binding.root.context as? FragmentActivity ?: return
        // The big composer's result comes back to this holder through ComposerResultListener.
        BigComposerFragment.showBigComposer(activity.supportFragmentManager, chatComposerText, chatComposerFile,
            attachmentFileId, ComposerResultListener(this))
    }

    override fun onClearUnfinishedMessage() {
        val module = mStreamModule ?: return
        mScope.launch {
            // Drops the draft and its parent from the saved state, so the next restore opens an
            // empty composer.
            module.saveState().apply {
                setUnfinishedMessage(null)
                setUnfinishedMessageParent(null)
                mChatDataProvider.saveStreamViewState(this)
            }
        }
    }

    override fun onReplyForMessage(message: ChatMessage) {
        mComposerDelegate?.onReply(message)
    }

    override fun onAttachmentClick(attachment: ChatAttachment) {
        mMessageInteractionDelegate.onAttachmentClick(binding.root.context, attachment)
    }

    override fun onMessagePopUp(message: ChatMessage) {
        mMessageInteractionDelegate.onMessagePopUp(binding.root.context, screenCommunication?.getExplorableRouter(), message) {
            deleteMessage(it)
        }
    }

    /**
     * Asks the server to remove the message; once it has, the row shows it deleted and the local
     * copy is dropped.
     */
    private fun deleteMessage(message: ChatMessage) {
        // Runs on the io thread; the row is updated and the local copy dropped only after the
        // server answers, and a failure is only logged, leaving both untouched.
        mSubscriptions.add(Single.just(SynergySDK.getInstance().api)
            .flatMap(DeleteMessageRequest(message))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                OnMessageDeleted(message, this).invoke(response)
                mScope.launch { deleteChatMessage(SynergySDK.getInstance().synergyDatabase, message) }
            }, Timber::e))
    }

    override fun onStartDataLoad() {
        // Shares the progress bar with the stream fetch in bind.
        binding.widgetPBVisibility = true
    }

    override fun onStopDataLoad() {
        binding.widgetPBVisibility = false
    }

    override fun checkRead() {
        // Does nothing until showStream has set a module.
        mStreamModule?.onCheckedNonReadMessages()
    }

    override fun provideUsers(): Collection<User> = mUsersMap.values

    override fun clear() {
        // Cancelled first so a pending fetch cannot go on to showStream on a holder being cleared.
        mFetchJob?.cancel()
        mFetchJob = null
        binding.widgetPBVisibility = false
        // Must run while mStreamModule and mComposerDelegate are still set, or the old stream's
        // scroll and draft are not saved.
        saveChatState()
        mStreamModule?.clearAll(this)
        mStreamModule = null
        mAdapter = null
        mStream = null
        mComposerDelegate?.clear()
        mComposerDelegate = null
        // Unsubscribes pending sends and deletes but keeps the set usable, since the holder can be
        // bound again.
        mSubscriptions.clear()
    }

    companion object {
        fun newInstance(parent: ViewGroup, screenCommunication: ScreenCommunication?): AdSpaceDiscussionBoardWidgetViewHolder {
            // Not attached to the parent; RecyclerView attaches the row itself.
            val binding = ItemAdSpaceDiscussionBoardWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AdSpaceDiscussionBoardWidgetViewHolder(binding, screenCommunication)
        }
    }
}
