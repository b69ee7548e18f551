/*
 * Keeps the adapter's row list for one view type and reports each change to an optional
 * AdapterUpdater. A change is sent as a full refresh, as a single insert or removal, or as the
 * list before and after so the updater can work out the difference. Bulk adds go through
 * processNewItems and are then deduplicated with distinct. Table view types also get an inner top
 * and a main grid view model. These are dropped or rebuilt to match the view type's current table
 * parameters before use. Ad ideas for the inner top are merged into its existing rows instead of
 * being listed.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers

import co.galtefen.alsma.data.model.IIdentifiable
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.ad.GridAdIdea
import co.galtefen.alsma.data.model.ad.ViewAdIdea
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.presentation.adapter.holder.FilterDataConsumer
import co.galtefen.alsma.presentation.adapter.holder.diagram.DiagramsViewModel
import co.galtefen.alsma.presentation.adapter.holder.grid.MainGridViewModel
import co.galtefen.alsma.presentation.adapter.holder.table.InnerBottomViewModel
import co.galtefen.alsma.presentation.adapter.holder.table.InnerTopViewModel
import co.galtefen.alsma.presentation.adapter.holder.top_filter.TopFilterViewModel
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterUpdater
import co.galtefen.alsma.presentation.model.view.type.table.ITableViewType
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType
import co.galtefen.alsma.presentation.model.view.type.table.TableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.TableParameter

open class DefaultAdapterDataHandler(viewType: IViewType<*>) : BaseAdapterDataHandler(viewType) {

    /**
     * Stays null until set; while it is null, every method still changes the list but sends no
     * notification.
     */
    private var adapterUpdater: AdapterUpdater? = null

    override fun getAdapterUpdater(): AdapterUpdater? = adapterUpdater

    override fun setAdapterUpdater(adapterUpdater: AdapterUpdater?) {
        this.adapterUpdater = adapterUpdater
    }

    protected var diagramsViewModel: DiagramsViewModel? = null
    protected var mainGridViewModel: MainGridViewModel? = null
    protected var innerTopViewModel: InnerTopViewModel? = null
    protected var innerBottomViewModel: InnerBottomViewModel? = null
    internal var topFilterViewModel: TopFilterViewModel? = null

    /**
     * Replaces the whole list without diffing, so the updater only learns that everything changed.
     */
    override fun setItems(items: List<AdapterDataItem>) {
        adapterItems = items.toMutableList()
        adapterUpdater?.notifyDataSetChanged()
    }

    override fun updateItems(items: List<AdapterDataItem>) {
        // The snapshot is taken before any change so update can compare the old contents with the
        // new.
        val prevItems = adapterItems.toList()
        // Only DATA_ITEM rows are swapped out; rows of other types, such as view model rows, stay
        // while the new items are processed.
        val itemsToRemove = adapterItems.filter { it.adapterDataItemType == AdapterDataItem.Type.DATA_ITEM }
        adapterItems.removeAll(itemsToRemove)
        processNewItems(items.toMutableList())

        // distinct keeps the first copy of each equal item, so a new item equal to a kept row is
        // dropped.
        adapterItems = adapterItems.distinct().toMutableList()
        adapterUpdater?.update(prevItems, adapterItems)
    }

    override fun addItems(items: List<AdapterDataItem>) {
        // An empty batch returns before any snapshot or notification.
        if (items.isEmpty()) return

        val prevItems = adapterItems.toList()

        processNewItems(checkNewDataWithCacheData(items).toMutableList())

        adapterItems = adapterItems.distinct().toMutableList()
        adapterUpdater?.update(prevItems, adapterItems)
    }

    /**
     * Merges INNER_TOP_AD grid ideas whose symbolicName matches the inner top's into that table's
     * rows, and returns newItems without them so they are not listed separately. Each ViewAdIdea
     * child is matched to an existing row by startRow and has its content copied in; only a
     * changed mediaType counts as a change there. An unmatched child always becomes a new row.
     */
    override fun checkReplaceContentInnerTopForTableParam(newItems: MutableList<AdapterDataItem>): MutableList<AdapterDataItem> {
        // Syncing first drops an inner top whose table parameter is gone, so ideas are never
        // merged into a stale table.
        checkInnerTopOrMainGridByTableParameter()
        innerTopViewModel?.innerTop?.let { innerTop ->
            val adIdeas = newItems.filter { it.adapterDataItemType == AdapterDataItem.Type.INNER_TOP_AD }.filterIsInstance<GridAdIdea>()
            val trs = adIdeas.filter { it.symbolicName == innerTop.symbolicName }
            trs.forEach { elem ->
                var hasChanged = false
                // Each child must be a TableLayoutElement or this cast throws.
                val children = innerTop.children.map { it as TableLayoutElement }
                elem.getChildren().forEach {
                    if (it is ViewAdIdea) {
                        var hasSuchContent = false
                        for (ce in children) {
                            if (it.startRow() == ce.startRow()) {
                                val oldMediaType = ce.mediaType
                                it.setContentToTableLayoutElement(ce)
                                hasChanged = hasChanged || (oldMediaType != ce.mediaType)
                                // The idea leaves newItems once any of its children lands in a
                                // row; later remove calls for the same idea find nothing and
                                // change nothing.
                                newItems.remove(elem)
                                hasSuchContent = true
                                break
                            }
                        }

                        // hasSuchContent is held per child, so every child with no match gets a
                        // row of its own.
                        if (!hasSuchContent) {
                            val newCe = it.createTableLayoutElement()
                            it.setContentToTableLayoutElement(newCe)
                            innerTop.addChildren(newCe)
                            newItems.remove(elem)
                            hasChanged = true
                        }
                    }
                }

                // Copied to a local so the type check can smart-cast it; reload runs once for each
                // idea that changed the table.
                val viewTypeHc = viewType
                if (hasChanged && viewTypeHc is StructuredTableViewType) {
                    viewTypeHc.reload(null)
                }
            }
        }
        return newItems
    }

    /**
     * Notifies only the item's own position, and sends nothing if the item is absent after
     * processing. indexOf finds the first equal row, so an item dropped by distinct reports the
     * position of the row it matched.
     */
    override fun addItem(item: AdapterDataItem) {
        processNewItems(mutableListOf(item))
        adapterItems = adapterItems.distinct().toMutableList()
        val addedIndex = adapterItems.indexOf(item)
        if (addedIndex >= 0) {
            adapterUpdater?.notifyItemInserted(addedIndex)
        }
    }

    /**
     * Removes every row equal to any given item, not just the first, then diffs against the
     * snapshot.
     */
    override fun removeItems(items: List<IIdentifiable>) {
        val prevItems = adapterItems.toList()
        (adapterItems as MutableCollection<IIdentifiable>).removeAll(items)
        adapterUpdater?.update(prevItems, adapterItems)
    }

    /**
     * Removes only the first equal row and notifies its index; an absent item changes nothing.
     */
    override fun removeItem(item: AdapterDataItem) {
        val removeIndex = adapterItems.indexOf(item)
        if (removeIndex >= 0) {
            adapterItems.removeAt(removeIndex)
            adapterUpdater?.notifyItemRemoved(removeIndex)
        }
    }

    override fun clear() {
        adapterItems.clear()
        adapterUpdater?.notifyDataSetChanged()
    }

    override fun getItemsSize(): Int {
        return adapterItems.size
    }

    override fun getItemAt(position: Int): AdapterDataItem {
        return adapterItems[position]
    }

    /**
     * Returns the backing list itself; methods that reassign adapterItems leave a caller holding
     * the older list.
     */
    override fun getItems(): List<AdapterDataItem> {
        return adapterItems
    }

    override fun getItemsAsItemIdentificable(): List<IItemIdentificable> {
        return adapterItems
    }

    /**
     * Returns whether any row consumed the filters. With an inner top view model, its mosaic item
     * is inserted at index 0, or the view model itself when there is no mosaic item. distinct then
     * keeps that first copy and drops any copy lower down, so the row ends up on top.
     */
    override fun feedFilters(filters: List<FilterAutocompleteItem>, filterItems: List<IFilterItem>?) : Boolean {
        val prevItems = adapterItems.toList()

        checkFiltersInList(filters, filterItems)
        innerTopViewModel?.let { innerTopVm ->
            innerTopVm.getMosaicItem()?.let { mi ->
                adapterItems.add(0, mi)
            } ?: run {
                adapterItems.add(0, innerTopVm)
            }

            adapterItems = adapterItems.distinct().toMutableList()
        }

        // Consumers are fed after the list is final, so a row just moved to the top is fed too if
        // it is a consumer.
        val feedConsumers = adapterItems.filterIsInstance<FilterDataConsumer>()
        feedConsumers.forEach { c -> c.feed(filters) }
        adapterUpdater?.update(prevItems, adapterItems)
        return feedConsumers.isNotEmpty()
    }

    /**
     * Does nothing unless viewType is an ITableViewType. A view model whose table parameter no
     * longer exists is dropped, and its row is removed with a notification. A missing view model
     * is then rebuilt, but it is only held here and never added to the list.
     */
    fun checkInnerTopOrMainGridByTableParameter() {
        (viewType as? ITableViewType)?.let { tableVT ->
            innerTopViewModel?.innerTop?.let { innerTop ->
                if (!hasViewTypeSuchTableParameter(tableVT, innerTop)) {
                    removeItem(innerTopViewModel!!)
                    innerTopViewModel = null
                }
            }

            innerTopViewModel ?: run {
                tableVT.getInnerTop(null)?.let {
                    innerTopViewModel = InnerTopViewModel(tableVT, it)
                }
            }

            mainGridViewModel?.mainGridTP?.let { mainGrid ->
                if (!hasViewTypeSuchTableParameter(tableVT, mainGrid)) {
                    removeItem(mainGridViewModel!!)
                    mainGridViewModel = null
                }
            }

            mainGridViewModel ?: run {
                // Built only for a StructuredTableViewType that has only a main grid;
                // getMainGridTableParam must return non-null there or the !! throws.
                if (tableVT is StructuredTableViewType && tableVT.hasOnlyMainGrid()) {
                    val tp = tableVT.getMainGridTableParam(tableVT.tableParameters)!!
                    val ad = GridAdIdea(tp, true)
                    mainGridViewModel = MainGridViewModel(ad, tp)
                }
            }
        }
    }

    /**
     * A parameter without typeName always counts as present. Otherwise it must match a provided
     * parameter by both typeName and adPlacementOptionNameSn, and a null parameter list counts as
     * absent.
     */
    private fun hasViewTypeSuchTableParameter(aViewType: ITableViewType, aCheckedTableParam: TableParameter): Boolean {
        aCheckedTableParam.typeName?.let { checkedTypeName ->
            return aViewType.provideTableParams()?.any {
                it.typeName == checkedTypeName && it.adPlacementOptionNameSn == aCheckedTableParam.adPlacementOptionNameSn } ?: false
        }
        return true
    }

    /**
     * Not a pure query: it first runs the table-parameter sync, which can remove rows and notify
     * the updater.
     */
    override fun hasViewModel(): Boolean {
        checkInnerTopOrMainGridByTableParameter()

        return diagramsViewModel != null || mainGridViewModel != null || innerTopViewModel != null
                || innerBottomViewModel != null || topFilterViewModel != null
    }
}
