/*
 * Receives wizard elements and attaches them to the request. It then resubmits that request
 * through the handler by building and executing a fresh submit use case with the same after-submit
 * callback.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.data.request.models.SubmitRequest
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.data.response.WizardElementRequest

internal class SubmitRequestWizard(private val request: SubmitRequest,
                                   private val submitHandler: SubmitHandler,
                                   private val afterSubmitAction: (SubmitResponse?) -> Unit): (List<WizardElementRequest>) -> Unit {

    override fun invoke(wizardElements: List<WizardElementRequest>) {
        // This is done first so that the rebuilt use case sees the wizard data.
        request.setWizard(wizardElements)

        submitHandler.run {
            executeSubmitUseCase(createSubmitUseCase(request, afterSubmitAction), afterSubmitAction)
        }
    }

}
