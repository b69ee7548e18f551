/*
 * Gson model of one UIS item: a required id, an optional UISTypeIOStructure under sn, its column
 * descriptions and its records as SynergyWildCardValue entries.
 */
package co.galtefen.alsma.data.response.uis

import co.galtefen.alsma.data.model.SynergyWildCardValue
import co.galtefen.alsma.data.model.uis.types.UISTypeIOStructure

import com.google.gson.annotations.SerializedName

data class UISItemDescription(
    @SerializedName("id")
    val id: String,
    @SerializedName("sn")
    val sn: UISTypeIOStructure?,
    @SerializedName("cols")
    val cols: List<UISItemColDescription>,
    @SerializedName("recs")
    val recs: List<SynergyWildCardValue>
)
