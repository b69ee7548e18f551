package co.galtefen.alsma.data.database.ap.dao

/**
 * The DAO reads the same table names as the entity package.
 */
typealias TableConstants = co.galtefen.alsma.data.database.ap.entity.TableConstants
