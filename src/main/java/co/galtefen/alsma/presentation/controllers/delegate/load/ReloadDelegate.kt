/*
 * Reloads a list presenter in the background at a fixed period in seconds. A null interval turns
 * the feature off. The timer Observable is built once at construction but is only subscribed after
 * the first successful data load, and that subscription is handed to the presenter through
 * addSubscription.
 */
package co.galtefen.alsma.presentation.controllers.delegate.load

import co.galtefen.alsma.data.response.base.IExploreResponse
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

class ReloadDelegate(private val interval: Long?) : BaseDelegate(), IListDataDependableDelegate {

    /**
     * Stays null when interval is null, and that null is what stops onSuccessDataLoad from
     * subscribing.
     */
    private val reload: Observable<Long>?

    private var isLoaded = false

    init {
        if (interval == null) {
            reload = null
        } else {
            // Ticks are counted on the computation scheduler and delivered on the main thread, so
            // seamlessReload runs on the UI thread. With an interval of 30, the first reload comes
            // 30 seconds after subscribing and then every 30 seconds.
            reload = Observable.interval(interval, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        val presenter = presenter
                        if (presenter is ListPresenter) {
                            presenter.seamlessReload()
                        }
                    }
        }
    }

    override fun onSuccessDataLoad(exploreResponse: IExploreResponse<*>?, loadType: Int) {
        // isLoaded limits this to one subscription, however many loads succeed afterwards. Errors
        // from the stream are only logged.
        if (!isLoaded && reload != null && presenter is ListPresenter) {
            presenter?.addSubscription(reload.subscribe({}, { Timber.e(it) }))
            isLoaded = true
        }
    }

    override fun onErrorDataLoad(throwable: Throwable?, loadType: Int) {

    }
}
