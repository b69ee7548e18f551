/*
 * Supplies a compact loading row built the same way as the large one: newInstance inflates the
 * layout, bind and position callbacks do nothing, and the data item marks the row LOADING. Its id
 * small_loading differs from large_loading, so both loaders share one type yet remain separate
 * items. The companion holds one shared STUB.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.universal.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import co.galtefen.alsma.presentation.adapter.holder.base.BindableHolder
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem
import co.galtefen.databinding.ItemSmallLoadingViewHolderBinding

class SmallLoadingViewHolder private constructor(binding: ItemSmallLoadingViewHolderBinding)
    : BindableHolder<AdapterDataItem>(binding.root) {

    override fun bind(item: AdapterDataItem?) {

    }

    override fun handlePositionBasedActions(position: Int) {}

    class SmallLoadingDataItem : AdapterDataItem {
        override fun getId(): String = "small_loading"
        override fun getItemId(): String = getId()
        /**
         * This is the same type as the large loader, so only the id tells the two apart.
         */
        override val adapterDataItemType: AdapterDataItem.Type =
            AdapterDataItem.Type.LOADING
    }

    companion object {
        fun newInstance(parent: ViewGroup): SmallLoadingViewHolder {
            val binding = ItemSmallLoadingViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SmallLoadingViewHolder(binding)
        }

        val STUB = SmallLoadingDataItem()
    }
}
