package co.galtefen.alsma.presentation.fragment.list.adapter.universal

import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers.AdapterDataHandler

/**
 * Default implementation of adapter for list of alsma view types
 */
class TreeViewTypesAdapter(listener: AdapterEventsListener,
                           viewType: IViewType<*>,
                           dataHandler: AdapterDataHandler? = null)
    : ViewTypesAdapter(listener, viewType, dataHandler) {

    /**
     * Keeps the nested loading progress while there are no items or none of them are data items.
     */
    override fun needNestedLoadingProgress(): Boolean = dataHandler.getItemsSize() == 0 || dataHandler.hasNotDataItems()
}
