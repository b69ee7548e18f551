/*
 * Extends the wizard router contract with a showHome callback.
 */
package co.galtefen.alsma.presentation.wizard.cards

import co.galtefen.alsma.presentation.wizard.WizardRouter

interface CarouselRouter: WizardRouter {
    fun showHome()
}
