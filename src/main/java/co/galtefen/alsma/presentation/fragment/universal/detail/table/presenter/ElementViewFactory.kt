/*
 * Serves as the IElementViewFactory for table forms and holds a FormViewProvider. It has two
 * createView overloads, both returning a FormView: one is keyed by a string id and the other by an
 * ITableLayoutElement. Each overload also takes the parent media item info holder, the form events
 * handler and an optional parent view.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter

import android.view.View
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.prototype.IElementViewFactory

class ElementViewFactory(private val formViewProvider: FormViewProvider) : IElementViewFactory {

    override fun createView(
        id: String?,
        aParentMediaItemInfoHolder: IMediaItemInfoHolder?,
        formEventsHandler: IFormEventsHandler,
        parentView: View?
    ): FormView = TODO("Not yet implemented")

    override fun createView(
        element: ITableLayoutElement,
        aParentMediaItemInfoHolder: IMediaItemInfoHolder?,
        formEventsHandler: IFormEventsHandler,
        parentView: View?
    ): FormView = TODO("Not yet implemented")

}
