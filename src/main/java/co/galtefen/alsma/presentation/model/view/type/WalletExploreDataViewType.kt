/*
 * Supplies a wallet list screen. The view type hands out a ContentFragment, or a
 * NestedContentFragment inside a form, each built around a configuration object. On the first
 * attach, the configuration builds one ListPresenter and wires into it a data provider, a toolbar
 * handler, its delegates and an adapter, then passes each attach on to it. The data provider runs
 * a transformation on each response that drops search-result ads in grid mode. Once a main-grid ad
 * is seen, it clears the regular items and stops paging, and that flag is kept in the
 * configuration for later responses. The nested variant adds delegates driven by the form field
 * and replaces the add and toolbar delegates.
 */
package co.galtefen.alsma.presentation.model.view.type

import android.content.Context
import android.graphics.Color
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.IExploreListModel
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.WalletExploreListItem
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.ad.ViewAdIdea
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.ClickToSelectStyle
import co.galtefen.alsma.data.model.form.style.DirectlyDownload
import co.galtefen.alsma.data.model.form.style.EnableZoomStyle
import co.galtefen.alsma.data.model.form.style.SocialNetworkStyle
import co.galtefen.alsma.data.model.sort.SortingRulesGenerator
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.INestedViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.data.response.base.IExploreResponse
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.action.DirectlyDownloadDelegate
import co.galtefen.alsma.presentation.controllers.delegate.action.ItemChangedCallbackDelegate
import co.galtefen.alsma.presentation.controllers.delegate.action.SubmitCalendarActivityDelegate
import co.galtefen.alsma.presentation.controllers.delegate.add.AddActionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.add.IAddActionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.add.ListAddActionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.NestedViewListAddApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.connection.DataConnectionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.content.IContentTypeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.data.ListDataFirstAppearAnimationDelegate
import co.galtefen.alsma.presentation.controllers.delegate.delete.DeleteItemDelegate
import co.galtefen.alsma.presentation.controllers.delegate.field.FieldGetterDelegate
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickToSelectHandler
import co.galtefen.alsma.presentation.controllers.delegate.listeners.DeleteSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.load.EndlessListLoadDelegateNew
import co.galtefen.alsma.presentation.controllers.delegate.load.IEndlessListLoadDelegate
import co.galtefen.alsma.presentation.controllers.delegate.map.ShowItemsMapDelegate
import co.galtefen.alsma.presentation.controllers.delegate.nested.NestedConnectionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.search.QrSearchDelegate
import co.galtefen.alsma.presentation.controllers.delegate.search.SearchActionDelegateImpl
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.FormToolbarDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.SelectToolbarDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate
import co.galtefen.alsma.presentation.fragment.content.ContentFragment
import co.galtefen.alsma.presentation.fragment.content.NestedContentFragment
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.MappedListLayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterEventsListener
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.DefaultViewTypesAdapter
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.provider.ExploreDataProvider
import co.galtefen.alsma.presentation.provider.IExploreDataProvider
import co.galtefen.alsma.presentation.router.IExplorableRouter

import rx.Observable
import rx.SingleSubscriber

/**
 * Reports no editing and no multilingual support, and exposes its screens through the two
 * configuration classes below.
 */
class WalletExploreDataViewType(realViewType: BaseViewType<BaseExploreResponse<IExploreListModel>>): CustomViewType<BaseExploreResponse<IExploreListModel>>(realViewType), INestedViewType<BaseExploreResponse<IExploreListModel>> {

    /**
     * For a preloaded response no nested fragment is built; callers get null.
     */
    override fun provideNestedView(formFieldModel: IFormFieldModel?, preloadedModel: BaseExploreResponse<IExploreListModel>, parameters: Parameters?): Fragment? {
        return null
    }

    /**
     * Null parameters are replaced by Parameters.empty(), so the configuration never holds a null
     * Parameters.
     */
    override fun provideView(parameters: Parameters?, changesSubscriber: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?): Fragment? {
        return ContentFragment.newInstance(ConfigurationImpl(this, parameters ?: Parameters.empty()))
    }

    override fun canContainEdit(): Boolean {
        return false
    }

    override fun isMultiLingual(viewState: ViewState?): Boolean {
        return false
    }

    /**
     * Class literals carry no type arguments, so the raw BaseExploreResponse class is cast to the
     * generic type; at runtime it is the same class object.
     */
    @Suppress("UNCHECKED_CAST")
    override fun provideExploreResponseClass(): Class<BaseExploreResponse<IExploreListModel>> {
        return BaseExploreResponse::class.java as Class<BaseExploreResponse<IExploreListModel>>
    }

    /**
     * Same null-parameters rule as provideView, plus the form field model that drives the
     * nested-only delegates.
     */
    override fun provideNestedView(formFieldModel: IFormFieldModel, parameters: Parameters?): Fragment? {
        return NestedContentFragment.newInstance(NestedViewConfiguration(this, parameters
                ?: Parameters.empty(), formFieldModel))
    }

    /**
     * Holds one lazily created presenter per configuration, plus the main-grid flag that the
     * response transformation reads and writes.
     */
    private open class ConfigurationImpl(@JvmField val viewType: WalletExploreDataViewType, val parameters: Parameters) : BaseConfiguration() {
        /**
         * This nullable overload does nothing; all setup happens in the Fragment overload below.
         */
        override fun onAttach(context: Context?, screenComponent: ScreenComponent?, parentRouter: IExplorableRouter?) {

        }

        /**
         * Set to true when any response contains a MAIN_GRID ad and never reset here, so it
         * affects every later response from this configuration.
         */
        private var hasMainGrid: Boolean = false
        /**
         * Stays null until the first onAttach, so getPresenter and provideRouter return null
         * before then.
         */
        private var presenter: ListPresenter? = null
        override fun getPresenter(): ListPresenter? = presenter
        override fun getEventsHandler(): BaseEventsHandler? = null

        override fun getScreenName(): String = viewType.viewSymbolicName

        override fun getViewType(): WalletExploreDataViewType = viewType

        override fun provideRouter(): IExplorableRouter? {
            return presenter as IExplorableRouter?
        }

        override fun onAttach(fragment: Fragment, screenComponent: ScreenComponent, parentRouter: IExplorableRouter) {
            // The null check stops delegates and the adapter from being installed twice when the
            // fragment attaches again; the presenter's own onAttach still runs on every attach.
            // fragment.context!! throws if the fragment has no context yet. The adapter goes in
            // last because provideAdapter casts the already assigned presenter.
            if (presenter == null) {
                presenter = ListPresenter(viewType, parameters)
                presenter?.exploreDataProvider = provideDataProvider(screenComponent)

                presenter?.setToolbarHandler(ToolbarHandlerImpl())
                installDelegates(presenter!!, fragment.context!!)
                installListAdapter(presenter!!)
            }

            presenter?.onAttach(fragment, screenComponent, parentRouter)
        }

        override fun isNested(): Boolean = false

        protected open fun installListAdapter(presenter: ListPresenter) {
            // The list load delegate is added after everything from installDelegates, so it sits
            // last in the presenter's delegate order.
            val listDelegate = provideListLoadDelegate()
            presenter.adapter = provideAdapter()
            presenter.addDelegate(listDelegate)
        }

        private fun provideListLoadDelegate(): IEndlessListLoadDelegate<WalletExploreListItem> {
            // The page limit comes from moreViewCount, which is Int.MAX_VALUE unless a subclass
            // overrides it.
            return EndlessListLoadDelegateNew<WalletExploreListItem>(viewType.hasPagination(), moreViewCount)
        }

        /**
         * Delegates are added in the order listed; subclasses call this first and then append
         * their own.
         */
        protected open fun installDelegates(presenter: ListPresenter, context: Context) {
            presenter.addDelegate(provideToolbarDelegate())
            presenter.addDelegate(provideAddDelegate())
            presenter.addDelegate(ListDataFirstAppearAnimationDelegate(10))
            presenter.addDelegate(FilterDelegate(viewType, parameters.itemId))
            presenter.addDelegate(provideContentTypeDelegate(context, presenter))
            presenter.addDelegate(ShowItemsMapDelegate())
            presenter.addDelegate(SearchActionDelegateImpl())
            presenter.addDelegate(ClickSetupDelegate())
            presenter.addDelegate(SubmitCalendarActivityDelegate())
            presenter.addDelegate(ItemChangedCallbackDelegate())
            presenter.addDelegate(QrSearchDelegate())
            presenter.addDelegate(DataConnectionDelegate())
        }

        /**
         * @return delegate to perform add action
         */
        protected open fun provideAddDelegate(): IAddActionDelegate {
            return AddActionDelegate(viewType.newableViewId)
        }

        /**
         * In ADD or EDIT state, the select toolbar gets the name of the first SAVE_BUTTON field,
         * or null if there is none. For example, save buttons "btnSave" and "x" yield "btnSave".
         * Any other state, including null, gets the view toolbar, flagged when any style is a
         * SocialNetworkStyle.
         */
        protected open fun provideToolbarDelegate(): IToolbarDelegate {
            val state = parameters.viewState
            return if (state === ViewState.ADD || state === ViewState.EDIT) {
                val saveFieldName = viewType.fields.filter({ it -> it.typeName == FormFieldModel.TypeName.SAVE_BUTTON }).map { it.name }.firstOrNull()
                SelectToolbarDelegate(1, saveFieldName)
            } else {
                ViewToolbarDelegate(viewType.styles.any({ it is SocialNetworkStyle }))
            }
        }

        /**
         * Needs an attached presenter with a parent router: the toolbarStyle!! chain throws if
         * either is null. Search, countdown, filter and list configurations are all left null.
         */
        override fun initLayoutManager(context: Context?): LayoutManager {
            presenter?.searchViewConfiguration = null

            val isZoomable = viewType.styles.any { it is EnableZoomStyle }

            val mappedListLayoutManager = MappedListLayoutManager.builder()
                    .setIsZoomable(isZoomable)
                    .setToolbarConfiguration(provideToolbarConfiguration(presenter?.parentRouter?.toolbarStyle!!))
                    .setSearchViewConfiguration(null)
                    .setCountDownConfiguration(null)
                    .setFiltersConfiguration(null)
                    .setListConfiguration(null)
                    .build()

            // Uses the instance's main background color, or the fallback from bgColor.
            mappedListLayoutManager.setListBgColor(bgColor)
            mappedListLayoutManager.setBackgroundImage(viewType.bgImageUrl)
            return mappedListLayoutManager
        }

        /**
         * Casting a null presenter to AdapterEventsListener throws, so this runs only after
         * onAttach has assigned it.
         */
        protected fun provideAdapter(): RecyclerView.Adapter<*> {
            return DefaultViewTypesAdapter(presenter as AdapterEventsListener, viewType)
        }

        protected open fun provideToolbarConfiguration(toolbarStyle: ToolbarLayoutManager.ToolbarStyle): ToolbarLayoutManager.ToolbarConfiguration? {
            // A toolbar configuration is produced only when the parent router is the root;
            // otherwise null is returned and no custom toolbar style is built.
            return if (presenter != null && presenter?.parentRouter != null && presenter?.parentRouter?.isRoot()!!) {
                ToolbarConfigurationHelper.generateCustomStyleConfig(toolbarStyle, isNested())
            } else {
                null
            }
        }

        /**
         * When the view is independently newable, itemId is null, so the data request is not tied
         * to the parent item. Sorting comes from the classifications hierarchy, and the request
         * context merges the parameters' context with the view type.
         */
        protected open fun provideDataProvider(screenComponent: ScreenComponent): IExploreDataProvider<IExploreListModel> {
            val dataProvider = ExploreDataProvider<IExploreListModel>(viewType, screenComponent.alsmSdk)
            dataProvider.itemId = if (viewType.isIndependentNewable) null else parameters.itemId
            dataProvider.setViewId(viewType.viewId)
            dataProvider.setSortingRules(SortingRulesGenerator.createSortRulesFromClassificationsHierarchy(viewType.classificationsHierarchy))
            dataProvider.context = ContextConcatenation.combineContext(parameters.context, viewType)
            dataProvider.setLanguageId(parameters.languageId)

            // doOnNext edits each response in place before downstream subscribers receive it.
            dataProvider.setRequestTransformation(Observable.Transformer<IExploreResponse<out IExploreListModel>, IExploreResponse<out IExploreListModel>> { responseObservable ->
                responseObservable.doOnNext({ item ->
                    val response = item as IExploreResponse<out IExploreListModel>
                    // This is the response's own ad list, so the removals below change what the
                    // screen receives.
                    val adsVisible = response.adIdeas
                    for (adIdea in adsVisible) {
                        if (adIdea is ViewAdIdea) {
                            adIdea.occupiedColumns
                        }
                    }
                    // Grid mode drops SERP_TOP, SERP_INLINE and SERP_BOTTOM ads. For example,
                    // [SERP_TOP, MAIN_GRID, SERP_INLINE] is walked from index 2 to 0: index 2 and
                    // index 0 are removed, leaving [MAIN_GRID].
                    if (dataProvider.displayType === DisplayType.GRID && adsVisible.isNotEmpty()) {
                        var i = adsVisible.size - 1

                        while (true) { // loop through the list backwards so that removal of element does not cause it to be skipped
                            if (i >= 0) {
                                val adIdea = adsVisible[i]
                                if (adIdea.position === IAdIdea.Position.SERP_BOTTOM || adIdea.position === IAdIdea.Position.SERP_INLINE || adIdea.position === IAdIdea.Position.SERP_TOP) {
                                    adsVisible.removeAt(i)
                                }
                                i--
                            } else {
                                break
                            }
                        }
                    }

                    // Main-grid handling applies only to LIST and GRID display types.
                    if (dataProvider.displayType === DisplayType.LIST || dataProvider.displayType === DisplayType.GRID) {
                        val hasMainGrid = adsVisible.any { it.position == IAdIdea.Position.MAIN_GRID }

                        // A main-grid ad ends paging, but only when the response is a
                        // BaseExploreResponse; other IExploreResponse types keep their has-more
                        // state.
                        if (hasMainGrid) {
                            this@ConfigurationImpl.hasMainGrid = true

                            if (response is BaseExploreResponse) {
                                response.setHasMore(false)
                            }
                        }

                        // && binds tighter than ||. Items are cleared when this response has a
                        // main-grid ad, or when an earlier one did and the search text is null or
                        // empty. For example, an earlier main grid with search "abc" and no main
                        // grid now keeps the items.
                        if (hasMainGrid || this@ConfigurationImpl.hasMainGrid && TextUtils.isEmpty(dataProvider.searchData)) {
                            // a main grid ad is shown instead of the regular items
                            val itemList = response.items
                            // A null or already empty item list is left untouched.
                            if (itemList != null && !itemList.isEmpty()) {
                                response.items.clear()
                            }
                        }
                    }
                })
            })

            return dataProvider
        }

        /**
         * Read on every access, so a change in instance preferences shows up on the next layout
         * build; with no preferences it falls back to a light gray.
         */
        protected val bgColor: Int
            get() {
                val preferences = InstanceManager.getCurrentInstancePreferencesWithoutDb()
                return if (preferences != null) {
                    preferences.mainAppBgColor
                } else {
                    Color.parseColor("#eeeeee")
                }
            }

        private fun provideContentTypeDelegate(context: Context?, listPresenter: ListPresenter?): IContentTypeDelegate? {
            return null
        }

        /**
         * Subclasses may override this to cap the endless list loader.
         */
        protected open val moreViewCount: Int
            get() = Int.MAX_VALUE
    }

    /**
     * Used inside a form field: it keeps the base delegates and adds ones driven by the field
     * model.
     */
    private open class NestedViewConfiguration(viewType: WalletExploreDataViewType, parameters: Parameters, formFieldModel: IFormFieldModel) : ConfigurationImpl(viewType, parameters) {

        private val formFieldModel: IFormFieldModel

        init {
            this.formFieldModel = formFieldModel
        }

        /**
         * The super call runs first, so the nested delegates follow all the base ones, with
         * FieldGetterDelegate added last.
         */
        override fun installDelegates(presenter: ListPresenter, context: Context) {
            super.installDelegates(presenter, context)
            presenter.addDelegate(NestedConnectionDelegate())
            presenter.addDelegate(NestedViewListAddApplyDelegate(formFieldModel, viewType.viewId))
            // doOnAvailableStyle is given the ClickToSelectStyle class together with a block that
            // adds ClickToSelectHandler.
            doOnAvailableStyle(viewType, {
                presenter.addDelegate(ClickToSelectHandler())
            }, ClickToSelectStyle::class.java)

            // Every state other than VIEW, including null, gets the delete delegates.
            if (parameters.viewState !== ViewState.VIEW) {
                presenter.addDelegate(DeleteSetupDelegate())
                presenter.addDelegate(DeleteItemDelegate())
            }

            // The download delegate is added only when the field carries a DirectlyDownload style.
            val directlyDownloadStyle = formFieldModel.getStyle(DirectlyDownload::class.java)
            directlyDownloadStyle.executeIfPresent {
                presenter.addDelegate(DirectlyDownloadDelegate())
            }
            presenter.addDelegate(FieldGetterDelegate(formFieldModel))
        }

        /**
         * New items are created in the field's selection view rather than the view type's
         * newableViewId.
         */
        override fun provideAddDelegate(): IAddActionDelegate {
            val fieldGroupId = formFieldModel.selectionViewId
            return ListAddActionDelegate(fieldGroupId)
        }

        /**
         * The nested screen uses the form's toolbar in every view state, replacing the state-based
         * choice in the base class.
         */
        override fun provideToolbarDelegate(): IToolbarDelegate {
            return FormToolbarDelegate(formFieldModel)
        }
    }
}
