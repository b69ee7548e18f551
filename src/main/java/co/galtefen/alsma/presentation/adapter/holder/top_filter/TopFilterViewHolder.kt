/*
 * Recycler view holder for the top filter bar. It inflates the bar layout and uses that layout id
 * as its view type. On bind, it hands the bar binding and the screen's filter changes listener to
 * the TopFilterViewModel, which fills the bar with its own filter buttons.
 */
package co.galtefen.alsma.presentation.adapter.holder.top_filter

import android.view.LayoutInflater
import android.view.ViewGroup

import co.galtefen.R
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.databinding.ItemTopFilterBarBinding

internal class TopFilterViewHolder private constructor(
    private val binding: ItemTopFilterBarBinding,
    screenCommunication: ScreenCommunication?
) : BaseViewHolder<TopFilterViewModel>(binding.root, screenCommunication) {

    companion object {
        fun viewType() = R.layout.item_top_filter_bar

        fun newInstance(parent: ViewGroup, screenCommunication: ScreenCommunication?): TopFilterViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return TopFilterViewHolder(
                ItemTopFilterBarBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                ),
                screenCommunication
            )
        }
    }

    /**
     * Both listener setters are empty, so listeners passed in by the adapter have no effect on
     * this holder.
     */
    override fun setClickListener(clickListener: IClickableClickListener?) {}
    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {}

    /**
     * initIfNeed must run before bind, because bind walks the item view models created there; a
     * null item leaves the bar untouched.
     */
    override fun bind(item: TopFilterViewModel?) {
        item?.initIfNeed(binding, screenCommunication?.getFilterChangesListener())
        item?.bind()
    }
}
