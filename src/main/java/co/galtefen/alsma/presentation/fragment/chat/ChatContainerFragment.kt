/*
 * Hosts the chat section: a tab strip (recent, contacts and, unless hidden, people) swaps one
 * child fragment inside R.id.fragment, and an overflow menu either opens a people picker through
 * the parent router or stacks a block list in R.id.overflow_fragment. Most router calls are passed
 * straight to the parent router, which comes from router.getExplorableRouter(). Contact actions
 * come from the long-click sheet, the ActionDialogListener callbacks and handleAction. They run
 * through mChatDataProvider inside lifecycleScope coroutines, with progress shown around the
 * calls. Dependencies set in onSetupWithComponent are read by these handlers. Between onStart and
 * onStop an EventBus ContactActionEvent rebuilds the selected tab.
 */
package co.galtefen.alsma.presentation.fragment.chat

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.IMediaContainer
import co.galtefen.alsma.data.model.LinkOptionInfo
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest
import co.galtefen.alsma.data.resources.IStringResources
import co.galtefen.alsma.data.response.ChatStreamsResponse
import co.galtefen.alsma.data.utils.LastSelectionsStorage
import co.galtefen.alsma.interactor.ViewInfoInteractor
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver
import co.galtefen.alsma.presentation.dialog.ToolbarOverflowMenu
import co.galtefen.alsma.presentation.dialog.action_sheet.ActionSheet
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.fragment.AuthWatcher
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.fragment.chat.event.ContactActionEvent
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.dialog.ContactActionsDialogFragment
import co.galtefen.alsma.presentation.fragment.offline.OfflineHolderFragment
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler
import co.galtefen.alsma.presentation.fragment.toolbar.model.ChatMenuToolbarModel
import co.galtefen.alsma.presentation.fragment.toolbar.view.ChatTitleToolbarView
import co.galtefen.alsma.presentation.model.ExploreContainerDataImpl
import co.galtefen.alsma.presentation.model.IExplorableContainerData
import co.galtefen.alsma.presentation.model.MenuStyle
import co.galtefen.alsma.presentation.model.view.type.ChatViewType
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.router.IExplorableContainer
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.presentation.router.INestedChild
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.SimpleTabSelectListener
import co.galtefen.databinding.FragmentContainerChatBinding
import co.galtefen.databinding.StreamsTabBinding

import com.google.android.material.tabs.TabLayout

import java.util.ArrayList

import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.michaelbel.bottomsheet.BottomSheet

import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0

import timber.log.Timber

/**
 * Controller for Chat container with streams/people/contacts tabs
 */
class ChatContainerFragment : BaseFragment<IExplorableContainer>(), IExplorableRouter, IExplorableContainer, ContactActionsDialogFragment.ActionDialogListener {

    /**
     * Tab indices follow the order in which onViewCreated adds the tabs (recent, contacts,
     * people), and selectTab maps positions through them.
     */
    companion object {

        private const val STREAMS_TAB = 0
        private const val CONTACTS_TAB = 1
        private const val PEOPLE_TAB = 2
        private const val MORE_TAB = 3

        /**
         * Symbolic view names that showScreen(String) resolves when the matching cached view type
         * (mPeopleViewType or mContactsViewType) is still null.
         */
        const val PEOPLE_TAB_SN = "people_for_associates"
        const val CHAT_CONTACTS_TAB_SN = "chat_contacts"

        /**
         * Compared with ApiError.errorMessage in createChatGroup to decide whether to offer the
         * unblock-and-chat dialog.
         */
        const val USER_BLOCKED_ERROR = "user_is_blocked"

        /**
         * The specificData bundle becomes the fragment arguments. onViewCreated reads its
         * START_CHAT_PARTICIPANTS or START_CHAT_GROUP key. With no specificData the fragment only
         * opens its remembered tab.
         */
        @JvmStatic
        fun newInstance(parameters: Parameters): ChatContainerFragment {
            val fragment = ChatContainerFragment()

            if (parameters.specificData != null) {
                fragment.arguments = parameters.specificData
            }

            return fragment
        }
    }

    private lateinit var mBinding: FragmentContainerChatBinding
    private lateinit var mStringResources: IStringResources

    private var mToolbarModel: ChatMenuToolbarModel? = null
    private var mTitleToolbarView: ChatTitleToolbarView? = null
    private var mToolbarHandler: ToolbarHandler? = null

    private var mErrorHandler: ErrorHandler? = null
    private lateinit var mViewInfoInteractor: ViewInfoInteractor
    lateinit var mTabLayout: TabLayout
    /**
     * When set, selectTab builds the people screen directly from this type instead of looking it
     * up by name. getExplorableContainerData returns null while it is null. Cleared in
     * onDestroyView.
     */
    var mPeopleViewType: IViewType<*>? = null
    var mContactsViewType: IViewType<*>? = null
    /**
     * Target of the ActionDialogListener callbacks. Start chat, view profile and
     * remove-from-contacts do nothing while it is null.
     */
    private var mActionListItem: StructuredListItem? = null
    lateinit var mSynergySDK: SynergySDK
    lateinit var mChatDataProvider: IChatDataProvider

    /**
     * Copies the shared dependencies out of the screen component. String resources come from the
     * application object instead.
     */
    override fun onSetupWithComponent(screenComponent: ScreenComponent) {
        mErrorHandler = screenComponent.errorHandler
        mSynergySDK = screenComponent.alsmSdk
        mViewInfoInteractor = screenComponent.viewInfoInteractor
        mStringResources = App.getApplication(context).stringResources
        mChatDataProvider = screenComponent.provideChatDataProvider()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so onMessageEvent is only delivered while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflated without attaching to the container. The binding is kept because onViewCreated
        // later sets the more-button listener and the toolbar config on it.
        mBinding = FragmentContainerChatBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sr = App.getApplication(context).stringResources

        mTabLayout = view.findViewById(R.id.menu)

        // The first two tabs are always added, so the people tab, when present, lands at
        // PEOPLE_TAB (2).
        val streams = createTab(sr.getString(SR.recent_text).toString(), R.drawable.ic_streams_tab)
        val contacts = createTab(sr.getString(SR.chat_contacts_tab_text).toString(), R.drawable.ic_streams_contacts)

        mTabLayout.addTab(mTabLayout.newTab().setCustomView(streams.getRoot()))
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(contacts.getRoot()))

        val preferences = InstanceManager.getCurrentInstancePreferencesWithoutDb()
        // The people tab is added when there are no instance preferences or when they do not ask
        // to hide it. tabCount is therefore either 2 or 3.
        if (preferences == null || !preferences.isHidePeopleStreamsButton) {
            val people = createTab(sr.getString(SR.people_text).toString(), R.drawable.ic_streams_people)
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(people.getRoot()))
        }

        mBinding.more.setOnClickListener { showToolbarOverflowMenu(it) }

        mTabLayout.tabMode = TabLayout.MODE_FIXED
        // Routes user taps to selectTab. selectTab calls select() on a tab that is already
        // selected, which TabLayout reports as a reselection, so this listener is not triggered
        // again by that call.
        mTabLayout.addOnTabSelectedListener(object : SimpleTabSelectListener() {

            override fun onTabSelected(tab: TabLayout.Tab) {
                selectTab(tab.position)
            }
        })

        // A restored index can point at the people tab when that tab is now hidden. Such an index
        // is not restored, and the recent list is shown instead.
        val lastSelections = LastSelectionsStorage.fromJson("CHAT_SELECTION_KEY_NAME", Int::class.java)
        if (lastSelections != null && lastSelections < mTabLayout.tabCount) {
            selectTab(lastSelections)
        } else {
            // Also reached when nothing usable was stored (a null result).
            showRecentScreen()
        }

        val bundle = arguments
        // The participants key is checked first, so when both keys are present only the new chat
        // group is created.
        if (bundle != null) {
            if (bundle.containsKey("START_CHAT_PARTICIPANTS")) {
                val participants = bundle.getStringArray("START_CHAT_PARTICIPANTS")
                participants?.let {
                    val group = arrayOfNulls<String>(it.size + 1)
                    for (i in it.indices) {
                        group[i] = it[i]
                    }
                    group[group.size - 1] = SynergySDK.getInstance().account.idAsString
                    // The participants array is spread into the vararg parameter by name. The
                    // first participant is the one later offered for unblocking if the server
                    // reports a blocked user.
                    createChatGroup(participants = it)
                }
            } else if (bundle.containsKey("START_CHAT_GROUP")) {
                val group = bundle.getString("START_CHAT_GROUP")
                // A missing or empty group id is ignored. Otherwise the group is fetched from the
                // network before it is shown.
                if (!TextUtils.isEmpty(group)) {
                    openChatGroup(group!!)
                }
            }
        }

        val toolbarStyle = toolbarStyle
        // The toolbar look follows the parent router's style, obtained through getToolbarStyle.
        val config = ToolbarConfigurationHelper.generateCustomStyleConfig(toolbarStyle)
        mBinding.toolbarConfig = config
    }

    /**
     * Only forwarded when a parent router is available.
     */
    override fun showShoppingCart() {
        if (parentExplorableRouter != null) {
            parentExplorableRouter.showShoppingCart()
        }
    }

    /**
     * Builds the custom view for one tab from a label and a drawable resource. It needs an
     * attached context because of context!!.
     */
    private fun createTab(text: String, imageResource: Int): StreamsTabBinding {
        val streamsTabBinding = StreamsTabBinding.inflate(LayoutInflater.from(context))
        streamsTabBinding.setText(text)
        streamsTabBinding.setIcon(context!!.resources.getDrawable(imageResource, null))
        return streamsTabBinding
    }

    /**
     * Marks the tab as selected, drops the current child, then puts in the new one, so the
     * container never holds two tab screens. A position with no case here leaves the container
     * empty, but the position is still stored.
     */
    fun selectTab(position: Int) {
        mTabLayout.getTabAt(position)!!.select()
        removeCurrentFragment()

        when (position) {
            STREAMS_TAB -> showRecentScreen()
            CONTACTS_TAB -> {
                // A cached view type is shown synchronously. Otherwise the type is looked up by
                // symbolic name, and the child appears only when that lookup finishes.
                if (mContactsViewType == null) {
                    showScreen(CHAT_CONTACTS_TAB_SN)
                } else {
                    showScreen(mContactsViewType!!)
                }
            }
            PEOPLE_TAB -> {
                if (mPeopleViewType == null) {
                    showScreen(PEOPLE_TAB_SN)
                } else {
                    showScreen(mPeopleViewType!!)
                }
            }
        }

        // Written under the same key that onViewCreated reads, so the next view creation reopens
        // this tab if it still exists.
        LastSelectionsStorage.toJson("CHAT_SELECTION_KEY_NAME", position, Int::class.java)
    }

    /**
     * Shows two entries with ids 0 and 1. Id 0 opens the people picker through the parent router.
     * Id 1 stacks BlockContactsFragment over the tabs in the overlay container, and
     * performBackClick later pops it.
     */
    private fun showToolbarOverflowMenu(view: View) {

        val menuItems = ArrayList<ToolbarOverflowMenu.MenuItem>()
        menuItems.add(ToolbarOverflowMenu.MenuItem(0, R.drawable.ic_add_16_0, SR.add_chat_text))
        menuItems.add(ToolbarOverflowMenu.MenuItem(1, R.drawable.chat_block_list_button, SR.block_list_text))

        ToolbarOverflowMenu(context) { overflowMenu, menuItem ->
            when (menuItem.menuId) {
                0 -> {
                    showPeopleFragment()
                    overflowMenu.dismiss()
                }
                1 -> {
                    val blockContactsFragment = BlockContactsFragment.newInstance()
                    putFragmentGlobal(blockContactsFragment)
                    overflowMenu.dismiss()
                }
                else -> {
                }
            }
        }.show(view, menuItems)
    }


    /**
     * @return Toolbar style
     */
    override fun getToolbarStyle(): ToolbarLayoutManager.ToolbarStyle {
        // Taken from the parent router, so this container shares the parent's toolbar style.
        return parentExplorableRouter.toolbarStyle
    }

    /**
     * @return Explorable container data with this view's screen bounds. Returns null if no data
     */
    override fun getExplorableContainerData(): IExplorableContainerData? {
        // The fields are copied into locals so the null checks smart-cast. The result is null
        // until both the view and the people view type exist.
        val view = view
        val peopleViewType = mPeopleViewType
        if (view == null || peopleViewType == null) {
            return null
        }

        val screenLocation = IntArray(2)
        view.getLocationOnScreen(screenLocation)

        // The bounds are the view's on-screen rectangle. For example, a view at (0, 120) with size
        // 1080x1500 gives Rect(0, 120, 1080, 1620).
        val bounds = Rect(screenLocation[0], screenLocation[1], screenLocation[0] + view.width, screenLocation[1] + view.height)
        return ExploreContainerDataImpl(bounds, peopleViewType)
    }


    /**
     * Loads the confirmed chat contacts view type and, on the main thread, turns it into a pick
     * screen through pickMultiple. It passes a one-item list with the current account's id and the
     * count 1. The resulting fragment is shown by the parent router, not in this container. On
     * error, progress is cancelled and the error is only logged.
     */
    private fun showPeopleFragment() {
        showProgress()
        val viewTypeSingle = mViewInfoInteractor.chatContactsConfirmedView

        val observable = viewTypeSingle
            .observeOn(AndroidSchedulers.mainThread())
            .map { viewType ->
                val parameters = Parameters.empty()

                // Receives the pick outcome and is handed this fragment.
                val subscriber = ChatContainerFragmentPeopleSubscriber(this)

                viewType.pickMultiple(
                    parameters,
                    null,
                    listOf(IItemIdentificable.Stub(mSynergySDK.account.idLong.toString())),
                    1,
                    subscriber
                )
            }

        // Registered through addSubscription so the subscription is managed with the fragment's
        // other subscriptions.
        addSubscription(observable.subscribe(
            { fragment ->
                cancelProgress()
                parentExplorableRouter.showScreen(fragment)
            }, {
                cancelProgress()
                Timber.e("Error open people pick screen")
            })
        )
    }

    /**
     * Runs in lifecycleScope, so the request is abandoned if the fragment is destroyed. On success
     * with a returned group, the group screen opens through the parent router. A null response
     * data or group does nothing. Errors are logged. Only an ApiError whose message equals
     * USER_BLOCKED_ERROR shows a dialog.
     */
    fun createChatGroup(vararg participants: String) {
        showProgress()
        lifecycleScope.launch {
            showProgress()
            val response = mChatDataProvider.createChatGroup(
                participants.toMutableList()
            )

            cancelProgress()

            if (response.status == Status.ERROR) {
                Timber.e(response.error)

                val error = response.error
                if (error is ApiError) {
                    if (error.errorMessage == USER_BLOCKED_ERROR) {
                        val dialogBuilder = DeviceUtils.createAlertDialogBuilder(requireContext())

                        dialogBuilder.setMessage(mStringResources.getString(SR.user_is_blocked_warning_text))
                            .setPositiveButton(mStringResources.getString(SR.unblock_and_chat_btn_text)) { dialog, which -> unblockAndChat(participants[0]) }
                            .setNegativeButton(mStringResources.getString(SR.cancel_text)) { dialog, which -> dialog.dismiss() }
                            .show()
                    }
                }

            } else {
                val chatResponse = response.data
                val chatGroup = chatResponse?.group
                if (chatGroup != null) {
                    showChatGroupScreen(chatGroup, null)
                }
            }
        }
    }

    /**
     * After a successful unblock, chat creation is retried with just that user. A failed unblock
     * is only logged, so no retry happens.
     */
    private fun unblockAndChat(user: String) {
        lifecycleScope.launch {
            val response = mChatDataProvider.unblockContact(user)
            if (response.status == Status.ERROR) {
                Timber.e(response.error)
            } else {
                createChatGroup(user)
            }
        }
    }

    private fun openChatGroup(uuid: String) {

        // Only the second constructor argument (the group uuid) is filled in, so the request
        // targets that one group.
        val request = GetSynergyStreamsRequest(null, uuid, null, null, null, null)
        lifecycleScope.launch {
            showProgress()

            val flow = mChatDataProvider.getChatGroups(request, null, DataStrategy.NETWORK_ONLY)
            // single() suspends for the only value of the network-only flow and throws if the flow
            // emits none or more than one.
            val response = flow.single()
            cancelProgress()

            if (response.status == Status.ERROR) {
                Timber.e(response.error)
            } else {
                val chatResponse = response.data

                // A successful response with an empty streams list means the user is not a member,
                // so a notice is shown instead of the group.
                val notMemberError = chatResponse != null && chatResponse.streams != null && chatResponse.streams.isEmpty()
                if (notMemberError) {
                    val dialogBuilder = DeviceUtils.createAlertDialogBuilder(requireContext())

                    dialogBuilder.setMessage(mStringResources.getString(SR.chat_not_member_text))
                        .setPositiveButton(mStringResources.getString(SR.ok_btn_text)) { dialog, which -> dialog.dismiss() }
                        .show()
                } else {
                    // Otherwise the first stream is opened, and the whole response is passed along
                    // to the parent router.
                    showChatGroupScreen(chatResponse!!.streams[0], chatResponse)
                }
            }
        }
    }

    /**
     * Children that ask this container for a router get the container itself, so their navigation
     * passes through these overrides.
     */
    override fun getExplorableRouter(): IExplorableRouter {
        return this
    }

    override fun getParentExplorableRouter(): IExplorableRouter {
        return router.getExplorableRouter()
    }

    /**
     * Like the other showScreen overloads, the call is forwarded unchanged to the parent router.
     */
    override fun showScreen(viewType: IViewType<*>, parameters: Parameters, changesCallback: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?) {
        parentExplorableRouter.showScreen(viewType, parameters, changesCallback, parentActionsSubscriber)
    }

    override fun showMainMenu(anchor: View, extraItems: List<MenuItem>?) {
        parentExplorableRouter.showMainMenu(anchor, extraItems)
    }

    override fun showChatGroupScreen(chatGroup: ChatStream, chatStreamsResponse: ChatStreamsResponse?) {
        parentExplorableRouter.showChatGroupScreen(chatGroup, chatStreamsResponse)
    }

    override fun showScreen(view: Fragment) {
        parentExplorableRouter.showScreen(view)
    }

    override fun showScreen(clickable: IClickable, parentActionsSubscriber: ParentActionsSubscriber?) {
        parentExplorableRouter.showScreen(clickable, parentActionsSubscriber)
    }

    /**
     * Handles three activity types: "chat" opens or creates a chat with the item, "long_click"
     * opens the action sheet, and "activity_unblock" asks to unblock. Any other type, or an item
     * of the wrong kind, is ignored.
     */
    override fun handleAction(item: Any?, activity: AlsmaActivity) {

        if (activity.typeName == "chat" && item is IClickable) {
            val uuid: String
            // The uuid comes from activity.params.id when that is non-empty. Otherwise it comes
            // from the item, which then also has to implement IItemIdentificable for the cast to
            // succeed.
            if (activity.params == null || TextUtils.isEmpty(activity.params.id)) {
                uuid = (item as IItemIdentificable).getItemId()
            } else {
                uuid = activity.params.id
            }

            // Deferred so it can run either at once or after the add-to-contacts confirmation. The
            // chat is created from params.id when present, otherwise from item.getId().
            val action = Action0 {
                val bundle = Bundle()
                ChatViewType.writeParticipantsToBundle(bundle, uuid)
                if (activity.params != null && !TextUtils.isEmpty(activity.params.id)) {
                    createChatGroup(activity.params.id)
                } else {
                    createChatGroup(item.getId())
                }
            }

            lifecycleScope.launch {
                showProgress()
                val response = mChatDataProvider.isContact(uuid)
                cancelProgress()
                if (response.status == Status.ERROR) {
                    Timber.e(response.error)
                } else {
                    val isContact = response.data

                    // Only an explicit true counts as a contact. A null result leads to the
                    // confirmation sheet like false does.
                    if (isContact == true) {
                        action.call()
                    } else {
                        ActionSheet.showConfirmation(
                            context!!,
                            SR.dialog_add_to_contact_confirmation,
                            SR.dialog_add_to_contact_confirmation_button_yes,
                            SR.dialog_add_to_contact_confirmation_button_no,
                            { action.call() },
                            null
                        )
                    }
                }
            }

        } else if (activity.typeName == "long_click" && item is StructuredListItem) {
            showLongClickBottomSheet(item)
        } else if (activity.typeName == "activity_unblock" && item is StructuredListItem) {
            unblockContact(item)
        }
    }

    override fun handleLinkOption(linkOption: LinkOptionInfo, parameters: Parameters?) {
        parentExplorableRouter.handleLinkOption(linkOption, parameters)
    }


    /**
     * The label and icon arrays must stay in the same order as the which indices 0 to 3 handled
     * below: start chat, view profile, remove from contacts, block. The sheet is dismissed after
     * any choice.
     */
    private fun showLongClickBottomSheet(data: StructuredListItem) {
        val items = arrayOf<CharSequence>(
            mStringResources.getString(SR.start_chat_text),
            mStringResources.getString(SR.veiw_profile_text),
            mStringResources.getString(SR.remove_from_contacts_text),
            mStringResources.getString(SR.block_contact_text)
        )
        val icons = intArrayOf(
            R.drawable.ic_streams_pop_up_start_chat,
            R.drawable.ic_streams_pop_up_view_profile,
            R.drawable.ic_streams_pop_up_unfriend,
            R.drawable.ic_streams_pop_up_block
        )

        BottomSheet.Builder(context!!)
            .setContentType(1)
            .setFullWidth(true)
            .setWindowDimming(125)
            .setItems(items, icons) { bottomSheetDialog, which ->
                when (which) {
                    0 -> createChatGroupFromChatActivity(data)
                    1 -> showScreen(data, null)
                    2 -> removeFromContacts(data)
                    3 -> blockContact(data)
                }
                bottomSheetDialog.dismiss()
            }.create().show()
    }

    override fun onDestroyView() {
        // Clearing the cached view types makes a recreated view resolve them again by symbolic
        // name.
        mPeopleViewType = null
        mContactsViewType = null

        super.onDestroyView()
    }


    /**
     * Delivered on the main thread. Re-selecting the current position removes the current child
     * and builds it again, so the tab's list reflects the contact change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ContactActionEvent) {
        selectTab(mTabLayout.selectedTabPosition)
    }

    /**
     * Always reports that no view was updated.
     */
    override fun checkAndUpdateViewIfNecessary(viewId: String, itemId: String) = false

    override fun showScreen(viewId: String, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) {
        parentExplorableRouter.showScreen(viewId, parameters, parentActionsSubscriber)
    }

    override fun showScreen(viewId: String, parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?) {
        parentExplorableRouter.showScreen(viewId, parameters, changesSubscriber, parentActionsSubscriber)
    }

    override fun showScreen(viewType: IViewType<*>, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) {
        parentExplorableRouter.showScreen(viewType, parameters, parentActionsSubscriber)
    }

    override fun showScreen(container: IMediaContainer) {
        parentExplorableRouter.showScreen(container)
    }

    override fun showScreen(containers: List<IMediaContainer>, current: IMediaContainer?) {
        parentExplorableRouter.showScreen(containers, current)
    }

    override fun performBackClick() {
        // An occupied overlay container, such as the block list added by putFragmentGlobal, is
        // closed first. Only an empty overlay lets the back press reach the parent router.
        if (childFragmentManager.findFragmentById(R.id.overflow_fragment) != null) {
            childFragmentManager.popBackStack()
        } else {
            parentExplorableRouter.performBackClick()
        }
    }

    override fun showAppModeManageScreen() {
        parentExplorableRouter.showAppModeManageScreen()
    }

    /**
     * Toolbar update requests from children are ignored here.
     */
    override fun requestToolbarUpdate(toolbarHandler: ToolbarHandler?) {}

    private fun showRecentScreen() {
        // Creates a new ChatGroupsFragment on every call, so switching back to the recent tab
        // reloads it.
        putFragment(ChatGroupsFragment())
    }

    /**
     * provideView runs synchronously, so the progress is shown and cancelled within this call.
     */
    private fun showScreen(viewType: IViewType<*>) {
        showProgress()

        val parameters = Parameters.newBuilder().build()
        val fragment = viewType.provideView(parameters, null, null)

        putFragment(fragment)

        cancelProgress()
    }

    internal fun showScreen(viewSymbolicName: String) {
        showProgress()

        // The type lookup is asynchronous and is observed on the main thread. ShowScreenTypeFilter
        // runs on success with the name and this fragment, and ShowScreenViewProvider maps the
        // type to a fragment.
        val typeSingle = mSynergySDK.getViewTypeBySymbolicName(viewSymbolicName).observeOn(AndroidSchedulers.mainThread())

        val responseSingle = typeSingle.doOnSuccess(ShowScreenTypeFilter(viewSymbolicName, this)).map(ShowScreenViewProvider)

        //an offline holder fragment gets a reload action so the view can be requested again
        addSubscription(
            responseSingle.subscribe(
                { fragment ->
                    if (fragment is OfflineHolderFragment) {
                        fragment.onReloadAction = ShowScreenRetry(this, viewSymbolicName)
                    }
                    cancelProgress()
                    putFragment(fragment)
                },
                { error -> cancelProgress() }
            )
        )
    }

    /**
     * @return Menu style
     */
    override fun getMenuStyle(): MenuStyle {
        return parentExplorableRouter.menuStyle
    }

    /**
     * replace keeps exactly one child in R.id.fragment. commitAllowingStateLoss lets asynchronous
     * results commit even after state has been saved, at the cost that such a change may be lost
     * on restore.
     */
    private fun putFragment(fragment: Fragment) {
        val ft = childFragmentManager.beginTransaction()
        ft.replace(R.id.fragment, fragment)
        ft.commitAllowingStateLoss()
    }

    private fun removeCurrentFragment() {
        // Does nothing when the container is already empty.
        val fragment = childFragmentManager.findFragmentById(R.id.fragment)
        if (fragment != null) {
            val ft = childFragmentManager.beginTransaction()
            ft.remove(fragment)
            ft.commitAllowingStateLoss()
        }
    }

    private fun putFragmentGlobal(fragment: Fragment) {
        // add, unlike replace, keeps the tab content underneath. The back-stack entry lets
        // performBackClick remove the overlay by popping.
        val ft = childFragmentManager.beginTransaction()
        ft.add(R.id.overflow_fragment, fragment)
            .addToBackStack(null)
        ft.commitAllowingStateLoss()
    }

    override fun showEditModeScreen(anchor: View) {
        parentExplorableRouter.showEditModeScreen(anchor)
    }

    override fun showChatGroupScreen(chatGroupId: String) {
        parentExplorableRouter.showChatGroupScreen(chatGroupId)
    }

    override fun getAuthWatcher(): AuthWatcher {
        return parentExplorableRouter.authWatcher
    }

    override fun onStartChatClick() {
        if (mActionListItem != null) {
            createChatGroupFromChatActivity(mActionListItem!!)
        }
    }

    override fun onViewProfileClick() {
        if (mActionListItem != null) {
            showScreen(mActionListItem!!, null)
        }
    }

    /**
     * Asks for confirmation using the item's title. Only on confirmation is the item passed to
     * removeContactOnServer, in lifecycleScope.
     */
    private fun removeFromContacts(data: StructuredListItem) {
        val builder = DeviceUtils.createAlertDialogBuilder(requireActivity())
        builder.setMessage(mStringResources.getString(SR.delete_chat_warning_text, data.title))
            .setPositiveButton(mStringResources.getString(SR.remove_text)) { dialog, id ->
                dialog.dismiss()
                lifecycleScope.launch {
                    this@ChatContainerFragment.removeContactOnServer(data)
                }
            }
            .setNegativeButton(mStringResources.getString(SR.cancel_text)) { dialog, id ->
                dialog.dismiss()
            }

        builder.create().show()
    }

    override fun onRemoveFromContactsClick() {
        if (mActionListItem != null) {
            removeFromContacts(mActionListItem!!)
        }
    }

    /**
     * A null item returns before any dialog is shown.
     */
    private fun unblockContact(data: StructuredListItem?) {
        if (data == null) {
            return
        }
        val builder = DeviceUtils.createAlertDialogBuilder(requireActivity())
        builder.setMessage(mStringResources.getString(SR.unblock_contact_warning_text))
            .setPositiveButton(mStringResources.getString(SR.unblock_contact_text)) { dialog, id ->
                dialog.dismiss()
                lifecycleScope.launch {
                    this@ChatContainerFragment.unblockContactOnServer(data)
                }
            }
            .setNegativeButton(mStringResources.getString(SR.cancel_text)) { dialog, id ->
                dialog.dismiss()
            }

        builder.create().show()
    }

    /**
     * Progress is shown on confirmation, before the coroutine is launched, so it stays up while
     * blockContactOnServer runs.
     */
    private fun blockContact(structuredListItem: StructuredListItem?) {
        val builder = DeviceUtils.createAlertDialogBuilder(requireActivity())
        builder.setMessage(mStringResources.getString(SR.block_contact_warning_text))
            .setPositiveButton(mStringResources.getString(SR.block_contact_text)) { dialog, id ->
                dialog.dismiss()
                showProgress()
                lifecycleScope.launch {
                    this@ChatContainerFragment.blockContactOnServer(structuredListItem!!)
                }
            }
            .setNegativeButton(mStringResources.getString(SR.cancel_text)) { dialog, id ->
                dialog.dismiss()
            }

        builder.create().show()
    }

    override fun onBlockContactClick() {
        blockContact(mActionListItem)
    }

    /**
     * Prefers the id from the item's first "chat" activity that has params, and falls back to the
     * item's own id. For example, activities [long_click, chat(params.id "u1")] create a chat with
     * "u1".
     */
    private fun createChatGroupFromChatActivity(data: StructuredListItem) {
        val uuid: String

        val chatActivity = data.getActivities()?.firstOrNull { "chat" == it.typeName }

        if (chatActivity?.params != null) {
            uuid = chatActivity.params.id
            createChatGroup(uuid)
        } else {
            createChatGroup(data.id)
        }
    }

    /**
     * This container is never the root, and it reports no nested children.
     */
    override fun isRoot() = false

    override fun connectChildren(nestedBinder: INestedChild) {}

    override fun getNestedChildren() = null

    /**
     * Every fragment gets Int.MAX_VALUE. The declared exception is never thrown by this body.
     */
    @Throws(IllegalArgumentException::class)
    override fun getStackPosition(fragment: Fragment) = Int.MAX_VALUE

    override fun onSetupWindowBehavior(): WindowBehavior? {
        return null
    }

    /**
     * The view stack belongs to the parent router, and replaceViewStack is forwarded to it as
     * well.
     */
    override fun getViewStack(): FragmentStackObserver? {
        return parentExplorableRouter.viewStack
    }

    override fun replaceViewStack(viewType: IViewType<*>, parameters: Parameters) {
        parentExplorableRouter.replaceViewStack(viewType, parameters)
    }

    override fun backToStartingScreen(): Boolean {
        return false
    }
}
