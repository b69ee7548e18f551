/*
 * Pairs a battery reading, which may be null, with its measureDt value.
 */
package co.galtefen.alsma.data.model.ap

data class BatteryData(
    val measureDt: Long,
    val battery: Int?
)
