package co.galtefen.alsma.presentation.model.view.type.table

import android.text.TextUtils
import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.MosaicViewColumn
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.SvmStyle
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.style.InnerMarginStyle
import co.galtefen.alsma.data.model.form.style.ModalGalleryStyle
import co.galtefen.alsma.data.model.form.style.TopMarginStyle
import co.galtefen.alsma.data.model.form.style.ad.ItemsPerSpace
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.INestedViewType
import co.galtefen.alsma.data.model.view.type.IPickerViewType
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.IViewTypeAsView
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.model.view.type.ViewTypeWithData
import co.galtefen.alsma.data.response.StructuredTableExploreResponse
import co.galtefen.alsma.presentation.adapter.holder.AdIdeasViewHolderFactory
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.StructuredTablePresenter
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickSetupDelegate
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterEventsListener
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.DefaultViewTypesAdapter
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers.DefaultAdapterDataHandler
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutHandler
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider
import java.lang.ref.WeakReference
import rx.SingleSubscriber

open class StructuredTableViewType :
    BaseViewType<StructuredTableExploreResponse?>(),
    FieldModelProvider,
    INestedViewType<StructuredTableExploreResponse?>, ViewTypeWithData<StructuredTableItem?>,
    IViewTypeAsView<StructuredTableExploreResponse?>, IPickerViewType, ITableViewType {

    private var items_per_space: String? = null
    private val currentFields = ArrayList<FormFieldModel>()

    private fun getEmptyTableTools(displayType: DisplayType? = null): TableParameter? {
        // This selects the parameter named "empty_table_tools" that applies to the given display
        // type. A null display type is passed through unchanged.
        return TableParameter.getTableParameterForDisplayTypeByPredicate(
            tableParameters, displayType,
            { "empty_table_tools" == it.adPlacementOptionNameSn }
        )
    }

    private fun hasSvmMargin(displayType: DisplayType?): Boolean {
        // An SVM margin counts if the view type has one or if any classification on the main grid
        // for this display type is a margin-style SvmStyle.
        return hasSvmMargin() || getMainGrid(displayType)?.classifications?.any { it is SvmStyle && it.isMarginStyle } == true
    }

    private fun provideFormFieldModelFromGroupItem(element: ITableLayoutElement): FormFieldModel {
        return object : FormFieldModel() {
            init {
                adkey = element.adkey
                // The element id is converted to Long so that getModelById can match it against
                // id.toLong().
                id = element.id.toLong()
                dataName = element.dataName
                name = element.name
                componentTypeName = element.componentTypeName
                classificationsExtId = element.classificationsExtId
                configurationStyles = element.configurationStyles

                // These run after all fields are copied, since they read the assigned styles and
                // classifications.
                dataFromStyles()
                downloadDataFromClassifications()
            }
        }
    }

    override fun getModelById(id: String): FormFieldModel? {
        for (field in currentFields) {
            // This throws NumberFormatException for a non-numeric id. The first match in insertion
            // order is returned.
            if (field.id == id.toLong()) {
                return field
            }
        }
        return null
    }

    override fun getModelByDataName(dataName: String): FormFieldModel? {
        for (field in currentFields) {
            // The first field with this data name is returned. Duplicates after it are never
            // reached.
            if (field.dataName == dataName) {
                return field
            }
        }
        return null
    }

    @Suppress("deprecation")
    fun getItemsPerSpace(): Int? {
        // A typed ItemsPerSpace style takes precedence over the raw string field.
        val style = getStyles().firstOrNull { style -> style is ItemsPerSpace }
        return if (style != null) {
            (style as ItemsPerSpace).value
        } else if (!TextUtils.isEmpty(items_per_space)) {
            // This throws NumberFormatException if the stored string is not an integer, for
            // example "two".
            items_per_space!!.toInt()
        } else {
            null
        }
    }

    private var _isModalGallery: Boolean? = null
    override fun isModalGallery(): Boolean {
        // The result is computed once and cached. Later changes to tableParameters are not seen by
        // this method.
        if (_isModalGallery == null) {
            _isModalGallery = tableParameters
                ?.firstOrNull { "main_grid" == it.adPlacementOptionNameSn }
                ?.styles?.firstOrNull { it is ModalGalleryStyle } != null
        }
        // This is non-null here because the branch above always assigns a Boolean.
        return _isModalGallery!!
    }

    override fun getInnerMargin(displayType: DisplayType?): Float? {
        // When an SVM margin applies, the margin is forced to 0 and any InnerMarginStyle is
        // ignored.
        return if (hasSvmMargin(displayType)) 0f else getMainGrid(displayType)?.styles?.firstOrNull { it is InnerMarginStyle }?.let {
            (it as InnerMarginStyle).value
        }
    }

    override fun getListSideMargin(displayType: DisplayType?): Float? {
        return if (hasSvmMargin(displayType)) 0f else getTableRowLayout(displayType)?.styles
                ?.let { styles ->
                    styles.firstOrNull { it is InnerMarginStyle }?.let {
                        (it as InnerMarginStyle).value
                    }
                }
    }

    fun getTopMargin(displayType: DisplayType?): Float? {
        if (hasSvmMargin(displayType)) {
            return 0f
        }
        // The row layout's top margin wins over the main grid's. A TopMarginStyle with no
        // dimension falls through to the next source, not to null.
        getTableRowLayout(displayType)?.styles?.firstOrNull { it is TopMarginStyle }?.let { match ->
            (match as TopMarginStyle).asDimension?.let { return@getTopMargin it.value }
        }
        getMainGrid(displayType)?.styles?.firstOrNull { it is TopMarginStyle }?.let { match ->
            (match as TopMarginStyle).asDimension?.let { return@getTopMargin it.value }
        }
        return null
    }

    protected open fun getTableParamsForDisplayType(displayType: DisplayType): List<TableParameter>? {
        // Null table parameters yield an empty list, not null, so callers can iterate without a
        // check.
        return if (tableParameters == null) {
            emptyList()
        } else {
            val list = ArrayList<TableParameter>()
            if (isUIModeTableAsForm) {
                // The non-null assertion rests on isUIModeTableAsForm, which is true only when
                // getTableFormLayout() is non-null. In form mode the form layout is the only
                // parameter returned, whatever the display type.
                list.add(getTableFormLayout()!!)
            } else {
                for (parameter in tableParameters!!) {
                    if (parameter.isSupportDisplayType(displayType)) {
                        list.add(parameter)
                    }
                }
            }
            list
        }
    }

    val isUIModeTableAsForm: Boolean
        get() {
            // Only the raw classification IDs "ui_mode" and "106237834" are compared here. The
            // mode holds when either the configured hierarchy or the non-config hierarchy carries
            // that value, and it also needs a table form layout to exist.
            val isTypeTable = Classification.isValueOfClassification(classificationHierarchy, "ui_mode", "106237834") ||
                    notConfigClsHierarchy?.let { Classification.isValueOfClassification(it, "ui_mode", "106237834") } == true
            return isTypeTable && getTableFormLayout() != null
        }

    public override fun getMosaicViewsColumns(): List<MosaicViewColumn> {
        if (isUIModeTableAsForm) {
            val list = ArrayList<MosaicViewColumn>()
            // Form mode lays out a single column at full width, 100.
            list.add(MosaicViewColumn(100f))
            return list
        }
        return super.getMosaicViewsColumns()
    }

    open fun getContainersFactory(
        aTableParams: List<TableParameter>,
        aPresenter: StructuredTablePresenter,
        viewType: IViewType<*>,
        parameters: Parameters,
        tableRowLayout: TableParameter?
    ): ContainersFactory {
        return StructuredTableContainersFactory(aTableParams, aPresenter, viewType, parameters, tableRowLayout)
    }

    open fun provideNestedConfigurationAdapter(aListener: AdapterEventsListener, isEmptyContentForAdapter: Boolean): ViewTypesAdapter? {
        return DefaultViewTypesAdapter(aListener, this, DefaultAdapterDataHandler(this))
    }

    open fun createLayoutHandler(
        mainGrid: TableParameter?,
        tableRowLayout: TableParameter?,
        presenter: StructuredTablePresenter
    ): MosaicLayoutHandler {
        // Without a main grid, the handler gets the form layout only in form mode, otherwise null.
        return if (mainGrid != null) {
            MosaicLayoutHandler.create(this, mainGrid, tableRowLayout, presenter)
        } else {
            // This passes getTableFormLayout() only when isUIModeTableAsForm holds, so the value
            // passed is either a non-null layout or null.
            MosaicLayoutHandler.create(this, presenter, if (isUIModeTableAsForm) getTableFormLayout() else null)
        }
    }

    /**
     * This holds the subscriber through a WeakReference so that the configuration does not keep it
     * alive.
     */
    private class ConfigurationImpl(
        val mViewType: StructuredTableViewType,
        private val mParameters: Parameters,
        private val mChangesSubscriber: WeakReference<SingleSubscriber<Boolean>>,
        private val mParser: TableItemsDataModelsParser,
        private val clickSetupDelegate: ClickSetupDelegate,
        private val hasTopFilter: Boolean,
        private val hasDiagrams: Boolean
    ) : BaseConfiguration() {
        private var mPresenter: StructuredTablePresenter? = null
        private var listContentConfiguration: ContentTypeDelegate.IContentConfiguration? = null
        private var mContainersFactory: ContainersFactory? = null
        private var isAttached = false
        private var layoutHandler: MosaicLayoutHandler? = null
        private var tableViewHolderFactory: TableViewHolderFactory? = null
        private var adIdeasViewHolderFactory: AdIdeasViewHolderFactory? = null
    }

    /**
     * @return **TRUE** if there is a main grid and it is the only table parameter,
     * or there are two table parameters and one of them is the inner top, **FALSE** otherwise
     */
    fun hasOnlyMainGrid(): Boolean {
        val mainGrid = getMainGridTableParam(tableParameters)
        // This is true for one parameter, or for two when an inner top exists, and in both cases
        // only if a main grid is present. For example, three parameters always give false.
        return (tableParameters?.size == 1 || (tableParameters?.size == 2 && getInnerTop(null) != null))
                && mainGrid != null
    }

    fun getMainGridTableParam(aTableParameters: List<TableParameter>?): TableParameter? {
        return aTableParameters?.firstOrNull { it.adPlacementOptionNameSn == "main_grid" }
    }

    override fun canContainEdit(): Boolean {
        return true
    }

    open fun getRowParamAdPlacementName(): String {
        return "table_row_layout"
    }

    override fun isMosaicInnerTop(): Boolean {
        return false
    }

    override fun isMultiLingual(viewState: ViewState): Boolean {
        return false
    }

    open fun onAttach(aPresenter: StructuredTablePresenter?) {}

    protected open fun onInstallDelegates(basePresenter: BasePresenter) {}

    open fun onViewAttach(aPresenter: StructuredTablePresenter?) {}

    override fun provideExploreResponseClass(): Class<StructuredTableExploreResponse> {
        return StructuredTableExploreResponse::class.java
    }

    companion object

}
