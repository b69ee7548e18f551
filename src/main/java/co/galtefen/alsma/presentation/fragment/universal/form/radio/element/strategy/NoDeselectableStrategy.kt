/*
 * Radio-button variant where deselectAll does nothing, so the current choice cannot be cleared
 * that way. setSelected instead walks every item, checking the one whose key equals the id as a
 * string and unchecking all the others.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.radio.element.strategy

import co.galtefen.alsma.data.model.form.field.FormFieldModelProxy
import co.galtefen.alsma.presentation.fragment.universal.form.radio.element.RadioControlContainer

class NoDeselectableStrategy(
        model: FormFieldModelProxy,
        radioControl: RadioControlContainer
)
    : ControlButtonStrategy(model, radioControl, false) {

    override fun deselectAll() {

    }

    override fun setSelected(id: Long) {
        items.entries.forEach {
            if(id.toString() == it.key) {
                it.value.isSelected = true
                it.value.isChecked = true
            } else {
                it.value.isSelected = false
                it.value.isChecked = false
            }
        }

    }

}
