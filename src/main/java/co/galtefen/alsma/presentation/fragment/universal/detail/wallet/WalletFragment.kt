/*
 * WalletFragment is a wallet screen that shows a status bar and otherwise hands almost all
 * navigation to the router above it. newInstance sets the view type, parameters and subscriber.
 * onCreateView inflates the binding and creates the presenter and status-bar delegate. The
 * presenter is then wired to the screen component in onSetupWithComponent and released in
 * onDestroy. Each call to a router, toolbar, menu or view-stack method is forwarded to the parent
 * explorable router, and becomes a no-op or null when there is none. While resumed, EventBus
 * connection events switch the status bar between online and offline.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.wallet

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.IMediaContainer
import co.galtefen.alsma.data.model.LinkOptionInfo
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.device.ConnectionChange
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.data.response.ChatStreamsResponse
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver
import co.galtefen.alsma.presentation.fragment.AuthWatcher
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.delegate.StatusBarDelegate
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.wallet.presenter.WalletPresenter
import co.galtefen.alsma.presentation.model.ExploreContainerDataImpl
import co.galtefen.alsma.presentation.model.IExplorableContainerData
import co.galtefen.alsma.presentation.model.MenuStyle
import co.galtefen.alsma.presentation.model.view.type.WalletViewType
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.router.IExplorableContainer
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.presentation.router.INestedChild
import co.galtefen.alsma.presentation.router.NestedParentForm
import co.galtefen.alsma.utils.NetworkUtil
import co.galtefen.databinding.FragmentWalletBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.SingleSubscriber

class WalletFragment : BaseFragment<IExplorableContainer>(), IExplorableContainer, IExplorableRouter, NestedParentForm {

    /**
     * Use this factory method to create a new instance of
     * WalletFragment using the provided parameters.
     *
     * @return A new instance of fragment WalletFragment.
     */
    companion object {

        /**
         * Assigns the three values straight to fields on a fresh instance before it is attached.
         * The presenter and views are only created later, in onCreateView.
         */
        fun newInstance(viewType: WalletViewType, parameters: Parameters?, subscriber: SingleSubscriber<Boolean>): WalletFragment {
            val fragment = WalletFragment()
            fragment.viewType = viewType
            fragment.parameters = parameters
            fragment.subscriber = subscriber
            return fragment
        }
    }

    //region Variables
    var binding: FragmentWalletBinding? = null
        /**
         * Other classes can read the binding, but only this fragment assigns it, in onCreateView.
         */
        private set

    /**
     * Created in onCreateView and then used by onSetupWithComponent and onDestroy. Both of those
     * check for null, so they skip the presenter if no view was ever created.
     */
    private var presenter: WalletPresenter? = null
    /**
     * Together with the view's screen bounds, this builds getExplorableContainerData. While it is
     * null, that method returns null.
     */
    private var viewType: WalletViewType? = null

    private var parameters: Parameters? = null

    private var subscriber: SingleSubscriber<Boolean>? = null
    private var statusBarDelegate: StatusBarDelegate? = null
    private var nestedToolbarStyle: ToolbarLayoutManager.ToolbarStyle? = null

    /**
     * Holds the children registered through connectChildren. An ArrayList allows the same child to
     * be added twice.
     */
    private val nestedChildren = ArrayList<INestedChild>()
    //endregion

    //region Set-up
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentWalletBinding.inflate(inflater, container, false)
        // The presenter gets this fragment as its view. This must happen before
        // onSetupWithComponent, or presenter.onCreate is skipped.
        presenter = WalletPresenter(this)

        // Binds online and offline rendering to the status bar view in the inflated layout.
        // onConnectionChange drives it.
        statusBarDelegate = StatusBarDelegate(binding!!.statusBar)

        return binding!!.getRoot()
    }

    override fun onDestroy() {
        if (presenter != null) {
            // Releases the presenter before the base fragment tears down.
            presenter!!.onDestroy()
        }
        super.onDestroy()
    }
    //endregion

    //region Work with state
    override fun onResume() {
        super.onResume()
        // Registration only lasts from resume to pause, so connection events reach this fragment
        // only while it is resumed. Calls must stay balanced, because EventBus rejects registering
        // the same subscriber twice.
        EventBus.getDefault().register(this)
        // Connection changes that happened while the fragment was paused were never delivered.
        // Calling the handler directly with null updates the status bar at once, and the argument
        // is ignored anyway.
        onConnectionChange(null)
    }

    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }
    //endregion

    //region Work with component
    override fun onSetupWithComponent(component: ScreenComponent?) {
        if (presenter != null) {
            // Passes the component on to the presenter. Nothing happens if onCreateView has not
            // run yet.
            presenter!!.onCreate(component)
        }
    }
    //endregion

    //region IExplorableRouter
    override fun getExplorableRouter(): IExplorableRouter =
        this

    override fun getParentExplorableRouter(): IExplorableRouter? {
            // The parent comes from the router's parentExplorableRouter. Every forwarding method
            // below reads it through this getter.
            return router.parentExplorableRouter
        }
    //endregion

    //region Handle events

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectionChange(change: ConnectionChange?) {
        // Checks the live network state instead of reading the event. That is why the null call
        // from onResume works.
        if (NetworkUtil.isConnected(getContext())) {
            statusBarDelegate?.setOnline()
        } else {
            statusBarDelegate?.setOffline()
        }

    }
    //endregion

    //region IExplorableContainer
    override fun getExplorableContainerData(): IExplorableContainerData? {
        // Without a view or a view type there are no bounds or type to report.
        if (view == null || viewType == null) {
            return null
        }
        val location = intArrayOf(0, 0)
        // The view's top-left corner in screen coordinates is written into location.
        view!!.getLocationOnScreen(location)
        // Example: a view at (10, 200) that is 300 by 400 pixels gives Rect(10, 200, 310, 600).
        val contentRect = Rect(
                location[0], location[1],
                location[0] + view!!.width, location[1] + view!!.height
        )

        return ExploreContainerDataImpl(contentRect, viewType!!)
    }

    override fun getNestedChildren(): List<IExplorableContainer> {
        // Always returns an empty list, whatever nestedChildren holds.
        return emptyList()
    }

    override fun isRoot(): Boolean {
        // Always false, so this fragment never reports itself as the root.
        return false
    }

    override fun performBackClick() {
        if (parentExplorableRouter != null) {
            // Back presses go to the parent router. Nothing happens if there is none.
            parentExplorableRouter!!.performBackClick()
        }
    }
    //endregion

    //region Nested implementation
    override fun connectChildren(nestedBinder: INestedChild) {
        // Links the child to this fragment before recording it.
        nestedBinder.setParent(this)
        nestedChildren.add(nestedBinder)
    }

    override fun disconnect(nestedChild: INestedChild?) {
        // Removes only the first matching entry. A null child is ignored.
        nestedChild?.let { nestedChildren.remove(it) }
    }
    //endregion

    //region Toolbar update
    override fun requestToolbarUpdate(toolbarHandler: ToolbarHandler?) {
        // Always passes null to the handler's updateToolbar.
        toolbarHandler?.updateToolbar(null)
    }

    override fun getMenuStyle(): MenuStyle? {
        // Uses the parent's menu style. Returns null when there is no parent.
        return parentExplorableRouter?.menuStyle
    }

    override fun getToolbarStyle(): ToolbarLayoutManager.ToolbarStyle? {
        // Uses the parent's toolbar style in the same way.
        return parentExplorableRouter?.toolbarStyle
    }
    //endregion

    //region IExplorableRouter stub-listener
    override fun onSetupWindowBehavior(): WindowBehavior? {
        // Returning null means this fragment supplies no window behavior of its own.
        return null
    }

    override fun onDataArrived(formFieldModel: IFormFieldModel) {}

    override fun showMainMenu(anchor: View, extraItems: List<MenuItem>?) {}

    override fun showEditModeScreen(anchor: View) {}

    override fun showAppModeManageScreen() {}
    //endregion

    override fun getAuthWatcher(): AuthWatcher =
        parentExplorableRouter!!.authWatcher!!

    //region Router methods
    override fun showScreen(container: IMediaContainer) {
        // All the router methods below forward unchanged to the parent router. If there is no
        // parent, they do nothing.
        parentExplorableRouter?.showScreen(container)
    }

    override fun showScreen(containers: List<IMediaContainer>, current: IMediaContainer?) {
        parentExplorableRouter?.showScreen(containers, current)
    }

    override fun showScreen(clickable: IClickable, parentActionsSubscriber: ParentActionsSubscriber?) {
        parentExplorableRouter?.showScreen(clickable, parentActionsSubscriber)
    }

    /**
     * This overload checks the parent explicitly before calling it, which gives the same no-parent
     * result as the safe calls used elsewhere.
     */
    override fun showScreen(viewId: String, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) {
        if (parentExplorableRouter != null) {
            parentExplorableRouter!!.showScreen(viewId, parameters, parentActionsSubscriber)
        }
    }

    override fun getViewStack(): FragmentStackObserver? {
        // Uses the parent's view stack, or null when there is no parent.
        return parentExplorableRouter?.viewStack
    }

    override fun showScreen(viewId: String, parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?) {
        parentExplorableRouter?.showScreen(viewId, parameters, changesSubscriber, parentActionsSubscriber)
    }

    override fun replaceViewStack(viewType: IViewType<*>, parameters: Parameters) {
        parentExplorableRouter?.replaceViewStack(viewType, parameters)
    }

    override fun showScreen(viewType: IViewType<out BaseExploreResponse<*>>, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) {
        parentExplorableRouter?.showScreen(viewType, parameters, parentActionsSubscriber)
    }

    override fun showScreen(viewType: IViewType<out BaseExploreResponse<*>>, parameters: Parameters, changesCallback: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?) {
        parentExplorableRouter?.showScreen(viewType, parameters, changesCallback, parentActionsSubscriber)
    }

    override fun checkAndUpdateViewIfNecessary(viewId: String?, itemId: String?): Boolean {
        // Always false, whatever viewId and itemId are passed.
        return false
    }

    override fun showScreen(view: Fragment) {
        parentExplorableRouter?.showScreen(view)
    }

    override fun getStackPosition(fragment: Fragment): Int {
        // Returns Integer.MAX_VALUE for any fragment without looking at a stack.
        return Integer.MAX_VALUE
    }

    override fun showChatGroupScreen(chatGroup: ChatStream, chatStreamsResponse: ChatStreamsResponse?) {
        parentExplorableRouter?.showChatGroupScreen(chatGroup, chatStreamsResponse)
    }

    override fun showShoppingCart() {
        parentExplorableRouter?.showShoppingCart()
    }

    override fun handleAction(item: Any?, activity: AlsmaActivity?) {
        parentExplorableRouter?.handleAction(item, activity)
    }

    override fun handleLinkOption(linkOption: LinkOptionInfo, parameters: Parameters?) {
        parentExplorableRouter?.handleLinkOption(linkOption, parameters)
    }

    override fun backToStartingScreen(): Boolean {
        // Always false, and the call is not forwarded to the parent.
        return false
    }

    override fun showChatGroupScreen(chatGroupId: String) {
        parentExplorableRouter?.showChatGroupScreen(chatGroupId)
    }
    //endregion
}
