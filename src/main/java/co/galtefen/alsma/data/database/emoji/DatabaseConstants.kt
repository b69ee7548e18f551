/*
 * A const val, so annotation SQL strings can interpolate it.
 */
package co.galtefen.alsma.data.database.emoji

/**
 * Table name of the recently used emojis, as SynergyDatabase_Impl creates it.
 */
object DatabaseConstants {
    const val RECENT_EMOJIS = "RecentEmoji"
}
