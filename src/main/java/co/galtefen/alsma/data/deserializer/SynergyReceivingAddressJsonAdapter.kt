/*
 * Reads and writes SynergyReceivingAddress in two shapes. One is a plain string, kept as the
 * address and tagged with the EMPTY_ID marker in id; the other is a full object. serialize checks
 * that marker so a string-sourced address round-trips as a string. Every other address is written
 * with the same keys that deserialize reads.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.marketplace.cart.SynergyReceivingAddress
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SynergyReceivingAddressJsonAdapter :
	JsonDeserializer<SynergyReceivingAddress?>, JsonSerializer<SynergyReceivingAddress?> {
	override fun deserialize(
		json: JsonElement?,
		typeOfT: Type?,
		context: JsonDeserializationContext
	): SynergyReceivingAddress? {
		if (json == null || json.isJsonNull) {
			return null
		}

		// Якщо сервер повернув рядок
		if (json.isJsonPrimitive) {
			// All fields except address are null here; only the marker id lets serialize recognise
			// this shape later.
			return SynergyReceivingAddress(
				id = EMPTY_ID,
				firstName = null,
				lastName = null,
				addressId = null,
				onClickViewId = null,
				clickReactionSn = null,
				contacts = null,
				emails = null,
				scanCode = null,
				address = json.asString,
				phones = null
			)
		}
		val jsonObject = json.asJsonObject
		return SynergyReceivingAddress(
			id = getAsPrimitiveOrNull(jsonObject, "id")?.asString,
			firstName = getAsPrimitiveOrNull(jsonObject, "first_name")?.asString,
			lastName = getAsPrimitiveOrNull(jsonObject, "last_name")?.asString,
			addressId = getAsPrimitiveOrNull(jsonObject, "address_id")?.asString,
			onClickViewId = getAsPrimitiveOrNull(jsonObject, "on_click_view_id")?.asString,
			clickReactionSn = getAsPrimitiveOrNull(jsonObject, "click_reaction_sn")?.asString,
			contacts = context.deserialize(
				jsonObject.get("contacts"),
				object : TypeToken<List<List<String>>>() {}.type
			),
			emails = context.deserialize(
				jsonObject.get("emails"),
				object : TypeToken<List<Map<String, String>>>() {}.type
			),
			scanCode = getAsPrimitiveOrNull(jsonObject, "scanCode")?.asString,
			address = getAsPrimitiveOrNull(jsonObject, "address")?.asString,
			phones = context.deserialize(
				jsonObject.get("phones"),
				object : TypeToken<List<Map<String, String>>>() {}.type
			)
		)
	}

	/**
	 * Returns null both for an absent key and for a present value that is JSON null, an object or
	 * an array.
	 */
	private fun getAsPrimitiveOrNull(jsonObject: JsonObject, name: String) =
		if (jsonObject.has(name)) {
			jsonObject.get(name).takeIf { it.isJsonPrimitive }?.asJsonPrimitive
		} else null

	override fun serialize(
		src: SynergyReceivingAddress?,
		typeOfSrc: Type?,
		context: JsonSerializationContext
	): JsonElement {
		if (src == null) {
			return JsonNull.INSTANCE
		}

		// Marked addresses are written back as the bare string they came in as.
		if (src.id == EMPTY_ID) {
			return JsonPrimitive(src.address ?: "")
		}

		val jsonObject = JsonObject()

		// addProperty writes a null field as JSON null rather than skipping it.
		jsonObject.addProperty("id", src.id)
		jsonObject.addProperty("first_name", src.firstName)
		jsonObject.addProperty("last_name", src.lastName)
		jsonObject.addProperty("address_id", src.addressId)
		jsonObject.addProperty("on_click_view_id", src.onClickViewId)
		jsonObject.addProperty("click_reaction_sn", src.clickReactionSn)
		jsonObject.add("contacts", context.serialize(src.contacts))
		jsonObject.add("emails", context.serialize(src.emails))
		// scanCode is the one camelCase key, matching the key deserialize reads.
		jsonObject.addProperty("scanCode", src.scanCode)
		jsonObject.addProperty("address", src.address)
		jsonObject.add("phones", context.serialize(src.phones))

		return jsonObject
	}

	companion object{
		/**
		 * Used only as a marker compared by value; a real id equal to this string would also be
		 * written as a bare address string.
		 */
		private const val EMPTY_ID = "-2147483648"
	}
}
