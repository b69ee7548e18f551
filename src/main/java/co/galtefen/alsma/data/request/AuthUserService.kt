/*
 * Maps the authentication, session, seance and device-token endpoints onto a Retrofit interface,
 * which the Retrofit runtime turns into HTTP calls. Most form and query calls carry the same
 * session_id, seance_id and context_key values. Among those calls, createNewSession alone takes no
 * session_id and asks for instance_id instead. Methods marked suspend return the parsed response
 * and throw on failure. Those returning rx Single or Observable send nothing until subscribed.
 * Form-encoded calls leave out any field whose value is null, so nullable parameters are optional
 * on the wire.
 */
package co.galtefen.alsma.data.request

import co.galtefen.alsma.data.request.models.AuthorizeEventAccessRequest
import co.galtefen.alsma.data.response.AuthUserResponse
import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.CheckUserResponse
import co.galtefen.alsma.data.response.EnterNetworkResponse
import co.galtefen.alsma.data.response.GetLinksResponse
import co.galtefen.alsma.data.response.JoinCommunityResponse
import co.galtefen.alsma.data.response.ResendValidationResponse
import co.galtefen.alsma.data.response.SessionResponse
import co.galtefen.alsma.data.response.StartSeanceResponse
import co.galtefen.alsma.data.response.SwitchUserInNetworkResponse
import co.galtefen.alsma.data.response.ThirdPartyStatusResponse
import co.galtefen.alsma.data.response.ValidateResponse
import co.galtefen.alsma.data.response.WizardElementRequest
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable
import rx.Single

interface AuthUserService {

    /**
     * Form-encoded login. The ref, ct, invite, first-entry, third-party-token and wizard fields
     * default to null and are then left out of the form, while context_key and reg_token must
     * always be supplied. Each element of wizardList is sent as its own repeated wizard field,
     * turned into text by Retrofit's string conversion.
     */
    @FormUrlEncoded
    @POST("/api/auth/authenticateUser")
    suspend fun authenticate(
        @Field("session_id") sessionId: String,
        @Field("password") password: String,
        @Field("seance_id") seanceId: String,
        @Field("ref_id") refId: String? = null,
        @Field("ct_id") ctId: String? = null,
        @Field("invite_id") inviteId: String? = null,
        @Field("first_entry") isFirstEntry: String? = null,
        @Field("tp_auth_token") tpAuthToken: String? = null,
        @Field("context_key") contextKey: String,
        @Field("reg_token") regToken: String,
        @Field("wizard") wizardList: List<WizardElementRequest>? = null,
    ): AuthUserResponse

    /**
     * Same endpoint as the form variant, but the caller builds the whole JSON body, so the field
     * names and null-dropping rules above do not apply.
     */
    @POST("/api/auth/authenticateUser")
    suspend fun authenticate(@Body requestBody: JsonObject): AuthUserResponse

    /**
     * Sends a typed request object as the body and returns a Single, so the call starts only on
     * subscription and ends with one result or one error.
     */
    @POST("/api/auth/authorize_event_access")
    fun authorizeEventAccess(@Body requestBody: AuthorizeEventAccessRequest): Single<BaseResponse>

    /**
     * A null community_password means the field is not sent at all, rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/api/auth/check_community_pwd")
    fun checkCommunityPwd(
        @Field("session_id") sessionId: String,
        @Field("community_password") communityPwd: String?,
        @Field("seance_id") seanceId: String,
        @Field("context_key") contextKey: String
    ): Observable<BaseResponse>

    /**
     * Opens a server session from an instance_id and takes no session_id field.
     */
    @FormUrlEncoded
    @POST("/api/auth/create_session")
    fun createNewSession(
        @Field("instance_id") instanceId: String,
        @Field("context_key") contextKey: String,
    ): Observable<SessionResponse>

    /**
     * Posts to check_username, and a null username drops that field from the form.
     */
    @FormUrlEncoded
    @POST("/api/auth/check_username")
    suspend fun createUserExistence(
        @Field("username") username: String?,
        @Field("session_id") sessionId: String,
        @Field("seance_id") seanceId: String,
        @Field("context_key") contextKey: String
    ): CheckUserResponse

    /**
     * Plain GET that puts session and seance in the query string and sends no context_key.
     */
    @GET("/api/tp_auth/get_links")
    suspend fun getAuthLinks(
        @Query("session_id") sessionId: String,
        @Query("seance_id") seanceId: String,
    ): GetLinksResponse

    /**
     * A null provider leaves the provider query parameter out of the URL entirely.
     */
    @GET("/api/tp_auth/get_status")
    suspend fun getStatus(
        @Query("provider") provider: String?,
        @Query("session_id") sessionId: String,
        @Query("seance_id") seanceId: String,
    ): ThirdPartyStatusResponse

    /**
     * Every membership field is nullable and is sent only when non-null. branchId travels as ct_id
     * and paramValue as ref_id, the same field names the form authenticate uses.
     */
    @FormUrlEncoded
    @POST("/api/auth/join_community")
    fun joinCommunity(
        @Field("session_id") sessionId: String,
        @Field("community_password") communityPassword: String?,
        @Field("seance_id") seanceId: String,
        @Field("account_id") accountId: String?,
        @Field("network_id") networkId: String?,
        @Field("invite_id") inviteId: String?,
        @Field("ct_id") branchId: String?,
        @Field("ref_id") paramValue: String?,
        @Field("first_entry") firstEntry: String?,
        @Field("context_key") contextKey: String,
    ): Observable<JoinCommunityResponse>

    /**
     * device_token may be null and is then omitted, and the reply is read as an AuthUserResponse,
     * the same type authenticate returns.
     */
    @FormUrlEncoded
    @POST("/api/auth/logout")
    fun logout(
        @Field("session_id") sessionId: String,
        @Field("device_token") deviceToken: String?,
        @Field("seance_id") seanceId: String,
        @Field("context_key") contextKey: String
    ): Observable<AuthUserResponse>

    /**
     * network_id is required here, unlike in joinCommunity where it may be left out.
     */
    @FormUrlEncoded
    @POST("/api/auth/network_enter")
    fun networkEnter(
        @Field("session_id") sessionId: String,
        @Field("seance_id") seanceId: String,
        @Field("network_id") networkId: String,
        @Field("context_key") contextKey: String,
    ): Single<EnterNetworkResponse>

    /**
     * All five fields are non-null, so every registration sends device_type and device_token
     * explicitly.
     */
    @FormUrlEncoded
    @POST("/api/user/register_device_token")
    fun registerDeviceToken(
        @Field("session_id") sessionId: String,
        @Field("device_type") deviceType: String,
        @Field("device_token") deviceToken: String,
        @Field("seance_id") seanceId: String,
        @Field("context_key") contextKey: String
    ): Observable<BaseResponse>

    /**
     * Takes only the session, seance and context fields, with no code or address of its own.
     */
    @FormUrlEncoded
    @POST("/api/auth/resend_validation")
    suspend fun resendValidation(
        @Field("session_id") sessionId: String,
        @Field("seance_id") seanceId: String,
        @Field("context_key") contextKey: String,
    ): ResendValidationResponse

    /**
     * email is a required field, and the result arrives as a Single of the shared BaseResponse.
     */
    @FormUrlEncoded
    @POST("/api/auth/resetpassword")
    fun resetPassword(
        @Field("session_id") sessionId: String,
        @Field("email") email: String,
        @Field("seance_id") seanceId: String,
        @Field("context_key") contextKey: String
    ): Single<BaseResponse>

    /**
     * client_dt is passed as a ready-formatted string. This call sends no seance_id, and its reply
     * uses the same StartSeanceResponse type as seanceStart.
     */
    @FormUrlEncoded
    @POST("/api/auth/seance_end")
    fun seanceEnd(
        @Field("client_dt") date: String,
        @Field("session_id") sessionId: String,
        @Field("context_key") contextKey: String,
    ): Observable<StartSeanceResponse>

    /**
     * prev_seance_id is a non-null String, so callers must always pass some value for it alongside
     * network_id.
     */
    @FormUrlEncoded
    @POST("/api/auth/seance_start")
    fun seanceStart(
        @Field("client_dt") date: String,
        @Field("session_id") sessionId: String,
        @Field("network_id") networkId: String,
        @Field("prev_seance_id") previousSeanceId: String,
        @Field("context_key") contextKey: String
    ): Observable<StartSeanceResponse>

    /**
     * The caller assembles the whole JSON body, so this interface adds no fields of its own.
     */
    @POST("/api/user/set_online_status")
    suspend fun setOnlineStatus(@Body requestBody: JsonObject): BaseResponse

    /**
     * Like setOnlineStatus, the signup body is built entirely by the caller.
     */
    @POST("/api/auth/signup")
    suspend fun signUp(@Body requestBody: JsonObject): BaseResponse

    /**
     * Posts to network_switch with a required account_id and returns a Single.
     */
    @FormUrlEncoded
    @POST("/api/auth/network_switch")
    fun userSwitch(
        @Field("session_id") sessionId: String,
        @Field("seance_id") seanceId: String,
        @Field("account_id") accountId: String,
        @Field("context_key") contextKey: String
    ): Single<SwitchUserInNetworkResponse>

    /**
     * A null code leaves out the code field rather than sending an empty one.
     */
    @FormUrlEncoded
    @POST("/api/auth/validate")
    suspend fun validate(
        @Field("session_id") sessionId: String,
        @Field("seance_id") seanceId: String,
        @Field("code") code: String?,
        @Field("context_key") contextKey: String
    ): ValidateResponse
}
