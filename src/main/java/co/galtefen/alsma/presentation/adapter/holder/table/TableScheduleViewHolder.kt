/*
 * Table row holder for schedule entries. bind keeps the bound item when it is a schedule item, and
 * setClickListener keeps a schedule-aware listener, each before handing off to the base table
 * container holder. On a click, onItemClick sends the cached schedule item to that listener when
 * both were captured, and otherwise falls back to the base click handling.
 */
package co.galtefen.alsma.presentation.adapter.holder.table

import android.view.View
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.schedule.StructuredTableScheduleItem
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.model.view.type.table.prototype.TableElementsContainer
import co.galtefen.databinding.ItemTableContainerBinding

class TableScheduleViewHolder(parentView: View?,
                              binding: ItemTableContainerBinding,
                              container: TableElementsContainer,
                              screenCommunication: ScreenCommunication?): TableContainerViewHolder(
        parentView, binding, container, screenCommunication) {
    private var scheduleItem: StructuredTableScheduleItem? = null
    private var scheduleClickListener: IScheduleClickableClickListener? = null

    override fun bind(item: StructuredTableItem) {
        // Binding an item of another type does not clear a previously cached schedule item.
        if (item is StructuredTableScheduleItem) {
            scheduleItem = item
        }
        super.bind(item)
    }

    override fun setClickListener(clickListener: IClickableClickListener?) {
        if (clickListener is IScheduleClickableClickListener) {
            scheduleClickListener = clickListener
        }

        super.setClickListener(clickListener)

        // The listener is also passed to setRootViewTagClickListener, after the base class has
        // taken it.
        setRootViewTagClickListener(clickListener)
    }

    override fun getRootViewClickListener(): View? {
        return null
    }

    override fun onItemClick(clickListener: IClickableClickListener?) {
        // The schedule callback needs both fields set, and the non-null assertions rely on this
        // check.
        if (scheduleClickListener != null && scheduleItem != null)
            scheduleClickListener!!.onScheduleItemClick(scheduleItem!!)
        else
            super.onItemClick(clickListener)
    }
}
