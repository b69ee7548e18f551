/*
 * Adds a location search action to the wizard router for this step.
 */
package co.galtefen.alsma.presentation.wizard.priceRange

import co.galtefen.alsma.presentation.wizard.WizardRouter

interface WizardPriceRangeRouter: WizardRouter {

    fun onLocationSearch()

}
