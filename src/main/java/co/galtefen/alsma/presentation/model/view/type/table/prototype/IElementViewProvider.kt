/*
 * Turns one table layout element into an Android View for its container, given the parent group,
 * media item holder and form events handler; the result may be null.
 */
package co.galtefen.alsma.presentation.model.view.type.table.prototype

import android.view.View
import android.view.ViewGroup
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement

interface IElementViewProvider {

    fun provideElementView(element: ITableLayoutElement, parent: ViewGroup?, aParentMediaItemInfoHolder: IMediaItemInfoHolder?, formEventsHandler: IFormEventsHandler): View?
}
