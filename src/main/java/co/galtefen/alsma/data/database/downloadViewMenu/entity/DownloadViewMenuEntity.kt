package co.galtefen.alsma.data.database.downloadViewMenu.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * The primary key is requestHash alone, and the unique index on requestHash enforces the same
 * rule. In practice a request hash can appear only once in
 * the whole table.
 */
@Entity(
    tableName = TableConstants.DOWNLOAD_VIEW_MENU,

    primaryKeys = ["requestHash"],

    indices = [Index(value = ["requestHash"], unique = true)]
)
/**
 * networkId is nullable and is not part of the primary key.
 */
data class DownloadViewMenuEntity(
    @ColumnInfo(name = "requestHash") val requestHash: Int,

    @ColumnInfo(name = "networkId") val networkId: String?,

    @ColumnInfo(name = "responseFilePath") val responseFilePath: String?
)
