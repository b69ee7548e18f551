/*
 * Reply with one item id and a module_response map of SynergyWildCardValue entries, added to
 * BaseResponse fields.
 */
package co.galtefen.alsma.data.response

import co.galtefen.alsma.data.model.SynergyWildCardValue

import com.google.gson.annotations.SerializedName

class EventModelModuleResponse : BaseResponse() {
    @SerializedName("item_id")
    val itemId: String? = null

    @SerializedName("module_response")
    val moduleResponse: Map<String, SynergyWildCardValue>? = null
}
