/*
 * Adapter item for a grid of ads that hands every mosaic layout query and setter (rows, columns,
 * start row and span, proportions, flexibility) to the wrapped gridAdIdea. feed takes the full
 * filter list and keeps only the filters whose filterId matches a table layout child's paramId. It
 * then attaches filter data to each child ad item that carries a filterItem. Equality and hashing
 * use gridAdIdea and the stored filters, so two models for the same ad idea differ once they hold
 * different filters.
 */
package co.galtefen.alsma.presentation.adapter.holder.grid

import co.galtefen.alsma.data.model.IMosaicableItem
import co.galtefen.alsma.data.model.ad.GridAdIdea
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.presentation.adapter.holder.FilterDataConsumer
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.TableParameter

class MainGridViewModel(
        val gridAdIdea: GridAdIdea,
        val mainGridTP: TableParameter
) : FilterDataConsumer, AdapterDataItem, IMosaicableItem {

    /**
     * Returns null until feed has been called at least once.
     */
    fun getFilters(): MutableList<FilterAutocompleteItem>? = filters

    private var filters: MutableList<FilterAutocompleteItem>? = null

    override fun feed(filters: List<FilterAutocompleteItem>) {
        val tableLayoutElements = gridAdIdea.getChildren()
                .filterIsInstance<ITableLayoutElement>()
        // Example: incoming filter ids A, B and C with child paramIds B and C keep only B and C.
        val filteredFilters = filters
                .filter { f -> tableLayoutElements.any { c -> c.paramId == f.filterId } }
        this.filters = filteredFilters.toMutableList()

        // Child items are matched against the full incoming list, not the narrowed one, so an item
        // can receive filter data that no table element references.
        val gridItems = gridAdIdea.getChildren()
                .filterIsInstance<SingleItemAdIdea>()
                .filter { i -> i.filterItem != null }
        // When no filter matches, filterData is set to null, which replaces any value set by an
        // earlier feed.
        gridItems.forEach { gi ->
            gi.filterData = filters.firstOrNull { it.filterId == gi.filterItem?.id }
        }
    }

    companion object {
        val VIEW_TYPE = 914537925
    }

    override fun getId(): String = gridAdIdea.id

    override fun getItemId(): String = id

    override fun getOccupiedRows(): Int = gridAdIdea.occupiedRows

    override fun getOccupiedColumns(): Int = gridAdIdea.occupiedColumns

    override fun startRow() = gridAdIdea.startRow()

    override fun startSpan() = gridAdIdea.startSpan()

    override fun getVerticalProportion(): Int = gridAdIdea.verticalProportion

    override fun setVerticalProportion(value: Int) {
        gridAdIdea.verticalProportion = value
    }

    override fun getHorizontalProportion(): Int = gridAdIdea.horizontalProportion

    override fun setHorizontalProportion(value: Int) {
        gridAdIdea.horizontalProportion = value
    }

    override fun setDefaultOccupiedRows(rows: Int) {
        gridAdIdea.setDefaultOccupiedRows(rows)
    }

    override fun setDefaultOccupiedColumns(columns: Int) {
        gridAdIdea.setDefaultOccupiedColumns(columns)
    }

    override fun isFlexible() = gridAdIdea.isFlexible


    override val adapterDataItemType: AdapterDataItem.Type
        get() = AdapterDataItem.Type.MAIN_GRID_TABLE_PARAM

    /**
     * mainGridTP takes no part in equality; only gridAdIdea and filters are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (javaClass != other?.javaClass) {
            return false
        }

        other as MainGridViewModel

        if (gridAdIdea != other.gridAdIdea) {
            return false
        }

        if (filters != other.filters) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = gridAdIdea.hashCode()
        // Uses the same fields as equals, and null filters contribute 0.
        result = 31 * result + (filters?.hashCode() ?: 0)
        return result
    }


}
