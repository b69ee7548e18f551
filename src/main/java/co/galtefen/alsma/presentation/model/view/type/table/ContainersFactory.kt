/*
 * Builds the view holders for table cells from a list of TableParameter layout descriptions. The
 * constructors sort the parameters by placement name into data, inner-top and empty-state maps,
 * each keyed by a layout key. They also pass the "main_grid" parameter to a
 * ContainerPrototypeCreator. getViewType turns each StructuredTableItem into an integer view type
 * and records the key behind it in mTypesMap, which provideViewHolder later reads to turn that
 * integer back into a parameter. From that parameter it builds a container and picks a holder
 * class. setItemsPerSnap and colCount set the width each inflated cell receives.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup

import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.TableHeaderItem
import co.galtefen.alsma.data.model.TableToolsItem
import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.adapter.holder.BaseContainerViewHolder
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.holder.empty.EmptyStateItemViewHolder
import co.galtefen.alsma.presentation.adapter.holder.table.TableBottomSpaceViewHolder
import co.galtefen.alsma.presentation.adapter.holder.table.TableContainerViewHolder
import co.galtefen.alsma.presentation.adapter.holder.table.TableHeaderViewHolder
import co.galtefen.alsma.presentation.adapter.holder.table.TableScheduleViewHolder
import co.galtefen.alsma.presentation.adapter.holder.table.TableToolsViewHolder
import co.galtefen.alsma.presentation.model.view.type.table.prototype.ContainerPrototypeCreator
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider
import co.galtefen.alsma.presentation.model.view.type.table.prototype.IElementViewFactory
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.databinding.ItemTableContainerBinding

open class ContainersFactory {

    companion object {

        /**
         * Negative markers for itemsPerSnap, so they cannot clash with a real positive count.
         * DECIDE is stored when zero is passed; NONE is the value before any call.
         */
        const val DECIDE = -3
        const val NONE = -4

        /**
         * Placement names whose parameters go into mParamsForData; any other placement name,
         * including "main_grid", is left out of that map.
         */
        val PLACEMENT_OPTIONS_NAME = arrayListOf(
            "table_row_layout",
            "table_tools",
            "table_header_layout",
            "bottom_space",
            "list_item_layout",
            "selected_list_item_layout",
            "form_body",
            "table_form_layout"
        )

        val PLACEMENT_OPTIONS_NAME_INNER_TOP = arrayListOf("inner_top")

        val PLACEMENT_OPTIONS_NAME_EMPTY_STATE = arrayListOf("empty_state")
    }

    /**
     * Kotlin runs the property initializers (mTypesMap, itemsPerSnap, colCount) before this body,
     * so init can rely on them already being set.
     */
    constructor(
        screenCommunication: ScreenCommunication?,
        params: List<TableParameter>,
        fieldModelProvider: FieldModelProvider,
        viewType: IViewType<*>,
        parameters: Parameters,
        adIdeaViewProvider: (ITableLayoutElement, ViewGroup?, IMediaItemInfoHolder?) -> BaseViewHolder<Any>
    ) {
        init(params, viewType, parameters)
        containerCreator =
            ContainerPrototypeCreator(fieldModelProvider, screenCommunication, null, viewType, parameters, adIdeaViewProvider)
        // The grid parameter is taken from the raw list because "main_grid" is in none of the
        // filter lists and so never reaches the maps.
        val grid = params.firstOrNull{ it.adPlacementOptionNameSn == "main_grid"}
        containerCreator.grid = grid
    }

    constructor(
        params: List<TableParameter>,
        elementViewFactory: IElementViewFactory,
        viewType: IViewType<*>,
        parameters: Parameters
    ) {
        init(params, viewType, parameters)
        containerCreator = ContainerPrototypeCreator(elementViewFactory, viewType, parameters)
        val grid = params.firstOrNull{ it.adPlacementOptionNameSn == "main_grid"}
        containerCreator.grid = grid
    }

    /**
     * init must run before containerCreator is built, since both constructors depend on the maps
     * and the lateinit fields it fills.
     */
    private fun init(params: List<TableParameter>, viewType: IViewType<*>, parameters: Parameters) {
        initParams(params)
        this.viewType = viewType
        this.parameters = parameters

        // Any view type that is not a StructuredTableViewType returns here and keeps every data
        // parameter. A structured type that does not show the table as a form drops its
        // "table_form_layout" entries.
        val conditions =
        (viewType as? StructuredTableViewType ?: return).let { !it.isUIModeTableAsForm }
        if (conditions) {
            mParamsForData = mParamsForData.filterValues {it.adPlacementOptionNameSn != "table_form_layout"}.toMutableMap()
        }
    }

    private val mTypesMap = SparseArray<String>()
    protected lateinit var mParamsForData: Map<String, TableParameter>
    private lateinit var mParamsForInnerTop: Map<String, TableParameter>
    private lateinit var mParamsForEmptyState: Map<String, TableParameter>

    private lateinit var viewType: IViewType<*>
    private lateinit var parameters: Parameters

    private var itemsPerSnap = NONE

    var colCount = 1

    internal val containerCreator: ContainerPrototypeCreator

    open fun initParams(parameters: List<TableParameter>) {
        parameters.forEach {
            it.isFlexible
        }
        mParamsForData = getTableParametersByFilter(parameters, PLACEMENT_OPTIONS_NAME)
        mParamsForInnerTop = getTableParametersByFilter(parameters, PLACEMENT_OPTIONS_NAME_INNER_TOP)
        mParamsForEmptyState = getTableParametersByFilter(parameters, PLACEMENT_OPTIONS_NAME_EMPTY_STATE)
    }

    /**
     * Maps each matching parameter to a lookup key. Bottom-space, tools and header parameters get
     * fixed keys. Other parameters use the value of their "row_layout" classification, then
     * spObjectType, then adItemId, and finally "". Because toMap keeps the last pair for a
     * repeated key, two parameters that both have spObjectType "task" leave only the later one.
     */
    private fun getTableParametersByFilter(
        parameters: List<TableParameter>,
        aFilterArr: ArrayList<String>
    ): MutableMap<String, TableParameter> {
        return parameters
                .filter { aFilterArr.indexOf(it.adPlacementOptionNameSn) > -1 }
                    .map {
                        when {
                            it.isBottomSpace -> "table_bottom_space" to it
                            it.isTableTools -> "table_tools" to it
                            it.isHeaderLayout -> "table_header" to it
                            else ->
                                it.classifications.firstOrNull {
                                it.classificationSymbolicName == "row_layout"
                                }?.valueAsString?.let { v ->
                                    v to it
                                } ?: (it.spObjectType ?: it.adItemId ?: "") to it
                        }
                    }.toMap().toMutableMap()
    }

    /**
     * Tries the item's spObjectType key, then the "" key, then any data parameter. It returns null
     * only when the data map is empty.
     */
    fun provideParamForItem(item: StructuredTableItem): TableParameter? {

        return mParamsForData.get(item.spObjectType) ?: mParamsForData.get("") ?: mParamsForData.values.firstOrNull()
    }

    /**
     * Items without an spObjectType all share view type 0, which mTypesMap never records.
     */
    open fun getViewType(item: StructuredTableItem): Int {

        if (item.spObjectType == null) {
            return 0
        }

        // View types are hash codes of the lookup key; mTypesMap keeps the key for provideViewHolder
        var hashCode = if (item.classificationValue != null) {
            ("table_row_layout" + item.classificationValue).hashCode()
        } else if (item is TableToolsItem) {
            // The fixed tools and header numbers are checked only after classificationValue, so a
            // tools or header item that has a classification gets a row view type instead.
            607049258
        } else if (item is TableHeaderItem) {
            1285447710
        } else {
            item.spObjectType.hashCode()
        }

        // Only the first key seen for a number is kept. For an item with spObjectType "task" and
        // no classification, the key "task" is stored, and provideViewHolder later reads
        // mParamsForData["task"].
        if (mTypesMap.get(hashCode) == null) {
            mTypesMap.put(hashCode, item.classificationValue ?: item.spObjectType)
        }
        return hashCode;
    }

    fun getParamsDataCounts(): Int {
        return mParamsForData.size
    }

    fun getParamsInnerTopCounts(): Int {
        return mParamsForInnerTop.size
    }

    /**
     * A zero count becomes DECIDE, which updateRootLayoutParams treats like NONE and sizes by
     * colCount.
     */
    fun setItemsPerSnap(itemsPerSnap: Int) {
        if (itemsPerSnap == 0) {
            this.itemsPerSnap = DECIDE
        } else {
            this.itemsPerSnap = itemsPerSnap
        }
    }

    private fun updateRootLayoutParams(
        parent: ViewGroup,
        aLayoutParams: ViewGroup.LayoutParams
    ): ViewGroup.LayoutParams {
        // Both fixed types and unset counts divide the parent width by colCount, e.g. 900px with
        // colCount 3 gives 300. A set count divides by itemsPerSnap and subtracts 8dp: for 1080px,
        // 2 items and a 20px margin, the result is 520.
        val width =
            if (itemsPerSnap == NONE || itemsPerSnap == DECIDE || parent.measuredWidth == 0) {
                parent.measuredWidth / colCount
            } else {
                val margin = DeviceUtils.convertDpToPixel(8f, parent.context).toInt()
                parent.measuredWidth / itemsPerSnap - margin
            }
        // The parent's horizontal padding is subtracted after the split, so 520 with 16px on each
        // side becomes 488.
        aLayoutParams.width = width - parent.paddingStart - parent.paddingEnd
        return aLayoutParams
    }

    open fun provideViewHolder(
        parent: ViewGroup,
        viewType: Int,
        screenCommunication: ScreenCommunication?,
        aDescriptorCLS: String?
    ): BaseContainerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemTableContainerBinding.inflate(inflater, parent, false)
        binding.root.layoutParams = updateRootLayoutParams(parent, binding.root.layoutParams)
        // Looks for a parameter in this order: the empty-state parameter, then the fixed numbers
        // or the mTypesMap key looked up in the data map, then the first data parameter carrying
        // aDescriptorCLS, then the first data parameter that is not tools, header or bottom space.
        // Because first with a predicate throws when nothing matches, a non-null descriptor that
        // matches nothing throws instead of reaching the last fallback.
        val param = when {
            // shouldUseEmptyStatePatam already confirmed the map is not empty, so first() has an
            // element.
            shouldUseEmptyStatePatam(viewType) -> mParamsForEmptyState.values.first()

            else -> (when (viewType) {
                607049258 -> "table_tools"
                1285447710 -> "table_header"
                516075203 -> "table_bottom_space"
                else -> mTypesMap.get(viewType)
            })?.let {
                mParamsForData[it]
            } ?: aDescriptorCLS?.let {
                mParamsForData.values.first { p ->
                    p.descriptorClassifications
                        ?.any { s -> s.classificationSymbolicName == aDescriptorCLS } ?: false
                }
            } ?: mParamsForData.values.first { p -> p.adPlacementOptionNameSn != "table_tools" && p.adPlacementOptionNameSn != "table_header_layout" && p.adPlacementOptionNameSn != "bottom_space"  }

        }

        val container = containerCreator.provideContainer(param!!)
        val viewHolder =
            when (viewType) {

                -1217990680 ->
                    TableScheduleViewHolder(parent, binding, container, screenCommunication)

                // The tools and bottom-space holders get init called right after construction; the
                // other holders are returned as built.
                607049258 -> TableToolsViewHolder(parent, binding, container, screenCommunication).also(TableToolsViewHolder::init)
                516075203 -> TableBottomSpaceViewHolder(parent, binding, container, screenCommunication).also(TableBottomSpaceViewHolder::init)
                1285447710 -> TableHeaderViewHolder(
                    parent,
                    binding,
                    container,
                    screenCommunication
                )
                else -> TableContainerViewHolder(parent, binding, container, screenCommunication)
            }

        return viewHolder
    }

    fun hasEmptyStateTableParam(): Boolean {
        return mParamsForEmptyState.isNotEmpty()
    }

    /**
     * Tools and header styles come from the data parameter with that placement name, not from the
     * key used in provideViewHolder. Any other non-empty-state view type returns null.
     */
    fun getDrawableFormingStyles(aViewType: Int): List<DrawableFormingStyle>? {

        if (shouldUseEmptyStatePatam(aViewType)) {
            return mParamsForEmptyState.values.first().styles.filterIsInstance(DrawableFormingStyle::class.java)
        } else when (aViewType) {
            607049258 -> {
                return mParamsForData.values.firstOrNull { it.adPlacementOptionNameSn == "table_tools" }?.styles?.filterIsInstance(DrawableFormingStyle::class.java)
            }
            1285447710 -> {
                return mParamsForData.values.firstOrNull { it.adPlacementOptionNameSn == "table_header_layout" }?.styles?.filterIsInstance(DrawableFormingStyle::class.java)
            }
        }
        return null
    }

    /**
     * Both checks are needed: the empty-state view type falls back to the data parameters when no
     * empty-state parameter exists.
     */
    private fun shouldUseEmptyStatePatam(aViewType: Int): Boolean {
        return aViewType == EmptyStateItemViewHolder.viewType && hasEmptyStateTableParam()
    }
}
