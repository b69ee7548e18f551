/*
 * Builds and binds the top filter bar. addFilters keeps only filters styled with TopFilter.
 * initIfNeed then inflates one item view per kept filter into the bar's FrameLayout and pairs it
 * with a view model chosen from the filter's name or date range flag. The item bindings and view
 * models are kept, so a later initIfNeed with another bar moves the existing child views instead
 * of inflating again. feed stores autocomplete results that bind later hands to the marketplace
 * view model with the matching filter id.
 */
package co.galtefen.alsma.presentation.adapter.holder.top_filter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.ViewDataBinding

import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.TopFilter
import co.galtefen.alsma.data.model.form.style.general.HAlignStyle
import co.galtefen.alsma.presentation.adapter.holder.FilterDataConsumer
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterChangesListener
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem
import co.galtefen.databinding.ItemFilterDateRangeBinding
import co.galtefen.databinding.ItemFilterMarketplaceBinding
import co.galtefen.databinding.ItemTopFilterBarBinding
import co.galtefen.databinding.ItemTopFilterItemBinding

/**
 * The view model representing a top filter bar.
 * This view model could consist of one or more filters passed via [addFilters]
 * After it has been initialized, each bar's filter is represented by [TopFilterItemViewModel]
 */
internal class TopFilterViewModel : FilterDataConsumer, AdapterDataItem {

    /**
     * Set once, at the end of the first initIfNeed; filters added after that point get no item
     * view.
     */
    private var isInitialized: Boolean = false
    /**
     * Root of the bar that currently holds the item views, compared by reference to detect a
     * holder with a different view.
     */
    private var boundRoot: View? = null
    private val filters: MutableList<FilterItem> = mutableListOf()
    private val viewModels: MutableList<TopFilterItemViewModel> = mutableListOf()
    private val bindings: MutableList<ViewDataBinding> = mutableListOf()
    /**
     * Latest autocomplete results from feed; each call replaces the previous set entirely.
     */
    private val exploreFilterResults = arrayListOf<FilterAutocompleteItem>()

    /**
     * Inserts filters into the top filter.
     * Accepts only those filters which have the proper [TopFilter] styles applied,
     * other filters will be ignored.
     */
    fun addFilters(filters: List<FilterItem>) {
        // A filter with null styles or without a TopFilter style is dropped; repeated calls
        // append, so a filter passed twice is kept twice.
        filters
            .filter { it.styles?.find { style -> style is TopFilter } != null }
            .forEach(this.filters::add)
    }

    /**
     * Creates the internal representation of the filters consisting this view model
     */
    fun initIfNeed(binding: ItemTopFilterBarBinding, callbacks: FilterChangesListener?) {
        // The guard stops child views being inflated and added again when the holder is rebound
        // with the same view model; a different bar receives the existing child views.
        if (isInitialized) {
            if (boundRoot !== binding.root) moveFilterViews(binding.root as FrameLayout)
            return
        }
        val inflater = LayoutInflater.from(binding.root.context)

        filters.forEach { filter ->
            val itemBinding = ItemTopFilterItemBinding.inflate(
                inflater,
                binding.root as ViewGroup,
                false
            ).also(bindings::add)

            // The name match ignores case and is checked before isDateRange, so a date range
            // filter named Marketplace becomes a MarketplaceFilterViewModel; any other filter gets
            // no view model but still gets an item view.
            val viewModel = when {
                filter.name?.lowercase() == "marketplace" -> {
                    MarketplaceFilterViewModel(
                        filterItem = filter,
                        filterChangesListener = callbacks,
                        context = binding.root.context
                    )
                }
                filter.isDateRange -> DateRangeFilterViewModel(filter)
                filter.name?.lowercase() == "order_status" -> OrderStatusFilterViewModel(
                    filterItem = filter,
                    filterChangesListener = callbacks
                )
                else -> null
            }

            if (viewModel != null) {
                viewModels.add(viewModel)
                itemBinding.topFilterItemViewModel = viewModel
            }
            // The view is attached only if the filter's styles carry a horizontal alignment with a
            // gravity; see addFilterView.
            addFilterView(binding.root as FrameLayout, itemBinding.root, filter.styles ?: listOf())
        }

        boundRoot = binding.root
        isInitialized = true
    }

    private fun moveFilterViews(frameLayout: FrameLayout) {
        bindings.forEach { itemBinding ->
            val child = itemBinding.root
            // Item views that never got a parent, because their filter lacked an alignment style,
            // are skipped.
            val parent = child.parent as? ViewGroup ?: return@forEach
            // Reusing the old layout params keeps the gravity set in addFilterView.
            val params = child.layoutParams
            parent.removeView(child)
            frameLayout.addView(child, params)
        }
        boundRoot = frameLayout
    }

    override fun feed(filters: List<FilterAutocompleteItem>) {
        exploreFilterResults.clear()
        exploreFilterResults.addAll(filters)
    }

    /**
     * Bind the underlying view models with the relevant layouts
     */
    fun bind() {
        viewModels.forEach { viewModel ->
            if (viewModel is DateRangeFilterViewModel) {
                val dateRangeBinding = bindings
                    .find { it is ItemFilterDateRangeBinding } as? ItemFilterDateRangeBinding
                dateRangeBinding?.viewModel = viewModel
            } else if (viewModel is MarketplaceFilterViewModel) {
                // Results are matched to the marketplace filter by id; with no match,
                // viewModel.bind is not called.
                val filter = exploreFilterResults.find { it.filterId == viewModel.filterItem.id }
                if (filter != null) {
                    viewModel.bind(filter)
                }
                val marketplaceBinding = bindings
                    .find { it is ItemFilterMarketplaceBinding } as? ItemFilterMarketplaceBinding
                marketplaceBinding?.viewModel = viewModel
            }
        }
    }

    override val adapterDataItemType: AdapterDataItem.Type get() {
        return AdapterDataItem.Type.TOP_FILTER
    }

    override fun getId(): String {
        // Ids are joined with single spaces, so ids a and b give "a b"; reduce throws on an empty
        // list, so at least one filter must have been added.
        return filters.map { it.id }.reduce { acc, id -> "$acc $id" }
    }

    override fun getItemId(): String {
        // id is Kotlin's property access to getId, so both methods return the same joined string.
        return id
    }

    private fun addFilterView(frameLayout: FrameLayout, childView: View, styles: List<IStyle>) {
        styles.forEach { style ->
            when (style) {
                is HAlignStyle -> {
                    // Only HAlignStyle entries with a non-null gravity attach the view; every
                    // other style is ignored here.
                    val horGravity = style.value?.gravity
                    if (horGravity != null) {
                        val layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // The style's horizontal gravity is combined with vertical centering,
                            // so Gravity.END gives END or CENTER_VERTICAL.
                            gravity = (Gravity.CENTER_VERTICAL or horGravity.toInt())
                        }
                        frameLayout.addView(childView, layoutParams)
                    }
                }
                else -> {
                }
            }
        }
    }
}
