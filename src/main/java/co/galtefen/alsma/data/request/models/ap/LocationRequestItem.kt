/*
 * One location reading with sensor, measurement time and object type; latitude and longitude are
 * nullable Doubles written as location_lat and location_long.
 */
package co.galtefen.alsma.data.request.models.ap

import com.google.gson.annotations.SerializedName

data class LocationRequestItem(
    @SerializedName("sensor")
    val sensor: Long,
    @SerializedName("measure_dt")
    val measureDt: Long,
    @SerializedName("location_lat")
    val latitude: Double?,
    @SerializedName("location_long")
    val longitude: Double?,
    @SerializedName("sp_object_type_id")
    val objectTypeId: String
) : ApFieldRequestParam
