/*
 * Builds the item view models for a structured table from its view type and hands them to the base
 * handler's item list. The init block decides which of five optional view models to create and
 * stores them in fields of the base handler. These are a top filter, diagrams, main grid, inner
 * top and inner bottom. Later, feedFilters runs the base checks, sends the filter autocomplete
 * data to the models that consume it, adds them with addItems and reports whether any exist.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers

import co.galtefen.alsma.data.model.MediaType
import co.galtefen.alsma.data.model.ad.GridAdIdea
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.form.style.TopFilter
import co.galtefen.alsma.presentation.adapter.holder.FilterDataConsumer
import co.galtefen.alsma.presentation.adapter.holder.diagram.DiagramsViewModel
import co.galtefen.alsma.presentation.adapter.holder.grid.MainGridViewModel
import co.galtefen.alsma.presentation.adapter.holder.table.InnerBottomViewModel
import co.galtefen.alsma.presentation.adapter.holder.table.InnerTopViewModel
import co.galtefen.alsma.presentation.adapter.holder.top_filter.TopFilterViewModel
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType

open class TableAdapterDataHandler(viewType: StructuredTableViewType) :
    DefaultAdapterDataHandler(viewType) {
    init {
        // A top filter model exists only if some filter carries a TopFilter style; a filter with
        // null styles never matches.
        val topFilterExists = viewType.filters.any { filter -> filter.styles?.any { it is TopFilter } == true }
        topFilterViewModel = if (topFilterExists) TopFilterViewModel() else null
        // A null tableParameters list yields false, as does a list where no child has the DIAGRAM
        // media type.
        val diagramExists = viewType.tableParameters?.any { parameter -> parameter.children.any { it.mediaType == MediaType.DIAGRAM } } == true
        val mainGridParameter = viewType.getMainGridTableParam(viewType.tableParameters)
        // Diagrams need both a diagram child and a main grid parameter to build their GridAdIdea.
        if (diagramExists && mainGridParameter != null) {
            diagramsViewModel =
                DiagramsViewModel(GridAdIdea(mainGridParameter, false), viewType.filters)
        }
        if (viewType.hasOnlyMainGrid()) {
            // Requires hasOnlyMainGrid to be true only when getMainGridTableParam returned a
            // parameter, or the non-null assertion throws.
            mainGridViewModel = MainGridViewModel(GridAdIdea(mainGridParameter!!, true), mainGridParameter)
        }
        innerTopViewModel = viewType.getInnerTop(null)?.let { InnerTopViewModel(viewType, it) }
        innerBottomViewModel = viewType.getInnerBottom(null)?.let { InnerBottomViewModel(viewType, it) }
    }

    override fun feedFilters(filters: List<FilterAutocompleteItem>, filterItems: List<IFilterItem>?): Boolean {
        checkInnerTopOrMainGridByTableParameter()
        checkFiltersInList(filters, filterItems)
        // listOfNotNull drops absent models and keeps this fixed order for addItems.
        val itemsOfList = listOfNotNull(
            diagramsViewModel,
            mainGridViewModel,
            innerTopViewModel,
            innerBottomViewModel,
            topFilterViewModel
        )
        // Only models implementing FilterDataConsumer receive the filters; the rest are added
        // unfed.
        itemsOfList.filterIsInstance<FilterDataConsumer>().forEach { it.feed(filters) }
        addItems(itemsOfList)
        // False when all five models are null, so nothing was added.
        return itemsOfList.isNotEmpty()
    }
}
