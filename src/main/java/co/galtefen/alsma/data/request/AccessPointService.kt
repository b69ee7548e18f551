/*
 * Declares two Retrofit suspend POST calls. Each sends a JsonObject built by the caller as the
 * request body, one for a single gear operation and one for the multi variant.
 */
package co.galtefen.alsma.data.request

import co.galtefen.alsma.data.response.AccessPointResponse
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

interface AccessPointService {

    @POST("/api/view/gear")
    suspend fun executeOperation(@Body requestBody: JsonObject): AccessPointResponse

    @POST("/api/view/gear_multi")
    suspend fun executeOperations(@Body requestBody: JsonObject): AccessPointResponse
}
