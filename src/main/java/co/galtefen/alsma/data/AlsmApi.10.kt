package co.galtefen.alsma.data

import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection
import co.galtefen.alsma.data.models.device.UpdateBadgeData
import co.galtefen.alsma.data.request.AccessPointService
import co.galtefen.alsma.data.request.ViewService
import co.galtefen.alsma.data.request.models.ExploreRequest
import co.galtefen.alsma.data.request.models.SubmitActivityRequest
import co.galtefen.alsma.data.request.models.SubmitRequest
import co.galtefen.alsma.data.request.models.ap.AccessPointOperationRequest
import co.galtefen.alsma.data.request.models.ap.AccessPointOperationsRequest
import co.galtefen.alsma.data.request.models.ap.UISAccessPointRequest
import co.galtefen.alsma.data.response.AccessPointResponse
import co.galtefen.alsma.data.response.GetBadgeItemsResponse
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.data.response.base.BaseListExploreResponse
import co.galtefen.alsma.data.utils.ResponseHandler

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import okhttp3.ResponseBody
import retrofit2.Retrofit
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Wraps the view and access point services, adding session data
 * to the requests and error handling to the responses.
 */
class AlsmApi(
    private val baseUrl: String,
    mainRetrofit: Retrofit,
    captureRetrofit: Retrofit
) {
    private val mViewService: ViewService = captureRetrofit.create(ViewService::class.java)
    private val accessPointService: AccessPointService = captureRetrofit.create(AccessPointService::class.java)
    /**
     * serializeNulls makes a missing session id, seance id or context key go out as an explicit
     * JSON null instead of being left out of the access point request body.
     */
    private val gson: Gson = GsonBuilder().serializeNulls().create()

    private val mResponseHandler = ResponseHandler()

    /**
     * Submit activity request with session data.
     *
     * @return activity response
     */
    fun submitActivity(data: SubmitActivityRequest): Single<SubmitResponse> {
        // The caller's request object is changed in place. Reusing it later sends whatever session
        // values were current when this call ran.
        data.setSessionId(SessionManager.getSessionId())
        data.setSeanceId(SessionManager.getSeanceId())
        data.setContextKey(SessionManager.getContextKey())

        return mViewService
            .submitActivity(data)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(
                withErrorParsingSingle(
                    ApiError::class.java
                )
            )
    }

    suspend fun submitActivityCoroutine(data: SubmitActivityRequest): Resource<SubmitResponse> {
        data.setSessionId(SessionManager.getSessionId())
        data.setSeanceId(SessionManager.getSeanceId())
        data.setContextKey(SessionManager.getContextKey())

        // Every Exception becomes a Resource from the handler, so callers check the Resource
        // instead of catching.
        return try {
            val submitResponse = mViewService.submitActivityCoroutine(data)
            // The returned context key is saved before the result is wrapped, so the next request
            // sends it. On any exception nothing is saved and the previous key stays in use.
            SessionManager.saveContextKey(submitResponse.contextKey)
            mResponseHandler.handleSuccess(submitResponse)
        } catch (e: Exception) {
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }

    /**
     * Submit request with session data.
     *
     * @return submit response
     */
    suspend fun submitCoroutine(data: SubmitRequest): Resource<SubmitResponse> {
        data.setSessionId(SessionManager.getSessionId())
        data.setSeanceId(SessionManager.getSeanceId())
        data.setContextKey(SessionManager.getContextKey())
        return try {
            val submitResponse = mViewService.submitCoroutine(data)
            SessionManager.saveContextKey(submitResponse.contextKey)
            mResponseHandler.handleSuccess(submitResponse)
        } catch (e: Exception) {
            mResponseHandler.handleException(e, ApiError::class.java)
        }

    }

    /**
     * Session data is written into the request, the request is serialized to JSON, and the context
     * key from the response is stored for later calls.
     */
    suspend fun executeAPOperation(data: AccessPointOperationRequest): Resource<AccessPointResponse> {
        data.sessionId =
            SessionManager.getSessionId()
        data.seanceId =
            SessionManager.getSeanceId()
        data.contextKey =
            SessionManager.getContextKey()

        // The tree is a snapshot, so the session fields must be set before this call or they will
        // not be sent.
        val json = gson.toJsonTree(
            data,
            AccessPointOperationRequest::class.java
        )

        return try {
            // Serializing a plain request object gives a JSON object tree, so asJsonObject is
            // expected to succeed here.
            val accessPointResponse = accessPointService.executeOperation(json.asJsonObject)
            SessionManager.saveContextKey(accessPointResponse.contextKey)
            mResponseHandler.handleSuccess(accessPointResponse)
        } catch (e: Exception) {
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }

    suspend fun executeAPOperations(data: AccessPointOperationsRequest): Resource<AccessPointResponse> {
        data.sessionId =
            SessionManager.getSessionId()
        data.seanceId =
            SessionManager.getSeanceId()
        data.contextKey =
            SessionManager.getContextKey()

        val json = gson.toJsonTree(
            data,
            AccessPointOperationsRequest::class.java
        )

        return try {
            val accessPointResponse = accessPointService.executeOperations(json.asJsonObject)
            SessionManager.saveContextKey(accessPointResponse.contextKey)
            mResponseHandler.handleSuccess(accessPointResponse)
        } catch (e: Exception) {
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }

    suspend fun executeUISAPOperation(data: UISAccessPointRequest): Resource<AccessPointResponse> {
        data.sessionId = SessionManager.getSessionId()
        data.seanceId = SessionManager.getSeanceId()
        data.contextKey = SessionManager.getContextKey()

        val json = gson.toJsonTree(
            data,
            UISAccessPointRequest::class.java
        )

        return try {
            // UIS requests go to the same single-operation endpoint as executeAPOperation; only
            // the serialized shape differs.
            val accessPointResponse = accessPointService.executeOperation(json.asJsonObject)
            SessionManager.saveContextKey(accessPointResponse.contextKey)
            mResponseHandler.handleSuccess(accessPointResponse)
        } catch (e: Exception) {
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }


    /**
     * Explore request with session data.
     *
     * @return raw json response
     */
    fun explore(exploreRequest: ExploreRequest): Single<ResponseBody> {
        exploreRequest.sessionId = SessionManager.getSessionId()
        exploreRequest.seanceId = SessionManager.getSeanceId()
        exploreRequest.contextKey = SessionManager.getContextKey()

        // Unlike the submit calls, explore does not save a context key, because the body is
        // returned unparsed.
        return mViewService.explore(exploreRequest)
            .subscribeOn(Schedulers.io())
            .compose(withErrorParsingSingle(ApiError::class.java))
    }

    /**
     * DEPRECATED
     *
     * Explore request with session data.
     *
     * @return text data LIST in BaseListExploreResponse
     */
    @Deprecated("Not used")
    fun exploreForExploreDataToText(exploreRequest: ExploreRequest)
            : Single<out BaseListExploreResponse<ExploreDataFormDataModelCollection.ExploreDataFormDataModel>> {
        exploreRequest.sessionId = SessionManager.getSessionId()
        exploreRequest.seanceId = SessionManager.getSeanceId()
        exploreRequest.contextKey = SessionManager.getContextKey()

        // The !! throws a NullPointerException at call time if the service returns no Single.
        return mViewService.exploreForExploreDataToText(exploreRequest)!!
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsingSingle(ApiError::class.java))
    }

    /**
     * Explore request with session data.
     *
     * @return raw json response
     */
    fun exploreWithModelsResponse(exploreRequest: ExploreRequest)
            : Single<ResponseBody> {
        exploreRequest.sessionId = SessionManager.getSessionId()
        exploreRequest.seanceId = SessionManager.getSeanceId()
        exploreRequest.contextKey = SessionManager.getContextKey()

        return mViewService.exploreWithRawResponse(exploreRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .compose(withErrorParsingSingle(ApiError::class.java))
    }

    // =========== BADGE RELATED ================
    fun getBadgeItems(badgeItemValue: String): Single<GetBadgeItemsResponse> {
        // subscribeOn applies to the whole chain even though it is placed last. Here the context
        // key is saved after error parsing has passed.
        return mViewService.getBadgeItems(SessionManager.getSessionId(), SessionManager.getSeanceId(), badgeItemValue, SessionManager.getContextKey())
            .compose(withErrorParsingSingle(ApiError::class.java))
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .subscribeOn(Schedulers.io())
    }

    fun listItemOpen(itemId: String): Single<UpdateBadgeData> {
        return mViewService.listItemOpen(SessionManager.getSessionId(), SessionManager.getSeanceId(), itemId, SessionManager.getContextKey())
            .compose(withErrorParsingSingle(ApiError::class.java))
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .subscribeOn(Schedulers.io())
    }
}
