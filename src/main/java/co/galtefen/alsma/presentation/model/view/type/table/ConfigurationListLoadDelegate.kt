/*
 * Endless-list load delegate for StructuredTableItem pages that reports more pages only when
 * pagination is turned on.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.presentation.controllers.delegate.load.EndlessListLoadDelegateNew

internal class ConfigurationListLoadDelegate(
        pagination: Boolean,
        pageSize: Int
) : EndlessListLoadDelegateNew<StructuredTableItem>(pagination, pageSize) {

    /**
     * Short-circuits, so with pagination off the inherited check is never consulted.
     */
    override fun hasMore(): Boolean {
        return isHasPagination && super.hasMore()
    }
}
