/*
 * Pairs a heart rate reading, which is never null, with its measureDt value.
 */
package co.galtefen.alsma.data.model.ap

data class HeartRateData(
    val measureDt: Long,
    val bpm: Int
)
