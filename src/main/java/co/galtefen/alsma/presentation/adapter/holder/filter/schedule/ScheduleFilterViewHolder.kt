/*
 * Holds a schedule filter section bound to a ScheduleFilterViewModel. The constructor is private
 * and the class has no companion, so instances can only be made from inside it. Every override has
 * an empty body, so click listeners are ignored and bind leaves the view as inflated.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter.schedule

import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.databinding.ScheduleFilterViewHolderBinding

class ScheduleFilterViewHolder private constructor(private val binding: ScheduleFilterViewHolderBinding,
                                                   screenCommunication: ScreenCommunication?
) : BaseViewHolder<ScheduleFilterViewModel>(binding.root, screenCommunication) {
    override fun setClickListener(clickListener: IClickableClickListener?) {
    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {
    }

    override fun bind(item: ScheduleFilterViewModel?) {
    }
}
