/*
 * Extends a table layout element with diagram state: the filter items the diagram uses, a date
 * range, a selected filter parameter id, a time-frame filter, an interval that defaults to WEEK,
 * and a list of autocomplete data items. All of it is @Transient, so Java serialization drops it
 * and it must be set again afterwards.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.presentation.adapter.holder.diagram.SynergyDateInterval

class DiagramTableLayoutElement : TableLayoutElement() {

    @Transient
    private var _items: List<FilterItem>? = null

    @Transient
    var dateRange: DateTimeUtils.DateInterval? = null

    @Transient
    var selectedFilterParameterId: String? = null

    fun getDataItems(): List<FilterAutocompleteItem>? = _data_items

    @Transient
    var timeFrameFilter: FilterItem? = null

    @Transient
    var synergyDateInterval: SynergyDateInterval = SynergyDateInterval.WEEK

    fun clearDataItems() {
        _data_items?.clear()
    }

    fun setFilterItemForDiagram(filterItemsForDiagram: List<FilterItem>) {
        _items = filterItemsForDiagram
    }

    fun getFilterItemsForDiagram(): List<FilterItem>? = _items

    fun setDataItem(filterAutocompleteItem: List<FilterAutocompleteItem>?) {
        // Stores a mutable copy, so addDataItem never changes the caller's list; passing null
        // resets the data items to null.
        _data_items = filterAutocompleteItem?.toMutableList()
    }

    fun addDataItem(item: FilterAutocompleteItem) {
        if (_data_items == null) {
            _data_items = mutableListOf()
        }
        _data_items?.add(item)
    }

    @Transient
    private var _data_items: MutableList<FilterAutocompleteItem>? = null
}
