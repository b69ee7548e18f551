/*
 * A no-argument callback that resumes payment for the cart response given at construction, passing
 * true as the continue flag.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

import co.galtefen.alsma.data.response.ShoppingCartExploreResponse

internal class ContinuePaymentAction(private val presenter: ShoppingCartPresenter,
                                                          private val response: ShoppingCartExploreResponse)
    : () -> Unit {
    override fun invoke() {
        presenter.proceedWithPayment(response, true)
    }
}
