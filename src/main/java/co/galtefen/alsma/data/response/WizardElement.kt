/*
 * Gson-mapped wizard element with nullable view, item and oi ids, an optional submit context and
 * filters; WizardElementRequest copies most of it for sending back.
 */
package co.galtefen.alsma.data.response

import co.galtefen.alsma.data.model.filter.FilterItem

import com.google.gson.annotations.SerializedName

data class WizardElement(
    @SerializedName("view_id") val viewId: String?,
    @SerializedName("item_id") val itemId: String?,
    @SerializedName("oi_id") val oiId: String?,
    @SerializedName("submit_context") val submitContext: SubmitContext?,
    @SerializedName("filters") val filters: List<FilterItem>?
) {
    /**
     * Schema, instance and product ids are vars and can be set after parsing, while oiId stays
     * fixed.
     */
    data class SubmitContext(
        @SerializedName("schema_id") var schemaId: String?,
        @SerializedName("instance_id") var instanceId: String?,
        @SerializedName("product_id") var productId: String?,
        @SerializedName("oi_id") val oiId: String?
    )

}
