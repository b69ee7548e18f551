/*
 * Soft-refreshes one screen in the explorable router's view stack, chosen by the VIEW child
 * classification of an action event. The whole body runs on the main thread. Missing VIEW data
 * yields an error Resource holding a NullPointerException rather than a throw; otherwise the
 * result is success(true).
 */
package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver
import co.galtefen.alsma.usecase.UseCaseCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SoftRefreshUseCase(
        private val actionEventModel: EventModelClassification,
        private val screenCommunication: ScreenCommunication
) : UseCaseCoroutine<Boolean>() {
    override suspend fun executeOnBackground(): Resource<Boolean> =
            withContext(Dispatchers.Main) {
                with(actionEventModel.childClassifications?.find { it.eventModelType?.type == EventModelType.Type.VIEW }) {
                    // valueId is preferred and valueAsString is the fallback; both are null when
                    // no VIEW child exists, which is why the this == null branch is checked first.
                    val viewId = this?.valueId ?: this?.valueAsString
                    when {
                        this == null -> Resource.error(NullPointerException("SOFT_REFRESH: em_view and view CLS == null"))
                        viewId == null -> Resource.error(NullPointerException("SOFT_REFRESH: value_Id and value CLS == null"))
                        else -> {
                            with(screenCommunication) {
                                val viewStack: FragmentStackObserver? = getExplorableRouter()?.viewStack
                                // A missing router, stack or matching entry leaves entry null, so
                                // no refresh happens but success is still returned.
                                val entry = viewStack?.getEntryByViewId(viewId)
                                val topEntry = viewStack?.getLastEntry()
                                withContext(Dispatchers.Main) {
                                    entry?.softRefreshView()
                                }
                            }
                            Resource.success(true)
                        }
                    }
                }
            }
}
