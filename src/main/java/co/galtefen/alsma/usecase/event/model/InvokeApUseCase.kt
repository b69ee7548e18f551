/*
 * Runs an access-point operation described by an event model. It reads the use-case id, the
 * access-point id, the parameters and the operation type from the model's classifications. It
 * posts item-update events for a parameter id, sends the request through AccessPointInteractor,
 * may save the result, and returns it as a Resource. The same flow acts as a script function with
 * a result through executeFunWithResult.
 */
package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.data_providers.ap.AccessPointInteractor
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.models.device.UpdateByItemId
import co.galtefen.alsma.data.request.models.ap.Operation
import co.galtefen.alsma.data.response.AccessPointResponse
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.function.SSFuncInfo
import co.galtefen.alsma.synscript.function.SSFunction
import co.galtefen.alsma.synscript.variable.SSVariable
import co.galtefen.alsma.usecase.UseCaseCoroutine
import co.galtefen.alsma.utils.ClassificationsUtils
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * The constructor arguments are read only inside executeOnBackground; itemId and
 * screenCommunication are used only to build the parameters.
 */
class InvokeApUseCase(private val actionEventModel: EventModelClassification,
                      private val accessPointInteractor: AccessPointInteractor,
                      private val itemId: String?,
                      private val screenCommunication: ScreenCommunication) : UseCaseCoroutine<AccessPointResponse>(), SSFunction<Any> {

    override suspend fun executeOnBackground(): Resource<AccessPointResponse> {
        // Any of these lookups may give null. Only a missing access-point id stops the call. The
        // use-case id and the operation are passed on as null, and a missing parameter
        // classification becomes an empty list.
        val actionEventModelCls = actionEventModel.getClassificationByType(EventModelType.Type.APUC)
        val apIdCls = actionEventModel.getClassificationByType(EventModelType.Type.AP)
        val paramCls = actionEventModel.getClassificationByType(EventModelType.Type.PARAMETERS)
        val opCls = actionEventModel.getClassificationByType(EventModelType.Type.OPERATION_TYPE)

        val apUcId = actionEventModelCls?.valueAsString
        val apId = apIdCls?.valueAsString
        val apParams =
                paramCls?.let {
                    // A parameter image whose upload fails fails the call before any request is sent.
                    try {
                        ClassificationsUtils.formParamPairsMap(screenCommunication, ClassificationsUtils.getAllParamsAndParameters(paramCls), itemId)
                    } catch (e: Throwable) {
                        return Resource.error(e)
                    } }
                        ?.let {
                            // The parameters become a list of zero or one map, and that list is
                            // what the interactor receives.
                            listOf(it) } ?: listOf()
        val operation = opCls?.valueAsString?.let { Operation.from(it) }

        //check if we need to update any items
        val ids = apParams.mapNotNull { it.get("id") }
        // Ids come from the map's "id" entry, so at most one update event is posted. Events are
        // posted only once apId is present and before the request is sent, so they go out whatever
        // the request's outcome.
        if (apId == null) {
            Timber.e("apId == null. apId cls: ${apIdCls?.valueAsString}")
            return Resource.error(IllegalArgumentException())
        } else {
            for (id in ids) {
                if (id is String) {
                    EventBus.getDefault().post(UpdateByItemId(id))
                }
            }
        }

        val pushResponse = accessPointInteractor.executeApOperationWithAbstractFields(operation, apId, apUcId, null, apParams)
        // Saving runs whenever the event model has a save-to prerequisite, even after a failed
        // request, and is given the response data as it is.
        ClassificationValueConstants.EventModel.Prerequisites.getSaveTo(actionEventModel)?.let {
            SaveToUseCase(it, pushResponse.data).executeSuspend()
        }
        // An ERROR result is returned as ERROR_NEED_CONTINUE with the same data and error; any
        // other status is returned unchanged.
        return if (pushResponse.status == Status.ERROR) {
            Resource(Status.ERROR_NEED_CONTINUE, pushResponse.data, pushResponse.error)
        } else {
            pushResponse
        }
    }

    /**
     * aFuncInfo is ignored; the whole Resource, including error results, becomes the script
     * function's result.
     */
    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): Any {
        return executeOnBackground()
    }

    /**
     * Empty, like setVars, so a call as a function without a result does nothing and script
     * variables are not taken.
     */
    override suspend fun executeFun() {
    }

    override fun setVars(vararg vars: SSVariable<String>) {
    }

    override fun isFunctionWithResult() = true

}
