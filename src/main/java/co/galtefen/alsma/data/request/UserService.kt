/*
 * Posts a caller-built Gson JsonElement as the body of suspend calls for person info and person
 * changes; a non-2xx reply surfaces as a thrown HttpException.
 */
package co.galtefen.alsma.data.request

import co.galtefen.alsma.data.response.PersonsDiffResponse
import co.galtefen.alsma.data.response.PersonsResponse
import com.google.gson.JsonElement
import retrofit2.http.Body
import retrofit2.http.POST

interface UserService {

    @POST("/api/user/get_info")
    suspend fun getUsersInfo(@Body jsonElement: JsonElement): PersonsResponse

    @POST("/api/chat/get_diff_within_streams")
    suspend fun getUsersDiff(@Body jsonElement: JsonElement): PersonsDiffResponse

}
