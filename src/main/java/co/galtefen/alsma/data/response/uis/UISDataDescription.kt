/*
 * Pairs a UIS id with its data as a SynergyWildCardValue; both default to null.
 */
package co.galtefen.alsma.data.response.uis

import co.galtefen.alsma.data.model.SynergyWildCardValue

import com.google.gson.annotations.SerializedName

data class UISDataDescription(
    @SerializedName("uis_id")
    val uisId: String? = null,
    @SerializedName("uis_data")
    val uisData: SynergyWildCardValue? = null
)
