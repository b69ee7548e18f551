/*
 * Contract for an input control that builds itself into a container and reports value changes and
 * confirmation through a callback.
 */
package co.galtefen.alsma.presentation.wizard.cards.input

import android.widget.FrameLayout

interface ExpandedWizardCardInputControl {
    val position: Int
    val max: Int
    fun init(container: FrameLayout, callback: Callback)

    interface Callback {
        fun onValueChange(value: String, position: Int? = null, ofMax: Int? = null)
        fun onConfirmPressed()
    }
}
