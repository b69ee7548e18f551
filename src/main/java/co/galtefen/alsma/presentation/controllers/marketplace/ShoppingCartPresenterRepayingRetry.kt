/*
 * Retry action that runs the presenter's repaying flow again, using the same pgIds and cart
 * response captured when it was built.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

import co.galtefen.alsma.data.response.ShoppingCartExploreResponse

internal class ShoppingCartPresenterRepayingRetry(
    private val presenter: ShoppingCartPresenter,
    private val pgIds: List<String>,
    private val response: ShoppingCartExploreResponse
) : kotlin.Function0<Unit> {
    override fun invoke() {
        presenter.proceedWithRepaying(pgIds, response)
    }
}
