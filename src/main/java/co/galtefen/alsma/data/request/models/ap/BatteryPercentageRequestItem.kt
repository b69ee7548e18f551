package co.galtefen.alsma.data.request.models.ap

import com.google.gson.annotations.SerializedName

/**
 *  fields array for phone-battery and watch-battery access-point
 */
data class BatteryPercentageRequestItem(

    @SerializedName("sensor") val sensor: Long,
    @SerializedName("measure_dt") val measureDt: Long,

    @SerializedName("battery_percentage") val percentage: Int?,

    @SerializedName("sp_object_type_id") val objectTypeId: String
) : ApFieldRequestParam
