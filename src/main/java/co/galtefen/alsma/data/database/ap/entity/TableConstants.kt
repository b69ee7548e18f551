/*
 * The dao package's typealias points here, so both packages build their SQL from this one name.
 */
package co.galtefen.alsma.data.database.ap.entity

/**
 * Table name of the access point cache, as SynergyDatabase_Impl creates it.
 */
object TableConstants {
    const val ACCESS_POINT_ENTITY = "AccessPointEntity"
}
