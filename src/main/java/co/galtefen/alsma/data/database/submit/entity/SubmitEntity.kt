/*
 * Room row in first_submits pairing a request hash key with stored content.
 */
package co.galtefen.alsma.data.database.submit.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "first_submits")
data class SubmitEntity(
    @PrimaryKey
    val requestHash: String,
    val content: String,
)
