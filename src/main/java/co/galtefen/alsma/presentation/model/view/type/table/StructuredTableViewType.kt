/*
 * Turns a structured_table view definition, deserialized with Gson, into table screens. Every
 * entry point (regular view, picker, nested form field and plain View) first applies the caller's
 * filters, then rebuilds the shared currentFields list through reload, and only then creates a
 * configuration wrapped in a fragment or ContentView. reload and fixStuff look up each layout
 * placement in tableParameters and link its elements to form fields, styles and filters.
 * ConfigurationImpl and its subclasses create a StructuredTablePresenter on first attach, install
 * delegates once, and set a data provider, toolbar handler and adapter on each attach.
 * Configurations read currentFields and tableParameters from this instance, so reload must run
 * before one is constructed.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.response.base.IExploreResponse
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
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber
import com.google.gson.annotations.SerializedName
import rx.SingleSubscriber
import co.galtefen.alsma.data.model.form.style.InheritableByChild
import co.galtefen.alsma.data.model.form.style.ad.FillBg
import co.galtefen.alsma.data.model.form.style.filter.FilterChildViewClick
import co.galtefen.alsma.data.model.form.style.wow.CommonFieldsStyle
import co.galtefen.alsma.data.model.form.style.wow.RealMatrixStyle
import android.text.TextUtils
import co.galtefen.alsma.data.model.MosaicViewColumn
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.SvmStyle
import co.galtefen.alsma.data.model.form.style.InnerMarginStyle
import co.galtefen.alsma.data.model.form.style.ModalGalleryStyle
import co.galtefen.alsma.data.model.form.style.TopMarginStyle
import co.galtefen.alsma.data.model.form.style.ad.ItemsPerSpace
import co.galtefen.alsma.data.model.view.type.IViewType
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
import java.lang.ref.WeakReference
import android.graphics.Color
import android.os.Bundle
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.MediaType
import co.galtefen.alsma.data.model.form.style.TopFilter
import co.galtefen.alsma.data.model.form.style.wow.DoNotCacheDynamicData
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl
import timber.log.Timber
import android.view.ViewGroup
import androidx.annotation.ColorInt
import co.galtefen.alsma.data.model.form.style.BigQrButtonStyle
import co.galtefen.alsma.data.model.form.style.HideSearchStyle
import co.galtefen.alsma.data.model.form.style.RefreshStyle
import co.galtefen.alsma.data.model.form.style.ReloadStyle
import co.galtefen.alsma.data.model.form.style.WithQrSearchStyle
import co.galtefen.alsma.data.model.form.style.filter.FiltersLeftStyle
import co.galtefen.alsma.data.model.form.style.filter.HideTopFiltersStyle
import co.galtefen.alsma.data.model.sort.SortingRulesGenerator
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.delegate.InstantEditableDelegate
import co.galtefen.alsma.presentation.controllers.delegate.action.GaEventDelegate
import co.galtefen.alsma.presentation.controllers.delegate.action.ItemChangedCallbackDelegate
import co.galtefen.alsma.presentation.controllers.delegate.action.SubmitCalendarActivityDelegate
import co.galtefen.alsma.presentation.controllers.delegate.connection.DataConnectionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.data.ListDataFirstAppearAnimationDelegate
import co.galtefen.alsma.presentation.controllers.delegate.events.EventModelDelegate
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDataConsumerDelegate
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate
import co.galtefen.alsma.presentation.controllers.delegate.filter.FiltersViewDelegate
import co.galtefen.alsma.presentation.controllers.delegate.action.RefreshOnBackActionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.load.ReloadDelegate
import co.galtefen.alsma.utils.PrimitivesHelper
import co.galtefen.alsma.presentation.controllers.delegate.filter.StatisticFiltersDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.LongClickSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.OnEmptyListListener
import co.galtefen.alsma.presentation.controllers.delegate.listeners.PickSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.map.ShowItemsMapDelegate
import co.galtefen.alsma.presentation.controllers.delegate.navigation.UIModeStructuredTableDelegate
import co.galtefen.alsma.presentation.controllers.delegate.pick.MultiplePickChangeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.pick.SinglePickChangeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.search.QrSearchDelegate
import co.galtefen.alsma.presentation.controllers.delegate.search.SearchActionDelegateImpl
import co.galtefen.alsma.presentation.controllers.delegate.search.SearchDependTypeNameDelegate
import co.galtefen.alsma.presentation.fragment.content.layout.FABLayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.list.CountDownViewConfigurationFactory
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper
import co.galtefen.alsma.presentation.provider.ExploreDataProvider
import co.galtefen.alsma.presentation.provider.IExploreDataProvider
import rx.Observable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.form.style.SocialNetworkStyle
import co.galtefen.alsma.data.model.form.style.table.TableBgColorStyle
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.add.AddActionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.add.IAddActionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.ListAddApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate.ContentType
import co.galtefen.alsma.presentation.controllers.delegate.content.IContentTypeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.load.IEndlessListLoadDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.SelectToolbarDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate
import co.galtefen.alsma.presentation.fragment.content.layout.MapLayoutManager
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers.TableAdapterDataHandler
import co.galtefen.alsma.presentation.resources.SR
import androidx.recyclerview.widget.PagerSnapHelper
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.table.separator.TableSeparatorSizeStyle
import co.galtefen.alsma.presentation.adapter.holder.table.InnerBottomViewModel
import co.galtefen.alsma.presentation.adapter.holder.table.InnerTopViewModel
import co.galtefen.alsma.presentation.adapter.scroll_listener.ReachEndListListener
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration
import co.galtefen.alsma.presentation.fragment.mosaic.ListStylesHandler
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutManager
import com.annimon.stream.Optional
import kotlin.jvm.functions.Function2
import co.galtefen.alsma.data.model.DefaultOfflineExploreData
import co.galtefen.alsma.data.model.IContextItem
import co.galtefen.alsma.data.model.form.style.ClickToSelectStyle
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.NavigationStyle
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle
import co.galtefen.alsma.data.response.ExploreAccessItem
import co.galtefen.alsma.presentation.controllers.delegate.add.ListAddActionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.NestedViewListAddApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.SinglePickActionApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.data.ExcludedRemoveDelegate
import co.galtefen.alsma.presentation.controllers.delegate.delete.DeleteItemDelegate
import co.galtefen.alsma.presentation.controllers.delegate.field.FieldGetterDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickToSelectHandler
import co.galtefen.alsma.presentation.controllers.delegate.listeners.DeleteSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.nested.NestedConnectionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.pick.PickDependableDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.FormToolbarDelegate
import co.galtefen.alsma.presentation.provider.OfflineExploreDataProvider
import co.galtefen.alsma.presentation.controllers.delegate.apply.MultiplePickActionApplyDelegate

/**
 * One instance serves every kind of screen built from the same table definition. The regular,
 * nested, as-view and picker screens all share its table parameters, styles and currentFields, so
 * each entry point reloads them before building its configuration.
 */
open class StructuredTableViewType : BaseViewType<StructuredTableExploreResponse>(), FieldModelProvider, INestedViewType<StructuredTableExploreResponse>, ViewTypeWithData<StructuredTableItem>, IViewTypeAsView<StructuredTableExploreResponse>, IPickerViewType<StructuredTableExploreResponse>, ITableViewType {

    companion object {
        /**
         * Symbolic name of this view type; nothing in this class reads it.
         */
        const val NAME = "structured_table"
    }

    /**
     * Set through setFilteredTableParams. While it is non-null it replaces _tableParameters in
     * every lookup made through tableParameters, so all layout getters and fixStuff see the
     * filtered list.
     */
    private var _filteredTableParameters: List<TableParameter>? = null

    /**
     * Declared layout parameters, read from the table_params key. When null, every layout getter
     * returns null, getTableParamsForDisplayType returns an empty list and no list-load delegate
     * is installed.
     */
    @SerializedName("table_params")
    private var _tableParameters: List<TableParameter>? = null

    @Transient
    private var fieldsFromElementsGenerated: Boolean = false

    /**
     * Raw string value. getItems_per_space parses it as a Float (0 when null), while
     * getItemsPerSpace parses it as an Int.
     */
    private var items_per_space: String? = null

    /**
     * Cache for isModalGallery; null means not computed yet. Nothing here resets it, so later
     * changes to the table parameters do not alter the cached answer.
     */
    private var _isModalGallery: Boolean? = null

    // Filtered parameters, when set, take precedence over the declared ones.
    val tableParameters: List<TableParameter>?
        get() = _filteredTableParameters ?: _tableParameters

    override fun provideTableParams(): List<TableParameter>? = tableParameters

    /**
     * Only stores the list. Fields are relinked to the new parameters the next time reload runs,
     * which every entry point does.
     */
    override fun setFilteredTableParams(aFilteredTableParams: List<TableParameter>?) {
        _filteredTableParameters = aFilteredTableParams
    }

    /**
     * Both no-argument margin getters defer to the base type. The displayType overloads further
     * down compute margins from the table parameters instead.
     */
    override fun getInnerMargin(): Float?
            = super.getInnerMargin()

    override fun getTopMargin(): Float?
            = super.getTopMargin()

    /**
     * Builds a screen over rows the caller already has. OfflineDataConfiguration serves them from
     * memory instead of requesting data.
     */
    override fun provideView(parameters: Parameters, data: List<StructuredTableItem>, changesSubscriber: SingleSubscriber<Boolean>) : Fragment {
        // Additional filters are appended to the shared filter list, in place of those an earlier
        // call added.
        putCallerFilters(parameters.additionalFilters)
        // With a null display type, reload relinks the layouts that the parameter lookup chooses
        // when no display type is given.
        reload(null)

        return ContentFragment.newInstance(OfflineDataConfiguration(this, parameters, data, changesSubscriber))
    }

    /**
     * The screen depends on the default_view_mod classification. The value "select" opens a
     * picker, multiple or single according to isMultiSelectable, with no preselection or
     * exclusions and a minimum of 0. Any other value, or a missing classification, opens the
     * regular table through ConfigurationImpl.
     */
    override fun provideView(parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?): Fragment {
        putCallerFilters(parameters.additionalFilters)

        reload(null)

        val defaultViewModeScreenMod : String? = getClassificationByName("default_view_mod")?.valueAsString
        if (defaultViewModeScreenMod == "select") {
            // The multiple picker passes false for needToolBar. As a result its
            // provideToolbarDelegate returns null and PickDependableDelegate is installed. Its
            // subscriber is an ExceptionLogSingleSubscriber, so the chosen items are not handed to
            // a caller.
            return if (isMultiSelectable) {
                ContentFragment.newInstance(
                    MultiplePickConfiguration(
                        this,
                        parameters,
                        null,
                        emptyList<IItemIdentificable>(),
                        emptyList<IItemIdentificable>(),
                        0,
                        false,
                        ExceptionLogSingleSubscriber<List<IItemIdentificable>>("Error ")
                    )
                )
            } else {
                // Here the single picker passes true for isNeedTableTools, which installs
                // PickDependableDelegate; pickSingle passes false. Its subscriber has empty
                // callbacks.
                ContentFragment.newInstance(
                    SinglePickConfiguration(
                        this,
                        parameters,
                        null,
                        null,
                        emptyList<IItemIdentificable>(),
                        0,
                        true,
                        object : SingleSubscriber<IItemIdentificable>() {
                            override fun onSuccess(value: IItemIdentificable?) {}
                            override fun onError(error: Throwable?) {}
                        }
                    )
                )
            }
        } else {
            // ConfigurationImpl holds changesSubscriber only through a WeakReference. The caller
            // must keep its own reference for change notifications to arrive.
            return ContentFragment.newInstance(
                ConfigurationImpl(this, parameters, changesSubscriber)
            )
        }
    }

    /**
     * For a table embedded in a form field. NestedConfiguration shows no search bar, filters or
     * screen name, and installs delegates tied to formFieldModel.
     */
    override fun provideNestedView(formFieldModel: IFormFieldModel, parameters: Parameters)
            : Fragment {
        putCallerFilters(parameters.additionalFilters)
        reload(null)
        return NestedContentFragment.newInstance(NestedConfiguration(this, parameters, formFieldModel))
    }

    /**
     * Same as the nested view above, except that the rows come from preloadedModel through an
     * OfflineExploreDataProvider after every item has been parsed.
     */
    override fun provideNestedView(formFieldModel: IFormFieldModel, preloadedModel: StructuredTableExploreResponse, parameters: Parameters)
    : Fragment {
        putCallerFilters(parameters.additionalFilters)
        reload(null)
        return NestedContentFragment.newInstance(NestedPreloadedConfig(this, parameters, formFieldModel, preloadedModel))
    }

    /**
     * Returns a plain View instead of a Fragment. The caller's additional styles are appended to
     * this instance's own style list before reload, so fixTableParam sees them (for example
     * RealMatrixStyle). They remain in that list for every later screen built from this instance.
     */
    override fun provideViewAsView(
        context           : Context,
        field             : IFormFieldModel?,
        preloadedData     : BaseExploreResponse<*>?,
        parameters        : Parameters,
        screenComponent   : ScreenComponent,
        router            : IExplorableRouter,
        changesSubscriber : SingleSubscriber<Boolean>?
    ): View {
        putCallerFilters(parameters.additionalFilters)

        parameters.additionalStyles?.let { aParametersAdditionalStyles ->
            styles.addAll(aParametersAdditionalStyles)
        }
        reload(null)
        // preloadedData is cast with as. A response of any other subtype throws
        // ClassCastException.
        val configuration: ConfigurationImpl = if (preloadedData == null) {
            NestedConfiguration(this, parameters, field)
        } else {
            NestedPreloadedAsViewConfig(this, parameters, field, preloadedData as StructuredTableExploreResponse)
        }
        return ContentView.newInstance(context, screenComponent, router, parameters,
                configuration)
    }

    /**
     * A null excluded list becomes an empty one. needToolBar is true here, so the select toolbar
     * with the minimum count is used and PickDependableDelegate is not installed.
     */
    override fun pickMultiple(
        parameters: Parameters,
        preselected: List<IItemIdentificable>?,
        excluded: List<IItemIdentificable>?,
        minimum: Int,
        subscriber: SingleSubscriber<List<IItemIdentificable>>
    ): Fragment {
        putCallerFilters(parameters.additionalFilters)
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

    /**
     * isNeedTableTools is false here, so PickDependableDelegate is not installed. preselected may
     * be null, which means no initial selection.
     */
    override fun pickSingle(
        parameters: Parameters,
        preselected: IItemIdentificable?,
        excluded: List<IItemIdentificable>?,
        minimum: Int,
        subscriber: SingleSubscriber<IItemIdentificable>
    ): Fragment {
        putCallerFilters(parameters.additionalFilters)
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

    /**
     * Working list of form fields. It holds the declared fields plus one GroupItemFormFieldModel
     * per group_item element, and it is passed to FieldsFromTableElementsGenerator. getModelById,
     * getModelByDataName and all configurations read it; reload clears and rebuilds it.
     */
    private val currentFields = ArrayList<FormFieldModel>()

    /**
     * Fills currentFields only while it is empty, so it does not duplicate what reload added, and
     * it links with the default display type. Each call appends the view type's first
     * NoShadowStyle to the row and empty-row layouts.
     */
    open fun load() {
        if (currentFields.isEmpty()) {
            currentFields.addAll(fields)
            fixStuff()
        }
        val tableLayout = getTableRowLayout()
        val tableEmptyRowLayout = getEmptyTableRowLayout()
        styles.firstOrNull { it is NoShadowStyle }?.let {
            tableLayout?.styles?.add(it)
            tableEmptyRowLayout?.styles?.add(it)
        }
    }

    /**
     * Relinks everything for a display type. The generation flag is cleared first so that fixStuff
     * regenerates element fields for the fresh list. A null or empty fields list leaves only the
     * group items and generated fields in currentFields.
     */
    fun reload(displayType: DisplayType?) {
        fieldsFromElementsGenerated = false
        currentFields.clear()
        fields?.let {
            if (it.isNotEmpty())
                currentFields.addAll(it)
        }
        fixStuff(displayType)
    }

    // Links group items to their form fields, applies shared styles to rows
    // and attaches filter items to filter elements.
    protected fun fixTableParam(tableParam: TableParameter) {
        // For each group_item child, a form field model is created, given the element's styles and
        // appended to currentFields. With CommonFieldsStyle, the group holds the matched fields as
        // commonFields. Otherwise each matched field becomes its child through parentFieldId and
        // takes the item's styles. Example: items for fields 5 and 7, with 7 filterable, gives
        // both fields that parent and makes the group filterable.
        tableParam.children.filter { it.viewTypeSn == "group_item" }.forEach { element ->
            val providedFormFieldModel = provideFormFieldModelFromGroupItem(element).also {
                it.setAdditionalStyles(element.styles)
            }
            currentFields.add(providedFormFieldModel)
            if (element.styles.any { it is CommonFieldsStyle }) {
                // Items match when the field id, written as a decimal string, equals paramId.
                // Items with no matching field are dropped from commonFields.
                providedFormFieldModel.commonFields = element.items?.mapNotNull { item -> currentFields.firstOrNull { it.id.toString() == item.paramId } }
            } else {
                element.items?.forEach { item ->
                    currentFields.firstOrNull { it.id.toString() == item.paramId }?.also {
                        it.parentFieldId = providedFormFieldModel.id
                        it.setAdditionalStyles(item.styles)
                        // One filterable child is enough to mark the group filterable; nothing
                        // here sets it back to false.
                        if (it.isFilterable) {
                            providedFormFieldModel.setIsFilterable(true)
                        }
                    }
                }
            }
        }
        //возможно надо все это делать с декартовыми произведениями, как в моделях.

        //копируем на строчки стили, которые стоят на сетке
        tableParam.styles.filterIsInstance<InheritableByChild>().let { inheritingStyles ->
            tableParam.children.forEach {
                // Every child of the parameter receives all of the parameter's InheritableByChild
                // styles. When one of them is a RealMatrixStyle, the child also gets a FillBg
                // style. Repeated calls for the same parameter append these styles again.
                it.styles.addAll(inheritingStyles)
                if (inheritingStyles.any { it is RealMatrixStyle }) {
                    it.styles.add(FillBg("#00ffffff"))
                }
            }
        }

        // This block depends only on the view type's own styles, not on tableParam, so it runs for
        // every layout that fixStuff links. Each child of the row and empty-row layouts gets a
        // FillBg, the first RealMatrixStyle and, if present, the first FilterChildViewClick. The
        // two layouts themselves also get both styles.
        if (styles?.any { it is RealMatrixStyle } == true) {
            val childViewClick = styles.firstOrNull { it is FilterChildViewClick }
            getTableRowLayout()?.children?.forEach {
                it.styles.add(FillBg("#00ffffff"))
                it.styles.add(styles.first { it is RealMatrixStyle })
                if (childViewClick != null) {
                    it.styles.add(childViewClick)
                }
            }
            getEmptyTableRowLayout()?.children?.forEach {
                it.styles.add(FillBg("#00ffffff"))
                it.styles.add(styles.first { it is RealMatrixStyle })
                if (childViewClick != null) {
                    it.styles.add(childViewClick)
                }
            }
            if (childViewClick != null) {
                getTableRowLayout()?.styles?.add(childViewClick)
                getEmptyTableRowLayout()?.styles?.add(childViewClick)
            }
            styles?.firstOrNull { it is RealMatrixStyle }?.let {
                getTableRowLayout()?.styles?.add(it)
                getEmptyTableRowLayout()?.styles?.add(it)
            }
        }
        // A child bound to a known field pushes its styles and linkOptionInfo onto that field.
        // getModelById converts paramId with toLong, so a paramId that is not a number throws
        // NumberFormatException.
        tableParam.children.filter { it.paramId != null && getModelById(it.paramId!!) != null }.forEach { child ->
            if (child.paramId != null && getModelById(child.paramId!!) != null) {
                getModelById(child.paramId!!)!!.also {
                    it.setAdditionalStyles(child.styles)
                    child.linkOptionInfo?.let { linkOptionInfo ->
                        it.linkOptionInfo = linkOptionInfo
                    }
                }
            }
        }
        // Binds filter elements across all table parameters, not only tableParam. A
        // FilterTableLayoutElement gets the first filter with its id, or null. A group_item
        // FiltersTableLayoutElement gets the list of matched filters, with unmatched items
        // dropped.
        tableParameters?.let {
            it.flatMap { it.children.orEmpty() }.filterIsInstance<FilterTableLayoutElement>().forEach { element ->
                val paramId = element.paramId
                element.filterItem = filters.firstOrNull { it.id == paramId }
            }
            it.flatMap { it.children.orEmpty() }.filter { it.viewTypeSn == "group_item" }.filterIsInstance<FiltersTableLayoutElement>().forEach { element ->
                element.filterItems = element.items?.mapNotNull { item -> filters.firstOrNull { it.id == item.paramId } }
            }
        }
        // Runs after the first layout has been linked. The flag stops later fixTableParam calls in
        // the same reload from generating fields again.
        if (!fieldsFromElementsGenerated) {
            FieldsFromTableElementsGenerator.generateFieldsForElements(this, currentFields)
            fieldsFromElementsGenerated = true
        }
    }

    /**
     * Open so subclasses can change how row layouts are linked. Both the row layout and its
     * empty-state variant are linked for the given display type.
     */
    open fun fixStuffRowParam(displayType: DisplayType?) {
        getTableRowLayout(displayType)?.let {
            fixTableParam(it)
        }
        getEmptyTableRowLayout(displayType)?.let {
            fixTableParam(it)
        }
    }

    /**
     * Links every layout placement for the display type in a fixed order: rows, form layout, inner
     * top, main grid, tools, header, inner bottom, then the empty-state inner top, grid, tools,
     * header and bottom. Placements that are absent are skipped.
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

        // Reached with the flag still false only when no layout was found, so fields are generated
        // even for a table without layouts.
        if (!fieldsFromElementsGenerated) {
            FieldsFromTableElementsGenerator.generateFieldsForElements(this, currentFields)
            fieldsFromElementsGenerated = true
        }
    }

    /**
     * Example: null gives 0f and "2.5" gives 2.5f. A non-numeric string throws
     * NumberFormatException.
     */
    fun getItems_per_space() = items_per_space?.toFloat() ?: 0f

    /**
     * The row layout is found under the placement name from getRowParamAdPlacementName, so a
     * subclass that overrides that name also changes every row lookup here.
     */
    private fun getTableRowLayout(displayType: DisplayType? = null): TableParameter? {
        return TableParameter.getTableParameterForDisplayTypeByAdPlacement(tableParameters, displayType, getRowParamAdPlacementName())
    }

    private fun getMainGrid(displayType: DisplayType? = null): TableParameter? {
        return TableParameter.getTableParameterForDisplayTypeByAdPlacement(tableParameters, displayType, "main_grid")
    }

    private fun getTableFormLayout(displayType: DisplayType? = null): TableParameter? {
        return TableParameter.getTableParameterForDisplayTypeByAdPlacement(tableParameters, displayType, "table_form_layout")
    }

    override fun getInnerTop(displayType: DisplayType?): TableParameter? {
        return TableParameter.getTableParameterForDisplayTypeByAdPlacement(tableParameters, displayType, "inner_top")
    }

    fun getInnerBottom(displayType: DisplayType?): TableParameter? {
        return TableParameter.getTableParameterForDisplayTypeByAdPlacement(tableParameters, displayType, "inner_bottom")
    }

    /**
     * Header, tools and bottom-space layouts are found by a child's view type rather than by
     * placement name. A parameter whose children list is null never matches.
     */
    fun getTableHeader(displayType: DisplayType? = null): TableParameter? {
        return TableParameter.getTableParameterForDisplayTypeByPredicate(tableParameters, displayType) {
            it.children?.any { it.viewTypeSn == "table_header" } ?: false
        }
    }

    fun getTableTools(displayType: DisplayType? = null): TableParameter? {
        return TableParameter.getTableParameterForDisplayTypeByPredicate(tableParameters, displayType) {
            it.children?.any { it.viewTypeSn == "filter_holder" } ?: false
        }
    }

    fun getBottomSpace(displayType: DisplayType? = null): TableParameter? {
        return TableParameter.getTableParameterForDisplayTypeByPredicate(tableParameters, displayType) {
            it.children?.any { it.viewTypeSn == "bottom_space" } ?: false
        }
    }

    /**
     * Empty-state variants are looked up with the empty-state lookup under the same placement
     * names as their normal counterparts.
     */
    private fun getEmptyTableRowLayout(displayType: DisplayType? = null): TableParameter? {
        return TableParameter.getEmptyStateTableParameterForDisplayTypeByAdPlacement(tableParameters, displayType, getRowParamAdPlacementName())
    }

    private fun getEmptyMainGrid(displayType: DisplayType? = null): TableParameter? {
        return TableParameter.getEmptyStateTableParameterForDisplayTypeByAdPlacement(tableParameters, displayType, "main_grid")
    }

    private fun getEmptyInnerTop(displayType: DisplayType?): TableParameter? {
        return TableParameter.getEmptyStateTableParameterForDisplayTypeByAdPlacement(tableParameters, displayType, "inner_top")
    }

    private fun getEmptyInnerBottom(displayType: DisplayType?): TableParameter? {
        return TableParameter.getEmptyStateTableParameterForDisplayTypeByAdPlacement(tableParameters, displayType, "inner_bottom")
    }

    /**
     * Uses the same predicate lookup as getTableHeader, only with the table_header_empty child
     * view type.
     */
    private fun getEmptyTableHeader(displayType: DisplayType? = null): TableParameter? {
        return TableParameter.getTableParameterForDisplayTypeByPredicate(tableParameters, displayType) {
            it.children?.any { it.viewTypeSn == "table_header_empty" } ?: false
        }
    }

    /**
     * Unlike the other empty-state getters, this one matches the placement name empty_table_tools
     * through the regular predicate lookup.
     */
    private fun getEmptyTableTools(displayType: DisplayType? = null): TableParameter? {
        return TableParameter.getTableParameterForDisplayTypeByPredicate(
            tableParameters, displayType,
            { "empty_table_tools" == it.adPlacementOptionNameSn }
        )
    }

    /**
     * True when the view type reports an SVM margin, or when the main grid for this display type
     * has an SvmStyle classification that is a margin style. Every margin getter then returns 0.
     */
    private fun hasSvmMargin(displayType: DisplayType?): Boolean {
        return hasSvmMargin() || getMainGrid(displayType)?.classifications?.any { it is SvmStyle && it.isMarginStyle() } == true
    }

    // The group item's form field model is GroupItemFormFieldModel, which reads its id, name and
    // type from the element.
    private fun provideFormFieldModelFromGroupItem(element: ITableLayoutElement): FormFieldModel {
        return GroupItemFormFieldModel(element)
    }

    /**
     * Linear search that returns the first match, so with duplicate ids the earlier field wins.
     * The argument must parse as a Long, otherwise toLong throws.
     */
    override fun getModelById(id: String): FormFieldModel? {
        for (field in currentFields) {
            if (field.id == id.toLong()) {
                return field
            }
        }
        return null
    }

    /**
     * Linear search returning the first field whose dataName equals the argument, or null.
     */
    override fun getModelByDataName(dataName: String): FormFieldModel? {
        for (field in currentFields) {
            if (field.dataName == dataName) {
                return field
            }
        }
        return null
    }

    /**
     * An ItemsPerSpace style takes precedence over the raw string. Example: a style value of 3
     * gives 3; with no style, "4" gives 4; an empty or null string gives null. "2.5" throws here
     * because toInt needs an integer, even though getItems_per_space accepts it.
     */
    @Suppress("deprecation")
    fun getItemsPerSpace(): Int? {
        val style = getStyles().firstOrNull { style -> style is ItemsPerSpace }
        return if (style != null) {
            (style as ItemsPerSpace).value
        } else if (!TextUtils.isEmpty(items_per_space)) {
            items_per_space!!.toInt()
        } else {
            null
        }
    }

    /**
     * True when the first main_grid parameter carries a ModalGalleryStyle. The answer is computed
     * once and then served from _isModalGallery.
     */
    override fun isModalGallery(): Boolean {
        if (_isModalGallery == null) {
            _isModalGallery = tableParameters
                ?.firstOrNull { "main_grid" == it.adPlacementOptionNameSn }
                ?.styles?.firstOrNull { it is ModalGalleryStyle } != null
        }
        return _isModalGallery!!
    }

    /**
     * Returns 0 under an SVM margin. Otherwise it returns the main grid's InnerMarginStyle value,
     * or null when there is no grid or no such style.
     */
    override fun getInnerMargin(displayType: DisplayType?): Float? {
        return if (hasSvmMargin(displayType)) 0f else getMainGrid(displayType)?.styles?.firstOrNull { it is InnerMarginStyle }?.let {
            (it as InnerMarginStyle).value
        }
    }

    /**
     * Follows the same rule as getInnerMargin, but reads the InnerMarginStyle of the row layout
     * instead of the main grid.
     */
    override fun getListSideMargin(displayType: DisplayType?): Float? {
        return if (hasSvmMargin(displayType)) 0f else getTableRowLayout(displayType)?.styles
                ?.let { styles ->
                    styles.firstOrNull { it is InnerMarginStyle }?.let {
                        (it as InnerMarginStyle).value
                    }
                }
    }

    /**
     * Sources are checked in order: an SVM margin gives 0, then the row layout's TopMarginStyle,
     * then the main grid's. A TopMarginStyle whose asDimension is null does not end the search, so
     * the next source is tried.
     */
    fun getTopMargin(displayType: DisplayType?): Float? {
        if (hasSvmMargin(displayType)) {
            return 0f
        }
        getTableRowLayout(displayType)?.styles?.firstOrNull { it is TopMarginStyle }?.let { match ->
            (match as TopMarginStyle).asDimension?.let { return@getTopMargin it.value }
        }
        getMainGrid(displayType)?.styles?.firstOrNull { it is TopMarginStyle }?.let { match ->
            (match as TopMarginStyle).asDimension?.let { return@getTopMargin it.value }
        }
        return null
    }

    /**
     * In table-as-form mode the result is only the table form layout; isUIModeTableAsForm is true
     * only when that layout exists. Otherwise the result is every parameter that supports
     * displayType, in declared order.
     */
    protected open fun getTableParamsForDisplayType(displayType: DisplayType): List<TableParameter> {
        return if (tableParameters == null) {
            emptyList()
        } else {
            val list = ArrayList<TableParameter>()
            if (isUIModeTableAsForm) {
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

    /**
     * True only when the ui_mode classification in either hierarchy has that value and a
     * table_form_layout parameter exists. It is recomputed on every read.
     */
    val isUIModeTableAsForm: Boolean
        get() {
            val isTypeTable = Classification.isValueOfClassification(classificationHierarchy, "ui_mode", "106237834") ||
                    notConfigClsHierarchy?.let { Classification.isValueOfClassification(it, "ui_mode", "106237834") } == true
            return isTypeTable && getTableFormLayout() != null
        }

    /**
     * Table-as-form mode uses a single MosaicViewColumn(100f); otherwise the base columns are
     * used.
     */
    public override fun getMosaicViewsColumns(): List<MosaicViewColumn> {
        if (isUIModeTableAsForm) {
            val list = ArrayList<MosaicViewColumn>()
            list.add(MosaicViewColumn(100f))
            return list
        }
        return super.getMosaicViewsColumns()
    }

    /**
     * Hook for subclasses to supply another ContainersFactory. provideConfiguration calls it each
     * time it rebuilds a list configuration.
     */
    open fun getContainersFactory(
        aTableParams: List<TableParameter>,
        aPresenter: StructuredTablePresenter,
        viewType: IViewType<*>,
        parameters: Parameters,
        tableRowLayout: TableParameter?
    ): ContainersFactory {
        return StructuredTableContainersFactory(aTableParams, aPresenter, viewType, parameters, tableRowLayout)
    }

    /**
     * NestedConfiguration.provideAdapter calls this. The default implementation does not use
     * isEmptyContentForAdapter.
     */
    open fun provideNestedConfigurationAdapter(aListener: AdapterEventsListener, isEmptyContentForAdapter: Boolean): ViewTypesAdapter {
        return DefaultViewTypesAdapter(aListener, this, DefaultAdapterDataHandler(this))
    }

    /**
     * With a main grid, the handler is built from the grid and the row layout. Without one, it is
     * built from the form layout in table-as-form mode, and otherwise from null.
     */
    open fun createLayoutHandler(
        mainGrid: TableParameter?,
        tableRowLayout: TableParameter?,
        presenter: StructuredTablePresenter
    ): MosaicLayoutHandler {
        return if (mainGrid != null) {
            MosaicLayoutHandler.create(this, mainGrid, tableRowLayout, presenter)
        } else {
            MosaicLayoutHandler.create(this, presenter, if (isUIModeTableAsForm) getTableFormLayout() else null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    // Wires the table presenter, data provider, toolbar and delegates when the view is attached,
    // and answers questions about the table's parameters, filters and caching.
    internal open class ConfigurationImpl(
            internal val mViewType: StructuredTableViewType,
            internal val mParameters: Parameters,
            changesSubscriber: SingleSubscriber<Boolean>?): BaseConfiguration() {

        /**
         * Created by the first onAttach and kept across detach and attach cycles, so delegates are
         * installed once per configuration.
         */
        protected var mPresenter: StructuredTablePresenter?=null

        /**
         * Set after presenter.onAttach runs and cleared by onViewDetach, so the presenter is
         * attached again only after a view detach.
         */
        private var isAttached: Boolean=false

        /**
         * Assigning a value rebuilds tableViewHolderFactory from the current presenter and the
         * shared click delegate; assigning null clears it. provideConfiguration assigns it once
         * the presenter exists.
         */
        protected var mContainersFactory: ContainersFactory? = null
            set(value) {
                field = value
                tableViewHolderFactory = if (value != null) {
                    TableViewHolderFactory(value, mPresenter, mViewType, isNested(), clickSetupDelegate)
                } else {
                    null
                }
            }

        protected var tableViewHolderFactory: TableViewHolderFactory? = null

        /**
         * Weak, so this configuration does not keep the caller's subscriber alive. Each onAttach
         * reads it again and may pass null to the presenter.
         */
        private val mChangesSubscriber: WeakReference<SingleSubscriber<Boolean>?>

        /**
         * The preloaded configurations use it to parse each item before the items are served.
         */
        internal val mParser: TableItemsDataModelsParser = TableItemsDataModelsParser()

        /**
         * One instance is shared by the presenter's delegate list, every TableViewHolderFactory
         * and the ad-idea holders this configuration creates.
         */
        private val clickSetupDelegate: ClickSetupDelegate = ClickSetupDelegate()

        /**
         * Both flags are computed once in init. hasTopFilter is true when any filter has a
         * TopFilter style; hasDiagrams is true when any table child has the DIAGRAM media type.
         */
        protected val hasTopFilter: Boolean

        protected val hasDiagrams: Boolean

        /**
         * The current instance's main app background color, or a fixed fallback color when there
         * are no preferences or no color is set. Nested and picker subclasses override it.
         */
        protected open fun getBgColor(): Int =
                InstanceManager.getCurrentInstancePreferencesWithoutDb()?.mainAppBgColor
                        ?: Color.parseColor("#efedee")

        /**
         * Pushes each table child's styles, as a mutable copy, and its linkOptionInfo onto the
         * field with the matching id in currentFields. This relies on reload having filled that
         * list before the configuration is constructed; children with no matching field are
         * skipped.
         */
        init {
            mChangesSubscriber = WeakReference(changesSubscriber)
            mViewType.tableParameters?.forEach { parameter ->
                parameter.children.forEach { tableParamChild ->
                    mViewType.currentFields.find {
                        it.id.toString() == tableParamChild.paramId
                    }?.apply {
                        setAdditionalStyles(tableParamChild.styles.toMutableList())
                        tableParamChild.linkOptionInfo?.let { linkOptionInfo = it }
                    }
                }
            }
            // A null filter or null styles counts as having no TopFilter.
            hasTopFilter = mViewType.filters
                    .any { it?.styles?.any { it is TopFilter } ?: false }

            hasDiagrams = mViewType.tableParameters?.any {
                it.children.any { it.mediaType == MediaType.DIAGRAM }
            } ?: false
        }

        /**
         * Used by the holder lambda in providePresenter to choose and create holders for ad-idea
         * layout elements.
         */
        private var adIdeasViewHolderFactory: AdIdeasViewHolderFactory = AdIdeasViewHolderFactory()

        /**
         * Without table parameters, no endless-list load delegate is added and the case is only
         * logged with the view id.
         */
        private fun addListLoadDelegate() {
            if (mViewType.tableParameters != null) {
                mPresenter!!.addDelegate(provideListLoadDelegate() as IDelegate)
            } else {
                Timber.d("structured_table view_info contains table_params == null. view_id = ${mViewType.id}")
            }
        }

        /**
         * Steps, in order: create the presenter if missing and attach it once. Then, on every
         * call, refresh the changes listener, data provider and toolbar handler, and notify the
         * view type. Install delegates only for a new presenter, and set a new adapter. The data
         * provider is replaced even when the presenter is reused.
         */
        override fun onAttach(context: Context, screenComponent: ScreenComponent, parentRouter: IExplorableRouter) {
            val wasPresenterNull = mPresenter == null
            if (mPresenter == null) {
                mPresenter = providePresenter(screenComponent, parentRouter)
            }
            if (!isAttached) {
                mPresenter!!.onAttach(context, screenComponent, parentRouter)
                isAttached = true
            }
            mPresenter!!.setDepartureChangesListener(mChangesSubscriber.get())
            mPresenter!!.exploreDataProvider = provideDataProvider(screenComponent)
            mPresenter!!.setToolbarHandler(ToolbarHandlerImpl())

            mViewType.onAttach(mPresenter)
            // Delegates belong to the presenter, so they are installed only when it was created in
            // this call. A reattach reuses them.
            if (wasPresenterNull) {
                installDelegates(mPresenter!!, context)
                addListLoadDelegate()
            }
            // Runs after installDelegates, whose content-type delegate has already built a list
            // configuration and set mContainersFactory, so the adapter is created with the factory
            // in place.
            installListAdapter(mPresenter!!)
        }

        /**
         * Runs the base handling first, then passes the presenter created in onAttach to the view
         * type's hook.
         */
        override fun onViewAttach(savedInstanceState: Bundle?) {
            super.onViewAttach(savedInstanceState)

            mViewType.onViewAttach(mPresenter)
        }

        /**
         * Clearing the flag lets the next onAttach call presenter.onAttach again. The presenter
         * and its delegates are kept.
         */
        override fun onViewDetach() {
            isAttached = false
            super.onViewDetach()
        }

        override fun getScreenName(): String? {
            return mViewType.viewSymbolicName
        }

        override fun getViewType(): StructuredTableViewType {
            return mViewType
        }

        /**
         * Follows the same steps as the Context overload, but attaches the presenter to the
         * fragment. The delegates receive fragment.context, which is null when the fragment has no
         * host.
         */
        override fun onAttach(fragment: Fragment, screenComponent: ScreenComponent, parentRouter: IExplorableRouter) {
            val wasPresenterNull = mPresenter == null
            if (mPresenter == null) {
                mPresenter = providePresenter(screenComponent, parentRouter)
            }
            if (!isAttached) {
                mPresenter!!.onAttach(fragment, screenComponent, parentRouter)
                isAttached = true
            }
            mPresenter!!.setDepartureChangesListener(mChangesSubscriber.get())
            mPresenter!!.exploreDataProvider = provideDataProvider(screenComponent)
            mPresenter!!.setToolbarHandler(ToolbarHandlerImpl())

            mViewType.onAttach(mPresenter)

            // Like the Context overload, this path installs delegates and the list-load delegate
            // only when the presenter was just created.
            if (wasPresenterNull) {
                installDelegates(mPresenter!!, fragment.context)
                addListLoadDelegate()
            }
            installListAdapter(mPresenter!!)
        }

        /**
         * The presenter serves as the router; the result is null before the first onAttach.
         */
        override fun provideRouter(): IExplorableRouter? {
            return mPresenter
        }

        /**
         * The cache is bypassed only in VIEW state and only when some filter has a
         * DoNotCacheDynamicData style. provideDataProvider reads it each time it builds a
         * provider.
         */
        protected fun isForceDisableCache(): Boolean =
                mParameters.getViewState() == ViewState.VIEW &&
                        mViewType.filters.any { it.styles?.any { it is DoNotCacheDynamicData } ?: false }

        private var listContentConfiguration: ContentTypeDelegate.IContentConfiguration? = null

        private var layoutHandler: MosaicLayoutHandler? = null


        /**
         * Builds the FAB layout manager. It sets the search bar options from styles and
         * classifications, adds a filters configuration when a visible filter exists, an optional
         * big QR button, header and tools creators for the current display type, a toolbar unless
         * popup controls are hidden, and the background color and image. The display type comes
         * from the content-type delegate, so before installDelegates it is null and the default
         * layouts are checked.
         */
        override fun initLayoutManager(context: Context): LayoutManager {
            val configuration = provideSearchViewConfiguration(context)
            val hasFilters = hasFilters()

            configuration?.let {
                // HideSearchStyle keeps the search bar hidden. The URL of the newable_icon
                // classification, when present, becomes the add button drawable.
                doOnAvailableStyle(mViewType, { _ -> configuration.setAlwaysHidden(true) }, HideSearchStyle::class.java)
                mViewType.classificationAllValues?.get("newable_icon")?.value_url?.let { valueUrl ->
                    configuration.setAddButtonDrawable(context, valueUrl)
                }
                // WithQrSearchStyle enables QR scanning and makes the QR control visible on the
                // search configuration.
                doOnAvailableStyle(mViewType, { _ ->
                    it.setHasQrScan(true)
                    configuration.setIsQrVisible(true)
                }, WithQrSearchStyle::class.java)
                // The filters button is shown only when hasFilters finds a filter that is not
                // hidden; nested subclasses report false.
                it.setHasFiltersButton(hasFilters)
            }

            val filtersConfig = when(hasFilters) {
                false  -> null
                true   -> {

                    val filtersConfiguration = FiltersLayoutManager.FiltersConfiguration()

                    // Statistic filters may be shown unless FiltersLeftStyle is set. The
                    // all-filters selection is hidden when the default_filters_compact_layout
                    // classification has the value "0".
                    filtersConfiguration.canShowStatisticFilters = viewType.styles.firstOrNull { it is FiltersLeftStyle } == null

                    filtersConfiguration.hideAllFiltersSelection = viewType.classificationHierarchy.firstOrNull { it.classificationSymbolicName == "default_filters_compact_layout" && it.valueAsString == "0" } != null

                    filtersConfiguration
                }
            }

            // BigQrButtonStyle adds a visible FAB whose clicks go to
            // LayoutManagerFabClickListener, and also enables QR scanning on the search
            // configuration.
            val fabConfig = when(mViewType.styles.firstOrNull { it is BigQrButtonStyle } != null) {
                false -> null
                true  -> {
                    FABLayoutManager.FABLayoutManagerConfig(LayoutManagerFabClickListener())
                            .apply {
                                isVisible = true
                                configuration?.let {
                                    it.setHasQrScan(true)
                                }
                            }
                }
            }

            // Uses the delegate's current content type, or its default when none is selected yet.
            // It is null when no ContentTypeDelegate is installed.
            val currentDisplayType = mPresenter?.getSingleDelegate(ContentTypeDelegate::class.java)?.get()?.let {
                it.currentContentType ?: it.defaultContentType
            }

            // The header and tools holders are created later through callbacks on the search
            // configuration. Those callbacks ask mContainersFactory for a holder and produce null
            // while no factory exists.
            if (viewType.getTableHeader(currentDisplayType?.displayType) != null) {
                setTableHeaderCreatorForConfiguration(configuration)
            }

            if (viewType.getTableTools(currentDisplayType?.displayType) != null) {
                setTableToolsCreatorForConfiguration(configuration)
            }

            // The presenter keeps this configuration, so provideConfiguration can later add header
            // and tools creators to the same object.
            mPresenter!!.setSearchViewConfiguration(configuration)

            // A countdown configuration is created only when the parent router has a toolbar
            // style.
            val manager = FABLayoutManager.fabBuilder()
                    .setSearchViewConfiguration(configuration)
                    .setCountDownConfiguration(mPresenter!!.parentRouter.toolbarStyle?.let { toolbarStyle -> CountDownViewConfigurationFactory.createConfig(context, mViewType, toolbarStyle) })
                    .setFABConfig(fabConfig)
                    .setFiltersConfiguration(filtersConfig)
                    .setListConfiguration (null).apply {
                        // The toolbar configuration is skipped when the view type asks to hide
                        // popup control UI; provideToolbarConfiguration may itself return null.
                        if (!mViewType.needHidePopupControlUI()) {
                            setToolbarConfiguration(provideToolbarConfiguration(mPresenter!!.parentRouter.toolbarStyle))
                        }
                    }.build()

            @ColorInt val listBgColor = getBgColor()
            manager.setListBgColor(listBgColor)

            manager.setBackgroundImage(viewType.bgImageUrl);

            return manager
        }

        /**
         * The lambda picks a holder type for each layout element and builds the holder bound to
         * this view type, the presenter and the shared click delegate. It reads mPresenter when it
         * is invoked, so it only works once onAttach has assigned the presenter.
         */
        protected fun providePresenter(screenComponent: ScreenComponent, parentRouter: IExplorableRouter): StructuredTablePresenter {
            return StructuredTablePresenter(
                    screenComponent,
                    parentRouter,
                    mViewType,
                    mParameters,
                    { item: ITableLayoutElement, viewGroup: ViewGroup, holder: IMediaItemInfoHolder? ->
                        val viewType = adIdeasViewHolderFactory!!.provideViewTypeForItem(item)
                        adIdeasViewHolderFactory!!
                                .provideViewHolder(viewGroup, viewType, item, mViewType, mPresenter!!, clickSetupDelegate, holder)
                    })
        }

        /**
         * Only root screens that have a toolbar style get a custom toolbar. Nested subclasses
         * decide from their form field instead.
         */
        protected open fun provideToolbarConfiguration(style: ToolbarLayoutManager.ToolbarStyle?): ToolbarLayoutManager.ToolbarConfiguration? {
            return if (mPresenter!!.parentRouter.isRoot() && style != null)
                ToolbarConfigurationHelper.generateCustomStyleConfig(style, isNested())
            else
                null
        }

        /**
         * True when at least one filter is not hidden.
         */
        protected open fun hasFilters(): Boolean {
            return mViewType.filters?.firstOrNull { !it.isHidden } != null
        }

        protected open fun provideSearchViewConfiguration(context: Context): SearchViewConfiguration? {
            return SearchViewConfiguration(context)
        }

        /**
         * Builds an ExploreDataProvider for this view. It takes the sorting rules from the
         * classification hierarchy, sets the item id (none for independently newable views), the
         * view id, the combined context and the language, and applies the cache flag.
         */
        protected open fun provideDataProvider(screenComponent: ScreenComponent): IExploreDataProvider<StructuredTableItem>? {
            val alsmSdk = screenComponent.alsmSdk
            val provider = ExploreDataProvider<StructuredTableItem>(mViewType, alsmSdk)
            provider.setSortingRules(SortingRulesGenerator.createSortRulesFromClassificationsHierarchy(viewType.classificationHierarchy))
            provider.setItemId (if (mViewType.isIndependentNewable) null else mParameters.itemId)
            provider.setViewId (mViewType.viewId)
            provider.setContext(ContextConcatenation.combineContext(mParameters.context, mViewType))
            provider.setLanguageId(mParameters.languageId)
            provider.forceDisableCache(isForceDisableCache())

            val impl = this
            // A ConfigurationDataProviderHandler is made each time the transformer is applied.
            // Through doOnNext it sees every response before downstream subscribers do.
            provider.setRequestTransformation(Observable.Transformer<IExploreResponse<out StructuredTableItem>, IExploreResponse<out StructuredTableItem>> {
                observable -> val func = ConfigurationDataProviderHandler(provider, impl); return@Transformer observable.doOnNext { func.invoke(it) }
            })

            return provider
        }

        /**
         * Installs the common delegates in a fixed order; subclasses call super first and then add
         * their own. context must be non-null unless HideTopFiltersStyle is set, because
         * StatisticFiltersDelegate takes context!!.
         */
        protected open fun installDelegates(basePresenter: BasePresenter, context: Context?) {

            basePresenter.addDelegate(provideToolbarDelegate())
            basePresenter.addDelegate(provideAddDelegate())

            doOnAvailableStyle(viewType, { applyFiltersLeftStyle(basePresenter, context, it) }, FiltersLeftStyle::class.java)

            basePresenter.addDelegate(ListDataFirstAppearAnimationDelegate (10))

            basePresenter.addDelegate(FilterDelegate(mViewType, mParameters.itemId))

            val hasHideTopFilters = mViewType.styles.firstOrNull { it is HideTopFiltersStyle } != null

            if (!hasHideTopFilters) {
                basePresenter.addDelegate(StatisticFiltersDelegate(context!!))
            }

            basePresenter.addDelegate(InstantEditableDelegate())
            basePresenter.addDelegate(FilterDataConsumerDelegate())
            basePresenter.addDelegate(SearchDependTypeNameDelegate())
            // The content-type delegate needs the concrete StructuredTablePresenter. Building it
            // also runs provideConfiguration for each offered mode, which sets mContainersFactory.
            basePresenter.addDelegate(provideContentTypeDelegate(context, basePresenter as StructuredTablePresenter))

            basePresenter.addDelegate(ShowItemsMapDelegate())

            basePresenter.addDelegate(SearchActionDelegateImpl())

            basePresenter.addDelegate(clickSetupDelegate)
            basePresenter.addDelegate(SubmitCalendarActivityDelegate())

            basePresenter.addDelegate(ItemChangedCallbackDelegate())
            basePresenter.addDelegate(DataConnectionDelegate())
            basePresenter.addDelegate(QrSearchDelegate())
            val impl = this
            doOnAvailableStyle(viewType, { applyRefreshStyle(basePresenter, impl, it) }, RefreshStyle::class.java)

            basePresenter.addDelegate(GaEventDelegate())
            // The presenter is also cast to ScreenCommunication for EventModelDelegate, so it must
            // implement that interface.
            basePresenter.addDelegate(EventModelDelegate(basePresenter as ScreenCommunication))
            basePresenter.addDelegate(UIModeStructuredTableDelegate())

            // Only top-level tables get OnEmptyListListener; nested configurations skip it.
            if (!isNested()) {
                basePresenter.addDelegate(OnEmptyListListener())
            }

            doOnAvailableStyle(viewType, { applyReloadStyle(basePresenter, it) }, ReloadStyle::class.java)


            // Long-click handling is added only for the view whose symbolic name is chat_contacts.
            if (mViewType.viewSymbolicName == "chat_contacts") {
                basePresenter.addDelegate(LongClickSetupDelegate())
            }

            // In ADD state the table picks rows. It installs the apply delegate from
            // provideApplyDelegate, a single-pick or multi-pick change delegate with no
            // preselection, and pick setup. The picker subclasses then add their own change
            // delegates after super.
            if (mParameters.viewState == ViewState.ADD) {

                basePresenter.addDelegate(provideApplyDelegate())

                basePresenter.addDelegate(if (mViewType.isMultiSelectable) MultiplePickChangeDelegate(null) else SinglePickChangeDelegate(null))
                basePresenter.addDelegate(PickSetupDelegate())

            }



            // Called last, so view type subclasses can add delegates after all the others.
            mViewType.onInstallDelegates(basePresenter)
        }

        // FiltersLeftStyle shows the view type's filters in the filters sheet, which
        // FiltersViewDelegate fills from each explore response; without a context there is no
        // sheet.
        private fun applyFiltersLeftStyle(basePresenter: BasePresenter, context: Context?, style: FiltersLeftStyle) {
            context?.let { basePresenter.addDelegate(FiltersViewDelegate(it)) }
        }

        // RefreshStyle reloads the table when the user comes back to it, as DelegatesInstaller
        // does for the other list types.
        private fun applyRefreshStyle(basePresenter: BasePresenter, impl: ConfigurationImpl, style: RefreshStyle) {
            basePresenter.addDelegate(RefreshOnBackActionDelegate())
        }

        // ReloadStyle reloads the table periodically; its value is the interval, or null when it
        // is not a number.
        private fun applyReloadStyle(basePresenter: BasePresenter, style: ReloadStyle) {
            basePresenter.addDelegate(ReloadDelegate(PrimitivesHelper.toLongOrNull(style.value)))
        }

        /**
         * ADD-state apply delegate. The nested and picker subclasses return null instead.
         */
        open fun provideApplyDelegate(): IApplyDelegate? {
            return ListAddApplyDelegate(false)
        }

        /**
         * Sets the adapter from provideAdapter on mPresenter, cast to a RecyclerView adapter. It
         * runs on every attach.
         */
        open fun installListAdapter(listPresenter: ListPresenter) {
            val adapter = provideAdapter()
            mPresenter!!.adapter = adapter as RecyclerView.Adapter<*>?
        }

        /**
         * True when the containers factory reports zero data params. It is false while no factory
         * exists, because null does not equal 0.
         */
        fun isEmptyDataTableParams(): Boolean {
            return mContainersFactory?.getParamsDataCounts() == 0
        }

        /**
         * Counts adapter positions that come before the data rows. If the table is not
         * main-grid-only and the factory reports no inner top params, the count is 0. Otherwise it
         * is the number of inner top items plus, for main-grid-only tables, the number of main
         * grid items. Example: main grid only, 2 grid items and 1 inner top item gives 3.
         */
        internal fun getAdapterNotDataItemCount(aAdapter: ViewTypesAdapter): Int {
            val withOnlyMainGrid: Boolean = mViewType.hasOnlyMainGrid()
            var notRowsCount = 0
            if (!withOnlyMainGrid && (mContainersFactory?.getParamsInnerTopCounts() == 0)) {
                return notRowsCount
            }
            if (withOnlyMainGrid) {
                notRowsCount += aAdapter.mainGridItemsSize
            }
            notRowsCount += aAdapter.innerTopItemsSize
            return notRowsCount
        }

        /**
         * Creates a new ConfigurationAdapter on each call, which means one per attach in the base
         * configuration.
         */
        open fun provideAdapter(): ViewTypesAdapter {
            return ConfigurationAdapter(this, mPresenter!!, mViewType, TableAdapterDataHandler(mViewType))
        }

        /**
         * Pagination follows the view type, and getViewMoreCount is passed along; it is
         * Int.MAX_VALUE unless a subclass lowers it.
         */
        open fun provideListLoadDelegate(): IEndlessListLoadDelegate<StructuredTableItem> {
            return ConfigurationListLoadDelegate(mViewType.hasPagination(), getViewMoreCount())
        }

        /**
         * In ADD and EDIT, a table without a row layout gets a ViewToolbarDelegate(false).
         * Otherwise it gets a select toolbar that needs 1 item and carries the name of the first
         * SAVE_BUTTON field, or null. Every other state gets a view toolbar whose flag is whether
         * a SocialNetworkStyle is present.
         */
        open fun provideToolbarDelegate(): IToolbarDelegate? {
            return when (mParameters!!.getViewState()) {
                ViewState.ADD, ViewState.EDIT -> {
                    val saveButtonName = mViewType.fields
                            .firstOrNull { item -> item.getTypeName() == FormFieldModel.TypeName.SAVE_BUTTON }?.getName()
                    if (mViewType.getTableRowLayout() == null) {
                        ViewToolbarDelegate(false)
                    } else {
                        SelectToolbarDelegate(1, saveButtonName)
                    }
                }
                ViewState.VIEW -> ViewToolbarDelegate(mViewType.styles.firstOrNull{it is SocialNetworkStyle} != null)
                else -> ViewToolbarDelegate(mViewType.styles.firstOrNull{it is SocialNetworkStyle} != null)
            }
        }

        /**
         * The add action uses the view type's newable view id.
         */
        open fun provideAddDelegate(): IAddActionDelegate {
            return AddActionDelegate(mViewType.getNewableViewId())
        }

        open fun provideSearchConfiguration(context: Context): SearchViewConfiguration? {
            return SearchViewConfiguration(context)
        }

        /**
         * The view type's own display type goes first when it is supported, followed by every
         * other DisplayType value it supports, in enum order. If nothing is supported and no
         * display type is set, GRID is the only mode. A display type that is set is still passed
         * as the default even when unsupported; searchDisplayType, when set, adds a separate
         * configuration.
         */
        protected fun provideContentTypeDelegate(context: Context?, presenter: StructuredTablePresenter): IContentTypeDelegate {
            val list = ArrayList<ContentTypeDelegate.ContentType>()
            val restList = DisplayType.values().toMutableList()
            val displayType = mViewType.getDisplayType()
            var mainViewsGridType: ContentTypeDelegate.ContentType? = null
            var displayModeConfiguration: ContentType? = null
            if (displayType != null) {
                displayModeConfiguration = createConfiguration(context, presenter, displayType)
                restList.remove(displayType)
                if (displayType.isSupport(mViewType) && supportDisplayMode(displayType)) {
                    list.add(displayModeConfiguration)
                }
            }
            for (restItem in restList) {
                if (restItem.isSupport(mViewType) && supportDisplayMode(restItem)) {
                    list.add(createConfiguration(context, presenter, restItem))
                }
            }

            if (list.isEmpty() && displayType == null) {
                list.add(createConfiguration(context, presenter, DisplayType.GRID))
            }

            if (getViewType().searchDisplayType != null) {
                mainViewsGridType = createConfiguration(context, presenter, getViewType().searchDisplayType!!)
            }

            return ContentTypeDelegate(list, displayModeConfiguration, mainViewsGridType)
        }

        /**
         * Each mode gets its icon, label, a configuration built now and a lambda that rebuilds one
         * later. MAP casts the presenter to IMapReadyListener, so the presenter must implement it,
         * and its lambda calls provideListConfiguration. Unknown display types become LIST.
         */
        private fun createConfiguration(context: Context?, presenter: StructuredTablePresenter, displayType: DisplayType): ContentType {
            return when (displayType) {
                DisplayType.GRID -> {
                    ContentType(R.drawable.ic_content_type_grid, App.getString(context, SR.grid_select_btn), DisplayType.GRID, provideGridConfiguration(context, presenter))
                    {
                        provideGridConfiguration(context, presenter)
                    }
                }
                DisplayType.LIST -> {
                    ContentType(R.drawable.ic_content_type_list, App.getString(context, SR.list_select_btn), DisplayType.LIST, provideListConfiguration(context, presenter))
                    {
                        provideListConfiguration(context, presenter)
                    }
                }
                DisplayType.MAP -> {
                    ContentType(R.drawable.ic_content_type_map, App.getString(context, SR.map_select_btn), DisplayType.MAP, provideMapConfiguration(presenter as MapLayoutManager.IMapReadyListener))
                    {
                        provideListConfiguration(context, presenter)
                    }
                }
                else -> ContentType(R.drawable.ic_content_type_list, App.getString(context, SR.list_select_btn), DisplayType.LIST, provideListConfiguration(context, presenter))
                {
                    provideListConfiguration(context, presenter)
                }
            }

        }

        /**
         * Uses the view type's TableBgColorStyle, else the one on the row-layout parameter.
         * Without either, real-matrix tables are transparent and all others use getBgColor.
         */
        open fun getListBackground(aContext: Context): Drawable? {
            var backStyle =
                    mViewType.styles.firstOrNull { style -> style is TableBgColorStyle }
            if(backStyle == null){
                backStyle =
                        mViewType.tableParameters?.firstOrNull { item -> item.adPlacementOptionNameSn == getViewType().getRowParamAdPlacementName() }
                                ?.styles?.firstOrNull { style -> style is TableBgColorStyle }

            }

            val bgColor = getBgColor()

            return when {
                backStyle != null -> (backStyle as TableBgColorStyle).getColorDrawable()
                mViewType.styles.any { item -> item is RealMatrixStyle } ->
                    ColorDrawable(Color.TRANSPARENT)
                else -> ColorDrawable(bgColor)
            }
        }

        protected fun provideListConfiguration(context: Context?, presenter: StructuredTablePresenter): ContentTypeDelegate.IContentConfiguration? {
            // the name of the first field is read but not used
            if (mViewType.fields != null && mViewType.fields.isNotEmpty()) {
                mViewType.fields[0].getName()
            }
            // context!! throws when installDelegates received a null context.
            return provideConfiguration(context!!, presenter, DisplayType.LIST)
        }

        private fun provideGridConfiguration(context: Context?, presenter: StructuredTablePresenter): ContentTypeDelegate.IContentConfiguration? {
            return provideConfiguration(context!!, presenter, DisplayType.GRID)
        }

        /**
         * Returns the cached configuration when the cached layout handler belongs to the same
         * presenter and display type. Otherwise it rebuilds the handler, the containers factory,
         * the column count, the span lookup and the list configuration, and caches them. The cache
         * holds one display type, so building GRID and then LIST replaces mContainersFactory, and
         * tableViewHolderFactory with it.
         */
        private fun provideConfiguration(context: Context, presenter: StructuredTablePresenter, displayType: DisplayType): ContentTypeDelegate.IContentConfiguration {
            val isUIModeTableAsForm = mViewType.isUIModeTableAsForm
            val tableParamsForDisplayType = mViewType.getTableParamsForDisplayType(displayType)
            var hasTableHeader = false
            // In form mode the row layout is the first display-type param, which is the form
            // layout. Otherwise it is the row layout for this display type, falling back to the
            // default row layout.
            val tableRowLayoutByType = if (isUIModeTableAsForm && tableParamsForDisplayType.isNotEmpty())
                tableParamsForDisplayType[0]
            else
                mViewType.getTableRowLayout(displayType) ?: mViewType.getTableRowLayout()
            // The main grid is searched only among the params for this display type, so a grid
            // that does not support the type is ignored.
            val mainGridTableParam = mViewType.getMainGridTableParam(tableParamsForDisplayType)

            if (tableRowLayoutByType != null) {
                // Reapplies the row layout's child styles and link info to the matching fields
                // before any holders are created.
                reloadStyles(tableRowLayoutByType)
            }

            val cachedHandler = layoutHandler
            val cachedConfiguration = listContentConfiguration
            if (cachedHandler == null || !cachedHandler.isSameScreenCommunication(presenter)
                    || cachedHandler.displayType != displayType || cachedConfiguration == null) {
                val currentLayoutHandler = mViewType.createLayoutHandler(mainGridTableParam, tableRowLayoutByType, presenter)
                // Main-grid-only tables are never flexible. Otherwise the handler is flexible if
                // any param for the display type is.
                currentLayoutHandler.isFlexible = if (mViewType.hasOnlyMainGrid()) false else tableParamsForDisplayType.any { it.isFlexible }
                currentLayoutHandler.displayType = displayType

                // Each param's TableSeparatorSizeStyle sets the divider size on the new handler.
                tableParamsForDisplayType.forEach {
                    val tableSeparatorStyleGroup = it.styles.find { it is TableSeparatorSizeStyle } as TableSeparatorSizeStyle?
                    tableSeparatorStyleGroup?.applyStyle(DividerSizeApplicable(currentLayoutHandler, context))
                }

                // View type styles that are StyleApplyHelper instances and support this handler
                // are applied to it. The handler then supplies itemsPerSnap to the containers
                // factory.
                val styleApplicable: ListStylesHandler = ListStylesHandler(currentLayoutHandler, mViewType)
                mViewType.styles.filter {
                    it is StyleApplyHelper<*> && it.isSupported(styleApplicable)
                }.let {
                    it.forEach {
                        (it as StyleApplyHelper<ModularStyles>).applyStyle(styleApplicable)
                    }
                }

                // The name of the first current field, or empty when there are none. It is passed
                // as the items key of the list configuration.
                val itemsKey: Optional<String> = if (mViewType.currentFields.isNotEmpty()) Optional.ofNullable(mViewType.currentFields[0].getName()) else Optional.empty()
                // Assigning through the property setter also rebuilds tableViewHolderFactory,
                // which the result below captures.
                mContainersFactory = mViewType.getContainersFactory(tableParamsForDisplayType, presenter, getViewType(), mParameters, tableRowLayoutByType)
                mContainersFactory?.setItemsPerSnap(styleApplicable.itemsPerSnap)
                // Form mode uses 1 column. Otherwise the count is the main grid's column count, or
                // the mosaic column count when the grid declares no columns or is missing.
                // Example: a grid with 3 columns gives 3; no grid and two mosaic columns gives 2.
                val colCount = if (isUIModeTableAsForm) 1 else {
                    if (mainGridTableParam != null) {
                        mainGridTableParam.getColumns()?.size ?: mViewType.getMosaicViewsColumns().size
                    } else
                        mViewType.getMosaicViewsColumns().size
                }
                mContainersFactory?.colCount = colCount
                currentLayoutHandler.spanSizeLookup = provideCustomSpanSizeLookup()
                // The call passes 3 in form mode and 1 otherwise. The reach-end listener is bound
                // to mPresenter, so the presenter must already be set.
                val mosaicConfiguration = styleApplicable.provideListConfiguration(context, mViewType.isScrollable(), if (isUIModeTableAsForm) 3 else 1, isNested(), ReachEndListListener(mPresenter!!))
                if (isUIModeTableAsForm) {
                    // Form mode snaps one page at a time through PagerSnapHelper.
                    mosaicConfiguration.setSnapHelper(PagerSnapHelper())
                }
                // ReloadStyle sets no-change-animation on the list configuration.
                doOnAvailableStyle(getViewType(), { mosaicConfiguration.setNoChangeAnimation(true) }, ReloadStyle::class.java)
                // The header and tools creators are registered on the presenter's current search
                // configuration, which is then passed back to the presenter.
                if (getViewType().getTableHeader(displayType) != null) {
                    setTableHeaderCreatorForConfiguration(mPresenter?.getSearchViewConfiguration())
                    hasTableHeader = true
                }
                if (getViewType().getTableTools(displayType) != null) {
                    setTableToolsCreatorForConfiguration(mPresenter?.getSearchViewConfiguration())
                    hasTableHeader = true
                }
                if (hasTableHeader) {
                    mPresenter?.setSearchViewConfiguration(mPresenter?.getSearchViewConfiguration())
                }
                // The bottom space creator goes on the list configuration itself rather than on
                // the search configuration.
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
                listContentConfiguration = result
                return result
            } else {
                return cachedConfiguration
            }
        }

        /**
         * Each creator asks the containers factory for the holder of a fixed view type id and
         * returns null while no factory exists; the tools and bottom-space creators below work the
         * same way.
         */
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

        /**
         * For each child, the first field with the same id receives a mutable copy of the child's
         * styles and its link info; the break stops at that first match. Children with no field
         * are skipped.
         */
        private fun reloadStyles(tableParam: TableParameter) {
            for (item in tableParam.children) {
                for (field in mViewType.currentFields) {
                    if (item.paramId == field.getId().toString()) {
                        field.setAdditionalStyles(item.getStyles().toMutableList())
                        item.linkOptionInfo?.let {
                            field.setLinkOptionInfo(it)
                        }
                        break
                    }
                }
            }

        }

        /**
         * Maps an adapter position to a mosaic span. Data rows use their table param: the width
         * and height tiles are at least 1, the rows height percent is tileHeight × rowsHeight /
         * 100, wrap content follows isFlexible, and the aspect ratio is 1. Example: tileHeight 2
         * and rowsHeight 30 give 60, then 0.6. Inner top and bottom rows span the column count;
         * all other items span 1×1.
         */
        protected fun provideCustomSpanSizeLookup(): kotlin.Function2<Int, RecyclerView, MosaicLayoutManager.SpanSize> =
                { position: Int, rv: RecyclerView ->
                    val adapter = rv.adapter as ViewTypesAdapter
                    val item = adapter.getItemAt(position)
                    if (item is StructuredTableItem) {
                        // The adapter must be a ViewTypesAdapter, and mContainersFactory must be
                        // set for data rows, otherwise the cast or !! throws.
                        val param = mContainersFactory!!.provideParamForItem(item)
                        if (param != null) {
                            val height: Float = (param.tileHeight) * ((param.rowsHeight ?: 0f))
                            MosaicLayoutManager.SpanSize(param.tileWidth.coerceAtLeast(1), param.tileHeight.coerceAtLeast(1)).apply {
                                this.setRowsHeightPercent(height / 100)
                                this.setWrapContent(param.isFlexible)
                                this.setAspectRatio(1f)
                            }
                        } else
                            MosaicLayoutManager.SpanSize(1, 1)
                    } else {
                        when(item) {
                            is InnerTopViewModel -> MosaicLayoutManager.SpanSize(mContainersFactory?.colCount ?: 1, 1)
                            is InnerBottomViewModel -> MosaicLayoutManager.SpanSize(mContainersFactory?.colCount ?: 1, 1)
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

        /**
         * Int.MAX_VALUE here and in the nested subclasses, which pass it to the list-load
         * delegate.
         */
        protected open fun getViewMoreCount(): Int {
            return Int.MAX_VALUE
        }

        /**
         * Always true, so only DisplayType.isSupport decides which modes are offered.
         */
        protected fun supportDisplayMode(displayType: DisplayType): Boolean {
            return true
        }
    }

    /**
     * @return **TRUE** if there is a main grid and it is the only table parameter,
     * or there are two table parameters and one of them is the inner top, **FALSE** otherwise
     */
    fun hasOnlyMainGrid(): Boolean {
        // Examples: [main_grid] gives true; main_grid plus inner_top gives true; main_grid plus
        // table_row_layout gives false; null parameters give false.
        val mainGrid = getMainGridTableParam(tableParameters)
        return (tableParameters?.size == 1 || (tableParameters?.size == 2 && getInnerTop(null) != null))
                && mainGrid != null
    }

    /**
     * First parameter with the main_grid placement in the given list, which may be a display-type
     * subset.
     */
    fun getMainGridTableParam(aTableParameters: List<TableParameter>?): TableParameter? {
        return aTableParameters?.firstOrNull { it.adPlacementOptionNameSn == "main_grid" }
    }

    override fun canContainEdit(): Boolean {
        return true
    }

    /**
     * Placement name for row layouts. Every row lookup and the background fallback follow it, so a
     * subclass that overrides it moves all of them to another parameter.
     */
    open fun getRowParamAdPlacementName(): String {
        return "table_row_layout"
    }

    override fun isMosaicInnerTop(): Boolean {
        return false
    }

    override fun isMultiLingual(viewState: ViewState): Boolean {
        return false
    }

    /**
     * Subclass hooks. onAttach runs on every configuration attach, onInstallDelegates at the end
     * of installDelegates, and onViewAttach after the view is attached.
     */
    open fun onAttach(aPresenter: StructuredTablePresenter?) {}

    protected open fun onInstallDelegates(basePresenter: BasePresenter) {}

    open fun onViewAttach(aPresenter: StructuredTablePresenter?) {}

    override fun provideExploreResponseClass(): Class<StructuredTableExploreResponse> {
        return StructuredTableExploreResponse::class.java
    }

    fun hasSelector(): Boolean = true

    fun getViewType(): StructuredTableViewType = this

    fun hasTitle(): Boolean = true

    /**
     * Serves the caller's rows from memory, with the total count equal to the data size and an
     * offset of 0. The display type is GRID whatever the view type declares.
     */
    private open class OfflineDataConfiguration(viewType: StructuredTableViewType, parameters: Parameters, private val data: List<StructuredTableItem>, changesSubscriber: SingleSubscriber<Boolean>?) : ConfigurationImpl(viewType, parameters, changesSubscriber) {
        override fun provideDataProvider(screenComponent: ScreenComponent): IExploreDataProvider<StructuredTableItem>? {
            val preloadedData = DefaultOfflineExploreData<StructuredTableItem>(data.size, 0, data, null, null)
            val provider = OfflineExploreDataProvider<StructuredTableItem>(preloadedData).apply {
                displayType = DisplayType.GRID
            }
            return provider
        }
    }

    /**
     * For a table embedded in a form field. It has no search bar, filters, screen name or apply
     * delegate, its background color is 0, and it adds delegates tied to the form field when one
     * is given.
     */
    internal open class NestedConfiguration(viewType: StructuredTableViewType,
                                           parameters: Parameters,
                                           private val formFieldModel: IFormFieldModel?)
        : ConfigurationImpl(viewType, parameters, null) {
        override fun getBgColor(): Int = 0

        override fun getScreenName(): String? = null

        override fun hasFilters(): Boolean = false

        override fun isNested(): Boolean = true

        override fun provideSearchViewConfiguration(context: Context): SearchViewConfiguration? = null

        override fun provideSearchConfiguration(context: Context): SearchViewConfiguration? = null

        override fun provideApplyDelegate(): IApplyDelegate? = null

        /**
         * After the common delegates, adds the nested connection, add-apply and field-getter
         * delegates for the form field, click-to-select when ClickToSelectStyle is set, and delete
         * support outside VIEW state.
         */
        override fun installDelegates(basePresenter: BasePresenter, context: Context?) {
            super.installDelegates(basePresenter, context)
            basePresenter.apply {
                formFieldModel?.let {
                    addDelegate(NestedConnectionDelegate())
                    addDelegate(NestedViewListAddApplyDelegate(it, mViewType.viewId))
                    addDelegate(FieldGetterDelegate(it))
                }
            }

            doOnAvailableStyle(viewType, {
                basePresenter.apply { addDelegate(ClickToSelectHandler()) }
            }, ClickToSelectStyle::class.java)

            if (mParameters.viewState != ViewState.VIEW) {
                basePresenter.apply {
                    addDelegate(DeleteSetupDelegate())
                    addDelegate(DeleteItemDelegate())
                }
            }
        }

        /**
         * Reuses the base ExploreDataProvider, replaces its context with one that combines the
         * parameters and the view type, and scopes it to the form field id. It then wraps the
         * provider in NestedWrapperDataProvider, flagged with whether the screen is in ADD state.
         */
        override fun provideDataProvider(screenComponent: ScreenComponent): IExploreDataProvider<StructuredTableItem>? {
            return (super.provideDataProvider(screenComponent) as ExploreDataProvider<StructuredTableItem>).apply {
                context = ContextConcatenation.combineContextIgnoreWithoutContext(
                    mParameters.context, viewType as IContextItem
                )
                setFieldId(formFieldModel?.id?.toString())
            }.let { NestedWrapperDataProvider(it, this).apply { isInAddMode = mParameters.viewState == ViewState.ADD } }
        }

        /**
         * The add action uses the form field's selection view id, or null without a form field.
         */
        override fun provideAddDelegate(): IAddActionDelegate {
            return ListAddActionDelegate(formFieldModel?.selectionViewId)
        }

        /**
         * Passes whether the containers factory reports no data params. The factory has already
         * been set during installDelegates by then.
         */
        override fun provideAdapter(): ViewTypesAdapter {
            return mViewType.provideNestedConfigurationAdapter(mPresenter!!, isEmptyDataTableParams())
        }

        // Own background style first, then the one of the row parameter; otherwise transparent for real matrices and white for the rest
        override fun getListBackground(aContext: Context): Drawable? {
            val color: TableBgColorStyle? = mViewType.getStyles().find { style -> style is TableBgColorStyle } as? TableBgColorStyle
                    ?: mViewType.tableParameters?.let {
                        it.find { param -> param.adPlacementOptionNameSn == viewType.getRowParamAdPlacementName() }
                    }?.styles?.find { style -> style is TableBgColorStyle } as? TableBgColorStyle
            if (color != null) return color.getColorDrawable()

            val realMatrixStyle: RealMatrixStyle? = mViewType.getStyles()
                    .find { style -> style is RealMatrixStyle } as? RealMatrixStyle
            return realMatrixStyle?.let {
                return ColorDrawable(Color.TRANSPARENT)
            } ?: ColorDrawable(Color.WHITE)
        }

        /**
         * Without a form field there is no toolbar delegate. Otherwise the caller's label styles
         * come first, then the field's own, and FormToolbarDelegate receives them together.
         */
        override fun provideToolbarDelegate(): IToolbarDelegate? {
            if (formFieldModel == null) {
                return null
            }

            val styles = ArrayList<ILabelStyle>()
            mParameters.getAdditionalStyles()?.let {
                it.filterIsInstance(ILabelStyle::class.java).forEach { styles.add(it) }
            }
            formFieldModel.getStyles(ILabelStyle::class.java)?.forEach { styles.add(it) }

            return FormToolbarDelegate(
                    formFieldModel, styles, mParameters.shouldResetDefaultMarginPadding()
            )
        }

        /**
         * Without a form field there is no toolbar. With one, a styled toolbar is built when a
         * toolbar style exists, unless the label is invisible in VIEW state.
         */
        override fun provideToolbarConfiguration(toolbarStyle: ToolbarLayoutManager.ToolbarStyle?): ToolbarLayoutManager.ToolbarConfiguration? {
            val formFieldModel = formFieldModel ?: return null
            return if (!formFieldModel.isLabelIsInvisible || mParameters.viewState != ViewState.VIEW) {
                toolbarStyle?.let {
                    ToolbarConfigurationHelper.generateCustomStyleConfig(
                        it, isNested()
                    )
                }
            } else null
        }

        override fun getViewMoreCount(): Int = Int.MAX_VALUE
    }

    /**
     * Parses every preloaded item before handing the list to an offline provider. The provider
     * uses the response's total count and the view type's display type.
     */
    private class NestedPreloadedConfig(viewType: StructuredTableViewType,
                                        parameters: Parameters,
                                        private val mFormFieldModel: IFormFieldModel,
                                        private val preloadedData: StructuredTableExploreResponse)
        : NestedConfiguration(viewType, parameters, mFormFieldModel) {
        override fun provideDataProvider(screenComponent: ScreenComponent): IExploreDataProvider<StructuredTableItem>? {
            preloadedData.items.forEach { mParser.parse(it, mViewType) }
            val dataProvider = OfflineExploreDataProvider<StructuredTableItem>(DefaultOfflineExploreData<StructuredTableItem>(preloadedData.totalCount(), 0, preloadedData.items, null, ExploreAccessItem()))
            dataProvider.let { it.displayType = viewType.displayType }

            return dataProvider
        }
    }

    /**
     * Picker for a single item. The result goes to subscriber through
     * SinglePickActionApplyDelegate, excluded items are removed from the list, and preselected, if
     * present, becomes the initial selection.
     */
    private class SinglePickConfiguration(viewType: StructuredTableViewType,
                                          parameters: Parameters,
                                          changesSubscriber: SingleSubscriber<Boolean>?,
                                          private val preselected: IItemIdentificable?,
                                          private val excluded: List<IItemIdentificable>,
                                          private val minimum: Int,
                                          private val isNeedTableTools: Boolean,
                                          private val subscriber: SingleSubscriber<IItemIdentificable>)
        : ConfigurationImpl(viewType, parameters, changesSubscriber) {
        override fun getBgColor(): Int = 0

        override fun installDelegates(basePresenter: BasePresenter, context: Context?) {
            super.installDelegates(basePresenter, context)
            basePresenter.apply {
                // With NavigationStyle no pick setup or click-to-select handler is installed, and
                // the toolbar falls back to the base one.
                val hasNavigation = mViewType.styles
                    .any { s -> s is NavigationStyle }

                addDelegate(SinglePickActionApplyDelegate(subscriber))
                addDelegate(ExcludedRemoveDelegate(excluded))
                addDelegate(SinglePickChangeDelegate(preselected?.let { listOf(it) }))

                if(!hasNavigation) {
                    addDelegate(PickSetupDelegate())
                    doOnAvailableStyle(
                        mViewType, { addDelegate(ClickToSelectHandler()) },
                        ClickToSelectStyle::class.java
                    )
                }

                if (isNeedTableTools) {
                    addDelegate(PickDependableDelegate())
                }
            }
        }

        /**
         * Without NavigationStyle, the toolbar is a select toolbar that needs minimum items and
         * carries the name of the first SAVE_BUTTON field, with setShowSelectedSubtitle(false).
         */
        override fun provideToolbarDelegate(): IToolbarDelegate? {
            val hasNavigation = viewType.styles.any { s -> s is NavigationStyle }
            if(hasNavigation) {
                return super.provideToolbarDelegate()
            }

            val saveButtonName = viewType.currentFields
                .firstOrNull { it.typeName == FormFieldModel.TypeName.SAVE_BUTTON }?.name

            val toolbarDelegate = SelectToolbarDelegate(minimum, saveButtonName)
            toolbarDelegate.setShowSelectedSubtitle(false)

            return toolbarDelegate
        }

        override fun provideApplyDelegate(): IApplyDelegate? = null
    }

    /**
     * Used by provideViewAsView with preloaded data. It works like NestedConfiguration but has no
     * FieldGetterDelegate, uses a preloaded list-load delegate, and keeps one adapter across
     * attaches.
     */
    internal class NestedPreloadedAsViewConfig(
            viewType: StructuredTableViewType,
            parameters: Parameters,
            private val formFieldModel: IFormFieldModel?,
            private val preloadedData: StructuredTableExploreResponse
    ) : ConfigurationImpl(viewType, parameters, null) {

        private var adapter: ViewTypesAdapter? = null


        override fun installDelegates(basePresenter: BasePresenter, context: Context?) {
            super.installDelegates(basePresenter, context)
            formFieldModel?.let {
                basePresenter.addDelegate(NestedConnectionDelegate())
                basePresenter.addDelegate(NestedViewListAddApplyDelegate(it, viewType.viewId))
            }

            doOnAvailableStyle(viewType, { basePresenter.addDelegate(ClickToSelectHandler()) }, ClickToSelectStyle::class.java)

            if (mParameters.viewState != ViewState.VIEW) {
                basePresenter.addDelegate(DeleteSetupDelegate())
                basePresenter.addDelegate(DeleteItemDelegate())
            }

        }

        override fun provideListLoadDelegate(): IEndlessListLoadDelegate<StructuredTableItem> {
            return NestedPreloadedListLoadDelegate(mViewType.hasPagination(), getViewMoreCount())
        }

        /**
         * Items are parsed before serving. The provider is fed exploreItemList and the adapter is
         * fed items, both taken from the same response.
         */
        override fun provideDataProvider(screenComponent: ScreenComponent): IExploreDataProvider<StructuredTableItem> {
            preloadedData.items.forEach {
                mParser.parse(it, mViewType)
            }

            val offlineData = DefaultOfflineExploreData(
                preloadedData.totalCount(),
                0, preloadedData.exploreItemList, null, ExploreAccessItem())

            return OfflineExploreDataProvider(offlineData).apply {
                displayType = viewType.displayType
            }
        }

        override fun provideAddDelegate(): IAddActionDelegate = ListAddActionDelegate(formFieldModel?.selectionViewId)

        override fun hasFilters() = false

        override fun getBgColor(): Int = 0

        override fun getViewMoreCount(): Int = Int.MAX_VALUE

        /**
         * The adapter is created on the first call and reused afterwards, unlike the base, which
         * creates one per attach. It keeps the presenter that was current at its creation.
         */
        override fun provideAdapter(): ViewTypesAdapter {
            if (adapter == null) {
                adapter = NestedPreloadedAdapter(
                    this,
                    mPresenter!!,
                    mViewType,
                    TableAdapterDataHandler(mViewType),
                    preloadedData.items)
            }
            return adapter!!
        }

        override fun isNested() = true


        override fun getListBackground(aContext: Context): Drawable {
            var bgStyle: IStyle? = mViewType.getStyles().find { it is TableBgColorStyle }

            // Falls back to the background style of the row parameter matching this table's placement
            if (bgStyle == null) {
                bgStyle = mViewType.tableParameters?.find { it.adPlacementOptionNameSn == viewType.getRowParamAdPlacementName() }?.styles?.find { it is TableBgColorStyle }
            }

            if(bgStyle != null) {
                return (bgStyle as TableBgColorStyle).getColorDrawable()
            }

            return mViewType.getStyles().let { if (it.any { it is RealMatrixStyle }) ColorDrawable(0x000000000) else ColorDrawable(0) }
        }

        override fun provideApplyDelegate(): IApplyDelegate? = null

        override fun provideSearchViewConfiguration(context: Context): SearchViewConfiguration? = null

        override fun provideSearchConfiguration(context: Context): SearchViewConfiguration? = null

        override fun getScreenName(): String? = null

        /**
         * The caller's label styles are collected first. NestedPreloadedToolbarStyleCollector then
         * receives each of the field's label styles and works on that same list.
         */
        override fun provideToolbarDelegate(): IToolbarDelegate? {
            return if (formFieldModel == null) {
                null
            } else {
                val overrideList: MutableList<ILabelStyle> = ArrayList<ILabelStyle>().also { list ->
                    mParameters.additionalStyles?.forEach {
                        if (it is ILabelStyle) {
                            list.add(it)
                        }
                    }
                }

                val styles = formFieldModel.getStyles(ILabelStyle::class.java)
                val collector = NestedPreloadedToolbarStyleCollector(overrideList)
                styles.forEach(collector)
                FormToolbarDelegate(formFieldModel, overrideList, mParameters.shouldResetDefaultMarginPadding() )
            }
        }

        /**
         * Same rule as NestedConfiguration: a toolbar needs a form field, a toolbar style, and
         * either a visible label or a state other than VIEW.
         */
        override fun provideToolbarConfiguration(toolbarStyle: ToolbarLayoutManager.ToolbarStyle?): ToolbarLayoutManager.ToolbarConfiguration? {
            return if (formFieldModel != null
                && (formFieldModel.isLabelIsInvisible.not() || mParameters.viewState != ViewState.VIEW )
                && toolbarStyle != null
                ) {
                ToolbarConfigurationHelper.generateCustomStyleConfig(toolbarStyle, isNested())
            } else {
                null
            }
        }
    }

    /**
     * Picker for several items. needToolBar set to true gives a select toolbar and no
     * PickDependableDelegate; false gives no toolbar delegate and installs PickDependableDelegate.
     */
    private class MultiplePickConfiguration(
        viewType: StructuredTableViewType,
        parameters: Parameters,
        changesSubscriber: SingleSubscriber<Boolean>?,
        private val preselected: List<IItemIdentificable>?,
        private val excluded: List<IItemIdentificable>,
        private val minimum: Int,
        private val needToolBar: Boolean,
        private val subscriber: SingleSubscriber<List<IItemIdentificable>>
        ) : ConfigurationImpl(viewType, parameters, changesSubscriber) {

        override fun installDelegates(basePresenter: BasePresenter, context: Context?) {
            super.installDelegates(basePresenter, context)

            val isNavigationState = viewType.styles.any { it is NavigationStyle }
            // The apply, exclusion and preselection delegates are added after all the common ones,
            // so they come last in the presenter's list.
            basePresenter.addDelegate(MultiplePickActionApplyDelegate(subscriber))
            basePresenter.addDelegate(ExcludedRemoveDelegate(excluded))
            basePresenter.addDelegate(MultiplePickChangeDelegate(preselected))

            if (!isNavigationState) {
                basePresenter.addDelegate(PickSetupDelegate())
                doOnAvailableStyle(viewType,
                        { basePresenter.addDelegate(ClickToSelectHandler()) },
                        ClickToSelectStyle::class.java
                )
            }

            if (!needToolBar) basePresenter.addDelegate(PickDependableDelegate())

        }

        override fun provideToolbarDelegate(): IToolbarDelegate? {
            return if (needToolBar.not()) {
                null
            } else {
                val isNavigationState = viewType.styles.any { it is NavigationStyle }
                if (isNavigationState) {
                    super.provideToolbarDelegate()
                } else {
                    SelectToolbarDelegate(minimum,
                            viewType.currentFields.firstOrNull {
                                it.typeName == FormFieldModel.TypeName.SAVE_BUTTON
                            }?.name)
                }
            }
        }

        override fun provideApplyDelegate(): IApplyDelegate? = null

        /**
         * Pickers use a transparent list background instead of the app background color.
         */
        override fun getBgColor(): Int {
            return Color.TRANSPARENT
        }

    }
}
