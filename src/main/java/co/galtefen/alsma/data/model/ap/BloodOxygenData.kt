/*
 * Pairs an oxygen reading, which may be null, with its measureDt value.
 */
package co.galtefen.alsma.data.model.ap

data class BloodOxygenData(
    val measureDt: Long,
    val oxygen: Int?
)
