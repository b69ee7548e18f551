package co.galtefen.alsma.data

import android.text.TextUtils
import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.media_chat.MediaChatMessage
import co.galtefen.alsma.data.models.media_chat.MediaMessageType
import co.galtefen.alsma.data.request.ChatService
import co.galtefen.alsma.data.request.models.CreateGroupRequest
import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.ChatGroupEditResponse
import co.galtefen.alsma.data.response.CreateChatGroupResponse
import co.galtefen.alsma.data.utils.ResponseHandler
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Wraps the chat endpoints: each call adds the current session data, sends the request and turns
 * the outcome into a Resource.
 */
class AlsmApi(
    private val gson: Gson,
    private val chatService: ChatService,
    private val mResponseHandler: ResponseHandler
) {

    companion object {

        /**
         * Генерирует URL миниатюры указанного файла с заданными размерами
         *
         * @param fileId идентификатор файла
         * @param width ширина изображения
         * @param height высота изображения
         * @return URL или null, если идентификатор не положительный
         */
        fun getUrlForFile(fileId: Long, width: Int, height: Int): String? {
            // Ids of zero or below yield null rather than a URL.
            if (fileId <= 0) return null
            // The size suffix ends with the session query parameter, so a 200 by 100 thumbnail of
            // file 15 ends in "15_200x100?session_id=" followed by the session id.
            return getUrlForFile(fileId, "_" + width + "x" + height + "?session_id=")
        }

        // Builds the thumbnail URL: base address, file id, size suffix and the session id
        private fun getUrlForFile(fileId: Long, imageSizeParam: String): String {
            return mAddress + "file/thumb/" + fileId + imageSizeParam + SessionManager.getSessionId()
        }
    }

    suspend fun createChatGroup(participants: List<String>, id: String?): Resource<out CreateChatGroupResponse> {
        return try {
            val request = CreateGroupRequest(
                SessionManager.getSessionId(),
                null,
                participants,
                id,
                SessionManager.getSeanceId()
            )
            val response = chatService.createGroup(request)
            // Each response carries a fresh context key that the following calls send back, so it
            // is stored before the result is handed on. A call that fails keeps the previous key.
            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (exception: Exception) {
            // Every exception, including one from saving the context key, is turned into an error
            // result parsed as ApiError, so these methods report failure through the returned
            // Resource rather than by throwing.
            mResponseHandler.handleException(exception, ApiError::class.java)
        }
    }

    /**
     * Редактирование данных группы/обсуждения
     */
    suspend fun editChatGroup(groupId: Long, groupName: String, participants: List<IItemIdentificable>?): Resource<out ChatGroupEditResponse> {
        // The body is built before the try block, so an exception thrown while building it reaches
        // the caller instead of being turned into an error result.
        val json = JsonObject().apply {
            addProperty("session_id", SessionManager.getSessionId())
            addProperty("group_id", groupId.toString())
            addProperty("name", groupName)
            add("participants", ChatStream.convertUsersIdsToJson(participants))
            addProperty("context_key", SessionManager.getContextKey())
        }

        return try {
            val response = chatService.editGroup(json)
            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (exception: Exception) {
            mResponseHandler.handleException(exception, ApiError::class.java)
        }
    }

    /**
     * Отправляет сообщение в групповой или личный чат
     *
     * @param message объект сообщения
     * @param parentId идентификатор сообщения, для которого оно считается ответом. Может быть guid или id
     * @param fileId идентификатор прикреплённого файла
     */
    suspend fun sendChatMessage(message: ChatMessage, parentId: String?, fileId: String?): Resource<out BaseResponse> {
        // A parentId made only of digits is sent as the server message id; any other non-null
        // value is sent as a guid. Exactly one of the two parent fields is filled, or neither when
        // parentId is null.
        val isAnswer = parentId != null && TextUtils.isDigitsOnly(parentId)
        return try {
            val response = chatService.sendMessage(
                sessionId = SessionManager.getSessionId(),
                groupId = message.groupId.toString(),
                text = message.message,
                deviceTimestamp = message.deviceTimestamp!!.toString(),
                guid = message.guid,
                seanceId = SessionManager.getSeanceId(),
                parentMessageId = if (isAnswer) parentId else null,
                attachFile = fileId,
                parentMessageGuid = if (isAnswer) null else parentId,
                contextKey = SessionManager.getContextKey()
            )
            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (exception: Exception) {
            mResponseHandler.handleException(exception, ApiError::class.java)
        }

    }

    /**
     * Отправляет видеосообщение в медиачат
     *
     * @param message объект медиасообщения, передаётся в виде JSON
     */
    suspend fun sendMediaChatMessage(groupId: String?, toPersonId: String?, mediaChatId: String?, message: MediaChatMessage, guid: String?): Resource<out BaseResponse> {
        // Serialization also happens outside the try block, so its exceptions are not turned into
        // an error result.
        val media = gson.toJson(message)

        return try {
            val response = chatService.sendMediaMessage(
                sessionId = SessionManager.getSessionId(),
                groupId = groupId,
                toPersonId = toPersonId,
                mediaChatId = mediaChatId,
                media = media,
                media_type = MediaMessageType.VIDEO.name.lowercase(),
                guid = guid,
                contextKey = SessionManager.getContextKey()
            )
            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (exception:Exception) {
            mResponseHandler.handleException(exception, ApiError::class.java)
        }

    }

    suspend fun removeChatMessage(message: ChatMessage) : Resource<out BaseResponse> {
        return try {
            val response = chatService.removeMessage(
                sessionId = SessionManager.getSessionId(),
                groupId = message.groupId,
                messageId = message.id,
                seanceId = SessionManager.getSeanceId(),
                contextKey = SessionManager.getContextKey()
            )
            SessionManager.saveContextKey(response.contextKey)
            mResponseHandler.handleSuccess(response)
        } catch (exception: Exception) {
            mResponseHandler.handleException(exception, ApiError::class.java)
        }
    }

    suspend fun invitePerson(groupId: Long?, personId: String?): Resource<out BaseResponse> {
        return try {
            val response = chatService.invitePerson(
                sessionId =  SessionManager.getSessionId(),
                groupId = groupId,
                personId = personId,
                contextKey = SessionManager.getContextKey()
            )

            // Unlike the other calls, this one does not store the returned context key, so the
            // next request reuses the key that was sent here.
            mResponseHandler.handleSuccess(response)
        } catch (exception: Exception) {
            mResponseHandler.handleException(exception, ApiError::class.java)
        }
    }

    suspend fun acceptInvite(groupId: Long?, personId: String?): Resource<out BaseResponse> {
        return try {
            val response = chatService.acceptInvite(
                sessionId =  SessionManager.getSessionId(),
                groupId = groupId,
                personId = personId,
                seanceId = SessionManager.getSeanceId(),
                contextKey = SessionManager.getContextKey()
            )
            // The returned context key is not stored here either.
            mResponseHandler.handleSuccess(response)
        }catch (exception: Exception) {
            mResponseHandler.handleException(exception, ApiError::class.java)
        }
    }
}
