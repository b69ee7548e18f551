/*
 * Single-result subscriber whose success, whatever its value, makes the adapter dispatch an
 * update. An error is only logged and leaves the adapter alone.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

import rx.SingleSubscriber

import timber.log.Timber

class ShoppingCartPresenterViewByIdSubscriber(
    private val presenter: ShoppingCartPresenter
) : SingleSubscriber<Boolean>() {
    override fun onSuccess(t: Boolean?) {
        presenter.adapter?.dispatchUpdate()
    }

    override fun onError(error: Throwable?) {
        Timber.e(error)
    }
}
