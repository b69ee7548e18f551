/*
 * Shows a cart's orders in a RecyclerView as one flat list of view models: order items, grand
 * subtotal, payment method and place-order rows. An OrderGroupsLoadDelegate is asked for a full
 * load when the adapter attaches to a RecyclerView or reload runs, and for another page through
 * loadMore. onData merges each batch into viewModels, then a DiffUtil pass over before and after
 * snapshots notifies the RecyclerView. Holder actions come in through
 * MarketplaceViewHolderCallbacks and go out to the events listener.
 */
package co.galtefen.alsma.presentation.adapter.marketplace

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.marketplace.cart.SynergyMeasure
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrder
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrderItem
import co.galtefen.alsma.data.model.marketplace.cart.SynergyPaymentSchema
import co.galtefen.alsma.data.model.marketplace.cart.SynergyShipmentGroup
import co.galtefen.alsma.presentation.adapter.ILoadMore
import co.galtefen.alsma.presentation.adapter.UniversalAdapterDiffUtilCallback
import co.galtefen.alsma.presentation.adapter.marketplace.viewHolders.order.OrderSubViewsFactory
import co.galtefen.alsma.presentation.adapter.marketplace.viewModels.GrandSubtotalViewModel
import co.galtefen.alsma.presentation.adapter.marketplace.viewModels.OrderItemViewModel
import co.galtefen.alsma.presentation.adapter.marketplace.viewModels.PaymentMethodViewModel
import co.galtefen.alsma.presentation.adapter.marketplace.viewModels.PlaceOrderViewModel
import co.galtefen.alsma.presentation.controllers.marketplace.OrderGroupsLoadDelegate

import com.bumptech.glide.RequestManager

class OrdersAdapter(val requestManager: RequestManager,
                    private val listener: OrdersAdapterEventsListener
)
	: RecyclerView.Adapter<ShoppingCartVH<in ShoppingCartViewModel>>(),
		ILoadMore,
		MarketplaceViewHolderCallbacks {

	companion object {
		/**
		 * Returned by getItemViewType for any model that is not one of the four row classes;
		 * onCreateViewHolder throws for it.
		 */
		const val UNKNOWN = -1
		const val ORDER_ITEM = 0
		const val GRAND_SUBTOTAL = 1
		const val PAYMENT_METHOD = 2
		const val PLACE_ORDER = 3
	}

	init {
		// Passes the current dark mode setting to OrderSubViewsFactory each time an adapter is
		// created.
		OrderSubViewsFactory.setDarkModeEnable(InstanceManager.isDarkModeEnable())
	}

	/**
	 * Backing list for every row; only onData changes it, always after copying the old contents
	 * for the diff.
	 */
	private val viewModels: MutableList<ShoppingCartViewModel> = mutableListOf()

	var loadDelegate: OrderGroupsLoadDelegate? = null

	fun getOrders(): List<SynergyOrder> {
		// Keeps order rows in list order and skips summary rows.
		return viewModels.filter { it is OrderItemViewModel }.map { (it as OrderItemViewModel).order }
	}

	override fun loadMore() {
		// Passes false here, while onAttachedToRecyclerView and reload pass true, which separates
		// paging from a full load.
		loadDelegate?.loadData(false)
	}

	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		super.onAttachedToRecyclerView(recyclerView)

		loadDelegate?.loadData(true)
	}

	fun reload() {
		loadDelegate?.loadData(true)
	}

	fun dispatchUpdate() {
		loadDelegate?.update()
	}

	fun getOrderById(orderId: String): SynergyOrder? =
			getOrders().firstOrNull { it.orderId == orderId }

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingCartVH<ShoppingCartViewModel> {
		if (viewType == UNKNOWN) {
			throw Exception("view type is UNKNOWN")
		}
		return ViewHolderFactory.createViewHolderFromType(viewType, requestManager, parent, this)
	}

	override fun getItemCount() = this.viewModels.size

	override fun onBindViewHolder(holder: ShoppingCartVH<in ShoppingCartViewModel>, position: Int) {
		holder.bind(viewModels[position])
	}

	/**
	 * Example: rows [order A, order B, subtotal] plus page [order C], with both flags false, give
	 * [A, B, C, subtotal], so summary rows stay last. With isUpdate the list becomes t, and
	 * expanded state is copied from old rows with the same id.
	 */
	fun onData(t: List<ShoppingCartViewModel>?, isFirstLoad: Boolean, isUpdate: Boolean) {
		// Copied before any clearing so the diff compares against what was on screen.
		val oldData = ArrayList(viewModels)
		if (isFirstLoad && !isUpdate) {
			viewModels.clear()
		}

		// A null or empty batch still dispatches the diff, so a first load that returns nothing
		// empties the list on screen.
		if (t.isNullOrEmpty()) {
			updateData(oldData, viewModels)
			return
		}
		// Merging needs existing rows; after a first, non-update load cleared them, the else
		// branch appends instead.
		if ((!isFirstLoad || isUpdate) && !viewModels.isNullOrEmpty()) {
			if (isUpdate) {
				viewModels.clear()
				viewModels.addAll(t)
				// keep the expanded state of items that were already shown
				viewModels.forEachIndexed { index, model ->
					val viewModel = oldData.firstOrNull { it.id == model.id }
					if (viewModel != null) {
						if (model is Expandable && viewModel is Expandable) {
							model.isExpanded = viewModel.isExpanded
						}
						viewModels[index] = model
					}
				}
			} else {
				// insert the new page right after the last order item
				val orderViewModel = viewModels.withIndex().findLast { it.value is OrderItemViewModel }
				if (orderViewModel != null) {
					viewModels.addAll(orderViewModel.index + 1, t)
				}

                // With no order row, for example only summary rows, the page goes to the end.
                if (orderViewModel == null) {
                    viewModels.addAll(t)
                }
			}
		} else { // first load or no data yet

			// Also reached when isFirstLoad and isUpdate are both true and no rows are shown yet.
			viewModels.addAll(t)
		}
		updateData(oldData, viewModels)
	}

	private fun updateData(oldData: List<ShoppingCartViewModel>,
						   newData: List<ShoppingCartViewModel>) {
		// Runs synchronously over both full lists; newData is viewModels itself, already holding
		// the new rows.
		DiffUtil.calculateDiff(UniversalAdapterDiffUtilCallback(oldData, newData))
				.dispatchUpdatesTo(this)
	}

	override fun getItemViewType(position: Int): Int {
		val model = viewModels[position]
		if (model is OrderItemViewModel) {
			return ORDER_ITEM
		} else if (model is GrandSubtotalViewModel) {
			return GRAND_SUBTOTAL
		} else if (model is PaymentMethodViewModel) {
			return PAYMENT_METHOD
		} else if (model is PlaceOrderViewModel) {
			return PLACE_ORDER
		}
		return UNKNOWN
	}

	override fun showQuantitySelector(orderItem: SynergyOrderItem,
									  measure: SynergyMeasure) {
		// The callback's showQuantitySelector maps to the listener's showQuantityEditor.
		listener.showQuantityEditor(orderItem, measure)
	}

	override fun showOptions(order: SynergyOrder,
							 orderItem: SynergyOrderItem,
							 shippingGroup: SynergyShipmentGroup) {
		listener.showOptions(order, orderItem, shippingGroup)
	}

	override fun customizeSurvey(orderItem: SynergyOrderItem) {
		listener.customizeSurvey(orderItem)
	}

	override fun showSurvey(orderItem: SynergyOrderItem) {
		listener.showSurvey(orderItem)
	}

	override fun showManageOrder(order: SynergyOrder) {
		listener.showManageOrder(order)
	}

	override fun showPaymentMethodsSheet(order: SynergyOrder,
										 paymentSchema: SynergyPaymentSchema) {

		listener.showPaymentMethodsSheet(order, paymentSchema)
	}

	override fun showShippingMethodsSheet(order: SynergyOrder,
										  shippingGroup: SynergyShipmentGroup) {

		listener.showShippingMethodsSheet(order, shippingGroup)
	}

	override fun lightCouponApply(couponCode: String, orderItemId: String) {
		listener.lightCouponApply(couponCode, orderItemId)
	}

	fun onError(e: Throwable) {
	}
}
