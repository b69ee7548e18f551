/*
 * Checkbox target that accepts a Shape to apply to the checkbox.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.Shape

interface CheckboxShapeApplicable : CheckboxStyleable {

    fun applyCheckboxShape(shape: Shape)
}
