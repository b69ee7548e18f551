/*
 * Turns table layout elements into Android views by delegating field creation to an
 * IElementViewFactory, either passed in or built from a field model provider. Each element yields
 * a spacer, a field view, or null. For a field, the factory's FormView is bound to the element and
 * styled, then given group children or loader parameters and localized, and its root view is
 * tagged with the element and FormView.
 */
package co.galtefen.alsma.presentation.model.view.type.table.prototype

import android.view.View
import android.view.ViewGroup
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.ui_texts.LangsEntity
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.ILoadableView
import co.galtefen.alsma.presentation.fragment.universal.form.group.GroupItemFormView
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.presentation.view.StyleableSpace
import co.galtefen.alsma.presentation.view.containers.FieldsContainerLayout
import co.galtefen.alsma.utils.Utils
import com.annimon.stream.Optional
import timber.log.Timber

class StructuredTableElementViewProvider : IElementViewProvider {

    private val elementViewFactory: IElementViewFactory
    private val viewType: IViewType<*>
    private val parameters: Parameters

    constructor(
        elementViewFactory: IElementViewFactory,
        viewType: IViewType<*>,
        parameters: Parameters
    ) {
        this.elementViewFactory = elementViewFactory
        this.viewType = viewType
        this.parameters = parameters
    }

    constructor(
        fieldModelProvider: FieldModelProvider, screenCommunication: ScreenCommunication?,
        router: IExplorableRouter?, viewType: IViewType<*>, parameters: Parameters,
        adIdeaViewProvider: (ITableLayoutElement, ViewGroup?, IMediaItemInfoHolder?) -> BaseViewHolder<Any>,
    ) {
        // The second argument is passed as null; screen communication, router and ad idea view
        // provider come from this constructor.
        elementViewFactory = ElementViewFactory(
            fieldModelProvider, null, screenCommunication, router, adIdeaViewProvider,
        )
        this.viewType = viewType
        this.parameters = parameters
    }

    override fun provideElementView(
        element: ITableLayoutElement,
        parent: ViewGroup?,
        aParentMediaItemInfoHolder: IMediaItemInfoHolder?,
        formEventsHandler: IFormEventsHandler
    ): View? {
        // An element with no param id, no media type and a view type other than group_item has no
        // field to show, so it becomes an empty StyleableSpace with a fresh view id that keeps its
        // place in the layout.
        if (element.paramId == null && element.viewTypeSn != "group_item" && element.mediaType == null) {
            val space = StyleableSpace(parent?.context)
            space.id = Utils.generateViewId()
            return space
        }

        val view: FormView = elementViewFactory.createView(
            element,
            aParentMediaItemInfoHolder,
            formEventsHandler,
            parent
        )
        view.setTableLayoutElement(element)

        view.model.setAdditionalStyles(element.styles)

        // A group item gets one child per nested item: items with a param id are built from it,
        // the rest from their element id, and each child's form entity is attached to the group's
        // form entity; children share the group's parent and handlers.
        if (view is GroupItemFormView) {
            element.items?.forEach {
                if (it.paramId != null) {
                    val childView = elementViewFactory.createView(
                        it.paramId,
                        aParentMediaItemInfoHolder,
                        formEventsHandler,
                        parent
                    )
                    childView.setTableLayoutElement(it)
                    view.formEntity.addChild(childView.formEntity)
                }
                if (it.paramId == null) {
                    val childView =
                        elementViewFactory.createView(
                            it.elementId,
                            aParentMediaItemInfoHolder,
                            formEventsHandler,
                            parent
                        )
                    childView.setTableLayoutElement(it)
                    view.formEntity.addChild(childView.formEntity)
                }
            }
        } else if (view is ILoadableView) {
            (view as ILoadableView).setParentParameters(parameters, viewType)
        }

        val currentLanguage = SynergySDK.getInstance().currentLanguage
        // Only single views and date views have a root to return: a single view supplies
        // getView(parent), a date view its title view; any other FormView type gives null.
        val fieldView: View?
        fieldView = if (view is FormView.SingleView) view.getView(parent) else if (view is FormView.IDateFormView) {
            (view as FormView.IDateFormView).titleView
        } else {
            null
        }

        // A null root means the FormView type is not one handled above; the element is logged with
        // its ad item id and skipped by returning null.
        if (fieldView == null) {
            Timber.e(
                "View is null. Illegal. field view model: " + view.formEntity?.model?.id + ", table " +
                        "layout element ad item id: " + element.adItemId
            )
            Timber.e("Probably unknown field type_name")
            return null
        }

        /** set localizations entity */
        currentLanguage.ifPresent { langsEntity: LangsEntity ->
            val langEntity = LangsEntity(langsEntity, true)
            // The language entity is wrapped in a new LangsEntity with true as its second
            // argument; the state switches to VIEW only when a current language exists.
            view.setCurrentLangsEntity(Optional.of(langEntity))
            view.state = ViewState.VIEW
        }

        // Code reading this tag gets both the layout element and the FormView that produced this
        // root view.
        fieldView.tag = FieldsContainerLayout.FieldsContainerTag(element, view)

        return fieldView
    }
}
