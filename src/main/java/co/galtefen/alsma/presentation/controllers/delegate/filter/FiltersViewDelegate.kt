/*
 * Keeps the user's working set of filters for a list presenter and turns edits from filter sheets
 * into new explore requests. A FiltersSheet overlay is created with this delegate as its listener.
 * Data loads refresh the overlay, and parameter edits come back through
 * IFilterViewChangesListener. sendExplore merges currentFilters with the view's hidden filters,
 * stores them in the data provider and then reloads the presenter. needSendExploreOnApply decides
 * whether each edit reloads at once or waits for applyFilters.
 */
package co.galtefen.alsma.presentation.controllers.delegate.filter

import android.content.Context
import co.galtefen.alsma.data.ModelsConverter
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.FilterParameter
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.response.base.IExploreResponse
import co.galtefen.alsma.presentation.adapter.holder.filter.FiltersSheet
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate
import timber.log.Timber

open class FiltersViewDelegate(
    context: Context
) : BaseDelegate(), IListDataDependableDelegate, IFilterViewChangesListener {

    /**
     * When false, every added or removed parameter sends an explore at once. When true, edits pile
     * up until applyFilters runs.
     */
    private var needSendExploreOnApply = false

    private var overlay: FiltersSheet
    /**
     * Holds the filters being edited. checkCurrentFilters keeps hidden view filters out of it, and
     * only sendExplore merges them in.
     */
    private val currentFilters: ArrayList<IFilterItem> = ArrayList()

    init {
        overlay = FiltersSheet(context, this)
    }

    override fun onSuccessDataLoad(exploreResponse: IExploreResponse<*>?, loadType: Int) {
        // Only a load with type 0 and a non-null response refreshes the overlay, pairing its
        // autocomplete filters with the provider's current filter items.
        if (loadType == 0 && exploreResponse != null) {
                overlay.updateFilters(exploreResponse.filtersAutocomplete, presenter?.exploreDataProvider?.filterItems,)
        }
    }

    override fun onErrorDataLoad(throwable: Throwable?, loadType: Int) {
        Timber.e(throwable)
    }

    fun showFiltersOverlay(filters: List<FilterAutocompleteItem>) {
        // The set is seeded before showing, so the first open lists the view's visible filters.
        checkCurrentFilters()
        overlay.show(filters, currentFilters)
    }

    fun showFilterSheet(aFilterItem: FilterItem, aFilter: FilterAutocompleteItem) {
        checkAddToCurrentFilters(aFilterItem)
        overlay.show(aFilter, currentFilters, presenter?.viewType?.styles)
    }

    /**
     * Only an empty set is seeded, so existing selections survive reopening. With no presenter or
     * view type it stays empty.
     */
    private fun checkCurrentFilters() {
        if (currentFilters.isEmpty()) {
            presenter?.viewType?.filters
                    ?.filter{!it.isHidden}
                    ?.forEach { currentFilters.add(FilterItem(it)) }
        }
    }

    protected fun checkAddToCurrentFilters(aFilterItem: FilterItem) {
        // Matches on id, so a second item whose id is already present is dropped and the first
        // instance keeps its parameters.
        if (currentFilters.none { it.id.equals(aFilterItem.id) }) {
            currentFilters.add(aFilterItem)
        }
    }

    override fun clearFiltersAndExplore() {
        currentFilters.clear()
        // The set is rebuilt from the view's visible filters before the explore is sent.
        checkCurrentFilters()
        sendExplore()
    }

    override fun clearFilter(aFilterId: String, aRemoveFilterItem: Boolean) {
        val filterItem = currentFilters.firstOrNull { it.id == aFilterId }
        filterItem?.removeAllParameters()

        // In this class both branches end in an explore, since applyFilters sends when batching is
        // on. A subclass that overrides applyFilters also gets its refresh this way.
        if (needSendExploreOnApply) {
            applyFilters()
        } else {
            sendExplore()
        }
        // The item is removed only after the explore, so it is still in the list the request is
        // built from, with no parameters left.
        if (aRemoveFilterItem && filterItem != null) {
            currentFilters.remove(filterItem)
        }
    }

    protected fun clearFilters() {
        // Parameters are cleared only on visible items, and then the list is emptied. The next
        // explore therefore carries just the hidden view filters.
        currentFilters.filter { !it.isHidden }.forEach { it.removeAllParameters() }
        currentFilters.clear()
    }


    override fun applyFilters() {
        if (needSendExploreOnApply) {
            sendExplore()
        }
    }

    override fun addFilterParameter(filterItem: IFilterItem, filterParameter: IItemIdentificable) {
        // Uses itemId and falls back to id. removeFilterParameter derives the value id the same
        // way, so the two must stay in step.
        val valueId = filterParameter.itemId ?: filterParameter.id
        filterItem.addParameter(FilterParameter(valueId, ModelsConverter.getName(filterParameter)))
        if (!needSendExploreOnApply) {
            sendExplore()
        }
    }

    private fun sendExplore() {
        val filterItems: ArrayList<FilterItem> = ArrayList()
        // Hidden view filters are always sent along with the user-selected ones
        presenter?.viewType?.filters
                ?.filter { it.isHidden }
                ?.forEach { filterItems.add(FilterItem(it)) }
        currentFilters.forEach { filterItems.add(FilterItem(it as FilterItem)) }
        // The items are stored on the provider before the reload, so the reload reads the new set.
        // For example, one hidden view filter and two current filters give a list of three, with
        // the hidden one first.
        presenter?.exploreDataProvider?.filterItems = filterItems
        // List presenters are force-reloaded, while other presenters are only told their data
        // changed.
        if (presenter is ListPresenter) {
            (presenter as ListPresenter).forceReload(true)
        } else {
            presenter?.onDataChanged(true)
        }
    }

    override fun removeFilterParameter(filterItem: IFilterItem, filterParameter: IItemIdentificable) {
        val valueId = filterParameter.itemId ?: filterParameter.id
        // Removes only the first parameter with a matching value id. A missing value leaves the
        // item unchanged, but an explore is still sent when not batching.
        filterItem.filterParameters.firstOrNull { it.valueId == valueId }?.let { paramToRemove ->
            filterItem.removeParameter(paramToRemove)
        }
        if (!needSendExploreOnApply) {
            sendExplore()
        }
    }

    protected fun setNeedSendExploreOnApply(aNeedSendExploreOnApply: Boolean) {
        this.needSendExploreOnApply = aNeedSendExploreOnApply
    }

    protected fun checkSetToCurrentFilters(aVisibleViewFilters: List<IFilterItem>?) {
        // Replaces the set instead of merging into it. Only filters that already have values are
        // kept, and a null list leaves the set empty.
        currentFilters.clear()
        aVisibleViewFilters?.filter{it.hasValues()}?.forEach { v -> currentFilters.add(v) }
    }
}
