/*
 * Switches a table view between two filtered column sets, depending on search mode. In search mode
 * it hides "default" columns, and otherwise it hides "show_with_search" ones. It swaps in the new
 * filtered list only when that list differs from what was set before.
 */
package co.galtefen.alsma.presentation.controllers.delegate.search

import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.model.view.type.table.ITableViewType

class SearchDependTypeNameDelegate : BaseDelegate() {

    /**
     * Applies the non-search filter as soon as a presenter is attached.
     */
    override fun setPresenter(aPresenter: BasePresenter?) {
        super.setPresenter(aPresenter)
        apply(false)
    }

    /**
     * Returns true only when the filtered list was replaced, and false when there is no presenter
     * or the view type is not an ITableViewType.
     */
    public fun apply(aSearchMode: Boolean):Boolean {
        var shouldChange = false
        presenter?.let {
            val viewType = it.viewType
            if (viewType is ITableViewType) {
                val prevParams = viewType.provideTableParams()
                // prevParams is read before the filter is cleared and parameters after it, so the
                // two reads can be compared.
                viewType.setFilteredTableParams(null)

                val parameters = viewType.provideTableParams()?.let { list -> list.filter { if (aSearchMode) it.typeName != "default" else it.typeName != "show_with_search" } }
                // Example: prev [a, show_with_search], non-search read [a, default,
                // show_with_search] filters to [a, default]; sizes match, index 1 differs, so
                // true.
                shouldChange = (parameters?.size != prevParams?.size) || run {
                    for (i in parameters?.indices ?: listOf()) {
                        // Entries whose typeName is null are never counted as a difference.
                        if (parameters?.get(i)?.typeName != null && !parameters[i].typeName.equals(prevParams?.get(i)?.typeName)) {
                            return@run true
                        }
                    }
                    false
                }

                // When nothing changed, the earlier list is put back, so clearing the filter above
                // leaves no visible effect.
                viewType.setFilteredTableParams(if (shouldChange) parameters else prevParams)
            }
        }
        return shouldChange
    }
}
