/*
 * Maps a text name, in any letter case, to a SynergyDateInterval value and gives null for any
 * other name.
 */
package co.galtefen.alsma.presentation.adapter.holder.diagram

object SynergyDateIntervalUtils {
    fun fromString(str: String) =
        when (str.lowercase()) {
            "day" -> SynergyDateInterval.DAY
            "week" -> SynergyDateInterval.WEEK
            "month" -> SynergyDateInterval.MONTH
            else -> null
        }
}
