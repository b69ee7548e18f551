/*
 * Holds a cart's receiving address as Gson reads it from JSON, with SerializedName mapping the
 * snake_case keys onto camelCase properties.
 */
package co.galtefen.alsma.data.model.marketplace.cart

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must check each one for null before use.
 */
data class SynergyReceivingAddress(
    val id: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("address_id") val addressId: String?,
    @SerializedName("on_click_view_id") val onClickViewId: String?,
    @SerializedName("click_reaction_sn") val clickReactionSn: String?,
    val contacts: List<List<String>>?,
    val emails: List<Map<String, String>>?,
    val scanCode: String?,
    val address: String?,
    val phones: List<Map<String, String>>?
)
