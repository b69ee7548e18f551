/*
 * Base for cart row holders: it keeps the callbacks for user actions, and each subclass binds one
 * view model type.
 */
package co.galtefen.alsma.presentation.adapter.marketplace

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class ShoppingCartVH<T : ShoppingCartViewModel>(
		rootView: View,
		protected val callbacks: MarketplaceViewHolderCallbacks
) : RecyclerView.ViewHolder(rootView) {

	abstract fun bind(viewModel: T)
}
