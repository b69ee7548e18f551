/*
 * Success callback for the survey-session request. It reports true to the fragment's changes
 * callback and then finishes the submit with the original submit response and after-submit action.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.SubmitResponse

internal class SubmitNotifyChangesAndFinish(
    private val submitHandler: SubmitHandler,
    private val submitResponse: SubmitResponse,
    private val afterSubmitAction: (SubmitResponse?) -> Unit
) : (BaseResponse) -> Unit {

    /**
     * The BaseResponse is ignored; completion depends only on the changes callback.
     */
    override fun invoke(response: BaseResponse) {
        // With no changes callback, nothing happens: doneSubmit is skipped and the after-submit
        // action never runs.
        submitHandler.presenter.fragment.mChangesCallback?.let {
            // The changes callback is told before doneSubmit runs, so its listener learns of the
            // change before the submit completes.
            it.onSuccess(true)
            submitHandler.doneSubmit(submitResponse, afterSubmitAction)
        }
    }
}
