/*
 * Room DAO over cached StringResource rows; the bulk insert replaces rows with matching primary
 * keys, and lookups filter by language id alone or by string id plus language id.
 */
package co.galtefen.alsma.data.database.stringResources

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.galtefen.alsma.data.models.ui_texts.StringResource

@Dao
interface StringResourcesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdate(stringResources: List<StringResource>)

    @Query("DELETE FROM stringResources")
    fun deleteAll()

    @Query("SELECT * FROM stringResources")
    fun getStringResources(): List<StringResource>

    /**
     * Returns null when no row matches both ids.
     */
    @Query("SELECT * FROM stringResources WHERE (localeStringId = :id and languageId = :langId)")
    fun getStringResourceByIdAndLangId(id: Long, langId: Long): StringResource?

    @Query("SELECT * FROM stringResources WHERE languageId = :langId")
    fun getStringResourcesByLangId(langId: Long): List<StringResource>
}
