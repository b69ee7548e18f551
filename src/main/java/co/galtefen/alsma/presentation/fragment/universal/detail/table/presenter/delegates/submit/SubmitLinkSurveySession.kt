/*
 * Private callback that receives a count and ignores it. Depending on the submit response, it
 * either finishes the submit at once or first asks the server to link the response's survey
 * session. On success, SubmitNotifyChangesAndFinish reports the change and then finishes.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.data.response.SubmitResponse

import rx.android.schedulers.AndroidSchedulers

import timber.log.Timber

/**
 * Completes a submit, first linking a survey session when the response carries one.
 */
private class SubmitLinkSurveySession(
    private val submitResponse: SubmitResponse,
    private val submitHandler: SubmitHandler,
    private val afterSubmitAction: (SubmitResponse?) -> Unit
) : (Int?) -> Unit {

    override fun invoke(count: Int?) {
        // Without a survey session id, the submit finishes right away; otherwise it finishes only
        // after the server call succeeds.
        if (submitResponse.mSurveySessionId != null) {
            // Needs a non-null "oi_id" string in the fragment parameters' specific data; without
            // it the non-null assertion throws before any request is made. Results are observed on
            // the main thread, so the success callback reaches the fragment on the UI thread.
            submitHandler.apply {
                // The subscription is registered with the handler so it can be released with it;
                // errors are only logged, so doneSubmit is not reached on failure.
                addSubscription(
                    synergySdk.api.setSurveySession(
                        submitResponse.mSurveySessionId!!,
                        submitHandler.presenter.fragment.parameters?.specificData?.getString(
                            "oi_id"
                        )!!
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            SubmitNotifyChangesAndFinish(submitHandler, submitResponse, afterSubmitAction),
                            Timber::e
                        )
                )
            }
        } else {
            submitHandler.doneSubmit(submitResponse, afterSubmitAction)
        }
    }
}
