package co.galtefen.alsma.data.request.models.ap

import com.google.gson.annotations.SerializedName

/**
 *  fields array for default-sensors-profiles access-point
 */

data class DefaultSensorProfileItem(

    @SerializedName("object_id") val objectId: String,

    @SerializedName("name") val name: String = "Default",

    @SerializedName("sensors") val sensorIds: List<String>?,

    @SerializedName("sp_object_type_id") val spObjectTypeId: String = "2882303764713498695"
) : ApFieldRequestParam
