/*
 * Adapter whose item count depends on the ConfigurationImpl it holds. When that configuration
 * reports empty table params, the count comes from the configuration instead of the adapter's own
 * data.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.presentation.controllers.StructuredTablePresenter
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers.TableAdapterDataHandler
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType.ConfigurationImpl

internal class ConfigurationAdapter(
    private val impl: ConfigurationImpl,
    presenter: StructuredTablePresenter,
    type: StructuredTableViewType,
    handler: TableAdapterDataHandler)
    : ViewTypesAdapter(presenter, type, handler) {

    /**
     * On the empty-params path this adapter is passed to getAdapterNotDataItemCount; in every
     * other case the inherited count is returned unchanged.
     */
    override fun getItemCount(): Int {
        return if (impl.isEmptyDataTableParams())
            impl.getAdapterNotDataItemCount(this)
        else
            super.getItemCount()
    }

}
