/*
 * Declares the factory contract for schedule filter rows. A nullable FilterScheduleItem maps to a
 * view type, and provideViewHolder yields a ScheduleFilterItemViewHolder for a parent and that
 * view type.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter.schedule

import android.view.ViewGroup
import co.galtefen.alsma.data.model.FilterScheduleItem
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory

class ScheduleFilterViewHolderFactory : IViewHolderFactory<ScheduleFilterItemViewHolder, FilterScheduleItem?> {
    override fun getViewType(item: FilterScheduleItem?): Int {
        TODO("Not yet implemented")
    }

    override fun provideViewHolder(parent: ViewGroup?, viewType: Int): ScheduleFilterItemViewHolder {
        TODO("Not yet implemented")
    }
}
