/*
 * Opens the orders screen for the id of the response's first item. An empty items list makes
 * first() throw NoSuchElementException.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

import co.galtefen.alsma.data.response.ShoppingCartExploreResponse

internal class OpenOrdersAction(private val presenter: ShoppingCartPresenter,
                                                     private val response: ShoppingCartExploreResponse)
    : () -> Unit {
    override fun invoke() {
        presenter.goToOrders(response.items.first().id)
    }
}
