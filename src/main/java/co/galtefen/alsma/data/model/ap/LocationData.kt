/*
 * Pairs latitude and longitude values, either of which may be null, with their measureDt value.
 */
package co.galtefen.alsma.data.model.ap

data class LocationData(
    val measureDt: Long,
    val latitude: Double?,
    val longitude: Double?
)
