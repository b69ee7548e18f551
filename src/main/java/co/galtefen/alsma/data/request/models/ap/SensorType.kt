/*
 * Pairs each sensor kind with its string id and a SensorDataType value: four entries use
 * INT_DATA_TYPE, and LOCATION uses GPS_COORDINATES_DATA_TYPE.
 */
package co.galtefen.alsma.data.request.models.ap

enum class SensorType(val id: String, val dataType: String) {
    HEART_RATE("2882303764713464382", SensorDataType.INT_DATA_TYPE),
    OXYGEN("2882303764713464937", SensorDataType.INT_DATA_TYPE),
    PHONE_BATTERY("2882303764713465964", SensorDataType.INT_DATA_TYPE),
    WATCH_BATTERY("2882303764713466357", SensorDataType.INT_DATA_TYPE),
    LOCATION("2882303764713465387", SensorDataType.GPS_COORDINATES_DATA_TYPE),
}
