/*
 * Runs a top-level menu that hands every navigation request to the parent router and tracks
 * network connectivity until the menu items arrive. Attaching builds a nested menu style from the
 * parent router's style, which getMenuStyle then returns. Attaching the view registers the
 * presenter on the default EventBus and checks connectivity at once; a connected event that
 * follows an offline one reloads the menu items. Receiving the menu unregisters from the bus and
 * removes the offline layout. Selecting an item can first run server-request event models, and the
 * last selected item is stored under the view type's id.
 */
package co.galtefen.alsma.presentation.controllers

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.form.style.SocialNetworkStyle
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.device.ConnectionChange
import co.galtefen.alsma.data.utils.LastSelectionsStorage
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.controllers.delegate.events.EventModelDelegate
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager
import co.galtefen.alsma.presentation.model.MenuStyle
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.utils.ColorStateListBuilder
import co.galtefen.alsma.utils.NetworkUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.SingleSubscriber

class TopMenuPresenter(
        viewType: IViewType<*>,
        parameters: Parameters,
        parentActionsSubscriber: ParentActionsSubscriber?
) : MenuPresenter(viewType, parameters, parentActionsSubscriber) {
    /**
     * Read and reset only by onConnectionChange, where it decides whether a connected event
     * reloads the menu.
     */
    private var wasOffline = false
    private var mIsSocialNetworkStyle = false
    /**
     * Stays null until an attach finds a parent router with a menu style; once built it is never
     * rebuilt.
     */
    private var mNestedMenuStyle: MenuStyle? = null

    /**
     * Guards registration because EventBus rejects registering the same subscriber twice; each
     * place that unregisters resets it.
     */
    private var isRegistered = false

    override fun onMenuReceived(menuItems: List<MenuItem>?) {
        super.onMenuReceived(menuItems)
        // True when any of the view type's styles is a SocialNetworkStyle.
        mIsSocialNetworkStyle = viewType!!.styles.firstOrNull { it is SocialNetworkStyle } != null
        // With the menu loaded, connectivity events are no longer needed, so the presenter leaves
        // the bus and drops the offline placeholder.
        EventBus.getDefault().unregister(this)
        isRegistered = false
        layoutManager?.removeOffline()
    }

    /**
     * The safe cast yields null when the base layout manager is another type, so each
     * layoutManager?. call below is then skipped.
     */
    override fun getLayoutManager(): TopMenuLayoutManager? =
        super.getLayoutManager() as? TopMenuLayoutManager

    override fun onAttach(context: Context, screenComponent: ScreenComponent, parentRouter: IExplorableRouter) {
        super.onAttach(context, screenComponent, parentRouter)
        initNestedMenuStyle(parentRouter)
    }

    override fun onAttach(fragment: Fragment, screenComponent: ScreenComponent, parentRouter: IExplorableRouter) {
        super.onAttach(fragment, screenComponent, parentRouter)
        initNestedMenuStyle(parentRouter)
    }


    override fun onViewAttach(layoutManager: LayoutManager, savedInstanceState: Bundle?) {
        super.onViewAttach(layoutManager, savedInstanceState)
        if (!isRegistered) {
            EventBus.getDefault().register(this)
            isRegistered = true
            // A null event brings the layout in line with the current network state; since this
            // call does not reload, it also sets wasOffline.
            onConnectionChange(null)
        }
    }

    override fun onDetach() {
        // Unregisters before the base detach so no event arrives on a detached presenter.
        EventBus.getDefault().unregister(this)
        isRegistered = false
        super.onDetach()
    }

    /**
     * MAIN delivery lets the handler touch the layout directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectionChange(connectionChange: ConnectionChange?) {
        layoutManager?.onConnectionChanged(connectionChange)
        // A reload happens only when connected and wasOffline is set. Every other call sets the
        // flag, so the sequence offline, connected reloads once and clears it.
        if (NetworkUtil.isConnected(getContext()) && wasOffline) {
            loadMenuItems()
            wasOffline = false
        } else {
            wasOffline = true
        }
    }

    private fun initNestedMenuStyle(parentRouter: IExplorableRouter) {
        // Both onAttach overloads call this, and only the first call that finds a parent style
        // builds anything.
        if (mNestedMenuStyle == null) {

            // Without a parent style the field stays null, and a later attach tries again.
            val parentsSimpleStyle = parentRouter.menuStyle ?: return

            val colorResources = App.getApplication(getContext()).colorResources
            // Selected items take colorPrimary, while unselected and unmatched states take the
            // disabled toolbar content color.
            val colorStates = ColorStateListBuilder.newBuilder()
                    .addState(intArrayOf(android.R.attr.state_selected), colorResources.getColorInt(CR.colorPrimary))
                    .addState(intArrayOf(-android.R.attr.state_selected), colorResources.getColorInt(CR.toolbar_content_disabled_color))
                    .addDefaultState(colorResources.getColorInt(CR.toolbar_content_disabled_color))
                    .build()

            mNestedMenuStyle = MenuStyle(
                    parentsSimpleStyle.backgroundColor,
                    colorStates,
                    parentsSimpleStyle.itemBackgroundColorSelector)
            mNestedMenuStyle!!.isNestedMenu = true
            mNestedMenuStyle!!.isTextAllCaps = true
        }
    }

    /**
     * These overloads pass a null subscriber and forward to parentRouter; with no parent router
     * the request is dropped.
     */
    override fun showScreen(viewId: String, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) {
        this.showScreen(viewId, parameters, null, parentActionsSubscriber)
    }

    override fun showScreen(viewId: String, parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?) {
        parentRouter?.showScreen(viewId, parameters, changesSubscriber, parentActionsSubscriber)
    }

    override fun showScreen(viewType: IViewType<*>, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) {
        this.showScreen(viewType, parameters, null, parentActionsSubscriber )
    }

    override fun showScreen(viewType: IViewType<*>, parameters: Parameters, changesCallback: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?) {
        parentRouter?.showScreen(viewType, parameters, changesCallback, parentActionsSubscriber)
    }

    override fun showEditModeScreen(anchor: View) {
        parentRouter?.showEditModeScreen(anchor)
    }

    override fun showScreen(view: Fragment) {
        parentRouter?.showScreen(view)
    }

    override fun showScreen(clickable: IClickable, parentActionsSubscriber: ParentActionsSubscriber?) {
        parentRouter?.showScreen(clickable, parentActionsSubscriber)
    }

    override fun showShoppingCart() {
        // Takes the first item whose view info has the symbolic name "shopping_cart". If none
        // matches, the parent router shows the cart.
        val viewID = menuItems.filter { it.viewInfo != null }.firstOrNull { it.viewInfo!!.viewTypeSymbolicName == "shopping_cart" }?.viewInfo
        if (viewID != null) {
            showScreen(viewID, Parameters.empty(), null)
        } else {
            parentRouter?.showShoppingCart()
        }
    }

    override fun showChatGroupScreen(chatGroupId: String) {
        // Unlike the other forwarders, this throws when there is no parent router.
        parentRouter!!.showChatGroupScreen(chatGroupId)
    }

    override fun backToStartingScreen(): Boolean {
        // The parent router gets the first chance. Failing that, the starting item is reselected,
        // and false comes back when neither is possible.
        if (parentRouter!!.backToStartingScreen()) {
            return true
        } else if (mStartingMenuItem != null) {
            return onMenuItemSelected(mStartingMenuItem!!, null, false)
        }
        return false
    }

    /**
     * Возвращает false если переход не произошел
     */
    override fun onMenuItemSelected(menuItem: MenuItem, extraParameters: Bundle?, forceReload: Boolean): Boolean {
        // A rejected item returns false, with no event models run.
        if (!checkPassCurrentMenuItem(menuItem, forceReload)) {
            return false
        }
        val eventsClassifications = menuItem.viewInfo
                ?.classificationHierarchy
                ?.filterIsInstance<EventModelClassification>()

        // When event classifications exist, true is returned at once. The real selection happens
        // later in a callback, and both success and cancel go on with it, so its result is lost.
        if (!eventsClassifications.isNullOrEmpty()) {
            executeEventModel(
                EventModelType.Type.ON_SERVER_REQUEST,
                eventsClassifications,
                onSuccess = {
                    super.onMenuItemSelected(menuItem, extraParameters, forceReload)
                },
                onCancel = {
                    super.onMenuItemSelected(menuItem, extraParameters, forceReload)
                }
            )
            return true
        }
        return super.onMenuItemSelected(menuItem, extraParameters, forceReload)
    }

    override fun getMenuStyle(): MenuStyle? {
        return mNestedMenuStyle
    }

    override fun setLastSelectedMenuItem(aId: Long) {
        // The selection is stored as a Long keyed by the view type id, and getLastSelectedMenuItem
        // reads it back under the same key.
        LastSelectionsStorage.toJson(this.viewType!!.id, aId, Long::class.java)
    }

    override fun getLastSelectedMenuItem(): Long? = LastSelectionsStorage.fromJson(this.viewType!!.id, Long::class.java)

    override fun onCreateView(aParentFragment: Fragment) {
        // Runs the ON_INIT event models on the presenter's fragment instead of calling the base
        // implementation.
        EventModelDelegate(this).runWithCoroutine(this@TopMenuPresenter.fragment, EventModelType.Type.ON_INIT)
    }

    /**
     * Returns Int.MAX_VALUE for any fragment, so the declared exception is never thrown here.
     */
    @Throws(IllegalArgumentException::class)
    override fun getStackPosition(fragment: Fragment): Int = Int.MAX_VALUE
}
