/*
 * Room DAO for time zone dictionary rows. Rows are inserted one at a time or in bulk, with
 * replacement on a primary-key conflict, and read all at once or by symbolic name.
 */
package co.galtefen.alsma.data.database.timezones

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.galtefen.alsma.data.model.TimeZoneDictModel

@Dao
interface TimeZonesDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTimeZones(timeZones: List<TimeZoneDictModel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTimeZone(timeZoneDictModel: TimeZoneDictModel)

    @Query("SELECT * FROM timeZones")
    fun getTimeZones(): List<TimeZoneDictModel?>?

    @Query("SELECT * FROM timeZones WHERE symbolicName = :symbolicName")
    fun getTimeZone(symbolicName: String): TimeZoneDictModel?
}
