/*
 * Data-binding model whose setters store the new value and then call notifyPropertyChanged with
 * the generated BR id. Layout expressions bound to that id then read the value again.
 */
package co.galtefen.alsma.presentation.wizard.cards.input

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import co.galtefen.BR

/**
 * One option of the radio wizard input: its text and whether it is the selected one. The element
 * layout observes both.
 */
class RadioElementViewModel : BaseObservable() {

    @get:Bindable
    var radioElementText: String = ""
        set(value) {
            field = value
            // Fires even when the new value equals the old one.
            notifyPropertyChanged(BR.radioElementText)
        }

    @get:Bindable
    var radioElementSelected: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.radioElementSelected)
        }
}
