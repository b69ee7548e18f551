/*
 * Supplies the time-zone dictionary from the server and from a local database cache. getTimeZones
 * builds a network stream that writes each received list into the database. It passes that stream,
 * with the database stream, to DataStrategyHandler, which picks between them by the given
 * DataStrategy. Lookups by symbolic name and explicit saves go straight to the database.
 */
package co.galtefen.alsma.data.data_providers.timezones

import co.galtefen.alsma.data.AlsmApi
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.data_providers.datastrategy.DataStrategyHandler
import co.galtefen.alsma.data.database.SynergyDatabase
import co.galtefen.alsma.data.error.NotInDatabaseException
import co.galtefen.alsma.data.model.TimeZoneDictModel
import rx.Observable
import rx.Single
import rx.schedulers.Schedulers

class TimeZonesInteractor(private val synergySDK: SynergySDK) {

    private val api = Api(synergySDK)
    private val localDB = LocalDB(synergySDK)

    @JvmOverloads
    fun getTimeZones(dataStrategy: DataStrategy = DataStrategy.CACHE_WITH_NETWORK_FALLBACK): Observable<List<TimeZoneDictModel>> {
        // observeOn(io) puts the doOnNext save on an IO thread; a null server body reaches here as
        // an empty list and is saved as such.
        val apiObservable = api.getTimeZones().toObservable().observeOn(Schedulers.io())
            .doOnNext { localDB.saveTimeZones(it) }

        return DataStrategyHandler.handle(dataStrategy, apiObservable, localDB.getTimeZones())
    }

    fun getTimeZoneBySymbolicName(symbolicName: String) = localDB.getTimeZoneBySymbolicName(symbolicName)

    fun saveTimeZones(timeZones: List<TimeZoneDictModel>) {
        localDB.saveTimeZones(timeZones)
    }

    internal class Api(private val synergySDK: SynergySDK) {
        private val api: AlsmApi = synergySDK.api

        fun getTimeZones(): Single<List<TimeZoneDictModel>> {
            return api.timeZones.map { it?.timeZones ?: emptyList() }
        }
    }

    internal class LocalDB(private val synergySDK: SynergySDK) {

        private val database: SynergyDatabase = synergySDK.synergyDatabase

        fun getTimeZones(): Observable<List<TimeZoneDictModel>> {
            // The DAO query runs inside flatMap, so it happens at subscription time on the IO
            // scheduler rather than when this method is called.
            return Observable.just(database).flatMap {
                val model = it.timezoneDao().getTimeZones()

                // A null or empty table becomes NotInDatabaseException, the error handed to the
                // strategy handler from the cache side; otherwise null entries are dropped from
                // the result.
                if (model == null || model.isEmpty()) {
                    Observable.error<List<TimeZoneDictModel>>(NotInDatabaseException())
                } else {
                    Observable.just(model.filterNotNull())
                }
            }.subscribeOn(Schedulers.io())
        }

        fun getTimeZoneBySymbolicName(symbolicName: String): Single<TimeZoneDictModel> {
            return Single.just(database).flatMap {
                val model = it.timezoneDao().getTimeZone(symbolicName)

                if (model == null) {
                    Single.error<TimeZoneDictModel>(NotInDatabaseException())
                } else {
                    Single.just(model)
                }
            }.subscribeOn(Schedulers.io())
        }

        fun saveTimeZones(timeZones: List<TimeZoneDictModel>) {
            database.timezoneDao().insertTimeZones(timeZones)
        }
    }
}
