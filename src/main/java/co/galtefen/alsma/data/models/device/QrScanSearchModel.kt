/*
 * Gson maps the view_info, items and search_value JSON keys onto these fields.
 */
package co.galtefen.alsma.data.models.device

import com.google.gson.annotations.SerializedName

data class QrScanSearchModel(
    @SerializedName("view_info")
    val viewInfo: SimpleIdModel?,

    @SerializedName("items")
    val items: List<SimpleIdModel>? = emptyList(),

    @SerializedName("search_value")
    val searchValue: String?
)
