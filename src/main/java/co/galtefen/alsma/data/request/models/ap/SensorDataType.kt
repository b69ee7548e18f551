/*
 * Names the two data-type id strings that SensorType entries carry.
 */
package co.galtefen.alsma.data.request.models.ap

object SensorDataType {
    const val INT_DATA_TYPE = "2882303764715407030"
    const val GPS_COORDINATES_DATA_TYPE = "2882303764715584402"
}
