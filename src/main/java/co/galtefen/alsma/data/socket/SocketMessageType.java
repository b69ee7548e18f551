/*
 * Lists the socket event types that Gson maps from the event-name strings given in
 * @SerializedName. NONE has no annotation, so Gson matches it by the constant name itself. For a
 * string that matches no constant, Gson's enum adapter yields null.
 */
package co.galtefen.alsma.data.socket;

import com.google.gson.annotations.SerializedName;

public enum SocketMessageType {
    @SerializedName("chat:message")
    CHAT_MESSAGE,
    @SerializedName("chat:delete_message")
    CHAT_DELETE_MESSAGE,

    @SerializedName("media_chat:command")
    MEDIA_CHAT_COMMAND,
    /**
     * Both spellings are accepted when reading; writing always uses "chat:message:video".
     */
    @SerializedName(value = "chat:message:video", alternate = "chat:message:VIDEO")
    MEDIA_CHAT_VIDEO,

    @SerializedName("system:update_online_status")
    UPDATE_ONLINE_STATUS,
    @SerializedName("chat:message:invite")
    CHAT_MESSAGE_INVITE,
    @SerializedName("chat:message:accept_invite")
    CHAT_ACCEPT_INVITE,
    @SerializedName("chat:update_parts")
    CHAT_UPDATE_PARTS,
    @SerializedName("media_chat:you_are_new_participants")
    MEDIA_CHAT_NEW_PARTICIPANT,
    @SerializedName("system:badge_count_update")
    UPDATE_BADGE,
    @SerializedName("stream:msg_marked_as_read")
    MARK_AS_READ,
    @SerializedName("stream:permissions_update")
    STREAM_PERMISSIONS_UPDATE,
    @SerializedName("system:refresh_view")
    UPDATE_VIEW,
    @SerializedName("system:refresh_items")
    REFRESH_ITEMS,
    @SerializedName("system:toast_message")
    TOAST_MESSAGE,
    @SerializedName("system:payment_group_update")
    PAYMENT_GROUP_UPDATE,
    NONE
}
