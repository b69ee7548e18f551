/*
 * Holds one table or form layout configuration that Gson fills from JSON, with private setters so
 * other code only reads it. Computed getters build on the raw fields: display-mode support, column
 * widths that fall back from explicit columns to a grid-columns style, a flexibility flag cached
 * after its first read, and a child list that is de-duplicated and cached until addChildren clears
 * it. Companion functions pick the first parameter in a list that matches a display type and a
 * placement name, split by whether it is in empty state.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.SvmStyle
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.ad.GridColumnsStyle
import co.galtefen.alsma.data.model.form.style.table.FlexibleContentStyle
import co.galtefen.alsma.presentation.model.view.type.RowDetails
import com.google.gson.annotations.SerializedName

@Suppress("MemberVisibilityCanPrivate")
class TableParameter {
    @SerializedName("sp_object_type")
    var sp_object_type: String? = null
        private set

    @SerializedName("view_id")
    var viewId: String? = null
        private set

    var name: String? = null
        private set

    @SerializedName("symbolic_name")
    var symbolicName: String? = null
        private set

    @SerializedName("ad_item_id")
    var adItemId: String? = null
        private set

    @SerializedName("type_name")
    var typeName: String? = null
        private set

    @SerializedName("ad_placement_option_name_sn")
    var adPlacementOptionNameSn: String? = null
        private set

    @SerializedName("ad")
    var isAd: Boolean = false
        private set

    /**
     * Gson reads tile_height or its alternate key height_tile; when neither key is present the
     * value stays 0.
     */
    @SerializedName(alternate = ["height_tile"], value = "tile_height")
    var tileHeight: Int = 0
        private set

    @SerializedName(alternate = ["width_tile"], value = "tile_width")
    var tileWidth: Int = 0
        private set

    @SerializedName("media_item_id")
    var mediaItemId: String? = null
        private set

    @SerializedName("show_in_grid_mode")
    var isShowInGridMode: Boolean = false
        private set

    @SerializedName("show_in_list_mode")
    var isShowInListMode: Boolean = false
        private set

    /**
     * With no annotation, Gson maps this from the key items; children falls back to it only when
     * mChildren is null.
     */
    private var items: ArrayList<ITableLayoutElement>? = null
    @SerializedName("children")
    private var mChildren: ArrayList<ITableLayoutElement>? = null

    @SerializedName("rows_height")
    var rowsHeight: Float? = null
        private set

    /**
     * Can be null
     */
    @SerializedName("space_item_editor_on_click_view_id")
    var spaceItemEditorOnClickViewId: String? = null
        private set

    @SerializedName("classifications_hierarchy")
    private var mClassifications: List<Classification>? = null

    var styles: MutableList<IStyle> = arrayListOf()
        private set

    /**
     * Transient, so Gson skips it; it only caches the widths built by getGridColumns.
     */
    @Transient
    private var gridColumns: FloatArray? = null
    /**
     * Can be null
     */
    private var columns: FloatArray? = null

    @SerializedName("rows_details")
    var rowDetails: RowDetails? = null
        private set

    @SerializedName("view_type_sn")
    var viewTypeSn: String? = null
        private set

    @SerializedName("space_type")
    var spaceType: IAdIdea.SpaceType? = null
        private set

    @SerializedName("descriptor_cls")
    var descriptorClassifications: List<Classification>? = null
        private set

    val spObjectType: String? get() = sp_object_type

    /**
     * List mode takes priority: a parameter with both flags set reports LIST, and one with neither
     * flag set still reports GRID.
     */
    val supportedDisplayType: DisplayType
        get() = if (isShowInListMode) DisplayType.LIST else DisplayType.GRID

    // Equal-width columns derived from the first GridColumnsStyle, if any
    private fun getGridColumns(): FloatArray? {
        // A cached array is reused, so later changes to styles are not seen.
        if (gridColumns != null) return gridColumns
        // For example, colCount 4 gives [25, 25, 25, 25], a null colCount gives [100] and a
        // colCount of 0 gives an empty array.
        gridColumns = styles.firstOrNull { it is GridColumnsStyle }.run {
            // The labeled return leaves getGridColumns with null and skips the assignment, so with
            // no GridColumnsStyle the cache stays null and styles are scanned again on each call.
            this as? GridColumnsStyle ?: return@getGridColumns null
            FloatArray(colCount ?: 1) { 100f / (colCount ?: 1) }
        }
        return gridColumns
    }

    private var _isFlexible: Boolean? = null
    val isFlexible: Boolean
        get() {
            // Once set, the cached answer is returned even if styles or children change later,
            // because addChildren does not reset it.
            if (_isFlexible != null) return _isFlexible!!
            // Its own FlexibleContentStyle decides true at once, without looking at children.
            styles.any { it is FlexibleContentStyle }.let {
                _isFlexible = it
                if (it) return it
            }
            _isFlexible = distinctChildren?.any { it.isFlexible }
            if (_isFlexible == null) _isFlexible = false
            return _isFlexible!!
        }

    @SerializedName("at_view")
    var isAtView: Boolean = false
        private set

    @SerializedName("at_new")
    var isAtNew: Boolean = false
        private set

    @SerializedName("at_edit")
    var isAtEdit: Boolean = false
        private set

    /**
     * Unlike supportedDisplayType, this checks each flag on its own, so a parameter can support
     * both modes.
     */
    fun isSupportDisplayType(aDisplayType: DisplayType) =
        (isShowInGridMode && aDisplayType == DisplayType.GRID) || (isShowInListMode && aDisplayType == DisplayType.LIST)

    private var distinctChildren: List<ITableLayoutElement>? = null
    val children: List<ITableLayoutElement>
        get() {
        // Children are de-duplicated by adItemId, keeping the first, and those with startRow()
        // equal to -1 are dropped. For example, ids [a, a, b] where b starts at row -1 yield [a].
        // An empty mChildren gives an empty list and does not fall back to items.
        return mChildren?.let {
            distinctChildren
                    ?: it.distinctBy { aChild -> aChild.adItemId }.filter { it.startRow() != -1 }.also { distinctChildren = it }
        } ?: items ?: listOf()
    }

    fun addChildren(aTLElement: ITableLayoutElement) {
        // The element goes to mChildren when it exists, otherwise to items; if both are null it is
        // dropped.
        mChildren?.add(aTLElement) ?: items?.add(aTLElement)
        // Clearing the cache makes the next read of children rebuild the filtered list, including
        // the new element.
        distinctChildren = null
    }

    val isHeaderLayout: Boolean
        get() {
            return adPlacementOptionNameSn == TABLE_HEADER_LAYOUT
        }

    val isTableTools: Boolean
        get() = adPlacementOptionNameSn == TABLE_TOOLS

    val isBottomSpace: Boolean
        get() = adPlacementOptionNameSn == BOTTOM_SPACE

    fun getColumns(): FloatArray? {
        // Widths read from JSON take precedence over the equal widths derived from the grid style.
        return columns ?: getGridColumns()
    }

    val isEmptyState: Boolean
        get() {
            // True only when some descriptor classification is place_status with the value empty,
            // as either its string value or its symbolic name; a null list gives false.
            return descriptorClassifications?.let {
                it.any {
                    "place_status" == it.classificationSymbolicName &&
                            ("empty" == it.valueAsString ||
                                    "empty" == it.valueSymbolicName)
                }
            } ?: false
        }

    val classifications: List<Classification> get() = mClassifications ?: emptyList()


    /**
     * Determine whether the height of the line depends on the data in this line
     * @return true if the height is flexible
     */
    fun hasAutoHeightRow(): Boolean {
        // True when at least one row detail reports a flexible height; null row details count as
        // zero.
        return (rowDetails?.rowDetails?.filter {
            it.hasSvmFlexibleRowHeight()
        }?.size ?: 0) > 0
    }

    /**
     * Determine whether the row height calculation algorithm is standard or not
     * @return true if height definition algorithm version standard
     */
    fun hasSvmHeightDefinitionAlgoVerStandard():Boolean {
        // Only SvmStyle classifications are checked, and the first with the standard-algorithm
        // style returns true.
        this.classifications?.forEach {
            when(it) {
                is SvmStyle -> if(it.isHeightDefinitionAlgoVerStandardStyle()) return true
            }
        }
        return false
    }

    companion object {
        const val TABLE_ROW_LAYOUT = "table_row_layout"
        const val TABLE_HEADER_LAYOUT = "table_header_layout"
        const val TABLE_FORM_LAYOUT = "table_form_layout"
        const val TABLE_TOOLS = "table_tools"
        const val BOTTOM_SPACE = "bottom_space"
        const val FORM_BODY = "form_body"

        const val TN_SHOW_DEFAULT = "default"
        const val TN_SHOW_WITH_SEARCH = "show_with_search"

        fun getTableParameterForDisplayTypeByAdPlacement(
            aTableParameters: List<TableParameter>?,
            displayType: DisplayType?,
            adPlacementName: String
        ) = getTableParameterForDisplayTypeByPredicate(aTableParameters, displayType) {
            // Empty-state parameters are excluded here; the empty-state lookup below selects only
            // them.
            it.adPlacementOptionNameSn == adPlacementName && !it.isEmptyState
        }

        fun getEmptyStateTableParameterForDisplayTypeByAdPlacement(
            aTableParameters: List<TableParameter>?,
            displayType: DisplayType?,
            adPlacementName: String
        ) = getTableParameterForDisplayTypeByPredicate(aTableParameters, displayType) {
            it.adPlacementOptionNameSn == adPlacementName && it.isEmptyState
        }

        fun getTableParameterForDisplayTypeByPredicate(
            aTableParameters: List<TableParameter>?,
            displayType: DisplayType?,
            predicate: (TableParameter) -> Boolean
        ): TableParameter? {
            // A null displayType skips the mode filter. The match uses supportedDisplayType, so a
            // parameter that supports both modes only matches LIST. The first match or null is
            // returned, and a null list gives null.
            return aTableParameters
                ?.filter { displayType == null || it.supportedDisplayType == displayType }
                ?.find { predicate(it) }
        }
    }
}
