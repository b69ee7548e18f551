/*
 * SocketData payload of item ids from the item_ids JSON key; both SocketData methods return null.
 */
package co.galtefen.alsma.data.models.device

import co.galtefen.alsma.data.socket.SocketData
import com.google.gson.annotations.SerializedName

data class RefreshItems(
    @SerializedName("item_ids")
    val itemIds: List<String>?
): SocketData {

    override fun getRemoteId(): String? = null

    override fun toStringShort(): String? = null
}
