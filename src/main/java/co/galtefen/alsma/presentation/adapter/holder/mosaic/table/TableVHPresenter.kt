/*
 * Renders a structured-table ad inside its view holder as a mosaic list, and loads the list's
 * rows. On bind, loadView copies styles onto the table view type and builds the list
 * configuration. That step creates the mosaic layout handler, the containers factory, the view
 * holder factory and the span-size lookup. loadView then builds the adapter, installs page-change
 * and layout listeners, and creates a data provider: offline over the constructor's data list, or
 * online through ExploreDataProvider. getData subscribes to that provider and feeds the adapter.
 * viewType, dataAdapter, containersFactory and exploreDataProvider are reassigned on every load,
 * and clear cancels the request and detaches the adapter.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.table

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.model.DefaultOfflineExploreData
import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.ad.ViewAdIdea
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.PassItemId
import co.galtefen.alsma.data.model.form.style.ad.ItemsPerSpace
import co.galtefen.alsma.data.model.form.style.ad.NoShadowStyle
import co.galtefen.alsma.data.model.form.style.general.NonClickableStyle
import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.SizeApplicable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.table.FlexibleContentStyle
import co.galtefen.alsma.data.model.form.style.table.TableBgColorStyle
import co.galtefen.alsma.data.model.form.style.table.separator.TableSeparatorSizeStyle
import co.galtefen.alsma.data.model.form.style.table.tiles.TableTileColor
import co.galtefen.alsma.data.model.form.style.wow.DoNotCacheDynamicData
import co.galtefen.alsma.data.model.form.style.wow.RealMatrixStyle
import co.galtefen.alsma.data.model.sort.SortingRulesGenerator
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.ExploreAccessItem
import co.galtefen.alsma.data.response.StructuredTableExploreResponse
import co.galtefen.alsma.data.response.base.IExploreResponse
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.adapter.holder.AdIdeasViewHolderFactory
import co.galtefen.alsma.presentation.adapter.holder.BaseContainerViewHolder
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BindableHolder
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory
import co.galtefen.alsma.presentation.adapter.holder.base.ViewHolderPresenter
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration
import co.galtefen.alsma.presentation.fragment.list.adapter.data.DefaultDataAdapterEventsListener
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterEventsListener
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers.TableAdapterDataHandler
import co.galtefen.alsma.presentation.fragment.mosaic.ListStylesHandler
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutHandler
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutManager.SpanSize
import co.galtefen.alsma.presentation.model.view.type.table.ContainersFactory
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType
import co.galtefen.alsma.presentation.model.view.type.table.TableItemsDataModelsParser
import co.galtefen.alsma.presentation.model.view.type.table.TableParameter
import co.galtefen.alsma.presentation.model.view.type.table.TableViewHolderFactory
import co.galtefen.alsma.presentation.provider.ExploreDataProvider
import co.galtefen.alsma.presentation.provider.IExploreDataProvider
import co.galtefen.alsma.presentation.provider.OfflineExploreDataProvider
import co.galtefen.alsma.presentation.view.paged_recycler_view.PageChangeListener
import co.galtefen.alsma.usecase.event.model.EventModelOnScrollHandleUseCase
import co.galtefen.alsma.utils.CollectionsUtils
import co.galtefen.alsma.utils.DeviceUtils
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber

/**
 * When data is non-null the rows come from that list and no request is made.
 * parentMediaItemInfoHolder supplies the item id and can defer the first request until that id is
 * ready.
 */
class TableVHPresenter(
    tableVh: AdStructuredTableViewHolder,
    internal val screenCommunication: ScreenCommunication?,
    private val data: List<StructuredTableItem>?,
    private val parentMediaItemInfoHolder: IMediaItemInfoHolder?,
) : ViewHolderPresenter<AdStructuredTableViewHolder>(tableVh) {

    /**
     * Replaced on every loadView; getData returns without requesting anything while it is null.
     */
    private var exploreDataProvider: IExploreDataProvider<StructuredTableItem>? = null

    private var dataAdapter: ViewTypesAdapter? = null
    /**
     * Set inside provideListConfiguration and read by loadView right after that call, so the
     * configuration must be built before the adapter is wired.
     */
    private var viewHolderFactory: TableViewHolderFactory? = null
    private var containersFactory: ContainersFactory? = null
    /**
     * Refreshed from screenCommunication on every bind, even when no reload happens. It feeds the
     * provider context, the fallback item id and the containers factory parameters.
     */
    private var mInitialParameters: Parameters? = null

    /**
     * The last loaded ad. Its adItemId decides whether a new bind reloads the view.
     */
    internal var item: SingleItemAdIdea? = null
    private var viewType: StructuredTableViewType? = null

    private var pageChangeListener: PageChangeListener? = null

    private var layoutChangeListener: View.OnLayoutChangeListener? = null

    /**
     * Only one request runs at a time: it is unsubscribed before each new request and in clear.
     */
    private var dataSubscription: Subscription? = null

    /**
     * Recomputed on each load: true when any table parameter carries a FlexibleContentStyle.
     */
    private var isFlexible: Boolean = false

    /**
     * True only when there is exactly one table parameter and it is the main_grid placement.
     */
    private var hasOnlyMainGrid: Boolean = false

    private val alsmSdk: SynergySDK
    internal val mParser: TableItemsDataModelsParser

    /**
     * The parser is created once per presenter. The offline path and the online request
     * transformation both share it.
     */
    init {
        alsmSdk = App
            .getApplication(tableVh.itemView.context)
            .appComponent
            .alsmSdk

        mParser = TableItemsDataModelsParser()
    }


    /**
     * A reload happens only when the bound ad's id differs from the last one. Rebinding the same
     * ad keeps the existing adapter and subscription. When both ids are null the ids count as
     * equal and nothing loads.
     */
    override fun onBoundToViewHolder() {
        mInitialParameters = screenCommunication?.parameters

        if (baseViewHolder.item?.adItemId != item?.adItemId) {
            item = baseViewHolder.item
            loadView(item!!)
        }

    }


    // Load view
    ///////////////////////////////////////////////////////////////////////////

    private fun loadView(item: SingleItemAdIdea) {
        // The ad's view must be a StructuredTableViewType, otherwise the cast throws.
        viewType = item.view as StructuredTableViewType

        val list = baseViewHolder
            .view
            .listLayout
            .list

        val scrollable = viewType!!.isScrollable
        list.setScrollable(scrollable)

        // For example, tableParameters holding only a main_grid entry gives true. Two entries, or
        // a null list, gives false.
        hasOnlyMainGrid = viewType!!
            .tableParameters
            ?.let { it.size == 1 && getMainGridParam(it) != null } ?: false

        // The ad's NoShadowStyle is copied into the view type's styles before load is called and
        // before the configuration reads those styles.
        val noShadowStyle = item.styles.firstOrNull { it is NoShadowStyle }
        noShadowStyle?.let { viewType!!.styles.add(it) }

        viewType?.load()

        isFlexible = false
        // For each child parameter, the field whose id string equals paramId receives a fresh
        // mutable copy of the parameter's styles. Children with no matching field are skipped. The
        // link option is set only when present, so an absent one leaves the field's value as it
        // was.
        viewType!!.tableParameters?.forEach { tableParameter ->
            if (tableParameter.styles.any { it is FlexibleContentStyle }) {
                isFlexible = true
            }
            tableParameter.children.forEach { parameter ->
                val model = viewType!!.fields.firstOrNull { it.id.toString() == parameter.paramId } ?: return@forEach

                val additionalStyles = parameter.styles.toMutableList()
                val linkOptionInfo = parameter.linkOptionInfo
                model.setAdditionalStyles(additionalStyles)
                linkOptionInfo?.let { model.linkOptionInfo = it }
            }
        }

        // This must come first: it fills viewHolderFactory and containersFactory, which the
        // adapter wiring below and the span lookup rely on.
        val configuration = provideListConfiguration(viewType!!)

        val dataAdapter = provideAdapter(viewType!!)
        this.dataAdapter = dataAdapter

        val vhFactory = viewHolderFactory
        // This is an unchecked cast of the table factory to the adapter's generic factory type.
        dataAdapter.viewHolderFactory = vhFactory as IViewHolderFactory<BindableHolder<AdapterDataItem>, AdapterDataItem>

        baseViewHolder.view.setListConfig(configuration)

        // A table-level TableBgColorStyle wins. Otherwise the first one is taken from the table
        // parameter whose placement name matches the row placement name. It is applied to the root
        // and to the list root separately, each only if that view supports it.
        var firstBgColorStyle = viewType!!.styles
            .filterIsInstance<TableBgColorStyle>()
            .firstOrNull()

        if (firstBgColorStyle == null) {
            firstBgColorStyle = viewType!!.tableParameters
                ?.firstOrNull { it.adPlacementOptionNameSn == viewType!!.getRowParamAdPlacementName() }
                ?.styles
                ?.filterIsInstance<TableBgColorStyle>()
                ?.firstOrNull()
        }

        if (firstBgColorStyle != null) {
            if (firstBgColorStyle.isSupported(baseViewHolder.view.root)) {
                firstBgColorStyle.applyStyle(baseViewHolder.view.root as BackgroundColorable)
            }

            if (firstBgColorStyle.isSupported(baseViewHolder.view.listLayout.root)) {
                firstBgColorStyle.applyStyle(baseViewHolder.view.listLayout.root as BackgroundColorable)
            }
        }

        // This runs after the background style, so RealMatrixStyle overrides any background color
        // with transparency on both views.
        if (viewType!!.styles.any { it is RealMatrixStyle }) {
            baseViewHolder.view.root.setBackgroundColor(Color.TRANSPARENT)

            baseViewHolder.view.listLayout.root.setBackgroundColor(Color.TRANSPARENT)
        }

        configuration.snapHelper?.attachToRecyclerView(baseViewHolder.view.listLayout.list)

        // These are the event classifications from the filter's hierarchy. Multi-event
        // classifications are expanded into their child events, and single ones are kept as they
        // are. The result is null when the ad has no filter item or hierarchy.
        val listEvents = item
            .filterItem
            ?.classificationsHierarchy
            ?.filterIsInstance<EventModelClassification>()
            ?.flatMap { if (it.isMultipleEvents) it.events else listOf(it) }

        // The old listener is removed first, so repeated loads on a reused holder do not stack
        // listeners.
        pageChangeListener?.let { baseViewHolder.view.listLayout.list.removePageChangeListener(it) }
        pageChangeListener = null
        // Only events with an ON_SCROLL prerequisite count, and the listener is installed only
        // when at least one exists.
        val scrollHandlers = listEvents?.filter {
            it.getPrerequisiteByType(EventModelType.Type.ON_SCROLL) != null }
        if (!scrollHandlers.isNullOrEmpty()) {
            pageChangeListener = object : PageChangeListener {
                override fun onPageChanged(previousPage: Int, currentPage: Int) {
                    if (previousPage != currentPage) {
                        // The page index selects a filter value. With three values, page 1 gives
                        // values[1] and page 3 gives null. A missing filterData or value list
                        // makes the bound -1, so the value is null.
                        val filterValueItem = if (currentPage < (item.filterData?.values?.size ?: -1))
                            item.filterData!!.values[currentPage]
                        else
                            null

                        // Within each action, the first VALUE event's first DISPLAYED_ITEMS child
                        // gets the page's value. id is preferred, with itemId as the fallback. A
                        // null value overwrites any earlier selection.
                        scrollHandlers
                            .flatMap { it.actions }
                            .mapNotNull { action -> action.events.firstOrNull { it.eventModelType?.type == EventModelType.Type.VALUE }
                                ?.childClassifications?.firstOrNull { it.eventModelType?.type == EventModelType.Type.DISPLAYED_ITEMS } }
                            .forEach {
                                val selectedValue = filterValueItem?.id ?: filterValueItem?.itemId
                                it.selectedValue = selectedValue
                            }
                        if (screenCommunication != null) {
                            // screenCommunication must be a BasePresenter here, otherwise the cast
                            // throws.
                            EventModelOnScrollHandleUseCase(scrollHandlers, listEvents, screenCommunication as BasePresenter).execute()
                        }
                    }
                }
            }
            baseViewHolder.view.listLayout.list.addPageChangeListener(pageChangeListener!!)
        }

        if (configuration.isWithIndicators) {
            // itemsPerSpace is copied to the indicators before attaching, so they are set up with
            // the configuration's page size.
            baseViewHolder.view.listLayout.indicators.itemsPerSpace = configuration.itemsPerSpace
            baseViewHolder.view
                .listLayout
                .indicators
                .attachToPageableRecyclerView(baseViewHolder.view.listLayout.list)
        } else { // dont remove this else!
            // The call is made on every load, whether or not indicators are wanted, so a reused
            // holder never keeps the indicator setup of an earlier ad.
            baseViewHolder.view
                .listLayout
                .indicators
                .attachToPageableRecyclerView(null)
        }

        baseViewHolder.view.setAdapter(this.dataAdapter)

        // As with the page listener, the previous layout listener is removed before deciding
        // whether a new one is needed.
        layoutChangeListener?.let { list.removeOnLayoutChangeListener(it) }
        layoutChangeListener = null
        // The root switches to wrap-content. After each layout, the list is measured again with
        // its exact width and an unspecified height to find the height its content needs. For
        // example, a list measured at 300 whose content needs 420 gets its list and list-layout
        // heights set to 420, and a layout is requested. A later pass that finds equal heights
        // changes nothing. Nothing happens while the adapter is empty.
        if (item.isFlexible) {
            val params = baseViewHolder.view.root.layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            baseViewHolder.view.root.layoutParams = params
            layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                if (this.dataAdapter!!.getItemCount() > 0) {
                    val currentHeight = list.measuredHeight

                    val hSpecUnspecified = View.MeasureSpec.makeMeasureSpec(currentHeight, View.MeasureSpec.UNSPECIFIED)
                    list.measure(View.MeasureSpec.makeMeasureSpec(list.measuredWidth,
                        View.MeasureSpec.EXACTLY
                    ), hSpecUnspecified)

                    val newHeight = list.measuredHeight

                    if (currentHeight != newHeight) {
                        val params = list.layoutParams
                        params.height = newHeight
                        list.layoutParams = params
                        baseViewHolder.view.listLayout.root.layoutParams.height =
                            newHeight
                        baseViewHolder.view.listLayout.root.requestLayout()
                        baseViewHolder.itemView.requestLayout()
                    }
                }
            }
            layoutChangeListener?.let { list.addOnLayoutChangeListener(it) }
        }

        // The provider is built after the adapter, because getData writes its results into that
        // adapter.
        exploreDataProvider = provideDataProvider(viewType!!)

        // otherwise the data is requested from the parent's id-ready callback
        if (parentMediaItemInfoHolder == null || !parentMediaItemInfoHolder.hasCallBackFuncOnIdReady()) {
            getData()
        }


    }

    /**
     * loadView must have run first, since viewType is dereferenced. The parent's id is read again
     * on each call, so a call from the id-ready callback uses the id that has just become
     * available. The request asks for page 1 with itemsPerSpace as the limit and delivers on the
     * main thread.
     */
    internal fun getData() {
        val provider = exploreDataProvider

        provider ?: return

        if (parentMediaItemInfoHolder != null) {
            provider.setItemId(parentMediaItemInfoHolder.getId())
        }

        val localViewType = viewType

        dataSubscription?.unsubscribe()
        dataSubscription = provider.getData(localViewType!!.getItemsPerSpace(), 1, null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (baseViewHolder.view.getAdapter() == null) {
                    baseViewHolder.view.setAdapter(dataAdapter)
                    baseViewHolder.view.executePendingBindings()
                    Timber.d("baseViewHolder.view.adapter == null")
                }

                // Ad ideas are placed ahead of the items in the list passed to addItems.
                val toAdd: MutableList<AdapterDataItem> = ArrayList()
                toAdd.addAll(response.adIdeas)
                toAdd.addAll(response.items)

                dataAdapter!!.addItems(toAdd)

                // feed filter autocomplete
                val filters = response.filtersAutocomplete ?: emptyList()

                dataAdapter!!.feedFilters(filters, viewType!!.filters)

                // The indicators are redrawn only when they are visible and the adapter reports at
                // least one item.
                if (baseViewHolder.view.listLayout.indicators.visibility == View.VISIBLE && dataAdapter!!.getItemCount() > 0) {
                    baseViewHolder.view
                        .listLayout
                        .indicators
                        .invalidate()
                }
            }) { throwable: Throwable -> dataAdapter!!.feedFilters(emptyList(), viewType!!.filters)
                // On failure the filters are fed an empty autocomplete list, just like a response
                // without one. The adapter items are left unchanged and the error is only logged.
                Timber.e(
                    throwable,
                    "Error loading data"
                )
            }
    }

    /**
     * The add and retry callbacks do nothing. The item count is capped by itemsPerSpace: 10 items
     * with a cap of 4 gives 4. A cap of 12, 0 or null leaves 10, because only caps from 1 up to
     * one less than the count apply.
     */
    private fun provideAdapter(tableViewType: StructuredTableViewType): ViewTypesAdapter {
        return object : ViewTypesAdapter(object : AdapterEventsListener {
            override fun onAddClick() {}
            override fun onTryAgain() {}
        }, tableViewType,
            TableAdapterDataHandler(tableViewType)
        ) {
            override fun getItemCount(): Int {
                var result = if (dataHandler.getItems().isEmpty()) 0 else dataHandler.getItems().size
                val itemsPerSpace = tableViewType.getItemsPerSpace() ?: 0
                if (itemsPerSpace in 1..<result) {
                    result = itemsPerSpace
                }
                return result
            }
        }
    }

    /**
     * The cap comes from the view type and falls back to the ad's ItemsPerSpace style when the
     * view type has none.
     */
    private fun provideDataProvider(viewType: StructuredTableViewType): IExploreDataProvider<StructuredTableItem> {
        var perSpace = viewType.getItemsPerSpace()
        if (perSpace == null) {
            perSpace = (item
                ?.styles
                ?.firstOrNull { it is ItemsPerSpace } as? ItemsPerSpace)
                ?.value
        }

        val data = this.data
        if (data != null) {
            // Every item is parsed against the view type, including items that the slice below
            // then drops.
            data.forEach {
                mParser.parse(it, viewType)
            }
            // For example, a cap of 3 with 5 items gives take 3. With no cap, all items are kept.
            val take = Math.min(perSpace ?: Int.MAX_VALUE, data.size)
            val offlineData = DefaultOfflineExploreData<StructuredTableItem>(
                take,
                0,
                data.take(take),
                null,
                ExploreAccessItem()
            )
            return OfflineExploreDataProvider(offlineData)
        } else {
            val alsmSdk = SynergySDK.getInstance()

            val exploreDataProvider: ExploreDataProvider<StructuredTableItem> =
                object : ExploreDataProvider<StructuredTableItem>(viewType, alsmSdk) {
                override fun getData(
                    limit: Int?,
                    page: Int,
                    dataStrategy: DataStrategy?
                ): Observable<out IExploreResponse<out StructuredTableItem>> {
                    if (perSpace == null) {
                        return super.getData(limit, page, dataStrategy)
                    } else {
                        return super.getData(limit, page, dataStrategy)
                            .map { response ->
                                if (response.items.size <= perSpace) {
                                    return@map response
                                } else {
                                    return@map StructuredTableExploreResponse(
                                        response as StructuredTableExploreResponse,
                                        response.items.take(perSpace)
                                    )
                                }
                            }
                    }
                }
            }
            // Sorting, view id, filters, display type and context are all taken from the view
            // type. The context is combined with the bind-time parameters.
            exploreDataProvider.setSortingRules(
                SortingRulesGenerator.createSortRulesFromClassificationsHierarchy(viewType.classificationHierarchy)
            )

            exploreDataProvider.setViewId(viewType.viewId)
            exploreDataProvider.filterItems = viewType.filters
            exploreDataProvider.displayType = viewType.displayType

            exploreDataProvider.context = ContextConcatenation.combineContext(
                mInitialParameters?.context, viewType
            )

            // The language id is sent only when the SDK has a current language; otherwise null is
            // passed.
            exploreDataProvider.setLanguageId(if (alsmSdk.currentLanguage
                    .isPresent
            ) alsmSdk.currentLanguage.get().id else null)
            // Caching is turned off only when the view type carries DoNotCacheDynamicData.
            exploreDataProvider.forceDisableCache(viewType.styles?.any { it is DoNotCacheDynamicData } == true)

            // With PassItemId, the item id comes from the parent holder when one exists, or else
            // from the bind parameters. If the parent's id is still null, getData is deferred to
            // its id-ready callback. That is why loadView skips the direct call in that case.
            val stylePassItemId = item?.styles?.any { it is PassItemId } ?: false

            val params = mInitialParameters

            if (stylePassItemId) {
                if (parentMediaItemInfoHolder != null) {
                    exploreDataProvider.itemId = parentMediaItemInfoHolder.getId()
                    if (exploreDataProvider.itemId == null) {
                        parentMediaItemInfoHolder.setCallBackFuncOnIdReady {
                            getData() }
                    }
                } else {
                    exploreDataProvider.itemId = params?.itemId
                }
            }

            // This runs on each response before getData's subscriber sees it, and it changes the
            // response in place. Grid layouts lose their SERP placement ads, and every item is
            // parsed against the view type.
            exploreDataProvider.setRequestTransformation { observableIn ->
                observableIn.doOnNext { response ->
                    val adIdeas = response.adIdeas

                    val localExploreDataProvider: ExploreDataProvider<StructuredTableItem> = exploreDataProvider
                    val localViewType = viewType

                    adIdeas.filterIsInstance<ViewAdIdea>()
                        .forEach { ad -> ad.occupiedRows }

                    if (localExploreDataProvider.displayType === DisplayType.GRID && adIdeas.isNotEmpty()) {
                        // Walking from the end means removeAt never shifts an index that is still
                        // to be visited. For example, [TOP, X, INLINE] loses index 2, then index
                        // 0, which leaves [X].
                        var i = adIdeas.size - 1
                        while (i >= 0 && adIdeas.isNotEmpty()) {
                            val adIdea = adIdeas[i]
                            if (adIdea.position === IAdIdea.Position.SERP_BOTTOM || adIdea.position === IAdIdea.Position.SERP_INLINE ||
                                adIdea.position === IAdIdea.Position.SERP_TOP
                            ) {
                                adIdeas.removeAt(i)
                            }
                            i--
                        }
                    }

                    val items = response.items

                    if (CollectionsUtils.isNotEmpty(items)) {
                        for (i in items.indices) {
                            mParser.parse(items[i], localViewType)
                        }
                    }
                }
            }
            return exploreDataProvider
        }
    }

    /**
     * Only parameters for the GRID display type are used. The handler is built from the main grid
     * and row layout when a main grid exists, and from the view type alone otherwise.
     */
    private fun provideListConfiguration(
        tableViewType: StructuredTableViewType,
    ): ListConfiguration {
        val tableParams = getTableParamsForDisplayType(tableViewType, DisplayType.GRID)

        val rowLayout = getTableRowLayout(tableParams)

        val mainGrid = getMainGridParam(tableParams)

        val stylesHandlers: MosaicLayoutHandler
        stylesHandlers = if (mainGrid != null) {
            MosaicLayoutHandler.create(tableViewType, mainGrid, rowLayout, screenCommunication)
        } else {
            MosaicLayoutHandler.create(tableViewType, screenCommunication, null)
        }

        // The handler is flexible when any grid parameter is flexible.
        stylesHandlers.isFlexible = tableParams.any { it.isFlexible }

        // Every parameter with a separator style writes dividerSize, converted from dp to pixels,
        // so the last one in the list wins.
        tableParams.forEach { tableParameter ->
            tableParameter.styles
                .firstOrNull { it is TableSeparatorSizeStyle }
                ?.let {
                    it as TableSeparatorSizeStyle
                    it.applyStyle(object : SizeApplicable {
                        override fun applySize(dimension: SynergyDimension) {
                            stylesHandlers.dividerSize =
                                DeviceUtils.convertDpToPixel(dimension?.value ?: 0f, baseViewHolder.itemView.context).toFloat()
                        }
                    })
                }
        }

        // View-type styles are applied first and the ad's styles after them, so for a setting both
        // touch, the ad's value is written last. Only StyleApplyHelper styles supported by the
        // list handler are applied.
        val appliedStyles: MutableList<IStyle> = ArrayList()
        val listStylesHandler = ListStylesHandler(stylesHandlers, tableViewType)

        appliedStyles.addAll(tableViewType.styles)
        appliedStyles.addAll(item!!.styles)
        appliedStyles
            .filterIsInstance<StyleApplyHelper<*>>()
            .filter { it.isSupported(listStylesHandler) }
            .forEach { styleApplyHelper -> (styleApplyHelper as StyleApplyHelper<ModularStyles>).applyStyle(listStylesHandler) }

        // The containers factory is built again on each load, from the parameters of the ad being
        // loaded.
        run {
            val factory = AdIdeasViewHolderFactory()
            // Each element's view holder is chosen by AdIdeasViewHolderFactory for that element.
            // The parent view must be non-null.
            containersFactory = object : ContainersFactory(
                screenCommunication,
                tableParams,
                tableViewType,
                tableViewType,
                mInitialParameters ?: Parameters.empty(),
                { element: ITableLayoutElement, parent: ViewGroup?, mediaItemInfoHolder: IMediaItemInfoHolder? ->
                    val viewType = factory.provideViewTypeForItem(element)
                    factory.provideViewHolder(
                        parent!!,
                        viewType,
                        element,
                        tableViewType,
                        screenCommunication,
                        mClickableClickListener,
                        mediaItemInfoHolder
                    )
                }
            ) {
                val tableRowLayoutTileColorStyle: TableTileColor?
                val isRealMatrixStyle: Boolean
                val realMatrixTileColor: TableTileColor

                init {

                    // The tile color is looked up first in the view type, then in the ad, then in
                    // any grid parameter.
                    tableRowLayoutTileColorStyle = tableViewType
                        .styles
                        .filterIsInstance<TableTileColor>()
                        .firstOrNull() ?: item?.styles?.filterIsInstance<TableTileColor>()?.firstOrNull()
                            ?: tableParams.flatMap { it.styles }.filterIsInstance<TableTileColor>().firstOrNull()

                    isRealMatrixStyle = tableViewType.styles.any { it is RealMatrixStyle }
                    // This fixed tile color is applied to every created holder while
                    // RealMatrixStyle is present.
                    realMatrixTileColor = TableTileColor("#00ffffff")
                }

                override fun provideViewHolder(
                    parent: ViewGroup,
                    viewType: Int,
                    screenCommunication: ScreenCommunication?,
                    descriptorCls: String?,
                ): BaseContainerViewHolder {
                    // After the base holder is created, the activity listener is attached when one
                    // exists. The click listener is attached unless the view type is NonClickable,
                    // in which case it is explicitly set to null.
                    val holder = super.provideViewHolder(parent, viewType, screenCommunication, descriptorCls)

                    if (isRealMatrixStyle) {
                        realMatrixTileColor.applyStyle(holder)
                    }

                    val listener = mActivityClickListener
                    if (listener != null) {
                        holder.setActivityClickListener(listener)
                    }

                    val hasNonClickableStyle = tableViewType.styles.any { it is NonClickableStyle }

                    if (!hasNonClickableStyle) {
                        val listener = mClickableClickListener
                        if (listener != null) {
                            holder.setClickListener(listener)
                        }
                    } else {
                        holder.setClickListener(null)
                    }

                    return holder
                }
            }
        }

        // This must come after containersFactory is built, because it wraps that factory.
        viewHolderFactory = TableViewHolderFactory(
            containersFactory!!,
            screenCommunication,
            tableViewType,
            false,
            mClickableClickListener
        )

        // This is read after the styles have been applied to listStylesHandler, so any snap
        // setting from those styles is included.
        containersFactory?.setItemsPerSnap(listStylesHandler.itemsPerSnap)

        // For example, a main grid with 3 columns gives 3. Without a main grid, the view type's
        // mosaic column count is used.
        val colCount = mainGrid?.getColumns()?.size ?: tableViewType.mosaicViewsColumns.size

        containersFactory?.colCount = colCount
        // The lookup reads containersFactory at layout time, not now.
        stylesHandlers.spanSizeLookup = provideCustomSpanSizeLookup()

        return listStylesHandler.provideListConfiguration(
            baseViewHolder.itemView.context,
            tableViewType.isScrollable,
            0,
            true,
            null
        )
    }

    /**
     * Each table item's span comes from its table parameter. For tileWidth 2, tileHeight 1 and
     * rowsHeight 50, the result is SpanSize(2, 1) with rowsHeightPercent 0.5. Widths and heights
     * below 1 are raised to 1, and a null rowsHeight gives 0. Items that are not table items, or
     * that have no parameter, span 1 by 1.
     */
    private fun provideCustomSpanSizeLookup(): (Int, RecyclerView) -> SpanSize {
        return { position, recyclerView ->
            val ad = recyclerView.adapter as ViewTypesAdapter
            var size: SpanSize

            val item = ad.getItemAt(position)
            if (item is StructuredTableItem) {
                val tableParameter = containersFactory!!
                    .provideParamForItem(item)
                if (tableParameter != null) {
                    val spanW = tableParameter.tileWidth
                    val spanH = tableParameter.tileHeight
                    var percent = spanH.toFloat()
                    percent *= tableParameter.rowsHeight ?: 0f
                    size = SpanSize(Math.max(spanW, 1), Math.max(spanH, 1))
                    size.rowsHeightPercent = percent / 100f
                    size.setWrapContent(tableParameter.isFlexible)
                } else {
                    size = SpanSize(1, 1)
                }
            } else {
                size = SpanSize(1, 1)
            }

            size
        }
    }

    /**
     * Returns a listener whose retry and add callbacks do nothing.
     */
    private fun provideListener(): IDataAdapterEventsListener {
        return object : DefaultDataAdapterEventsListener() {
            override fun onTryAgain() {}
            override fun onAddClick() {}
        }
    }

    /**
     * Returns the first parameter placed as main_grid, or null when there is none.
     */
    private fun getMainGridParam(parameters: List<TableParameter>): TableParameter? {
        for (parameter in parameters) {
            if ("main_grid" == parameter.adPlacementOptionNameSn) {
                return parameter
            }
        }
        return null
    }

    /**
     * Returns the first parameter placed as table_row_layout, or null when there is none.
     */
    private fun getTableRowLayout(params: List<TableParameter>): TableParameter? {
        for (parameter in params) {
            if ("table_row_layout" == parameter.adPlacementOptionNameSn) {
                return parameter
            }
        }
        return null
    }

    /**
     * Keeps the matching parameters in their original order, and returns an empty list when the
     * view type has no parameters.
     */
    private fun getTableParamsForDisplayType(viewType: StructuredTableViewType,
                                             displayType: DisplayType): List<TableParameter> {
        val tableParameters: MutableList<TableParameter> = ArrayList()
        if (viewType.tableParameters != null) {
            for (parameter in viewType.tableParameters!!) {
                if (parameter.supportedDisplayType == displayType) {
                    tableParameters.add(parameter)
                }
            }
        }
        return tableParameters
    }

    /**
     * Cancels the pending request and empties and detaches the adapter. It also forgets the item,
     * so the next bind reloads even for the same ad id.
     */
    override fun clear() {
        super.clear()
        dataSubscription?.unsubscribe()
        item = null
        dataAdapter?.setItems(emptyList())
        baseViewHolder.view.setAdapter(null)
        baseViewHolder.view.executePendingBindings()
    }
}
