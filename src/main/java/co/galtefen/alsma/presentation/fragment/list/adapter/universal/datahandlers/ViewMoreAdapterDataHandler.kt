/*
 * Keeps a second row list, visibleItems, holding the revealed part of the inherited rows plus any
 * view-more rows. View-more rows are added, sorted and removed only in this list, with diff or
 * removal notifications, while other rows go to the parent handler's list. Setting currentShowing
 * reveals more of the inherited rows.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers

import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem

open class ViewMoreAdapterDataHandler(viewType: IViewType<*>) : DefaultAdapterDataHandler(viewType) {

    var currentShowing = -1
        set(value) {
            field = value
            val oldItems = visibleItems.toList()
            if (value > -1)
                for (i in oldItems.size until value) {
                    visibleItems.add(i, adapterItems[i])
                }
        }

    val visibleItemsSize: Int
        get() = visibleItems.size

    private var visibleItems: MutableList<AdapterDataItem> = mutableListOf()

    override fun addItem(item: AdapterDataItem) {
        if (item.adapterDataItemType == AdapterDataItem.Type.VIEW_MORE) {
            val oldItems = visibleItems.toList()
            visibleItems.add(item)

            if (visibleItems.size > 1)
                // Rows are ordered by the declaration order of their type enum.
                visibleItems.sortBy { it.adapterDataItemType.ordinal }

            visibleItems = visibleItems.distinct().toMutableList()
            getAdapterUpdater()?.update(oldItems, visibleItems)
        } else {
            super.addItem(item)
        }
    }

    override fun removeItem(item: AdapterDataItem) {
        if (item.adapterDataItemType == AdapterDataItem.Type.VIEW_MORE) {
            val index = visibleItems.indexOf(item)
            if (index > -1) {
                visibleItems.removeAt(index)
                getAdapterUpdater()?.notifyItemRemoved(index)
            }
        } else {
            super.removeItem(item)
        }
    }

    fun getVisibleItemAt(position: Int): AdapterDataItem {
        return visibleItems[position]
    }

    override fun getItemsAsItemIdentificable(): MutableList<IItemIdentificable> {
        // Returns the visible list, not adapterItems.
        return visibleItems as MutableList<IItemIdentificable>
    }

    override fun clear() {
        visibleItems.clear()
        super.clear()
    }

    fun clearVisibleItems() {
        // Leaves adapterItems and currentShowing unchanged.
        visibleItems.clear()
    }
}
