/*
 * Shows one order in the cart or order-details list as a header plus one shipping-group block per
 * shipping-group sub-model. Expanding fills each block with item views and a coupon row, adds the
 * subtotal view to the last block only, and animates the heights of all blocks together. bind
 * rebuilds the blocks when a new view model instance arrives. The inner listener handles expand
 * and collapse itself and forwards every other click to the shared callbacks, together with the
 * current order. The shouldRecreate flag, the shippingGroups list and the animator are shared by
 * bind, the listener and clear, and reCreate needs reCreateShippingGroups to have filled
 * shippingGroups first.
 */
package co.galtefen.alsma.presentation.adapter.marketplace.viewHolders

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.ViewGroup
import android.widget.LinearLayout
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.marketplace.cart.SynergyMeasure
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrder
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrderItem
import co.galtefen.alsma.data.model.marketplace.cart.SynergyPaymentSchema
import co.galtefen.alsma.data.model.marketplace.cart.SynergyShipmentGroup
import co.galtefen.alsma.presentation.adapter.listener.PaymentBlockClickListener
import co.galtefen.alsma.presentation.adapter.marketplace.MarketplaceViewHolderCallbacks
import co.galtefen.alsma.presentation.adapter.marketplace.ShoppingCartVH
import co.galtefen.alsma.presentation.adapter.marketplace.ShoppingCartViewModel
import co.galtefen.alsma.presentation.adapter.marketplace.viewHolders.order.OrderSubViewsFactory
import co.galtefen.alsma.presentation.adapter.marketplace.viewModels.OrderItemViewModel
import co.galtefen.alsma.utils.Clearable
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.HeightAnimationUtils
import co.galtefen.databinding.ItemOrderBinding
import co.galtefen.databinding.OrderItemShippingGroupBinding
import com.bumptech.glide.RequestManager

class OrderItemViewHolder(private val binding: ItemOrderBinding,
                          private val requestManager: RequestManager,
                          callbacks: MarketplaceViewHolderCallbacks
) : ShoppingCartVH<OrderItemViewModel>(binding.root, callbacks), Clearable {

    /**
     * True while the block contents still have to be built by reCreate; it is cleared once
     * reCreate runs and set again when bind receives a new instance.
     */
    private var shouldRecreate = true

    private var viewModel : OrderItemViewModel? = null

    /**
     * Bindings of the blocks now in shippingGroupContainer, in sub-model order; reCreate relies on
     * this order to put the subtotal after the last entry.
     */
    private val shippingGroups: MutableList<OrderItemShippingGroupBinding> = ArrayList()

    private val listener: ShipmentGroupClickListener = object : ShipmentGroupClickListener {

        override fun onExpand() {
            // Content is filled lazily, so an order that is bound but never expanded never
            // inflates its item views.
            if (!viewModel!!.isExpanded) {
                if (shouldRecreate) {
                    shouldRecreate = false
                    reCreate()
                }
                viewModel!!.isExpanded = true
                binding.viewModel = viewModel
                // The running animation is cancelled before it is replaced, so two animator sets
                // never drive the same container heights at once.
                animator?.cancel()
                animator = AnimatorSet()
                val list : MutableList<Animator> = ArrayList()
                for(binding in shippingGroups) {
                    list.add(HeightAnimationUtils.expand(binding.container))
                    binding.isExpanded = true
                }
                animator?.playTogether(list)
                animator?.start()
            }
        }

        override fun onCollapse() {
            // Collapse does nothing in order-details mode, which keeps the blocks open.
            if (!viewModel!!.isOrderDetails && viewModel!!.isExpanded) {
                animator?.cancel()
                animator = AnimatorSet()
                val list : MutableList<Animator> = ArrayList()
                for(binding in shippingGroups) {
                    list.add(HeightAnimationUtils.collapse(binding.container))
                    binding.isExpanded = false
                }
                animator?.playTogether(list)
                animator?.start()
                viewModel!!.isExpanded = (false)
                binding.viewModel = viewModel
            }
        }

        override fun onShowRoadMap(shippingGroup: SynergyShipmentGroup) {
            callbacks.showShippingMethodsSheet(viewModel!!.order, shippingGroup)
        }

        override fun onShowPayments(paymentSchema: SynergyPaymentSchema) {
            callbacks.showPaymentMethodsSheet(viewModel!!.order, paymentSchema)
        }

        override fun onShowQuantitySelector(orderItem: SynergyOrderItem, measurements: List<SynergyMeasure>) {
            // Only the first measure is forwarded; an empty list makes first() throw
            // NoSuchElementException.
            callbacks.showQuantitySelector(orderItem, measurements.first())
        }

        override fun onShowOptions(orderItem: SynergyOrderItem, shippingGroup: SynergyShipmentGroup) {
            callbacks.showOptions(viewModel!!.order, orderItem, shippingGroup)
        }

        override fun customizeSurvey(orderItem: SynergyOrderItem) {
            callbacks.customizeSurvey(orderItem)
        }

        override fun showSurvey(orderItem: SynergyOrderItem) {
            callbacks.showSurvey(orderItem)
        }

        override fun lightCouponApply(couponCode: String) {
            callbacks.lightCouponApply(couponCode, viewModel!!.order.orderId)
        }
    }

    private var animator: AnimatorSet? = null

    override fun bind(viewModel: OrderItemViewModel) {
        // Because of the OR, a rebuild still pending from an earlier bind is kept even when the
        // same instance is bound again.
        shouldRecreate = viewModel !== this.viewModel || shouldRecreate
        this.viewModel = viewModel
        if (shouldRecreate) {
            binding.shippingGroupContainer.removeAllViews()
            reCreateShippingGroups()
            // An order that is already expanded gets its content at once, with WRAP_CONTENT
            // heights and no animation, for example when a recycled holder is bound to an expanded
            // order.
            if (viewModel.isExpanded) {
                shouldRecreate = false
                reCreate()
                for (binding in shippingGroups) {
                    binding.container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.isExpanded = true
                    binding.showStatus = viewModel.isOrderDetails
                    // The !! requires a non-null status colour for every shipping group; a null
                    // one throws here.
                    binding.statusColor = SynergyShipmentGroup.getStatusColor(binding.viewModel!!.shippingGroup)!!
                    binding.statusText = App.getApplication(itemView.context).getStringResources().getString(binding.viewModel!!.shippingGroup.shippingStatusName).toString()
                }
                binding.shippingGroupContainer.requestLayout()
            }
        }

        binding.viewModel = viewModel
        binding.infoLine = viewModel.lineInfo
        binding.shipmentGroupClickListener = listener

        // Order status and the manage button are set only in details mode.
        if (viewModel.isOrderDetails) {
            binding.orderStatusColor = SynergyOrder.getStatusColor(viewModel.order)!!
            binding.orderStatusText = viewModel.order.statusName
            binding.manageBtn.setOnClickListener {
                callbacks.showManageOrder(viewModel.order)
            }
        }

    }

    private fun reCreateShippingGroups(){
        shippingGroups.clear()
        // The loop variable hides the viewModel field, and the local binding hides the holder's,
        // so this.binding is needed to reach the outer container.
        for(viewModel in viewModel!!.subViewModels.filterIsInstance<OrderItemViewModel.ShippingGroupViewModel>()) {
            val binding = OrderSubViewsFactory.createShippingGroupItem(binding.shippingGroupContainer, viewModel, listener)
            shippingGroups.add(binding)
            this.binding.shippingGroupContainer.addView(binding.root)
        }
    }

    private fun reCreate() {
        for((i, binding) in shippingGroups.withIndex()) {
            binding.container.removeAllViews()
            val context = binding.container.context
            // Each block takes the children of the shipping-group sub-models whose id matches its
            // own, and every child is followed by a big separator; if two sub-models share an id,
            // the children of both end up in one block.
            for(viewModel in viewModel!!.subViewModels.filterIsInstance<OrderItemViewModel.ShippingGroupViewModel>().filter{it.shippingGroup.id == (binding.viewModel)!!.shippingGroup.id}.flatMap{it.subViewModels}) {
                val view = OrderSubViewsFactory.createSubView(binding.container, viewModel, requestManager, listener)
                binding.container.addView(view)
                OrderSubViewsFactory.createAndAddBigSeparator(binding.container)
            }
            // Every block gets a coupon row; when the view model or the order is missing, a null
            // coupon code is passed.
            val couponItem = OrderSubViewsFactory.createCouponCodeItem(binding.container, viewModel?.order?.coupon_code, listener)
            binding.container.addView(couponItem)

            // With three shipping groups the subtotal goes only into the block at index 2; the
            // cast throws ClassCastException if subTotalViewModel is not a ShoppingCartViewModel.
            if(i == shippingGroups.size - 1) {
                val subTotalModel:ShoppingCartViewModel = viewModel!!.subTotalViewModel as ShoppingCartViewModel
                val view = OrderSubViewsFactory.createSubView(binding.container, subTotalModel, requestManager, listener)
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.topMargin = DeviceUtils.convertDpToPixel(21f, context)
                layoutParams.setMarginStart(DeviceUtils.convertDpToPixel(16f, context))
                layoutParams.setMarginEnd(DeviceUtils.convertDpToPixel(16f, context))
                binding.container.addView(view, layoutParams)
            }
        }
    }

    /**
     * Only the animation is stopped; the views and shippingGroups stay, so binding the same
     * instance again reuses them.
     */
    override fun clear() {
        animator?.cancel()
        animator = null
    }

    /**
     * onShowPayments, which the listener above overrides, comes from PaymentBlockClickListener
     * rather than from this interface.
     */
    interface ShipmentGroupClickListener : PaymentBlockClickListener {
        fun onExpand()
        fun onCollapse()
        fun onShowRoadMap(shippingGroup: SynergyShipmentGroup)
        fun onShowQuantitySelector(orderItem: SynergyOrderItem, measurements: List<SynergyMeasure>)
        fun onShowOptions(orderItem: SynergyOrderItem, shippingGroup: SynergyShipmentGroup)
        fun customizeSurvey(orderItem: SynergyOrderItem)
        fun showSurvey(orderItem: SynergyOrderItem)
        fun lightCouponApply(couponCode: String)
    }
}
