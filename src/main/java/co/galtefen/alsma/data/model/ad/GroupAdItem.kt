/*
 * Models a group ad entry that sits in a table grid and holds a list of ObjectAdIdea children. It
 * is built either empty or from a table layout element, copying that element's styles, start row
 * and span, occupied size and name, plus its filter items when the element is a filter element.
 * The grid accessors report -1 for unset values. The cached flag is pushed down to the children,
 * and flexibility is worked out from the styles once and then kept.
 */
package co.galtefen.alsma.data.model.ad

import co.galtefen.alsma.data.model.ICachedItem
import co.galtefen.alsma.data.model.IMosaicableItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.table.FlexibleContentStyle
import co.galtefen.alsma.presentation.model.view.type.table.FiltersTableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import java.util.Objects

class GroupAdItem : BaseAdIdea, IMosaicableItem, ICachedItem {

    /**
     * Grid position and span are nullable; the getters below turn null into -1, so callers always
     * receive an Int.
     */
    private var top: Int? = null

    private var items: List<ObjectAdIdea>? = null

    private var left: Int? = null
    private var cols: Int? = null
    private var rows: Int? = null
    private var v_proportion = -1
    private var h_proportion = -1

    /**
     * Memo for isFlexible: null means not yet computed. Once set it is never recomputed, so styles
     * changed afterwards are not reflected.
     */
    private var _isFlexible: Boolean? = null

    private var filterItems: List<FilterItem>? = null

    private var _isCached = false

    constructor() {}
    constructor(tableLayoutElement: ITableLayoutElement) {
        setStyles(tableLayoutElement.styles)
        top = tableLayoutElement.startRow()
        left = tableLayoutElement.startSpan()
        cols = tableLayoutElement.occupiedColumns
        rows = tableLayoutElement.occupiedRows
        // Only a FiltersTableLayoutElement carries filter items; for any other element filterItems
        // stays null and getFilterItems returns an empty list.
        if (tableLayoutElement is FiltersTableLayoutElement) {
            setFilterItems(tableLayoutElement.filterItems)
        }
        name = tableLayoutElement.name
    }

    fun getItems(): List<ObjectAdIdea> {
        return items ?: emptyList()
    }

    fun getFilterItems(): List<FilterItem> {
        return filterItems ?: emptyList()
    }

    fun setFilterItems(aFilterItems: List<FilterItem>?) {
        filterItems = aFilterItems
    }

    override fun getIsCached(): Boolean {
        return _isCached
    }

    /**
     * Pushes the flag down to every child; when items is null, only the group's own flag changes.
     */
    override fun setIsCached(aCached: Boolean) {
        _isCached = aCached
        items?.forEach { it.setIsCached(aCached) }
    }

    /**
     * Equality looks only at the child list. Two groups with the same children but different
     * positions, styles or names are equal, and so are two groups whose items are both null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as GroupAdItem
        return items == that.items
    }

    override fun hashCode(): Int {
        return Objects.hash(items)
    }

    override fun getOccupiedRows(): Int {
        return if (rows != null) rows!! else -1
    }

    override fun getOccupiedColumns(): Int {
        return if (cols != null) cols!! else -1
    }

    /**
     * Example: a group made with the no-argument constructor reports -1 here, and also from
     * startSpan, getOccupiedRows and getOccupiedColumns.
     */
    override fun startRow(): Int {
        return if (top != null) top!! else -1
    }

    override fun startSpan(): Int {
        return if (left != null) left!! else -1
    }

    override fun getVerticalProportion(): Int {
        return v_proportion
    }

    override fun getHorizontalProportion(): Int {
        return h_proportion
    }

    override fun setDefaultOccupiedRows(aRows: Int) {
        rows = aRows
    }

    override fun setDefaultOccupiedColumns(aColumns: Int) {
        cols = aColumns
    }

    override fun setVerticalProportion(aVerticalProportion: Int) {
        v_proportion = aVerticalProportion
    }

    override fun setHorizontalProportion(aHorizontalProportion: Int) {
        h_proportion = aHorizontalProportion
    }

    /**
     * The first call scans styles for a FlexibleContentStyle and stores the answer; null or empty
     * styles give false.
     */
    override fun isFlexible(): Boolean {
        if (_isFlexible == null) {
            val styleList: List<IStyle>? = styles
            for (i in 0 until (styleList?.size ?: 0)) {
                if (styleList!![i] is FlexibleContentStyle) {
                    _isFlexible = true
                    break
                }
            }
            if (_isFlexible == null) {
                _isFlexible = false
            }
        }
        return _isFlexible!!
    }

    companion object {
        const val NAME = "group_item"
    }
}
