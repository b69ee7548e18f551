/*
 * Room DAO for five lookup tables: eml, langs, msi_alert_type, msi_type and msi_color. Each table
 * has a bulk insert that replaces rows by primary key, a delete that empties the table and a
 * select of all rows; langs and msi_type also offer single-row lookups. To refresh a table so that
 * rows missing from the new list disappear, call its delete before its insert.
 */
package co.galtefen.alsma.data.database.synergy.entities

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.galtefen.alsma.data.models.ui_texts.EmlEntity
import co.galtefen.alsma.data.models.ui_texts.LangsEntity
import co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity
import co.galtefen.alsma.data.models.ui_texts.MsiColorEntity
import co.galtefen.alsma.data.models.ui_texts.MsiTypeEntity

@Dao
interface SynergyEntitiesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEmlEntities(emlList: List<EmlEntity>)

    @Query("DELETE FROM eml")
    fun deleteEmlEntities()

    @Query("SELECT * FROM eml")
    fun getEmlEntities(): List<EmlEntity>

    /**
     * Rows whose primary key already exists are overwritten and the others are added; nothing is
     * removed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLangsEntities(langEntities: List<LangsEntity>)

    @Query("DELETE FROM langs")
    fun deleteLangsEntities()

    @Query("SELECT * FROM langs")
    fun getLangsEntities(): List<LangsEntity>

    /**
     * Null when no language has this id.
     */
    @Query("SELECT * FROM langs WHERE id = :id")
    fun getLangEntityById(id: Long): LangsEntity?

    @Query("SELECT * FROM langs WHERE shortcode like :shortCode")
    fun getLangEntityByShortCode(shortCode: String?): LangsEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMsiAlertTypeEntities(msiAlertTypeEntities: List<MsiAlertTypeEntity>)

    @Query("DELETE FROM msi_alert_type")
    fun deleteMsiAlertTypeEntities()

    /**
     * Room yields an empty list when the table has no rows.
     */
    @Query("SELECT * FROM msi_alert_type")
    fun getMsiAlertTypeEntities(): List<MsiAlertTypeEntity?>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMsiTypeEntities(msiTypeEntities: List<MsiTypeEntity>)

    @Query("DELETE FROM msi_type")
    fun deleteMsiTypeEntities()

    @Query("SELECT * FROM msi_type")
    fun getMsiTypeEntities(): List<MsiTypeEntity?>?

    @Query("SELECT * FROM msi_type where symbolic_name = :symbolicName")
    fun getMsiTypeEntityBySymbolicName(symbolicName: String): MsiTypeEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMsiColorEntities(msiColorEntities: List<MsiColorEntity>)

    @Query("DELETE FROM msi_color")
    fun deleteMsiColorEntities()

    @Query("SELECT * FROM msi_color")
    fun getMsiColorEntities(): List<MsiColorEntity?>?
}
