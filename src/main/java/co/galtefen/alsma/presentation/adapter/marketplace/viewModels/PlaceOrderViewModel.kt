/*
 * Cart row holding the place-order callback; its id comes from the default identity hashCode.
 */
package co.galtefen.alsma.presentation.adapter.marketplace.viewModels

import co.galtefen.alsma.presentation.adapter.marketplace.ShoppingCartViewModel

class PlaceOrderViewModel(val onPlaceOrder: () -> Unit) : ShoppingCartViewModel {
    override fun getId(): String = hashCode().toString()
}
