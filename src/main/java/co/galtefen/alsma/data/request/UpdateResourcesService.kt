/*
 * Declares GET calls that pull instance resource updates: UI text translations, translated
 * dictionary data, UI languages, dictionary items and the time zone list, plus one call that
 * reports the settings update as completed. The seance and context identifiers are nullable
 * throughout, and Retrofit drops a null @Query value from the URL instead of sending it empty.
 * downloadDictItems is the only call sent without a session_id, and getTimeZones is the only one
 * returning a Single.
 */
package co.galtefen.alsma.data.request

import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.DownloadDictionaryItemsResponse
import co.galtefen.alsma.data.response.LanguagesResourcesUpdateResponse
import co.galtefen.alsma.data.response.TextResourcesUpdateResponse
import co.galtefen.alsma.data.response.TimeZoneDictResponse
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable
import rx.Single

interface UpdateResourcesService {

    /**
     * Загружаем обновления текстовых ресурсов для всех языков UI
     */
    @GET("/api/instance/download_ui_tr_update")
    fun downloadUiTextResourcesUpdate(@Query("session_id") sessionId: String,
        @Query("seance_id") seanceId: String?,
        @Query("context_key") contextKey: String?): Observable<TextResourcesUpdateResponse>

    /**
     * Загружаем обновления текстовых ресурсов в справочниках для всех языков указанных ресурсов
     */
    @GET("/api/instance/download_data_langs_update")
    fun downloadDataLangsUpdate(@Query("session_id") sessionId: String,
        @Query("seance_id") seanceId: String?,
        @Query("context_key") contextKey: String?): Observable<LanguagesResourcesUpdateResponse>

    /**
     * Загружаем обновления языков UI
     */
    @GET("/api/instance/download_ui_langs_update")
    fun downloadUiLangsUpdate(@Query("session_id") sessionId: String,
        @Query("seance_id") seanceId: String?,
        @Query("context_key") contextKey: String?): Observable<LanguagesResourcesUpdateResponse>

    /**
     * Закачивает словари, указанные в dict.
     */
    @GET("/api/instance/download_dict_items")
    fun downloadDictItems(@Query("dict") dict: String,
                          @Query("seance_id") seanceId: String?,
                          @Query("context_key") contextKey: String?): Observable<DownloadDictionaryItemsResponse>

    /**
     * Carries only the identifying parameters and gets back a BaseResponse with no resource
     * payload.
     */
    @GET("/api/instance/settings_update_completed")
    fun setSettingsUpdateCompleted(@Query("session_id") sessionId: String,
        @Query("seance_id") seanceId: String?,
        @Query("context_key") contextKey: String?): Observable<BaseResponse>

    /**
     * The Single emits one parsed response or an error; the snake_case Kotlin parameter name has
     * no effect, since the query key comes from the annotation.
     */
    @GET("/api/dicts/time_zones")
    fun getTimeZones(@Query("session_id") sessionId: String,
                     @Query("seance_id") seance_id: String?,
                     @Query("context_key") contextKey: String?): Single<TimeZoneDictResponse>

}
