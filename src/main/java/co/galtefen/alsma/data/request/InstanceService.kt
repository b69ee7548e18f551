/*
 * Declares installation-level endpoints for fetching settings updates and terms and for
 * registering an instance. All of them return rx streams that run only on subscription.
 */
package co.galtefen.alsma.data.request

import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.InstancePreferences
import co.galtefen.alsma.data.response.TermsAndCondsResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable
import rx.Single

interface InstanceService {

    @GET("/api/instance/download_settings_update")
    fun getInstancePreferences(
        @Query("session_id") sessionId: String,
        @Query("seance_id") seanceId: String,
        @Query("context_key") contextKey: String,
    ): Single<InstancePreferences.InstancePreferencesUpdateModel>

    /**
     * A null language_id drops that query parameter from the URL.
     */
    @GET("/api/instance/terms_and_conds")
    fun getTermsAndConds(
        @Query("session_id") sessionId: String,
        @Query("language_id") langId: String?,
        @Query("seance_id") seanceId: String,
        @Query("context_key") contextKey: String
    ): Single<TermsAndCondsResponse>

    /**
     * Registers the installation. previous_instance_id and rebuild_cache_dt are nullable and left
     * out of the form when null. The version, instance, platform, environment, OS, language and
     * context fields are always sent.
     */
    @FormUrlEncoded
    @POST("/api/instance/register_instance")
    fun registerInstance(
        @Field("product_ver_id") ver: String,
        @Field("preprod_instance_id") instanceId: String,
        @Field("ui_platform") platform: String,
        @Field("environment") environment: String,
        @Field("os_name") os: String,
        @Field("system_lang_code") langCode: String,
        @Field("previous_instance_id") previousInstanceId: String?,
        @Field("context_key") contextKey: String,
        @Field("rebuild_cache_dt") rebuildCacheDt: String?
    ): Observable<BaseResponse>
}
