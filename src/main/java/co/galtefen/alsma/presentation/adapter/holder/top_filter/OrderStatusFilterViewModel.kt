/*
 * Multi-choice filter for order statuses. onClick opens a new bottom sheet listing
 * filterItem.filterParameters, preselecting each parameter whose valueId matches an id in result,
 * and reports the chosen parameters to the FilterChangesListener.
 */
package co.galtefen.alsma.presentation.adapter.holder.top_filter

import android.content.Context
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterChangesListener
import co.galtefen.alsma.presentation.dialog.action_sheet.MultipleSelectBottomSheet

class OrderStatusFilterViewModel(filterItem: FilterItem, private val filterChangesListener: FilterChangesListener?): TopFilterItemViewModel(filterItem, filterChangesListener) {
    private var dlg: MultipleSelectBottomSheet? = null

    /**
     * Assigning result refreshes the filter display.
     */
    var result: FilterAutocompleteItem? = null
        set(item) {
            field = item
            onFilterUpdated()
        }

    override fun getText(): String {
        // Shows the selected titles joined by ", ", or the filter name while result is null.
        return result?.values?.map { it.title }?.reduce { acc, s -> "$acc, $s" } ?: filterItem.name
    }

    override fun onClick(context: Context) {
        val items = filterItem.filterParameters.map { param -> MultipleSelectBottomSheet.MultipleSelectItemViewModel(param.name).also { item -> item.isSelected = (result?.values?.firstOrNull { it.id == param.valueId } != null) }}
        dlg = MultipleSelectBottomSheet(context, items) { positions ->
            val params = if (positions.isEmpty()) null else filterItem.filterParameters.filterIndexed { index, _ -> positions.contains(index) }
            filterChangesListener?.onFilterParametersChanged(filterItem, params)
            this.onFilterUpdated()
        }.also { it.show() }
    }
}
