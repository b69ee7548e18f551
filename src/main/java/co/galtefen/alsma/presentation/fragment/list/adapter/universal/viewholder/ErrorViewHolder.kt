/*
 * Supplies a list row for the error state. The holder has a private constructor, so it is built
 * only through newInstance. A fixed data item marks the row with the ERROR type, and the companion
 * exposes the layout id as the view type plus one shared STUB item. The holder binds nothing, so
 * the inflated layout alone decides what the row shows.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.universal.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import co.galtefen.R
import co.galtefen.alsma.presentation.adapter.holder.base.BindableHolder
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem
import co.galtefen.databinding.ItemEndlessFieldErrorMoreBinding

class ErrorViewHolder private constructor(binding: ItemEndlessFieldErrorMoreBinding)
    : BindableHolder<AdapterDataItem>(binding.root) {

    override fun bind(item: AdapterDataItem?) {}

    override fun handlePositionBasedActions(position: Int) {}

    class ErrorDataItem : AdapterDataItem {
        override fun getId(): String = "error"
        override fun getItemId(): String = getId()
        override val adapterDataItemType: AdapterDataItem.Type =
            AdapterDataItem.Type.ERROR
    }

    companion object {
        fun newInstance(parent: ViewGroup, errorMessage: String?): ErrorViewHolder {
            val binding = ItemEndlessFieldErrorMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Switches the layout out of its progress mode before the holder is returned.
            binding.setModeProgress(false)
            return ErrorViewHolder(binding)
        }

        val viewType: Int
            get() = R.layout.item_endless_field_error_more

        val STUB = ErrorDataItem()
    }
}
