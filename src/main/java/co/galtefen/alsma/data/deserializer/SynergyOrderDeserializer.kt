/*
 * Builds a SynergyOrder by hand from a flat order object. Order and status scalars are read
 * directly, and the top-level vendor_* keys are gathered into one SynergyVendor. The nested
 * customer, shipment groups and total go to the Gson context, which applies whatever adapters are
 * registered for those types. Nothing is kept between calls; each call reads only its own
 * JsonObject.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.marketplace.cart.SynergyCustomer
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrder
import co.galtefen.alsma.data.model.marketplace.cart.SynergyShipmentGroup
import co.galtefen.alsma.data.model.marketplace.cart.SynergyTotal
import co.galtefen.alsma.data.model.marketplace.cart.SynergyVendor
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SynergyOrderDeserializer : JsonDeserializer<SynergyOrder> {
	override fun deserialize(
		json: JsonElement,
		typeOfT: Type,
		context: JsonDeserializationContext
	): SynergyOrder {
		val jsonObject: JsonObject = json.getAsJsonObject()
		// order_id and order_number are required: if either key is absent, get returns null and
		// reading it fails.
		val orderId: String = jsonObject.get("order_id").getAsString()
		val orderNumber: String = jsonObject.get("order_number").getAsString()
		val marketplaceIdElem = jsonObject.get("marketplace_id")
		val statusIdElem = jsonObject.get("status_id")
		val statusNameElem = jsonObject.get("status_name")
		val statusSnElem = jsonObject.get("status_sn")
		val couponCodeElem = jsonObject.get("coupon_code")
		// Only a primitive is accepted here, so an absent key, JSON null, an object or an array
		// all give a null coupon code.
		val couponCode = if (couponCodeElem is JsonPrimitive) couponCodeElem.getAsString() else null

		val vendorIdElem = jsonObject.get("vendor_id")
		val vendorNameElem = jsonObject.get("vendor_name")
		val vendorAddressElem = jsonObject.get("vendor_address")
		val vendorAddressIdElem = jsonObject.get("vendor_address_id")
		val vendorAddressRevisionElem = jsonObject.get("vendor_address_revision")
		val vendorCompanyIdElem = jsonObject.get("vendor_company_id")
		val vendorCompanyOnClickViewIdElem = jsonObject.get("vendor_company_on_click_view_id")
		val vendorCompanySlugElem = jsonObject.get("vendor_company_slug")

		// Each vendor_* key must exist, since isJsonNull is called on the looked-up element; a
		// present JSON null maps to a Kotlin null, and a numeric id such as 42 comes back as the
		// string "42".
		val vId: String? = if (vendorIdElem.isJsonNull()) null else vendorIdElem.getAsString()
		val vName: String? = if (vendorNameElem.isJsonNull()) null else vendorNameElem.getAsString()
		val vAddress: String? = if (vendorAddressElem.isJsonNull()) null else vendorAddressElem.getAsString()
		val vAddressId: String? = if (vendorAddressIdElem.isJsonNull()) null else vendorAddressIdElem.getAsString()
		val vAddressRevision: String? = if (vendorAddressRevisionElem.isJsonNull()) null else vendorAddressRevisionElem.getAsString()
		val vCompanyId: String? = if (vendorCompanyIdElem.isJsonNull()) null else vendorCompanyIdElem.getAsString()
		val vCompanyOnClick: String? = if (vendorCompanyOnClickViewIdElem.isJsonNull()) null else vendorCompanyOnClickViewIdElem.getAsString()
		val vCompanySlug: String? = if (vendorCompanySlugElem.isJsonNull()) null else vendorCompanySlugElem.getAsString()

		val vendor = SynergyVendor(
			id = vId,
			name = vName,
			address = vAddress,
			addressId = vAddressId,
			addressRevision = vAddressRevision,
			companyId = vCompanyId,
			companyOnClickViewId = vCompanyOnClick,
			companySlug = vCompanySlug
		)

		val customer: SynergyCustomer? =
			if (jsonObject.has("customer")) {
				context.deserialize(jsonObject.get("customer"), SynergyCustomer::class.java)
			} else {
				null
			}

		val shipmentGroups: List<SynergyShipmentGroup>? =
			if (jsonObject.has("shipment_groups")) {
				// The TypeToken keeps the generic element type so Gson builds SynergyShipmentGroup
				// items rather than raw maps.
				val listType = object : TypeToken<List<SynergyShipmentGroup>>() {}.getType()
				context.deserialize(jsonObject.get("shipment_groups"), listType)
			} else {
				null
			}

		val total: SynergyTotal? =
			if (jsonObject.has("total")) {
				context.deserialize(jsonObject.get("total"), SynergyTotal::class.java)
			} else {
				null
			}

		return SynergyOrder(
			orderId = orderId,
			orderNumber = orderNumber,
			marketplaceId = (if (marketplaceIdElem.isJsonNull()) null else marketplaceIdElem.getAsString()) ?: "",
			statusId = (if (statusIdElem.isJsonNull()) null else statusIdElem.getAsString()) ?: "",
			statusName = (if (statusNameElem.isJsonNull()) null else statusNameElem.getAsString()) ?: "",
			statusSn = (if (statusSnElem.isJsonNull()) null else statusSnElem.getAsString()) ?: "",
			vendor = vendor,
			customer = customer,
			shipmentGroups = shipmentGroups,
			total = total,
			coupon_code = couponCode
		)
	}
}
