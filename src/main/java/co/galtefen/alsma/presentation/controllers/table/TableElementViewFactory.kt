/*
 * Builds form views for table layout elements from the field models a FieldModelProvider supplies.
 * At construction it wraps every field in a FormEntity and links child fields under their parents,
 * except the children of non-filtrable radio controls. Those children are drawn another way. A
 * view created for such a radio control adopts them as external children and records itself in
 * radioViews, and a later child view becomes a RemoteChildRadioFormView bound to that recorded
 * parent. Ids with no matching model fall back to a view for a stub model.
 */
package co.galtefen.alsma.presentation.controllers.table

import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.data.model.MediaType
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.controllers.StructuredTablePresenter
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.TableFormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.fragment.universal.form.radio.RadioControlFormView
import co.galtefen.alsma.presentation.fragment.universal.form.radio.RemoteChildRadioFormView
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider
import co.galtefen.alsma.presentation.model.view.type.table.prototype.IElementViewFactory

class TableElementViewFactory(
    val presenter: StructuredTablePresenter,
    private val fieldModelProvider: FieldModelProvider,
    toolbarStyle: ToolbarLayoutManager.ToolbarStyle?,
    adIdeaViewProvider: (ITableLayoutElement, ViewGroup, IMediaItemInfoHolder) -> BaseViewHolder<Any>?
) : IElementViewFactory {

    /**
     * Built once at construction; the non-null assertions throw if the presenter has no screen
     * component or inner parent router at that moment.
     */
    private val formViewProvider = TableFormViewProvider(
        formDataProvider = TableFormDataProvider(presenter),
        viewState = ViewState.VIEW,
        toolbarStyle = toolbarStyle,
        screenComponent = presenter.getScreenComponent()!!,
        radioChangesListener = null,
        router = presenter.innerParentRouter!!,
        adIdeaViewsProvider = adIdeaViewProvider as (ITableLayoutElement, ViewGroup, IMediaItemInfoHolder?) -> BaseViewHolder<Any>,
        onFillFormViewListener = null
    )

    /**
     * One entity per provided field, in provider order; it is filled only in init and then read by
     * createView and findParent.
     */
    private val entities = ArrayList<FormEntity>()

    // Radio controls built here by field id, so a remote child can be drawn by its parent.
    private val radioViews = HashMap<Long, RadioControlFormView>()

    init {
        for (model in fieldModelProvider.getFields())
            entities.add(FormEntity(model, null))
        // Fields with parentFieldId 0 are skipped, and so are children whose parent id matches no
        // entity. Children of a radio control are attached only when the control has the filtrable
        // classification.
        entities.filter { it.model.parentFieldId != 0L }.forEach { child ->
            entities.firstOrNull { it.model.id == child.model.parentFieldId }?.let { parent ->
                if (parent.model.typeName != FormFieldModel.TypeName.RADIO_CONTROL ||
                    parent.model.hasClassification("filtrable")) {
                    parent.addChild(child)
                }
            }
        }
    }

    override fun createView(
        element: ITableLayoutElement,
        aParentMediaItemInfoHolder: IMediaItemInfoHolder?,
        formEventsHandler: IFormEventsHandler,
        parentView: View?
    ): FormView {
        // Group items and non-field media are looked up by elementId, and everything else by
        // paramId. A null mediaType counts as a field. The chosen id must be non-null, or the
        // assertion throws.
        val finalElementId = if (element.viewTypeSn == "group_item"
                || (element.mediaType != null && element.mediaType != MediaType.FIELD)) {
            element.elementId
        } else {
            element.paramId
        }
        return createView(finalElementId!!, aParentMediaItemInfoHolder, formEventsHandler, parentView)
    }

    override fun createView(
        id: String?,
        aParentMediaItemInfoHolder: IMediaItemInfoHolder?,
        formEventsHandler: IFormEventsHandler,
        parentView: View?
    ): FormView {
        // A null id, or one the provider cannot resolve, yields a view for a stub model whose id
        // is the parsed id, or 0 when the id is not numeric. The parentView's context is used when
        // one is given.
        val model = id?.let { fieldModelProvider.getModelById(it) }
                ?: return parentView?.let { formViewProvider.getFormView(FormEntity(FormFieldModel.FormFieldModelStub(id?.toLongOrNull() ?: 0L), null), it.context, aParentMediaItemInfoHolder, formEventsHandler) } ?: formViewProvider.getFormView(FormEntity(FormFieldModel.FormFieldModelStub(id?.toLongOrNull() ?: 0L), null), aParentMediaItemInfoHolder, formEventsHandler)
        // Null when no prebuilt entity's real model equals the resolved model; a fresh entity with
        // no links is then used below.
        val entity = entities.firstOrNull { it.model.getRealModel() == model }?.clone()
        // Uses the same test as init: true only when the parent is a radio control without the
        // filtrable classification.
        val isRadioChild = entity?.let { findParent(it)?.let { parent ->
                parent.model.typeName == FormFieldModel.TypeName.RADIO_CONTROL && !parent.model.hasClassification("filtrable")
            } == true
        } == true
        // The parent radio view is read from radioViews, so it is present only if this factory
        // already created that parent; otherwise the lookup gives null.
        var view: FormView? = if (isRadioChild) {
            RemoteChildRadioFormView(entity!!, radioViews[entity.model.parentFieldId])
        } else {
            (parentView?.let { formViewProvider.getFormView(entity ?: FormEntity(model, null), it.context, aParentMediaItemInfoHolder, formEventsHandler) }
                ?: formViewProvider.getFormView(entity ?: FormEntity(model, null), aParentMediaItemInfoHolder, formEventsHandler))
        }
        // A new non-filtrable radio control adopts every entity whose parent id equals its own id
        // as an external child, and any radio control view is then recorded by id for later
        // children.
        if (view?.model?.typeName == FormFieldModel.TypeName.RADIO_CONTROL && !view.model.hasClassification("filtrable"))
            entities.filter { it.model.parentFieldId == view.model.id }.forEach{ (view as? RadioControlFormView)?.addExternalChild(it) }
        (view as? RadioControlFormView)?.let { radioViews[it.model.id] = it }
        // Covers a null result from the view provider, using the same stub model as the
        // unresolved-id path.
        if (view == null) view = parentView?.let { formViewProvider.getFormView(FormEntity(FormFieldModel.FormFieldModelStub(id?.toLongOrNull() ?: 0L), null), it.context, aParentMediaItemInfoHolder, formEventsHandler) } ?: formViewProvider.getFormView(FormEntity(FormFieldModel.FormFieldModelStub(id?.toLongOrNull() ?: 0L), null), aParentMediaItemInfoHolder, formEventsHandler)
        return view
    }

    private fun findParent(entity: FormEntity) = entities.firstOrNull { it.model.id == entity.model.parentFieldId }

}
