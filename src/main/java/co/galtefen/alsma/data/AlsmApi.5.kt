package co.galtefen.alsma.data

import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.chat.OfflineChatMessage
import co.galtefen.alsma.data.request.ChatService
import co.galtefen.alsma.data.request.UpdateResourcesService
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest
import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.ChatStreamsResponse
import co.galtefen.alsma.data.response.ContactCheckResponse
import co.galtefen.alsma.data.response.LanguagesResourcesUpdateResponse
import co.galtefen.alsma.data.utils.ResponseHandler
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import javax.inject.Inject
import rx.Observable

/**
 * Wraps the resource and chat services and reads the session id, seance id and context key from
 * SessionManager. Suspend calls turn any exception into a Resource through the handler, typed as
 * ApiError.
 */
class AlsmApi @Inject internal constructor(
    private val mGson: Gson,
    private val mUpdateResourcesService: UpdateResourcesService,
    private val handler: ResponseHandler,
    private val chatService: ChatService
) {

    fun downloadDataLangsUpdate(): Observable<LanguagesResourcesUpdateResponse> =
        mUpdateResourcesService.downloadDataLangsUpdate(
            SessionManager.sessionId,
            SessionManager.seanceId,
            SessionManager.contextKey
        )
            .doOnNext { downloadDataLangsUpdateHandler(it!!) }
            .compose<LanguagesResourcesUpdateResponse>(
                withErrorParsing<LanguagesResourcesUpdateResponse, ApiError>(
                    ApiError::class.java
                )
            )

    fun sendSettingsUpdateComplete(): Observable<BaseResponse> =
        mUpdateResourcesService.setSettingsUpdateCompleted(
            SessionManager.sessionId,
            SessionManager.seanceId,
            SessionManager.contextKey
        )
            .doOnNext { sendSettingsUpdateCompleteHandler(it!!) }
            .compose<BaseResponse>(withErrorParsing<BaseResponse, ApiError>(ApiError::class.java))

    suspend fun removeParticipantsFromGroup(
        groupId: Long,
        participants: List<String?>
    ): Resource<out BaseResponse?> {
        val body = JsonObject()
        // These non-null assertions run before the try block, so a missing session or seance id
        // throws instead of coming back as a handled Resource.
        body.addProperty("session_id", SessionManager.sessionId!!)
        body.addProperty("seance_id", SessionManager.seanceId!!)
        body.add("group_id", JsonPrimitive(groupId))
        body.add("participants", mGson.toJsonTree(participants))
        body.addProperty("context_key", SessionManager.contextKey)
        return try {
            val response = chatService.removeParticipants(body)
            // Store the context key from each response before building the result, so the next
            // call sends the updated key.
            SessionManager.saveContextKey(response.contextKey)
            handler.handleSuccess(response)
        } catch (e: Exception) {
            handler.handleException(e, ApiError::class.java)
        }
    }

    suspend fun isContact(personId: String): Resource<out ContactCheckResponse?> {
        return try {
            val response = chatService.isUserContact(
                SessionManager.sessionId,
                SessionManager.seanceId,
                personId,
                SessionManager.contextKey
            )
            SessionManager.saveContextKey(response.contextKey)
            handler.handleSuccess(response)
        } catch (e: Exception) {
            handler.handleException(e, ApiError::class.java)
        }
    }

    suspend fun leaveGroup(stream: ChatStream): Resource<out BaseResponse?> {
        return try {
            val response = chatService.leaveGroup(
                SessionManager.sessionId,
                stream.idLong,
                SessionManager.contextKey
            )
            SessionManager.saveContextKey(response.contextKey)
            handler.handleSuccess(response)
        } catch (e: Exception) {
            handler.handleException(e, ApiError::class.java)
        }
    }

    suspend fun sendMessagesBatch(messages: List<OfflineChatMessage>): Resource<out BaseResponse?> {
        val body = JsonObject()
        // These non-null assertions run before the try block, so a missing session or seance id
        // throws instead of coming back as a handled Resource.
        body.addProperty("session_id", SessionManager.sessionId!!)
        body.addProperty("seance_id", SessionManager.seanceId!!)
        body.addProperty("context_key", SessionManager.contextKey)
        val jsonMessages = JsonArray()
        // Messages keep the order of the input list; an empty list still sends an empty "messages"
        // array.
        messages.map { it.toJson() }.forEach { jsonMessages.add(it) }
        body.add("messages", jsonMessages)

        return try {
            val response = chatService.sendMessagesBatch(body)
            SessionManager.saveContextKey(response.contextKey)
            // Every successful batch also resyncs the SDK's server time from the response
            // timestamp.
            SynergySDK.setServerTime(
                response.ts.toLong()
            )
            handler.handleSuccess(response)
        } catch (e: Exception) {
            handler.handleException(e, ApiError::class.java)
        }
    }

    suspend fun getChatGroups(
        request: GetSynergyStreamsRequest,
        page: Int?
    ): Resource<out ChatStreamsResponse?> {
        // The common-networks flag is sent as 1 only when both the network id query and the search
        // query are set; otherwise it is null.
        val useCommonNetworksInt =
            if (request.networkIdQuery == null || request.searchQuery == null) null else 1
        return try {
            val response = chatService.getGroups(
                SessionManager.sessionId,
                request.groupId,
                request.searchQuery,
                page,
                request.itemsPerPage,
                boolToInt(request.notAuth),
                SessionManager.seanceId,
                request.sinceTime,
                useCommonNetworksInt,
                SessionManager.contextKey
            )
            SessionManager.saveContextKey(response.contextKey)
            // Each stream gets the response-level profile view id and has its dates converted
            // before the response is returned; a null stream list is passed through unchanged.
            if (response.streams != null) {
                for (synergyChatStream in response.streams) {
                    synergyChatStream.profileViewId = response.on_click_profile_view_id
                    synergyChatStream.convertDates()
                }
            }
            handler.handleSuccess(response)
        } catch (e: Exception) {
            handler.handleException(e, ApiError::class.java)
        }
    }

    suspend fun getChatGroups(
        searchQuery: String?,
        groupId: String?,
        page: Int?,
        itemsPerPage: Int?,
        notAuth: Boolean?,
        networkId: String?
    ): Resource<out ChatStreamsResponse?> {
        return try {
            val response = chatService.getGroups(
                SessionManager.sessionId,
                groupId,
                searchQuery,
                page,
                itemsPerPage,
                boolToInt(notAuth),
                SessionManager.seanceId,
                null,
                if (networkId == null) null else 1,
                SessionManager.contextKey
            )
            SessionManager.saveContextKey(response.contextKey)
            if (response.streams != null) {
                for (synergyChatStream in response.streams) {
                    synergyChatStream.profileViewId = response.on_click_profile_view_id
                    synergyChatStream.convertDates()
                }
            }
            handler.handleSuccess(response)
        } catch (e: Exception) {
            handler.handleException(e, ApiError::class.java)
        }
    }
}
