/*
 * Holds one shipping group of a marketplace cart or order, filled by Gson through the serialized
 * field names, with nested receiving address, order items and payment schema. The companion turns
 * the group's shipping status name into a display color.
 */
package co.galtefen.alsma.data.model.marketplace.cart

import android.graphics.Color
import com.google.gson.annotations.SerializedName

/**
 * Every field except the id is nullable, so a missing JSON value arrives as null rather than
 * failing the parse.
 */
data class SynergyShipmentGroup(    //shipping group
    @SerializedName("shipping_group_id") val id: String,
    @SerializedName("shipping_service_name") val serviceName: String?,
    @SerializedName("estimated_delivery_date") val estimatedDeliveryDate: String?,
    @SerializedName("address_from") val addressFrom: String?,
    @SerializedName("address_from_id") val addressFromId: String?,
    @SerializedName("address_to") val addressTo: SynergyReceivingAddress?,
    @SerializedName("address_to_id") val addressToId: String?,
    @SerializedName("shipping_cost") val shippingCost: String?,
    @SerializedName("shipping_service_id") val shippingServiceId: String?,
    @SerializedName("shipping_service_revision") val shippingServiceRevision: String?,
    @SerializedName("service_option_currency_id") val serviceOptionCurrencyId: String?,
    @SerializedName("service_option_currency_name")val serviceOptionCurrencyName: String?,
    @SerializedName("currency_name")val currencyName: String?,
    @SerializedName("address_to_revision")val addressToRevision: String?,
    @SerializedName("tax_amount")val taxAmount: String?,
    @SerializedName("shipping_status_name")val shippingStatusName: String?,
    @SerializedName("tracking_number")val trackingNumber: String?,
    @SerializedName("carrier_name")val carrierName: String?,
    @SerializedName("is_tax_error")val isTaxError: Boolean?,
    @SerializedName("error_description") val errorDescription: String?,
    @SerializedName("parent_sg_id") val parentSgId: String?,
    @SerializedName("address_from_revision") val addressFromRevision: String?,
    @SerializedName("order_items") val orderItems: List<SynergyOrderItem>?,
    @SerializedName("payment_schema")val paymentSchema: SynergyPaymentSchema?,
    @SerializedName("is_digital")val isDigital: Boolean?
) {
    companion object {

        /**
         * The result type is nullable, but the lookup below always falls back to a color, so
         * callers never receive null.
         */
        fun getStatusColor(group: SynergyShipmentGroup): Int? {
            // A null or unrecognised status name misses the map and yields red; for example a
            // status of "shipping_status_returned" would show red.
            return colorsMap[group.shippingStatusName] ?: Color.RED
        }

        /**
         * Keys must match the server's status strings exactly. Draft and cancelled share the same
         * color, so they are not distinguishable by color alone.
         */
        private val colorsMap = mapOf(
            "shipping_status_fulfilled" to Color.parseColor("#55ad55"),
            "shipping_status_draft" to Color.parseColor("#c9cdd0"),
            "shipping_status_processing" to Color.parseColor("#fc9727"),
            "shipping_status_shipped" to Color.parseColor("#4a8ecc"),
            "shipping_status_cancelled" to Color.parseColor("#c9cdd0"),
            "shipping_status_shippingfailed" to Color.parseColor("#ef463d"),
            "shipping_status_shipping" to Color.parseColor("#e7ce40")
        )
    }


}
