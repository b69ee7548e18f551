/*
 * Column reference whose value is clsSn when present, else attrId; e.g. attrId a with no clsSn
 * gives a.
 */
package co.galtefen.alsma.data.response.uis

import com.google.gson.annotations.SerializedName

class UISItemColDescription(
    @SerializedName("attr_id")
    private val attrId: String,
    @SerializedName("cls_sn")
    private val clsSn: String? = null
) {
    val value:String get() = clsSn?: attrId
}
