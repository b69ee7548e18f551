/*
 * Loads shopping-cart explore responses page by page for an adapter, and can re-fetch a single
 * page in place. loadData pages through the inherited mMessagesSubscription and mPage, while
 * update keeps its own otherSub, so the two requests run independently. Both deliver on the
 * Android main thread, share one error policy, and call onStartLoad and onDoneLoad around each
 * request.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

import co.galtefen.alsma.data.response.ShoppingCartExploreResponse
import co.galtefen.alsma.presentation.adapter.IAdapterDataProvider
import co.galtefen.alsma.presentation.adapter.LoadDelegate
import co.galtefen.alsma.presentation.adapter.marketplace.OrdersLoadDelegateCallback
import co.galtefen.alsma.presentation.error.ErrorHandler
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class OrderGroupsLoadDelegate(
        private val loadCallback: OrdersLoadDelegateCallback,
        dataProvider: IAdapterDataProvider<ShoppingCartExploreResponse>,
        private val onStartLoad: (() -> Unit)?,
        private val onDoneLoad: (() -> Unit)?,
        private val errorHandler: ErrorHandler
) : LoadDelegate<ShoppingCartExploreResponse>(loadCallback, dataProvider) {

    private var otherSub: Subscription? = null

    override fun loadData(forceReload: Boolean) {
        // Without a forced reload, a call made while a page request is still running is ignored.
        if (!forceReload
                && mMessagesSubscription != null
                && !mMessagesSubscription!!.isUnsubscribed) return

        if (callback == null) return
        // A forced reload cancels the running request and restarts from page 1.
        if (forceReload) {
            mMessagesSubscription?.unsubscribe()
            mPage = 1
        }

        mMessagesSubscription = dataProvider.getDataProvider(mPage)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(errorHandler.builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_OK)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicy())
                .doOnSubscribe { onStartLoad?.invoke() }
                .doOnUnsubscribe { onDoneLoad?.invoke() }
                .subscribe( {
                    // mPage advances only on success, so a failed page is requested again with the
                    // same number; after pages 1 and 2 load, mPage is 3.
                    callback.onData(it, mPage==1)
                    mPage++
                }, {
                    callback.onError(it)
                })
    }

    /*
     * Обновляет последнюю загруженную страницу
     */
    fun update() {
        // Starts only when no update has run yet or the last one has finished.
        if (otherSub?.isUnsubscribed?:true) {
            otherSub = dataProvider.getDataProvider(getLastPage()-1)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(errorHandler.builder()
                    .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_OK)
                    .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                    .createPolicy())
                .doOnSubscribe { onStartLoad?.invoke() }
                .doOnUnsubscribe { onDoneLoad?.invoke() }
                .subscribe( {
                    // A forced reload in loadData never cancels this request.
                    loadCallback.onData(it, false, true)
                }, {
                    loadCallback.onError(it)
                })
        }
    }
}
