/*
 * Declares two location lookups returned as rx Singles: an address check with a JSON body built by
 * the caller, and a coordinates lookup by address.
 */
package co.galtefen.alsma.data.request

import co.galtefen.alsma.data.response.CheckAndGetAddressResponse
import co.galtefen.alsma.data.response.CoordinatesByAddressResponse
import com.google.gson.JsonElement
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Single

interface LocationService {

    @POST("/api/location/check_address/")
    fun checkAddress(@Body data: JsonElement): Single<CheckAndGetAddressResponse>

    /**
     * GET whose inputs all go in the query string. A null language_id is omitted, and no
     * context_key is sent.
     */
    @GET("/api/location/coordinates_by_address/")
    fun getCoordinatesByAddress(
        @Query("session_id") sessionId: String,
        @Query("address") address: String,
        @Query("language_id") languageId: Long?,
        @Query("seance_id") seanceId: String
    ): Single<CoordinatesByAddressResponse>

}
