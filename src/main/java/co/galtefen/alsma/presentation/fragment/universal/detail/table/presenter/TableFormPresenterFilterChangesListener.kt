/*
 * Filter change listener for the table form presenter whose two callbacks have empty bodies, so
 * filter value and parameter changes cause no action here.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter

import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.IFilterParameter
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterChangesListener

class TableFormPresenterFilterChangesListener : FilterChangesListener {
    override fun onFilterValuesChanged(filterItem: FilterItem) {

    }

    override fun onFilterParametersChanged(
        filterItem: FilterItem,
        filterParameters: List<IFilterParameter>
    ) {

    }
}
