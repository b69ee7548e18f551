/*
 * Drives the statistic filters bar of a search view. It picks the view's visible date range,
 * range, date selector and CLS-values filters, hands them to the layout manager and opens the
 * matching sheet when one is clicked. Batching is switched on, so sheet edits reload only when
 * applyFilters runs, and the button states are refreshed afterwards. The explore response is
 * checked once per search view configuration to decide whether the bar is shown. onViewAttached
 * must run before loads and applyFilters, since it fills visibleFiltersList.
 */
package co.galtefen.alsma.presentation.controllers.delegate.filter

import android.content.Context
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.FilterUtils
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.form.style.filter.DefaultFiltersCompactLayoutStyle
import co.galtefen.alsma.data.response.base.IExploreResponse
import co.galtefen.alsma.presentation.adapter.holder.filter.FilterDateRangeSheet
import co.galtefen.alsma.presentation.adapter.holder.filter.FilterDateSelectorToolbar
import co.galtefen.alsma.presentation.adapter.holder.filter.FilterRangeSheet
import co.galtefen.alsma.presentation.fragment.content.layout.SearchViewLayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.StatisticFiltersLayoutManager

class StatisticFiltersDelegate(aContext: Context) : FiltersViewDelegate(aContext), StatisticFiltersLayoutManager.OnFilterClickListener {

    private val context: Context = aContext
    private var visibleFiltersList: List<IFilterItem>?  = null

    private var visibleFiltersDataList: List<FilterAutocompleteItem>? = null

    init {
        // Edits wait for applyFilters instead of sending an explore each time.
        setNeedSendExploreOnApply(true)
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // Needs an attached presenter with a view type; if either is null, this throws.
        val layoutManager = presenter!!.layoutManager
        val visibleFilters = presenter!!.viewType!!.filters.filter{!it.isHidden}
        val itemFilters = visibleFilters.filter{it.isDateRange || it.isRange || it.isDateSelector || it.isCLSValues}
        // Stored even when the layout manager is of another type, because onSuccessDataLoad,
        // applyFilters and onViewDetached read it.
        visibleFiltersList = itemFilters
        if (layoutManager is StatisticFiltersLayoutManager) {
            // Only the first date selector filter gets a toolbar and joins the current filters.
            // With none, null is passed instead of a list.
            val filters = itemFilters.filter{it.isDateSelector}.firstOrNull()?.let { dateItem ->
                checkAddToCurrentFilters(dateItem)
                arrayListOf(FilterDateSelectorToolbar(context, this, dateItem))
            }
            layoutManager.setVisibleFilters(visibleFiltersList, filters)
        }
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Clears the parameters on the stored visible filter instances when the view goes away.
        visibleFiltersList?.forEach { it.removeAllParameters() }
    }

    override fun onSuccessDataLoad(
        exploreResponse: IExploreResponse<*>?,
        loadType: Int
    ) {
        // The base call runs first, so the overlay is refreshed even when the checks below return
        // early.
        super.onSuccessDataLoad(exploreResponse, loadType)
        if (presenter == null || exploreResponse == null) return
        val layoutManager = presenter!!.layoutManager
        if (layoutManager !is SearchViewLayoutManager) return
        val searchViewConfiguration = layoutManager.searchViewConfiguration
        // The flag on the configuration makes this block run once per configuration rather than on
        // every load.
        if ((searchViewConfiguration != null) && !searchViewConfiguration.isCheckedFiltersInExploreResponse) {
            visibleFiltersDataList = FilterUtils.getVisibleFilters(exploreResponse.filtersAutocomplete, presenter!!.viewType!!.filters)
            var hasFilters = FilterUtils.hasFilters(visibleFiltersDataList)
            // Without visible autocomplete filters, a compact filters style still enables the filters bar
            val hasCompactFiltersStyle = if (!hasFilters) {
                hasFilters = presenter?.viewType?.styles?.find{it is DefaultFiltersCompactLayoutStyle} != null
                hasFilters
            } else {
                false
            }
            searchViewConfiguration.setHasStatisticFilters(hasFilters)
            searchViewConfiguration.isCheckedFiltersInExploreResponse = true
            if (layoutManager is StatisticFiltersLayoutManager) {
                layoutManager.setFiltersData(exploreResponse.filtersAutocomplete, this, hasCompactFiltersStyle)
                layoutManager.setStatisticFiltersVisible(hasFilters)
                if (hasFilters) {
                    // The working set is rebuilt from visible filters that already hold values
                    // before the buttons reflect them.
                    checkSetToCurrentFilters(visibleFiltersList)
                    layoutManager.updateButtonsState(visibleFiltersList)
                }
            }
        }
    }

    override fun onErrorDataLoad(throwable: Throwable?, loadType: Int) {

    }

    override fun onFilterClick(filterItem: IFilterItem) {
        // Clicks are ignored for items that are not FilterItem, and until a load has filled
        // visibleFiltersDataList.
        if (filterItem !is FilterItem || visibleFiltersDataList == null) return
        // CLS values are checked first and return early, so the range and date range branches
        // apply only to other items. A date selector click that matches neither branch does
        // nothing.
        if (filterItem.isCLSValues) {
            visibleFiltersDataList!!.firstOrNull() { it.filterId == filterItem.id }?.let {
                // The sheet opens only when the matching autocomplete entry's count is above zero.
                if (it.count() > 0) {
                    showFilterSheet(filterItem, it)
                }
            }
            return
        }
        if (filterItem.isRange) {
            // A range sheet needs a matching autocomplete entry, while the date range sheet below
            // opens without one.
            visibleFiltersDataList!!.firstOrNull() { it.filterId == filterItem.id }?.let {
                FilterRangeSheet(context, this).apply {
                    checkAddToCurrentFilters(filterItem)
                    show(it, filterItem, presenter?.viewType?.styles)
                }
            }
        } else if (filterItem.isDateRange) {
            FilterDateRangeSheet(context, this).apply {
                checkAddToCurrentFilters(filterItem)
                show(filterItem, presenter!!, presenter!!.viewType!!.styles)
            }
        }
    }

    override fun clearSelectedFilters() {
        // Clears the visible parameters and empties the set. Then applyFilters, with batching on,
        // sends an explore that carries only hidden filters.
        super.clearFilters()
        applyFilters()
    }

    override fun applyFilters() {
        // The base sends the explore first, and the button and filter states are updated
        // afterwards from visibleFiltersList.
        super.applyFilters()
        val layoutManager = presenter!!.layoutManager
        if (layoutManager is StatisticFiltersLayoutManager) {
            layoutManager.updateButtonsState(visibleFiltersList)
            layoutManager.onUpdateFiltersState(visibleFiltersList)
        }
    }
}
