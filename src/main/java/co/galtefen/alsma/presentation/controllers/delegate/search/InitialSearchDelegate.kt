/*
 * On its first attach, this delegate adds a scan-code filter built from the keyword through
 * FilterDelegate if one is present, forces a ListPresenter reload, and puts the keyword into the
 * search view's initial search string. When any load finishes, whether it succeeds or fails, the
 * attach search is marked as done so it is not repeated. A successful load that returns exactly
 * one item clears the initial search string.
 */
package co.galtefen.alsma.presentation.controllers.delegate.search

import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.filter.ScanCodeFilter
import co.galtefen.alsma.data.response.base.IExploreResponse
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate
import co.galtefen.alsma.presentation.fragment.content.layout.SearchViewLayoutManager

/**
 * Applies a scan-code search filter with the given keyword on attach, then clears the initial
 * search string when a load returns exactly one item.
 */
class InitialSearchDelegate(
        val keyword: String
) : BaseDelegate(), IListDataDependableDelegate {

    /**
     * Set to true by both load callbacks. onPostAttach checks it, so the keyword search runs only
     * on attaches that happen before any load has finished.
     */
    private var didAlreadySearch = false
    private var codeFilter: IFilterItem? = null

    override fun onPostAttach() {
        super.onPostAttach()
        if (!didAlreadySearch) {
            didAlreadySearch = false
            searchWithText(keyword)
        }
    }

    private fun searchWithText(text: String) {
        // With no FilterDelegate the filter is stored here but not added anywhere, and the reload
        // still runs.
        codeFilter = ScanCodeFilter(text)
        getSingleDelegate(FilterDelegate::class.java).executeIfPresent {
            it.addFilter(codeFilter)
        }
        (presenter as? ListPresenter)?.forceReload(true)
        (presenter?.layoutManager as SearchViewLayoutManager).searchViewConfiguration.initialSearchString = text
    }

    override fun onSuccessDataLoad(exploreResponse: IExploreResponse<*>?, loadType: Int) {
        didAlreadySearch = true
        // A null response or a null list counts as 0. Only a count of exactly 1 clears the string:
        // 0 or 3 items leave the keyword in the search view.
        val result = exploreResponse?.items?.size ?: 0
        if (result == 1) {
            (presenter?.layoutManager as SearchViewLayoutManager).searchViewConfiguration.initialSearchString = null
        }
    }

    override fun onErrorDataLoad(throwable: Throwable?, loadType: Int) {
        val didBefore = didAlreadySearch
        didAlreadySearch = true
    }
}
