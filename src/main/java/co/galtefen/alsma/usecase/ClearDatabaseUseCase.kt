/*
 * Empties the access point and health tables and the session scope store in one call, then reports
 * success with no data.
 */
package co.galtefen.alsma.usecase

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.database.SynergyDatabase

class ClearDatabaseUseCase(private val synergyDatabase: SynergyDatabase) : UseCaseCoroutine<Any>() {

    override suspend fun executeOnBackground(): Resource<out Any> {
        synergyDatabase.run {
            accessPointDao().deleteAll()
            healthDao().deleteAll()
            sessionScopeDao().clear()
        }
        return Resource.success(null)
    }
}
