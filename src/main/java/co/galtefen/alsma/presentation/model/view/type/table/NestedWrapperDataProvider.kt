/*
 * Wraps an explore data provider for a nested table and lets each data request through only when
 * the nested configuration's parameters say data should be loaded.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.response.base.IExploreResponse
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType.NestedConfiguration
import co.galtefen.alsma.presentation.provider.ExploreDataProvider
import co.galtefen.alsma.presentation.provider.NestedExploreDataProvider

import rx.Observable

internal class NestedWrapperDataProvider(
        provider: ExploreDataProvider<StructuredTableItem>,
        private val configuration: NestedConfiguration
) : NestedExploreDataProvider<StructuredTableItem>(provider) {

    override fun getData(
        limit: Int?,
        page: Int,
        dataStrategy: DataStrategy?
    ): Observable<out IExploreResponse<out StructuredTableItem>> {
        // When loading is off, an empty Observable is returned. It completes without emitting a
        // response, so no response reaches downstream handlers and the wrapped provider is never
        // called.
        return if (configuration.mParameters.shouldLoadData()) {
            super.getData(limit, page, dataStrategy)
        } else Observable.empty<IExploreResponse<out StructuredTableItem>>()
    }
}
