/*
 * Declares the next, previous and home actions a wizard step host handles.
 */
package co.galtefen.alsma.presentation.wizard.navigationWrapper

import co.galtefen.alsma.presentation.wizard.WizardRouter

interface WizardNavigationRouter: WizardRouter {

    fun nextStep()

    fun previousStep()

    fun homeClick()

}
