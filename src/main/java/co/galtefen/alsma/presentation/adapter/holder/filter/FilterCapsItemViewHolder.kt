/*
 * Shows a StructuredListItem's title in a filter row through data binding.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter

import androidx.recyclerview.widget.RecyclerView
import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.databinding.ItemFilterBinding

/**
 * A filter chip of the filters list: shows the filter item's title.
 */
class FilterCapsItemViewHolder(private val binding: ItemFilterBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: StructuredListItem) {
        binding.setTitle(item.title)
        // Applies the title at once rather than on the next frame, so a reused row never shows an
        // old title.
        binding.executePendingBindings()
    }
}
