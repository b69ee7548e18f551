/*
 * Shows bottom-navigation screens and keeps badge counts on their menu items current, from both
 * pushed badge updates and per-badge requests. Clicks enter through showScreen(IClickable) and
 * branch on the reaction type into event authorization, link options, auth-checked replays, event
 * model handling or the parent router. Loading by view id fetches view info first and then follows
 * the view-type path: an auth check, provideView, then showScreen(Fragment), which shows dialogs
 * or adds fragments to the top open dialog or to this stack. Every Rx subscription is registered
 * through addSubscription, and authInteractor exists only after onAttach.
 */
package co.galtefen.alsma.presentation.controllers

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.data_providers.authentication.AuthenticationInteractor
import co.galtefen.alsma.data.model.IAuthenticable
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.form.style.BadgeStyle
import co.galtefen.alsma.data.model.form.style.wow.EventIdStyle
import co.galtefen.alsma.data.model.form.style.wow.TicketOnlyAccessStyle
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.device.UpdateBadgeData
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest
import co.galtefen.alsma.data.response.ChatStreamsResponse
import co.galtefen.alsma.data.response.GetBadgeItemsResponse
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.activity.base.BaseActivity
import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver
import co.galtefen.alsma.presentation.dialog.menu.SideMenuFragment
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.fragment.base.BaseDialogFragment
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.chat.ChatFragment
import co.galtefen.alsma.presentation.fragment.content.ContentFragment
import co.galtefen.alsma.presentation.fragment.content.NestedContentFragment
import co.galtefen.alsma.presentation.fragment.offline.OfflineHolderFragment
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewFragment
import co.galtefen.alsma.presentation.fragment.universal.detail.table.TableFormViewFragment
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.utils.CollectionsUtils
import co.galtefen.alsma.utils.kotlin.KActions

import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch

import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers

import timber.log.Timber

/**
 * Root presenter (isRoot is true) for a bottom menu; the init block subscribes to badge streams as
 * soon as it is constructed, before any menu has arrived.
 */
class BottomMenuPresenter(
    viewType: IViewType<*>,
    parameters: Parameters,
    parentActionsSubscriber: ParentActionsSubscriber?
) : MenuPresenter(viewType, parameters, parentActionsSubscriber) {

    /**
     * Set only in onAttach; the ticket-only access branch of showScreen dereferences it with !!,
     * so such a click before onAttach throws.
     */
    private var authInteractor: AuthenticationInteractor? = null
    /**
     * Badge styles of the current menu items; updateBadges requests one badge count per entry. It
     * becomes null when onMenuReceived gets a null list, and updateBadges then does nothing.
     */
    private var badges: List<BadgeStyle>? = null
    /**
     * Created on the first REACTION_CHECK_EVENT_MODEL click.
     */
    private val eventModelClickReactionHandler: EventModelClickReactionHandler by lazy { EventModelClickReactionHandler() }

    init {
        badges = ArrayList<BadgeStyle>()

        // Pushed badge updates are matched against menu items by badgeStyleValue == badgeName;
        // items with a null or empty value never match, and only the first matching item is
        // updated.
        SynergySDK.getInstance().badgeUpdates()
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it: UpdateBadgeData? -> it != null }
            .onBackpressureBuffer()
            .subscribe(
                { updateBadgeData: UpdateBadgeData ->
                    menuItems.find { !TextUtils.isEmpty(it.badgeStyleValue) && it.badgeStyleValue == updateBadgeData.badgeName }
                        ?.let { menuItem ->
                            // should update notifications count only for certain menu items
                            setItemNotificationCount(menuItem, updateBadgeData.unread)
                        }
                }
            ) { error: Throwable ->
                Timber.e(
                    error
                )
            }.also {
                addSubscription(it)
            }

        // A signal to refresh all badges re-requests every badge style in the current list.
        SynergySDK.getInstance().updateAllBadgesEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateBadges() }) { error: Throwable -> Timber.e(error) }.also {
                addSubscription(it)
            }

    }

    /**
     * Replaces the badge style list with the styles of the items that have one, subscribes chat
     * items to the unread message count, and then requests the badges.
     */
    override fun onMenuReceived(menuItems: List<MenuItem>?) {
        badges = menuItems
            ?.filter { it -> it.badgeStyle.isPresent }
            ?.map { it -> it.badgeStyle.get() }


        // Each item whose view type symbolic name is "chat" gets its own subscription to the
        // shared unread count, so two chat items would show the same number.
        menuItems?.forEach { if (!TextUtils.isEmpty(it.viewInfo?.viewTypeSymbolicName) && it.viewInfo?.viewTypeSymbolicName == "chat") {
            SynergySDK.getInstance().unreadMessagesCount.onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ count: Int -> setItemNotificationCount(it, count) }
                ) { error: Throwable -> Timber.e(error) }.also { addSubscription(it) }
        }
        }

        // Runs after badges is reassigned, so the requests use the new menu's styles.
        updateBadges()
    }

    override fun onAttach(context: Context, screenComponent: ScreenComponent, parentRouter: IExplorableRouter) {
        super.onAttach(context, screenComponent, parentRouter)

        // Taken from the application's component; it is needed later for event access
        // authorization.
        authInteractor = App.getApplication(context).appComponent.authenticationInteractor
    }

    override fun provideFragmentAnimation(
        menuItems: List<MenuItem>,
        currentMenuItem: MenuItem?,
        selected: MenuItem?
    ): BaseActivity.FragmentAnimation {
        // Switching between bottom menu items never animates, whatever items are involved.
        return BaseActivity.FragmentAnimation.NONE
    }

    /**
     * A "shopping_cart" item in this menu is opened directly with empty parameters. Otherwise the
     * request goes to the presenter of the first ContentFragment whose view type is "top_menu",
     * and nothing happens if there is no such fragment.
     */
    override fun showShoppingCart() {
        val item = menuItems.find { it.viewInfo?.viewTypeSymbolicName == "shopping_cart" }
        val viewInfo = item?.viewInfo

        if (viewInfo == null) {
            val shoppingCartFragment =
                fragmentManager.fragments
                    .filterIsInstance<ContentFragment>()
                    .firstOrNull{ it.getViewType()?.viewTypeSymbolicName == "top_menu" }
            shoppingCartFragment?.let {
                it.presenter?.showShoppingCart()
            }
        } else {
            val params = Parameters.empty()
            showScreen(viewInfo, params, null)
        }
    }

    /**
     * Skipped while logged out. Otherwise one request goes out per badge style, and each response
     * is applied separately by updateMenuItemBadge.
     */
    private fun updateBadges() {
        if (!authWatcher.isLoggedIn()) {
            return
        }

        badges?.let {
            for (badgeStyle in it) {
                SynergySDK.getInstance().getBadgeItems(badgeStyle)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ item: GetBadgeItemsResponse -> updateMenuItemBadge(item) }
                    ) { error: Throwable -> Timber.e(error) }.also{ addSubscription(it) }
            }
        }
    }

    /**
     * Finds the first item whose badge style value equals the response's menuBadgeStyleValue; a
     * response with no matching item is ignored.
     */
    private fun updateMenuItemBadge(badgeUpdate: GetBadgeItemsResponse) {
        val menuItem = menuItems.filter { it.badgeStyle.isPresent }
            .find {
                it.badgeStyle.get().value == badgeUpdate.menuBadgeStyleValue
            }

        menuItem?.let {
            setItemNotificationCount(it, badgeUpdate.unread)
        }
    }

    /**
     * The request carries only the group id. The lookup runs in the fragment's lifecycleScope, so
     * it is cancelled with that lifecycle, and Flow.single() throws unless the flow emits exactly
     * one resource.
     */
    override fun showChatGroupScreen(chatGroupId: String) {
        val request = GetSynergyStreamsRequest(
            null,
            chatGroupId,
            null,
            null,
            null
        )
        fragment.lifecycleScope.launch {
            val resource = getChatDataProvider().getChatGroups(
                request, null, DataStrategy.CACHE_WITH_NETWORK_FALLBACK
            ).single()
            if (resource.status == Status.SUCCESS) {
                // A SUCCESS resource is expected to carry data; null data here throws.
                val chats = resource.data!!.streams
                if (CollectionsUtils.isNotEmpty(chats)) {
                    // Only the stream whose id equals the requested group id is opened; if it is
                    // missing, nothing is shown.
                    val currentChat = chats.firstOrNull { it.id == chatGroupId }
                    if (currentChat != null) {
                        showChatGroupScreen(
                            currentChat, resource.data
                        )
                    }
                }
            } else {
                Timber.e(resource.error)
            }
        }
    }

    /**
     * The first ChatFragment in the fragment manager is reused by switching its group. Otherwise a
     * new one gets the group under "chat_group" and, when a response is given, its profile view id
     * under "profile_view_id".
     */
    override fun showChatGroupScreen(chatGroup: ChatStream, chatStreamsResponse: ChatStreamsResponse?) {
        // should open or update current chat
        val chatFragment = fragmentManager.fragments
            .filterIsInstance<ChatFragment>()
            .firstOrNull()

        if (chatFragment == null) {
            val newChatFragment = ChatFragment()
            val specificData = Bundle()
            specificData.putParcelable("chat_group", chatGroup)
            if (chatStreamsResponse != null) {
                specificData.putString("profile_view_id", chatStreamsResponse.on_click_profile_view_id)
            }

            newChatFragment.arguments = specificData
            addScreen(newChatFragment, BaseActivity.FragmentAnimation.FADE)
        } else {
            chatFragment.onNewChatGroup(chatGroup)
        }
    }

    override fun showScreen(clickable: IClickable, parentActionsSubscriber: ParentActionsSubscriber?) {
        val reaction = clickable.clickReaction
        // Every clickable routed here must carry a click reaction, because the !! throws
        // otherwise.
        showScreen(clickable, reaction!!, parentActionsSubscriber)
    }

    /**
     * Checked in this order: an enabled TicketOnlyAccessStyle on the link makes the event access
     * authorization run first; next, a link-options reaction opens the link's view id; any other
     * reaction goes to handleShowScreen. When access is required but no EventIdStyle with an event
     * id exists, nothing opens.
     */
    private fun showScreen(
        clickable: IClickable,
        reaction: IClickable.ClickReaction,
        parentSubscriber: ParentActionsSubscriber?
    ) {
        val link = reaction.linkOptionInfo
        val authorizeStyle = link?.styles?.find { it is TicketOnlyAccessStyle } as? TicketOnlyAccessStyle

        if (authorizeStyle != null && authorizeStyle.isEnabled) {
            val eventIdStyle = reaction.linkOptionInfo?.styles?.find { it is EventIdStyle } as? EventIdStyle
            val eventId = eventIdStyle?.eventId

            // Progress shows when the authorization is subscribed and hides when it unsubscribes.
            // The error handler policy decides how network and API failures are treated before
            // they reach the error log.
            eventId?.let { eid ->
                val authorizeEvent = authInteractor!!.authorizeEventAccess(eid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(getErrorHandler().builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 2).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE).createPolicySingle())
                    .doOnSubscribe { showProgress() }
                    .doOnUnsubscribe { cancelProgress() }

                // On success this goes straight to handleShowScreen, so the access check is not
                // repeated for this click.
                addSubscription(authorizeEvent.subscribe({ handleShowScreen(clickable, reaction, parentSubscriber) }) { error -> Timber.e(error, "Error authorize event") })
            }
        } else if (reaction.reactionType == IClickable.ClickReaction.REACTION_PROCEED_WITH_LINK_OPTIONS) {
            // These parameters take their context from the clickable, while REACTION_OPEN_VIEW
            // below uses the reaction's context.
            val params: Parameters = Parameters.newBuilder()
                .setPassthroughFilters(reaction.clickViewFilters)
                .setViewState(reaction.viewState)
                .setCrossEnrichmentFilterValues(reaction.crossEnrichmentValues)
                .itemId(clickable.itemId)
                .setContext(clickable.context).build()
            // The updating values map is assigned to the built parameters, not passed through the
            // builder.
            params.updatingValuesMap = reaction.updatingValuesMap
            val viewId = link?.viewId
            // A link without a view id opens nothing.
            viewId?.let { showScreen(it, params, parentSubscriber) }
        } else {
            handleShowScreen(clickable, reaction, parentSubscriber)
        }
    }

    private fun handleShowScreen(
        clickable: IClickable,
        reaction: IClickable.ClickReaction,
        parentSubscriber: ParentActionsSubscriber?
    ) {
        // REACTION_OPEN_VIEW opens the reaction's data in this presenter, building parameters from
        // the reaction's filters, state and context.
        if (reaction.reactionType == IClickable.ClickReaction.REACTION_OPEN_VIEW) {
            val parametersBuilder = Parameters.newBuilder()
                .setPassthroughFilters(reaction.clickViewFilters)
                .setViewState(reaction.viewState)
                .setContext(reaction.context)
                .setCrossEnrichmentFilterValues(reaction.crossEnrichmentValues)
                .itemId(clickable.itemId)

            // For navigation-style reactions the item id moves out of itemId into the specific
            // data under "navigation_item_id", keeping any specific data the builder already had.
            // The opened screen is told to send back id and name, and it receives the reaction's
            // result subscriber when one exists.
            if (reaction.isFromNavigationStyle) {
                parametersBuilder.setHiddenEntitiesAction(KActions.navigationItemId(reaction.data))
                parametersBuilder.itemId(null)
                parametersBuilder.setShouldSendBackIdAndName(true)
                val specificData = parametersBuilder.currentSpecificData()
                val specificDataValue = specificData ?: Bundle()
                specificDataValue.putString("navigation_item_id", clickable.itemId)
                parametersBuilder.specificData(specificDataValue)

                reaction.resultSubscriber?.let {
                    parametersBuilder.setResultSubscriber(it)
                }
            }

            val data = reaction.data
            val extraParameters = parametersBuilder.build()
            // A callback exists only when there are extra actions. On success it runs each of them
            // in order, whatever Boolean it receives; without extra actions null is passed.
            val actionCallback =
                if (reaction.extraActions.isNotEmpty()) object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(value: Boolean?) {
                        for (executor in reaction.extraActions) {
                            executor.call()
                        }
                    }

                    override fun onError(error: Throwable) {
                        Timber.e(error)
                    }
                } else null
            showScreen(data, extraParameters, actionCallback, parentSubscriber)
        } else if (reaction.reactionType == IClickable.ClickReaction.WITH_AUTH_CHECK) {
            // WITH_AUTH_CHECK checks authentication, then replays the click with the chained next
            // reaction.
            Single.just(clickable as IAuthenticable)
                .compose(authWatcher.withAuthCheckingSingle())
                .subscribe(
                {
                    // The chained reaction must be set. It re-enters the private showScreen, so it
                    // goes through the ticket and link-option checks again.
                    showScreen(clickable, reaction.nextReaction!!, parentSubscriber)
                }
            ) { e: Throwable -> Timber.e(e) }
        } else if (reaction.reactionType == IClickable.ClickReaction.REACTION_CHECK_EVENT_MODEL) {
            // REACTION_CHECK_EVENT_MODEL runs the event model handler inside the fragment's
            // lifecycle scope, so it stops with the fragment; progress covers the whole handling.
            fragment.lifecycleScope.launch {
                showProgress()

                eventModelClickReactionHandler.handleReaction(
                    clickable = clickable,
                    basePresenter = this@BottomMenuPresenter,
                    aOwnerEM = reaction.ownerOnClickEventModel,
                    onNoModels = {
                        parentRouter.showScreen(clickable, parentSubscriber)
                    }
                )

                cancelProgress()
            }
        } else if (reaction.reactionType != IClickable.ClickReaction.REACTION_PROCEED_WITH_LINK_OPTIONS) {
            // Reaction types not handled above go to the parent router. Link-options reactions are
            // excluded here.
            parentRouter.showScreen(clickable, parentSubscriber)
        }
    }

    /**
     * Closes an open side menu first, so the new screen is not left behind it.
     */
    override fun showScreen(
        viewId: String, parameters: Parameters,
        parentActionsSubscriber: ParentActionsSubscriber?
    ) {
        val sideMenuFragment =
            fragmentManager.findFragmentByTag(SideMenuFragment.TAG)

        if (sideMenuFragment is SideMenuFragment) {
            sideMenuFragment.dismiss()
        }

        showScreen(viewId, parameters, null, parentActionsSubscriber)
    }

    override fun showScreen(
        viewId: String, parameters: Parameters,
        changesSubscriber: SingleSubscriber<Boolean>?,
        parentActionsSubscriber: ParentActionsSubscriber?
    ) {
        // Progress covers the view info lookup and is cancelled on both success and error; errors
        // are only logged.
        showProgress()

        dataAdapter.viewInfoInteractor.getViewInfoById(viewId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    cancelProgress()
                    // Continues with the loaded view info, passing the same parameters and
                    // callbacks on unchanged.
                    showScreen(it, parameters, changesSubscriber, parentActionsSubscriber)
                }
            ) { throwable: Throwable ->
                    cancelProgress()
                    Timber.e(
                        throwable,
                        "Error open screen"
                    )
                }.also { addSubscription(it) }
    }

    /**
     * Extra items come before the side menu items. For example, extras [A] and side items [B, C]
     * give [A, B, C]. With no side items, the list is the extras or an empty list. getContext()!!
     * requires an attached presenter.
     */
    override fun showMainMenu(anchor: View, extraItems: List<MenuItem>?) {
        var menuItems: MutableList<MenuItem>? = null

        if (sideMenuItems.isEmpty()) {
            menuItems = extraItems?.toMutableList() ?: ArrayList()
        } else {
            if (extraItems.isNullOrEmpty()) {
                menuItems = sideMenuItems.toMutableList()
            } else {
                menuItems = ArrayList(extraItems!!.size + sideMenuItems.size)
                menuItems.addAll(extraItems)
                menuItems.addAll(sideMenuItems)
            }
        }

        SideMenuFragment.openSideMenu(getContext()!!, fragmentManager, menuItems!!)
    }

    override fun showScreen(
        viewType: IViewType<*>,
        parameters: Parameters,
        parentActionsSubscriber: ParentActionsSubscriber?
    ) {
        showScreen(viewType, parameters, null, parentActionsSubscriber)
    }

    override fun showScreen(
        viewType: IViewType<*>, parameters: Parameters,
        changesCallback: SingleSubscriber<Boolean>?,
        parentActionsSubscriber: ParentActionsSubscriber?
    ) {
        // Auth is checked before the fragment is built; provideView then runs on the main thread
        // because of observeOn.
        val subscription = Single.just(viewType)
                .compose(authWatcher.withAuthCheckingSingle())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    viewType.provideView(
                        parameters,
                        changesCallback,
                        parentActionsSubscriber
                    )
                }
                .subscribe({ view: Fragment ->
                    if (view is OfflineHolderFragment) {
                        // An offline placeholder's reload repeats this same call with the same
                        // arguments, building a fresh fragment once it succeeds.
                        view.onReloadAction = {
                            showScreen(
                                viewType,
                                parameters,
                                changesCallback,
                                parentActionsSubscriber
                            )
                        }
                    }

                    showScreen(view)
                }
            ) { error: Throwable -> Timber.e(error) }

        addSubscription(subscription)
    }

    override fun showScreen(view: Fragment) {
        //should show dialog if present
        if (view is DialogFragment) {
            // Dialogs are shown over everything with the tag "Dialog" instead of joining a stack.
            view.show(fragmentManager, "Dialog")
        } else { //show fragment in current flow
            val stack: FragmentStackObserver? = getExplorableRouter()?.viewStack
            val dialogFragment: BaseDialogFragment<*>? = stack?.lastDialogFragmentFromStack

            // A live top dialog from the router's stack gets the fragment first. If there is no
            // dialog, the dialog is dismissed, or its addScreen returns false, the fragment goes
            // onto this presenter's own stack.
            if (dialogFragment == null || dialogFragment.isDismissed) {
                addScreen(view, BaseActivity.FragmentAnimation.FADE)
            } else if (!dialogFragment.addScreen(view, BaseActivity.FragmentAnimation.FADE)) {
                addScreen(view, BaseActivity.FragmentAnimation.FADE)
            }
        }
    }

    /**
     * Position among fragments that are BaseFragments and not being removed, counting only those
     * up to the target. For example, with [X (not a BaseFragment), A, B] and target B: removing is
     * 1 at i=0, so the result is 2-1 = 1. A target that is itself removing counts against itself.
     * If the target is absent, the last counted position is returned, and an empty list gives -1.
     */
    @Throws(IllegalArgumentException::class)
    override fun getStackPosition(fragment: Fragment): Int {
        var removing = 0
        val fragments = fragmentManager.fragments

        for (i in fragments.indices) {
            val current = fragments[i]

            if ((current !is BaseFragment<*>) || current.isAnyRemoving) {
                removing++
            }

            if (current === fragment) {
                return i - removing
            }

        }

        return (fragments.size - removing) - 1

    }

    /**
     * "details" and "vote" clicks on clickables open directly with no parent subscriber. Any other
     * action passes an auth check before the superclass handles it.
     */
    override fun handleAction(item: Any?, activity: AlsmaActivity?) {
        if ((activity?.typeName == "details" || activity?.typeName == "vote") &&
            (item is IClickable)) {
            showScreen(item, null)
        } else {
            val subscription = Single.just(activity)
                .compose(authWatcher.withAuthCheckingSingle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _: AlsmaActivity? -> super@BottomMenuPresenter.handleAction(item, activity) }) { error: Throwable ->
                    Timber.e(error)
                }

            addSubscription(subscription)
        }
    }

    /**
     * Each recognised fragment type must have a view type, because the !! throws otherwise; any
     * other topmost fragment gives null.
     */
    override fun getCurrentViewType(): IViewType<*>? {
        val topFragment = getTopmostFragment(fragment)
        return when (topFragment) {
            is ContentFragment -> topFragment.getViewType()!!
            is FormViewFragment -> topFragment.formViewType!!
            is TableFormViewFragment<*> -> topFragment.viewType!!
            else -> null
        }
    }

    /**
     * Follows the last child fragment down the tree. For example, root → ContentFragment C →
     * FormViewFragment F with no toolbar returns C, because F is treated as part of C's screen.
     */
    fun getTopmostFragment(fragment: Fragment): Fragment {
        val fragments = fragment.childFragmentManager.fragments
        val currentFragment = fragments.lastOrNull() ?: return fragment

        // descending stops at nested content and at detail fragments without a toolbar
        return when {
            currentFragment is NestedContentFragment -> fragment
            currentFragment is FormViewFragment && currentFragment.isNoToolbar -> fragment
            currentFragment is TableFormViewFragment<*> && currentFragment.isNoToolbar -> fragment
            else -> getTopmostFragment(currentFragment)
        }
    }

    /**
     * Replaces the stack through setScreen, using the presenter's own changesCallback and
     * parentActionsSubscriber. It has no observeOn, so provideView and setScreen run on whatever
     * thread the auth-check transformer emits on. The offline reload here goes through showScreen,
     * which adds a screen instead of replacing the stack.
     */
    override fun replaceViewStack(viewType: IViewType<*>, parameters: Parameters) {
        val subscription = Single.just(viewType)
                .compose(authWatcher.withAuthCheckingSingle())
                .map {
                    viewType.provideView(
                        parameters, changesCallback,
                        parentActionsSubscriber
                    )
                }
                .subscribe({ view: Fragment? ->
                    if (view is OfflineHolderFragment) {
                        view.onReloadAction = {
                            showScreen(
                                viewType,
                                parameters,
                                changesCallback,
                                parentActionsSubscriber
                            )
                        }
                    }

                    setScreen(view, BaseActivity.FragmentAnimation.FADE)
                }) { error: Throwable -> Timber.e(error) }

        addSubscription(subscription)
    }

    override fun backToStartingScreen(): Boolean {
        // Reselects the starting item with no extras and no forced reload; without a starting
        // item, the result is false.
        return mStartingMenuItem?.let { onMenuItemSelected(it, null, false) } ?: false
    }

    override fun onMenuItemSelected(
        menuItem: MenuItem,
        extraParameters: Bundle?,
        forceReload: Boolean
    ): Boolean {
        // Stops early when checkPassCurrentMenuItem refuses the item.
        val passed = checkPassCurrentMenuItem(menuItem, forceReload)
        if (!passed) {
            return false
        }

        val eventModelClassifications = menuItem.getClassificationHierarchy()
            ?.filterIsInstance<EventModelClassification>()
        // True when any event model classification in the item's hierarchy has an ON_CLICK
        // prerequisite; a null hierarchy gives false.
        val hasOnClickPrerequisite = eventModelClassifications
            ?.firstOrNull {
                it.getPrerequisiteByType(EventModelType.Type.ON_CLICK) != null
            } != null
        if (!hasOnClickPrerequisite) {
            return super.onMenuItemSelected(menuItem, extraParameters, forceReload)
        }

        // With an ON_CLICK prerequisite, the event model runs with empty callbacks, the superclass
        // selection is skipped, and true is returned.
        executeEventModel(
            EventModelType.Type.ON_CLICK,
            eventModelClassifications!!,
            {

            },
            {

            }
        )
        return true
    }

    /**
     * Edit mode has no screen in this presenter.
     */
    override fun showEditModeScreen(anchor: View) {}

    override fun isRoot(): Boolean {
        return true
    }
}
