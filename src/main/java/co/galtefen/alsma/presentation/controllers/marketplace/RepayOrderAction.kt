/*
 * Starts repaying the ids taken from an order group's pgs list, together with the cart response.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrderGroup
import co.galtefen.alsma.data.response.ShoppingCartExploreResponse

internal class RepayOrderAction(private val presenter: ShoppingCartPresenter,
                                                     private val order: SynergyOrderGroup?,
                                                     private val response: ShoppingCartExploreResponse)
    : () -> Unit {
    override fun invoke() {
        // A null order or null pgs yields an empty id list rather than null, so
        // proceedWithRepaying always receives a list.
        val orders = order?.pgs?.map { it.id }.orEmpty()
        presenter.proceedWithRepaying(orders, response)
    }
}
