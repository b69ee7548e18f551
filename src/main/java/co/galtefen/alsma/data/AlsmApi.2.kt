package co.galtefen.alsma.data

import co.galtefen.alsma.data.SessionManager.contextKey
import co.galtefen.alsma.data.SessionManager.currentNetworkId
import co.galtefen.alsma.data.SessionManager.instanceId
import co.galtefen.alsma.data.SessionManager.saveContextKey
import co.galtefen.alsma.data.SessionManager.seanceId
import co.galtefen.alsma.data.SessionManager.sessionId
import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.error.NetworkErrorParser
import co.galtefen.alsma.data.model.TermsAndConditionsData
import co.galtefen.alsma.data.request.AuthUserService
import co.galtefen.alsma.data.request.InstanceService
import co.galtefen.alsma.data.request.UpdateResourcesService
import co.galtefen.alsma.data.request.models.AuthorizeEventAccessRequest
import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.CheckUserResponse
import co.galtefen.alsma.data.response.InstancePreferences
import co.galtefen.alsma.data.response.SessionResponse
import co.galtefen.alsma.data.response.StartSeanceResponse
import co.galtefen.alsma.data.response.TimeZoneDictResponse
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.data.utils.Preferences
import co.galtefen.alsma.data.utils.ResponseHandler
import com.google.gson.Gson
import rx.Observable
import rx.Single
import rx.schedulers.Schedulers
import timber.log.Timber

class AlsmApi(
    val gson: Gson,
    private val mAuthService: AuthUserService,
    private val mInstanceService: InstanceService,
    private val mUpdateResourcesService: UpdateResourcesService,
    private val mNetworkErrorParser: NetworkErrorParser,
    private val mResponseHandler: ResponseHandler
) {

    /**
     * Set only inside startSeance after a successful response is stored, and null until the first
     * seance starts.
     */
    var lastStartSeanceResponse: StartSeanceResponse? = null
        private set

    /**
     * Backed by companion state, so every AlsmApi instance reports the same address. It is an
     * empty string until something assigns it.
     */
    val apiUrl: String
        get() = mAddress

    val baseUrl: String
        get() = mBaseUrl

    fun getInstancePreferences(): Single<InstancePreferences.InstancePreferencesUpdateModel> = mInstanceService
        .getInstancePreferences(sessionId, seanceId, contextKey)
        .subscribeOn(Schedulers.io())
        .compose<InstancePreferences.InstancePreferencesUpdateModel>(withErrorParsingSingle(ApiError::class.java))


    /**
     * This is a getter, so each read builds a new request Single that reads the session values at
     * that moment.
     */
    val timeZones: Single<TimeZoneDictResponse>
        get() = mUpdateResourcesService
            .getTimeZones(sessionId, seanceId, contextKey).subscribeOn(Schedulers.io())
            .doOnSuccess { Timber.i("time_zones: success") }
            .compose<TimeZoneDictResponse>(withErrorParsingSingle(ApiError::class.java))



    /**
     * Analog [withErrorParsingSingle]
     */
    @Deprecated("Scheduled for removal. SNN-14930", ReplaceWith(""))
    private fun <T, E : ApiError> withErrorParsing(errorType: Class<E>): Observable.Transformer<T, T> =
        Observable.Transformer { observable ->
            val newRequest = { throwable: Throwable ->
                Observable.error<T>(parseOrPassError(throwable, errorType))
            }
            // Errors are mapped before withServerTimeUpdate is applied, so that step receives the
            // parsed ApiError rather than the raw throwable.
            observable
                .onErrorResumeNext { newRequest(it) }
                .compose(withServerTimeUpdate())
        }

    /**
     * Analog [withErrorParsing]
     */
    @Deprecated("Scheduled for removal. SNN-14930", ReplaceWith(""))
    private fun <T, E : ApiError> withErrorParsingSingle(errorType: Class<E>): Single.Transformer<T, T> =
        Single.Transformer { single ->
            single
                .onErrorResumeNext { e: Throwable ->
                    Single.error<T>(parseOrPassError(e, errorType))
                }
                .compose(withServerTimeUpdateSingle())
        }


    /**
     * Converts any [Throwable] to [ApiError] if possible
     *
     *@return Parsed error or [throwable] itself
     */
    @Deprecated("Scheduled for removal. SNN-14930", ReplaceWith(""))
    internal fun <E : ApiError> parseOrPassError(throwable: Throwable, errorType: Class<E>): Throwable {
        // When the parser gives back null, the original throwable passes through unchanged, so
        // subscribers may see either an ApiError or the raw error.
        val e = mNetworkErrorParser.parseNetworkError(throwable, errorType)
        return e ?: throwable
    }

    /**
     * Starts a new seance.
     * Saves the returned context key, stores the response in the database
     * and keeps it as [lastStartSeanceResponse].
     */
    fun startSeance(): Observable<StartSeanceResponse> {
        Timber.i("seance_start: call")
        // The request takes the current time as its timestamp along with the stored session
        // identifiers. Those identifiers are read when the call is built, not when it is
        // subscribed.
        return mAuthService.seanceStart(
            DateTimeUtils.timestampToString(System.currentTimeMillis()),
            sessionId, currentNetworkId, seanceId, contextKey
        )
            .doOnNext { startSeanceResponse ->
                saveContextKey(startSeanceResponse.contextKey)
                // The context key is saved before the database insert. If the insert throws, the
                // new key is already stored but lastStartSeanceResponse keeps its previous value,
                // and the error goes downstream through withErrorParsing.
                val seanceStartDao =
                    SynergySDK.getInstance().synergyDatabase.startSeanceDao()
                seanceStartDao.insert(startSeanceResponse)
                lastStartSeanceResponse = startSeanceResponse
            }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .doOnNext { Timber.i("seance_start: success") }
            .doOnNext { Timber.d("seance_start: done") }
            .compose<StartSeanceResponse>(withErrorParsing(ApiError::class.java))
    }

    /**
     * End seance.
     *
     * Ends the seance started with [AlsmApi.startSeance]
     */
    fun endSeance(): Observable<StartSeanceResponse> {
        // Unlike startSeance, this sets no scheduler and does not touch lastStartSeanceResponse or
        // the stored context key.
        return mAuthService.seanceEnd(
            DateTimeUtils.timestampToString(System.currentTimeMillis()), sessionId, contextKey
        )
            .doOnNext { Timber.i("seance_end: success") }
            .doOnNext { Timber.d("seance_end: done") }
            .compose<StartSeanceResponse>(withErrorParsing(ApiError::class.java))
    }


    /**
     * Errors are parsed before flatMap, so only the terms data is unwrapped from a successful
     * response.
     */
    fun getTermsAndConditionsData(langId: String?): Single<TermsAndConditionsData> {
        return mInstanceService.getTermsAndConds(sessionId, langId, seanceId, contextKey)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { Timber.i("terms_and_conditions: success") }
            .compose(withErrorParsingSingle(ApiError::class.java))
            .flatMap { Single.just(it.termsAndConditionsData) }
    }

    fun registerInstance(
        ver: String, instanceId: String, platform: String, environment: String, os: String,
        langCode: String, previousInstanceId: String?, rebuildCacheDt: String?
    ): Observable<BaseResponse> =
        mInstanceService.registerInstance(
            ver, instanceId, platform, environment, os, langCode,
            previousInstanceId, contextKey, rebuildCacheDt
        )
            .subscribeOn(Schedulers.io())
            .doOnNext { Timber.i("register_instance: success") }
            .compose<BaseResponse>(withErrorParsing(ApiError::class.java))

    /**
     * Checks if a user with the given username exists
     *
     * @return [Resource] with the [CheckUserResponse] or the handled error
     */
    suspend fun checkUserExistence(username: String?): Resource<out CheckUserResponse> {
        // A failed request returns the handled error at once, so nothing on the account or the
        // context key changes.
        val checkUserResponse = try {
            mAuthService.createUserExistence(username, sessionId, seanceId, contextKey)
        } catch (e: Exception) {
            return mResponseHandler.handleException(e, ApiError::class.java)
        }
        // Account fields are written before the context key is saved, so an exception in this
        // block returns an error with the account partly updated and the old context key still in
        // place.
        try {
            val account = SynergySDK.getInstance().account
            account.email = checkUserResponse.userEmail
            account.name = checkUserResponse.userName
            account.imageUrl = checkUserResponse.avatar_url
            // Initials: first letters of up to two non-empty name parts
            val nameParts = account?.name?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                ?: arrayOf<String>()
            var avaLine = ""
            // Collects the first character of each non-empty name part, stopping once two are
            // taken. For "Ann Marie Lee" the result is "AM"; for a single-word name it is one
            // letter, and for a null or blank name it stays empty.
            for (part in nameParts) {
                if (part.isNotEmpty()) {
                    avaLine += part[0]
                    if (avaLine.length == 2) break
                }
            }
            account.avaLine = avaLine
            saveContextKey(checkUserResponse.contextKey)
            return mResponseHandler.handleSuccess(checkUserResponse)
        } catch (e: Exception) {
            return mResponseHandler.handleException(e, ApiError::class.java)
        }


    }


    /**
     * Authorize user into specific event
     */
    fun authorizeEventAccess(eventId: String): Single<BaseResponse> =
        mAuthService
            .authorizeEventAccess(
                AuthorizeEventAccessRequest(eventId, seanceId!!, sessionId!!, contextKey)
            )
            .subscribeOn(Schedulers.io())
            .doOnSuccess { Timber.i("authorize_event_access: success") }
            .compose<BaseResponse>(withErrorParsingSingle(ApiError::class.java))

    /**
     * Unlike the other calls, this sends only the instance id and the context key, with no session
     * or seance id.
     */
    fun createSession(): Observable<SessionResponse> =
        mAuthService.createNewSession(instanceId, contextKey)
            .doOnNext { Timber.i("create_session: success") }
            .subscribeOn(Schedulers.io())
            .compose<SessionResponse>(withErrorParsing(ApiError::class.java))


    /**
     * This sets no subscribeOn, so the request runs on whichever thread subscribes to it.
     */
    fun registerDeviceToken(): Observable<BaseResponse> {
        return mAuthService
            .registerDeviceToken(
                sessionId, "android", Preferences.getString("device_token"), seanceId, contextKey
            )
            .doOnNext { Timber.i("register_device_token: success") }
            .compose<BaseResponse>(withErrorParsing(ApiError::class.java))
    }


    companion object {

            /**
             * Both values live in the companion object and are shared by all instances. Nothing
             * shown here assigns them, so they stay empty unless set elsewhere.
             */
            private var mAddress = ""
            private var mBaseUrl = ""
    }
}
