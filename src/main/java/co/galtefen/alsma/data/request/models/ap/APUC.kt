/*
 * Holds ten compile-time String constants of numeric id text, typed String like the apuc_id field
 * of AccessPointOperationRequest; the SOS and default-sensors-profiles entries have same-named
 * counterparts in AP with different values.
 */
package co.galtefen.alsma.data.request.models.ap

object APUC {
    const val LAST_SENSORS_DATA_APUC = "2882303764757739817"
    const val SENSORS_APUC = "2882303764708022268"
    const val HEART_RATE_APUC = "2882303764715577841"
    const val SOS_APUC = "2882303765115203511"
    const val DEFAULT_SENSORS_PROFILES_APUC = "2882303764715419987"
    const val BLOOD_OXYGEN_APUC = "2882303764750937659"
    const val PHONE_BATTERY_APUC = "2882303764750953265"
    const val WATCH_BATTERY_APUC = "2882303764750954949"
    const val PHONE_LOCATION_APUC = "2882303764750951574"
    const val SENSOR_STATISTICS_APUC = "2882303764757746497"
}
