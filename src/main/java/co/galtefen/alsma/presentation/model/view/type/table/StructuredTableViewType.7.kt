package co.galtefen.alsma.presentation.model.view.type.table

import android.content.Context
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.style.ReloadStyle
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.table.separator.TableSeparatorSizeStyle
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.INestedViewType
import co.galtefen.alsma.data.model.view.type.IPickerViewType
import co.galtefen.alsma.data.model.view.type.IViewTypeAsView
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.model.view.type.ViewTypeWithData
import co.galtefen.alsma.data.response.StructuredTableExploreResponse
import co.galtefen.alsma.presentation.adapter.holder.table.InnerBottomViewModel
import co.galtefen.alsma.presentation.adapter.holder.table.InnerTopViewModel
import co.galtefen.alsma.presentation.adapter.scroll_listener.ReachEndListListener
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.StructuredTablePresenter
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration
import co.galtefen.alsma.presentation.fragment.content.layout.MapLayoutManager
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter
import co.galtefen.alsma.presentation.fragment.mosaic.ListStylesHandler
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutHandler
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutManager
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider
import com.annimon.stream.Optional
import kotlin.jvm.functions.Function2

open class StructuredTableViewType : BaseViewType<StructuredTableExploreResponse>(), FieldModelProvider, INestedViewType<StructuredTableExploreResponse>, ViewTypeWithData<StructuredTableItem>, IViewTypeAsView<StructuredTableExploreResponse>, IPickerViewType, ITableViewType {

    private val currentFields = ArrayList<FormFieldModel>()

    protected open fun getTableParamsForDisplayType(displayType: DisplayType): List<TableParameter> {
        val displayTypeStyle = DisplayStyleUtils.findSupportedDisplayStyle(getStyles(), displayType) ?: return emptyList()
        val tableParameter = displayTypeStyle.style.layoutByDisplayType
        // Parameters returned here are flagged as outer, which is how the main grid is recognised
        // later.
        tableParameter.setIsOuterParam(true)
        return listOf(tableParameter)
    }

    private fun getDisplayTypeForTableParameter(tableParameter: TableParameter): DisplayType? {
        var result: DisplayType? = null
        getStyles().filter { it is DisplayContentStyle<*, *> }.forEach {
            val style = it as DisplayContentStyle<*, *>
            val displayType = style.getDisplayType()
            // Styles are matched by identity, not equality. When several styles share the
            // parameter, the last one iterated wins.
            if (style.getStyle().getLayoutByDisplayType() === tableParameter) {
                result = displayType
            }
        }
        return result
    }

    private fun getTableLayoutByType(displayType: DisplayType): TableParameter? {
        val style = DisplayStyleUtils.findSupportedDisplayStyle(getStyles(), displayType) ?: return null
        return style.getStyle().getLayoutByDisplayType()
    }

    /**
     * Returns null for a null display type. Calling it with no argument therefore always yields
     * null.
     */
    private fun getTableRowLayout(displayType: DisplayType? = null): TableParameter? {
        if (displayType == null)
            return null

        val displayStyle = DisplayStyleUtils.findSupportedDisplayStyle(getStyles(), displayType) ?: return null
        return displayStyle.getStyle().getRowByDisplayType()
    }

    fun getTableHeader(displayType: DisplayType? = null): TableParameter? {
        if (displayType == null)
            return null

        val displayStyle = DisplayStyleUtils.findSupportedDisplayStyle(getStyles(), displayType) ?: return null
        return displayStyle.getStyle().getTableHeader()
    }

    fun getTableTools(displayType: DisplayType? = null): TableParameter? {
        if (displayType == null)
            return null

        val displayStyle = DisplayStyleUtils.findSupportedDisplayStyle(getStyles(), displayType) ?: return null
        return displayStyle.getStyle().getTableTools()
    }

    fun getBottomSpace(displayType: DisplayType? = null): TableParameter? {
        if (displayType == null)
            return null

        val displayStyle = DisplayStyleUtils.findSupportedDisplayStyle(getStyles(), displayType) ?: return null
        return displayStyle.getStyle().getBottomSpace()
    }

    open fun getMosaicViewsColumns(): List<MosaicViewColumn> {
        return mutableListOf(MosaicViewColumn(1, 1))
    }

    fun isUIModeTableAsForm(): Boolean {
        // Form mode applies only when this instance also implements IStatesHolder.
        return this is IStatesHolder && this.getCurrentUiMode() == UIMode.FORM
    }

    fun hasOnlyMainGrid(): Boolean {
        val tableParameters = getTableParamsForDisplayType(DisplayTypeUtils.getCurrentDisplayType())
        // True only when exactly one parameter is returned and it is outer, which the default
        // parameter lookup always marks.
        return tableParameters.size == 1 && tableParameters[0].isOuterParam()
    }

    /**
     * The first given parameter wins. With an empty list, it falls back to the first outer layout
     * among the display content styles, or null if there is none.
     */
    fun getMainGridTableParam(aTableParameters: List<TableParameter>): TableParameter? =
            if (aTableParameters.isNotEmpty()) {
                aTableParameters[0]
            } else run {
                var result: TableParameter? = null
                getStyles().filter { it is DisplayContentStyle<*, *> }.forEach {
                    val style = it as DisplayContentStyle<*, *>
                    val pTableParam = (style.getStyle() as DisplayContentStyle.DisplayContentStyleValue).getLayoutByDisplayType()
                    if (result == null) {
                        if (pTableParam.isOuterParam()) {
                            result = pTableParam
                        }
                    }
                }
                result
            }

    override fun hasSelector(): Boolean = true

    override fun getViewType(): StructuredTableViewType = this
    override fun hasTitle(): Boolean = true

    @Suppress("UNCHECKED_CAST")
    private open class ConfigurationImpl(private val mViewType: StructuredTableViewType,
                                         private val mParameters: Parameters)
        : BaseConfiguration() {

        protected var mContainersFactory: ContainersFactory? = null
        private var listContentConfiguration: ContentTypeDelegate.IContentConfiguration? = null
        protected var mPresenter: StructuredTablePresenter? = null
        private var tableViewHolderFactory: TableViewHolderFactory? = null
        private var layoutHandler: MosaicLayoutHandler? = null

        private fun provideConfiguration(context: Context, presenter: StructuredTablePresenter, displayType: DisplayType): ContentTypeDelegate.IContentConfiguration {
            val isUIModeTableAsForm = mViewType.isUIModeTableAsForm()
            val tableParamsForDisplayType = mViewType.getTableParamsForDisplayType(displayType)
            var hasTableHeader = false
            // In table-as-form mode the first outer table parameter serves as the row layout.
            // Otherwise the row layout for this display type is used, falling back to the
            // no-argument call.
            val tableRowLayoutByType = if (isUIModeTableAsForm && tableParamsForDisplayType.isNotEmpty())
                tableParamsForDisplayType[0]
            else
                mViewType.getTableRowLayout(displayType) ?: mViewType.getTableRowLayout()
            val mainGridTableParam = mViewType.getMainGridTableParam(tableParamsForDisplayType)

            if (tableRowLayoutByType != null) {
                // Runs before the cache check, so matching fields take this row layout's styles
                // and link info on every call, even when the cached configuration is reused.
                reloadStyles(tableRowLayoutByType)
            }

            val cachedHandler = layoutHandler
            val cachedConfiguration = listContentConfiguration
            // Rebuilds only when there is no cached handler or configuration, the presenter
            // belongs to another screen, or the display type changed. Otherwise the cached
            // configuration is returned and none of the style, span or header setup below runs
            // again.
            if (cachedHandler == null || !cachedHandler.isSameScreenCommunication(presenter)
                    || cachedHandler.getDisplayType() != displayType || cachedConfiguration == null) {
                val currentLayoutHandler = mViewType.createLayoutHandler(mainGridTableParam, tableRowLayoutByType, presenter)
                // A single outer main grid is never flexible. Otherwise the layout is flexible if
                // any table parameter is.
                currentLayoutHandler.setFlexible(if (mViewType.hasOnlyMainGrid()) false else tableParamsForDisplayType.any { it.isFlexible() })
                currentLayoutHandler.setDisplayType(displayType)

                tableParamsForDisplayType.forEach {
                    val tableSeparatorStyleGroup = it.getStyles().find { it is TableSeparatorSizeStyle } as TableSeparatorSizeStyle?
                    tableSeparatorStyleGroup?.applyStyle(TableSeparatorSizeApplicable(currentLayoutHandler, context))
                }

                val styleApplicable: ListStylesHandler = ListStylesHandler(currentLayoutHandler, mViewType)
                mViewType.styles.filter {
                    it is StyleApplyHelper<*> && it.isSupported(styleApplicable)
                }.let {
                    it.forEach {
                        (it as StyleApplyHelper<ModularStyles>).applyStyle(styleApplicable)
                    }
                }

                // The name of the first current field keys the items. With no fields, the key is
                // empty.
                val itemsKey: Optional<String> = if (mViewType.currentFields.isNotEmpty()) Optional.ofNullable(mViewType.currentFields[0].getName()) else Optional.empty()
                mContainersFactory = mViewType.getContainersFactory(tableParamsForDisplayType, presenter, getViewType(), mParameters, tableRowLayoutByType)
                mContainersFactory?.setItemsPerSnap(styleApplicable.getItemsPerSnap())
                // Form mode always lays out one column. Otherwise the main grid's column list sets
                // the count, and the mosaic columns are used when it has none. The default mosaic
                // list has one entry.
                val colCount = if (isUIModeTableAsForm) 1 else {
                    if (mainGridTableParam != null) {
                        mainGridTableParam.getColumns()?.size ?: mViewType.getMosaicViewsColumns().size
                    } else
                        mViewType.getMosaicViewsColumns().size
                }
                mContainersFactory?.setColCount(colCount)
                currentLayoutHandler.setSpanSizeLookup(provideCustomSpanSizeLookup())
                // This asserts that the presenter is set, because the reach-end listener needs it.
                // Form mode passes 3 where other modes pass 1.
                val mosaicConfiguration = styleApplicable.provideListConfiguration(context, mViewType.isScrollable(), if (isUIModeTableAsForm) 3 else 1, isNested(), ReachEndListListener(mPresenter!!))
                if (isUIModeTableAsForm) {
                    // A pager snap helper makes form mode scroll one page at a time.
                    mosaicConfiguration.setSnapHelper(PagerSnapHelper())
                }
                doOnAvailableStyle(getViewType(), { mosaicConfiguration.setNoChangeAnimation(true) }, ReloadStyle::class.java)
                if (getViewType().getTableHeader(displayType) != null) {
                    setTableHeaderCreatorForConfiguration(mPresenter?.getSearchViewConfiguration())
                    hasTableHeader = true
                }
                if (getViewType().getTableTools(displayType) != null) {
                    setTableToolsCreatorForConfiguration(mPresenter?.getSearchViewConfiguration())
                    hasTableHeader = true
                }
                // The search view configuration is written back to the presenter only when a
                // header or tools creator was attached to it.
                if (hasTableHeader) {
                    mPresenter?.setSearchViewConfiguration(mPresenter?.getSearchViewConfiguration())
                }
                if (getViewType().getBottomSpace(displayType) != null) {
                    setBottomSpaceCreatorForConfiguration(mosaicConfiguration)
                }
                val result = ContentTypeDelegate.ListContentConfiguration(
                        mosaicConfiguration,
                        tableViewHolderFactory,
                        mViewType.getSelectorId(),
                        displayType,
                        getListBackground(context),
                        itemsKey)
                // The configuration is cached together with the layout handler checked above.
                listContentConfiguration = result
                return result
            } else {
                return cachedConfiguration
            }
        }

        private fun setTableHeaderCreatorForConfiguration(aSVC: SearchViewConfiguration?) {
            aSVC?.setTableHeaderCreator {
                mContainersFactory?.provideViewHolder(it, 1285447710, mPresenter, null)
            }
        }

        private fun setTableToolsCreatorForConfiguration(aSVC: SearchViewConfiguration?) {
            aSVC?.setTableToolsCreator {
                mContainersFactory?.provideViewHolder(it, 607049258, mPresenter, null)
            }
        }

        private fun setBottomSpaceCreatorForConfiguration(aListConfig: ListConfiguration?) {
            aListConfig?.setBottomSpaceCreator {
                mContainersFactory?.provideViewHolder(it, 516075203, mPresenter, null)
            }
        }

        private fun provideMapConfiguration(mapReadyListener: MapLayoutManager.IMapReadyListener): ContentTypeDelegate.MapContentConfiguration = ContentTypeDelegate.MapContentConfiguration(MapLayoutManager.MapConfiguration(mapReadyListener),
                mViewType.getSelectorId())

        private fun reloadStyles(tableParam: TableParameter) {
            for (item in tableParam.getChildren()) {
                for (field in mViewType.currentFields) {
                    // Children are matched to fields by comparing the param id with the field id
                    // as a string. The first matching field wins, and a child that matches no
                    // field is skipped.
                    if (item.getParamId() == field.getId().toString()) {
                        field.setAdditionalStyles(item.getStyles().toMutableList())
                        item.getLinkOptionInfo()?.let {
                            field.setLinkOptionInfo(it)
                        }
                        break
                    }
                }
            }

        }

        protected fun provideCustomSpanSizeLookup(): Function2<Int, RecyclerView, MosaicLayoutManager.SpanSize> =
                { position: Int, rv: RecyclerView ->
                    val adapter = rv.adapter as ViewTypesAdapter
                    val item = adapter.getItemAt(position)
                    if (item is StructuredTableItem) {
                        // This needs the containers factory, which is only set while building a
                        // configuration. The lookup is installed after that assignment in the same
                        // pass.
                        val param = mContainersFactory!!.provideParamForItem(item)
                        if (param != null) {
                            // The tile height in rows times the per-row height percentage gives
                            // the total percentage. For example, 2 rows at 30 give 60, which
                            // becomes 0.6 on the span. A missing row height gives 0.
                            val height: Float = (param.getTileHeight()) * ((param.getRowsHeight() ?: 0f))
                            // Tile width and height are clamped to at least 1, so a zero or
                            // negative tile still takes one cell.
                            MosaicLayoutManager.SpanSize(param.getTileWidth().coerceAtLeast(1), param.getTileHeight().coerceAtLeast(1)).apply {
                                this.setRowsHeightPercent(height / 100)
                                this.setWrapContent(param.isFlexible())
                                this.setAspectRatio(1f)
                            }
                        } else
                            MosaicLayoutManager.SpanSize(1, 1)
                    } else {
                        // Inner top and bottom rows span the full column count so they stretch
                        // across the grid. Before the containers factory exists, they fall back to
                        // one column.
                        when(item) {
                            is InnerTopViewModel -> MosaicLayoutManager.SpanSize(mContainersFactory?.getColCount() ?: 1, 1)
                            is InnerBottomViewModel -> MosaicLayoutManager.SpanSize(mContainersFactory?.getColCount() ?: 1, 1)
                            else -> MosaicLayoutManager.SpanSize(1, 1)
                        }
                    }
                }

        override fun getPresenter(): ListPresenter? {
            return mPresenter
        }

        override fun getEventsHandler(): BaseEventsHandler? {
            return null
        }

        protected open fun getViewMoreCount(): Int {
            return Int.MAX_VALUE
        }

        protected fun supportDisplayMode(displayType: DisplayType): Boolean {
            return true
        }

    }
}
