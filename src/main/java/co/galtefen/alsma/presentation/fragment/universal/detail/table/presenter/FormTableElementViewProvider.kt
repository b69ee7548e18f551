/*
 * Turns table layout elements into Android views by looking up a FormView through the injected
 * FormViewProvider. It looks up by element id for group items and non-field media, and by paramId
 * for fields. Elements without a paramId, a GroupFieldsToScreen style or a media type become blank
 * StyleableSpace spacers. Single and date views get the current SDK language and the element's
 * styles. Group items also have their child form entities reordered to follow the element's items.
 * Each produced view is tagged with its element and form view.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.MediaType
import co.galtefen.alsma.data.model.form.style.GroupFieldsToScreen
import co.galtefen.alsma.data.model.form.style.general.ContainerBorderStyle
import co.galtefen.alsma.data.model.form.style.inversion.DecorativeBorder
import co.galtefen.alsma.data.models.ui_texts.LangsEntity
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.group.GroupItemFormView
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.prototype.IElementViewProvider
import co.galtefen.alsma.presentation.view.StyleableSpace
import co.galtefen.alsma.presentation.view.containers.FieldsContainerLayout

import com.annimon.stream.Optional

class FormTableElementViewProvider(
    private val formViewProvider: FormViewProvider
) : IElementViewProvider {

    /**
     * Example: paramId null, viewTypeSn "text", no GroupFieldsToScreen style and mediaType null
     * returns a spacer; the same element with a GroupFieldsToScreen style falls through to the
     * field branch and gets the diagnostic TextView.
     */
    override fun provideElementView(
        element: ITableLayoutElement,
        parent: ViewGroup?,
        aParentMediaItemInfoHolder: IMediaItemInfoHolder?,
        formEventsHandler: IFormEventsHandler
    ): View? {
        if (element.paramId == null && element.viewTypeSn != "group_item") {
            val isInvisible = element.styles.none { it is GroupFieldsToScreen }

            if (isInvisible && element.mediaType == null) {
                // Пустое пространство (невиден на экране, для отступов)
                return StyleableSpace(parent?.context)
            }
        }
        // && binds tighter than ||, so this is group_item OR (non-null media type that is not
        // FIELD). On both lookup paths parent must be non-null, because of the !!.
        return if (element.viewTypeSn == "group_item" || element.mediaType != null && element.mediaType != MediaType.FIELD) {
            // По эелемент
            provideViewById(element.elementId, parent!!, element)
        } else {

            if (element.paramId == null) {
                return TextView(parent?.context)
                    .also { it.text = "Config bug: Absent paramId. mediaId = ${element.mediaItemId}" }
            }

            // По свойство
            provideViewById(element.paramId!!, parent!!, element)
        }
    }

    /**
     * An id the provider does not know yields a spacer instead of null, so the table keeps a slot
     * for it.
     */
    private fun provideViewById(
        id: String,
        parent: ViewGroup,
        element: ITableLayoutElement
    ): View? {
        // Создаём вью
        val iFullFormView = formViewProvider.provideFormViewById(id)
            ?: return StyleableSpace(parent.context)

        val styles = element.styles

        iFullFormView.setTableLayoutElement(element)

        val view = when (iFullFormView) {
            is FormView.SingleView -> {
                SynergySDK.getInstance().currentLanguage.ifPresent { langEntity ->
                    iFullFormView.setCurrentLangsEntity(
                        Optional.of(LangsEntity(langEntity, true))
                    )
                }

                // The children are copied and cleared, then re-added in the order of the element's
                // items. Children matched by no item stay in toMove and are dropped. Example:
                // children 1,2,3 with item paramIds "3","1" end up as 3,1.
                if (iFullFormView is GroupItemFormView) {
                    // Переставляем дочерние сущности в порядке элементов таблицы
                    val toMove = arrayListOf<FormEntity>()
                    toMove.addAll(iFullFormView.getFormEntity().getChildFormEntities())
                    iFullFormView.getFormEntity().getChildFormEntities().clear()
                    element.items?.forEach {
                        if (it.paramId != null) {
                            if (toMove.size > 0) { // ищем, только если ещё есть что переносить
                                val childFormEntity =
                                    toMove.firstOrNull { fe -> "${fe.model.getId()}" == it.paramId }

                                if (childFormEntity != null) {
                                    iFullFormView.getFormEntity()
                                        .addChild(childFormEntity)

                                    toMove.remove(childFormEntity)
                                }
                            }
                        } else {
                            // An item without a paramId is built as its own form view by
                            // elementId, and its form entity is appended in that position.
                            val touch = formViewProvider.provideFormViewById(it.elementId)
                            touch?.setTableLayoutElement(it)
                            touch?.formEntity?.let { fe ->
                                iFullFormView.getFormEntity().addChild(fe)
                            }
                        }

                    }
                }
                // also runs after getView returns, so the additional styles are set on the model
                // after the view exists.
                iFullFormView.getView(parent)
                    .also { iFullFormView.getModel().setAdditionalStyles(styles) }
            }
            is FormView.IDateFormView -> {
                val resInOptional = SynergySDK.getInstance().currentLanguage
                resInOptional.ifPresent { langEntity ->
                    iFullFormView.setCurrentLangsEntity(
                        Optional.of(
                            LangsEntity(
                                langEntity,
                                true
                            )
                        )
                    )
                }
                // For date form views only the title view is placed in the table cell.
                iFullFormView.titleView
                    .also { iFullFormView.model.setAdditionalStyles(styles) }
            }
            else -> null
        }
        // Applied for any form view the provider returned, even when the when-branch produced no
        // view.
        element.linkOptionInfo?.let {
            iFullFormView.model.linkOptionInfo = it
        }
        //Если декоративные границы то красим их
        if (view is DecorativeBorder) {
            // Border styles are applied only to views that implement DecorativeBorder. Other style
            // types in the list are ignored here.
            styles.filterIsInstance<ContainerBorderStyle>().forEach {
                it.applyStyle(view)
            }
        }
        // The tag pairs the element with the form view that built it, for FieldsContainerLayout.
        view?.tag = FieldsContainerLayout.FieldsContainerTag(element, iFullFormView)
        return view
    }

}
