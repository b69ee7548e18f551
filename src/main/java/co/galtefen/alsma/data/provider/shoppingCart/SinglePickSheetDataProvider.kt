/*
 * Serves pages of a structured list for a single-pick sheet by asking an explore data source for
 * 50 items per page, from the network only.
 */
package co.galtefen.alsma.data.provider.shoppingCart

import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.model.IExploreListModel
import co.galtefen.alsma.data.response.StructuredListExploreResponse
import co.galtefen.alsma.presentation.adapter.IAdapterDataProvider
import co.galtefen.alsma.presentation.provider.IExploreDataProvider

import rx.Observable

class SinglePickSheetDataProvider(private val exploreDataProvider: IExploreDataProvider<IExploreListModel>) : IAdapterDataProvider<StructuredListExploreResponse> {

    /**
     * Type erasure leaves this cast on the whole Observable unchecked, so a mismatched element
     * type shows up only where a subscriber uses it.
     */
    override fun getDataProvider(page: Int): Observable<StructuredListExploreResponse> =
        exploreDataProvider.getData(PAGE_SIZE, page, DataStrategy.NETWORK_ONLY) as Observable<StructuredListExploreResponse>

    private companion object {
        const val PAGE_SIZE = 50
    }
}
