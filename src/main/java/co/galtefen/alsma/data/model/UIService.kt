/*
 * Carries a service's id and type id plus an optional property list that Gson fills from the
 * "oproperty" JSON key.
 */
package co.galtefen.alsma.data.model

import co.galtefen.alsma.data.model.oproperty.OProperty
import com.google.gson.annotations.SerializedName

data class UIService(
    val id: String,
    val service_type_id: String,
    @SerializedName("oproperty")
    val oProperties: List<OProperty>?
)
