/*
 * Renders the bound filter model as a row of removable chips and passes filter actions on to the
 * screen. bind looks up each entry of filters in filterItems by its filterId, skips hidden filter
 * items and nameless parameters, and inflates one chip per remaining parameter into binding.list.
 * A chip's remove button reports the filter and the parameter's valueId through
 * screenCommunication and drops that chip view. The container listener reads the last bound model,
 * kept in dataItem, to open the overlay, or asks the screen to clear all filters.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.galtefen.R
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.databinding.ItemFilterBinding
import co.galtefen.databinding.ItemFilterContainerBinding

class ItemFiltersContainerViewHolder private constructor(private val binding: ItemFilterContainerBinding,
                                                         screenCommunication: ScreenCommunication?
) : BaseViewHolder<FilterContainerViewModel>(binding.root, screenCommunication) {
    companion object {
        /**
         * The layout resource id doubles as the view type.
         */
        val viewType: Int get() = R.layout.item_filter_container
        fun newInstance(viewGroup: ViewGroup, screenCommunication: ScreenCommunication?): ItemFiltersContainerViewHolder {
            val binding = ItemFilterContainerBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return ItemFiltersContainerViewHolder(binding, screenCommunication)
        }
    }

    /**
     * Last bound model, read by the open-sheet listener and compared in bind.
     */
    private var dataItem: FilterContainerViewModel? = null

    init {
        binding.setContainerClickListener(object : IFilterContainerClickListener {
            override fun openSheet() {
                screenCommunication?.openFiltersOverlay(dataItem?.filters ?: emptyList())
            }

            override fun clearFilters() {
                screenCommunication?.clearFiltersViewFilters()
            }
        })
        // Dark mode is read once, when the holder is created.
        binding.setDarkModeEnable(InstanceManager.isDarkModeEnable())
    }

    override fun setClickListener(clickListener: IClickableClickListener?) {

    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {
    }

    override fun bind(item: FilterContainerViewModel?) {
        // Rebuild the filter chips only when a different model is bound
        if (dataItem == null || dataItem != item) {
            dataItem = item
            binding.list.removeAllViews()
            // Old chips are already removed at this point, so a null model leaves the list empty.
            if (item == null) {
                return
            }
            val filters = item.filters ?: emptyList()
            for (itemAutocomplete in filters) {
                // Entries with no matching filter item are skipped.
                val filterItem = getFilterItemById(item, itemAutocomplete.filterId) ?: continue
                if (!filterItem.isHidden) {
                    for (parameter in filterItem.filterParameters.filter{ !TextUtils.isEmpty(it.name)}) {
                        val itemFilter = ItemFilterBinding.inflate(LayoutInflater.from(binding.list.context), binding.list, false)
                        // The chip removes itself directly, and dataItem is not updated.
                        itemFilter.remove.setOnClickListener { v: View? ->
                            screenCommunication?.removeFiltersViewFilter(filterItem, IItemIdentificable.Stub(parameter.valueId))
                            binding.list.removeView(itemFilter.root)
                        }
                        itemFilter.setTitle(parameter.name)
                        binding.list.addView(itemFilter.root)
                    }
                }
            }
        }
    }

    private fun getFilterItemById(viewModel: FilterContainerViewModel, id: String): IFilterItem? {
        // Returns the first match, or null when no item has this id.
        return viewModel.filterItems.firstOrNull { it.id == id }
    }
}
