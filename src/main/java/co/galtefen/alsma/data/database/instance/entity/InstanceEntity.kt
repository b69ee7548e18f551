/*
 * Room row storing a raw response string under a primary key that defaults to 0.
 */
package co.galtefen.alsma.data.database.instance.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "instance_data_table")
data class InstanceEntity(
    @PrimaryKey val id: Int = 0,
    val rawResponse: String
)
