/*
 * Picks a view by filter type: FROM_RANGE gets a stepper, ENTITY a checkbox list, and any other
 * type null. Each view receives the listener held at creation time.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet.filter.views

import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterChangesListener

open class FilterViewFactory(var filterChangesListener: FilterChangesListener?) {

    open fun createFilterView(filterItem: FilterItem): FilterView? {
        return when(filterItem.type) {
            FilterItem.FilterItemType.FROM_RANGE -> FromRangeFilterView(filterItem, filterChangesListener)
            FilterItem.FilterItemType.ENTITY -> EntityFilterView(filterItem, filterChangesListener)
            else -> null
        }
    }

}
