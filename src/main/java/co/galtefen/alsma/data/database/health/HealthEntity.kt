/*
 * One stored HealthDataModel per row, keyed by an id that SQLite assigns on insert.
 */
package co.galtefen.alsma.data.database.health

import androidx.room.Entity
import androidx.room.PrimaryKey
import co.galtefen.alsma.data.model.HealthDataModel

@Entity(tableName = DatabaseConstants.SYNERGY_HEALTH)
data class HealthEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    val healthDataModel: HealthDataModel
)
