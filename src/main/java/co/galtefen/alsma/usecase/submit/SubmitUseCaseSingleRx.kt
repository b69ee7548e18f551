/*
 * Sends a SubmitRequest through the SDK and routes the result. submit builds the network call,
 * showing progress on subscribe and cancelling it on unsubscribe, and adds the error handler's
 * policies when one is present. execute then moves to the main thread. A response with no wizard
 * steps is emitted as is. A response with steps goes to a WizardUseCaseRx, whose emitted fragments
 * are passed to showScreen, and the outer stream emits nothing for it.
 */
package co.galtefen.alsma.usecase.submit

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.request.models.SubmitRequest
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

class SubmitUseCaseSingleRx(val request: SubmitRequest, private val errorHandler: ErrorHandler?,
                      private val showProgress: () -> Unit,
                      private val cancelProgress: () -> Unit,
                            internal val showScreen: (Fragment) -> Unit,
                            private val result: (List<WizardElementRequest>) -> Unit) : UseCaseObservableRx<SubmitResponse>() {

    /**
     * Replaced each time a response carries wizard steps, so it holds the most recent wizard use
     * case.
     */
    private var wizardsUseCaseRx: WizardUseCaseRx? = null

    override fun execute(): Observable<SubmitResponse> {
        val api = SynergySDK.getInstance()

        return submit(api, request).toObservable().observeOn(AndroidSchedulers.mainThread()).flatMap {
            val wizard = it.wizard

            // A null list and an empty list both count as no wizard, so the response is passed
            // downstream unchanged.
            if (wizard.isNullOrEmpty()) {
                return@flatMap Observable.just(it)
            }

            // A response carrying wizard steps is handed over to the wizard flow instead of being emitted
            val response = it as WizardContainingResponse
            wizardsUseCaseRx = WizardUseCaseRx(result, response, errorHandler, showProgress, cancelProgress)
            wizardsUseCaseRx?.execute()
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({ showScreen(it) },
                        { Timber.e(it) })
            // Empty completes this branch without emitting, so subscribers of execute get no
            // SubmitResponse when the wizard takes over.
            return@flatMap Observable.empty<SubmitResponse>()
        }
    }

    private fun submit(api: SynergySDK, request: SubmitRequest): Single<SubmitResponse> {
        // Stays null when no errorHandler was given; otherwise network errors use the try-again
        // policy and API errors show a message.
        val transformer = errorHandler
                ?.builder()
                ?.setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                ?.setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                ?.createPolicySingle<SubmitResponse>()

        var single: Single<SubmitResponse> = api.submit(request)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showProgress()
                }.doOnUnsubscribe { cancelProgress() }

        // Composing only when a handler is present means calls without one return the plain SDK
        // single.
        if(errorHandler != null){
            single = single.compose(transformer!!)
        }

        return single
    }
}
