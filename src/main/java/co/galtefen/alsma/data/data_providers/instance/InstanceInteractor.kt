/*
 * Handles instance registration, instance preferences and terms-and-conditions data, with network
 * calls in the private Api class and database access in Local. Terms go through
 * DataStrategyHandler, which gets both a network stream and a cache stream. Each network result is
 * written to the database on an IO thread before it is delivered on the Android main thread. Local
 * maps a missing language id to the string "null" for both writes and reads, so entries saved
 * without a language can be read back the same way.
 */
package co.galtefen.alsma.data.data_providers.instance

import co.galtefen.alsma.data.AlsmApi
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.data_providers.datastrategy.DataStrategyHandler
import co.galtefen.alsma.data.error.NotInDatabaseException
import co.galtefen.alsma.data.model.TermsAndConditionsData
import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.InstancePreferences
import kotlinx.coroutines.runBlocking
import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class InstanceInteractor(
        private val synergySDK: SynergySDK
) {

    private val local = Local(synergySDK)
    /**
     * local must be declared before api, because properties are set up in order and Api's
     * constructor receives this Local instance.
     */
    private val api: Api = Api(synergySDK, local)

    fun registerInstance(version: String,
                         instanceId: String,
                         platform: String,
                         environment: String,
                         os: String,
                         langCode: String,
                         previousInstanceId: String?,
                         rebuildCacheDt: String?) = api.registerInstance(
            version,
            instanceId,
            platform,
            environment,
            os,
            langCode,
            previousInstanceId,
            rebuildCacheDt
    )

    fun getInstancePreferences(): Single<InstancePreferences.InstancePreferencesUpdateModel> = api.getInstancePreferences()

    /**
     * The default strategy is network with cache fallback; DataStrategyHandler decides how the
     * network observable and the local observable below are combined.
     */
    fun getTermsAndConditions(languageId: String?, dataStrategy: DataStrategy = DataStrategy.NETWORK_WITH_CACHE_FALLBACK): Observable<TermsAndConditionsData> {
        return DataStrategyHandler.handle(
            dataStrategy,
            api.getTermsAndConditions(languageId)
                .toObservable()
                .observeOn(Schedulers.io())
                .doOnNext { termsAndConditionsData ->
                    termsAndConditionsData?.let {
                        // runBlocking lets the suspend DAO insert run inside the Rx callback. It
                        // blocks the IO thread until the row is written, so each item passes
                        // downstream only after it has been cached.
                        runBlocking {
                            local.insertTermsAndConditions(
                                languageId,
                                termsAndConditionsData
                            )
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread()),
            local.getTermsAndConditions(languageId)
        )
    }

    suspend fun saveTermsAndConditions(lang_id: String?, termsAndConditionsData: TermsAndConditionsData) {
        return local.insertTermsAndConditions(lang_id, termsAndConditionsData)
    }

    /**
     * Calling this is the same as calling the two-argument overload with
     * NETWORK_WITH_CACHE_FALLBACK.
     */
    fun getTermsAndConditions(s: String?): Observable<TermsAndConditionsData> {
        return this.getTermsAndConditions(s, DataStrategy.NETWORK_WITH_CACHE_FALLBACK)
    }


    private class Api(
            private val sdk: SynergySDK,
            private val local: Local
    ) {

        private val api: AlsmApi = sdk.api

        fun registerInstance(version: String,
                             instanceId: String,
                             platform: String,
                             environment: String,
                             os: String,
                             langCode: String,
                             previousInstanceId: String?,
                             rebuildCacheDt: String?): Single<BaseResponse> {

            // The request is subscribed on the IO scheduler, and toSingle makes it fail if the
            // source emits no item or more than one.
            return api.registerInstance(
                    version,
                    instanceId,
                    platform,
                    environment,
                    os,
                    langCode,
                    previousInstanceId,
                    rebuildCacheDt
            )
                    .subscribeOn(Schedulers.io())
                    .toSingle()
        }

        fun getInstancePreferences() = api.getInstancePreferences()

        fun getTermsAndConditions(languageId: String?): Single<TermsAndConditionsData> {
            return api.getTermsAndConditionsData(languageId)
        }
    }

    internal class Local(
            private val synergySDK: SynergySDK
    ) {
        val dao = synergySDK.synergyDatabase.instanceDao()

        suspend fun insertTermsAndConditions(lang_id: String?, termsAndConditionsData: TermsAndConditionsData) {
            dao.insertTermsAndConditions(TermsAndConditionsEntity(
                    lang_id ?: "null", // a missing language id is stored as the string "null"
                    termsAndConditionsData
            ))
        }

        fun getTermsAndConditions(lang_id: String?): Observable<TermsAndConditionsData> {
            // Starting from just(dao) moves the blocking DAO read into flatMap, so it runs at
            // subscription on the IO scheduler instead of when this method is called.
            return Observable.just(dao)
                .flatMap {
                    // Wraps the possibly null entity; RxJava 1 accepts a null item here, and the
                    // next flatMap turns it into a NotInDatabaseException error.
                    Observable.just(
                        runBlocking {
                            it.getTermsAndConditions(lang_id ?: "null") // a missing language id is looked up as the string "null"
                        }
                    )
                }
                .flatMap { entity ->
                    entity?.let {
                        Observable.just(it.termsAndConditionsData)
                    } ?: Observable.error(NotInDatabaseException())
                }
                .subscribeOn(Schedulers.io())
        }
    }
}
