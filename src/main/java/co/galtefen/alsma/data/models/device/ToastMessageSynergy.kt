/*
 * Holds a toast message that arrives as Gson-deserialized socket data, with snake_case keys mapped
 * onto properties, and exposes it as a clickable item. Clicking opens the message's view through
 * its click reaction, and identity comes from the private id.
 */
package co.galtefen.alsma.data.models.device

import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.form.data.model.DateTimeZoneFormDataModel
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel
import co.galtefen.alsma.data.socket.SocketData

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class ToastMessageSynergy(
	private val id: String?,

	@SerializedName("actual_dt")
	val actualDt: String?,

	@SerializedName("click_reaction_sn")
	private val clickReactionSn: String?,

	@SerializedName("dt_created")
	val dtCreated: String?,

	@SerializedName("scan_code")
	val scanCode: String?,

	@SerializedName("seq_id")
	val seqId: String?,

	@SerializedName("slug")
	val slug: String?,

	@SerializedName("toast_message_body")
	val messageBody: String?,

	@SerializedName("toast_message_delivery_dt")
	val messageDeliveryDt: DateTimeZoneFormDataModel?,

	@SerializedName("toast_message_force_on_click")
	private val isForceClick: Boolean?,

	@SerializedName("toast_message_img")
	val messageImage: ImageFormDataModel?,

	@SerializedName("toast_message_object_id")
	val messageObjectId: String?,

	@SerializedName("toast_message_status")
	val messageStatus: String?,

	@SerializedName("toast_message_subject")
	val messageSubject: String?,

	@SerializedName("toast_message_view_id")
	val messageViewId: String?,
) : SocketData, IClickable {

	/**
	 * Both null and false give false, so a payload without the flag never forces a click.
	 */
	fun isForceClick(): Boolean = isForceClick == true
	override fun getRemoteId(): String? = null

	override fun toStringShort(): String =
		"id: $id\n" +
				"message_body:$messageBody\n" +
				"isForceClick:$isForceClick\n" +
				"message_view_id:$messageViewId"

	/**
	 * A null id becomes an empty string, which getItemId passes on unchanged.
	 */
	override fun getId(): String = id.orEmpty()

	override fun getItemId(): String = getId()

	/**
	 * Only messageViewId feeds the reaction; the other arguments are fixed, so clickReactionSn and
	 * the force-click flag have no effect here.
	 */
	override fun getClickReaction(): IClickable.ClickReaction =
		IClickable.ClickReaction.newInstance(
			null,
			messageViewId,
			null,
			null,
			false
		)

	override fun getContext(): JsonElement? = null

	override fun isWithoutContext(): Boolean = false

}
