/*
 * Load delegate for preloaded nested tables. It never asks for another page, whatever pagination
 * flag or page size it is given.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.presentation.controllers.delegate.load.EndlessListLoadDelegateNew

internal class NestedPreloadedListLoadDelegate(
        pagination: Boolean,
        pageSize: Int
) : EndlessListLoadDelegateNew<StructuredTableItem>(pagination, pageSize) {

    /**
     * Returns false unconditionally, so endless loading stops after the preloaded data.
     */
    override fun hasMore(): Boolean {
        return false
    }
}
