/*
 * Zero-argument callback that asks the presenter's adapter to dispatch an update, doing nothing
 * when no adapter is attached.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

internal class ShoppingCartPresenterPaymentDispatchUpdate(private val presenter: ShoppingCartPresenter) :
    kotlin.Function0<Unit> {
    override fun invoke() {
        presenter.adapter?.dispatchUpdate()
    }
}
