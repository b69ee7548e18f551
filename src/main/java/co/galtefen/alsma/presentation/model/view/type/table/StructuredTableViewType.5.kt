package co.galtefen.alsma.presentation.model.view.type.table

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.annotation.ColorInt
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.style.BigQrButtonStyle
import co.galtefen.alsma.data.model.form.style.HideSearchStyle
import co.galtefen.alsma.data.model.form.style.RefreshStyle
import co.galtefen.alsma.data.model.form.style.ReloadStyle
import co.galtefen.alsma.data.model.form.style.WithQrSearchStyle
import co.galtefen.alsma.data.model.form.style.filter.FiltersLeftStyle
import co.galtefen.alsma.data.model.form.style.filter.HideTopFiltersStyle
import co.galtefen.alsma.data.model.sort.SortingRulesGenerator
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.INestedViewType
import co.galtefen.alsma.data.model.view.type.IPickerViewType
import co.galtefen.alsma.data.model.view.type.IViewTypeAsView
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.model.view.type.ViewTypeWithData
import co.galtefen.alsma.data.response.StructuredTableExploreResponse
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.adapter.holder.AdIdeasViewHolderFactory
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.StructuredTablePresenter
import co.galtefen.alsma.presentation.controllers.delegate.InstantEditableDelegate
import co.galtefen.alsma.presentation.controllers.delegate.action.GaEventDelegate
import co.galtefen.alsma.presentation.controllers.delegate.action.ItemChangedCallbackDelegate
import co.galtefen.alsma.presentation.controllers.delegate.action.SubmitCalendarActivityDelegate
import co.galtefen.alsma.presentation.controllers.delegate.connection.DataConnectionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.data.ListDataFirstAppearAnimationDelegate
import co.galtefen.alsma.presentation.controllers.delegate.events.EventModelDelegate
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDataConsumerDelegate
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate
import co.galtefen.alsma.presentation.controllers.delegate.filter.StatisticFiltersDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.LongClickSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.OnEmptyListListener
import co.galtefen.alsma.presentation.controllers.delegate.listeners.PickSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.map.ShowItemsMapDelegate
import co.galtefen.alsma.presentation.controllers.delegate.navigation.UIModeStructuredTableDelegate
import co.galtefen.alsma.presentation.controllers.delegate.pick.MultiplePickChangeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.pick.SinglePickChangeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.search.SearchActionDelegateImpl
import co.galtefen.alsma.presentation.controllers.delegate.search.SearchDependTypeNameDelegate
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration
import co.galtefen.alsma.presentation.fragment.content.layout.FABLayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.list.CountDownViewConfigurationFactory
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider
import co.galtefen.alsma.presentation.provider.ExploreDataProvider
import co.galtefen.alsma.presentation.provider.IExploreDataProvider
import co.galtefen.alsma.presentation.router.IExplorableRouter
import rx.Observable

open class StructuredTableViewType : BaseViewType<StructuredTableExploreResponse>, FieldModelProvider, INestedViewType<StructuredTableExploreResponse>, ViewTypeWithData<StructuredTableItem>, IViewTypeAsView<StructuredTableExploreResponse>, IPickerViewType, ITableViewType {

    // Sets up the layout manager, the presenter, the data provider and the delegates of the table screen.
    private class ConfigurationImpl(protected val mViewType: StructuredTableViewType,
                                          isRoot: Boolean,
                                          private val mParameters: Parameters): BaseConfiguration(mViewType, isRoot, mParameters) {


        private val clickSetupDelegate: ClickSetupDelegate
        private var adIdeasViewHolderFactory: AdIdeasViewHolderFactory? = null
        protected var mPresenter: StructuredTablePresenter? = null
            private set

        /**
         * The order below matters: clickSetupDelegate and adIdeasViewHolderFactory must be set
         * before the presenter is built, because the holder-creating lambda passed to it reads
         * both and throws if the factory is still null.
         */
        init {
            clickSetupDelegate = ClickSetupDelegate(mViewType.getId(), parameters)

            if (mViewType.isCheckable) {
                checkable = true
                val initialValue = mParameters.initialItemValue

                if (initialValue != null) {
                    // A checkable table that opens with an initial item passes that item's id to
                    // the request context, so the returned data can reflect the current selection.
                    parameters.context["other_independent_newable_entity_instance_id"] = initialValue.itemId
                }
            }

            // When popup control UI is hidden, no holder factory is created, so any row binding
            // through the presenter's holder lambda would fail on the null factory; the toolbar
            // style is also left at its default.
            if (!mViewType.needHidePopupControlUI()) {
                adIdeasViewHolderFactory = AdIdeasViewHolderFactory()
                toolbarStyle = mViewType.getCustomToolbarStyle(isNested())
            }

            // A root screen gets a transparent status bar so the content can draw under it.
            if (isRoot()) {
                statusBarColor = Color.TRANSPARENT

            }

            // Requires parentRouter to be set by the base constructor; a null router throws here.
            // The presenter is created once, at construction, and later code relies on it being
            // non-null.
            mPresenter = providePresenter(screenComponent, parentRouter!!)
        }

        override fun initLayoutManager(context: Context): LayoutManager {
            val configuration = provideSearchViewConfiguration(context)
            val hasFilters = hasFilters()

            // The search view configuration is adjusted only when it is not null; every flag set
            // here must happen before it is handed to the presenter and the layout builder below.
            configuration?.let {
                // HideSearchStyle keeps the search bar built but always hidden, so it still
                // carries the add button, QR and filter settings.
                doOnAvailableStyle(mViewType, { _ -> configuration.setAlwaysHidden(true) }, HideSearchStyle::class.java)
                mViewType.classificationAllValues?.get("newable_icon")?.value_url?.let { valueUrl ->
                    configuration.setAddButtonDrawable(context, valueUrl)
                }
                // WithQrSearchStyle both enables QR scanning and shows the QR control; the big QR
                // button below enables scanning without making the search control visible.
                doOnAvailableStyle(mViewType, { _ ->
                    it.setHasQrScan(true)
                    configuration.setIsQrVisible(true)
                }, WithQrSearchStyle::class.java)
                it.setHasFiltersButton(hasFilters)
            }

            val filtersConfig = when(hasFilters) {
                false  -> null
                true   -> {

                    val filtersConfiguration = FiltersLayoutManager.FiltersConfiguration()

                    // Statistic filters are shown only when the filters are not placed on the left
                    // by FiltersLeftStyle.
                    filtersConfiguration.canShowStatisticFilters = viewType.styles.firstOrNull { it is FiltersLeftStyle } == null

                    // The "select all filters" option is hidden only when the hierarchy holds
                    // "default_filters_compact_layout" with the string value "0"; any other value,
                    // or no entry, leaves it visible.
                    filtersConfiguration.hideAllFiltersSelection = viewType.classificationHierarchy.firstOrNull { it.classificationSymbolicName == "default_filters_compact_layout" && it.getValueAsString() == "0" } != null

                    filtersConfiguration
                }
            }

            // A floating QR button is configured only for views styled with BigQrButtonStyle;
            // otherwise the builder receives a null FAB config.
            val fabConfig = when(mViewType.styles.firstOrNull { it is BigQrButtonStyle } != null) {
                false -> null
                true  -> {
                    FABLayoutManager.FABLayoutManagerConfig(createOnFabClick())
                            .apply {
                                setVisible(true)
                                configuration?.let {
                                    it.setHasQrScan(true)
                                }
                            }
                }
            }

            // The header and tools depend on the display type currently in effect, falling back to
            // the delegate's default; if the content type delegate is absent, a null display type
            // is passed.
            val currentDisplayType = mPresenter?.getSingleDelegate(ContentTypeDelegate::class.java)?.get()?.let {
                it.currentContentType ?: it.defaultContentType
            }

            if (viewType.getTableHeader(currentDisplayType?.displayType) != null) {
                setTableHeaderCreatorForConfiguration(configuration)
            }

            if (viewType.getTableTools(currentDisplayType?.displayType) != null) {
                setTableToolsCreatorForConfiguration(configuration)
            }

            // The presenter keeps the same configuration object that the layout manager uses, so
            // changes it makes later reach the visible search view.
            mPresenter!!.setSearchViewConfiguration(configuration)

            val manager = FABLayoutManager.fabBuilder()
                    .setSearchViewConfiguration(configuration)
                    .setCountDownConfiguration(mPresenter!!.parentRouter.toolbarStyle?.let { toolbarStyle -> CountDownViewConfigurationFactory.createConfig(context, mViewType, toolbarStyle) })
                    .setFABConfig(fabConfig)
                    .setFiltersConfiguration(filtersConfig)
                    .setListConfiguration (null).apply {
                        // The toolbar is skipped when popup control UI is hidden, matching the
                        // toolbar style left unset in the constructor.
                        if (!mViewType.needHidePopupControlUI()) {
                            setToolbarConfiguration(provideToolbarConfiguration(mPresenter!!.parentRouter.toolbarStyle))
                        }
                    }.build()

            @ColorInt val listBgColor = bgColor
            manager.setListBgColor(listBgColor)

            manager.setBackgroundImage(viewType.bgImageUrl);

            return manager
        }

        protected fun providePresenter(screenComponent: ScreenComponent, parentRouter: IExplorableRouter): StructuredTablePresenter {
            return StructuredTablePresenter(
                    screenComponent,
                    parentRouter,
                    mViewType,
                    mParameters,
                    { item: ITableLayoutElement, viewGroup: ViewGroup, holder: IMediaItemInfoHolder? ->
                        val viewType = adIdeasViewHolderFactory!!.provideViewTypeForItem(item)
                        adIdeasViewHolderFactory!!
                                .provideViewHolder<Any>(viewGroup, viewType, item, mViewType, mPresenter!!, clickSetupDelegate, holder)
                    })
        }

        protected open fun provideToolbarConfiguration(style: ToolbarLayoutManager.ToolbarStyle?): ToolbarLayoutManager.ToolbarConfiguration? {
            // A custom toolbar is built only for a root router with a known style; nested screens
            // and a null style return null so the builder adds no toolbar.
            return if (mPresenter!!.parentRouter.isRoot() && style != null)
                ToolbarConfigurationHelper.generateCustomStyleConfig(style, isNested())
            else
                null
        }


        protected open fun hasFilters(): Boolean {
            // Filters count as present only when at least one is visible; a null or all-hidden
            // filter list means no filters button and no filters panel.
            return mViewType.filters?.firstOrNull { !it.isHidden } != null
        }

        protected open fun provideSearchViewConfiguration(context: Context): SearchViewConfiguration {
            return SearchViewConfiguration(context)
        }

        protected open fun provideDataProvider(screenComponent: ScreenComponent): IExploreDataProvider<StructuredTableItem> {
            val alsmSdk = screenComponent.alsmSdk
            val provider = ExploreDataProvider<StructuredTableItem>(mViewType, alsmSdk)
            provider.sortingRules = SortingRulesGenerator.createSortRulesFromClassificationsHierarchy(viewType.classificationHierarchy)
            // Independent-newable views are loaded without an item id, so results do not depend on
            // the item that opened the screen.
            provider.setItemId (if (mViewType.isIndependentNewable) null else mParameters.itemId)
            provider.setViewId (mViewType.viewId)
            provider.setContext(ContextConcatenation.combineContext(mParameters.context, mViewType))
            provider.setLanguageId(mParameters.languageId)
            provider.forceDisableCache(isForceDisableCache)

            val impl = this
            // Every response passes through the callback before subscribers see it; the callback
            // is created separately for each request.
            provider.setRequestTransformation(Observable.Transformer<StructuredTableExploreResponse, StructuredTableExploreResponse> {
                observable -> val func = createProvideDataProviderCallback(provider, impl); return@Transformer observable.doOnNext { func.invoke(it) }
            })

            return provider
        }

        protected open fun installDelegates(basePresenter: BasePresenter, context: Context?) {

            basePresenter.addDelegate(provideToolbarDelegate())
            basePresenter.addDelegate(provideAddDelegate())

            doOnAvailableStyle(viewType, { applyFiltersLeftStyle(basePresenter, context, it) }, FiltersLeftStyle::class.java)

            // Delegates are added in this order; later delegates may rely on ones added before
            // them, so keep the sequence when inserting new ones.
            basePresenter.addDelegate(ListDataFirstAppearAnimationDelegate (10))

            basePresenter.addDelegate(FilterDelegate(mViewType, mParameters.itemId))

            val hasHideTopFilters = mViewType.styles.firstOrNull { it is HideTopFiltersStyle } != null

            if (!hasHideTopFilters) {
                // Statistic filters need a context, so this line throws when top filters are shown
                // but the context is null.
                basePresenter.addDelegate(StatisticFiltersDelegate(context!!))
            }

            basePresenter.addDelegate(InstantEditableDelegate())
            basePresenter.addDelegate(FilterDataConsumerDelegate())
            basePresenter.addDelegate(SearchDependTypeNameDelegate())
            // The cast assumes the presenter passed in is the StructuredTablePresenter built by
            // this configuration.
            basePresenter.addDelegate(provideContentTypeDelegate(context, basePresenter as StructuredTablePresenter))

            basePresenter.addDelegate(ShowItemsMapDelegate())

            basePresenter.addDelegate(SearchActionDelegateImpl())

            basePresenter.addDelegate(clickSetupDelegate)
            basePresenter.addDelegate(SubmitCalendarActivityDelegate())

            basePresenter.addDelegate(ItemChangedCallbackDelegate())
            basePresenter.addDelegate(DataConnectionDelegate())
            val impl = this
            doOnAvailableStyle(viewType, { applyRefreshStyle(basePresenter, impl, it) }, RefreshStyle::class.java)

            basePresenter.addDelegate(GaEventDelegate())
            basePresenter.addDelegate(EventModelDelegate(basePresenter as ScreenCommunication))
            basePresenter.addDelegate(UIModeStructuredTableDelegate())

            // Only a top-level table reacts to an empty list; nested tables leave that to their
            // parent.
            if (!isNested()) {
                basePresenter.addDelegate(OnEmptyListListener())
            }

            doOnAvailableStyle(viewType, { applyReloadStyle(basePresenter, it) }, ReloadStyle::class.java)


            if (mViewType.viewSymbolicName == "chat_contacts") {
                basePresenter.addDelegate(LongClickSetupDelegate())
            }

            // In ADD state the screen acts as a picker: an apply action plus single or multiple
            // pick handling depending on isMultiSelectable.
            if (mParameters.viewState == ViewState.ADD) {

                basePresenter.addDelegate(provideApplyDelegate())

                basePresenter.addDelegate(if (mViewType.isMultiSelectable) MultiplePickChangeDelegate(null) else SinglePickChangeDelegate(null))
                basePresenter.addDelegate(PickSetupDelegate())

            }



            // Called last so the view type can add or override delegates after all default ones
            // are in place.
            mViewType.onInstallDelegates(basePresenter)
        }
    }

}
