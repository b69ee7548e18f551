/*
 * Shows a grand subtotal block in the marketplace cart list as a vertical stack of payment rows,
 * one inflated per sub-model of the bound view model. The rows are rebuilt only when a different
 * view model instance is bound. Each row gets the current dark mode flag, a name and a value.
 */
package co.galtefen.alsma.presentation.adapter.marketplace.viewHolders

import android.view.LayoutInflater
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.presentation.adapter.marketplace.MarketplaceViewHolderCallbacks
import co.galtefen.alsma.presentation.adapter.marketplace.ShoppingCartVH
import co.galtefen.alsma.presentation.adapter.marketplace.viewModels.GrandSubtotalViewModel
import co.galtefen.databinding.ItemGrandSubtotalsBinding
import co.galtefen.databinding.ItemPaymentBinding

class GrandSubtotalViewHolder(private val binding: ItemGrandSubtotalsBinding,
                              callbacks: MarketplaceViewHolderCallbacks
) :
        ShoppingCartVH<GrandSubtotalViewModel>(binding.root, callbacks) {

    private var viewModel : GrandSubtotalViewModel? = null

    override fun bind(viewModel: GrandSubtotalViewModel) {
        // Identity check, not equality: binding the same instance again keeps the existing rows,
        // so changes made inside that instance after the first bind are not redrawn.
        if (viewModel !== this.viewModel) {
            binding.container.removeAllViews()
            val inflater = LayoutInflater.from(binding.root.context)
            for (subViewModel in viewModel.getSubModels()) {
                val itemBinding: ItemPaymentBinding = createSubViewWithSr(inflater, subViewModel.name, subViewModel.value)
                val view = itemBinding.root
                binding.container.addView(view)
            }


        }
        this.viewModel = viewModel
    }

    private fun createSubViewWithSr(inflater: LayoutInflater, name: String, value: String): ItemPaymentBinding {
        // Passing false for attachToRoot lets the row use the container's layout params, while
        // bind attaches it with addView so it is added only once.
        val subBinding = ItemPaymentBinding.inflate(inflater, binding.container, false)
        subBinding.darkModeEnable = InstanceManager.isDarkModeEnable()
        subBinding.name = name
        subBinding.value = value
        return subBinding
    }
}
