/*
 * Shows a list in portions: the first few items appear, followed by a view-more row that reveals
 * more items when tapped. Two counters, currentShowing and itemsLeft, are recomputed on every
 * change to the item set and on every call to onViewMore. Assigning itemsLeft flips isCollapsed,
 * whose setter pushes the window to the data handler and adds or removes the view-more item. Row
 * positions, counts and view types are all read from the handler's visible items rather than from
 * the full list.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.universal

import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.data.model.IIdentifiable
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.presentation.adapter.holder.base.BindableHolder
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers.ViewMoreAdapterDataHandler
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.viewholder.ViewMoreViewHolder

import kotlin.math.max
import kotlin.math.min

/**
 * Adapter for list of view types that shows items in portions with a "view more" item
 */
class ViewMoreViewTypesAdapter(listener: ViewMoreAdapterEventsListener,
                               viewType: IViewType<*>,
                               dataHandler: ViewMoreAdapterDataHandler? = ViewMoreAdapterDataHandler(viewType))
    : ViewTypesAdapter(listener, viewType, dataHandler) {

    /**
     * Number of extra items that each onViewMore call reveals.
     */
    private val step = VIEW_MORE_STEP
    /**
     * One reused view-more item; its viewMoreCount is refreshed before each add.
     */
    private var viewMoreDataItem = ViewMoreViewHolder.ViewMoreDataItem()
    /**
     * Setting this recomputes isCollapsed, so it must be assigned after currentShowing for the
     * setter to push the new window.
     */
    private var itemsLeft: Int = 0
        set(value) {
            field = value
            isCollapsed = value > 0
        }
    /**
     * Mirrored into the handler on each assignment so that its visible items match the window.
     */
    private var currentShowing: Int = 0
        set(value) {
            field = value
            viewMoreDataHandler.currentShowing = value
        }
    /**
     * Runs on every assignment, even when the value is unchanged: true adds the view-more item
     * carrying the hidden count, and false removes it.
     */
    var isCollapsed: Boolean = false
        set(value) {
            field = value
            viewMoreDataHandler.currentShowing = currentShowing
            viewMoreDataItem.viewMoreCount = itemsLeft
            if (value) dataHandler.addItem(viewMoreDataItem)
            else dataHandler.removeItem(viewMoreDataItem)

        }
    /**
     * How many items show before the first tap; adding 3 items with the default of 5 shows all 3
     * and no view-more row.
     */
    var collapsedItemsStartMaxCount: Int = 5

    /**
     * Throws ClassCastException if the handler passed in is of another type.
     */
    private val viewMoreDataHandler: ViewMoreAdapterDataHandler
        get() = dataHandler as ViewMoreAdapterDataHandler

    override fun addItems(items: List<AdapterDataItem>) {
        super.addItems(items)
        val size = dataHandler.getItemsSize()
        // For example, 12 items give currentShowing 5 and itemsLeft 7, so the view-more row
        // appears.
        currentShowing = min(collapsedItemsStartMaxCount, size)
        itemsLeft = size - currentShowing
    }

    override fun setItems(items: List<AdapterDataItem>) {
        super.setItems(items)
        val size = dataHandler.getItemsSize()
        currentShowing = min(collapsedItemsStartMaxCount, size)
        itemsLeft = size - currentShowing
    }

    override fun updateItems(items: List<AdapterDataItem>) {
        super.updateItems(items)
        viewMoreDataHandler.clearVisibleItems()
        // Keeps the expanded window after an update, never below the initial count nor above the
        // item count. itemsLeft is recomputed so the "view more" row matches the hidden items.
        currentShowing = min(super.getItemCount(), max(collapsedItemsStartMaxCount, currentShowing))
        itemsLeft = dataHandler.getItemsSize() - currentShowing
    }

    override fun removeItems(items: List<IIdentifiable>) {
        super.removeItems(items)
        viewMoreDataHandler.clearVisibleItems()
        // Same clamping as in updateItems, with the base adapter's item count as the upper bound.
        currentShowing = min(super.getItemCount(), max(collapsedItemsStartMaxCount, currentShowing))
        itemsLeft = dataHandler.getItemsSize() - currentShowing
    }

    fun onViewMore() {
        val size: Int = dataHandler.getItemsSize()
        // For example, with 40 items the window grows from 5 to 20, then to 35, then is capped at
        // 40, where itemsLeft drops to 0 and the view-more row is removed.
        currentShowing = if (currentShowing + step > size) {
            size
        } else currentShowing + step
        itemsLeft = size - currentShowing
    }

    override fun getItemViewType(position: Int): Int {
        // Looks up the visible item, so the view-more row is recognised by its item type wherever
        // it sits.
        return if (viewMoreDataHandler.getVisibleItemAt(position).adapterDataItemType == AdapterDataItem.Type.VIEW_MORE) VIEW_MORE_VIEW_TYPE
        else super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableHolder<AdapterDataItem> {
        if (viewType == VIEW_MORE_VIEW_TYPE) {
            return createViewMoreViewHolder(parent, viewType)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    protected fun createViewMoreViewHolder(parent: ViewGroup, viewType: Int): BindableHolder<AdapterDataItem> {
        // A tap calls the listener's onViewMore, not this adapter's own onViewMore.
        return ViewMoreViewHolder.newInstance(parent, View.OnClickListener { (listener as ViewMoreAdapterEventsListener).onViewMore() }) as BindableHolder<AdapterDataItem>
    }

    override fun onBindViewHolder(holder: BindableHolder<AdapterDataItem>, position: Int) {
        // Chooses the binder by the same type lookup used for view types.
        if (getItemViewType(position) == VIEW_MORE_VIEW_TYPE) {
            bindViewMoreViewHolder(holder, position)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    protected fun bindViewMoreViewHolder(viewHolder: BindableHolder<AdapterDataItem>, position: Int) {
        viewHolder.bind(viewMoreDataHandler.getVisibleItemAt(position))
    }

    /**
     * Counts only the visible items, so the window size decides how many rows RecyclerView shows.
     */
    override fun getItemCount(): Int = viewMoreDataHandler.visibleItemsSize

    companion object {

        const val VIEW_MORE_VIEW_TYPE = -225
        const val VIEW_MORE_STEP = 15

    }
}
