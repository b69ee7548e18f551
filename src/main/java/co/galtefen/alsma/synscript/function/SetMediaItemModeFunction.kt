/*
 * Asks the screen to switch one media item to edit or view mode, using a media item ID and mode ID
 * taken from the event model's PARAMETER children via getParam. The result is a Boolean, and all
 * work happens in executeFunWithResult, since executeFun and setVars do nothing.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.variable.SSVariable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SetMediaItemModeFunction(
    private val functionEventModel: EventModelClassification,
    val screenCommunication: ScreenCommunication,
) : SSFunction<Boolean> {

    override suspend fun executeFun(): Unit = Unit

    /**
     * Returns false only when the event model has no child list. Otherwise it returns true,
     * whether or not both IDs were found and the mode was set.
     */
    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): Boolean {
        val parameters =
            functionEventModel.childClassifications?.filter { it.eventModelType?.type == EventModelType.Type.PARAMETER }
                ?: return false

        val mediaItemId = EventModelClassification.getParam(
            parameters,
            EventModelType.Type.PARAM_MEDIA_ITEM_ID,
            screenCommunication
        ).getStringValue()

        val modeId = EventModelClassification.getParam(
            parameters,
            EventModelType.Type.PARAM_MODE_ID,
            screenCommunication,
        ).getStringValue()

        // The view ID is read from a direct child of the function model rather than from a
        // PARAMETER. It may be null and is passed on unchanged.
        val viewId = functionEventModel.getClassificationByType(EventModelType.Type.VIEW_ID)?.valueAsString

        if (mediaItemId != null && modeId != null) {
            // Only a mode ID that ID_EDIT.isOfType accepts selects edit mode. Any other string,
            // including an unrecognised one, falls back to ID_VIEW.
            val modeIdValue = when {
                ClassificationValueConstants.ModeID.ID_EDIT.isOfType(modeId) -> ClassificationValueConstants.ModeID.ID_EDIT
                else -> ClassificationValueConstants.ModeID.ID_VIEW
            }
            // The screen call runs on the Main dispatcher, and this function suspends until that
            // call returns.
            withContext(Dispatchers.Main) {
                screenCommunication.setMediaItemMode(
                    viewId,
                    mediaItemId,
                    modeIdValue,
                )
            }
        }
        return true
    }


    override fun isFunctionWithResult() = true

    override fun setVars(vararg vars: SSVariable<String>) {}
}
