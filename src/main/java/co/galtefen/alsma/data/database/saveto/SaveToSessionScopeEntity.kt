/*
 * Room row in saveTo mapping a unique string key to a nullable value.
 */
package co.galtefen.alsma.data.database.saveto

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "saveTo")
data class SaveToSessionScopeEntity(
    @PrimaryKey
    val key: String,
    val value: String?
)
