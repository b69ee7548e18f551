/*
 * Keeps the adapter's item list in a fixed layout for subclasses to build on. processNewItems
 * appends an incoming batch to adapterItems: ad ideas are split by placement, group ads are
 * flattened, inline ads take the place of the data item they name, and the whole list is then
 * sorted by item type. checkNewDataWithCacheData prepares a server batch against what is already
 * shown by dropping cached items, and checkFiltersInList adds or refreshes a single filter
 * container. The size and state queries all read adapterItems, so they reflect whatever these
 * calls last left there.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers

import co.galtefen.alsma.data.model.ICachedItem
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.ad.GroupAdItem
import co.galtefen.alsma.data.model.ad.ObjectAdIdea
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.FilterUtils
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.form.style.filter.FiltersLeftStyle
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.presentation.adapter.holder.empty.EmptyStateItemViewHolder
import co.galtefen.alsma.presentation.adapter.holder.filter.FilterContainerViewModel
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.viewholder.ErrorViewHolder
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.viewholder.LargeLoadingViewHolder
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.viewholder.SmallLoadingViewHolder

abstract class BaseAdapterDataHandler(protected val viewType: IViewType<*>) : AdapterDataHandler {

    /**
     * processNewItems only appends to this list and re-sorts it, never clears it, so a caller that
     * wants a fresh list has to empty it first.
     */
    protected var adapterItems: MutableList<AdapterDataItem> = mutableListOf()

    /**
     * Fixed at construction from the view type's styles; checkFiltersInList does nothing while
     * this is false.
     */
    private val isFiltersInList: Boolean = run { // есть ли у вью-тайпа стиль FiltersLeftStyle
            var filters = false
            for (style in viewType.styles) {
                if (style is FiltersLeftStyle) {
                    filters = true
                    break
                }
            }
            filters
        }


    /**
     * Обработка входящих результатов
     */
    protected fun processNewItems(items: MutableList<AdapterDataItem>) {
        // Ad ideas are picked out by type here and split into placements below; the other entries
        // are read from items by type further down.
        val adIdeas = collectAdIdeas(items)

        val innerTopWithAll = adIdeas.filter {
            it.adapterDataItemType == AdapterDataItem.Type.INNER_TOP_AD
                    || it.adapterDataItemType == AdapterDataItem.Type.DETAILS_TOP_AD
        }.toMutableList()

        // Only the first top ad of either kind is kept, e.g. [INNER_TOP_AD a, DETAILS_TOP_AD b]
        // leaves just a.
        if (innerTopWithAll.size > 1) {
            innerTopWithAll.subList(1, innerTopWithAll.size).clear()
        }
        adapterItems.addAll(innerTopWithAll)
        adapterItems.addAll(mergeIdeas(adIdeas.filter { it.adapterDataItemType == AdapterDataItem.Type.SERP_TOP_AD }))

        // Inline ads that are not ObjectAdIdea or have no target item are dropped here.
        val serpInlineIdeas = mergeIdeas(adIdeas.filter { it.adapterDataItemType == AdapterDataItem.Type.SERP_INLINE_AD })
            .filterIsInstance<ObjectAdIdea>()
            .filter { it.item != null }

        val placedInlineIndices = mutableSetOf<Int>()
        // Each inline ad overwrites the first element of items with the same itemId, so the
        // caller's list is changed in place; an ad whose item is not in the batch is not placed at
        // all.
        serpInlineIdeas.forEach { idea ->
            val p = items.withIndex().firstOrNull { (it.value as IItemIdentificable).itemId == idea.item!!.itemId }
            p?.let { items[p.index] = idea; placedInlineIndices.add(p.index) }
        }

        adapterItems.addAll(adIdeas.filter { it.adapterDataItemType == AdapterDataItem.Type.MAIN_GRID })
        // Replaced slots are kept by index because they no longer hold DATA_ITEM entries. Example:
        // items [A id1, B id2] with an inline ad for id2 gives [A, ad].
        adapterItems.addAll(items.filterIndexed { i, it -> it.adapterDataItemType == AdapterDataItem.Type.DATA_ITEM || i in placedInlineIndices })
        adapterItems.addAll(mergeIdeas(adIdeas.filter { it.adapterDataItemType == AdapterDataItem.Type.SERP_BOTTOM_AD }))
        adapterItems.addAll(adIdeas.filter {
            it.adapterDataItemType == AdapterDataItem.Type.INNER_BOTTOM_AD
                    || it.adapterDataItemType == AdapterDataItem.Type.DETAILS_BOTTOM_AD
        })
        // The remaining non-ad types come straight from items; any Type not listed in this method
        // is left out of adapterItems.
        adapterItems.addAll(items.filter { it.adapterDataItemType == AdapterDataItem.Type.TOP_FILTER })
        adapterItems.addAll(items.filter { it.adapterDataItemType == AdapterDataItem.Type.INNER_TOP_TABLE_PARAM })
        adapterItems.addAll(items.filter { it.adapterDataItemType == AdapterDataItem.Type.FILTER_DATA })
        adapterItems.addAll(items.filter { it.adapterDataItemType == AdapterDataItem.Type.TABLE_HEADER })
        adapterItems.addAll(items.filter { it.adapterDataItemType == AdapterDataItem.Type.MAIN_GRID_TABLE_PARAM })
        adapterItems.addAll(items.filter { it.adapterDataItemType == AdapterDataItem.Type.INNER_BOTTOM_TABLE_PARAM })
        adapterItems.addAll(items.filter { it.adapterDataItemType == AdapterDataItem.Type.EMPTY })
        adapterItems.addAll(items.filter { it.adapterDataItemType == AdapterDataItem.Type.ERROR })
        adapterItems.addAll(items.filter { it.adapterDataItemType == AdapterDataItem.Type.LOADING })

        // sortBy is stable, so the final order follows the order of the Type constants. The add
        // order above only decides order within one type; an inline ad sorts as the data item it
        // replaced, so it keeps that item's place.
        if (adapterItems.size > 1) adapterItems.sortBy {
            // The sort runs over the whole list, including items left from earlier calls, so
            // entries of one type from different batches end up together.
            if (it.adapterDataItemType == AdapterDataItem.Type.SERP_INLINE_AD) AdapterDataItem.Type.DATA_ITEM else it.adapterDataItemType
        }
    }

    /**
     * Replaces each group ad with its child ideas, giving every child the group's position (the
     * children's own position is overwritten); other items pass through, and order is kept.
     */
    private fun mergeIdeas(list: List<AdapterDataItem>): List<AdapterDataItem> {
        return list.fold(mutableListOf()) { acc: MutableList<AdapterDataItem>, dataItem: AdapterDataItem ->
            val items: List<AdapterDataItem> = if (dataItem is GroupAdItem) {
                // преобразование в ObjectAdIdea
                dataItem.getItems().forEach { it.position = dataItem.position }
                dataItem.getItems()
            } else {
                listOf(dataItem)
            }
            acc.addAll(items)
            acc
        }
    }

    /**
     * Сохраняем идеи
     */
    private fun collectAdIdeas(items: List<AdapterDataItem>): List<AdapterDataItem> {
        // Order follows items. MAIN_GRID_TABLE_PARAM passes this filter, but processNewItems takes
        // that type from items instead.
        return items.filter { it.adapterDataItemType == AdapterDataItem.Type.DETAILS_BOTTOM_AD
                || it.adapterDataItemType == AdapterDataItem.Type.DETAILS_TOP_AD
                || it.adapterDataItemType == AdapterDataItem.Type.INNER_BOTTOM_AD
                || it.adapterDataItemType == AdapterDataItem.Type.INNER_TOP_AD
                || it.adapterDataItemType == AdapterDataItem.Type.MAIN_GRID
                || it.adapterDataItemType == AdapterDataItem.Type.MAIN_GRID_TABLE_PARAM
                || it.adapterDataItemType == AdapterDataItem.Type.SERP_BOTTOM_AD
                || it.adapterDataItemType == AdapterDataItem.Type.SERP_INLINE_AD
                || it.adapterDataItemType == AdapterDataItem.Type.SERP_TOP_AD
        }
    }

    /**
     * Если нет вью-модели FilterContainerViewModel, то добавляем её,
     * иначе обновляем её контент
     */

    protected fun checkFiltersInList(filters: List<FilterAutocompleteItem>, filterItems: List<IFilterItem>?) {
        // The lookup below runs on a copy taken before addItem can change adapterItems.
        val currentAdapterItems = adapterItems.toList()
        if (isFiltersInList) {
            val checkToDisplayFilters = FilterUtils.getVisibleFilters(filters, filterItems)

            // When no filter is visible nothing happens, and an existing container is left as it
            // was.
            if (FilterUtils.hasFilters(checkToDisplayFilters)) {
                val model = currentAdapterItems.firstOrNull { it is FilterContainerViewModel }
                if (model == null) {
                    // A new container starts with no selection; a null filterItems becomes an
                    // empty list.
                    addItem(FilterContainerViewModel(filters, mutableListOf(), filterItems?: emptyList()))
                    return
                }
                val fcvModel = (model as FilterContainerViewModel)
                // The container's current selection is carried over; only the filter data is
                // replaced.
                fcvModel.update(filters, fcvModel.selected, filterItems?: emptyList())
                return
            }
        }
    }

    override fun hasNotDataItems(): Boolean {
        // An empty list counts as having data here, so this is false before anything is added.
        if (adapterItems.size == 0) return false

        // Only the first item is checked: a list led by an error, empty-state or loading stub
        // counts as having no data even if more items follow.
        val first = adapterItems[0]
        return first is ErrorViewHolder.ErrorDataItem
                || first is EmptyStateItemViewHolder.EmptyDataStub
                || first is LargeLoadingViewHolder.LargeLoadingDataItem
                || first is SmallLoadingViewHolder.SmallLoadingDataItem
    }

    /**
     * Поиск кешированных аидимков в текущем списке
     * Первым аргументом в параметрах: Новые данные с сервера
     */
    protected fun checkNewDataWithCacheData(newItems: List<AdapterDataItem>): List<AdapterDataItem> {
        // First load: nothing is shown yet, so the batch only goes through the subclass hook.
        return if (adapterItems.size == 0) {
            return checkReplaceContentInnerTopForTableParam(newItems.toMutableList())
        } else {

            // Mutates adapterItems: cached data items shown earlier are dropped so the server's
            // data items can take their place.
            adapterItems.removeAll {
                it is ICachedItem && it.getIsCached() && it.adapterDataItemType == AdapterDataItem.Type.DATA_ITEM
            }

            // Any ICachedItem that is not a data item counts here, whether or not getIsCached is
            // true.
            val originalNewCachedItems = newItems.filter {
                it is ICachedItem && it.adapterDataItemType != AdapterDataItem.Type.DATA_ITEM
            }

            if (originalNewCachedItems.isNotEmpty()) {
                val cachedAndServerList = mutableListOf<AdapterDataItem>()
                // Example: new [d1 DATA_ITEM, x cached INNER_TOP_AD, e not cached] returns [d1,
                // e].
                val serverList = newItems.filter {
                    it.adapterDataItemType == AdapterDataItem.Type.DATA_ITEM || it !is ICachedItem
                }

                cachedAndServerList.addAll(serverList)
                cachedAndServerList
            } else {
                newItems.toMutableList()
            }
        }
    }

    /**
     * Counts INNER_TOP_AD and INNER_TOP_TABLE_PARAM only; DETAILS_TOP_AD is not included.
     */
    override fun getInnerTopItemsSize(): Int {
        return adapterItems.filter {
            it.adapterDataItemType == AdapterDataItem.Type.INNER_TOP_AD
                    || it.adapterDataItemType == AdapterDataItem.Type.INNER_TOP_TABLE_PARAM
        }.size
    }

    /**
     * Counts table-param entries only, not MAIN_GRID ads.
     */
    override fun getMainGridItemsSize(): Int {
        return adapterItems.filter { it.adapterDataItemType == AdapterDataItem.Type.MAIN_GRID_TABLE_PARAM }.size
    }

    /**
     * Hook for subclasses, called from checkNewDataWithCacheData only while adapterItems is empty;
     * the default returns the list unchanged.
     */
    protected open fun checkReplaceContentInnerTopForTableParam(newItems: MutableList<AdapterDataItem>): List<AdapterDataItem> = newItems
}
