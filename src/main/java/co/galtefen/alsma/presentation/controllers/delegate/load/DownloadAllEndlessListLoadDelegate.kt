/*
 * Makes an endless-list load delegate fill the adapter only when paging is finished. While
 * hasMore() is true it calls onReachListEnd() and leaves the adapter untouched.
 */
package co.galtefen.alsma.presentation.controllers.delegate.load

import co.galtefen.alsma.data.response.base.IExploreResponse
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem

class DownloadAllEndlessListLoadDelegate<D : AdapterDataItem>: EndlessListLoadDelegate<D> {

    constructor(): super()
    constructor(hasPagination: Boolean) : super(hasPagination)
    constructor(hasPagination: Boolean, viewMoreCount: Int) : super(hasPagination, viewMoreCount)

    override fun handleDataToAdapter(adapter: ListEndlessAdapter<*>, response: IExploreResponse<out D>, loadedResponse: IExploreResponse<out D>?) {
        if (hasMore() ) {
            onReachListEnd()
        } else {
            // Both response arguments are ignored here, so the adapter receives the accumulated
            // mItems in one call.
            adapter.addItems(mItems, true)
        }
    }
}
