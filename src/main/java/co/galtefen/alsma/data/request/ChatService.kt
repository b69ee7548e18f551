/*
 * Maps the chat endpoints for groups, contacts, invites and messages onto a Retrofit interface in
 * which every method is a suspend call that returns the parsed response or throws. Parameters
 * reach the server in three ways: as URL query parameters on the @Query methods, as form fields on
 * the @FormUrlEncoded ones, and as a JSON body built by the caller on the @Body ones. Nullable
 * query and field parameters are left out of the request when null. Group ids are Long in most
 * calls but String in getGroups, sendMessage and sendMediaMessage.
 */
package co.galtefen.alsma.data.request

import co.galtefen.alsma.data.request.models.CreateGroupRequest
import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.ChatGroupEditResponse
import co.galtefen.alsma.data.response.ChatMessagesResponse
import co.galtefen.alsma.data.response.ChatStreamsResponse
import co.galtefen.alsma.data.response.ContactCheckResponse
import co.galtefen.alsma.data.response.CreateChatGroupResponse
import co.galtefen.alsma.data.response.UnreadMessageResponse
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ChatService {

    /**
     * POST that carries all its inputs in the query string, so Retrofit sends an empty body. A
     * null group_id or person_id is simply left out of the URL.
     */
    @POST("/api/chat/accept_invite")
    suspend fun acceptInvite(
        @Query("session_id") sessionId: String,
        @Query("group_id") groupId: Long?,
        @Query("person_id") personId: String?,
        @Query("seance_id") seanceId: String,
        @Query("context_key") contextKey: String
    ): BaseResponse

    /**
     * Same query-only shape as acceptInvite. Blocking, unblocking and deleting a contact all
     * identify the contact by person_id.
     */
    @POST("/api/chat/block_contact")
    suspend fun blockContact(
        @Query("session_id") sessionId: String,
        @Query("person_id") personId: String?,
        @Query("seance_id") seanceId: String,
        @Query("context_key") contextKey: String
    ): BaseResponse

    /**
     * The trailing slash is part of the path as written and is sent as-is.
     */
    @POST("/api/chat/block_invite/")
    suspend fun blockInvite(
        @Query("session_id") sessionId: String,
        @Query("group_id") groupId: Long?,
        @Query("person_id") personId: String?,
        @Query("seance_id") seanceId: String,
        @Query("context_key") contextKey: String
    ): BaseResponse

    /**
     * Sends a typed CreateGroupRequest body, whose serialized form depends on the converter set on
     * the Retrofit instance.
     */
    @POST("/api/chat/create_group")
    suspend fun createGroup(@Body groupObject: CreateGroupRequest): CreateChatGroupResponse

    @POST("/api/chat/delete_contact")
    suspend fun deleteContact(
        @Query("session_id") sessionId: String,
        @Query("person_id") personId: String?,
        @Query("seance_id") seanceId: String,
        @Query("context_key") contextKey: String
    ): BaseResponse

    /**
     * Identifies the invite by group_id alone, with no person_id.
     */
    @POST("/api/chat/delete_invite/")
    suspend fun deleteInvite(
        @Query("session_id") sessionId: String,
        @Query("group_id") groupId: Long?,
        @Query("seance_id") seanceId: String,
        @Query("context_key") contextKey: String
    ): BaseResponse

    /**
     * Uses PUT rather than POST and expects a ChatGroupEditResponse back.
     */
    @PUT("/api/chat/edit_group")
    suspend fun editGroup(@Body requestBody: JsonObject): ChatGroupEditResponse

    /**
     * Form POST for listing groups. Here group_id is a String, and page, limit, not_auth,
     * since_time and filter_by_current_network are sent only when non-null.
     */
    @FormUrlEncoded
    @POST("/api/chat/get_groups")
    suspend fun getGroups(
        @Field("session_id") sessionId: String,
        @Field("group_id") groupId: String?,
        @Field("search_value") searchQuery: String?,
        @Field("page") page: Int?,
        @Field("limit") limit: Int?,
        @Field("not_auth") notAuth: Int?,
        @Field("seance_id") seanceId: String,
        @Field("since_time") sinceTime: Long?,
        @Field("filter_by_current_network") filterByCurrentNetwork: Int?,
        @Field("context_key") contextKey: String
    ): ChatStreamsResponse

    /**
     * Every input except the session, seance and context fields is nullable and is sent only when
     * set. This includes the search, paging, time, stream-type, traverse, load-direction and depth
     * fields. group_id is a Long here.
     */
    @FormUrlEncoded
    @POST("/api/chat/get_messages")
    suspend fun getMessages(
        @Field("session_id") sessionId: String,
        @Field("group_id") groupId: Long?,
        @Field("search") searchQuery: String?,
        @Field("last_message_id") messageId: String?,
        @Field("limit") limit: Int?,
        @Field("seance_id") seanceId: String,
        @Field("stream_feed_type") streamFeedType: String?,
        @Field("since_time") sinceTime: Long?,
        @Field("tree_traverse_direction") traverseDirection: String?,
        @Field("load_direction") loadDirection: String?,
        @Field("depth_limit") depthLimit: Long?,
        @Field("context_key") contextKey: String
    ): ChatMessagesResponse

    /**
     * GET counterpart of the message fetch: the optional group, stream-type and limit filters
     * travel as query parameters.
     */
    @GET("/api/chat/get_unread_msg")
    suspend fun getUnreadMessage(
        @Query("session_id") sessionId: String,
        @Query("seance_id") seanceId: String,
        @Query("group_id") groupId: Long?,
        @Query("stream_feed_type") streamFeedType: String?,
        @Query("limit") limit: Int?,
        @Query("context_key") contextKey: String
    ): UnreadMessageResponse

    /**
     * Query-only POST carrying group_id, person_id and context_key.
     */
    @POST("/api/chat/invite_person")
    suspend fun invitePerson(
        @Query("session_id") sessionId: String,
        @Query("group_id") groupId: Long?,
        @Query("person_id") personId: String?,
        @Query("context_key") contextKey: String
    ): BaseResponse

    /**
     * person_id is non-null here and goes in the form body, unlike the contact calls that send it
     * in the query string.
     */
    @FormUrlEncoded
    @POST("/api/chat/is_contact")
    suspend fun isUserContact(
        @Field("session_id") sessionId: String,
        @Field("seance_id") seanceId: String,
        @Field("person_id") personId: String,
        @Field("context_key") contextKey: String,
    ): ContactCheckResponse

    /**
     * Form POST that sends just the session, group and context fields.
     */
    @FormUrlEncoded
    @POST("/api/chat/leave_group")
    suspend fun leaveGroup(
        @Field("session_id") sessionId: String,
        @Field("group_id") groupId: Long?,
        @Field("context_key") contextKey: String
    ): BaseResponse

    /**
     * Marks messages read using a JSON body built by the caller.
     */
    @POST("/api/chat/mark_as_read")
    suspend fun readMessages(@Body requestBody: JsonObject): BaseResponse

    /**
     * HTTP DELETE whose group_id and message id are required non-null Long values sent as query
     * parameters.
     */
    @DELETE("/api/chat/delete_message/")
    suspend fun removeMessage(
        @Query("session_id") sessionId: String,
        @Query("group_id") groupId: Long,
        @Query("id") messageId: Long,
        @Query("seance_id") seanceId: String,
        @Query("context_key") contextKey: String
    ): BaseResponse

    /**
     * Accepts any JsonElement, so the caller may send either an object or an array.
     */
    @POST("/api/chat/remove_group_participants/")
    suspend fun removeParticipants(@Body requestBody: JsonElement): BaseResponse

    /**
     * Shares the send_message path with sendMessage but sends a different set of fields. It sends
     * to_person_id, media_chat_id and type instead of dt, seance_id and the parent or file ids.
     */
    @FormUrlEncoded
    @POST("/api/chat/send_message")
    suspend fun sendMediaMessage(
        @Field("session_id") sessionId: String,
        @Field("group_id") groupId: String?,
        @Field("to_person_id") toPersonId: String?,
        @Field("media_chat_id") mediaChatId: String?,
        @Field("msg") msg: String,
        @Field("type") addMsgType: String,
        @Field("guid") guid: String?,
        @Field("context_key") contextKey: String,
    ): BaseResponse

    /**
     * group_id, dt and guid are required strings. msg is nullable, so a message sent with only a
     * file_id leaves out the msg field.
     */
    @FormUrlEncoded
    @POST("/api/chat/send_message")
    suspend fun sendMessage(
        @Field("session_id") sessionId: String,
        @Field("group_id") groupId: String,
        @Field("msg") message: String?,
        @Field("dt") date: String,
        @Field("guid") guid: String,
        @Field("seance_id") seanceId: String,
        @Field("parent_message_id") parentMessageId: String?,
        @Field("file_id") fileId: String?,
        @Field("parent_guid") parentGuid: String?,
        @Field("context_key") contextKey: String
    ): BaseResponse

    /**
     * Batch counterpart of sendMessage that takes a JSON body built by the caller.
     */
    @POST("/api/chat/send_messages_batch")
    suspend fun sendMessagesBatch(@Body requestBody: JsonObject): BaseResponse

    /**
     * Reverses blockContact using the same query-only parameters.
     */
    @POST("/api/chat/unblock_contact")
    suspend fun unblockContact(
        @Query("session_id") sessionId: String,
        @Query("person_id") personId: String?,
        @Query("seance_id") seanceId: String,
        @Query("context_key") contextKey: String
    ): BaseResponse

    /**
     * PUT with a JsonElement body, so either an object or an array can be sent.
     */
    @PUT("/api/chat/update_message/")
    suspend fun updateMessage(@Body requestBody: JsonElement): BaseResponse
}
