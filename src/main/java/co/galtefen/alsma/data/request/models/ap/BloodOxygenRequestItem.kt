package co.galtefen.alsma.data.request.models.ap

import com.google.gson.annotations.SerializedName

/**
 *  fields array for blood-oxygen access-point
 */

data class BloodOxygenRequestItem(
    @SerializedName("sensor") val sensor: Long,
    @SerializedName("measure_dt") val measureDt: Long,
    @SerializedName("blood_oxygen") val oxygen: Int?,

    @SerializedName("sp_object_type_id") val objectTypeId: String
) : ApFieldRequestParam
