/*
 * Applies a row layout change requested by an action event model to the screen.
 * executeOnBackground reads the string values of the CLASSIFICATION and VALUE children and returns
 * an error Resource wrapping a NullPointerException if either is missing. Otherwise it reports
 * success, even when the pair is not one it acts on.
 */
package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.usecase.UseCaseCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class SetLayoutUseCase(val actionEventModel: EventModelClassification, val screenCommunication: ScreenCommunication):
    UseCaseCoroutine<Boolean>() {

    override suspend fun executeOnBackground(): Resource<Boolean> {
        val type = getClassificationType() ?: return Resource.error(NullPointerException("No layout classification type found"))
        val value = getClassificationValue() ?: return Resource.error(NullPointerException("No layout classification value found"))
        // Only row_layout with collapsed or expanded changes anything; row_layout with hidden, for
        // example, is ignored but still returns success.
        if (type == "row_layout") {
            if (value == "collapsed" || value == "expanded") {
                // setItemLayout runs on the Main dispatcher, and execution resumes in the original
                // context afterwards.
                withContext(Dispatchers.Main) {
                    screenCommunication.setItemLayout(value)
                }
            }
        }
        return Resource.success(true)
    }

    /**
     * Both helpers return the first matching child's valueAsString, or null when there are no
     * children or no match.
     */
    private fun getClassificationType(): String? = actionEventModel.childClassifications?.firstOrNull { it.eventModelType?.type == EventModelType.Type.CLASSIFICATION }?.valueAsString

    private fun getClassificationValue(): String? = actionEventModel.childClassifications?.firstOrNull { it.eventModelType?.type == EventModelType.Type.VALUE }?.valueAsString
}
