/*
 * Declares what a list adapter's data source must offer: replacing, adding and removing items,
 * reading them by position or as identifiable items, counting them by section, and holding an
 * optional AdapterUpdater. It also declares a filter-feeding call that reports its outcome as a
 * Boolean.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers

import co.galtefen.alsma.data.model.IIdentifiable
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterUpdater

interface AdapterDataHandler {

    fun updateItems(items: List<AdapterDataItem>)

    fun addItem(item: AdapterDataItem)

    fun addItems(items: List<AdapterDataItem>)

    fun removeItem(item: AdapterDataItem)

    fun removeItems(items: List<IIdentifiable>)

    fun clear()

    /**
     * Accepts null, so the updater link can be cleared.
     */
    fun setAdapterUpdater(adapterUpdater: AdapterUpdater?)

    fun getAdapterUpdater(): AdapterUpdater?

    fun getItems(): List<AdapterDataItem>

    fun getItemsAsItemIdentificable(): List<IItemIdentificable>

    fun setItems(items: List<AdapterDataItem>)

    fun getItemAt(position: Int): AdapterDataItem

    fun getItemsSize(): Int

    fun hasNotDataItems(): Boolean
    fun getMainGridItemsSize(): Int

    fun getInnerTopItemsSize(): Int

    fun feedFilters(filters: List<FilterAutocompleteItem>, filterItems: List<IFilterItem>?): Boolean
    fun hasViewModel():Boolean
}
