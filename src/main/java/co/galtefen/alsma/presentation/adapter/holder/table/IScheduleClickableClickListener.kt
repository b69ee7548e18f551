/*
 * Extends the generic clickable listener with a callback that receives the clicked structured
 * table schedule item.
 */
package co.galtefen.alsma.presentation.adapter.holder.table

import co.galtefen.alsma.data.model.schedule.StructuredTableScheduleItem
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener

interface IScheduleClickableClickListener : IClickableClickListener {
    fun onScheduleItemClick(scheduleItem: StructuredTableScheduleItem)
}
