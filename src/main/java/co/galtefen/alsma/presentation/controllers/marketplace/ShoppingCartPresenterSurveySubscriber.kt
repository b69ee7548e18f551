/*
 * Single-result subscriber for the survey call. Any successful value, even null, refreshes the
 * adapter, and an error is only logged.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

import rx.SingleSubscriber

import timber.log.Timber

class ShoppingCartPresenterSurveySubscriber(
    private val presenter: ShoppingCartPresenter
) : SingleSubscriber<Boolean>() {
    override fun onSuccess(t: Boolean?) {
        presenter.adapter?.dispatchUpdate()
    }

    override fun onError(error: Throwable?) {
        Timber.e(error)
    }
}
