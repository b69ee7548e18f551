/*
 * Switches a structured table screen to another UI mode when the action asks for it, on the main
 * thread. The action's children must hold the 'ui_mode' classification with the value checked
 * below, and the screen must be a StructuredTablePresenter. The screen's
 * UIModeStructuredTableDelegate then receives the action, that same value and the item id.
 */
package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.StructuredTablePresenter
import co.galtefen.alsma.presentation.controllers.delegate.navigation.UIModeStructuredTableDelegate
import co.galtefen.alsma.usecase.UseCaseCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetUIModeUseCase(
    private val actionEventModel: EventModelClassification,
    private val screenCommunication: ScreenCommunication,
    private val itemId: String?
) : UseCaseCoroutine<Any?>() {

    override suspend fun executeOnBackground(): Resource<Any?> = withContext(Dispatchers.Main) {
        if (Classification.isValueOfClassification(
                actionEventModel.childClassifications,
                "ui_mode",
                "106237834"
            ) && screenCommunication is StructuredTablePresenter
        ) {

            (screenCommunication.getSingleDelegate(UIModeStructuredTableDelegate::class.java).orElse(null) as UIModeStructuredTableDelegate?)
                ?.setUIModeClassification(
                    actionEventModel,
                    "106237834",
                    itemId
                )

        }


        // Returns success(true) even when the check fails or no delegate is registered.
        Resource.success(true)
    }

}
