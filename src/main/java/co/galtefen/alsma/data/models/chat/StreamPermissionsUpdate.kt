/*
 * Nests a Permissions object under the "permissions" key; when that key is absent, a default
 * object with every flag false is used.
 */
package co.galtefen.alsma.data.models.chat

import co.galtefen.alsma.data.socket.SocketData
import com.google.gson.annotations.SerializedName

/**
 * Socket payload of "stream:permissions_update": the current user's new permissions in a stream.
 */
class StreamPermissionsUpdate(
    @SerializedName("stream_id") val streamId: String? = null,
    @SerializedName("permissions") val permissions: Permissions = Permissions()
) : SocketData {

    class Permissions(
        @SerializedName("is_allowed_to_see_stream") val isAllowedToSeeStream: Boolean = false
    )

    /**
     * Both SocketData accessors return null for this payload.
     */
    override fun getRemoteId(): String? = null

    override fun toStringShort(): String? = null
}
