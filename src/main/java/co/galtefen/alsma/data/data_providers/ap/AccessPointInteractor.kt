/*
 * Builds access point operation requests from caller arguments and sends them through the nested
 * Api wrapper, which forwards each request type to its own method on synergySDK.api. The public
 * overloads turn an operation, ids, filters and fields into an AccessPointOperationRequest. Fields
 * are serialized to JSON with synergySDK.convertToJson before sending. Batches go out as one
 * AccessPointOperationsRequest, and UIS calls are built from an id, a pivot id and parameters.
 */
package co.galtefen.alsma.data.data_providers.ap

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.response.AccessPointResponse
import co.galtefen.alsma.data.request.models.ap.AccessPointOperationRequest
import co.galtefen.alsma.data.request.models.ap.AccessPointOperationsRequest
import co.galtefen.alsma.data.request.models.ap.ApFieldRequestParam
import co.galtefen.alsma.data.request.models.ap.Operation
import co.galtefen.alsma.data.request.models.ap.UISAPParam
import co.galtefen.alsma.data.request.models.ap.UISAccessPointRequest
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem

/**
 * Open, with protected members, so subclasses can reuse synergySDK, api and the request builders.
 */
open class AccessPointInteractor constructor(
        protected val synergySDK: SynergySDK
) {
    /**
     * Created once at construction; every call on this instance shares this wrapper.
     */
    protected val api = Api(synergySDK)

    /* ********************************* Синхронная обработка ********************************* */

    suspend fun executeApOperation(
            operation: Operation,
            apId: String,
            apUcId: String,
            filters: List<IFilterRequestItem>? = null,
            fields: List<ApFieldRequestParam>? = null
    ) = executeApOperation(
            createOperationRequest(
                    operation = operation,
                    apId = apId,
                    apUcId = apUcId,
                    filters = filters,
                    fields = fields
            )
    )

    /**
     * Overload resolution rests on the argument name: a caller passing field picks this one, and
     * the value is serialized as a single JSON object.
     */
    suspend fun executeApOperation(
            operation: Operation,
            apId: String,
            apUcId: String,
            filters: List<IFilterRequestItem>? = null,
            field: ApFieldRequestParam? = null
    ) = executeApOperation(
            createOperationRequest(
                    operation = operation,
                    apId = apId,
                    apUcId = apUcId,
                    filters = filters,
                    field = field
            )
    )

    /**
     * Unlike the other overloads, operation and apUcId may be null here; the raw maps are passed
     * to convertToJson as a list even when there is only one.
     */
    suspend fun executeApOperationWithAbstractFields(
            operation: Operation?,
            apId: String,
            apUcId: String?,
            filters: List<IFilterRequestItem>? = null,
            fields: List<Map<String, Any?>>? = null
    ) = executeApOperation(createOperationRequestAbstractFields(operation, apId, apUcId, filters, fields))

    /**
     * All operations travel in one request, and their results come back in one Resource.
     */
    suspend fun executeOperations(
        operations: List<AccessPointOperationRequest>
    ): Resource<AccessPointResponse> {
        val data = AccessPointOperationsRequest(
            aps = operations
        )
        return api.execute(data)
    }

    /* ********************************* Обработка объектов запроса ********************************* */

    @Suppress("unused")
    protected fun createOperationRequest(
            operation: Operation,
            apId: String,
            apUcId: String,
            filters: List<IFilterRequestItem>? = null,
            fields: List<ApFieldRequestParam>? = null
    ) = AccessPointOperationRequest(
            apId = apId,
            apUcId = apUcId,
            operation = operation,
            fields = when {
                // Example: one ApFieldRequestParam gives a JSON object and two give an array; an
                // empty list has size 0, so it takes the array branch. Null fields give a null
                // fields value.
                fields != null -> {
                    // a single field is sent as an object, several as an array
                    if (fields.size == 1) synergySDK.convertToJson(fields.first())
                    else synergySDK.convertToJson(fields)
                }
                else -> null
            },
            filters = filters
    )

    /**
     * Same result as the list overload called with one field; null gives null fields.
     */
    protected fun createOperationRequest(
        operation: Operation,
        apId: String,
        apUcId: String,
        filters: List<IFilterRequestItem>? = null,
        field: ApFieldRequestParam? = null
    ) = AccessPointOperationRequest(
        apId = apId,
        apUcId = apUcId,
        operation = operation,
        fields = if (field != null) synergySDK.convertToJson(field) else null,
        filters = filters
    )

    /**
     * No size check here, unlike the list overload above.
     */
    private fun createOperationRequestAbstractFields(
            operation: Operation?,
            apId: String,
            apUcId: String?,
            filters: List<IFilterRequestItem>? = null,
            fields: List<Map<String, Any?>>? = null
    ) = AccessPointOperationRequest(
            apId = apId,
            apUcId = apUcId,
            operation = operation,
            fields = if (fields != null) synergySDK.convertToJson(fields) else null,
            filters = filters
    )

    /**
     * The public overloads land here because they pass an already built
     * AccessPointOperationRequest.
     */
    private suspend fun executeApOperation(data: AccessPointOperationRequest) = api.execute(data)

    /**
     * Reached only from the public executeAPUIS below, which builds the request first.
     */
    private suspend fun executeAPUIS(data: UISAccessPointRequest) =
            api.execute(data)

    /* ********************************* Обработка UIS ********************************* */

    suspend fun executeAPUIS(apId: String, aParams: List<UISAPParam>, aPivotId: String) =
            executeAPUIS(createUISAPRequest(apId, aPivotId, aParams))

    /**
     * The pivot id comes before params here, while the public method takes params first; the call
     * above passes them in the matching order.
     */
    private fun createUISAPRequest(apId: String, aPivotId: String, aParams: List<UISAPParam>) =
            UISAccessPointRequest(
                    apId = apId,
                    pivotId = aPivotId,
                    params = aParams
            )


    /* ********************************* Обработчик ********************************* */

    protected class Api(synergySDK: SynergySDK) {
        // The API object is read from synergySDK once, when the wrapper is created.
        private val api = synergySDK.api

        // Each execute overload maps a request type to its own endpoint method, so the Kotlin type
        // of the argument picks the call.
        suspend fun execute(data: AccessPointOperationRequest) = api.executeAPOperation(data)

        suspend fun execute(data: AccessPointOperationsRequest) = api.executeAPOperations(data)

        suspend fun execute(data: UISAccessPointRequest) = api.executeUISAPOperation(data)
    }
}
