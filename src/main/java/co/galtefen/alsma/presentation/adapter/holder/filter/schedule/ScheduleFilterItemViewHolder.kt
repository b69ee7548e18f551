/*
 * Holds a schedule filter row that the caller has already inflated. The caller passes a
 * ScheduleFilterItemViewHolderBinding, and its root view plus the optional screenCommunication go
 * to BaseViewHolder. The binding is kept as a private field, bind receives a FilterScheduleItem,
 * and ScheduleFilterViewHolderFactory declares this holder as its product.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter.schedule

import co.galtefen.alsma.data.model.FilterScheduleItem
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.databinding.ScheduleFilterItemViewHolderBinding

class ScheduleFilterItemViewHolder(private val binding: ScheduleFilterItemViewHolderBinding,
                                   screenCommunication: ScreenCommunication?
) : BaseViewHolder<FilterScheduleItem>(binding.root, screenCommunication) {
    override fun setClickListener(clickListener: IClickableClickListener?) {
        TODO("Not yet implemented")
    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {
        TODO("Not yet implemented")
    }

    override fun bind(item: FilterScheduleItem?) {
        TODO("Not yet implemented")
    }
}
