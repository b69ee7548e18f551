/*
 * Each command deserializes from both its lower-case name and its upper-case alternate, so
 * "do_offer" and "DO_OFFER" both give DO_OFFER.
 */
package co.galtefen.alsma.data.models.media_chat;

import com.google.gson.annotations.SerializedName;

/**
 * Command of a "media_chat:command" socket message.
 */
public enum Command {
    @SerializedName(value = "create_chat", alternate = {"CREATE_CHAT"}) CREATE_CHAT,
    @SerializedName(value = "close_chat", alternate = {"CLOSE_CHAT"}) CLOSE_CHAT,
    @SerializedName(value = "do_offer", alternate = {"DO_OFFER"}) DO_OFFER,
    @SerializedName(value = "do_stop", alternate = {"DO_STOP"}) DO_STOP
}
