package co.galtefen.alsma.data

import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.request.EventModelService
import co.galtefen.alsma.data.request.FileService
import co.galtefen.alsma.data.request.LocationService
import co.galtefen.alsma.data.request.models.ModuleCallRequest
import co.galtefen.alsma.data.request.models.ModuleCallRequestBody
import co.galtefen.alsma.data.request.models.RequestBodyCreator
import co.galtefen.alsma.data.response.AddressByCoordinatesResponse
import co.galtefen.alsma.data.response.CheckAndGetAddressResponse
import co.galtefen.alsma.data.response.EventModelModuleResponse
import co.galtefen.alsma.data.response.InstancePreferences
import co.galtefen.alsma.data.response.UploadResponse
import co.galtefen.alsma.data.utils.RequestParamsBuilder
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import rx.Observable
import rx.Single
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class AlsmApi {

    private val mPreferencesChangesSubject = PublishSubject.create<InstancePreferences>()
    private val gson: Gson
    private val mFileService: FileService
    private val mLocationService: LocationService
    private val eventModelService: EventModelService

    fun getAddressByAddressName(address: AddressByCoordinatesResponse, languageId: Long?): Single<CheckAndGetAddressResponse> {
        val request = JsonObject()
        // The non-null assertions throw while the request is being built, before any network call,
        // if there is no session or seance.
        request.addProperty("session_id", SessionManager.getSessionId()!!)
        request.addProperty("seance_id", SessionManager.getSeanceId()!!)
        request.add("fields", gson.toJsonTree(address))
        request.addProperty("context_key", SessionManager.getContextKey())

        // The requested address is attached to the response before it reaches subscribers, so they
        // can tell which input a reply belongs to.
        return mLocationService.checkAddress(request)
                .doOnSuccess { response -> response.requestedAddress = address }
                .doOnSuccess { response -> SessionManager.parseUpdateTimeMarks(response.buttons, response.dataTimes) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Quality is sent only when given; a null leaves the part out and the server decides the
     * quality.
     */
    fun upload(pathToFile: String, imageQuality: Int?): Observable<UploadResponse> {
        val parts: MutableMap<String, RequestBody> = HashMap()

        parts["session_id"] = RequestParamsBuilder.getTextPlainRequestBody(SessionManager.getSessionId())
        parts["seance_id"] = RequestParamsBuilder.getTextPlainRequestBody(SessionManager.getSeanceId())
        parts["context_key"] = RequestParamsBuilder.getTextPlainRequestBody(SessionManager.getContextKey())
        if (imageQuality != null) {
            parts["quality"] = RequestParamsBuilder.getTextPlainRequestBody(imageQuality.toString())
        }

        // The file goes in the "file" multipart field, next to the text parts keyed by name.
        val file: MultipartBody.Part = RequestParamsBuilder.getImageMultipartBody(pathToFile, "file")

        // Time marks are parsed before errors are mapped, so they are only updated from successful
        // responses.
        return mFileService.upload(parts, file)
                .doOnNext { response -> SessionManager.parseUpdateTimeMarks(response.buttons, response.dataTimes) }
                .compose(withErrorParsing(ApiError::class.java))
    }

    fun uploadWithProgress(pathToFile: String, imageQuality: Int?, listener: IUploadProgressListener): Observable<UploadResponse> {
        val parts: MutableMap<String, RequestBody> = HashMap()

        parts["session_id"] = RequestParamsBuilder.getTextPlainRequestBody(SessionManager.getSessionId())
        parts["seance_id"] = RequestParamsBuilder.getTextPlainRequestBody(SessionManager.getSeanceId())
        parts["context_key"] = RequestParamsBuilder.getTextPlainRequestBody(SessionManager.getContextKey())
        if (imageQuality != null) {
            parts["quality"] = RequestParamsBuilder.getTextPlainRequestBody(imageQuality.toString())
        }
        val file: MultipartBody.Part = RequestParamsBuilder.createMultipartBody(pathToFile, "file", listener)

        // Unlike upload, this one subscribes on the io scheduler itself, so progress callbacks
        // from the listener come from that thread, not the caller's.
        return mFileService.upload(parts, file).subscribeOn(Schedulers.io())
                .doOnNext { response -> SessionManager.parseUpdateTimeMarks(response.buttons, response.dataTimes) }
                .compose(withErrorParsing(ApiError::class.java))
    }

    fun callEventModule(moduleCallRequest: ModuleCallRequest): Single<EventModelModuleResponse> {
        // The seance id comes before the session id here, the reverse of the order used when
        // building the other requests.
        val body: ModuleCallRequestBody = RequestBodyCreator.fromCallRequest(moduleCallRequest,
                SessionManager.getSeanceId()!!, SessionManager.getSessionId()!!, SessionManager.getContextKey())

        return eventModelService.callModule(body).subscribeOn(Schedulers.io())
                .doOnSuccess { response -> SessionManager.parseUpdateTimeMarks(response.buttons, response.dataTimes) }
                .compose(withErrorParsingSingle(ApiError::class.java))
    }

    /**
     * This is a PublishSubject, so subscribers only get changes emitted after they subscribe, not
     * the current value.
     */
    fun preferencesChanges(): Observable<InstancePreferences> {
        return mPreferencesChangesSubject
    }

    /**
     * Maps null to null so an unset flag stays unset rather than turning into 0.
     */
    private fun boolToInt(bool: Boolean?): Int? {
        if (bool == null) return null
        return if (bool) 1 else 0
    }

    /**
     * Updates the server time from each emitted response without changing the stream.
     */
    private fun <T> withServerTimeUpdate(): Observable.Transformer<T, T> {
        return Observable.Transformer { observable -> observable.doOnNext { response -> updateServerTime(response) } }
    }

    private fun <T> withServerTimeUpdateSingle(): Single.Transformer<T, T> {
        return Single.Transformer { single -> single.doOnSuccess { response -> updateServerTime(response) } }
    }

    interface IUploadProgressListener {
        fun onProgressUpdate(progress: Double)
    }

    companion object {

        val TAG: String = AlsmApi::class.java.name

        private var mAddress: String = ""

        /**
         * Returns null for a non-positive id, so callers get no URL instead of one for a missing
         * file. Example: id 42, 100x50 gives "file/thumb/42_100x50?session_id=" plus the session
         * id, after mAddress.
         */
        fun getUrlForFile(fileId: Long, width: Int, height: Int): String? {
            if (fileId <= 0) return null

            val param = "_" + width + "x" + height + "?session_id="
            return getUrlForFile(fileId, param)
        }

        private fun getUrlForFile(fileId: Long, imageSizeParam: String): String {
            // The image size part must end with "?session_id=" because the session id is appended
            // right after it with no separator.
            return mAddress + "file/thumb/" + fileId + imageSizeParam + SessionManager.getSessionId()
        }
    }
}
