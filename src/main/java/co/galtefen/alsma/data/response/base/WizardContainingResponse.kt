package co.galtefen.alsma.data.response.base

import co.galtefen.alsma.data.response.WizardElement

/**
 * Implemented by responses that may carry wizard steps.
 */
interface WizardContainingResponse {
    /**
     * Empty when the response has no wizard.
     */
    val wizard: List<WizardElement>
}
