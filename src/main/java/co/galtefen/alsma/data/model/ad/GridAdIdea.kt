/*
 * Models a grid ad item that holds child ad ideas and places them in rows and columns as a mosaic
 * item. Instances come either from Gson, which skips the @Transient layout fields, or from a
 * TableParameter whose children may be converted first. All child access goes through getChildren:
 * on first call it prepends the grid's InheritableByChild styles to each BaseAdIdea child and
 * drops UnknownAdIdea entries. ensurePositions turns the visible children into Dimension records
 * and derives the row and column counts that getOccupiedRows and getOccupiedColumns return. Zoom,
 * column style, flexibility, pivotal child, columns and positions are each computed once and
 * cached, so later style or child changes are not seen by them.
 */
package co.galtefen.alsma.data.model.ad

import android.util.SparseArray
import co.galtefen.alsma.data.ModelsConverter
import co.galtefen.alsma.data.model.IMosaicableItem
import co.galtefen.alsma.data.model.form.style.EnableZoomStyle
import co.galtefen.alsma.data.model.form.style.HideThisItemStyle
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.InheritableByChild
import co.galtefen.alsma.data.model.form.style.PivotalPointStyle
import co.galtefen.alsma.data.model.form.style.ad.GridColumnsStyle
import co.galtefen.alsma.presentation.model.view.type.RowDetails
import co.galtefen.alsma.presentation.model.view.type.table.TableParameter
import com.google.gson.annotations.SerializedName

class GridAdIdea : ViewAdIdea, IMosaicableItem {

    /**
     * Cache for getColumns; null until its first call.
     */
    private var _columns: FloatArray? = null
    private var children: MutableList<IAdIdea>? = null
    /**
     * Returned unchanged by getColumnsWidth when no GridColumnsStyle exists; -1f is the default.
     */
    private var columnsWidth = -1f
    @Transient
    private var _height = 0
    @Transient
    private var columnsSpan = 0

    @Transient
    var dimensionsArray: SparseArray<Dimension>? = null
        private set

    /**
     * Raw column widths from the TableParameter or deserialization; getColumns replaces them when
     * a GridColumnsStyle gives a count.
     */
    private var columns: FloatArray? = null

    @SerializedName("inner_margin")
    var innerMargin: Float? = null

    @SerializedName("top_margin")
    var topMargin: Float? = null


    @SerializedName("rows_details")
    var rowDetails: RowDetails? = null
        private set

    /**
     * Set once by ensurePositions; nothing in this class resets it, so positions are computed at
     * most once per instance.
     */
    @Transient
    private var positionsValid: Boolean = false

    /**
     * Keeps getChildren from prepending the inherited styles a second time.
     */
    @Transient
    private var filteredChildren: Boolean = false


    constructor() : super()

    constructor(tableParameter: TableParameter, withConversion: Boolean = true) : super() {
        val tableChildren = tableParameter.children
        children = mutableListOf()

        // When converting, children that the converter returns null for are dropped, so the grid
        // can hold fewer children than the table.
        if (withConversion) {
            val items = mutableListOf<IAdIdea>()
            for (item in tableChildren) {
                ModelsConverter.adIdeaFromTableLayoutElement(item)?.let {
                    items.add(it)
                }
            }
            // The table's styles are copied only in the converting branch.
            styles = tableParameter.styles
            children!!.addAll(items)
        } else {
            children!!.addAll(tableChildren)
        }

        columns = tableParameter.getColumns()

        if ("main_grid" == tableParameter.adPlacementOptionNameSn) {
            position = IAdIdea.Position.MAIN_GRID
        }
        ad_item_id = tableParameter.adItemId
        // Matches the enum constant whose lowercase name equals the option name; stays null when
        // none matches.
        ad_placement_option_name_sn = IAdIdea.Position.values().firstOrNull { it.name.lowercase() == tableParameter.adPlacementOptionNameSn }
        rows_height = tableParameter.rowsHeight?.toString()
        rowDetails = tableParameter.rowDetails
        media_item_id = tableParameter.mediaItemId
    }


    companion object {
        const val NAME = "grid_item"

        /**
         * Sentinel meaning no GridColumnsStyle has supplied a column count.
         */
        private const val NO_COL_COUNT_FROM_STYLE = -1
    }

    /**
     * Null means not yet computed; the first read scans styles and the result is kept.
     */
    private var mIsZoomable: Boolean? = null
    val isZoomable: Boolean
        get() {
            if (mIsZoomable == null) {
                mIsZoomable = false
                for (style in styles) {
                    if (style is EnableZoomStyle) {
                        mIsZoomable = true
                        break
                    }
                }
            }
            return mIsZoomable!!
        }


    private var mIsColCountStyle: Boolean? = null
    val isColCountStyle: Boolean
        get() {
            if (mIsColCountStyle == null) {
                mIsColCountStyle = false
                for (style in styles) {
                    if (style is GridColumnsStyle) {
                        mIsColCountStyle = true
                        break
                    }
                }
            }
            return mIsColCountStyle!!
        }

    val isEmpty: Boolean
        get() {
            return getChildren().isEmpty()
        }

    /**
     * Children are added to or replaced only on the first call. Later calls return the already
     * filtered list. A null list becomes an empty ArrayList.
     */
    fun getChildren(): List<IAdIdea> {
        if (!filteredChildren) {
            if (children == null) {
                children = ArrayList()
            } else {
                val filterChildrenStyles = filterChildrenStyles()

                // Index 0 puts the inherited parent styles ahead of each child's own styles.
                children?.filterIsInstance<BaseAdIdea>()?.forEach { it.styles.addAll(0, filterChildrenStyles) }

                // filterTo builds a new list, so the field no longer refers to the list passed in
                // at construction.
                children = children?.filterTo(mutableListOf()) { it !is IAdIdea.UnknownAdIdea }
            }

            filteredChildren = true
        }
        return children ?: emptyList()
    }

    private var mHasFlexibleContent: Boolean? = null
    /**
     * The superclass result is checked on every call; only the child scan is cached.
     */
    override fun isFlexible(): Boolean
        {
            if (super.isFlexible()) {
                return true
            }

            if (mHasFlexibleContent == null) {
                getChildren()
                    .forEach { if ((it as? IMosaicableItem)?.isFlexible == true) {
                        mHasFlexibleContent = true
                        return true
                    }}

                mHasFlexibleContent = false
            }


            return mHasFlexibleContent!!
        }

    private fun filterChildrenStyles(): List<IStyle> {
        return this.styles?.filter { it is InheritableByChild } ?: emptyList()
    }

    /**
     * A GridColumnsStyle count overrides the stored widths with equal shares; for example, a count
     * of 4 gives [25, 25, 25, 25].
     */
    fun getColumns(): FloatArray? {
        if (_columns == null) {
            _columns = columns
            if (mColCountFromStyle == NO_COL_COUNT_FROM_STYLE) {
                getColCountFromStyle()
            }
            if (mColCountFromStyle != NO_COL_COUNT_FROM_STYLE) {
                val fs = FloatArray(mColCountFromStyle)
                for (i in fs.indices) {
                    fs[i] = 100f / mColCountFromStyle
                }
                _columns = fs
            }
        }
        return _columns
    }

    private var mColCountFromStyle = NO_COL_COUNT_FROM_STYLE
    /**
     * The first GridColumnsStyle wins. colCount!! throws if its count is null. With no such style
     * the sentinel stays.
     */
    private fun getColCountFromStyle() {
        for (style in styles) {
            if (style is GridColumnsStyle) {
                mColCountFromStyle = style.colCount!!
                break
            }
        }
    }

    /**
     * Rescans styles on every call, unlike the cached getters; a count of 3 gives 33.333…,
     * otherwise the stored columnsWidth is returned.
     */
    fun getColumnsWidth(): Float {
        getColCountFromStyle()
        if (mColCountFromStyle != NO_COL_COUNT_FROM_STYLE) {
            columnsWidth = 100f / mColCountFromStyle
        }
        return columnsWidth
    }

    private var mHasPivotalPointStyle: Boolean? = null
    var pivotalAdIdea: IAdIdea? = null
        private set

    /**
     * The first BaseAdIdea child, in getChildren order, that carries a PivotalPointStyle becomes
     * pivotalAdIdea; the answer is cached after the first call.
     */
    fun hasPivotalPointStyle(): Boolean {
        if (mHasPivotalPointStyle == null) {
            mHasPivotalPointStyle = false
            loop@ for (item in getChildren()) {
                if (item is BaseAdIdea) {
                    for (style in item.styles) {
                        if (style is PivotalPointStyle) {
                            pivotalAdIdea = item
                            mHasPivotalPointStyle = true
                            break@loop
                        }
                    }
                }
            }
        }

        return mHasPivotalPointStyle!!
    }

    override fun getOccupiedRows(): Int {
        ensurePositions()
        return _height
    }

    override fun getOccupiedColumns(): Int {
        ensurePositions()
        return columnsSpan
    }

    /**
     * Runs once. Hidden children (HideThisItemStyle) are skipped, and the others get 0-based
     * top/left and a position index. The height becomes the lowest bottom edge or the largest
     * row-details index, whichever is greater.
     */
    private fun ensurePositions() {

        if (positionsValid) return

        // With no columns the span is Int.MAX_VALUE.
        val desiredTableWidth = getColumns()?.size?:Int.MAX_VALUE

        // columnsSpan takes the table width here and is not narrowed later in this method, so
        // getOccupiedColumns reports that width after any layout.
        columnsSpan = desiredTableWidth
        _height = -1

        dimensionsArray = SparseArray()
        // Sized by the number of visible children, so each slot gets filled by the loop below.
        val readyItems = arrayOfNulls<Dimension>(getChildren().filterNot{ (it.styles.any { it is HideThisItemStyle }) }.size)

        getChildren().filterNot{ (it.styles.any { it is HideThisItemStyle }) }.forEachIndexed { i, item->
            val element = createDimension(item)
            element.position = i
            // Shift given 1-based positions to 0-based; unset positions start at 0
            if (element.top != -1) {
                // A 1-based top of 3 becomes 2; an unset top (-1) becomes 0 rather than staying
                // unset.
                element.top = --element.top
            }else {
                element.top = 0
            }

            if (element.left != -1) {
                element.left = --element.left
            }else{
                element.left = 0
            }
            readyItems[i] = element
        }
        readyItems.filterNotNull().forEach {
            dimensionsArray!!.put(it.position, it)
        }

        (readyItems.filterNotNull()).let {
            // Example: a child at top 2 with height 2 and another at top 0 with height 1 give
            // max(4, 1) = 4; with no visible children the value is -1.
            _height = it.map { it.top+it.height }.maxOrNull()?:-1
        }

        // Row details with a null index count as 0; if the largest index is 6, the height becomes
        // 6 when that exceeds the item bottoms.
        _height = Math.max(_height, rowDetails?.rowDetails?.map { it.index?:0}?.maxOrNull()?:-1)


        positionsValid = true
    }

    /**
     * True when every element is null, and also for a zero-length array.
     */
    private fun Array<Any?>.isEmpty(): Boolean {

        this.forEach {
            if (it != null) {
                return false
            }
        }

        return true
    }

    /**
     * Returns the first dimension with both top and left set that lies on an earlier row, or on
     * the given row at or left of span.
     */
    private fun findFixedBlock(dimensions: Array<GridAdIdea.Dimension?>, row: Int, span: Int): GridAdIdea.Dimension? {

            dimensions.forEach {
            if ((it != null) &&
                (it.top != -1) &&
                (it.left != -1) &&
                ((it.top < row) || (it.top == row && it.left <= span)))
                    return@findFixedBlock it
         }


        return null
    }

    /**
     * Returns the first dimension still missing top or left whose width and height fit within the
     * given limits.
     */
    private fun findNextBlock(dimensions: Array<GridAdIdea.Dimension?>, maxWidth: Int, maxHeight: Int): GridAdIdea.Dimension? {

        dimensions.forEach {
            if ((it != null) &&
                ((it.top == -1) || (it.left == -1)) &&
                (it.width <= maxWidth) &&
                (it.height <= maxHeight))
                return@findNextBlock it
        }

        return null
    }

    /**
     * Non-mosaic children count as one cell with unset top and left.
     */
    private fun createDimension(ideaBase: IAdIdea): Dimension {
        if (ideaBase is IMosaicableItem) {
            return Dimension(
                ideaBase.occupiedColumns,
                ideaBase.occupiedRows,
                ideaBase.startRow(),
                ideaBase.startSpan()
            )
        }
        return Dimension(1, 1)
    }


    /**
     * A width or height of -1 is stored as 1. Top and left default to -1, meaning unset.
     */
    class Dimension @JvmOverloads constructor(width: Int, height: Int, top: Int = -1, left: Int = -1) {

        val height: Int = if (height == -1) 1 else height
        val width: Int = if (width == -1) 1 else width

        var top: Int = top
        var left: Int = left
        var position: Int = 0
    }

    /**
     * Children are compared by the raw field, and columns by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GridAdIdea

        if (children != other.children) return false
        if (columns != null) {
            if (other.columns == null) return false
            if (!columns.contentEquals(other.columns!!)) return false
        } else if (other.columns != null) return false
        // An instance whose positions were computed is not equal to an otherwise identical one
        // whose positions were not computed.
        if (positionsValid != other.positionsValid) return false
        if (columnsSpan != other.columnsSpan) return false
        if (_height != other._height) return false
        if (columnsWidth != other.columnsWidth) return false
        // These getters run getChildren and fill the caches on both instances, so comparing can
        // change their children lists and child styles.
        if (hasPivotalPointStyle() != other.hasPivotalPointStyle()) return false
        if (isFlexible != other.isFlexible) return false
        if (isColCountStyle != other.isColCountStyle) return false
        if (isZoomable != other.isZoomable) return false

        return true
    }

    /**
     * Uses the same fields as equals, with the float width hashed by its bit pattern; it has the
     * same lazy side effects.
     */
    override fun hashCode(): Int {
        var result = children?.hashCode() ?: 0
        result = 31 * result + (columns?.contentHashCode() ?: 0)
        result = 31 * result + positionsValid.hashCode()
        result = 31 * result + columnsSpan
        result = 31 * result + _height
        result = 31 * result + columnsWidth.toBits()
        result = 31 * result + hasPivotalPointStyle().hashCode()
        result = 31 * result + isFlexible.hashCode()
        result = 31 * result + isColCountStyle.hashCode()
        result = 31 * result + isZoomable.hashCode()
        return result
    }


}
