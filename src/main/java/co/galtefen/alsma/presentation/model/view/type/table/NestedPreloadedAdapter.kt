/*
 * Adapter for a nested table whose rows are passed in up front. When the nested config reports
 * empty table params, the item count comes from the config instead of the list.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.presentation.controllers.StructuredTablePresenter
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers.TableAdapterDataHandler
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType.NestedPreloadedAsViewConfig

internal class NestedPreloadedAdapter(
        private val config: NestedPreloadedAsViewConfig,
        presenter: StructuredTablePresenter,
        type: StructuredTableViewType,
        handler: TableAdapterDataHandler,
        list: List<StructuredTableItem>
) : ViewTypesAdapter(presenter, type, handler, list) {

    /**
     * On the empty-params path the config computes the count from this adapter. Otherwise the
     * inherited count, based on the list given at construction, is returned.
     */
    override fun getItemCount(): Int {
        return if (config.isEmptyDataTableParams())
            config.getAdapterNotDataItemCount(this)
        else
            super.getItemCount()
    }



}
