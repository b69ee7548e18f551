/*
 * Gson model adding the new media chat's id, which is null when the reply lacks media_chat_id.
 */
package co.galtefen.alsma.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of create_media_chat: the id of the media (video) chat created for the stream.
 */
public class MediaChatResponse extends BaseResponse {
    @SerializedName(value = "media_chat_id") public String mediaChatId;
}
