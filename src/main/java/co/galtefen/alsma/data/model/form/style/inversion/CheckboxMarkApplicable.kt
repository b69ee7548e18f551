/*
 * Checkbox target that accepts a CheckboxMark to style its mark.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.checkbox.CheckboxMark

interface CheckboxMarkApplicable : CheckboxStyleable {

    fun applyCheckboxMarkStyle(checkboxMark: CheckboxMark)
}
