/*
 * Holds one filter list row's data: its autocomplete entries, the selected values and the related
 * filter items; update() replaces all three in place, and the row's id is the first entry's
 * filterId.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter

import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem

data class FilterContainerViewModel(
    var filters: List<FilterAutocompleteItem>,
    val selected: MutableList<String> = mutableListOf(),
    var filterItems: List<IFilterItem>
) : AdapterDataItem {

    /**
     * With an empty filters list the id falls back to an empty string.
     */
    override fun getId(): String {
        return filters.firstOrNull()?.filterId ?: ""
    }

    override fun getItemId(): String {
        return id
    }

    override val adapterDataItemType: AdapterDataItem.Type get() {
        return AdapterDataItem.Type.FILTER_DATA
    }

    fun update(
        filters: List<FilterAutocompleteItem>,
        selected: List<String>,
        filterItems: List<IFilterItem>
    ) {
        this.filters = filters
        // The selected list is cleared and refilled rather than reassigned, so anyone holding the
        // same list instance sees the new values.
        this.selected.clear()
        this.selected.addAll(selected)
        this.filterItems = filterItems
    }
}
