/*
 * A base RecyclerView adapter for lists whose rows come from an AdapterDataHandler, with extra
 * stub rows that show loading, error and empty states. The handler owns the item list. It reports
 * each change back through adapterUpdater, which forwards it to the adapter's notify methods or to
 * a DiffUtil pass in update. Setting state is the only path that adds or removes the stub rows.
 * getItemViewType then sends stub rows to the built-in holders and all other rows to
 * viewHolderFactory. A subclass supplies the factory and may override the create and bind hooks,
 * and the factory must be set before any content row is shown.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.universal

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.alsma.data.model.IIdentifiable
import co.galtefen.alsma.data.model.IItemClassificable
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.response.ExploreAccessItem
import co.galtefen.alsma.presentation.adapter.UniversalAdapterDiffUtilCallback
import co.galtefen.alsma.presentation.adapter.holder.base.BindableHolder
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory
import co.galtefen.alsma.presentation.adapter.holder.empty.EmptyStateItemViewHolder
import co.galtefen.alsma.presentation.adapter.holder.table.TableContainerViewHolder
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers.AdapterDataHandler
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers.DefaultAdapterDataHandler
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.viewholder.ErrorViewHolder
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.viewholder.LargeLoadingViewHolder
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.viewholder.SmallLoadingViewHolder
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutManager
import co.galtefen.alsma.presentation.model.view.type.table.TableViewHolderFactory
import co.galtefen.alsma.utils.Clearable
import co.galtefen.alsma.utils.IDetachManager

abstract class ViewTypesAdapter @JvmOverloads constructor(

    protected val listener: AdapterEventsListener,

    protected val viewType: IViewType<*>,

    dataHandler: AdapterDataHandler? = null,

    private val preloadedData: List<AdapterDataItem>? = null

) : androidx.recyclerview.widget.RecyclerView.Adapter<BindableHolder<AdapterDataItem>>() {

    /**
     * Dereferenced with !! in createDataViewHolder and getDataItemViewType, so it must be assigned
     * before the first content row is typed or created.
     */
    var viewHolderFactory: IViewHolderFactory<BindableHolder<AdapterDataItem>, AdapterDataItem>? = null

    /**
     * A pending classification value. testSetClassificationValue copies it onto the next batch of
     * items and then resets it to null, so it applies to that batch only.
     */
    var itemClassificationValue: String? = null

    /**
     * The setter registers adapterUpdater on every replacement handler. The default initializer
     * does not run this setter, so the init block registers the updater on the default handler
     * itself.
     */
    protected var dataHandler: AdapterDataHandler = DefaultAdapterDataHandler(viewType)
        set(value) {
            field = value
            value.setAdapterUpdater(adapterUpdater)
        }

    private var myRecyclerView: androidx.recyclerview.widget.RecyclerView? = null

    /**
     * Starts in SHOWING_DATA only when non-empty preloaded data was passed. Any other case starts
     * in EMPTY without adding the empty stub, because the setter does not run for the initial
     * value.
     */
    protected open var state: AdapterState = if (preloadedData == null || preloadedData.isEmpty()) AdapterState.EMPTY else AdapterState.SHOWING_DATA
        set(state) {
            // The identity check makes assigning the current state a no-op. Each branch first
            // removes the stub the old state added and then adds the new one. field is written
            // last so that the branches can still read the old state.
            if (state !== field) when (state) {
                AdapterState.SHOWING_DATA -> {
                    if (field === AdapterState.LOADING) {
                        // Both loading stubs are removed because the LOADING branch picked one of
                        // them based on the item count at that moment.
                        dataHandler.removeItem(SmallLoadingViewHolder.Companion.STUB)
                        dataHandler.removeItem(LargeLoadingViewHolder.Companion.STUB)

                    } else if (field === AdapterState.ERROR) {
                        dataHandler.removeItem(ErrorViewHolder.Companion.STUB)
                    } else if (field === AdapterState.EMPTY) {
                        dataHandler.removeItem(EmptyStateItemViewHolder.STUB)
                    }
                }
                AdapterState.LOADING -> {
                    if(needNestedLoadingProgress()) {
                        // With existing rows, a small stub goes after them. With no rows, a large
                        // stub fills the list. This count is taken before the empty and error
                        // stubs are removed below, so those stubs count toward it.
                        if (dataHandler.getItemsSize() > 0) {
                            dataHandler.addItem(SmallLoadingViewHolder.Companion.STUB)
                        } else {
                            dataHandler.addItem(LargeLoadingViewHolder.Companion.STUB)
                        }
                    }
                    dataHandler.removeItem(EmptyStateItemViewHolder.STUB)
                    dataHandler.removeItem(ErrorViewHolder.Companion.STUB)
                }
                AdapterState.ERROR -> {
                    if (field === AdapterState.LOADING) {
                        dataHandler.removeItem(SmallLoadingViewHolder.Companion.STUB)
                        dataHandler.removeItem(LargeLoadingViewHolder.Companion.STUB)
                    } else if (field === AdapterState.EMPTY) {
                        dataHandler.removeItem(EmptyStateItemViewHolder.STUB)
                    }
                    // The error stub is added to the list, but getItemCount reports a single row
                    // while in ERROR.
                    dataHandler.addItem(ErrorViewHolder.Companion.STUB)
                }
                AdapterState.EMPTY -> {
                    if (field === AdapterState.LOADING) {
                        dataHandler.removeItem(SmallLoadingViewHolder.Companion.STUB)
                        dataHandler.removeItem(LargeLoadingViewHolder.Companion.STUB)
                    } else if (field === AdapterState.ERROR) {
                        dataHandler.removeItem(ErrorViewHolder.Companion.STUB)
                    }
                    dataHandler.addItem(EmptyStateItemViewHolder.STUB)
                }
            }
            field = state
        }

    /**
     * The handler calls this bridge after it changes its list, so the adapter's notifications
     * follow the handler's changes.
     */
    private val adapterUpdater: AdapterUpdater = object : AdapterUpdater {
        override fun update(oldData: List<AdapterDataItem>, newData: List<AdapterDataItem>) {
            this@ViewTypesAdapter.update(oldData, newData)
        }

        override fun notifyDataSetChanged() {
            this@ViewTypesAdapter.notifyDataSetChanged()
        }

        override fun notifyItemInserted(position: Int) {
            this@ViewTypesAdapter.notifyItemInserted(position)
        }

        override fun notifyItemRemoved(position: Int) {
            this@ViewTypesAdapter.notifyItemRemoved(position)
        }

        override fun notifyItemRangeRemoved(start: Int, count: Int) {
            this@ViewTypesAdapter.notifyItemRangeRemoved(start, count)
        }

        override fun notifyItemRangeInserted(start: Int, count: Int) {
            this@ViewTypesAdapter.notifyItemRangeInserted(start, count)
        }

        override fun notifyItemChanged(position: Int) {
            this@ViewTypesAdapter.notifyItemChanged(position)
        }
    }

    /**
     * The init block sits below adapterUpdater, so the updater already exists when the dataHandler
     * setter runs here. If the block moved above that declaration, the setter would register null.
     */
    init {
        if (dataHandler != null) {
            this.dataHandler = dataHandler
        }
        if (this.dataHandler.getAdapterUpdater() == null) {
            this.dataHandler.setAdapterUpdater(adapterUpdater)
        }
        // preloaded items are only handed to a handler supplied by the caller
        if (preloadedData != null && dataHandler != null) {
            dataHandler.setItems(preloadedData)
        }
    }

    companion object {
        /**
         * These values are tested before emptyStateViewType and the factory's types in
         * onCreateViewHolder and onBindViewHolder, so a factory type equal to one of them would
         * get a state holder.
         */
        private const val ERROR_VIEW_TYPE = -222
        private const val LOADING_LARGE_VIEW_TYPE = -224
        private const val LOADING_SMALL_VIEW_TYPE = -223
        /**
         * Applied to the RecyclerView in onAttachedToRecyclerView.
         */
        private const val RECYCLER_CACHE_SIZE = 2
    }

    open fun onEmptyData() {
        // Applies only from LOADING or ERROR. hasData(EMPTY) returns true only when a real content
        // row exists, so the adapter moves to EMPTY only when there is no content. The full
        // refresh follows the stub changes the setter made.
        if (state !== AdapterState.EMPTY && state !== AdapterState.SHOWING_DATA && !hasData(AdapterState.EMPTY)) {
            state = AdapterState.EMPTY
            notifyDataSetChanged()
        }
    }

    open fun setIsError() {
        // The setter already ignores the same state, so these early returns only skip the call
        // into it.
        if (state === AdapterState.ERROR) return
        state = AdapterState.ERROR
    }

    open fun setIsLoading() {
        if (state === AdapterState.LOADING) return
        state = AdapterState.LOADING
    }

    open fun setItems(items: List<AdapterDataItem>) {
        // The state is set first so that the old stub is removed before the handler replaces the
        // list.
        state = AdapterState.SHOWING_DATA
        dataHandler.setItems(items)
    }

    open fun addItems(items: List<AdapterDataItem>) {
        // hasData is read before the state change. For example, in LOADING with no rows and an
        // empty batch, the loading stub is removed and nothing is added, unless the handler
        // reports a view model.
        val hasData = hasData(AdapterState.SHOWING_DATA)
        // An empty batch while EMPTY leaves the empty stub in place.
        if (state === AdapterState.EMPTY && items.isEmpty()) {
            return
        }
        state = AdapterState.SHOWING_DATA
        if (!hasData && items.isEmpty()) {
            return
        }
        testSetClassificationValue(items)
        dataHandler.addItems(items)
    }

    /**
     * Writes the value onto each item that implements IItemClassificable and skips the rest, then
     * clears the pending value.
     */
    private fun testSetClassificationValue(items: List<AdapterDataItem>) {
        if (itemClassificationValue != null) {
            for (item in items) {
                (item as? IItemClassificable)?.classificationValue = itemClassificationValue
            }
            itemClassificationValue = null
        }
    }

    open fun updateItems(items: List<AdapterDataItem>) {
        state = AdapterState.SHOWING_DATA
        dataHandler.updateItems(items)
    }

    /**
     * The state is left unchanged, so removing the last content row does not add an empty stub
     * here.
     */
    open fun removeItems(items: List<IIdentifiable>) {
        dataHandler.removeItems(items)
    }

    open fun clear() {
        // After clearing, the adapter passes through EMPTY and then into LOADING. EMPTY swaps any
        // old stub for the empty stub, and LOADING adds a loading stub before removing that empty
        // stub. If the state was already EMPTY, the first assignment does nothing.
        dataHandler.clear()
        state = AdapterState.EMPTY
        state = AdapterState.LOADING
    }

    open fun getItemAt(position: Int): AdapterDataItem {
        return dataHandler.getItemAt(position)
    }

    open fun feedFilters(filters: List<FilterAutocompleteItem>, filterItems: List<IFilterItem>?) {
        dataHandler.feedFilters(filters, filterItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableHolder<AdapterDataItem> {
        // Inside this method the Int parameter viewType hides the IViewType property of the same
        // name.
        return when (viewType) {
            LOADING_LARGE_VIEW_TYPE -> createLargeLoadingViewHolder(parent)
            LOADING_SMALL_VIEW_TYPE -> createSmallLoadingViewHolder(parent)
            ERROR_VIEW_TYPE -> createErrorViewHolder(parent)
            emptyStateViewType -> createEmptyStateViewHolder(parent, viewType)
            else -> createDataViewHolder(parent, viewType)
        }
    }

    // true if any item is real content rather than a state or table-param stub
    protected fun hasData(aTestNextState: AdapterState): Boolean {
        // Scans for any row whose type is not a state, view-more or table-param stub. If none is
        // found, the result is still true when the handler has a view model, the state is not
        // EMPTY and the next state being tested is SHOWING_DATA. For example, a list holding only
        // a loading stub, with hasViewModel() true and the state LOADING, gives true for
        // SHOWING_DATA and false for EMPTY.
        var has = false
        for (item in items) {
            if (item.adapterDataItemType !== AdapterDataItem.Type.EMPTY
                && item.adapterDataItemType !== AdapterDataItem.Type.ERROR
                && item.adapterDataItemType !== AdapterDataItem.Type.LOADING
                && item.adapterDataItemType !== AdapterDataItem.Type.VIEW_MORE
                && item.adapterDataItemType !== AdapterDataItem.Type.INNER_TOP_TABLE_PARAM
                && item.adapterDataItemType !== AdapterDataItem.Type.INNER_BOTTOM_TABLE_PARAM) {
                has = true
                break
            }
        }
        return if (!has && (!dataHandler.hasViewModel() || state === AdapterState.EMPTY || aTestNextState !== AdapterState.SHOWING_DATA)) false else true
    }

    protected open fun createLargeLoadingViewHolder(parent: ViewGroup): BindableHolder<AdapterDataItem> {
        return LargeLoadingViewHolder.Companion.newInstance(parent) as BindableHolder<AdapterDataItem>
    }

    protected open fun createSmallLoadingViewHolder(parent: ViewGroup): BindableHolder<AdapterDataItem> {
        return SmallLoadingViewHolder.Companion.newInstance(parent) as BindableHolder<AdapterDataItem>
    }

    protected open fun createErrorViewHolder(parent: ViewGroup): BindableHolder<AdapterDataItem> {
        // Passes the name of the IViewType's first field, or null when it has no fields.
        return ErrorViewHolder.Companion.newInstance(parent, viewType.fields.firstOrNull()?.name) as BindableHolder<AdapterDataItem>
    }

    protected open fun createEmptyStateViewHolder(parent: ViewGroup, aViewType: Int): BindableHolder<AdapterDataItem> {
        // When the table factory has an empty-state parameter, the empty row is drawn by the
        // factory's own holder with pick mode off. Otherwise a plain empty-state holder gets the
        // first EMPTY_LABEL and NEWABLE_BUTTON fields, each null if absent.
        return if (hasEmptyStateTableParam()) {
            val holder = createDataViewHolder(parent, aViewType)
            (holder as? TableContainerViewHolder)?.setCanUsePickMode(false)
            holder
        } else EmptyStateItemViewHolder.Companion.newInstance(parent,
            null,
            viewType.fields.firstOrNull { it.getTypeName() === FormFieldModel.TypeName.EMPTY_LABEL },
            viewType.fields.firstOrNull { it.getTypeName() === FormFieldModel.TypeName.NEWABLE_BUTTON }) as BindableHolder<AdapterDataItem>
    }

    private fun hasEmptyStateTableParam(): Boolean {
        // The !! re-reads the mutable property after the type check, because a var property cannot
        // be smart-cast.
        return viewHolderFactory is TableViewHolderFactory && (viewHolderFactory as TableViewHolderFactory?)!!.hasEmptyStateTableParam()
    }

    protected open fun createDataViewHolder(parent: ViewGroup, viewType: Int): BindableHolder<AdapterDataItem> {
        return viewHolderFactory!!.provideViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BindableHolder<AdapterDataItem>, position: Int) {
        // The view type is computed again from the current state, so binding matches creation only
        // while the state and item count are the same as when the holder was made.
        val viewType = getItemViewType(position)
        when (viewType) {
            LOADING_LARGE_VIEW_TYPE -> bindLargeLoadingViewHolder(holder, position)
            LOADING_SMALL_VIEW_TYPE -> bindSmallLoadingViewHolder(holder, position)
            ERROR_VIEW_TYPE -> bindErrorViewHolder(holder, position)
            emptyStateViewType -> bindEmptyViewHolder(holder, position)
            else -> bindDataViewHolder(holder, position)
        }
    }

    protected open fun bindEmptyViewHolder(holder: BindableHolder<AdapterDataItem>, position: Int) {
        // Only the table variant is bound. It gets a StructuredTableItem with the stub's id and an
        // empty map. The plain empty holder is set up entirely when it is created.
        if (hasEmptyStateTableParam()) {
            val item = dataHandler.getItemAt(position)
            if (item is EmptyStateItemViewHolder.EmptyDataStub) {
                val viewModel = StructuredTableItem(item.id, HashMap())
                holder.bind(viewModel)
            }
        }
    }

    protected open fun bindDataViewHolder(holder: BindableHolder<AdapterDataItem>, position: Int) {
        holder.bind(dataHandler.getItemAt(position))
        // Runs after bind so that position-based actions see the newly bound item.
        holder.handlePositionBasedActions(position)
    }

    override fun getItemViewType(position: Int): Int {
        // The small or large loading type depends on the current item count, not on which stub was
        // added. For example, 5 rows plus a stub give 6 items, so the stub gets the small type,
        // while a lone stub gets the large type. In ERROR, every position maps to the error type.
        val itemViewType: Int = when (state) {
            AdapterState.LOADING -> {
                val loading = dataHandler.getItemAt(position).adapterDataItemType === AdapterDataItem.Type.LOADING
                if (dataHandler.getItemsSize() > 1 && loading) {
                    return LOADING_SMALL_VIEW_TYPE
                } else if (dataHandler.getItemsSize() == 1 && loading) {
                    return LOADING_LARGE_VIEW_TYPE
                }
                getDataItemViewType(position)
            }
            AdapterState.ERROR -> {
                return ERROR_VIEW_TYPE
            }
            AdapterState.EMPTY -> {
                // Only the empty stub gets the empty-state type, and other rows still go through
                // the factory.
                if (dataHandler.getItemAt(position).adapterDataItemType === AdapterDataItem.Type.EMPTY) {
                    return emptyStateViewType
                }
                getDataItemViewType(position)
            }
            else -> getDataItemViewType(position)
        }
        return itemViewType
    }

    protected open fun getDataItemViewType(position: Int): Int {
        return viewHolderFactory!!.getViewType(dataHandler.getItemAt(position))
    }

    override fun getItemCount(): Int {
        // ERROR always shows exactly one row, whatever the handler holds.
        return if (state === AdapterState.ERROR) 1 else dataHandler.getItemsSize()
    }

    /**
     * Both grid counts read as zero while the error row replaces the list.
     */
    val innerTopItemsSize: Int
        get() = if (state === AdapterState.ERROR) 0 else dataHandler.getInnerTopItemsSize()

    val mainGridItemsSize: Int
        get() = if (state === AdapterState.ERROR) 0 else dataHandler.getMainGridItemsSize()

    /**
     * Empty hooks for subclasses. The built-in state holders need no binding by default.
     */
    protected open fun bindErrorViewHolder(holder: BindableHolder<*>, position: Int) {}
    protected open fun bindLargeLoadingViewHolder(holder: BindableHolder<*>, position: Int) {}
    protected open fun bindSmallLoadingViewHolder(holder: BindableHolder<*>, position: Int) {}

    /**
     * The state switches to SHOWING_DATA only when hasData allows it. DiffUtil then compares the
     * two snapshots on the calling thread with UniversalAdapterDiffUtilCallback and dispatches the
     * resulting per-row notifications.
     */
    protected open fun update(oldData: List<AdapterDataItem>, newData: List<AdapterDataItem>) {
        if (hasData(AdapterState.SHOWING_DATA)) {
            state = AdapterState.SHOWING_DATA
        }
        val diffResult = DiffUtil.calculateDiff(UniversalAdapterDiffUtilCallback(oldData, newData))
        diffResult.dispatchUpdatesTo(this)
    }

    val dataCount: Int
        get() = dataHandler.getItemsSize()

    val items: List<AdapterDataItem>
        get() = dataHandler.getItems()

    override fun onViewRecycled(holder: BindableHolder<AdapterDataItem>) {
        super.onViewRecycled(holder)
        // Holders that implement Clearable release their content when recycled.
        if (holder is Clearable) {
            holder.clear()
        }
    }

    override fun onViewAttachedToWindow(holder: BindableHolder<AdapterDataItem>) {
        super.onViewAttachedToWindow(holder)
        // Holders that implement IDetachManager are refreshed each time they are attached again.
        if (holder is IDetachManager) {
            holder.update()
        }
    }

    fun onExploreAccessUpdated(exploreAccessItem: ExploreAccessItem?) {
        if (state === AdapterState.EMPTY) {
            // Takes effect only in EMPTY, and no notification is sent, so a holder that is already
            // bound shows the flag only after it is rebound. STUB is reached through the holder
            // class, not through this adapter instance.
            EmptyStateItemViewHolder.STUB.canAdd = exploreAccessItem != null && exploreAccessItem.isCanAdd
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        // super is not called. The stored reference serves the scroll, layout and getRecyclerView
        // helpers until the adapter is detached.
        recyclerView.setItemViewCacheSize(RECYCLER_CACHE_SIZE)
        myRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        myRecyclerView = null
    }

    val isLoadingState: Boolean
        get() = state === AdapterState.LOADING

    /**
     * Returning false makes LOADING add no loading stub. The empty and error stubs are still
     * removed.
     */
    open fun needNestedLoadingProgress(): Boolean {
        return true;
    }

    private val emptyStateViewType: Int
        get() = EmptyStateItemViewHolder.Companion.viewType

    fun setItemLayout(itemPosition: Int, classificationValue: String) {
        // A valid position changes only that item, and only if it implements IItemClassificable
        // and its value differs. In ERROR, itemCount is 1, so only position 0 takes this path.
        if (0 <= itemPosition && itemPosition < itemCount) {
            val item: AdapterDataItem? = dataHandler.getItemAt(itemPosition)

            (item as? IItemClassificable)?.let {

                if (it.classificationValue == classificationValue) {
                    return
                }

                it.classificationValue = classificationValue
                myRecyclerView?.findViewHolderForAdapterPosition(itemPosition)?.itemView?.requestLayout()

                notifyItemChanged(itemPosition)
            }
        } else {
            // An out-of-range position, for example -1, stores the value as pending. When data is
            // shown and a RecyclerView is attached, the value is copied onto every current item at
            // once, which clears it, and each visible child is laid out again. Otherwise it waits
            // for the next addItems.
            itemClassificationValue = classificationValue
            if (state === AdapterState.SHOWING_DATA && myRecyclerView != null) {

                testSetClassificationValue(dataHandler.getItems())

                for (i in 0 until (myRecyclerView!!.childCount)) {
                    myRecyclerView!!.getChildAt(i).requestLayout()
                }
            }
        }

    }

    fun scrollToLastItem() {
        // Does nothing when the list is empty or no RecyclerView is attached.
        if (dataHandler.getItemsSize() > 0)
            myRecyclerView?.scrollToPosition(dataHandler.getItemsSize() - 1)
    }

    fun smoothScrollToPosition(aPosition: Int) {
        // Positions outside the handler's current range are ignored.
        if (aPosition in 0 until dataHandler.getItemsSize())
            myRecyclerView?.smoothScrollToPosition(aPosition)
    }

    fun updateDataNotify() {
        // Only a MosaicLayoutManager receives this notice, and any other layout manager is
        // skipped.
        if (myRecyclerView?.layoutManager is MosaicLayoutManager) {
            (myRecyclerView!!.layoutManager as MosaicLayoutManager).updateDataNotify()
        }
    }

    fun getRecyclerView(): RecyclerView? {
        return myRecyclerView
    }

    fun getItemsAsItemIdentificable(): List<IItemIdentificable?> {
        return dataHandler.getItemsAsItemIdentificable()
    }
}
