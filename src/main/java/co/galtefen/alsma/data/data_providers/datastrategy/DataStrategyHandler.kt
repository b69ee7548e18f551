package co.galtefen.alsma.data.data_providers.datastrategy

import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.error.NetworkError
import co.galtefen.alsma.data.error.NotInDatabaseException
import rx.Observable
import rx.Single
import rx.schedulers.Schedulers

/**
 * Combines a network query and a local database query according to the chosen strategy.
 */
object DataStrategyHandler {
    fun <T> handle(dataStrategy: DataStrategy, apiQuery: Observable<T>, localDBQuery: Observable<T>): Observable<T> {
        // Network failures end the stream quietly so the cached result still stands; other errors
        // propagate.
        fun apiCallWithIgnoreNetworkError(throwable: Throwable) =
                when (throwable) {
                    is NetworkError -> Observable.empty<T>()
                    else -> Observable.error<T>(throwable)
                }

        // Only a cache miss falls through to the network, on a worker of its own: the missed query's worker is
        // unsubscribed by now, and RxJava 1 may still interrupt its thread (an interrupted call fails).
        fun dbCallWithFallbackToApi(throwable: Throwable) =
                when (throwable) {
                    is NotInDatabaseException -> apiQuery.subscribeOn(Schedulers.io())
                    else -> Observable.error(throwable)
                }

        // A cache miss ends the cached stream quietly so the network result still comes; other
        // errors propagate.
        fun dbCallWithIgnoreCacheMiss(throwable: Throwable) =
                when (throwable) {
                    is NotInDatabaseException -> Observable.empty<T>()
                    else -> Observable.error<T>(throwable)
                }

        fun apiCallWithFallbackToDb(throwable: Throwable) =
                when (throwable) {
                    is NetworkError -> localDBQuery
                    else -> Observable.error(throwable)
                }

        return when (dataStrategy) {
            DataStrategy.NETWORK_ONLY -> apiQuery

            DataStrategy.CACHE_ONLY -> localDBQuery

            // A database miss triggers the network query; other database errors propagate.
            DataStrategy.CACHE_WITH_NETWORK_FALLBACK -> localDBQuery.onErrorResumeNext { throwable: Throwable -> dbCallWithFallbackToApi(throwable) }

            // merge subscribes to both at once, so cache and network emissions may interleave and
            // either can arrive first.
            DataStrategy.CACHE_THEN_NETWORK -> Observable.merge(localDBQuery.onErrorResumeNext { throwable: Throwable -> dbCallWithIgnoreCacheMiss(throwable) }, apiQuery.onErrorResumeNext { throwable: Throwable -> apiCallWithIgnoreNetworkError(throwable) })

            // Only a NetworkError falls back to the database; other API errors propagate.
            DataStrategy.NETWORK_WITH_CACHE_FALLBACK -> apiQuery.onErrorResumeNext { throwable: Throwable -> apiCallWithFallbackToDb(throwable) }

            else -> Observable.empty()
        }
    }

    /**
     * Converts both Singles and delegates, so the result is an Observable.
     */
    fun <T> handle(dataStrategy: DataStrategy, apiQuery: Single<T>, localDBQuery: Single<T>) =
            handle(
                    dataStrategy,
                    apiQuery.toObservable(),
                    localDBQuery.toObservable()
            )
}
