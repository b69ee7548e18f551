/*
 * Shows either a shopping cart summary or an order's details. onCreateView requires the
 * configuration's layout manager to be a ShoppingCartLayoutManager, takes its binding, and wires
 * in the parent router's toolbar style, item decorations and a status bar delegate whose animation
 * also shifts the list. While resumed, the fragment is registered on EventBus and switches the
 * status bar between online and offline on connection changes. Callers supply an OrdersAdapter
 * through setAdapter and results through onData, which fills either the title or the totals lines.
 * As a router it forwards back, stack and style queries to the parent router, and answers
 * navigation calls with no-ops or fixed values.
 */
package co.galtefen.alsma.presentation.fragment.marketplace

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.IMediaContainer
import co.galtefen.alsma.data.model.LinkOptionInfo
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrderGroup
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.device.ConnectionChange
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.data.response.ChatStreamsResponse
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.adapter.marketplace.OrdersAdapter
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver
import co.galtefen.alsma.presentation.fragment.AuthWatcher
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration
import co.galtefen.alsma.presentation.fragment.content.configuration.IConfiguration
import co.galtefen.alsma.presentation.fragment.content.layout.ShoppingCartLayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.delegate.StatusBarDelegate
import co.galtefen.alsma.presentation.fragment.support.SupportWithConfiguration
import co.galtefen.alsma.presentation.fragment.toolbar.IToolbarHolder
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler
import co.galtefen.alsma.presentation.model.IExplorableContainerData
import co.galtefen.alsma.presentation.model.MenuStyle
import co.galtefen.alsma.presentation.model.view.type.ecommerce.ShoppingCartViewType
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.router.IExplorableContainer
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.presentation.router.INestedChild
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.NetworkUtil
import co.galtefen.databinding.FragmentShoppingCartBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.SingleSubscriber
import java.text.DecimalFormat

class ShoppingCartFragment : SupportWithConfiguration<IExplorableContainer>(), IExplorableContainer, IExplorableRouter {

    companion object {
        /**
         * The configuration is set before the fragment is attached; onCreateView later throws
         * unless its layout manager is a ShoppingCartLayoutManager.
         */
        fun newInstance(configuration: IConfiguration): ShoppingCartFragment {
            val cartFragment = ShoppingCartFragment()
            cartFragment.configuration = configuration
            return cartFragment
        }
    }

    /**
     * Created in onCreateView; onConnectionChange uses safe calls, so a call before the view
     * exists does nothing.
     */
    private var statusBarDelegate: StatusBarDelegate? = null

    /**
     * Gives two decimals, e.g. 12.5 prints as "12.50"; it is handed to each amount's
     * getPrintableName.
     */
    private val numberFormatter = DecimalFormat("0.00")

    /**
     * setTitle, setAdapter and onData all read this binding, so calling them before onCreateView
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentShoppingCartBinding
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val resultView = super.onCreateView(inflater, container, savedInstanceState)

        // A null configuration also fails this check, because null is never a
        // ShoppingCartLayoutManager.
        if (configuration?.getLayoutManager(requireContext()) !is ShoppingCartLayoutManager) {
            throw IllegalArgumentException("Only ShoppingCartLayoutManager is allowed for this view")
        }

        binding = (configuration?.getLayoutManager(requireContext()) as ShoppingCartLayoutManager).binding

        val parentRouter = router.parentExplorableRouter

        // A parent router without a toolbar style gives no toolbar configuration.
        val toolbarConfig = parentRouter?.toolbarStyle?.let {
                ToolbarConfigurationHelper.generateCustomStyleConfig(it) }
        binding.toolbarConfig = toolbarConfig

        binding.itemDecorations = ShoppingCartItemDecorations(requireContext())

        // The padding is read once, so each animation frame offsets from the original value
        // instead of accumulating shifts.
        val cartTopPadding = binding.cartList.paddingTop
        statusBarDelegate = object : ShoppingCartStatusBarDelegate(binding.statusBar) {
            override fun updateAnimation(directionY: Float, yOffset: Float) {
                // Top padding becomes cartTopPadding + (directionY - yOffset), truncated to Int;
                // e.g. 16 + (10 - 4) gives 22. Here yOffset is the callback parameter, not the
                // delegate property.
                super.updateAnimation(directionY, yOffset)

                // Shift the list together with the status bar animation
                binding.cartList.setPadding(
                        binding.cartList.paddingLeft,
                        (cartTopPadding + (directionY - yOffset)).toInt(),
                        binding.cartList.paddingRight,
                        binding.cartList.paddingBottom
                )
            }

        }
        // Sets the delegate's offset to minus 61 dp converted to pixels.
        statusBarDelegate!!.yOffset = -DeviceUtils.convertDpToPixel(61f, context)

        // The black background applies only when dark mode is on and current instance preferences
        // exist.
        if (InstanceManager.isDarkModeEnable() && InstanceManager.getCurrentInstancePreferencesWithoutDb() != null) {
            binding.allRoot.setBackgroundColor(Color.BLACK)
        }
        return resultView
    }

    override fun onResume() {
        super.onResume()
        // Applies the present network state at once, since events posted while paused were not
        // received; the null argument is ignored by the handler.
        onConnectionChange(null)
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        // Unregistering before super.onPause keeps connection events from reaching a paused
        // fragment.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    /**
     * "shopping_cart" only replaces the title when one is given. "order_details" falls back to the
     * view type name and hides the grand total bar and curved edges. Any other symbolic name
     * changes nothing.
     */
    fun setTitle(title: String? = null, viewType: ShoppingCartViewType) {
        if (viewType.viewTypeSymbolicName == "shopping_cart") {
            title?.let { binding.titleText = it }
        } else if (viewType.viewTypeSymbolicName == "order_details") {
            binding.titleText = title ?: viewType.name
            binding.grandTotalBar.root.visibility = View.GONE
            binding.curvyEdges.visibility = View.GONE
        }
    }

    /**
     * Runs on the main thread because the delegate updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectionChange(connectionChange: ConnectionChange?) {
        if (NetworkUtil.isConnected(context)) {
            statusBarDelegate?.setOnline()
        } else {
            statusBarDelegate?.setOffline()
        }
    }

    fun setAdapter(ordersAdapter: OrdersAdapter) {
        binding.adapter = ordersAdapter
    }

    /**
     * For order details, the title is the first order number of the first group. When there is
     * none, setTitle falls back to the view type name.
     */
    fun onData(data: List<SynergyOrderGroup>, viewType: ShoppingCartViewType) {
        if (viewType.viewTypeSymbolicName == "order_details") {
            setTitle(data.firstOrNull()?.orders?.firstOrNull()?.orderNumber, viewType)
        } else {
            // A group with null orders counts as 0; e.g. groups holding 2 orders and null give 2.
            val totalOrders: Int = data.sumBy { it.orders?.count() ?: 0 }

            // The plural word is used for 0 and for more than 1, e.g. "0 orders" and "3 orders",
            // while exactly 1 gives the singular.
            val totalWord =
                    if (totalOrders > 1 || totalOrders == 0) {
                        App.getString(context, SR.orders)
                    } else {
                        App.getString(context, SR.order)
                    }

            // Each group's total list is flattened, then each entry's total is taken; those amount
            // lists may be null and are skipped below.
            val grandTotals = data.flatMap { synergyOrderGroup -> synergyOrderGroup.total }
                    .map { it.total }

            val sb = StringBuilder()

            // A newline goes only between amounts, so each amount sits on its own line with no
            // leading or trailing break; no amounts yields an empty string.
            grandTotals.forEach { amounts ->
                amounts?.forEach {amount ->
                    if (sb.isNotEmpty()) {
                        sb.appendLine()
                    }
                    sb.append(amount.getPrintableName(numberFormatter))
                }
            }

            binding.grandTotalLine = sb.toString()
            binding.totalOrdersLine = "$totalOrders $totalWord"
        }
    }

    /**
     * The fragment acts as its own router, while lookups go to the parent below.
     */
    override fun getExplorableRouter(): IExplorableRouter = this

    /**
     * Every method that delegates upward uses this parent; when it is null, those methods return
     * null or do nothing.
     */
    override fun getParentExplorableRouter(): IExplorableRouter? = router.parentExplorableRouter

    override fun getMenuStyle(): MenuStyle? = parentExplorableRouter?.menuStyle

    override fun getToolbarStyle(): ToolbarLayoutManager.ToolbarStyle? = parentExplorableRouter?.toolbarStyle

    override fun getAuthWatcher(): AuthWatcher = currentAuthWatcher

    /**
     * With no parent router, back presses are dropped.
     */
    override fun performBackClick() {
        parentExplorableRouter?.performBackClick()
    }

    override fun getViewStack(): FragmentStackObserver? = parentExplorableRouter?.viewStack

    override fun replaceViewStack(viewType: IViewType<*>, parameters: Parameters) {
        parentExplorableRouter?.replaceViewStack(viewType, parameters)
    }

    /**
     * There are no nested children or container data, and connecting children does nothing.
     */
    override fun getNestedChildren(): MutableList<IExplorableContainer>? = null

    override fun getExplorableContainerData(): IExplorableContainerData? = null

    override fun connectChildren(nestedBinder: INestedChild) {}

    /**
     * Menu, link, action and screen-navigation requests are ignored here and change no state.
     */
    override fun showMainMenu(anchor: View, extraItems: List<MenuItem>?) {}

    override fun backToStartingScreen(): Boolean = false

    override fun handleLinkOption(linkOption: LinkOptionInfo, parameters: Parameters?) {}

    override fun handleAction(item: Any?, activity: AlsmaActivity?) {}

    /**
     * Reports Int.MAX_VALUE for any fragment passed in.
     */
    override fun getStackPosition(fragment: Fragment): Int = Int.MAX_VALUE

    override fun showChatGroupScreen(chatGroupId: String) {}

    override fun showScreen(clickable: IClickable, parentActionsSubscriber: ParentActionsSubscriber?) {}

    override fun showScreen(container: IMediaContainer) {}

    override fun showScreen(viewType: IViewType<out BaseExploreResponse<*>>, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) {}

    override fun showScreen(viewType: IViewType<out BaseExploreResponse<*>>, parameters: Parameters, changesCallback: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?) {}

    override fun showScreen(viewId: String, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) {}

    override fun showScreen(viewId: String, parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?) {}

    override fun showScreen(view: Fragment) {}

    override fun showScreen(containers: List<IMediaContainer>, current: IMediaContainer?) {}

    override fun showShoppingCart() {}

    override fun showChatGroupScreen(chatGroup: ChatStream, chatStreamsResponse: ChatStreamsResponse?) {}

    override fun showEditModeScreen(anchor: View) {}

    override fun showAppModeManageScreen() {}

    override fun requestToolbarUpdate(toolbarHandler: ToolbarHandler?) {}

    /**
     * A holder is returned only when the configuration is a BaseConfiguration whose presenter is a
     * BasePresenter; otherwise the result is null.
     */
    override fun getToolbarHolder(): IToolbarHolder? = (configuration as? BaseConfiguration)?.presenter?.let { presenter ->
        when (presenter) {
            is BasePresenter -> presenter.toolbarHolder
            else -> null
        }
    }

    /**
     * Null when there is no configuration or view type.
     */
    override fun getViewId(): String? = configuration?.viewType?.viewId

    /**
     * Never reports an update and never claims to be the root.
     */
    override fun checkAndUpdateViewIfNecessary(viewId: String?, itemId: String?): Boolean = false

    override fun isRoot(): Boolean = false

    override fun getNeedShiftProgressBarUnderToolbarHolder(): Boolean = false

}
