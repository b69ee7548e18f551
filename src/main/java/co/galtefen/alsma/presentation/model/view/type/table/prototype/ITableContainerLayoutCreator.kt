package co.galtefen.alsma.presentation.model.view.type.table.prototype

import android.view.ViewGroup
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler

/**
 * Lays out the views of a TableElementsContainer.
 */
interface ITableContainerLayoutCreator {

    /**
     * @param container - container of table elements
     * @param synergyLayout - for adding [FormFieldType].SINGLE_EDIT views to
     */
    fun create(container: TableElementsContainer, synergyLayout: ViewGroup, aParentMediaItemInfoHolder: IMediaItemInfoHolder?, formEventsHandler: IFormEventsHandler)
}
