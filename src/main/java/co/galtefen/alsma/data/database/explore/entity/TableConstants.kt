/*
 * ExploreDao interpolates this constant into each of its @Query strings.
 */
package co.galtefen.alsma.data.database.explore.entity

/**
 * Table name of the cached explore responses, as SynergyDatabase_Impl creates it.
 */
object TableConstants {
    const val EXPLORE = "ExploreEntity"
}
