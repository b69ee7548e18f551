package co.galtefen.alsma.presentation.wizard.cards

import android.graphics.Color
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import co.galtefen.alsma.presentation.wizard.form.field.WizardField

/**
 * Each bindable property notifies on every assignment, even if the value is unchanged.
 */
class ItemWizardCarouselCardViewModel(
        var wizardField: WizardField
) : BaseObservable() {

    /**
     * Not bindable, so bound views are not told when this changes.
     */
    var fileUrl: String? = null

    @get:Bindable var titleText: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(353)
        }

    @get:Bindable var valueText: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(374)
        }

    @get:Bindable var valueLabelText: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(373)
        }

    @get:Bindable var currentAnimationProgress: Float? = null
        set(value) {
            field = value
            notifyPropertyChanged(58)
        }

    /**
     * The default grey is the same colour restored when isCustomValueSet goes back to false.
     */
    @get:Bindable var textColor: Int = Color.parseColor("#666666")
        set(value) {
            field = value
            notifyPropertyChanged(342)
        }

    // Switching to a custom value also updates the text colour
    @get:Bindable var isCustomValueSet: Boolean = false
        set(value) {
            // This property sends no notification of its own. Bound views see the change only
            // through textColor.
            field = value
            textColor = if (value) {
                Color.parseColor("#3366ff")
            } else {
                Color.parseColor("#666666")
            }
        }

}
