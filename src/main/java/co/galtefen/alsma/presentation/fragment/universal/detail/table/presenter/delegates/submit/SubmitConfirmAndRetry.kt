/*
 * Resends a submission as confirmed. It marks the use case's existing request as confirmed, then
 * has the handler build a new submit use case from that same request and execute it with the same
 * after-submit callback.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.data.request.models.SubmitRequest
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.usecase.submit.SubmitUseCaseSingleRx

internal class SubmitConfirmAndRetry(private val submitUseCaseSingleRx: SubmitUseCaseSingleRx,
                                     private val submitHandler: SubmitHandler,
                                     private val afterSubmitAction: (SubmitResponse?) -> Unit) : () -> Unit {
    override fun invoke() {
        submitUseCaseSingleRx.request.run {
            // This must come before the rebuild, so that the request object handed on below
            // already carries the flag.
            setConfirmed(true)

            submitHandler.run {
                // The request is named through the use case, since this@run here is the handler.
                executeSubmitUseCase(createSubmitUseCase(submitUseCaseSingleRx.request, afterSubmitAction), afterSubmitAction)
            }
        }
    }
}
