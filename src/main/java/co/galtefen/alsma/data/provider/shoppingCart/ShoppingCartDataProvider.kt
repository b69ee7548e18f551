/*
 * Turns a generic explore data source for cart order groups into the page-by-page feed an adapter
 * requests. It always fetches from the network, 50 items per page.
 */
package co.galtefen.alsma.data.provider.shoppingCart

import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrderGroup
import co.galtefen.alsma.data.response.ShoppingCartExploreResponse
import co.galtefen.alsma.presentation.adapter.IAdapterDataProvider
import co.galtefen.alsma.presentation.provider.IExploreDataProvider

import rx.Observable

class ShoppingCartDataProvider(private val exploreDataProvider: IExploreDataProvider<SynergyOrderGroup>) : IAdapterDataProvider<ShoppingCartExploreResponse> {

    /**
     * Each emitted response is cast at runtime, so any other response type fails the stream with a
     * ClassCastException.
     */
    override fun getDataProvider(page: Int): Observable<ShoppingCartExploreResponse> =
            exploreDataProvider.getData(PAGE_SIZE, page, DataStrategy.NETWORK_ONLY).map { response ->
                response as ShoppingCartExploreResponse
            }

    private companion object {
        const val PAGE_SIZE = 50
    }
}
