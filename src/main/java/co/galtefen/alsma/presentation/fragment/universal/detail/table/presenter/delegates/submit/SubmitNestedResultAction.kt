/*
 * Success callback that hands each submit response to the handler's submitNested, together with
 * the after-submit callback fixed at construction.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.data.response.SubmitResponse

internal class SubmitNestedResultAction(private val submitHandler: SubmitHandler,
                                        private val afterSubmitAction: (SubmitResponse?) -> Unit) : (SubmitResponse) -> Unit {

    override fun invoke(response: SubmitResponse) {
        submitHandler.submitNested(response, afterSubmitAction)
    }

}
