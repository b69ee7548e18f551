package co.galtefen.alsma.data.model.oproperty

import co.galtefen.alsma.data.model.SynergyWildCardValue

import com.google.gson.annotations.SerializedName

/**
 * OProperty - [OPropertyCategory]-parametrized property
 *
 *      [categorySN] - short name from OPropertyCategory
 *
 *      [dstInfoRaw] - info about some updating object information (rn : dataitem as a usual)
 *      [srcInfoRaw] - info about some source object information (rn : filter as a usual)
 *
 *      [timezoneInfoRaw] - timezone info
 *      [srcLatFieldDataname] - extract from srcInfo -> dstInfo some map-related information about 'src' location lat
 *      [srcLonFieldDataname] - extract from srcInfo -> dstInfo some map-related information about 'src' location lon
 *      [dstLatFieldDataname] - extract from srcInfo -> dstInfo some map-related information about 'dst' location lat
 *      [dstLonFieldDataname] - extract from srcInfo -> dstInfo some map-related information about 'dst' location lon
 */
class OProperty(
    @SerializedName("category_sn") val categorySN: String?,

    @SerializedName("dst") val dstInfoRaw: SynergyWildCardValue?,
    @SerializedName("src") val srcInfoRaw: SynergyWildCardValue?,

    @SerializedName("timezone")  val timezoneInfoRaw: SynergyWildCardValue?,

    @SerializedName("src_address_lat_field_dataname")   val srcLatFieldDataname: String?,
    @SerializedName("src_address_lon_field_dataname")   val srcLonFieldDataname: String?,
    @SerializedName("dst_address_lat_field_dataname")   val dstLatFieldDataname: String?,
    @SerializedName("dst_address_lon_field_dataname")   val dstLonFieldDataname: String?
)
