/*
 * Turns an event's module classification into a ModuleCallRequest and returns the API call as a
 * Single that shows progress on subscribe and cancels it on unsubscribe. On success, when response
 * events exist, it runs OnServerResponseEventModelUseCase with the response, which then still
 * passes on to subscribers. No network call starts until the caller subscribes.
 */
package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.request.models.ModuleCallRequest
import co.galtefen.alsma.data.response.EventModelModuleResponse
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.usecase.UseCaseSingleRx
import rx.Single
import rx.android.schedulers.AndroidSchedulers

/**
 * Api call handler that looks for em_module classification
 * and calls the event module api with request body
 * [ModuleCallRequest]. On success the returned [EventModelModuleResponse]
 * is handled by the on_server_response events.
 */
class ApiCallEventModelUseCase(
    private val apiCallEvent: EventModelClassification,
    private val onServerResponseEvents: List<EventModelClassification>?,
    private val basePresenter: ScreenCommunication,
    private val aOwnerEM: IOwnerEventModel?,
    private val clickable: IClickable?,
    private val mediaItem: IAdIdea?
) : UseCaseSingleRx<EventModelModuleResponse>() {

    override fun execute(): Single<EventModelModuleResponse> {
        val synergySDK = SynergySDK.getInstance()

        val module = apiCallEvent.module
        // A missing module, or one with a null value, becomes an error Single rather than a thrown
        // exception, so subscribers see it through onError.
        return if (module == null) {
            val errorMessage = "em_module not found in $apiCallEvent"
            Single.error(RuntimeException(errorMessage))
        } else if (module.valueAsString == null) {
            Single.error(RuntimeException("em_module value is null"))
        } else {
            // associate keeps the last value for a repeated symbolic name, so children (x, 1) and
            // (x, 2) give {x=2}. A null child list gives null params.
            val params = module.childClassifications
                ?.associate { it.classificationSymbolicName to it.valueAsString }
            val request = ModuleCallRequest(module.valueAsString!!, params as Map<String, Any>?)
            // observeOn puts the success handling, including the nested use case, on the main
            // thread, where presenter and view work is expected.
            synergySDK.api.callEventModule(request)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { basePresenter.showProgress() }
                .doOnUnsubscribe { basePresenter.cancelProgress() }
                .doOnSuccess { result ->
                    if (!onServerResponseEvents.isNullOrEmpty()) {
                        // This is a side effect only: the nested use case's execute is called, and
                        // the original response still reaches this Single's subscribers unchanged.
                        OnServerResponseEventModelUseCase(
                            onServerResponseEvents,
                            result,
                            basePresenter,
                            aOwnerEM,
                            clickable,
                            mediaItem
                        ).execute()
                    }
                }
        }
    }

}
