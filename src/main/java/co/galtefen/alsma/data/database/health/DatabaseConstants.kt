/*
 * A const val, so annotation SQL strings can interpolate it.
 */
package co.galtefen.alsma.data.database.health

/**
 * Table name of the queued health records, as SynergyDatabase_Impl creates it.
 */
object DatabaseConstants {
    const val SYNERGY_HEALTH = "HealthEntity"
}
