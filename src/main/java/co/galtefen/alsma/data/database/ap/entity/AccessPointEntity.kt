/*
 * One access point row, pairing a unique string id with a string value.
 */
package co.galtefen.alsma.data.database.ap.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = TableConstants.ACCESS_POINT_ENTITY,

    indices = [Index(value = ["id"],unique = true)]

)
data class AccessPointEntity(
    @PrimaryKey val id: String,
    val value: String
)
