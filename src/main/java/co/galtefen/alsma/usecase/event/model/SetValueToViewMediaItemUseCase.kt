/*
 * Writes a computed value into one media item of a screen view. The view id, value classification
 * and media item id are read from the action's child classifications, with the view id falling
 * back to the screen's current view type. The value's function child is evaluated through
 * SynScript, and the result is handed to the screen on the main dispatcher. Strings are wrapped in
 * a StringFormDataModel, IFormDataModel results pass through, and anything else becomes an error
 * Resource.
 */
package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.SynScript
import co.galtefen.alsma.usecase.UseCaseCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetValueToViewMediaItemUseCase(val action: EventModelClassification, val screenCommunication: ScreenCommunication) : UseCaseCoroutine<Boolean>() {
    override suspend fun executeOnBackground(): Resource<Boolean> {
        // An explicit VIEW_ID child takes precedence over the current view; if neither exists, the
        // method returns an error before any other lookup.
        val viewId = action.childClassifications?.find { it.eventModelType?.type == EventModelType.Type.VIEW_ID }?.valueAsString
                ?: screenCommunication.getCurrentViewType()?.viewId ?: return Resource.error(NullPointerException("No view_id found"))

        val value = action.childClassifications
                ?.find { it.eventModelType?.type == EventModelType.Type.VALUE }
                ?: return Resource.error(NullPointerException("em_value or value CLS == null"))

        // A value with no function child leaves data null, which ends in the else branch below.
        val expressionCls = value.childClassifications?.find { it.isFunction }

        // Checked after the value lookup, so a missing value is reported before a missing media
        // item.
        val mediaItemId = action.childClassifications
                ?.find { it.eventModelType?.type == EventModelType.Type.MEDIA_ITEM }?.valueAsString
                ?: return Resource.error(NullPointerException("no media_item cls"))

        // Without a function classification there is no data to set
        val data = if (expressionCls != null) SynScript.checkAndExecute(screenCommunication, expressionCls) else null
        // A null result or any type other than String or IFormDataModel returns an
        // IllegalArgumentException error without touching the screen.
        when (data) {
            is String ->
                withContext(Dispatchers.Main) {
                    // Only the screen update switches to the main dispatcher, while the script
                    // evaluation above stays on the calling context.
                    screenCommunication.setDataForViewByMediaItemId(viewId, mediaItemId, StringFormDataModel().apply {
                        this.value = data
                    })
                }
            is IFormDataModel ->
                withContext(Dispatchers.Main) {
                    screenCommunication.setDataForViewByMediaItemId(viewId, mediaItemId, data)
                }
            else -> return Resource.error(IllegalArgumentException("data is not IFormDataModel"))
        }
        // Reached only after one of the two set calls has run.
        return Resource.success(true)
    }
}
