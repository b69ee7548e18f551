/*
 * Accepts "video" or "VIDEO" when read; the lower-case form is the annotation's primary name.
 */
package co.galtefen.alsma.data.models.media_chat;

import com.google.gson.annotations.SerializedName;

/**
 * Type of a media chat message ("chat_msg_type"); sent lower-cased as the message type.
 */
public enum MediaMessageType {
    @SerializedName(value = "video", alternate = {"VIDEO"}) VIDEO
}
