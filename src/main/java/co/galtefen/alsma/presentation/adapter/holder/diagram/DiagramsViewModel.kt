/*
 * Adapter item wrapping a GridAdIdea together with the FilterItems for a diagram card. Its init
 * links filters to each DiagramTableLayoutElement child through DiagramDataSourceStyle sources and
 * a FilterSourceStyle, and records the first date-range filter for DiagramViewHolder to read.
 * Results arrive through feed and are kept for that holder. The grid sizing and placement calls
 * pass straight to gridAdIdea.
 */
package co.galtefen.alsma.presentation.adapter.holder.diagram

import co.galtefen.alsma.data.model.IMosaicableItem
import co.galtefen.alsma.data.model.ad.GridAdIdea
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.form.style.DiagramDataSourceStyle
import co.galtefen.alsma.data.model.form.style.FilterSourceStyle
import co.galtefen.alsma.presentation.adapter.holder.FilterDataConsumer
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem
import co.galtefen.alsma.presentation.model.view.type.table.DiagramTableLayoutElement

class DiagramsViewModel(
    val gridAdIdea: GridAdIdea,
    private val filters: List<FilterItem>
) : IMosaicableItem, AdapterDataItem, FilterDataConsumer {

    val dateRange: FilterItem?

    private val filtersFromResponse: MutableList<FilterAutocompleteItem> = ArrayList()

    /**
     * This is the same list instance that feed fills, so callers see later feeds.
     */
    fun getFiltersFromResponse(): List<FilterAutocompleteItem> {
        return filtersFromResponse
    }

    /**
     * Appends the VIEW_TYPE digits to the idea's id as text, so id "abc" gives "abc1654878419", a
     * string that differs from the bare idea's id.
     */
    override fun getId(): String {
        return gridAdIdea.id + getVIEW_TYPE()
    }

    /**
     * Same string as getId.
     */
    override fun getItemId(): String {
        return id
    }

    override fun isFlexible(): Boolean {
        return gridAdIdea.isFlexible()
    }

    override fun getOccupiedRows(): Int {
        return gridAdIdea.occupiedRows
    }

    override fun getOccupiedColumns(): Int {
        return gridAdIdea.occupiedColumns
    }

    override fun startRow(): Int {
        return gridAdIdea.startRow()
    }

    override fun startSpan(): Int {
        return gridAdIdea.startSpan()
    }

    override fun getVerticalProportion(): Int {
        return gridAdIdea.verticalProportion
    }

    override fun getHorizontalProportion(): Int {
        return gridAdIdea.horizontalProportion
    }

    override fun setDefaultOccupiedRows(count: Int) {
        gridAdIdea.setDefaultOccupiedRows(count)
    }

    override fun setDefaultOccupiedColumns(count: Int) {
        gridAdIdea.setDefaultOccupiedColumns(count)
    }

    override fun setVerticalProportion(v: Int) {
        gridAdIdea.verticalProportion = v
    }

    override fun setHorizontalProportion(h: Int) {
        gridAdIdea.horizontalProportion = h
    }

    /**
     * The first filter with a matching systemName wins; null when none match.
     */
    fun getFilterWithSystemName(systemName: String): FilterItem? {
        return filters.firstOrNull { filterItem ->
            filterItem.systemName == systemName
        }
    }

    override val adapterDataItemType: AdapterDataItem.Type
        get() = AdapterDataItem.Type.FILTER_DATA

    /**
     * Replaces rather than appends, so each feed drops the previous results.
     */
    override fun feed(filters: List<FilterAutocompleteItem>) {
        filtersFromResponse.clear()
        filtersFromResponse.addAll(filters)
    }

    companion object {
        private const val VIEW_TYPE = 1654878419
        fun getVIEW_TYPE(): Int {
            return VIEW_TYPE
        }
    }

    /**
     * Runs after filtersFromResponse is initialized, since Kotlin runs initializers and init
     * blocks in declaration order; it changes the element objects held by gridAdIdea.
     */
    init {
        // The first filter flagged isDateRange; when it is null, DiagramViewHolder uses its
        // fallback.
        dateRange = filters.firstOrNull { filterItem ->
            filterItem.isDateRange
        }
        gridAdIdea.getChildren().filterIsInstance<DiagramTableLayoutElement>().forEach { diagramTableLayoutElement ->
            val diagramDataSourceStyle: DiagramDataSourceStyle? = diagramTableLayoutElement.styles.firstOrNull { styleI ->
                styleI is DiagramDataSourceStyle
            } as? DiagramDataSourceStyle
            if (diagramDataSourceStyle != null) {
                // Passes on the filters whose systemName equals any source id, keeping the order
                // of the filters list.
                diagramTableLayoutElement.setFilterItemForDiagram(
                    filters.filter { filterItem ->
                        diagramDataSourceStyle.getSources().any { source ->
                            source.id == filterItem.systemName
                        }
                    }
                )
            }

            val styleSynergy = diagramTableLayoutElement.styles.firstOrNull { styleI ->
                styleI is FilterSourceStyle
            } as? FilterSourceStyle

            if (styleSynergy != null) {
                // The matched filter is appended even if the source list above already holds it,
                // so it can appear twice; with no match, the element's list is left untouched.
                val filterItem = filters.firstOrNull { filterI -> filterI.systemName == styleSynergy.value }
                filterItem?.let {
                    val filterItemsForDiagram = diagramTableLayoutElement.getFilterItemsForDiagram()
                        ?.toMutableList() ?: mutableListOf()
                    filterItemsForDiagram.add(it)
                    // Starts a new list when the element has a FilterSourceStyle but no
                    // DiagramDataSourceStyle set a list above.
                    diagramTableLayoutElement.setFilterItemForDiagram(filterItemsForDiagram)
                }
            }
        }
    }
}
