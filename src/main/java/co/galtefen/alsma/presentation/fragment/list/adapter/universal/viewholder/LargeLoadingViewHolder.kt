/*
 * Supplies a full-size loading row: newInstance inflates the layout once, and the holder ignores
 * bind and position callbacks, so the layout alone shows the loading state. Its data item carries
 * the LOADING type under the constant id large_loading, and the companion keeps one shared STUB
 * instance to place in a list.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.universal.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import co.galtefen.alsma.presentation.adapter.holder.base.BindableHolder
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem
import co.galtefen.databinding.ItemLargeLoadingViewHolderBinding

class LargeLoadingViewHolder private constructor(binding: ItemLargeLoadingViewHolderBinding)
    : BindableHolder<AdapterDataItem>(binding.root) {

    override fun bind(item: AdapterDataItem?) {

    }

    override fun handlePositionBasedActions(position: Int) {}

    class LargeLoadingDataItem : AdapterDataItem {
        /**
         * The id is constant, so every instance of this item reports the same id.
         */
        override fun getId(): String = "large_loading"
        override fun getItemId(): String = getId()
        override val adapterDataItemType: AdapterDataItem.Type =
                AdapterDataItem.Type.LOADING
    }

    companion object {
        fun newInstance(parent: ViewGroup): LargeLoadingViewHolder {
            val binding = ItemLargeLoadingViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LargeLoadingViewHolder(binding)
        }

        val STUB = LargeLoadingDataItem()
    }
}
