/*
 * Maps a flat payment-unit object onto a nested SynergyPaymentUnit. Option fields go into a
 * SynergyPaymentOption, the amount and currency fields go into a SynergyPaymentAmount, and the
 * option-type list is handed to the Gson context. Every key read here must exist in the JSON. Its
 * value may be JSON null, which becomes Kotlin null, except that the two counters default to zero.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.marketplace.cart.PaymentOptionType
import co.galtefen.alsma.data.model.marketplace.cart.SynergyPaymentAmount
import co.galtefen.alsma.data.model.marketplace.cart.SynergyPaymentOption
import co.galtefen.alsma.data.model.marketplace.cart.SynergyPaymentUnit
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SynergyPaymentUnitDeserializer : JsonDeserializer<SynergyPaymentUnit> {
	override fun deserialize(
		json: JsonElement,
		typeOfT: Type,
		context: JsonDeserializationContext
	): SynergyPaymentUnit {
		val jsonObject: JsonObject = json.getAsJsonObject()
		val paymentOptionIdElement = jsonObject.get("payment_option_id")
		// Values are taken with getAsString, so a number such as 10 in the JSON is kept as the
		// string "10".
		val paymentOptionId: String? = if (paymentOptionIdElement.isJsonNull()) null else paymentOptionIdElement.getAsString()
		val paymentMethodIdElement = jsonObject.get("payment_method_id")
		val paymentMethodId: String? = if (paymentMethodIdElement.isJsonNull()) null else paymentMethodIdElement.getAsString()
		val paymentOptionNameElement = jsonObject.get("payment_option_name")
		val paymentOptionName: String? = if (paymentOptionNameElement.isJsonNull()) null else paymentOptionNameElement.getAsString()
		val paymentOptionImgUrlElement = jsonObject.get("payment_option_img_url")
		val paymentOptionImgUrl: String? = if (paymentOptionImgUrlElement.isJsonNull()) null else paymentOptionImgUrlElement.getAsString()

		val paymentUnitCurrencyNameElement = jsonObject.get("payment_unit_currency_name")
		val paymentUnitCurrencyName: String? = if (paymentUnitCurrencyNameElement.isJsonNull()) null else paymentUnitCurrencyNameElement.getAsString()
		val paymentUnitCurrencyIdElement = jsonObject.get("payment_unit_currency_id")
		val paymentUnitCurrencyId: String? = if (paymentUnitCurrencyIdElement.isJsonNull()) null else paymentUnitCurrencyIdElement.getAsString()

		val paymentAmountElement = jsonObject.get("payment_amount")
		// The amount and the tax amount stay as strings as read, with no numeric conversion.
		val paymentAmount: String? = if (paymentAmountElement.isJsonNull()) null else paymentAmountElement.getAsString()
		// payment_unit_id is the one value that may not be JSON null, because the unit's id is
		// non-nullable.
		val paymentUnitId: String = jsonObject.get("payment_unit_id").getAsString()
		val paymentUnitNameElement = jsonObject.get("payment_unit_name")
		val paymentUnitName: String? = if (paymentUnitNameElement.isJsonNull()) null else paymentUnitNameElement.getAsString()
		val paymentSchemaUnitRevisionElement = jsonObject.get("payment_schema_unit_revision")
		val paymentSchemaUnitRevision: String? = if (paymentSchemaUnitRevisionElement.isJsonNull()) null else paymentSchemaUnitRevisionElement.getAsString()
		val taxAmountElement = jsonObject.get("tax_amount")
		val taxAmount: String? = if (taxAmountElement.isJsonNull()) null else taxAmountElement.getAsString()

		val isChargeWithPurchaseElement = jsonObject.get("is_charge_with_purchase")
		// A JSON null leaves the flag unknown (null) rather than defaulting it to false.
		val isChargeWithPurchase: Boolean? = if (isChargeWithPurchaseElement.isJsonNull()) null else isChargeWithPurchaseElement.getAsBoolean()

		val paymentOptionsCountElement = jsonObject.get("payment_options_cnt")
		// A null counter becomes 0, and a string such as "3" is parsed to 3 by getAsInt.
		val paymentOptionsCount = if (paymentOptionsCountElement.isJsonNull()) 0 else paymentOptionsCountElement.getAsInt()
		val paymentOptionsBankCardCountElement = jsonObject.get("payment_options_cnt_bank_card")
		val paymentOptionsBankCardCount = if (paymentOptionsBankCardCountElement.isJsonNull()) 0 else paymentOptionsBankCardCountElement.getAsInt()

		// The currency name, amount and currency id come from separate top-level keys and are
		// grouped into a single amount object here.
		val paymentAmountEntity =
			SynergyPaymentAmount(
				currency = if (paymentUnitCurrencyName != null) paymentUnitCurrencyName else "null",
				value = paymentAmount,
				currencyId = paymentUnitCurrencyId
			)

		val paymentOptionTypesElement = jsonObject.get("payment_options_types")
		// Only an array is deserialized; a JSON null, an object or a string leaves the type list
		// null.
		val paymentTypesList: List<PaymentOptionType>? = if (paymentOptionTypesElement.isJsonArray) {
			context.deserialize(paymentOptionTypesElement, object : TypeToken<List<PaymentOptionType>>() {}.type)
		} else null

		return SynergyPaymentUnit(
			id = paymentUnitId,
			name = paymentUnitName,
			revision = paymentSchemaUnitRevision,
			paymentAmount = paymentAmountEntity,
			taxAmount = taxAmount,
			paymentOption = SynergyPaymentOption(
				id = paymentOptionId,
				methodId = paymentMethodId,
				name = paymentOptionName,
				imageRelativeUrl = paymentOptionImgUrl,
				amount = null
			),
			isChargeWithPurchase = isChargeWithPurchase,
			paymentOptionsCount = paymentOptionsCount,
			paymentOptionsCountBankCard = paymentOptionsBankCardCount,
			paymentOptionsTypes = paymentTypesList
		)
	}
}
