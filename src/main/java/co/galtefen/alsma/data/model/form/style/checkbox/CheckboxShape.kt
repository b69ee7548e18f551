/*
 * Holds a Shape value read from the style and passes it on to a CheckboxShapeApplicable.
 */
package co.galtefen.alsma.data.model.form.style.checkbox

import co.galtefen.alsma.data.model.form.style.Shape
import co.galtefen.alsma.data.model.form.style.inversion.CheckboxShapeApplicable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

/**
 * The shape of a checkbox: "circle" or "rectangle".
 */
class CheckboxShape : ICheckboxStyle, StyleApplyHelper<CheckboxShapeApplicable> {

    val value: Shape? = null

    override fun applyStyle(t: CheckboxShapeApplicable?) {
        // A missing shape applies nothing, so the checkbox keeps the shape it already had.
        value?.let { t?.applyCheckboxShape(it) }
    }

    override fun isSupported(obj: Any?): Boolean = obj is CheckboxShapeApplicable
}
