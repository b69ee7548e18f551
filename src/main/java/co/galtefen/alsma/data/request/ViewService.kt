/*
 * Declares the Retrofit calls for server-defined views: downloading and confirming the view
 * assembly, finding views by context, fetching one view's info, exploring data, reading badge
 * items, submitting forms and activities, downloading a view menu and marking a list item opened.
 * Several endpoints are reached through more than one method, differing only in body type or in
 * returning an Observable, a Single or a suspend result. Methods returning ResponseBody leave
 * parsing to the caller, who must read or close the body.
 */
package co.galtefen.alsma.data.request

import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection
import co.galtefen.alsma.data.models.device.UpdateBadgeData
import co.galtefen.alsma.data.request.models.ExploreRequest
import co.galtefen.alsma.data.request.models.GetViewsByContextRequest
import co.galtefen.alsma.data.request.models.SubmitActivityRequest
import co.galtefen.alsma.data.request.models.SubmitRequest
import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.DownloadViewsAssembleResponse
import co.galtefen.alsma.data.response.GetBadgeItemsResponse
import co.galtefen.alsma.data.response.GetViewsByContextResponse
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.data.response.base.BaseListExploreResponse
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable
import rx.Single

interface ViewService {

    /**
     * Marked deprecated with an empty message, so call sites get a compiler warning; a null
     * languageId is dropped from the query.
     */
    @Deprecated("")
    @GET("/api/instance/download_views/")
    fun downloadViewsAssemble(@Query("session_id") sessionId: String,
        @Query("language_id") languageId: Long?,
        @Query("seance_id") seance_id: String?,
        @Query("context_key") contextKey: String?): Observable<DownloadViewsAssembleResponse>

    /**
     * Отправка уведомления о том, что "сборка" представлений успешно загружена.
     */
    @GET("/api/instance/assembly_views_update_completed/")
    fun notifySuccessViewsAssembleLoadComplete(@Query("session_id") sessionId: String,
        @Query("seance_id") seance_id: String?,
        @Query("context_key") contextKey: String?): Observable<BaseResponse>

    @POST("/api/instance/get_views_by_context/")
    fun getViewsByContext(@Body request: GetViewsByContextRequest): Observable<GetViewsByContextResponse>

    /**
     * Selects the view by view_id, while the next method calls the same endpoint with view_sn;
     * each sends only the key it names.
     */
    @GET("/api/view/get_view_info")
    fun getViewInfoByViewId(@Query("session_id") sessionId: String,
                            @Query("view_id") viewId: String,
                            @Query("language_id") languageId: Long?,
                            @Query("seance_id") seance_id: String?,
                            @Query("context_key") contextKey: String?): Single<ResponseBody>

    @GET("/api/view/get_view_info")
    fun getViewInfoBySymbolicNameSingle(@Query("session_id") sessionId: String,
                                        @Query("view_sn") viewSymbolicName: String,
                                        @Query("language_id") languageId: Long?,
                                        @Query("seance_id") seance_id: String?,
                                        @Query("context_key") contextKey: String?): Single<ResponseBody>

    /**
     * Same endpoint, body and raw return type as exploreWithRawResponse below; the two differ only
     * by name.
     */
    @POST("/api/view/explore")
    fun explore(@Body request: ExploreRequest): Single<ResponseBody>

    /**
     * Unlike most calls here, seanceId is required; the badge style value goes into the query as a
     * string.
     */
    @GET("/api/view/get_badge_items")
    fun getBadgeItems(@Query("session_id") sessionId: String,
                      @Query("seance_id") seanceId: String,
                      @Query("menu_badge_style_value") value: String,
                      @Query("context_key") contextKey: String?): Single<GetBadgeItemsResponse>

    @POST("/api/view/explore")
    fun exploreWithRawResponse(@Body request: ExploreRequest): Single<ResponseBody>

    /**
     * Calls the same explore endpoint but lets the converter parse the reply into a typed list
     * response.
     */
    @POST("/api/view/explore")
    fun exploreForExploreDataToText(@Body request: ExploreRequest): Single<BaseListExploreResponse<ExploreDataFormDataModelCollection.ExploreDataFormDataModel>>

    /**
     * submit is overloaded: this one takes a free-form JsonObject and returns an Observable, the
     * next takes a SubmitRequest and returns a Single; Kotlin picks by argument type.
     */
    @POST("/api/view/submit")
    fun submit(@Body body: JsonObject): Observable<SubmitResponse>

    @POST("/api/view/submit")
    fun submit(@Body body: SubmitRequest): Single<SubmitResponse>

    /**
     * Suspend form of the same call: it returns the parsed response directly and throws on an
     * error status instead of emitting an error.
     */
    @POST("/api/view/submit")
    suspend fun submitCoroutine(@Body body: SubmitRequest): SubmitResponse

    /**
     * Same overload pattern as submit: JsonObject with Observable here, typed request with Single
     * next, then a suspend variant.
     */
    @POST("/api/view/submit_activity")
    fun submitActivity(@Body body: JsonObject): Observable<SubmitResponse>

    @POST("/api/view/submit_activity")
    fun submitActivity(@Body body: SubmitActivityRequest): Single<SubmitResponse>

    @POST("/api/view/submit_activity")
    suspend fun submitActivityCoroutine(@Body body: SubmitActivityRequest): SubmitResponse

    /**
     * All view and menu keys are nullable, and each null one is left out of the query, so the
     * caller chooses which to send.
     */
    @GET("/api/view/download_view_menu")
    fun downloadViewMenu(@Query("session_id") sessionId: String,
                         @Query("view_sn") viewSymbolicName: String?,
                         @Query("view_id") viewId: String?,
                         @Query("prev_menu_item_id") prevMenuId: String?,
                         @Query("language_id") languageId: Long?,
                         @Query("seance_id") seance_id: String?,
                         @Query("context_key") contextKey: String?): Observable<ResponseBody>

    /**
     * Form-encoded POST whose reply is parsed as UpdateBadgeData; a null contextKey is skipped by
     * Retrofit.
     */
    @FormUrlEncoded
    @POST("/api/view/list_item_open")
    fun listItemOpen(@Field("session_id") sessionId: String,
                     @Field("seance_id") seanceId: String,
                     @Field("item_id") itemId: String,
                     @Field("context_key") contextKey: String?): Single<UpdateBadgeData>

}
