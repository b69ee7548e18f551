/*
 * Gson-mapped record holding an id, a "symbolic_name" string and a "tr_id" number, with 0 or null
 * defaults when keys are absent.
 */
package co.galtefen.alsma.data.models.ui_texts

import com.google.gson.annotations.SerializedName

data class EmlEntity(
    val id: Long = 0,
    @SerializedName("symbolic_name")
    val symbolicName: String? = null,
    @SerializedName("tr_id")
    val trId: Long = 0
)
