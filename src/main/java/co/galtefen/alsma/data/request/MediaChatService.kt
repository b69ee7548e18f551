/*
 * Maps the media chat calls onto a Retrofit interface: creating a media chat for a group, offering
 * it, and marking a user ready or rejected. Every call is form-encoded with session_id and
 * context_key. Apart from createMediaChat, each call also takes group_id and media_chat_id, which
 * are nullable and left out when null.
 */
package co.galtefen.alsma.data.request

import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.MediaChatResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable
import rx.Single

interface MediaChatService {

    /**
     * Takes only an optional group_id besides the session and context fields and returns the
     * created chat as a Single.
     */
    @FormUrlEncoded
    @POST("/api/chat/create_media_chat")
    fun createMediaChat(
        @Field("session_id") sessionId: String,
        @Field("group_id") groupId: String?,
        @Field("context_key") contextKey: String
    ): Single<MediaChatResponse>

    @FormUrlEncoded
    @POST("/api/chat/media_chat_offer")
    fun mediaChatOffer(
        @Field("session_id") sessionId: String,
        @Field("group_id") groupId: String?,
        @Field("media_chat_id") mediaChatId: String?,
        @Field("context_key") contextKey: String
    ): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/api/chat/media_chat_user_ready")
    fun setUserReadyStatus(
        @Field("session_id") sessionId: String,
        @Field("group_id") groupId: String?,
        @Field("media_chat_id") mediaChatId: String?,
        @Field("context_key") contextKey: String
    ): Single<BaseResponse>

    /**
     * Observable form of the reject call. userRejectCoroutine posts the same fields to the same
     * path.
     */
    @FormUrlEncoded
    @POST("/api/chat/media_chat_user_reject")
    fun userReject(
        @Field("session_id") sessionId: String,
        @Field("group_id") groupId: String?,
        @Field("media_chat_id") mediaChatId: String?,
        @Field("context_key") contextKey: String
    ): Observable<BaseResponse>

    /**
     * Suspend version of userReject: it returns the parsed response directly and throws on failure
     * instead of emitting through an Observable.
     */
    @FormUrlEncoded
    @POST("/api/chat/media_chat_user_reject")
    suspend fun userRejectCoroutine(
        @Field("session_id") sessionId: String,
        @Field("group_id") groupId: String?,
        @Field("media_chat_id") mediaChatId: String?,
        @Field("context_key") contextKey: String
    ): BaseResponse
}
