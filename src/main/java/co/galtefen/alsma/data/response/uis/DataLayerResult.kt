/*
 * Gson model of one data layer: its id, item descriptions and per-UIS data, all defaulting to
 * null.
 */
package co.galtefen.alsma.data.response.uis

import com.google.gson.annotations.SerializedName

data class DataLayerResult(
    @SerializedName("layer_id")
    val layerId: String? = null,
    @SerializedName("items")
    val items: List<UISItemDescription>? = null,
    @SerializedName("data")
    val data: List<UISDataDescription>? = null
)
