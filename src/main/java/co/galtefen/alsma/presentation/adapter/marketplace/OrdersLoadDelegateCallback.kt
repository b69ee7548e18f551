/*
 * Bridges ILoadDelegateCallback to a three-argument onData that subclasses implement, which adds
 * whether the call is an update.
 */
package co.galtefen.alsma.presentation.adapter.marketplace

import co.galtefen.alsma.data.response.ShoppingCartExploreResponse
import co.galtefen.alsma.presentation.adapter.ILoadDelegateCallback

import timber.log.Timber

/**
 * Receiver of the pages of order groups. A page loaded by the normal paging comes with
 * isUpdateCall = false; a reload of the page on screen comes with isUpdateCall = true.
 */
abstract class OrdersLoadDelegateCallback : ILoadDelegateCallback<ShoppingCartExploreResponse> {

    abstract fun onData(data: ShoppingCartExploreResponse?, firstPage: Boolean, isUpdateCall: Boolean)

    /**
     * Pages coming through the two-argument form are always reported as normal paging; only a
     * direct call to the abstract form can pass true.
     */
    override fun onData(t: ShoppingCartExploreResponse?, isFirstLoad: Boolean) {
        onData(t, isFirstLoad, false)
    }

    /** A failed page load is logged; subclasses add what the screen shows. */
    override fun onError(e: Throwable) {
        Timber.e(e)
    }
}
