/*
 * Declares one multipart upload that posts named text parts plus one file part and emits the
 * result through an rx Observable.
 */
package co.galtefen.alsma.data.request

import co.galtefen.alsma.data.response.UploadResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import rx.Observable

interface FileService {

    @Multipart
    @POST("/api/file/upload/")
    fun upload(@PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>,
               @Part photo: MultipartBody.Part): Observable<UploadResponse>
}
