package co.galtefen.alsma.presentation.router

import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.response.WizardElementRequest

import rx.SingleSubscriber

interface OnWelcomeViewRouter {
    /**
     * The wizard callback is optional and receives the wizard element requests.
     */
    fun onWelcomeView(welcomeViewError: ApiError,
                      wizardForRequest: ((List<WizardElementRequest>) -> Unit)? = null,
                      changesSubscriber: SingleSubscriber<Boolean>?)
}
