/*
 * Keeps the last successful explore response and forwards its autocomplete filters to the
 * presenter's filter data consumer. Load errors are ignored, so the stored response stays the one
 * from the last success.
 */
package co.galtefen.alsma.presentation.controllers.delegate.filter

import co.galtefen.alsma.data.response.base.IExploreResponse
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate

class FilterDataConsumerDelegate : BaseDelegate(), IListDataDependableDelegate {

    var exploreResponse: IExploreResponse<*>? = null
        private set

    override fun onSuccessDataLoad(exploreResponse: IExploreResponse<*>?, loadType: Int) {
        this.exploreResponse = exploreResponse
        // A null response or null filter list feeds an empty list, so the consumer is still
        // called.
        presenter?.filterDataConsumer?.feed(exploreResponse?.filtersAutocomplete ?: emptyList())
    }

    override fun onErrorDataLoad(throwable: Throwable?, loadType: Int) {

    }
}
