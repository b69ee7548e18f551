/*
 * Fields bind to their snake_case keys; absent keys leave empty ids and false.
 */
package co.galtefen.alsma.data.models.chat

import co.galtefen.alsma.data.socket.SocketData
import com.google.gson.annotations.SerializedName

/**
 * Socket payload of "stream:msg_marked_as_read": one message, or all messages of the stream,
 * were read.
 */
class MessageMarkedAsRead(
    @SerializedName("stream_id") val streamId: String = "",
    @SerializedName("msg_id") val msgId: String = "",
    @SerializedName("all_marked") val isAllMarked: Boolean = false
) : SocketData {

    /**
     * This payload offers no remote id or short description; both accessors return null.
     */
    override fun getRemoteId(): String? = null

    override fun toStringShort(): String? = null
}
