/*
 * Binds the place-order button row. The click listener is registered once in init and reads the
 * most recently bound view model only at click time.
 */
package co.galtefen.alsma.presentation.adapter.marketplace.viewHolders

import android.view.View

import co.galtefen.alsma.presentation.adapter.marketplace.MarketplaceViewHolderCallbacks
import co.galtefen.alsma.presentation.adapter.marketplace.ShoppingCartVH
import co.galtefen.alsma.presentation.adapter.marketplace.viewModels.PlaceOrderViewModel
import co.galtefen.databinding.ItemPlaceOrderButtonBinding

class PlaceOrderViewHolder(private val binding: ItemPlaceOrderButtonBinding,
                           callbacks: MarketplaceViewHolderCallbacks
): ShoppingCartVH<PlaceOrderViewModel>(binding.root, callbacks), View.OnClickListener{
    /**
     * Null until the first bind, so a click before that does nothing. Rebinding a recycled holder
     * replaces it.
     */
    private var viewModel: PlaceOrderViewModel? = null

    init {
        binding.next.setOnClickListener(this)
    }

    override fun bind(viewModel: PlaceOrderViewModel) {
        this.viewModel = viewModel
    }

    override fun onClick(v: View?) {
        // The callback itself may be null, in which case the click is ignored.
        val onPlaceOrder = viewModel?.onPlaceOrder
        onPlaceOrder?.invoke()
    }

}
