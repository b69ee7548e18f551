/*
 * Reacts to a server reply by finding the first configured event model whose SERVER_RESPONSE value
 * equals the reply's "em_server_response" entry. Each action of that model is turned into a use
 * case by EventModelActionsUseCaseProvider and launched through one shared executor. execute
 * reports whether actions were launched, not whether they succeeded.
 */
package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.response.EventModelModuleResponse
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.usecase.UseCase
import co.galtefen.alsma.usecase.event.model.executor.EventModelActionUseCaseExecutor
import co.galtefen.alsma.usecase.executor.UseCaseExecutor
import co.galtefen.alsma.usecase.provider.EventModelActionsUseCaseProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OnServerResponseEventModelUseCase : UseCase<Boolean> {
    /**
     * Candidate models. When several share a server-response value, list order decides which one
     * is used.
     */
    private val onServerResponseModels : List<EventModelClassification>
    private val serverResponse: EventModelModuleResponse
    private val basePresenter: ScreenCommunication

    private val aOwnerEM: IOwnerEventModel?
    private val clickable: IClickable?
    private val mediaItem: IAdIdea?

    private val executor: UseCaseExecutor by lazy { EventModelActionUseCaseExecutor(basePresenter) }

    /**
     * Values are stored as given. aOwnerEM, clickable and mediaItem are only forwarded to the
     * provider, once for each action.
     */
    constructor(onServerResponseModels: List<EventModelClassification>, serverResponse: EventModelModuleResponse, basePresenter: ScreenCommunication, aOwnerEM: IOwnerEventModel?, clickable: IClickable?, mediaItem: IAdIdea?) {
        this.onServerResponseModels = onServerResponseModels
        this.serverResponse = serverResponse
        this.basePresenter = basePresenter
        this.aOwnerEM = aOwnerEM

        this.clickable = clickable
        this.mediaItem = mediaItem
    }

    override fun execute(): Boolean {
        // A response without moduleResponse or without the "em_server_response" key gives false
        // without checking any model.
        return serverResponse.moduleResponse?.get("em_server_response")?.let { serverResponseValue ->
            onServerResponseModels.firstOrNull {
                    // Strings are compared for equality, and only the first matching model is
                    // used.
                    it.getValueForClassType(EventModelType.Type.SERVER_RESPONSE) == serverResponseValue.asString
            }.apply {
                // False is returned when no model matched or the match has no actions. For
                // example, a match with two actions launches two coroutines and returns true.
                if (this?.actions.isNullOrEmpty() == false) {
                    // Each action is passed together with its model's whole action list.
                    val typedActionList = this!!.actions?.map { actionEventModel ->
                        val emUseCase =
                                EventModelActionsUseCaseProvider.provideUseCase(
                                        actionEventModel, this.actions,
                                        //TODO: Check what to pass as mediaId and itemModel
                                        null, basePresenter, aOwnerEM, mediaItem, clickable)

                        return@map emUseCase
                    }

                    typedActionList?.forEach {
                        // Each use case runs in its own GlobalScope coroutine, so execute returns
                        // before any of them finishes and their order of completion is not fixed.
                        // The lazy executor is built on first use and then shared.
                        GlobalScope.launch {
                            it?.let {
                                executor.executeUseCase(it)
                            }
                        }
                    }
                } else return false
            }?.let { true } ?: false
        } ?: false
    }

}
