/*
 * Response model that Gson fills from an access point reply, adding data-layer, item id, item and
 * module fields to those of BaseResponse.
 */
package co.galtefen.alsma.data.response

import co.galtefen.alsma.data.model.SynergyWildCardValue
import co.galtefen.alsma.data.response.uis.DataLayerResult

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class AccessPointResponse : BaseResponse() {
    @SerializedName("data_layer_result")
    val dataLayerResult: DataLayerResult? = null

    @SerializedName("items_ids")
    val itemIds: List<String>? = null

    /**
     * Items stay as raw JsonElement trees, left for callers to parse further.
     */
    @SerializedName("items")
    val items: List<JsonElement>? = null

    @SerializedName("module_response")
    val moduleResponse: Map<String, SynergyWildCardValue>? = null
}
