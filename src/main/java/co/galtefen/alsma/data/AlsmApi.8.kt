package co.galtefen.alsma.data

import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.data.request.AuthUserService
import co.galtefen.alsma.data.request.ChatService
import co.galtefen.alsma.data.request.MediaChatService
import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.MediaChatResponse
import co.galtefen.alsma.data.response.SwitchUserInNetworkResponse
import co.galtefen.alsma.data.utils.ResponseHandler
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import rx.Single
import rx.schedulers.Schedulers

class AlsmApi(
    private val mAuthService: AuthUserService,
    private val chatService: ChatService,
    private val mMediaChatService: MediaChatService,

    private val mResponseHandler: ResponseHandler,
) {


    companion object {
        // Thumbnail URL of a stored file in the given size; null for ids that are not positive.
        fun getUrlForFile(fileId: Long, width: Int, height: Int): String? {
            // Ids of zero or below yield no URL, so callers must handle null rather than getting a
            // link to a file that cannot exist.
            if (fileId <= 0) return null
            // The size suffix ends with the session query key, so the session id appended next
            // becomes its value, e.g. id 42 at 64x64 gives "file/thumb/42_64x64?session_id=" plus
            // the session id.
            return getUrlForFile(fileId, "_${width}x$height?session_id=")
        }

        private fun getUrlForFile(fileId: Long, imageSizeParam: String): String {
            return (mAddress + "file/thumb/"
                    + fileId + imageSizeParam + SessionManager.getSessionId())
        }
    }






    /**
     * Every call here reads session, seance and context key fresh and replaces the context key
     * from the reply, so calls made at the same time can overwrite each other's key.
     */
    suspend fun blockInvite(groupId: Long?, personId: String?): Resource<BaseResponse> {
        return try {

            val sessionId = SessionManager.getSessionId()
            val seanceId = SessionManager.getSeanceId()
            val contextKey = SessionManager.getContextKey()

            val response: BaseResponse =
                chatService.blockInvite(sessionId, groupId, personId, seanceId, contextKey)

            // Each response carries the context key for the next call; saving it before handling
            // success keeps the following request in step with the server.
            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            // Same as parseApiError; any failure, including a missing session, becomes an error
            // Resource instead of being thrown.
            mResponseHandler.handleException(e, ApiError::class.java)
        }
    }

    suspend fun deleteInvite(groupId: Long?): Resource<BaseResponse> {
        return try {

            val sessionId = SessionManager.getSessionId()
            val seanceId = SessionManager.getSeanceId()
            val contextKey = SessionManager.getContextKey()

            val response: BaseResponse =
                chatService.deleteInvite(sessionId, groupId, seanceId, contextKey)

            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            parseApiError(e)
        }
    }

    suspend fun deleteContact(personId: String?): Resource<BaseResponse> {
        return try {

            val sessionId = SessionManager.getSessionId()
            val seanceId = SessionManager.getSeanceId()
            val contextKey = SessionManager.getContextKey()

            val response: BaseResponse =
                chatService.deleteContact(sessionId, personId, seanceId, contextKey)

            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            parseApiError(e)
        }
    }

    suspend fun blockContact(personId: String?): Resource<BaseResponse> {
        return try {

            val sessionId = SessionManager.getSessionId()
            val seanceId = SessionManager.getSeanceId()
            val contextKey = SessionManager.getContextKey()

            val response: BaseResponse =
                chatService.blockContact(sessionId, personId, seanceId, contextKey)

            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            parseApiError(e)
        }
    }

    suspend fun unblockContact(personId: String?): Resource<BaseResponse> {
        return try {

            val sessionId = SessionManager.getSessionId()
            val seanceId = SessionManager.getSeanceId()
            val contextKey = SessionManager.getContextKey()

            val response: BaseResponse =
                chatService.unblockContact(sessionId, personId, seanceId, contextKey)

            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            parseApiError(e)
        }
    }

    suspend fun updateMessage(
        id: Long,
        groupId: Long,
        message: String?,
    ): Resource<BaseResponse> {
        // The body is built outside the try, so a missing session or seance id fails the !! checks
        // and throws to the caller instead of returning an error Resource.
        val jsonObject = JsonObject().apply {
            addProperty("session_id", SessionManager.getSessionId()!!)
            addProperty("seance_id", SessionManager.getSeanceId()!!)
            add("group_id", JsonPrimitive(groupId))
            add("id", JsonPrimitive(id))
            // A null message is added as JSON null rather than leaving the field out.
            add("msg", JsonPrimitive(message))
            addProperty("context_key", SessionManager.getContextKey())
        }
        return try {
            val response: BaseResponse = chatService.updateMessage(jsonObject)
            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            parseApiError(e)
        }
    }

    suspend fun readMessages(groupId: Long, messages: List<ChatMessage>?): Resource<BaseResponse> {
        // Unlike updateMessage, null ids are passed through here, and group_id is sent as a
        // string.
        val jsonObject = JsonObject().apply {
            addProperty("session_id", SessionManager.getSessionId())
            addProperty("seance_id", SessionManager.getSeanceId())
            addProperty("group_id", groupId.toString())

            // Only the ids of the given messages are sent; how a null list is encoded is left to
            // convertMessagesIdsToJson.
            add("msgs", ChatMessage.convertMessagesIdsToJson(messages))
            addProperty("context_key", SessionManager.getContextKey())
        }
        return try {
            val response = chatService.readMessages(jsonObject)
            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (e: Exception) {
            parseApiError(e)
        }
    }

    /**
     * The request runs on the IO scheduler, and the context key is saved only on success, before
     * errors are mapped to ApiError.
     */
    fun switchUserInNetwork(accountId: String): Single<SwitchUserInNetworkResponse?> {
        return mAuthService.userSwitch(
            SessionManager.getSessionId(),
            SessionManager.getSeanceId(),
            accountId,
            SessionManager.getContextKey()
        )
            .subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it?.contextKey) }
            .compose(withErrorParsingSingle(ApiError::class.java))
    }


    /**
     * Shared mapping of any exception to an error Resource parsed as ApiError.
     */
    private fun <T> parseApiError(e: Exception): Resource<T> {
        return mResponseHandler.handleException(e, ApiError::class.java)
    }

    /**
     * This call sends no seance id, unlike the others, but still updates the context key from the
     * reply.
     */
    fun createMediaChat(groupId: String?): Single<MediaChatResponse?> {
        return mMediaChatService.createMediaChat(
            SessionManager.getSessionId(),
            groupId,
            SessionManager.getContextKey()
        )
            .subscribeOn(Schedulers.io())
            .doOnSuccess { SessionManager.saveContextKey(it?.contextKey) }
            .compose(withErrorParsingSingle(ApiError::class.java))
    }
}
