/*
 * Request item describing a sensor by type, object id and an optional data type, which Gson writes
 * under snake_case keys.
 */
package co.galtefen.alsma.data.request.models.ap

import com.google.gson.annotations.SerializedName

data class SensorRequestItem(
    @SerializedName("type")
    val type: String,
    @SerializedName("object_id")
    val objectId: Long,
    @SerializedName("data_type")
    val dataType: String?,
    @SerializedName("sp_object_type_id")
    val objectTypeId: String
) : ApFieldRequestParam
