/*
 * DownloadViewMenuDao builds each of its @Query strings from this compile-time constant.
 */
package co.galtefen.alsma.data.database.downloadViewMenu.entity

/**
 * Table name of the cached view menus, as SynergyDatabase_Impl creates it.
 */
object TableConstants {
    const val DOWNLOAD_VIEW_MENU = "DownloadViewMenuEntity"
}
