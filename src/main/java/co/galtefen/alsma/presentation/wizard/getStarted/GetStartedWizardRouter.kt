/*
 * Router type for the get-started step; it adds nothing to WizardRouter.
 */
package co.galtefen.alsma.presentation.wizard.getStarted

import co.galtefen.alsma.presentation.wizard.WizardRouter

interface GetStartedWizardRouter : WizardRouter
