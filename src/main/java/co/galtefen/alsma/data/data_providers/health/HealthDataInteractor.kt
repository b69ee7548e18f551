/*
 * Stores, pages through and clears health records using the DAO from the SDK's database, wrapping
 * each HealthDataModel in a HealthEntity on insert and unwrapping entities back to models on read.
 */
package co.galtefen.alsma.data.data_providers.health

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.database.health.HealthDao
import co.galtefen.alsma.data.database.health.HealthEntity
import co.galtefen.alsma.data.model.HealthDataModel

class HealthDataInteractor (
    synergySDK: SynergySDK
) {

    private val dao: HealthDao = synergySDK.synergyDatabase.healthDao()

    suspend fun getSavedData() = dao.getHealthEntities()
        ?.map { it.healthDataModel }

    /**
     * Paged read; if the DAO returns a null list, the result is null rather than an empty list.
     */
    suspend fun getSavedData(limit: Int, offset: Int) = dao.getHealthEntities(limit, offset)
        ?.map { it.healthDataModel }

    suspend fun insertData(healthDataModel: HealthDataModel) {
        dao.insert(HealthEntity(healthDataModel = healthDataModel))
    }

    suspend fun removeAll() {
        dao.deleteAll()
    }
}
