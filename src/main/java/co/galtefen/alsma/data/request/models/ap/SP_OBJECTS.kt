/*
 * Groups string ids under readable names such as SENSOR or LOCATION_DATA, so callers use a
 * constant instead of literal digits; they are Strings, like the objectTypeId fields of the
 * request items.
 */
package co.galtefen.alsma.data.request.models.ap

object SP_OBJECTS {
    const val DEFAULT_SENSOR_PROFILE = "2882303764713498695"
    const val SENSOR = "2882303764713487051"
    const val LOCATION_DATA = "2882303764759997919"
    const val HEART_RATE_DATA = "2882303764759994477"
    const val OXYGEN_DATA = "2882303764759998481"
    const val PHONE_BATTERY_DATA = "2882303764759998075"
    const val WATCH_BATTERY_DATA = "2882303764759998001"
    const val SENSOR_DATA = "2882303764715472369"
}
