package co.galtefen.alsma.data

import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.models.device.ReferralDetails
import co.galtefen.alsma.data.models.schedule.AlsmParticipantsResponse
import co.galtefen.alsma.data.models.schedule.AlsmRequestSchedule
import co.galtefen.alsma.data.request.AuthUserService
import co.galtefen.alsma.data.request.ScheduleService
import co.galtefen.alsma.data.request.UpdateResourcesService
import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.DownloadDictionaryItemsResponse
import co.galtefen.alsma.data.response.EnterNetworkResponse
import co.galtefen.alsma.data.response.JoinCommunityResponse
import co.galtefen.alsma.data.response.LanguagesResourcesUpdateResponse
import co.galtefen.alsma.data.response.ScheduleDelete
import co.galtefen.alsma.data.response.ScheduleResponse
import co.galtefen.alsma.data.response.TextResourcesUpdateResponse
import co.galtefen.alsma.data.response.ThirdPartyStatusResponse
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.data.utils.Preferences
import co.galtefen.alsma.data.utils.ResponseHandler
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import rx.Observable
import rx.Single
import rx.schedulers.Schedulers

// API calls for authentication, network entry, community joining, scheduling and resource updates.
// withErrorParsing and withErrorParsingSingle are other members of this class.
class AlsmApi(
    private val mAuthService: AuthUserService,
    private val mUpdateResourcesService: UpdateResourcesService,
    private val mScheduleService: ScheduleService,
    private val mResponseHandler: ResponseHandler
) {

    suspend fun getThirdPartyStatus(provider: String?):
            Resource<ThirdPartyStatusResponse> {
        return try {
            // Suspending call; any exception, including network failures, is turned into an error
            // Resource below rather than propagated.
            val result = mAuthService.getStatus(
                provider,
                SessionManager.getSessionId(),
                SessionManager.getSeanceId()
            )
            mResponseHandler.handleSuccess(result)
        } catch (e: Exception) {
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }

    fun networkEnter(networkId: String): Single<EnterNetworkResponse> {
        return mAuthService.networkEnter(
            SessionManager.getSessionId(),
            SessionManager.getSeanceId(),
            networkId,
            SessionManager.getContextKey()
        )
            .subscribeOn(Schedulers.io())
            .compose(withErrorParsingSingle(ApiError::class.java))
            .doOnSuccess {
                // Runs after error parsing, so the context key is saved only from a successful,
                // parsed response.
                SessionManager.saveContextKey(it.contextKey)
            }
    }

    suspend fun signUp(
        firstName: String?,
        lastName: String?,
        email: String?,
        password: String?,
        communityPassword: String?,
        thirdPartyAuthProviders: List<String>?
    ): Resource<out BaseResponse> {
        return try {
            val body = JsonObject()
            body.addProperty("session_id", SessionManager.getSessionId())
            body.addProperty("seance_id", SessionManager.getSeanceId())
            body.addProperty("firstName", firstName)
            body.addProperty("lastName", lastName)
            body.addProperty("email", email)
            body.addProperty("password", password)
            body.addProperty("community_password", communityPassword)
            body.addProperty("context_key", SessionManager.getContextKey())

            val jsonTpAuths = thirdPartyAuthProviders?.let {
                JsonArray().apply { it.forEach { a -> add(a) } }
            }
            // When thirdPartyAuthProviders is null, jsonTpAuths is null and Gson's JsonObject.add
            // stores it as JsonNull, so "tp_auth" is sent as an explicit null rather than omitted.
            body.add("tp_auth", jsonTpAuths)

            val response = mAuthService.signUp(body)
            // The context key is saved before handleSuccess; any exception thrown by signUp or
            // this save is routed to handleException instead.
            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }

    fun resetPassword(
        email: String
    ): Single<BaseResponse> {
        return mAuthService.resetPassword(
            SessionManager.getSessionId(),
            email,
            SessionManager.getSeanceId(),
            SessionManager.getContextKey()
        )
            .subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsingSingle(ApiError::class.java))
    }

    fun logout(): Observable<BaseResponse> {
        return mAuthService.logout(
            SessionManager.getSessionId(),
            Preferences.getString("device_token"),
            SessionManager.getSeanceId(),
            SessionManager.getContextKey(),
        )
            .flatMap {
                SessionManager.saveContextKey(it.contextKey)
                // The start screen is replaced only when the server supplies a new view id; a null
                // keeps the previously set screen.
                if (it.newViewId != null) {
                    AlsmaRegisterFlow.getInstance().startScreenId = it.newViewId
                }

                // Inside a network, fall back to the default network after logging out
                if (SessionManager.getCurrentNetworkId() != null) {
                    // The networks stack is cleared before re-entering so the default network
                    // becomes the only entry; the emitted value then comes from networkEnter
                    // instead of the logout response.
                    SessionManager.clearNetworksStack()
                    // networkEnter subscribes on io and parses its own errors, and saves the
                    // context key from its response, overwriting the one just saved from logout.
                    networkEnter(SessionManager.getDefaultNetworkId()).toObservable()
                } else {
                    Observable.just(it)
                }
            }
            .subscribeOn(Schedulers.io())
            .compose(withErrorParsing(ApiError::class.java))
    }

    fun joinCommunity(
        communityPassword: String?,
        accountId: String?,
        network_id: String?,
        referralDetails: ReferralDetails?
    ): Observable<JoinCommunityResponse> {
        // The invite date is the current GMT time at the moment of joining, not a date taken from
        // referralDetails; it is only computed when referral details exist, otherwise null is
        // sent.
        val pastInviteDate = referralDetails?.let {
            DateTimeUtils.formatDate(
                DateTimeUtils.getNewGMTCalendarInstance().time,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            )
        }

        return mAuthService.joinCommunity(
            SessionManager.getSessionId(),
            communityPassword,
            SessionManager.getSeanceId(),
            accountId,
            network_id,
            referralDetails?.inviteId,
            referralDetails?.ctId,
            referralDetails?.refId,
            pastInviteDate,
            SessionManager.getContextKey(),
        )
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .subscribeOn(Schedulers.io())
            .compose(withErrorParsing(ApiError::class.java))
    }

    fun checkCommunityPwd(communityPassword: String?): Observable<BaseResponse> {
        return mAuthService.checkCommunityPwd(
            SessionManager.getSessionId(),
            communityPassword,
            SessionManager.getSeanceId(),
            SessionManager.getContextKey(),
        )
            .subscribeOn(Schedulers.io())
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing(ApiError::class.java))
    }

    fun saveSchedule(s: AlsmRequestSchedule): Observable<ScheduleResponse> {
        // The request is mutated in place so the caller's object carries the current session id
        // afterwards.
        s.session_id = SessionManager.getSessionId()
        // An existing id means the schedule is updated; without one a new schedule is created.
        return (if (s.hasId())
            mScheduleService.updateSchedule(s)
        else mScheduleService.createSchedule(s))
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing(ApiError::class.java))
    }

    fun deleteSchedule(id: Long?, include_sub_events: Boolean): Observable<ScheduleResponse> {
        val scheduleDelete = ScheduleDelete.create(id, include_sub_events)
        // Unlike the String-id overload, no io scheduler is set, so the request runs on whatever
        // thread subscribes.
        return mScheduleService.deleteSchedule(scheduleDelete)
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing(ApiError::class.java))
    }

    fun deleteSchedule(id: String, include_sub_events: Boolean): Observable<ScheduleResponse> {
        val scheduleDelete = ScheduleDelete.create(id, include_sub_events)
        // Same as the Long-id overload except that the call is moved onto the io scheduler.
        return mScheduleService.deleteSchedule(scheduleDelete)
            .subscribeOn(Schedulers.io())
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing(ApiError::class.java))
    }

    /**
     * from and to are timestamps converted to strings by DateTimeUtils before being sent as the
     * range bounds.
     */
    fun getSchedules(from: Long, to: Long): Observable<ScheduleResponse> {
        return mScheduleService.getMySchedule(
            SessionManager.getSessionId(),
            DateTimeUtils.timestampToString(from),
            DateTimeUtils.timestampToString(to),
            SessionManager.getSeanceId(),
            SessionManager.getContextKey()
        )
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing(ApiError::class.java))
    }

    fun getParticipants(scheduleId: String): Observable<AlsmParticipantsResponse> {
        return mScheduleService.getParticipants(
            SessionManager.getSessionId(),
            scheduleId,
            SessionManager.getSeanceId(),
            SessionManager.getContextKey()
        )
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing(ApiError::class.java))
    }

    /**
     * Most calls in this class read the context key from SessionManager and save the one returned,
     * so each request must use the key from the previous response.
     */
    fun downloadTextResourcesUpdates(): Observable<TextResourcesUpdateResponse> {

        return mUpdateResourcesService.downloadUiTextResourcesUpdate(
            SessionManager.getSessionId(),
            SessionManager.getSeanceId(),
            SessionManager.getContextKey()
        )
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .subscribeOn(Schedulers.io())
            .compose(withErrorParsing(ApiError::class.java))
    }

    fun downloadDictItems(dict: String): Observable<DownloadDictionaryItemsResponse> {
        // The dictionary name is sent with seance id and context key but without the session id,
        // unlike the other resource calls.
        return mUpdateResourcesService.downloadDictItems(
            dict,
            SessionManager.getSeanceId(),
            SessionManager.getContextKey()
        )
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing(ApiError::class.java))
    }

    fun downloadUiLangsUpdate(): Observable<LanguagesResourcesUpdateResponse> {
        return mUpdateResourcesService.downloadUiLangsUpdate(
            SessionManager.getSessionId(),
            SessionManager.getSeanceId(),
            SessionManager.getContextKey()
        )
            .doOnNext { SessionManager.saveContextKey(it.contextKey) }
            .compose(withErrorParsing(ApiError::class.java))
    }

}
