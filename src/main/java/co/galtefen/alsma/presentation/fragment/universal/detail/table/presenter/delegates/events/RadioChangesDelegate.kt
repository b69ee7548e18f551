/*
 * Keeps the filter list of the fragment's view type in step with the filterable radio controls in
 * the form's top views, whether a radio sits there directly or inside a group item. onChanged and
 * initFilters walk the same views and rebuild each radio's entry in viewType.filters from its
 * submitted string. onChanged then also switches the presenter to form search and refreshes.
 * applyFilters goes the other way, pushing saved filter values back into the radios by matching
 * filter id. Both helper delegates are fetched from the presenter on first use; when the view
 * handler is null, every walk does nothing.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.events

import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.FilterParameter
import co.galtefen.alsma.data.model.filter.RadioChangeFilterItem
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.style.wow.ValueIDFromMainKeyStyle
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.data.ExploreDataFetcherDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.view.FormViewHandler
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.group.GroupItemFormView
import co.galtefen.alsma.presentation.fragment.universal.form.radio.RadioControlFormView
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType

/**
 * Change Listener delegate for [TableFormPresenter]
 *
 */
class RadioChangesDelegate(presenter : TableFormPresenter) : BaseFormPresenterDelegate(presenter), RadioControlFormView.RadioChangesListener {

    /**
     * [ExploreDataFetcherDelegate] delegate obtained lazily from [TableFormPresenter]
     *
     * @see [ExploreDataFetcherDelegate]
     */
    private val explorer : ExploreDataFetcherDelegate? by lazy {
        // If the presenter yields null here, onChanged still sets the display type but skips the
        // refresh.
        presenter.getDelegate(ExploreDataFetcherDelegate::class.java)
    }

    /**
     * [FormViewHandler] delegate obtained lazily from [TableFormPresenter]
     *
     * @see [FormViewHandler]
     */
    private val viewHandler : FormViewHandler? by lazy {
        presenter.getDelegate(FormViewHandler::class.java)
    }

    /**
     * Rebuilds the radio filters of the view type, switches the presenter to form search
     * and refreshes the data according to the changes that occurred
     *
     */
    override fun onChanged() {
        // The view type is only forced non-null inside the loop, so a null view type fails only
        // once a filterable radio is found.
        val viewType = presenter.fragment.viewType
        viewHandler?.topFormViews
            ?.filter { it.model.isFilterable }
            ?.filter {
                // Only radio controls and group items pass, and groups are searched one level
                // deep, so radios nested further down are never reached.
                it.model.typeName == FormFieldModel.TypeName.RADIO_CONTROL
                        || it.model.typeName == FormFieldModel.TypeName.GROUP_ITEM
            }
            ?.forEach { filterSrc ->
                if (filterSrc is RadioControlFormView) handleFiltersForRadioFormView(viewType!!, filterSrc)
                else if (filterSrc is GroupItemFormView) {
                    // Group children are matched by type alone; their own isFilterable flag is not
                    // checked.
                    filterSrc.childFormViews.filterIsInstance<RadioControlFormView>().forEach { radioSrc ->
                        handleFiltersForRadioFormView(
                            viewType!!,
                            radioSrc
                        )
                    }
                }
            }
        // Filters are rebuilt before the display type changes and the refresh runs, so the refresh
        // sees the new filters.
        presenter.displayType = DisplayType.FORM_SEARCH
        explorer?.refreshData(true)
    }

    /**
     * Sets the active values of each filterable radio control from the matching filter
     */
    fun applyFilters(filters: List<FilterAutocompleteItem>?) {
        // Radios with no matching filter, or all radios when filters is null, keep their current
        // values; if two filters share an id, find takes the first.
        viewHandler?.topFormViews
            ?.filter { it.model.isFilterable }
            ?.filter {
                it.model.typeName == FormFieldModel.TypeName.RADIO_CONTROL
                        || it.model.typeName == FormFieldModel.TypeName.GROUP_ITEM
            }
            ?.forEach { filterSrc ->
                if (filterSrc is RadioControlFormView) filters?.find { it.filterId == filterSrc.model.clsFilterId }?.let { filterSrc.setCurrentActiveFilters(it.values) }
                else if (filterSrc is GroupItemFormView) {
                    filterSrc.childFormViews.filterIsInstance<RadioControlFormView>().forEach { radioSrc ->
                        filters?.find { it.filterId == radioSrc.model.clsFilterId }?.let { radioSrc.setCurrentActiveFilters(it.values) }
                    }
                }
            }
    }

    /**
     * Builds the view type filters from the current state of the filterable radio controls
     */
    fun initFilters() {
        // Does the same rebuild as onChanged but leaves the display type and data untouched.
        val viewType = presenter.fragment.viewType
        viewHandler?.topFormViews
            ?.filter { it.model.isFilterable }
            ?.filter {
                it.model.typeName == FormFieldModel.TypeName.RADIO_CONTROL
                        || it.model.typeName == FormFieldModel.TypeName.GROUP_ITEM
            }
            ?.forEach { filterSrc ->
                if (filterSrc is RadioControlFormView) handleFiltersForRadioFormView(viewType!!, filterSrc)
                else if (filterSrc is GroupItemFormView) {
                    filterSrc.childFormViews.filterIsInstance<RadioControlFormView>().forEach { radioSrc ->
                        handleFiltersForRadioFormView(
                            viewType!!,
                            radioSrc
                        )
                    }
                }
            }
    }

    // Replaces the radio's filter with its current value, unless the existing filter has a ValueIDFromMainKeyStyle
    private fun handleFiltersForRadioFormView(viewType: FormViewViewType, radioFormView: RadioControlFormView) {
        // The id is only forced non-null when a new filter is added, so a null id fails only on
        // that path.
        val clsFilterId = radioFormView.model.realModel.clsFilterId
        // If the stored data is missing or not a StringFormDataModel, the filter gets an empty
        // string as its value.
        val submitData = radioFormView.submitData.get(radioFormView.model.realModel.dataName) as? StringFormDataModel
        // The index is kept so the entry can be removed; only the first entry with this id is
        // considered.
        val indexedFilter = viewType.filters?.withIndex()?.firstOrNull { it.value.id == clsFilterId }
        // True when there is no existing filter or its styles are null. No filter means a plain
        // add; a filter holding ValueIDFromMainKeyStyle means nothing changes; any other filter is
        // replaced.
        val noValueFromMainKey = indexedFilter?.value?.styles?.none { it is ValueIDFromMainKeyStyle } ?: true
        // Removing before adding keeps one entry per id, but the replacement goes to the end of
        // the list, so filter order shifts.
        if (indexedFilter != null && noValueFromMainKey) viewType.filters?.removeAt(indexedFilter.index)
        // The same value is stored both in the RadioChangeFilterItem and as a parameter; a null
        // filters list means nothing is added.
        if (noValueFromMainKey) viewType.filters?.add(
            FilterItem(
                RadioChangeFilterItem(
                    clsFilterId!!,
                    submitData?.value ?: ""
                )
            ).apply { addParameter(FilterParameter(submitData?.value ?: "", null)) })
    }
}
