/*
 * Row for one explore request hash, holding a file path and an expiration time.
 */
package co.galtefen.alsma.data.database.explore.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = TableConstants.EXPLORE)
data class ExploreEntity(

    @PrimaryKey
    val requestHash: String,

    val exploreFilePath: String,

    val expirationTime: Long
)
