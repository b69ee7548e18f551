/*
 * Creates a FormView for a table field, either from a bare id or from a full table layout element,
 * given the parent media item holder, form events handler and optional parent view.
 */
package co.galtefen.alsma.presentation.model.view.type.table.prototype

import android.view.View
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement

interface IElementViewFactory {
    /**
     * Create field view.
     *
     * @param id       ad_idea.id
     * @param aParentMediaItemInfoHolder ParentMediaItemInfoHolder
     * @return created field
     */
    fun createView(
        id: String?,
        aParentMediaItemInfoHolder: IMediaItemInfoHolder?,
        formEventsHandler: IFormEventsHandler,
        parent: View?
    ): FormView

    /**
     * In the table view provider this variant builds top-level elements, while group children go
     * through the id variant.
     */
    fun createView(
        element: ITableLayoutElement,
        aParentMediaItemInfoHolder: IMediaItemInfoHolder?,
        formEventsHandler: IFormEventsHandler,
        parent: View?
    ): FormView
}
