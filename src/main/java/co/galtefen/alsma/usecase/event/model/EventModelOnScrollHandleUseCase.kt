/*
 * Runs the actions of on-scroll event models. It gathers the actions from every given model, asks
 * the provider to build a use case for each one, and launches each built use case on its own
 * coroutine through a lazily created executor.
 */
package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.usecase.UseCase
import co.galtefen.alsma.usecase.event.model.executor.EventModelActionUseCaseExecutor
import co.galtefen.alsma.usecase.executor.UseCaseExecutor
import co.galtefen.alsma.usecase.provider.EventModelActionsUseCaseProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EventModelOnScrollHandleUseCase (private val onScrollEventModels: List<EventModelClassification>,
                                       private val allEventModels: List<EventModelClassification>,
                                       private val basePresenter: BasePresenter) : UseCase<Unit>() {

    /**
     * Created on first use. The cast fails with ClassCastException if the presenter is not a
     * ScreenCommunication.
     */
    internal val executor: UseCaseExecutor by lazy { EventModelActionUseCaseExecutor(basePresenter as ScreenCommunication) }

    override fun execute() {
        val onScrollActions = onScrollEventModels.flatMap { it.actions }
        // Every action's use case gets the full on-scroll action list and all event models as
        // context.
        val onScrollActionUseCases = onScrollActions.map {
            EventModelActionsUseCaseProvider.provideUseCase(
                it,
                onScrollActions,
                allEventModels,
                basePresenter as ScreenCommunication,
                null,
                null
            )
        }
        onScrollActionUseCases.forEach {
            GlobalScope.launch {
                // Null use cases from the provider are skipped. Launches are not awaited, so
                // execute returns before they run.
                it?.let { useCase -> executor.executeUseCase(useCase) }
            }
        }
    }
}
