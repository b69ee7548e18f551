/*
 * Sends submit and activity-submit requests to the API, either as coroutine calls that return a
 * Resource or as RxJava Singles taken straight from the SDK. The private Api class wraps the SDK's
 * coroutine endpoints. The private Local class keeps failed submit requests in a database table as
 * Gson JSON. A submit that ends with ERROR status is written through Local, and
 * submitAccumulatedRequests later reads every stored row back and runs each one through the same
 * submit-and-save path.
 */
package co.galtefen.alsma.data.data_providers.submit

import co.galtefen.alsma.data.AlsmApi
import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.database.submit.dao.SubmitDao
import co.galtefen.alsma.data.database.submit.entity.SubmitEntity
import co.galtefen.alsma.data.request.models.SubmitActivityRequest
import co.galtefen.alsma.data.request.models.SubmitRequest
import co.galtefen.alsma.data.response.SubmitResponse
import com.google.gson.Gson
import rx.Single

/**
 * Performs submit requests through the API.
 * Requests that fail can be stored locally and submitted again later.
 */
class SubmitInteractor(
        private val synergySDK: SynergySDK
) {

    private val api = SubmitInteractor.Api(synergySDK)
    private val local = SubmitInteractor.Local(synergySDK)


    suspend fun submitActivity(submitActivityRequest: SubmitActivityRequest): Resource<out SubmitResponse> =
            api.submitActivity(submitActivityRequest)

    suspend fun submit(submitRequest: SubmitRequest): Resource<out SubmitResponse> =
            api.submit(submitRequest)

    /**
     * The response is returned unchanged, and only an ERROR status triggers the save, so any other
     * status stores nothing.
     */
    suspend fun submitWithAccumulationOnFail(submitRequest: SubmitRequest): Resource<out SubmitResponse> =
            submit(submitRequest).also { if (it.status == Status.ERROR) local.saveRequestForLater(submitRequest) }

    /**
     * This bypasses Api and Local, since the Single comes directly from the SDK, so failures here
     * are not stored.
     */
    fun submitAsSingle(submitRequest: SubmitRequest): Single<SubmitResponse> =
            synergySDK.submit(submitRequest)

    fun submitActivityASSingle(submitActivityRequest: SubmitActivityRequest): Single<SubmitResponse> =
            synergySDK.submitActivity(submitActivityRequest)

    /**
     * Requests are resubmitted one at a time in the order readAll returns them, and one that fails
     * again is inserted once more through saveRequestForLater.
     */
    suspend fun submitAccumulatedRequests() =
            local.getAccumulatedRequests().forEach { submitWithAccumulationOnFail(it) }

    private class Api(
            synergySDK: SynergySDK
    ) {

        private val api: AlsmApi = synergySDK.api

        suspend fun submit(submitRequest: SubmitRequest): Resource<out SubmitResponse> =
                api.submitCoroutine(submitRequest)

        suspend fun submitActivity(submitActivityRequest: SubmitActivityRequest): Resource<out SubmitResponse> =
                api.submitActivityCoroutine(submitActivityRequest)

    }

    private class Local(
            synergySDK: SynergySDK
    ) {

        private val db: SubmitDao = synergySDK.synergyDatabase.submitDao()
        private val gson: Gson = synergySDK.api.gson

        suspend fun saveRequestForLater(submitActivityRequest: SubmitActivityRequest) {

        }

        /**
         * The key is the request's hashCode as a decimal string, so equal requests give the same
         * key, and the body is the whole request serialized to JSON with the API's own Gson.
         */
        suspend fun saveRequestForLater(submitRequest: SubmitRequest) {
            db.insert(SubmitEntity(
                    requestHash = submitRequest.hashCode().toString(),
                    content = gson.toJson(submitRequest, SubmitRequest::class.java)
            ))
        }

        /**
         * A null result from readAll yields an empty list, so nothing is resubmitted, and
         * otherwise each row's content is parsed back into a SubmitRequest.
         */
        suspend fun getAccumulatedRequests(): List<SubmitRequest> =
                db.readAll()?.map { gson.fromJson(it.content, SubmitRequest::class.java) } ?: emptyList()

    }

}
