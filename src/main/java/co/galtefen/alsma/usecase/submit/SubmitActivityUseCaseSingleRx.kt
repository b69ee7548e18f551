/*
 * Submits an activity request and, when the response carries a wizard, hands control to
 * WizardUseCaseRx instead of emitting the response. The network Single is wrapped with the
 * progress callbacks and, when an error handler is given, with its error policies. A response
 * without a wizard passes through as the single emission. With a wizard, the returned Observable
 * completes empty, while the wizard's stream is subscribed separately and each Fragment it yields
 * goes to showScreen on the main thread.
 */
package co.galtefen.alsma.usecase.submit

import androidx.fragment.app.Fragment
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.request.models.SubmitActivityRequest
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.data.response.WizardElementRequest
import co.galtefen.alsma.data.response.base.WizardContainingResponse
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.usecase.UseCaseObservableRx
import co.galtefen.alsma.usecase.wizard.WizardUseCaseRx
import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber

class SubmitActivityUseCaseSingleRx(
    private val request: SubmitActivityRequest,
    private val errorHandler: ErrorHandler?,
    private val showProgress: () -> Unit,
    private val cancelProgress: () -> Unit,
    private val showScreen: (Fragment) -> Unit,
    private val result: (List<WizardElementRequest>) -> Unit
) : UseCaseObservableRx<SubmitResponse>() {

    /**
     * Holds the most recently created wizard use case; it is replaced on each wizard response.
     */
    private var wizardsUseCaseRx: WizardUseCaseRx? = null

    override fun execute(): Observable<SubmitResponse> {
        val sdk = SynergySDK.getInstance()
        return submitActivity(sdk, request)
            .toObservable()
            .flatMap {
                // A null or empty wizard list counts as "no wizard", so the response is emitted
                // downstream.
                if (it.wizard.isNullOrEmpty()) Observable.just(it)
                else {
                    wizardsUseCaseRx = WizardUseCaseRx(result, it as WizardContainingResponse, errorHandler, showProgress, cancelProgress)
                    val execute = wizardsUseCaseRx?.execute()
                    // This subscription is independent of the returned Observable, so
                    // unsubscribing from the result does not stop the wizard flow.
                    execute?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ showScreen(it) }, { Timber.e(it) })
                    // Downstream receives no SubmitResponse when a wizard takes over.
                    Observable.empty()
                }
            }
    }

    private fun submitActivity(sdk: SynergySDK, request: SubmitActivityRequest): Single<SubmitResponse> {
        // The result is null when no error handler is given. The compose step below only runs in
        // the non-null case, which keeps the forced unwrap from being reached with null.
        val transformer = errorHandler?.builder()
            ?.setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
            ?.setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
            ?.createPolicySingle<SubmitResponse>()
        var single = sdk.submitActivity(request)
        // Progress is shown on subscribe and cancelled on unsubscribe.
        single = single.doOnSubscribe { showProgress() }
            .doOnUnsubscribe { cancelProgress() }

        // The error policies are composed outside the progress wrappers.
        if (errorHandler != null) single = single.compose(transformer!!)
        return single
    }


}
