/*
 * Loads the menu for this presenter's view type, shows it in an IMenuLayout, picks a first item
 * and swaps the content screen whenever an item is selected. Control runs onViewAttach →
 * loadMenuItems (or the cached mMenuItems on reattach) → installMenu → initCurrentItem →
 * onMenuItemSelected → setScreen or showDialogScreen. The fields mMenuItems, mCurrentMenuItem and
 * mStartingMenuItem hold that state across reattachment, and subclasses hook in through
 * onMenuReceived, getLastSelectedMenuItem and setLastSelectedMenuItem. handleAction routes chat,
 * chat_group, events and explore actions to matching menu items, with super's handling as the
 * fallback.
 */
package co.galtefen.alsma.presentation.controllers

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.transition.Slide
import co.galtefen.R
import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.model.IContextItem
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.IMediaContainer
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.InheritableByChild
import co.galtefen.alsma.data.model.form.style.PersonToContext
import co.galtefen.alsma.data.model.form.style.menu.MenuItemWithImageAlignedToRight
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.activity.base.BaseActivity
import co.galtefen.alsma.presentation.dialog.action_sheet.ActionSheet
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.menu.IMenuLayout
import co.galtefen.alsma.presentation.fragment.offline.OfflineHolderFragment
import co.galtefen.alsma.presentation.model.view.type.ChatViewType
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.wizard.WizardViewFragment
import co.galtefen.alsma.utils.CollectionsUtils
import kotlinx.coroutines.launch
import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber

abstract class MenuPresenter(
    viewType: IViewType<*>,
    parameters: Parameters,
    protected val parentActionsSubscriber: ParentActionsSubscriber?
) : ContainerPresenter(viewType, parameters) {

    private var hiddenItem: MenuItem? = null

    /**
     * Loaded menu, null until the first load succeeds; a non-null value lets onViewAttach rebuild
     * the layout without fetching again.
     */
    private var mMenuItems: List<MenuItem>? = null

    /**
     * Item whose screen is now shown; only non-dialog results in onMenuItemSelected set it, and
     * checkPassCurrentMenuItem compares against it to skip reselection.
     */
    private var mCurrentMenuItem: MenuItem? = null

    /**
     * First item ever shown as a regular screen; once set it is never overwritten here.
     */
    protected var mStartingMenuItem: MenuItem? = null

    /**
     * The cast to IMenuLayout throws ClassCastException if the layout manager is some other type,
     * so every layout used with this presenter must implement it.
     */
    override fun onViewAttach(layoutManager: LayoutManager, savedInstanceState: Bundle?) {
        super.onViewAttach(layoutManager, savedInstanceState)
        (layoutManager as IMenuLayout).setMenuItemClickListener { menuItem: MenuItem ->
            onMenuItemSelected(menuItem, null, false)
        }
        // On reattach the cached list is reinstalled and initCurrentItem only re-marks the current
        // item, so no new screen is loaded.
        if (mMenuItems == null)
            loadMenuItems() else {
            installMenu(mMenuItems!!)
            initCurrentItem()
            onSetupComplete()
        }
    }

    /**
     * Fetches the menu through dataAdapter using the view type id and the menu item id from
     * parameters. On error it only logs and hides progress, leaving mMenuItems null so the next
     * attach tries again.
     */
    protected fun loadMenuItems() {
        showProgress()
        val id = viewType!!.id
        val observable = dataAdapter.getMenuById(viewType, id, parameters?.menuItemId)
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
        // Runs on the main thread before the subscriber, so inherited styles are already on every
        // item when installMenu sees them; nothing is added when the presenter has no
        // InheritableByChild styles.
        val menuItemsObservable = observable.doOnNext { menuItems: List<MenuItem> ->
            val styles = provideStylesForChildren()
            if (CollectionsUtils.isNotEmpty(styles))
                for (menuItem in menuItems) {
                    menuItem.styles.addAll(styles)
                }
        }

        addSubscription(menuItemsObservable.subscribe({ menuItems ->
            cancelProgress()
            mMenuItems = menuItems
            installMenu(mMenuItems!!)
            initCurrentItem()
            onSetupComplete()
        }, { throwable: Throwable ->
            cancelProgress()
            Timber.e(throwable, "Error loading menu")
        }))
    }

    /**
     * Takes the presenter's own view type styles and keeps only those marked InheritableByChild.
     */
    private fun provideStylesForChildren(): List<IStyle> {
        return viewType!!.styles.filter { it is InheritableByChild }
    }

    /**
     * The predicate passed to the layout is true for hidden, side-menu and toolbar items;
     * onMenuReceived runs afterwards even when the layout manager is null.
     */
    private fun installMenu(menuItems: List<MenuItem>) {
        (layoutManager as IMenuLayout?)?.setMenuItems(menuItems) { menuItem ->
                menuItem.isHidden || menuItem.isSideMenu || isMenuItemForToolbar(menuItem)
        }

        onMenuReceived(menuItems)
    }

    /**
     * If there is no current menu item - selects the requested, default, last selected or first one,
     * otherwise marks the current one in the layout
     */
    private fun initCurrentItem() {
        // Selection order: the item requested under KEY_SHOW_MENU_ITEM (matched by symbolicName),
        // then the default item on first login, then the last selected id, then index 0.
        if (mCurrentMenuItem == null) {
            if (CollectionsUtils.isNotEmpty(mMenuItems)) {
                var selectedMenuItem: MenuItem? = null
                val specificData: Bundle? = parameters!!.specificData
                if (specificData != null && specificData.containsKey(KEY_SHOW_MENU_ITEM)) {
                    val menuItemName = specificData.getString(KEY_SHOW_MENU_ITEM)
                    selectedMenuItem =
                        mMenuItems?.firstOrNull{
                            !TextUtils.isEmpty(it.symbolicName) && it.symbolicName == menuItemName
                        }
                }
                // on first login the default menu item replaces the requested one
                if (authWatcher.isLoggedIn && authWatcher.isFirstLogin) {
                    // This replaces any requested item; if no item is marked default the result is
                    // null, the requested item is lost too, and the first-login flag stays
                    // unconsumed.
                    selectedMenuItem = mMenuItems?.firstOrNull { it.isDefaultMenuItem }
                    if (selectedMenuItem != null) {
                        authWatcher.setConsumedFirstLogin()
                    }
                }
                val sideMenuItem = selectedMenuItem
                // A side-menu item is opened as its own screen, and selection then falls through,
                // so the main area still gets a last-selected or first item.
                if (sideMenuItem != null && sideMenuItem.isSideMenu) {
                    openSideMenuItem(selectedMenuItem!!, null)
                    selectedMenuItem = null
                }
                if (selectedMenuItem == null) {
                    // The base hook returns null, so without a subclass override this ends at
                    // index 0; e.g. items [A id 5, B id 7]: an override returning 7 picks B, and
                    // one returning 9 matches nothing and picks A.
                    val itemId = getLastSelectedMenuItem()
                    if (itemId != null) {
                        selectedMenuItem =
                            mMenuItems?.firstOrNull { it.id == itemId }
                    }
                    if (selectedMenuItem == null) {
                        selectedMenuItem = mMenuItems!![0]
                    }
                }
                // mCurrentMenuItem is null on this path, so checkPassCurrentMenuItem always lets
                // the selection through.
                onMenuItemSelected(selectedMenuItem!!, null, false)
            }
        } else {
            (layoutManager as IMenuLayout?)?.setCurrentMenuItem(mCurrentMenuItem!!)
        }
    }

    /**
     * Override with setLastSelectedMenuItem to keep the selection between sessions.
     */
    protected open fun getLastSelectedMenuItem(): Long? {
        return null
    }

    /**
     * The view info passes the auth check before showScreen opens it outside the menu's content
     * area; failures are only logged.
     */
    private fun openSideMenuItem(menuItem: MenuItem, extraParameters: Bundle?) {
        val observable = Single.just(menuItem.viewInfo)
            .compose(authWatcher.withAuthCheckingSingle<IViewType<*>>())
        addSubscription(observable.subscribe(
            { viewType -> showScreen(viewType, provideParametersForItem(menuItem, extraParameters), null)},
            { throwable -> Timber.e(throwable) })
        )
    }

    /**
     * A PersonToContext style on the item or its view info decides the argument to getItemId. The
     * context joins the parent context, this view type and the item. For root dialogs, menuItemId
     * is the item's itemId, or its numeric id as text when itemId is null.
     */
    protected fun provideParametersForItem(menuItem: MenuItem, extraParameters: Bundle?): Parameters {
            val itemId = getItemId(menuItem.styles.any { it is PersonToContext }
                    || menuItem.viewInfo.styles.any { it is PersonToContext })
            return Parameters.newBuilder()
                    .itemId(itemId)
                    .setRootDialog(parameters!!.isRootDialog)
                    .setContext(ContextConcatenation.combineContext(parameters!!.context, viewType as IContextItem, menuItem as IContextItem))
                    .specificData(extraParameters)
                    .setMenuItemId(if (parameters!!.isRootDialog) menuItem.itemId ?: menuItem.id.toString() else null)
                    .addFilters(menuItem.onClickViewFilters)
                    .build()
    }

    /**
     * Called after every installMenu, including reinstalls on reattach.
     */
    protected open fun onMenuReceived(menuItems: List<MenuItem>?) {}

    protected fun setItemNotificationCount(menuItem: MenuItem, count: Int?) {
        (layoutManager as IMenuLayout?)?.setItemNotificationCount(menuItem, count)
    }

    /**
     * Returns false only when the item has the current item's id and no reload is forced; e.g.
     * current id 3 and a tap on id 3 gives false, while the same tap with forceReload gives true.
     */
    protected fun checkPassCurrentMenuItem(menuItem: MenuItem, forceReload: Boolean): Boolean {
        if (mCurrentMenuItem != null) {
            val isSameMenuItem = menuItem.id == mCurrentMenuItem!!.id
            if (isSameMenuItem && !forceReload) return false
        }
        return true
    }

    /**
     * A true result only means loading has started. The item and then its view type each pass an
     * auth check before provideView builds the fragment.
     */
    open fun onMenuItemSelected(menuItem: MenuItem, extraParameters: Bundle?, forceReload: Boolean): Boolean {
        if (checkPassCurrentMenuItem(menuItem, forceReload)) {
            val idObservable = Observable.just(menuItem)
                .compose(authWatcher.withAuthChecking<MenuItem>())
            val viewObservable: Single<Fragment> = idObservable.map { it.viewInfo }
                .toSingle()
                .compose(authWatcher.withAuthCheckingSingle<IViewType<*>>())
                .map { viewType ->
                    viewType.provideView(provideParametersForItem(menuItem, extraParameters), changesCallback, parentActionsSubscriber)
                }
                .observeOn(AndroidSchedulers.mainThread())
            addSubscription(viewObservable.subscribe({ view: Fragment ->
                if (view is DialogFragment) {
                    if (view is WizardViewFragment) {
                        view.enterTransition = Slide()
                        view.exitTransition = Slide()
                    }
                    showDialogScreen(view)
                } else {
                    if (view is OfflineHolderFragment) {
                        // The reload callback repeats the same selection with a forced reload,
                        // so the offline placeholder can be swapped for the real screen.
                        view.onReloadAction = { onMenuItemSelected(menuItem, extraParameters, true) }
                    }
                    // The animation is worked out before mCurrentMenuItem is updated, so it
                    // compares the old position with the new one.
                    val fragmentAnimation = provideFragmentAnimation(menuItems, mCurrentMenuItem, menuItem)
                    mCurrentMenuItem = menuItem
                    if (mStartingMenuItem == null) mStartingMenuItem = menuItem
                    // Lets subclasses store the id that getLastSelectedMenuItem later returns.
                    setLastSelectedMenuItem(menuItem.id)
                    (layoutManager as IMenuLayout?)?.setCurrentMenuItem(mCurrentMenuItem!!)
                    setScreen(view, fragmentAnimation)
                }
            }) { e -> Timber.e(e) })
            return true
        }
        return false
    }

    protected open fun setLastSelectedMenuItem(aId: Long) {}

    /**
     * commitAllowingStateLoss lets the dialog be added even after the activity has saved its
     * state, at the cost of that change not being kept in saved state.
     */
    private fun showDialogScreen(dialogFragment: DialogFragment) {
        val tag = ""
        val transaction = fragmentManager.beginTransaction()
        transaction.add(dialogFragment, tag)
        transaction.commitAllowingStateLoss()
    }

    /**
     * FADE for the first screen. Moving to a lower position slides in from the left; e.g. current
     * at index 2 and selected at 0 gives slide_left_in/slide_right_out. An equal or higher
     * position, including a forced reload of the same item, gives slide_right_in/slide_left_out.
     */
    protected open fun provideFragmentAnimation(menuItems: List<MenuItem>, currentMenuItem: MenuItem?, selected: MenuItem?): BaseActivity.FragmentAnimation {
        val result: BaseActivity.FragmentAnimation
        if (currentMenuItem == null) {
            result = BaseActivity.FragmentAnimation.FADE
        } else {
            if (menuPosition(menuItems, currentMenuItem) > menuPosition(menuItems, selected)) {
                result = BaseActivity.FragmentAnimation.custom(R.anim.slide_left_in, R.anim.slide_right_out)
            } else {
                result = BaseActivity.FragmentAnimation.custom(R.anim.slide_right_in, R.anim.slide_left_out)
            }
        }
        return result
    }

    /**
     * Finds the item's index by id; a null item is searched as -1, and an id not found returns 0,
     * so an unknown item counts as the first position.
     */
    private fun menuPosition(menuItems: List<MenuItem>, menuItem: MenuItem?): Int {
        val currentId = menuItem?.id ?: -1L
        for (i in menuItems.indices) {
            val itemId = menuItems[i].id
            if (itemId == currentId) return i
        }
        return 0
    }

    /**
     * With side-menu items present, they are appended after any extra items, so the menu shown
     * holds both.
     */
    override fun showMainMenu(anchor: View, extraItems: List<MenuItem>?) {
        val sideMenuItems = this.sideMenuItems
        val hasSideMenuItems = sideMenuItems.isNotEmpty()

        // if no sidemenu then show regular menu
        if (!hasSideMenuItems) {
            super.showMainMenu(anchor, extraItems)
        } else {
            if (extraItems != null && extraItems.isNotEmpty()) {
                val parentMenu = ArrayList<MenuItem>(extraItems.size + sideMenuItems.size)

                parentMenu.addAll(extraItems)
                parentMenu.addAll(sideMenuItems)

                super.showMainMenu(anchor, parentMenu)
            } else {
                super.showMainMenu(anchor, sideMenuItems)
            }
        }
    }

    /**
     * The chat branch takes the recipient from the action's params id, or else casts item to
     * IItemIdentificable, which throws for any other item type.
     */
    override fun handleAction(item: Any?, activity: AlsmaActivity?) {
        if (activity?.typeName == "chat") {
            // No chat menu item: fall back to the default handling
            if (!hasChatMenu()) {
                super.handleAction(item, activity)
                return
            }

            val action = activity!!

            val recipientId = if (action.params == null || TextUtils.isEmpty(action.params.id)) {
                (item as IItemIdentificable).itemId
            } else {
                action.params.id
            }

            val openChatAction : ()-> Boolean = {
                val data = Bundle()
                ChatViewType.writeParticipantsToBundle(data, recipientId)
                switchToChatMenuItem(data)
            }

            // The contact check runs in a coroutine tied to the fragment's lifecycle; a
            // non-contact gets a confirmation sheet before the chat opens, and a failed check is
            // only logged.
            fragment.lifecycleScope.launch {
                showProgress()

                val chatDataProvider = dataAdapter.chatDataProvider

                val isContactRes: Resource<Boolean> = chatDataProvider.isContact(recipientId)

                // Progress is hidden before the status branch, so it ends on success, refusal and
                // failure alike.
                cancelProgress()

                if (isContactRes.status == Status.SUCCESS) {
                    val isContact: Boolean = isContactRes.data ?: false

                    // ensure that we open chat only for contact, otherwise - show dialog
                    if (!isContact) {
                        ActionSheet.showConfirmation(getContext()!!, SR.dialog_add_to_contact_confirmation,
                            SR.dialog_add_to_contact_confirmation_button_yes, SR.dialog_add_to_contact_confirmation_button_no, { openChatAction() }, null)
                    } else {
                        openChatAction()
                    }
                } else {
                    Timber.e(isContactRes.error)
                }
            }
        } else if (activity?.typeName == "chat_group") {
            // No chat menu item: fall back to the default handling
            if (!hasChatMenu()) {
                super.handleAction(item, activity)
                return
            }

            // A group chat start is written into the bundle, and switchToChatMenuItem forces a
            // reload so the chat screen receives it.
            val bundle = Bundle()
            ChatViewType.writeStartGroupToBundle(bundle, activity!!.params.id)
            switchToChatMenuItem(bundle)
        } else if (activity?.typeName == "events" || activity?.typeName == "explore") {
            // Both events and explore lead to the item whose symbolicName is explore. The type
            // name goes in under KEY_SHOW_MENU_ITEM as extra parameters, so a child
            // MenuPresenter's initCurrentItem would pick its sub-item by that name.
            var eventsMenuItem: MenuItem? = null
            for (mi in menuItems) {
                if (mi.symbolicName != null && mi.symbolicName == "explore") {
                    eventsMenuItem = mi
                    break
                }
            }
            if (eventsMenuItem != null) {
                val specificData = Bundle()
                specificData.putString(KEY_SHOW_MENU_ITEM, activity!!.typeName)
                onMenuItemSelected(eventsMenuItem, specificData, false)
            }
            else super.handleAction(item, activity)
        } else {
            super.handleAction(item, activity)
        }
    }

    /**
     * Matches on the symbolic name of each item's view type, the same test switchToChatMenuItem
     * uses.
     */
    private fun hasChatMenu(): Boolean {
        if (mMenuItems == null || mMenuItems!!.isEmpty()) return false

        for (mi in mMenuItems!!) {
            val viewTypeName = if (mi.viewInfo == null) "" else mi.viewInfo.viewTypeSymbolicName
            if (!TextUtils.isEmpty(viewTypeName) && viewTypeName == "chat") return true
        }

        return false
    }

    /**
     * Screens are shown through parentRouter rather than inside this presenter's content area.
     */
    override fun showScreen(container: IMediaContainer) {
        parentRouter.showScreen(container)
    }

    fun setHiddenItem(itemToHide: MenuItem?) {
        hiddenItem = itemToHide
    }

    /**
     * Searches the loaded list for the first item flagged hidden, and returns null before loading.
     */
    fun getHiddenItem(): MenuItem? = menuItems.firstOrNull { it.isHidden }

    override fun showScreen(containers: List<IMediaContainer>, current: IMediaContainer?) {
        parentRouter.showScreen(containers, current)
    }

    /**
     * Empty rather than null before loading, so callers can iterate without checks.
     */
    val menuItems: List<MenuItem>
        get() = mMenuItems ?: emptyList()

    val sideMenuItems: List<MenuItem> get() = menuItems.filter { it.isSideMenu }

    /**
     * Only side-menu items are searched for the language item.
     */
    fun getLanguageMenuItem(): MenuItem? = sideMenuItems.firstOrNull{ it.isLanguage }

    /**
     * Uses the same toolbar test that installMenu passes to the layout.
     */
    val menuItemsForToolbar: List<MenuItem> get() = mMenuItems?.filter { isMenuItemForToolbar(it) } ?: emptyList()

    private fun isMenuItemForToolbar(aMI: MenuItem): Boolean {
        return aMI.styles.any {
            it is MenuItemWithImageAlignedToRight
        }
    }

    /**
     * Tries to get the chat menu item and switches to it
     *
     * @return true if the chat menu item is found
     */
    internal fun switchToChatMenuItem(specificData: Bundle?): Boolean {
        var menuItem: MenuItem? = null
        // The !! throws if the menu is not loaded yet; the loop has no break, so with several chat
        // items the last one is chosen.
        for (mi in mMenuItems!!) {
            val menuItemViewType = mi.viewInfo?.viewTypeSymbolicName

            if (!TextUtils.isEmpty(menuItemViewType) && menuItemViewType == "chat") {
                menuItem = mi
            }
        }

        if (menuItem != null) {
            // The forced reload makes an already current chat item open again with the new
            // participant data.
            onMenuItemSelected(menuItem, specificData, true)
            return true
        }

        return false
    }

    protected fun getCurrentMenuItem() : MenuItem? {
        return mCurrentMenuItem
    }

    companion object {
        /**
         * Read by initCurrentItem from incoming parameters and written by handleAction for the
         * explore item's screen.
         */
        private const val KEY_SHOW_MENU_ITEM = "SHOW_MENU_ITEM"
    }
}
