/*
 * Room DAO for three tables: one cached instance response, terms and conditions per language, and
 * instance agreements. Every insert replaces any row with the same primary key. Each remove clears
 * a whole table, or the agreements whose id matches.
 */
package co.galtefen.alsma.data.database.instance.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.galtefen.alsma.data.data_providers.instance.TermsAndConditionsEntity
import co.galtefen.alsma.data.database.instance.entity.InstanceEntity
import co.galtefen.alsma.data.model.InstanceAgreement

@Dao
interface InstanceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInstanceEntity(entity: InstanceEntity)

    /**
     * Returns the first row, or null when the table is empty; because InstanceEntity defaults its
     * id to 0, repeated inserts with that id keep a single row.
     */
    @Query("SELECT * FROM instance_data_table")
    suspend fun getInstanceEntity(): InstanceEntity?

    @Query("DELETE FROM instance_data_table")
    suspend fun removeInstanceEntity()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTermsAndConditions(termsAndConditionsEntity: TermsAndConditionsEntity)

    /**
     * LIKE matches langId without regard to the case of ASCII letters, and '%' or '_' in the
     * argument act as wildcards.
     */
    @Query("SELECT * FROM terms_and_conditions WHERE langId like :langId")
    suspend fun getTermsAndConditions(langId: String): TermsAndConditionsEntity?

    @Query("DELETE FROM terms_and_conditions")
    suspend fun removeTermsAndConditions()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInstanceAgreement(instanceAgreement: InstanceAgreement)

    @Query("SELECT * FROM instance_agreement")
    suspend fun getInstanceAgreements(): List<InstanceAgreement>?

    @Query("SELECT * FROM instance_agreement where id like :id")
    suspend fun getInstanceAgreement(id: String): InstanceAgreement?

    @Query("DELETE FROM instance_agreement")
    suspend fun removeInstanceAgreements()

    /**
     * Every agreement whose id matches the LIKE pattern is deleted, not only one exact id.
     */
    @Query("DELETE FROM instance_agreement where id like :id")
    suspend fun removeInstanceAgreement(id: String)
}
