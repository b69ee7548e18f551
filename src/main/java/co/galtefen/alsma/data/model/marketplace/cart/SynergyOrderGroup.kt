/*
 * Bundles the orders of one group with its totals list and a vendor flag; the id is read from the
 * JSON field order_group_id.
 */
package co.galtefen.alsma.data.model.marketplace.cart

import co.galtefen.alsma.data.model.marketplace.PG

import com.google.gson.annotations.SerializedName

data class SynergyOrderGroup(
    @SerializedName("order_group_id")
    val id: String,
    val orders: List<SynergyOrder>?,
    val total: List<SynergyTotal>,
    val isVendor: Boolean,
    val pgs: List<PG>?
)
