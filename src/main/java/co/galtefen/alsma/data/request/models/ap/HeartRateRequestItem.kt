/*
 * One heart-rate reading (sensor, measurement time, value, object type) that Gson writes under the
 * snake_case keys named by @SerializedName.
 */
package co.galtefen.alsma.data.request.models.ap

import com.google.gson.annotations.SerializedName

data class HeartRateRequestItem(
    @SerializedName("sensor")
    val sensor: Long,
    @SerializedName("measure_dt")
    val measureDt: Long,
    @SerializedName("heart_rate")
    val hearRate: Int?,
    @SerializedName("sp_object_type_id")
    val objectTypeId: String
) : ApFieldRequestParam
