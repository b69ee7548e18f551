/*
 * Serves reference dictionaries (eml, MSI types, MSI alert types, languages, colors, time zones)
 * as RxJava observables, drawing on a remote download and a local database. The nested Api maps
 * each dictionary download to a plain list. LocalDB reads rows through DAOs, turning a missing or
 * empty result into NotInDatabaseException, and writes lists back. Each public getter pairs a
 * network observable, which stores non-empty downloads in the database, with a database
 * observable, and lets DataStrategyHandler choose between them by DataStrategy. Write methods
 * choose the DAO insert by the entity's runtime type and emit one Dummy once the insert is done.
 */
package co.galtefen.alsma.data.data_providers.entities

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.data_providers.Dummy
import co.galtefen.alsma.data.data_providers.datastrategy.DataStrategyHandler
import co.galtefen.alsma.data.error.NotInDatabaseException
import co.galtefen.alsma.data.model.TimeZoneDictModel
import co.galtefen.alsma.data.models.ui_texts.EmlEntity
import co.galtefen.alsma.data.models.ui_texts.LangsEntity
import co.galtefen.alsma.data.models.ui_texts.LanguageResourceUpdatePackage
import co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity
import co.galtefen.alsma.data.models.ui_texts.MsiColorEntity
import co.galtefen.alsma.data.models.ui_texts.MsiTypeEntity
import rx.Observable
import rx.schedulers.Schedulers
import timber.log.Timber

class SynergyEntitiesInteractor(private val synergySDK: SynergySDK) {
    /**
     * Handles the network side; its downloads feed the apiCall chains of the public getters.
     */
    private val api = Api(synergySDK)
    /**
     * Handles the database side; the getters read from it and the download chains save into it.
     */
    private val localDB = LocalDB(synergySDK)

    /**
     * Wraps two DAOs from the SDK's database. Each reader defers its query until subscription by
     * starting from Observable.just(dao) and querying inside flatMap.
     */
    internal class LocalDB(synergySDK: SynergySDK){
        private val entitiesDao = synergySDK.synergyDatabase.synergyEntityDao()
        private val timeZoneDao = synergySDK.synergyDatabase.timezoneDao()

        // EmlEntity methods
        fun getEmlEntities(): Observable<List<EmlEntity>>{
            // The DAO query runs inside flatMap, so it happens on subscription rather than when
            // this method is called. subscribeOn(Schedulers.io()) moves it to the io scheduler.
            return Observable.just(entitiesDao)
                .flatMap {
                    val res = it.getEmlEntities()
                    // A null or empty result becomes an error rather than an empty list, so a data
                    // strategy sees an empty table as a cache miss.
                    if (res == null || res.isEmpty())
                        return@flatMap Observable.error(NotInDatabaseException())

                    return@flatMap Observable.just(res)
                }.subscribeOn(Schedulers.io())
                .doOnError { Timber.e(it) }
        }

        // Writes synchronously on the calling thread. getEmlEntities calls it from doOnNext after
        // observeOn(io), so downloads are stored off the main thread.
        fun saveEmlEntities(emlEntities: List<EmlEntity>){
            entitiesDao.insertEmlEntities(emlEntities)
        }

        // MsiTypeEntity methods
        fun getMsiTypeEntities(): Observable<List<MsiTypeEntity>> {
            return Observable.just(entitiesDao)
                .flatMap {
                    val res = it.getMsiTypeEntities()
                    if (res == null || res.isEmpty())
                        return@flatMap Observable.error(NotInDatabaseException())

                    // Unlike the eml reader, null rows are dropped here before the list is
                    // emitted.
                    return@flatMap Observable.just(res.filterNotNull())
                }.subscribeOn(Schedulers.io())
        }

        fun saveMsiTypeEntities(entities: List<MsiTypeEntity>) {
            entitiesDao.insertMsiTypeEntities(entities)
        }

        // MsiAlertTypeEntity methods
        fun getMsiAlertTypeEntities(): Observable<List<MsiAlertTypeEntity>> {
            return Observable.just(entitiesDao)
                .flatMap {
                    val res = it.getMsiAlertTypeEntities()
                    if (res == null || res.isEmpty())
                        return@flatMap Observable.error(NotInDatabaseException())

                    return@flatMap Observable.just(res.filterNotNull())
                }.subscribeOn(Schedulers.io())
        }

        fun saveMsiAlertTypeEntities(alertTypeEntities: List<MsiAlertTypeEntity>) {
            entitiesDao.insertMsiAlertTypeEntities(alertTypeEntities)
        }

        // LangsEntity methods
        fun getLangEntities(shortCode: String? = null): Observable<List<LangsEntity>> {
            return Observable.just(entitiesDao)
                .flatMap {
                    // With a shortCode, only that one row is fetched; if it is absent the empty
                    // list takes the NotInDatabaseException branch below. Without one, the whole
                    // table is read.
                    val res = if (shortCode != null) {
                        it.getLangEntityByShortCode(shortCode)?.let { listOf(it) } ?: emptyList()
                    } else {
                        it.getLangsEntities()
                    }
                    if (res == null || res.isEmpty())
                        return@flatMap Observable.error(NotInDatabaseException())

                    return@flatMap Observable.just(res)
                }.subscribeOn(Schedulers.io())
        }

        // Called with the full downloaded language list, whatever shortCode the caller asked for.
        fun saveLangEntities(langEntities: List<LangsEntity>) {
            entitiesDao.insertLangsEntities(langEntities)
        }

        // MsiColorEntity methods
        fun getMsiColorEntities(): Observable<List<MsiColorEntity>> {
            return Observable.just(entitiesDao)
                .flatMap {
                    val res = it.getMsiColorEntities()
                    if (res == null || res.isEmpty())
                        return@flatMap Observable.error(NotInDatabaseException())

                    return@flatMap Observable.just(res.filterNotNull())
                }.subscribeOn(Schedulers.io())
        }

        fun saveMsiColorEntities(msiColorEntities: List<MsiColorEntity>) {
            entitiesDao.insertMsiColorEntities(msiColorEntities)
        }

        // Reads a single row; a null lookup becomes NotInDatabaseException. It is only ever served
        // from the database.
        fun getMsiTypeEntityBySymbolicName(symbolicName: String): Observable<MsiTypeEntity> {
            return Observable.just(entitiesDao)
                .flatMap {
                    val res = it.getMsiTypeEntityBySymbolicName(symbolicName)
                    if (res == null)
                        return@flatMap Observable.error(NotInDatabaseException())

                    return@flatMap Observable.just(res)
                }.subscribeOn(Schedulers.io())
        }

        // Insert or update methods
        fun insertOrUpdateEmlEntities(list: List<EmlEntity>): Observable<Dummy> {
            // Emits exactly one Dummy after the insert. An exception thrown by the DAO inside
            // flatMap reaches the subscriber as onError instead of the Dummy.
            return Observable.just(entitiesDao)
                .flatMap {
                    it.insertEmlEntities(list)
                    return@flatMap Observable.just(Dummy)
                }.subscribeOn(Schedulers.io())
        }

        fun insertOrUpdateMsiTypeEntities(list: List<MsiTypeEntity>): Observable<Dummy> {
            return Observable.just(entitiesDao)
                .flatMap {
                    it.insertMsiTypeEntities(list)
                    return@flatMap Observable.just(Dummy)
                }.subscribeOn(Schedulers.io())
        }

        fun insertOrUpdateLangsEntities(list: List<LangsEntity>): Observable<Dummy> {
            return Observable.just(entitiesDao)
                .flatMap {
                    it.insertLangsEntities(list)
                    return@flatMap Observable.just(Dummy)
                }.subscribeOn(Schedulers.io())
        }

        fun insertOrUpdateMsiColorEntities(list: List<MsiColorEntity>): Observable<Dummy> {
            return Observable.just(entitiesDao)
                .flatMap {
                    it.insertMsiColorEntities(list)
                    return@flatMap Observable.just(Dummy)
                }.subscribeOn(Schedulers.io())
        }

        fun insertOrUpdateMsiAlertTypeEntities(list: List<MsiAlertTypeEntity>): Observable<Dummy> {
            return Observable.just(entitiesDao)
                .flatMap {
                    it.insertMsiAlertTypeEntities(list)
                    return@flatMap Observable.just(Dummy)
                }.subscribeOn(Schedulers.io())
        }

        // This reader has no subscribeOn, so the query runs on whichever thread subscribes.
        fun getLangEntityById(id: Long): Observable<LangsEntity> {
            return Observable.just(entitiesDao)
                .flatMap {
                    val res = it.getLangEntityById(id)
                    if (res == null)
                        return@flatMap Observable.error(NotInDatabaseException())

                    return@flatMap Observable.just(res)
                }
        }

        // Uses the time zone DAO. It is reached only through insertOrUpdateEntities, not through
        // insertOrUpdateEntity.
        fun insertOrUpdateTimeZones(list: List<TimeZoneDictModel>): Observable<Dummy> {
            return Observable.just(timeZoneDao)
                .flatMap {
                    it.insertTimeZones(list)
                    return@flatMap Observable.just(Dummy)
                }
                .subscribeOn(Schedulers.io())
        }
    }

    /**
     * Each download asks the SDK api for one dictionary by key and picks the matching field from
     * the response.
     */
    internal class Api(synergySDK: SynergySDK) {
        private val api = synergySDK.api

        fun downloadEmlEntities(): Observable<List<EmlEntity>> {
            // A null emlList becomes an empty list. The getter's doOnNext then skips saving, so
            // the existing cache is left as it was.
            return api.downloadDictItems("eml")
                .map { it.emlList ?: emptyList() }
        }

        fun downloadMsiTypeEntities(): Observable<List<MsiTypeEntity>> {
            return api.downloadDictItems("msi_types")
                .map { it.msiTypes ?: emptyList() }
        }

        fun downloadMsiAlertTypeEntities(): Observable<List<MsiAlertTypeEntity>> {
            return api.downloadDictItems("msi_alert_types")
                .map { it.msiAlertTypes ?: emptyList() }
        }

        fun downloadLangEntities(): Observable<List<LangsEntity>> {
            return api.downloadDictItems("langs_list")
                .map { it.langsList ?: emptyList() }
        }

        fun downloadMsiColorEntities(): Observable<List<MsiColorEntity>> {
            return api.downloadDictItems("colors")
                .map { it.colorsList ?: emptyList() }
        }
    }

    // Generic method to insert or update entities based on their type
    fun insertOrUpdateEntities(entities: List<Any>): Observable<Dummy> {
        // Check the first element to determine the type
        val firstEntity = entities.firstOrNull() ?: return Observable.empty()

        // Only the first element decides the branch, and the casts are unchecked, so the other
        // elements are not type-tested here. An empty list returns Observable.empty(), which
        // completes without emitting any Dummy.
        return when (firstEntity) {
            is EmlEntity -> localDB.insertOrUpdateEmlEntities(entities as List<EmlEntity>)
            is MsiTypeEntity -> localDB.insertOrUpdateMsiTypeEntities(entities as List<MsiTypeEntity>)
            is LangsEntity -> localDB.insertOrUpdateLangsEntities(entities as List<LangsEntity>)
            is MsiColorEntity -> localDB.insertOrUpdateMsiColorEntities(entities as List<MsiColorEntity>)
            is MsiAlertTypeEntity -> localDB.insertOrUpdateMsiAlertTypeEntities(entities as List<MsiAlertTypeEntity>)
            is TimeZoneDictModel -> localDB.insertOrUpdateTimeZones(entities as List<TimeZoneDictModel>)
            else -> Observable.error(IllegalArgumentException("Unknown entity type"))
        }
    }

    // Methods for EmlEntity
    @JvmOverloads
    fun getEmlEntities(dataStrategy: DataStrategy = DataStrategy.CACHE_WITH_NETWORK_FALLBACK): Observable<List<EmlEntity>> {
        // observeOn(io) puts the following doOnNext save on the io scheduler, whatever thread the
        // api response arrives on.
        val apiCall = api.downloadEmlEntities()
            .observeOn(Schedulers.io())
            .doOnNext {
                // An empty download is not written, so a failed or blank response never wipes rows
                // already stored.
                if (it.isNotEmpty()) {
                    localDB.saveEmlEntities(it)
                }
            }

        // Built in the same way as apiCall. Neither source runs its query until
        // DataStrategyHandler subscribes to it.
        val dbCall = localDB.getEmlEntities()

        // DataStrategyHandler picks or combines the two sources according to dataStrategy. The
        // default, CACHE_WITH_NETWORK_FALLBACK, is applied to Java callers through @JvmOverloads.
        return DataStrategyHandler.handle(dataStrategy, apiCall, dbCall)
    }

    // Methods for MsiTypeEntity
    @JvmOverloads
    fun getMsiTypeEntities(dataStrategy: DataStrategy = DataStrategy.CACHE_WITH_NETWORK_FALLBACK): Observable<List<MsiTypeEntity>> {
        // Follows the same pattern as getEmlEntities. The database side also drops null rows.
        val apiCall = api.downloadMsiTypeEntities()
            .observeOn(Schedulers.io())
            .doOnNext {
                if (it.isNotEmpty()) {
                    localDB.saveMsiTypeEntities(it)
                }
            }

        val dbCall = localDB.getMsiTypeEntities()

        return DataStrategyHandler.handle(dataStrategy, apiCall, dbCall)
    }

    /**
     * Database only: there is no network fallback, and a missing symbolic name ends in
     * NotInDatabaseException.
     */
    fun getMsiTypeEntityBySymbolicName(symbolicName: String): Observable<MsiTypeEntity> {
        return localDB.getMsiTypeEntityBySymbolicName(symbolicName)
    }

    // Methods for MsiColorEntity
    @JvmOverloads
    fun getMsiColorEntities(dataStrategy: DataStrategy = DataStrategy.CACHE_WITH_NETWORK_FALLBACK): Observable<List<MsiColorEntity>> {
        // Follows the same download, save-if-non-empty, then strategy pattern for colors.
        val apiCall = api.downloadMsiColorEntities()
            .observeOn(Schedulers.io())
            .doOnNext {
                if (it.isNotEmpty()) {
                    localDB.saveMsiColorEntities(it)
                }
            }

        val dbCall = localDB.getMsiColorEntities()

        return DataStrategyHandler.handle(dataStrategy, apiCall, dbCall)
    }

    // Methods for LangsEntity
    @JvmOverloads
    fun getLangEntities(shortCode: String? = null, dataStrategy: DataStrategy = DataStrategy.CACHE_WITH_NETWORK_FALLBACK): Observable<List<LangsEntity>> {
        // The download always fetches the full language list and caches all of it, while dbCall
        // filters by shortCode. With a shortCode, the network result is narrowed to that language
        // too, an empty list when the server has none.
        val apiCall = api.downloadLangEntities()
            .observeOn(Schedulers.io())
            .doOnNext {
                if (it.isNotEmpty()) {
                    localDB.saveLangEntities(it)
                }
            }
            .map { if (shortCode == null) it else it.filter { lang -> lang.shortCode.equals(shortCode, true) } }

        // With a shortCode, a language missing locally errors here, and the strategy can then fall
        // back to apiCall.
        val dbCall = localDB.getLangEntities(shortCode)

        return DataStrategyHandler.handle(dataStrategy, apiCall, dbCall)
    }

    /**
     * Database only and with no io scheduling, so callers decide the thread by where they
     * subscribe.
     */
    fun getLangEntityById(id: Long): Observable<LangsEntity> {
        return localDB.getLangEntityById(id)
    }

    // Methods for MsiAlertTypeEntity
    @JvmOverloads
    fun getMsiAlertTypeEntities(dataStrategy: DataStrategy = DataStrategy.CACHE_WITH_NETWORK_FALLBACK): Observable<List<MsiAlertTypeEntity>> {
        // Follows the same pattern for alert types. Both the download and the database read end in
        // a list with no null rows.
        val apiCall = api.downloadMsiAlertTypeEntities()
            .observeOn(Schedulers.io())
            .doOnNext {
                if (it.isNotEmpty()) {
                    localDB.saveMsiAlertTypeEntities(it)
                }
            }

        val dbCall = localDB.getMsiAlertTypeEntities()

        return DataStrategyHandler.handle(dataStrategy, apiCall, dbCall)
    }

    /**
     * Wraps one entity in a list and uses the matching LocalDB insert. TimeZoneDictModel has no
     * branch here, so it gets the IllegalArgumentException error.
     */
    fun insertOrUpdateEntity(entity: Any): Observable<Dummy> {
        return when (entity) {
            is EmlEntity -> localDB.insertOrUpdateEmlEntities(listOf(entity))
            is MsiTypeEntity -> localDB.insertOrUpdateMsiTypeEntities(listOf(entity))
            is LangsEntity -> localDB.insertOrUpdateLangsEntities(listOf(entity))
            is MsiColorEntity -> localDB.insertOrUpdateMsiColorEntities(listOf(entity))
            is MsiAlertTypeEntity -> localDB.insertOrUpdateMsiAlertTypeEntities(listOf(entity))
            else -> Observable.error(IllegalArgumentException("Unknown entity type"))
        }
    }

    /**
     * Reads every stored language; an empty table errors before any update. The filter keeps only
     * languages whose id appears in some package, and each kept language takes its flag from the
     * first package with that id. Example: stored ids 1, 2, 3 and packages (2, NEW), (3, REMOVE),
     * (3, NEW) give 2 → true and 3 → false, while 1 is neither changed nor written. With no
     * matches, an empty list is inserted and one Dummy is still emitted.
     */
    fun updateDataLanguages(languageResourceUpdatePackages: List<LanguageResourceUpdatePackage>): Observable<Dummy> = localDB.getLangEntities()
        .flatMap { entities ->
            entities
                .filter { entity -> languageResourceUpdatePackages.any { it.id == entity.id } }
                .onEach { entity ->
                    when(languageResourceUpdatePackages.firstOrNull { it.id == entity.id }?.type) {
                        // NEW marks the language as a data language. Types other than NEW and
                        // REMOVE leave the entity unchanged, but it is still written back.
                        LanguageResourceUpdatePackage.Type.NEW -> entity.isDataLanguage = true
                        // REMOVE clears the flag in place on the entity before the whole matched
                        // list is saved.
                        LanguageResourceUpdatePackage.Type.REMOVE -> entity.isDataLanguage = false
                        else -> Unit
                    }
                }
                .let { list -> localDB.insertOrUpdateLangsEntities(list) }
        }
        .doOnError { Timber.e(it) }
}
