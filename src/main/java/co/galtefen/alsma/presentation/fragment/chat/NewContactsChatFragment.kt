/*
 * Lists incoming new-contact chat requests with its own toolbar and progress bar, and lets the
 * user act on one request through a long-press dialog. The base chat-group fragment drives the
 * list, while this class supplies the adapter, data provider, search bar and its configuration. A
 * long click stores the pressed stream in actionGroup, and the dialog's callbacks read it later to
 * open, accept, delete or block that request. Each network action shows progress, runs in the
 * lifecycle scope, hides progress, and on success posts a ContactActionEvent on the default
 * EventBus; failures are only logged.
 */
package co.galtefen.alsma.presentation.fragment.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.models.User
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.resources.IStringResources
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.adapter.streams.IStreamsDataProvider
import co.galtefen.alsma.presentation.adapter.streams.SynergyNotAuthStreamsAdapter
import co.galtefen.alsma.presentation.adapter.streams.SynergyStreamsAdapter
import co.galtefen.alsma.presentation.adapter.streams.data.NewContactsStreamsDataProvider
import co.galtefen.alsma.presentation.fragment.chat.event.ContactActionEvent
import co.galtefen.alsma.presentation.fragment.dialog.NewContactActionsDialogFragment
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration
import co.galtefen.alsma.presentation.fragment.toolbar.IToolbarHolder
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel
import co.galtefen.alsma.presentation.fragment.toolbar.view.ChatTitleToolbarView
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.view.Item.ItemActionType
import co.galtefen.databinding.ChatGroupsNewRequestsLayoutBinding
import co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding

import com.bumptech.glide.Glide

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class NewContactsChatFragment : BaseChatGroupFragment(), NewContactActionsDialogFragment.ActionDialogListener {

    /**
     * Assigned in onCreateView; because it is lateinit, members that read it, such as
     * provideSearchBar or onSetActionBar, throw if called before then.
     */
    private lateinit var binding: ChatGroupsNewRequestsLayoutBinding

    /**
     * Looked up by id in the inflated layout; when it is null, showProgress and cancelProgress
     * fall back to the base class.
     */
    private var progress: View? = null

    private var titleToolbarView: ChatTitleToolbarView? = null
    private var toolbarHandler: ToolbarHandler? = null

    /**
     * Being non-null is the flag onSetActionBar uses to skip rebuilding the title view and model.
     */
    private var toolbarModel: CustomToolbarModel? = null

    private var stringResources: IStringResources? = null
    /**
     * Stream last long-pressed; each dialog callback acts on it and returns early while it is
     * null. Each new long click replaces it.
     */
    private var actionGroup: ChatStream? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ChatGroupsNewRequestsLayoutBinding.inflate(inflater, container, false)
        progress = binding.root.findViewById(R.id.progressBar)
        setCurrentScreenName(javaClass)
        return binding.root
    }

    override fun onSetupWithComponent(screenComponent: ScreenComponent) {
        super.onSetupWithComponent(screenComponent)
        // Must be set before onSetActionBar builds the title, which dereferences stringResources
        // with !!.
        stringResources = App.getApplication(context).stringResources
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // toolbarStyle is asserted non-null below, so a router without a toolbar style throws
        // here.
        val customToolbarStyle = router.explorableRouter.toolbarStyle
        val toolbarConfiguration =
            ToolbarConfigurationHelper.generateCustomStyleConfig(customToolbarStyle!!)
        binding.toolbarConfig = toolbarConfiguration
        // Runs after the binding and its toolbar config are set, because it installs the toolbar
        // into binding.toolbarHolder.
        onSetActionBar()
    }

    override fun provideAdapter(): SynergyStreamsAdapter {
        // Glide is bound to this fragment, so its image requests follow the fragment's lifecycle.
        return SynergyNotAuthStreamsAdapter(dataProvider, this, Glide.with(this))
    }

    override fun showProgress() {
        if (progress == null) {
            super.showProgress()
        } else {
            progress?.visibility = View.VISIBLE
        }
    }

    override fun cancelProgress() {
        if (progress == null) {
            super.cancelProgress()
        } else {
            progress?.visibility = View.GONE
        }
    }

    override fun provideSearchBar(): LayoutSearchViewLayoutManagerBinding {
        return binding.groupsLayout.searchBar
    }

    override fun provideSearchViewConfiguration(): SearchViewConfiguration {
        // Only the search field stays: the add, filter, QR scan and predefined filter buttons are
        // all turned off, and setAlwaysHidden(false) lets the bar be shown.
        return SearchViewConfiguration(context).apply {
            setHasAddButton(false)
            setAlwaysHidden(false)
            setHasFiltersButton(false)
            setHasQrScan(false)
            setHasPredefinedFilters(false)
        }
    }

    /**
     * Builds the toolbar only once per fragment instance. The handler and model survive view
     * recreation, and the holder of each new view is installed again. It always returns true.
     */
    private fun onSetActionBar(): Boolean {
        if (toolbarHandler == null) {
            toolbarHandler = ToolbarHandlerImpl()
        }
        if (toolbarModel == null) {
            titleToolbarView = ChatTitleToolbarView().also {
                it.setTitle(stringResources!!.getString(SR.new_chat_requests_text))
                it.setEventListener {
                    router.explorableRouter.performBackClick()
                }
            }
            toolbarModel = CustomToolbarModel().also {
                it.leftToolbarView = titleToolbarView
                toolbarHandler!!.setToolbarModel(it)
            }
        }
        // Runs on every call because each recreated view has a new holder; the cast throws if the
        // holder root does not implement IToolbarHolder.
        toolbarHandler!!.installToolbarHolder(binding.toolbarHolder.root as IToolbarHolder)
        toolbarHandler!!.updateToolbar(null)
        return true
    }

    override fun provideStreamDataProvider(): IStreamsDataProvider {
        return NewContactsStreamsDataProvider(
            chatDataProvider,
            errorHandler,
            this
        )
    }

    override fun update() {
        // Refreshing only asks the adapter to load more items; it does not clear the current list.
        streamsAdapter.loadMore()
    }

    override fun onAction(position: Int, itemActionType: ItemActionType, tag: Any) {
        super.onAction(position, itemActionType, tag)
        when (itemActionType) {
            ItemActionType.ON_ITEM_LONG_CLICK -> {
                // The dialog callbacks arrive later without a position, so the pressed item is
                // kept here for them.
                actionGroup = streamsAdapter.getItem(position)
                val dialog = NewContactActionsDialogFragment.newInstance(actionGroup!!.groupName)
                dialog.show(childFragmentManager, null)
            }
            else -> {}
        }
    }

    override fun onOpenChatClick() {
        actionGroup?.let {
            showChatGroupScreen(it)
        }
    }

    override fun onAcceptChatRequestClick() {
        if (actionGroup == null) {
            return
        }
        showProgress()
        lifecycleScope.launch {
            // The invite is accepted for the first participant other than the current user; index
            // 0 and the cast to User require at least one such participant that is a User.
            val response = chatDataProvider.acceptInvite(
                actionGroup!!,
                (actionGroup!!.getParticipantsWithOutMe()[0] as User).mId.toString()
            )
            // Progress is hidden whether the call succeeded or failed, before the status is
            // checked.
            cancelProgress()
            if (response.status === Status.SUCCESS) {
                // Subscribers on the default EventBus learn that a request was handled and the
                // list changed.
                EventBus.getDefault().post(ContactActionEvent())
            } else {
                Timber.e(response.error)
            }
        }
    }

    override fun onDeleteChatRequestClick() {
        if (actionGroup == null) {
            return
        }
        showProgress()
        lifecycleScope.launch {
            // Deleting needs only the stream id, unlike accept and block, which also pass the
            // other participant.
            val response = chatDataProvider.deleteInvite(actionGroup!!.idLong)
            cancelProgress()
            if (response.status === Status.SUCCESS) {
                EventBus.getDefault().post(ContactActionEvent())
            } else {
                Timber.e(response.error)
            }
        }
    }

    override fun onBlockInvitationClick() {
        if (actionGroup == null) {
            return
        }
        showProgress()
        lifecycleScope.launch {
            // Block passes the participant's id as is, whereas accept passes mId converted to a
            // string.
            val response = chatDataProvider.blockInvite(
                actionGroup!!.idLong,
                (actionGroup!!.getParticipantsWithOutMe()[0] as User).id
            )
            cancelProgress()
            if (response.status === Status.SUCCESS) {
                EventBus.getDefault().post(ContactActionEvent())
            } else {
                Timber.e(response.error)
            }
        }
    }

    override fun onViewProfileClick() {}

    override fun isProgressShowing(): Boolean {
        // Reads this fragment's own progress bar with no base-class fallback, so progress must be
        // non-null here or the !! throws.
        return progress!!.visibility == View.VISIBLE
    }
}
