/*
 * Plain RecyclerView adapter over a list of StructuredListItem. For each row it inflates an
 * ItemFilterBinding unattached to the parent, wraps it in a FilterCapsItemViewHolder and binds the
 * item at that position. The filters property is public and mutable, and assigning a new list does
 * not notify the adapter, so the caller must trigger the refresh itself.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.databinding.ItemFilterBinding

class FilterCapsItemsAdapter(filters: List<StructuredListItem>) :
    RecyclerView.Adapter<FilterCapsItemViewHolder>() {
    var filters: List<StructuredListItem>

    init {
        this.filters = filters
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterCapsItemViewHolder {
        val binding: ItemFilterBinding = ItemFilterBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false
        )
        return FilterCapsItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    override fun onBindViewHolder(holder: FilterCapsItemViewHolder, position: Int) {
        // Positions come from getItemCount, which is filters.size, so the index stays in range as
        // long as the list is not replaced without a notify.
        holder.bind(filters[position])
    }
}
