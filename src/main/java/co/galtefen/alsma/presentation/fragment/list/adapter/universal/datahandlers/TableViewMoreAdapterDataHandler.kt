/*
 * Builds the item view models for a structured table in the view-more variant, with the same flow
 * as the default table handler but on a ViewMoreAdapterDataHandler base. The init block creates
 * each optional view model only when the view type calls for it. These are the top filter,
 * diagrams, main grid, inner top and inner bottom models. The main grid is found directly, not
 * through getMainGridTableParam. feedFilters then validates, feeds filter data to consumers, adds
 * the non-null models and returns whether any were added.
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

class TableViewMoreAdapterDataHandler(viewType: StructuredTableViewType) :
    ViewMoreAdapterDataHandler(viewType) {
    init {
        val topFilterExists = viewType.filters.any { filter -> filter.styles?.any { it is TopFilter } == true }
        topFilterViewModel = if (topFilterExists) TopFilterViewModel() else null
        val diagramExists = viewType.tableParameters?.any { parameter -> parameter.children.any { it.mediaType == MediaType.DIAGRAM } } == true
        // Takes the first parameter whose adPlacementOptionNameSn is "main_grid"; later duplicates
        // are ignored, and none gives null.
        val mainGridParameter = viewType.tableParameters?.firstOrNull { it.adPlacementOptionNameSn == "main_grid" }
        if (diagramExists && mainGridParameter != null) {
            diagramsViewModel =
                DiagramsViewModel(GridAdIdea(mainGridParameter, false), viewType.filters)
        }

        // The main grid model appears only if it is the sole table parameter. With two parameters,
        // one of them "main_grid", diagrams may still be built but the main grid model is not. A
        // null list gives a null size, which is not 1.
        if (viewType.tableParameters?.size == 1 && mainGridParameter != null) {
            mainGridViewModel = MainGridViewModel(GridAdIdea(mainGridParameter, true), mainGridParameter)
        }
        // Inner top and bottom models exist only when the view type returns a section for a null
        // argument.
        innerTopViewModel = viewType.getInnerTop(null)?.let { InnerTopViewModel(viewType, it) }
        innerBottomViewModel = viewType.getInnerBottom(null)?.let { InnerBottomViewModel(viewType, it) }
    }

    override fun feedFilters(filters: List<FilterAutocompleteItem>, filterItems: List<IFilterItem>?): Boolean {
        checkInnerTopOrMainGridByTableParameter()
        checkFiltersInList(filters, filterItems)
        val itemsOfList = listOfNotNull(
            diagramsViewModel,
            mainGridViewModel,
            innerTopViewModel,
            innerBottomViewModel,
            topFilterViewModel
        )
        // Filters reach only FilterDataConsumer models; the others are added without data.
        itemsOfList.filterIsInstance<FilterDataConsumer>().forEach { it.feed(filters) }
        addItems(itemsOfList)
        // Returns false when every optional model is null and nothing was added.
        return itemsOfList.isNotEmpty()
    }
}
