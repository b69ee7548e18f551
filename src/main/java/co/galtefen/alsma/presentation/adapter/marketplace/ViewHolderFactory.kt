/*
 * Builds the shopping-cart view holders for a marketplace adapter from an integer view type. It
 * inflates the matching data-binding layout into the parent without attaching it, passes on the
 * RequestManager and callbacks where a holder takes them, and returns the result cast to the
 * holder type the caller asks for. The dark-mode flag is read from InstanceManager once per call
 * and set only on the order-item and subtotal bindings.
 */
package co.galtefen.alsma.presentation.adapter.marketplace

import android.view.LayoutInflater
import android.view.ViewGroup

import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.presentation.adapter.marketplace.viewHolders.GrandSubtotalViewHolder
import co.galtefen.alsma.presentation.adapter.marketplace.viewHolders.OrderItemViewHolder
import co.galtefen.alsma.presentation.adapter.marketplace.viewHolders.PaymentMethodViewHolder
import co.galtefen.alsma.presentation.adapter.marketplace.viewHolders.PlaceOrderViewHolder
import co.galtefen.databinding.ItemGrandSubtotalsBinding
import co.galtefen.databinding.ItemOrderBinding
import co.galtefen.databinding.ItemPaymentMethodBinding
import co.galtefen.databinding.ItemPlaceOrderButtonBinding

import com.bumptech.glide.RequestManager

object ViewHolderFactory {
    /**
     * Types 0 to 3 map to order item, grand subtotal, payment method and place-order button, and
     * any other value throws. The cast to T is unchecked, so the caller must ask for the T that
     * fits the type, or a ClassCastException surfaces where the result is used.
     */
    @Throws(Exception::class)
    fun <T : ShoppingCartVH<in ShoppingCartViewModel>> createViewHolderFromType(
        type: Int,
        requestManager: RequestManager,
        viewGroup: ViewGroup,
        callbacks: MarketplaceViewHolderCallbacks
    ): T {
        val inflater = LayoutInflater.from(viewGroup.context)
        val darkModeEnable: Boolean = InstanceManager.isDarkModeEnable()
        return when (type) {
            0 -> {
                val itemOrderBinding: ItemOrderBinding =
                    ItemOrderBinding.inflate(inflater, viewGroup, false)
                itemOrderBinding.darkModeEnable = darkModeEnable
                OrderItemViewHolder(itemOrderBinding, requestManager, callbacks)
            }
            1 -> {
                val itemGrandSubtotalsBinding: ItemGrandSubtotalsBinding =
                    ItemGrandSubtotalsBinding.inflate(inflater, viewGroup, false)
                itemGrandSubtotalsBinding.darkModeEnable = darkModeEnable
                GrandSubtotalViewHolder(itemGrandSubtotalsBinding, callbacks)
            }
            2 -> {
                val methodBinding: ItemPaymentMethodBinding =
                    ItemPaymentMethodBinding.inflate(inflater, viewGroup, false)
                PaymentMethodViewHolder(methodBinding, requestManager, callbacks)

            }
            3 -> {
                val placeOrderButtonBinding: ItemPlaceOrderButtonBinding =
                    ItemPlaceOrderButtonBinding.inflate(inflater, viewGroup, false)
                PlaceOrderViewHolder(placeOrderButtonBinding, callbacks)
            }
            else -> throw Exception("Unknown view type")
        } as T
    }
}
