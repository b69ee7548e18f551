/*
 * Builds a SynergyOrderGroup from fields that may arrive as either one object or an array. The
 * total becomes a list in every case, while pgs becomes a list or null. Orders and the nested
 * types are deserialized through the Gson context.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.marketplace.PG
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrder
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrderGroup
import co.galtefen.alsma.data.model.marketplace.cart.SynergyTotal
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SynergyOrderGroupdDeserializer : JsonDeserializer<SynergyOrderGroup?> {
	override fun deserialize(
		json: JsonElement?,
		typeOfT: Type?,
		context: JsonDeserializationContext?
	): SynergyOrderGroup {
		val orderGroupIdElem = json?.asJsonObject?.get("order_group_id")
		val orderGroupId = orderGroupIdElem?.asString
		val ordersElem =
			context?.deserialize<List<SynergyOrder>>(
				json?.asJsonObject?.get("orders")?.asJsonArray,
				object : TypeToken<List<SynergyOrder?>?>() {}.type
			)
		val totalElem = json?.asJsonObject?.get("total")

		val totalElements =
			when {
				// An array maps element by element, a single object is wrapped as a one-item list,
				// and anything else, including an absent key, gives an empty list.
				totalElem?.isJsonArray == true -> {
					context!!.deserialize<List<SynergyTotal>>(
						totalElem,
						object : TypeToken<List<SynergyTotal?>?>() {}.type
					)
				}
				totalElem?.isJsonObject == true -> {
					val single = context?.deserialize<SynergyTotal?>(
						totalElem,
						TypeToken.get(SynergyTotal::class.java).type
					)
					single?.let { listOf(it) } ?: listOf()
				}
				else -> {
					listOf()
				}
			}
		val isVendorElem = json?.asJsonObject?.get("is_vendor")
		// Only a primitive counts; an absent or null is_vendor reads as false.
		val isVendor = isVendorElem?.isJsonPrimitive == true && isVendorElem.asBoolean
		val pgsElem = json?.asJsonObject?.get("pgs")
		val pgs: List<PG?>? =
			when {
				pgsElem?.isJsonArray == true -> {
					context!!.deserialize(pgsElem, object : TypeToken<List<PG?>?>() {}.type)
				}
				pgsElem?.isJsonObject == true -> {
					val pg = context!!.deserialize<PG>(
						pgsElem,
						TypeToken.get(PG::class.java).type
					)
					// Unlike total, an unmatched pgs shape yields null rather than an empty list.
					if (pg != null) listOf(pg) else null
				}
				else -> {
					null
				}
			}
		return SynergyOrderGroup(
			id = orderGroupId!!,
			orders = ordersElem,
			total = totalElements,
			isVendor = isVendor,
			pgs = pgs?.filterNotNull()
		)
	}
}
