/*
 * Holds a cart's totals as Gson reads them: each cost, tax and total field is a nullable list of
 * payment amounts under its JSON key, alongside the payment options.
 */
package co.galtefen.alsma.data.model.marketplace.cart

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves any field whose key is absent as null, so callers must null-check every list.
 */
data class SynergyTotal(
		@SerializedName("total_cost") val totalCost: List<SynergyPaymentAmount>?,
		@SerializedName("psu") val paymentSchemaUnits: List<SynergyPaymentAmount>?,
		@SerializedName("shipping_cost") val shippingCost: List<SynergyPaymentAmount>?,
		@SerializedName("shipping_cost_psu") val shippingCostPSU: List<SynergyPaymentAmount>?,
		@SerializedName("taxes") val taxes: List<SynergyPaymentAmount>?,
		@SerializedName("total") val total: List<SynergyPaymentAmount>?,
		@SerializedName("payment_options") val paymentOptions: List<SynergyPaymentOption>?
)
