package co.galtefen.alsma.presentation.model.view.type.table

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.ad.NoShadowStyle
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.INestedViewType
import co.galtefen.alsma.data.model.view.type.IPickerViewType
import co.galtefen.alsma.data.model.view.type.IViewTypeAsView
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.model.view.type.ViewTypeWithData
import co.galtefen.alsma.data.response.StructuredTableExploreResponse
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.fragment.content.ContentFragment
import co.galtefen.alsma.presentation.fragment.content.NestedContentFragment
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.presentation.view.containers.ContentView
import co.galtefen.alsma.utils.CollectionsUtils
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber
import com.google.gson.annotations.SerializedName
import rx.SingleSubscriber

open class StructuredTableViewType : BaseViewType<StructuredTableExploreResponse>(), FieldModelProvider, INestedViewType<StructuredTableExploreResponse>, ViewTypeWithData<StructuredTableItem>, IViewTypeAsView<StructuredTableExploreResponse>, IPickerViewType, ITableViewType {

    companion object {
        const val NAME = "structured_table"
    }

    private var _filteredTableParameters: List<TableParameter>? = null

    @SerializedName("table_params")
    private var _tableParameters: List<TableParameter>? = null

    @Transient
    private var fieldsFromElementsGenerated: Boolean = false

    private var items_per_space: String? = null

    var isModalGallery: Boolean? = null
        get() {
            return this._isModalGallery
        }

    private var _isModalGallery: Boolean? = null

    // Filtered parameters, when set, take precedence over the declared ones.
    val tableParameters: List<TableParameter>?
        get() = _filteredTableParameters ?: _tableParameters

    override fun provideTableParams(): List<TableParameter>? = tableParameters

    override fun setFilteredTableParams(aFilteredTableParams: List<TableParameter>?) {
        _filteredTableParameters = aFilteredTableParams
    }

    override fun getInnerMargin(): Float?
            = super.getInnerMargin()

    override fun getTopMargin(): Float?
            = super.getTopMargin()

    override fun provideView(parameters: Parameters, data: List<StructuredTableItem>, changesSubscriber: SingleSubscriber<Boolean>?) : Fragment {
        // Additional filters are appended to the shared filter list, so every call on the same
        // instance adds them again; repeated calls with the same parameters accumulate duplicates.
        if (parameters.additionalFilters.isNotEmpty()) {
            filters.addAll(parameters.additionalFilters)
        }
        // Reload runs after the filters are merged, so the fields and layouts it rebuilds see the
        // caller's filters before the fragment is created.
        reload(null)

        return ContentFragment.newInstance(OfflineDataConfiguration(this, parameters, data, changesSubscriber))
    }

    override fun provideView(parameters: Parameters, changesSubscriber: SingleSubscriber<*>?, parentActionsSubscriber: ParentActionsSubscriber?): Fragment {
        if (CollectionsUtils.isNotEmpty(parameters.additionalFilters)) {
            filters.addAll(parameters.additionalFilters)
        }

        reload(null)

        val defaultViewModeScreenMod : String? = getClassificationByName("default_view_mod")?.valueAsString
        // The "select" classification turns the normal view into a picker, and isMultiSelectable
        // then decides between the multiple-pick and single-pick configurations.
        if (defaultViewModeScreenMod == "select") {
            return if (isMultiSelectable) {
                // This picker starts empty, with no preselection, no exclusions and a minimum of
                // 0, and its results only go to a logging subscriber.
                ContentFragment.newInstance(
                    MultiplePickConfiguration(
                        this,
                        parameters,
                        null,
                        emptyList<IItemIdentificable>(),
                        emptyList<IItemIdentificable>(),
                        0,
                        false,
                        ExceptionLogSingleSubscriber<Any>("Error ")
                    )
                )
            } else {
                // The single-pick variant also starts without a preselection, and its result and
                // error are discarded by the no-op subscriber.
                ContentFragment.newInstance(
                    SinglePickConfiguration(
                        this,
                        parameters,
                        null,
                        null,
                        emptyList<IItemIdentificable>(),
                        0,
                        true,
                        object : SingleSubscriber<Any>() {
                            override fun onSuccess(value: Any?) {}
                            override fun onError(error: Throwable?) {}
                        }
                    )
                )
            }
        } else {
            return ContentFragment.newInstance(
                ConfigurationImpl(this, parameters, changesSubscriber)
            )
        }
    }

    override fun provideNestedView(formFieldModel: IFormFieldModel, parameters: Parameters)
            : Fragment {
        if (CollectionsUtils.isNotEmpty(parameters.additionalFilters)) {
            filters.addAll(parameters.additionalFilters)
        }
        reload(null)
        return NestedContentFragment.newInstance(NestedConfiguration(this, parameters, formFieldModel))
    }

    open fun provideNestedView(formFieldModel: IFormFieldModel, preloadedModel: StructuredTableExploreResponse, parameters: Parameters)
    : Fragment {
        if (CollectionsUtils.isNotEmpty(parameters.additionalFilters)) {
            filters.addAll(parameters.additionalFilters)
        }
        reload(null)
        return NestedContentFragment.newInstance(NestedPreloadedConfig(this, parameters, formFieldModel, preloadedModel))
    }

    override fun provideViewAsView(
        context           : Context,
        field             : IFormFieldModel?,
        preloadedData     : BaseExploreResponse<*>?,
        parameters        : Parameters,
        screenComponent   : ScreenComponent,
        router            : IExplorableRouter,
        changesSubscriber : SingleSubscriber<Boolean>?
    ): View {
        if (CollectionsUtils.isNotEmpty(parameters.additionalFilters)) {
            filters.addAll(parameters.additionalFilters)
        }

        // Additional styles are appended before reload so that load can find a NoShadowStyle among
        // them when the view is built.
        parameters.additionalStyles?.let { aParametersAdditionalStyles ->
            styles.addAll(aParametersAdditionalStyles)
        }
        reload(null)
        val configuration: ConfigurationImpl = if (preloadedData == null) {
            NestedConfiguration(this, parameters, field)
        } else {
            // A non-null preloadedData must be a StructuredTableExploreResponse; any other
            // response type fails this cast with a ClassCastException.
            NestedPreloadedAsViewConfig(this, parameters, field, preloadedData as StructuredTableExploreResponse)
        }
        return ContentView.newInstance(context, screenComponent, router, parameters,
                configuration)
    }

    override fun pickMultiple(
        parameters: Parameters,
        preselected: List<IItemIdentificable>?,
        excluded: List<IItemIdentificable>?,
        minimum: Int,
        subscriber: SingleSubscriber<*>
    ): Fragment {
        if (CollectionsUtils.isNotEmpty(parameters.additionalFilters)) {
            filters.addAll(parameters.additionalFilters)
        }
        reload(null)

        return ContentFragment.newInstance(
            MultiplePickConfiguration(
                this,
                parameters,
                null,
                preselected,
                excluded ?: listOf(),
                minimum,
                true,
                subscriber
            )
        )
    }

    override fun pickSingle(
        parameters: Parameters,
        preselected: IItemIdentificable?,
        excluded: List<IItemIdentificable>?,
        minimum: Int,
        subscriber: SingleSubscriber<*>
    ): Fragment {
        if (CollectionsUtils.isNotEmpty(parameters.additionalFilters)) {
            filters.addAll(parameters.additionalFilters)
        }
        reload(null)

        return ContentFragment.newInstance(
            SinglePickConfiguration(
                this,
                parameters,
                null,
                preselected,
                excluded ?: listOf(),
                minimum,
                false,
                subscriber
            )
        )
    }

    private val currentFields = mutableListOf<FormFieldModel<*>>()

    open fun load() {
        // Only the first load seeds currentFields and runs fixStuff; later loads reuse whatever
        // reload or the first load left, so they only reapply the no-shadow style.
        if (currentFields.isEmpty()) {
            currentFields.addAll(fields)
            fixStuff()
        }
        val tableLayout = getTableRowLayout()
        val tableEmptyRowLayout = getEmptyTableRowLayout()
        // Only the first NoShadowStyle is copied, and it is added on every load call, so the row
        // layouts can collect the same style more than once.
        styles.firstOrNull { it is NoShadowStyle }?.let {
            tableLayout?.styles?.add(it)
            tableEmptyRowLayout?.styles?.add(it)
        }
    }

    fun reload(displayType: DisplayType?) {
        // Reset before fixStuff so the generated fields are rebuilt against the freshly refilled
        // currentFields; keeping the flag set would leave currentFields holding only the declared
        // fields after the clear.
        fieldsFromElementsGenerated = false
        currentFields.clear()
        fields?.let {
            if (it.isNotEmpty())
                currentFields.addAll(it)
        }
        fixStuff(displayType)
    }

    protected fun fixTableParam(tableParam: TableParameter){
        // Structured tables and view-type parameters hold nested view types, so their elements
        // take the ViewTypeParameter substitution path and the rest use the plain one.
        val isCollection = tableParam is StructuredTableParameter || tableParam is ViewTypeParameter<*>
        setVisibilityData(tableParam)
        for ((index, element) in tableParam.elements.withIndex()) {
            // Elements are replaced in place, so the same layout object is changed for every
            // caller that holds it, and fixTableParam can run on it again with each reload.
            tableParam.elements[index] = if (isCollection)
                // For collection parameters an element that is not a ViewTypeParameter, or whose
                // substitution yields nothing, is kept unchanged instead of being dropped.
                element.to<ViewTypeParameter<*>>()?.substituteCompanion(this)?.to() ?: element
            else
                element.substituteCompanion(this)
        }
    }

    open fun fixStuffRowParam(displayType: DisplayType?) {
        getTableRowLayout(displayType)?.let {
            fixTableParam(it)
        }
        getEmptyTableRowLayout(displayType)?.let {
            fixTableParam(it)
        }
    }

    /**
     * The default null displayType resolves every layout getter without a display type; each
     * layout that is absent is skipped.
     */
    private fun fixStuff(displayType: DisplayType? = null) {
        fixStuffRowParam(displayType)
        getTableFormLayout(displayType)?.let {
            fixTableParam(it)
        }

        getInnerTop(displayType)?.let {
            fixTableParam(it)
        }

        getMainGrid(displayType)?.let {
            fixTableParam(it)
        }

        getTableTools(displayType)?.let {
            fixTableParam(it)
        }

        getTableHeader(displayType)?.let {
            fixTableParam(it)
        }

        getInnerBottom(displayType)?.let {
            fixTableParam(it)
        }

        getEmptyInnerTop(displayType)?.let {
            fixTableParam(it)
        }

        getEmptyMainGrid(displayType)?.let {
            fixTableParam(it)
        }

        getEmptyTableTools(displayType)?.let {
            fixTableParam(it)
        }

        getEmptyTableHeader(displayType)?.let {
            fixTableParam(it)
        }

        getEmptyInnerBottom(displayType)?.let {
            fixTableParam(it)
        }

        // Field generation runs once per reload cycle: reload clears the flag and load never does,
        // so repeated fixStuff calls from load cannot append generated fields to currentFields a
        // second time.
        if (!fieldsFromElementsGenerated) {
            FieldsFromTableElementsGenerator.generateFieldsForElements(this, currentFields)
            fieldsFromElementsGenerated = true
        }
    }

    /**
     * A missing value gives 0f; a string that is not a number makes toFloat throw
     * NumberFormatException.
     */
    fun getItems_per_space() = items_per_space?.toFloat() ?: 0f
}
