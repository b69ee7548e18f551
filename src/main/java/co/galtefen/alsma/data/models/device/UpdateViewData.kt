/*
 * Carries a socket update for a view and item, where Gson accepts either snake_case or camelCase
 * keys for each field.
 */
package co.galtefen.alsma.data.models.device

import co.galtefen.alsma.data.socket.SocketData

import com.google.gson.annotations.SerializedName

data class UpdateViewData(
	@SerializedName(value = "view_id", alternate = ["viewId"])
	val viewId: String?,
	@SerializedName(value = "item_id", alternate = ["itemId"])
	val itemId: String?
) : SocketData {
	override fun getRemoteId(): String? = null

	override fun toStringShort(): String? = null
}
