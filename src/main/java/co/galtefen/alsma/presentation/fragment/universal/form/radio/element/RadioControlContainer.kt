package co.galtefen.alsma.presentation.fragment.universal.form.radio.element

import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.router.IExplorableRouter

/**
 * Host passed to each RadioControlStrategy.
 */

interface RadioControlContainer {
    val isForcedEditable: Boolean
    val screenComponent: ScreenComponent
    val explorableRouter: IExplorableRouter
    val parameters: Parameters?
    var currentSelectedFormField: FormFieldModel?
    val state: ViewState

    /**
     * Strategies use this to check whether the given field is the one currently selected.
     */
    fun isCurrentSelectedFormField(model: FormFieldModel): Boolean

    /**
     * Selects the control whose field has this id.
     */
    fun selectControlBy(id: Long)
    /**
     * Marks the current selection as made by the user rather than set programmatically.
     */
    fun setSelectedByUser()
}
