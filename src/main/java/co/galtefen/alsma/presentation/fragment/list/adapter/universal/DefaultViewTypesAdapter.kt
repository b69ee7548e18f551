package co.galtefen.alsma.presentation.fragment.list.adapter.universal

import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers.AdapterDataHandler

/**
 * Default implementation of adapter for list of view types
 */
class DefaultViewTypesAdapter @JvmOverloads constructor(listener: AdapterEventsListener,
                              viewType: IViewType<*>,
                              dataHandler: AdapterDataHandler? = null)
    : ViewTypesAdapter(listener, viewType, dataHandler)
