/*
 * Resolves an item id and hands it to the current screen as its primary context. The id comes from
 * the script function under the action's VALUE child. When that gives no non-empty String, it
 * comes from the action's own raw value instead. It is then set on the data provider of the top
 * view on the router's stack, and on the screen itself when the screen is a
 * PrimaryContextPresenter.
 */
package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.SynergyWildCardValue
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.ContainerPresenter
import co.galtefen.alsma.presentation.controllers.ContentPresenter
import co.galtefen.alsma.presentation.controllers.PrimaryContextPresenter
import co.galtefen.alsma.presentation.fragment.content.ContentFragment
import co.galtefen.alsma.synscript.SynScript
import co.galtefen.alsma.usecase.UseCaseCoroutine

class SetPrimaryContextItemUseCase(
    private val screenCommunication: ScreenCommunication,
    private val actionEventModel: EventModelClassification
) : UseCaseCoroutine<Any?>() {

    override suspend fun executeOnBackground(): Resource<Any?> {
        var primaryContextItemId = ""
        // Only the first VALUE child is used; when there is none, control goes straight to the
        // fallback below.
        val classificationValue = actionEventModel.childClassifications?.find { it.eventModelType?.type == EventModelType.Type.VALUE }
        if (classificationValue != null) {

            val valueFromFunction = classificationValue.childClassifications?.find { it.eventModelType?.type == EventModelType.Type.FUNCTION }

            if (valueFromFunction != null) {
                // Any result that is not a String, including null, is ignored and leaves the id
                // empty.
                val itemId = SynScript.checkAndExecute(screenCommunication, valueFromFunction)
                if (itemId is String) {
                    primaryContextItemId = itemId
                }
            }
        }

        // Fall back to the action's own value when the script gave nothing
        if (primaryContextItemId.isEmpty()) {
            val valueRaw: SynergyWildCardValue? = actionEventModel.valueRaw
            val valueAsString = if (valueRaw?.asString != null) {
                valueRaw.asString
            } else {
                // The raw element must first be parsed with the SDK's Gson so that getTypedValue
                // can return the typed classification on the next line.
                valueRaw?.parseElementToValue(SynergySDK.getInstance().api.gson, EventModelClassification::class.java)
                valueRaw?.getTypedValue<EventModelClassification>()?.valueAsString
            }
            if (valueAsString != null) {
                primaryContextItemId = valueAsString
            }
        }



        val stack = screenCommunication.getExplorableRouter()?.viewStack
        val viewController = stack?.getLastEntry()

        // Only a ContentFragment on top of the stack gets the id; a ContainerPresenter is tried
        // only when the presenter is not a ContentPresenter.
        if (viewController is ContentFragment) {
            val presenter = viewController.presenter as? ContentPresenter
            presenter?.exploreDataProvider?.setItemId(primaryContextItemId)
            if (presenter == null){
                val cp = (viewController.presenter as? ContainerPresenter)
                cp?.exploreDataProvider?.setItemId(primaryContextItemId)
            }

        }

        (screenCommunication as? PrimaryContextPresenter)?.setPrimaryContextItemId(primaryContextItemId)

        // Always succeeds with no payload, even when the id stayed empty.
        return Resource.success(null)
    }

}
