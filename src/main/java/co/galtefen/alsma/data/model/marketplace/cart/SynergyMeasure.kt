/*
 * Describes one measure read from JSON by Gson, mapping keys such as oi_measure_id and
 * measure_name to shorter property names.
 */
package co.galtefen.alsma.data.model.marketplace.cart

import com.google.gson.annotations.SerializedName

data class SynergyMeasure(
    @SerializedName("oi_measure_id")
    val id: String,

    @SerializedName("measure_name")
    val name: String?,
    @SerializedName("quantity")
    val quantity: String?,
    @SerializedName("from_value")
    val start: String?,
    @SerializedName("to_value")
    val end: String?,
    @SerializedName("is_controlling_quantity")
    val isControllingQuantity: Boolean?,
    @SerializedName("is_visible")
    val isVisible: Boolean?
)
