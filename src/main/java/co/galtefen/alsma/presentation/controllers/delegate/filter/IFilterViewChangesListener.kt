/*
 * Callbacks through which filter UI reports parameter edits and asks for filters to be applied,
 * cleared or reset with a new explore. clearFilter keeps the item in the set unless told
 * otherwise.
 */
package co.galtefen.alsma.presentation.controllers.delegate.filter

import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.filter.IFilterItem

interface IFilterViewChangesListener {
    fun addFilterParameter(filterItem: IFilterItem, filterParameter: IItemIdentificable)
    fun removeFilterParameter(filterItem: IFilterItem, filterParameter: IItemIdentificable)
    fun clearFilter(aFilterId: String, aRemoveFilterItem: Boolean = false)
    fun applyFilters()
    fun clearFiltersAndExplore()
}
