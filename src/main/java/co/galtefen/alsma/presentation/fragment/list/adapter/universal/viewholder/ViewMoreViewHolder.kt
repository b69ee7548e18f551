/*
 * Shows a row counting extra items: newInstance inflates the layout and attaches the caller's
 * click listener, and bind writes a label from the item's count. The data item keeps a mutable
 * count under the fixed id view_more, so the count must be set before binding for the label to
 * match.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.universal.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.galtefen.alsma.core.App
import co.galtefen.alsma.presentation.adapter.holder.base.BindableHolder
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.databinding.ViewMoreListItemBinding

class ViewMoreViewHolder private constructor(private val binding: ViewMoreListItemBinding)
    : BindableHolder<ViewMoreViewHolder.ViewMoreDataItem>(binding.root) {

    override fun bind(item: ViewMoreDataItem?) {
        // The label is a plus sign, the count, a space, then the more_text string; a count of 4
        // gives "+4 " followed by that string.
        App.getApplication(binding.root.context).stringResources
                .getString(SR.more_text)
                .let { "+" + item?.viewMoreCount.toString() + ' ' + it }
                .let { binding.text.text = it }
    }

    override fun handlePositionBasedActions(position: Int) {}

    class ViewMoreDataItem : AdapterDataItem {
        var viewMoreCount = 0
        override fun getId(): String = "view_more"
        override fun getItemId(): String = getId()
        override val adapterDataItemType: AdapterDataItem.Type =
                AdapterDataItem.Type.VIEW_MORE
    }

    companion object {
        fun newInstance(parent: ViewGroup, listener: View.OnClickListener): ViewMoreViewHolder {
            val binding = ViewMoreListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The listener is set once at creation rather than in bind, so the same handler stays
            // in place across rebinding.
            binding.setClickListener(listener)
            return ViewMoreViewHolder(binding)
        }
    }
}
