/*
 * Holds one marketplace order as parsed data: its ids and status fields, the vendor, optional
 * customer, shipment groups, total and coupon code. The companion keeps one shared table that
 * turns the order's statusSn code into a colour int for display. getId hands orderId to
 * IIdentifiable.
 */
package co.galtefen.alsma.data.model.marketplace.cart

import android.graphics.Color

import co.galtefen.alsma.data.model.IIdentifiable

data class SynergyOrder (
    val orderId: String,
    val orderNumber: String,
    val marketplaceId: String,
    val statusId: String,
    val statusName: String,
    val statusSn: String,

    val vendor: SynergyVendor,
    val customer: SynergyCustomer?,
    val shipmentGroups: List<SynergyShipmentGroup>?,
    val total: SynergyTotal?,
    val coupon_code : String?
) : IIdentifiable {

    companion object {

        /**
         * Lookups match the exact statusSn string, not statusId or statusName. Some statuses share
         * a colour: draft and cancelled are both grey, and rejected and failed are both red.
         */
        private val colorsMap = mapOf(
            "order_status_fulfilled" to Color.parseColor("#55ad55"),
            "order_status_draft" to Color.parseColor("#c9cdd0"),
            "order_status_processing" to Color.parseColor("#fc9727"),
            "order_status_shipped" to Color.parseColor("#4a8ecc"),
            "order_status_cancelled" to Color.parseColor("#c9cdd0"),
            "order_status_rejected" to Color.parseColor("#ef463d"),
            "order_status_collection" to Color.parseColor("#b92ce8"),
            "order_status_failed" to Color.parseColor("#ef463d"),
            "order_status_approval" to Color.parseColor("#e7ce40"),
            "order_status_confirmed" to Color.parseColor("#55ad55")
        )

        // Unknown statuses fall back to red
        fun getStatusColor(order: SynergyOrder): Int? {
            return colorsMap[order.statusSn] ?: Color.RED
        }
    }

    override fun getId(): String {
        return orderId
    }
}
