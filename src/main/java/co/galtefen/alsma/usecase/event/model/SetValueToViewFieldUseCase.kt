/*
 * Handles one event action by working out a value, finding the target view and field from the
 * action's child classifications, and passing the value to the screen. The value comes from a
 * VALUE child: a plain id becomes an entity paired with the TEXT_VALUE child's text, one marked id
 * becomes the current time as a string, and a function child is run through SynScript instead. A
 * missing required child ends the run with an error Resource. The screen is updated on the main
 * dispatcher, with the form chosen by the value's runtime type.
 */
package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.SynScript
import co.galtefen.alsma.usecase.UseCaseCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

class SetValueToViewFieldUseCase(
        val action: EventModelClassification,
        val screenCommunication: ScreenCommunication)
    : UseCaseCoroutine<Boolean>() {

    /**
     * Results are kept in fields, so each call overwrites them; the when block below reads them
     * only after they have been set.
     */
    private var data: Any? = null
    private var fieldName: String? = null
    private var viewId: String? = null

    override suspend fun executeOnBackground(): Resource<Boolean> {
        val emValue = action.childClassifications?.firstOrNull {
            it.eventModelType?.type == EventModelType.Type.VALUE
        } ?: return Resource.error(NullPointerException("em_value or value CLS == null"))

        // Get value for field
        val function = emValue.childClassifications?.firstOrNull {
            it.isFunction
        }
        // A function child takes priority over the literal value; with neither, data stays null,
        // nothing is written, and the run still reports success.
        if (function == null && emValue.valueAsString != null) {
            // This value id stands for the current time in milliseconds
            if (emValue.valueAsString != "2882303765834321787") {
                data = EntityFormDataModel().apply {
                    id = emValue.valueAsString
                    // The return inside apply leaves executeOnBackground itself, so a missing
                    // TEXT_VALUE child yields an error before data is assigned.
                    name = (action.childClassifications?.firstOrNull {
                        it.eventModelType?.type == EventModelType.Type.TEXT_VALUE
                    } ?: return Resource.error(NullPointerException("em_value or value CLS == null"))).valueAsString
                }
            } else {
                data = System.currentTimeMillis().toString()
            }

        } else if (function != null) {
            data = SynScript.checkAndExecute(screenCommunication, function)
        } else {
            data = null
        }

        // Get view Id
        viewId = action.childClassifications?.firstOrNull {
            it.eventModelType?.type == EventModelType.Type.VIEW_ID
        }?.valueAsString
                ?: screenCommunication.getCurrentViewType()?.viewId ?: return Resource.error(NullPointerException("No view_id found"))

        // Get field
        fieldName = action.childClassifications?.firstOrNull {
            it.eventModelType?.type == EventModelType.Type.DATA_NAME
        }?.valueAsString ?: return Resource.error(NullPointerException("no field cls"))

        // Strings and Floats are wrapped in StringFormDataModel, a Float via toString so 1.5f
        // shows as "1.5"; values already implementing IFormDataModel pass through unchanged, and
        // anything else is only logged.
        when {
            data is String -> {
                withContext(Dispatchers.Main) {
                    screenCommunication.setDataForView(viewId!!, fieldName!!, StringFormDataModel().apply {
                        value = data as String
                        // For strings the id mirrors the displayed value, whereas the Float branch
                        // leaves id unset.
                        id = value
                    })
                }
            }
            data is Float -> {
                withContext(Dispatchers.Main) {
                    screenCommunication.setDataForView(viewId!!, fieldName!!, StringFormDataModel().apply {
                        value = data.toString()
                    })
                }
            }
            data is IFormDataModel -> {
                withContext(Dispatchers.Main) {
                    screenCommunication.setDataForView(viewId!!, fieldName!!, data as IFormDataModel)
                }
            }
            else -> {
                Timber.d("SetValueToViewField data error: fieldName = $fieldName data = $data")
            }
        }

        // Success is returned even when the logging branch ran, so callers cannot tell whether a
        // view was updated.
        return Resource.success(true)
    }
}
