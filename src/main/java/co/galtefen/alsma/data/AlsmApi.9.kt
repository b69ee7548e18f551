package co.galtefen.alsma.data

import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.request.ECommerceService
import co.galtefen.alsma.data.request.MediaChatService
import co.galtefen.alsma.data.request.ViewService
import co.galtefen.alsma.data.request.models.ContextModelRequest
import co.galtefen.alsma.data.request.models.DownloadMenuRequest
import co.galtefen.alsma.data.request.models.ECommerceProceedRequest
import co.galtefen.alsma.data.request.models.GetViewsByContextRequest
import co.galtefen.alsma.data.request.models.SubmitRequest
import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.DownloadViewsAssembleResponse
import co.galtefen.alsma.data.response.GetViewsByContextResponse
import co.galtefen.alsma.data.response.ProceedResponse
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.data.response.WizardElementRequest
import co.galtefen.alsma.data.utils.ResponseHandler
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Retrofit
import rx.Observable
import rx.Single
import rx.schedulers.Schedulers

/**
 * Wraps the Retrofit services. Each call reads the session id, seance id and context key from
 * SessionManager at the moment it is called, not when it is subscribed, and runs the request on
 * the io scheduler.
 */
class AlsmApi(
    retrofit: Retrofit,
    private val gson: Gson,
) {
    private val mMediaChatService = retrofit.create(MediaChatService::class.java)
    private val mViewService = retrofit.create(ViewService::class.java)
    private val mECommerceService = retrofit.create(ECommerceService::class.java)
    /**
     * Used only by the coroutine variant to wrap results in Resource.
     */
    private val mResponseHandler = ResponseHandler()
    
    fun mediaChatOffer(
        groupId : String?,
        mediaChatId: String?
    ): Observable<BaseResponse> {
        // Every call sends the currently stored context key and, on success, stores the one the
        // server returns, so calls that finish out of order can leave an older key saved.
        return mMediaChatService.mediaChatOffer(
            sessionId = SessionManager.getSessionId(),
            groupId = groupId,
            mediaChatId = mediaChatId,
            contextKey = SessionManager.getContextKey()
        )
            .subscribeOn(Schedulers.io())
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing<BaseResponse, ApiError>(ApiError::class.java))
    }

    /**
     * Error bodies are parsed into ApiError by the composed transformer so subscribers get a typed
     * error.
     */
    fun userReady(groupId : String?, mediaChatId : String?) : Single<BaseResponse> {
        return mMediaChatService.setUserReadyStatus(
            sessionId = SessionManager.getSessionId(),
            groupId = groupId,
            mediaChatId = mediaChatId,
            contextKey = SessionManager.getContextKey()
        )
            .subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsingSingle<BaseResponse, ApiError>(ApiError::class.java))
    }

    fun userReject(groupId: String?, mediaChatId: String?): Observable<BaseResponse> {
        return mMediaChatService.userReject(
            sessionId = SessionManager.getSessionId(),
            groupId = groupId,
            mediaChatId = mediaChatId,
            contextKey = SessionManager.getContextKey()
        )
            .subscribeOn(Schedulers.io())
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing<BaseResponse, ApiError>(ApiError::class.java))
    }

    /**
     * Coroutine counterpart of userReject, returning a Resource instead of throwing.
     */
    suspend fun userRejectCoroutine(groupId: String?, mediaChatId: String?): Resource<BaseResponse> {
        return try {
            val response = mMediaChatService.userRejectCoroutine(
                sessionId = SessionManager.getSessionId(),
                groupId = groupId,
                mediaChatId = mediaChatId,
                contextKey = SessionManager.getContextKey()
            )
            // The context key is saved before the success is wrapped; if the call throws, nothing
            // is saved and the exception is turned into an error Resource instead of being
            // rethrown.
            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            parseApiError(e)
        }
    }

    fun changeQuantity(quantity: String, measureId: String, orderItemId: String): Single<BaseResponse> {
        return mECommerceService.changeQuantity(
            quantity,
            SessionManager.getSessionId()!!,
            SessionManager.getSeanceId()!!,
            measureId,
            orderItemId,
            SessionManager.getContextKey()
        ).subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsingSingle<BaseResponse, ApiError>(ApiError::class.java))
    }

    fun removeOrderItem(orderItemId: String): Single<BaseResponse> {
        // The body carries a single-item array, so one call removes exactly one order item.
        val jsonArray = JsonArray()
        jsonArray.add(orderItemId)
        val data = JsonObject()
        // addProperty with a null value writes a JSON null, so a missing seance id is sent instead
        // of failing here, unlike the !! checks in the other e-commerce calls.
        data.addProperty("seance_id", SessionManager.getSeanceId())
        data.addProperty("session_id", SessionManager.getSessionId())
        data.addProperty("context_key", SessionManager.getContextKey())
        data.add("order_items", jsonArray)
        return mECommerceService.removeOrderItem(data)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsingSingle<BaseResponse, ApiError>(ApiError::class.java))
    }

    fun proceed(
        hash: String,
        viewId: String,
        isContinue: Boolean?,
        wizard: List<WizardElementRequest>?
    ): Single<ProceedResponse> {
        val proceedRequest = ECommerceProceedRequest(
            symbolicName = hash,
            viewId = viewId,
            wizardElements = wizard,
            sessionId = SessionManager.getSessionId()!!,
            seanceId = SessionManager.getSeanceId()!!,
            contextKey = SessionManager.getContextKey(),
            isContinue = isContinue
        )


        // The request is turned into a tree with Gson's default settings for null fields, so a
        // null isContinue or wizard list is left out of the body rather than sent as null.
        val requestJson: JsonElement = gson.toJsonTree(proceedRequest, ECommerceProceedRequest::class.java)

        return mECommerceService.proceed(requestJson)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsingSingle<ProceedResponse, ApiError>(ApiError::class.java))
    }

    fun setSurveySession(surveySessionId: String, orderItemId: String): Single<BaseResponse> {
        return mECommerceService.setSurveySession(
            SessionManager.getSessionId()!!,
            SessionManager.getSeanceId()!!,
            orderItemId,
            surveySessionId,
            SessionManager.getContextKey()
        ).subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsingSingle<BaseResponse, ApiError>(ApiError::class.java))

    }

    /**
     * The ids are sent as a JSON array under pg_items, keeping their order.
     */
    fun repay(pg_ids: List<String>): Single<BaseResponse> {
        val data = JsonObject()
        val jArray = JsonArray()
        // An empty list sends an empty pg_items array; the request is still made.
        pg_ids.forEach { pg_id ->
            jArray.add(pg_id)
        }
        data.addProperty("session_id", SessionManager.getSessionId())
        data.addProperty("seance_id", SessionManager.getSeanceId())
        data.addProperty("context_key", SessionManager.getContextKey())
        data.add("pg_items", jArray)

        return mECommerceService.repay(data)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsingSingle<BaseResponse, ApiError>(ApiError::class.java))
    }

    fun createShippingGroup(orderItemId: String): Single<BaseResponse> {
        return mECommerceService.createNewShippingGroup(
            orderItemId,
            SessionManager.getSessionId()!!,
            SessionManager.getSeanceId()!!,
            SessionManager.getContextKey()
        )
            .subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsingSingle<BaseResponse, ApiError>(ApiError::class.java))
    }

    fun lightCouponApply(couponCode: String, orderItemId: String): Single<BaseResponse> {
        return mECommerceService.lightCouponApply(
            orderItemId,
            couponCode,
            SessionManager.getSessionId()!!,
            SessionManager.getSeanceId()!!,
            SessionManager.getContextKey()
        )
            .subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsingSingle<BaseResponse, ApiError>(ApiError::class.java))
    }

    /**
     * The raw ResponseBody is returned and no context key is saved, because there is no parsed
     * response to read one from; the same holds for getViewInfoByIdSingle and downloadViewMenu.
     */
    fun getViewTypeBySymbolicName(symbolicName: String): Single<ResponseBody> {
        return mViewService.getViewInfoBySymbolicNameSingle(
            SessionManager.getSessionId(),
            symbolicName = symbolicName,
            version = null,
            seanceId = SessionManager.getSeanceId(),
            SessionManager.getContextKey() )
            .subscribeOn(Schedulers.io())
            .compose(withErrorParsingSingle<ResponseBody, ApiError>(ApiError::class.java))
    }

    fun getViewInfoByIdSingle(viewId: String): Single<ResponseBody> {
        return mViewService.getViewInfoByViewId(
            SessionManager.getSessionId(),
            viewId,
            version = null,
            seanceId = SessionManager.getSeanceId(),
            SessionManager.getContextKey() )
            .subscribeOn(Schedulers.io())
            .compose(withErrorParsingSingle<ResponseBody, ApiError>(ApiError::class.java))
    }

    /**
     * Sends the language id as given; a null languageId is passed through to the service
     * unchanged.
     */
    @Deprecated("Not used")
    fun downloadViewsAssemble(languageId: Long?): Observable<DownloadViewsAssembleResponse> {
        return mViewService.downloadViewsAssemble(
            SessionManager.getSessionId(),
            languageId,
            SessionManager.getSeanceId(),
            SessionManager.getContextKey()
        )
            .subscribeOn(Schedulers.io())
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing<DownloadViewsAssembleResponse, ApiError>(ApiError::class.java))
    }


    fun getViewsByContext(context: ContextModelRequest): Observable<GetViewsByContextResponse> {
        // A null sa is replaced with "0" on the caller's own object, so the caller sees the change
        // after this returns.
        if (context.sa == null) {
            context.sa = "0"
        }
        val request = GetViewsByContextRequest.newBuilder()
            .setContext(context)
            .setSeanceId(SessionManager.getSeanceId())
            .setSessionId(SessionManager.getSessionId())
            .build()

        return mViewService.getViewsByContext(request)
            .subscribeOn(Schedulers.io())
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing<GetViewsByContextResponse, ApiError>(ApiError::class.java))
    }

    /**
     * Unlike the other calls, no error parsing is composed here, so a failed request reaches the
     * subscriber as the raw exception rather than as an ApiError.
     */
    fun notifySuccessViewsAssembleLoadComplete(): Observable<BaseResponse> {
        return mViewService.notifySuccessViewsAssembleLoadComplete(
            SessionManager.getSessionId(),
            SessionManager.getSeanceId(),
            SessionManager.getContextKey()
        )
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * objectId is always sent as null, and the previous menu item id is sent as the parent id.
     */
    fun downloadViewMenu(
        downloadMenuRequest: DownloadMenuRequest
    ): Observable<ResponseBody> {
        return mViewService.downloadViewMenu2(
            sessionId = SessionManager.getSessionId(),
            symbolicName = downloadMenuRequest.symbolicName,
            viewId = downloadMenuRequest.viewId,
            parentId = downloadMenuRequest.prevMenuItemId,
            objectId = null,
            seanceId = SessionManager.getSeanceId(),
            contextKey = SessionManager.getContextKey()
        )
            .subscribeOn(Schedulers.io())
            .compose(withErrorParsing<ResponseBody, ApiError>(ApiError::class.java))
    }

    fun submit(data: SubmitRequest): Single<SubmitResponse> {
        // The session values are written onto the caller's request object before sending,
        // overwriting whatever it already held.
        data.sessionId = SessionManager.getSessionId()
        data.seanceId = SessionManager.getSeanceId()
        data.contextKey = SessionManager.getContextKey()
        return mViewService.submit(data)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsingSingle<SubmitResponse, ApiError>(ApiError::class.java))
    }

}
