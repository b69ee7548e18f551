/*
 * Declares the server calls that a call uses, each returning an RxJava Single keyed by stream id:
 * creating the media chat, rejecting a user or marking one ready, and refreshing the group.
 */
package co.galtefen.alsma.webrtc.call;

import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.MediaChatResponse;

import rx.Single;

public interface IApiCommunicationProvider {
    Single<MediaChatResponse> createMediaChat(final String synergyStreamId);

    Single<BaseResponse> rejectUser(String synergyStreamId, String userId);

    Single<BaseResponse> userReady(String synergyStreamId, String userId);

    Single<ChatStream> updateGroup(String synergyStreamId);
}
