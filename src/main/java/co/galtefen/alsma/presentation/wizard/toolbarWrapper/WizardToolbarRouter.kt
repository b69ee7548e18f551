/*
 * Declares no members of its own and only extends WizardRouter, giving toolbar-wrapped wizard
 * steps a separate router type.
 */
package co.galtefen.alsma.presentation.wizard.toolbarWrapper

import co.galtefen.alsma.presentation.wizard.WizardRouter

interface WizardToolbarRouter: WizardRouter {

}
