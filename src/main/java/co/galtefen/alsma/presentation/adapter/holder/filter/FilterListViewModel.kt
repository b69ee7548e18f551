/*
 * Holds the display state of one list filter: its autocomplete item, collapsed flag, selected
 * values and the parent filter item. On construction it copies the parent's filterParameters, and
 * setOriginFilterParameters later puts that copy back, or resets the parent when the copy was
 * empty.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter

import co.galtefen.alsma.data.model.FilterValueItem
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.utils.CollectionsUtils

data class FilterListViewModel(val filter: FilterAutocompleteItem,
                               var isCollapsed: Boolean = false,
                               var filterItemParent: FilterItem?,
                               var selectedList: MutableList<FilterValueItem> = mutableListOf(),
                               var isLast: Boolean = false) {

    /**
     * filterItemParent must be non-null when the object is created, or this line throws.
     */
    private val originFilterParameters = filterItemParent!!.filterParameters.toMutableList()

    fun getSelectedNames(): String {
        return if (CollectionsUtils.isNotEmpty(selectedList)) {
            // Titles A, B and C give "A, B, C".
            selectedList.map { it.title }.reduce { acc, s -> "$acc, $s" }
        } else {
            ""
        }
    }

    fun setOriginFilterParameters() {
        if (originFilterParameters.isEmpty()) {
            filterItemParent?.resetFilterParameters()
        } else {
            filterItemParent?.filterParameters = originFilterParameters
        }
    }
}
