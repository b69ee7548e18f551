/*
 * Holds the bindable display state of one wizard carousel card, backed by a WizardField. Each
 * bindable setter stores its value and calls notifyPropertyChanged with its generated BR id, so
 * bound views refresh.
 */
package co.galtefen.alsma.presentation.wizard.cards

import android.graphics.Color
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import co.galtefen.BR
import co.galtefen.alsma.presentation.wizard.form.field.WizardField

class ItemWizardCarouselCardViewModel(
        var wizardField: WizardField
) : BaseObservable() {

    /**
     * Unlike the properties below, changing this sends no binding notification.
     */
    var fileUrl: String? = null

    @get:Bindable var titleText: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.titleText)
        }

    @get:Bindable var valueText: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.valueText)
        }

    @get:Bindable var valueLabelText: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.valueLabelText)
        }

    @get:Bindable var currentAnimationProgress: Float? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.currentAnimationProgress)
        }

    /**
     * Starts as the grey used for a non-custom value, which matches the initial false of
     * isCustomValueSet.
     */
    @get:Bindable var textColor: Int = Color.parseColor("#666666")
        set(value) {
            field = value
            notifyPropertyChanged(BR.textColor)
        }

    // Switching to a custom value also updates the text colour
    @get:Bindable var isCustomValueSet: Boolean = false
        set(value) {
            field = value
            // Assigning through the textColor property rather than its backing field runs its
            // setter, which notifies binding. True gives #3366ff and false restores #666666.
            textColor = if (value) {
                Color.parseColor("#3366ff")
            } else {
                Color.parseColor("#666666")
            }
        }

}
