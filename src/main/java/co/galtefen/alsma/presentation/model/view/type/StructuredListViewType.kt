/*
 * Turns the structured list view type into the fragments that show it. Each entry point (plain
 * view, delete pick, single or multiple pick, nested form view, offline picks) bundles its
 * arguments into a private Configuration with one delegates installer and passes it to
 * ContentFragment or NestedContentFragment. On its first attach the Configuration builds a
 * ListPresenter and adds, in order: a data provider, the installer's delegates, a content-type
 * delegate with list and optional map layouts, the adapter and an endless load delegate. Table
 * parameters and items_per_space live on the view type itself, so every screen built from the same
 * instance shares them.
 */
package co.galtefen.alsma.presentation.model.view.type

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.DefaultOfflineExploreData
import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.IExploreListModel
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.HideSearchStyle
import co.galtefen.alsma.data.model.form.style.ad.ItemsPerSpace
import co.galtefen.alsma.data.model.sort.SortingRulesGenerator
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.IDeletePickerViewType
import co.galtefen.alsma.data.model.view.type.INestedViewType
import co.galtefen.alsma.data.model.view.type.IOfflinePickerViewType
import co.galtefen.alsma.data.model.view.type.IPickerViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.StructuredListExploreResponse
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory
import co.galtefen.alsma.presentation.adapter.scroll_listener.ReachEndListListener
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler
import co.galtefen.alsma.presentation.controllers.IPresenter
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.installers.structuredList.StructuredListDeleteDelegatesInstaller
import co.galtefen.alsma.presentation.controllers.delegate.installers.structuredList.StructuredListMultiplePickDelegatesInstaller
import co.galtefen.alsma.presentation.controllers.delegate.installers.structuredList.StructuredListNestedDelegatesInstaller
import co.galtefen.alsma.presentation.controllers.delegate.installers.structuredList.StructuredListOfflineMultiplePickDelegatesInstaller
import co.galtefen.alsma.presentation.controllers.delegate.installers.structuredList.StructuredListOfflineSinglePickDelegatesInstaller
import co.galtefen.alsma.presentation.controllers.delegate.installers.structuredList.StructuredListRegularDelegatesInstaller
import co.galtefen.alsma.presentation.controllers.delegate.installers.structuredList.StructuredListSinglePickDelegatesInstaller
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ISetupViewHolderDelegate
import co.galtefen.alsma.presentation.controllers.delegate.load.EndlessListLoadDelegateNew
import co.galtefen.alsma.presentation.fragment.content.ContentFragment
import co.galtefen.alsma.presentation.fragment.content.NestedContentFragment
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration
import co.galtefen.alsma.presentation.fragment.list.CountDownViewConfigurationFactory
import co.galtefen.alsma.presentation.fragment.content.layout.FABLayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.MapLayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.DefaultViewTypesAdapter
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl
import co.galtefen.alsma.presentation.model.view.type.table.ITableViewType
import co.galtefen.alsma.presentation.model.view.type.table.TableParameter
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.provider.ExploreDataProvider
import co.galtefen.alsma.presentation.provider.IExploreDataProvider
import co.galtefen.alsma.presentation.provider.OfflineExploreDataProvider
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.presentation.view.DividerItemDecoration
import co.galtefen.alsma.utils.ResourcesUtils
import com.annimon.stream.Optional
import com.google.gson.annotations.SerializedName
import rx.SingleSubscriber
import java.lang.ref.WeakReference

/**
 * The "structured_list" view type, also used for "content" views, whose items are the view's own
 * ad ideas instead of a selector's data (ExploreDataProvider answers them locally). Its items are
 * shown by StructuredListViewHolderFactory; each way of showing it (plain, nested in a form, single
 * or multiple pick, offline pick, delete pick) installs its delegates through the matching
 * StructuredList delegates installer.
 */
open class StructuredListViewType : BaseViewType<StructuredListExploreResponse>(),
        IPickerViewType<StructuredListExploreResponse>,
        INestedViewType<StructuredListExploreResponse>,
        IOfflinePickerViewType<IExploreListModel, StructuredListExploreResponse>,
        IDeletePickerViewType,
        ITableViewType {

    companion object {
        const val NAME = "structured_list"
    }

    /**
     * Gson binds this field to the "table_params" JSON key. The annotation is what links them,
     * since the field's own name differs.
     */
    @SerializedName("table_params")
    private var _tableParameters: List<TableParameter>? = null

    @Transient
    private var _filteredTableParameters: List<TableParameter>? = null

    /**
     * Gson reads this under its own field name as a string; getItemsPerSpace turns it into a
     * number.
     */
    private var items_per_space: String? = null

    /**
     * Also bound by its field name and only exposed through getTileIcon.
     */
    private var tile_icon: String? = null

    // Filtered parameters, when set, take precedence over the declared ones.
    override fun provideTableParams(): List<TableParameter>? = _filteredTableParameters ?: _tableParameters

    /**
     * Passing null clears the filtered set, so provideTableParams falls back to the declared
     * table_params.
     */
    override fun setFilteredTableParams(aFilteredTableParams: List<TableParameter>?) {
        _filteredTableParameters = aFilteredTableParams
    }

    override fun isMosaicInnerTop(): Boolean = false

    /**
     * Looks up the parameter for this display type with placement "inner_top". It searches
     * whichever set provideTableParams returns now, so a filtered set changes the answer.
     */
    override fun getInnerTop(displayType: DisplayType?): TableParameter? =
            TableParameter.getTableParameterForDisplayTypeByAdPlacement(provideTableParams(), displayType, "inner_top")

    /**
     * How many items the list shows at most: an ItemsPerSpace style wins over the view's own
     * items_per_space value; null when neither is set.
     */
    fun getItemsPerSpace(): Int? {
        // Only the first ItemsPerSpace style counts; any later ones are ignored.
        val style = styles.firstOrNull { it is ItemsPerSpace }
        return if (style != null) {
            (style as ItemsPerSpace).value
        } else if (!TextUtils.isEmpty(items_per_space)) {
            // The !! holds because TextUtils.isEmpty returned false, so the string is not null.
            // toIntOrNull turns "12" into 12 and turns a non-numeric value into null instead of
            // throwing.
            items_per_space!!.toIntOrNull()
        } else {
            null
        }
    }

    /**
     * Relative URL of the icon shown beside the list's title; null when there is none.
     */
    fun getTileIcon(): String? = tile_icon

    override fun provideExploreResponseClass(): Class<StructuredListExploreResponse> =
            StructuredListExploreResponse::class.java

    /**
     * canContainEdit and isMultiLingual return fixed answers for this type, whatever the view
     * state.
     */
    override fun canContainEdit(): Boolean = true

    override fun isMultiLingual(viewState: ViewState): Boolean = false

    // Additional filters are appended to the view type's own filters, as the other list view
    // types do before showing themselves.
    private fun addAdditionalFilters(parameters: Parameters) {
        // Called first by provideView, both picks and both nested views. The delete picker and the
        // two offline picks never call it.
        putCallerFilters(parameters.additionalFilters)
    }

    override fun provideView(parameters: Parameters,
                             changesSubscriber: SingleSubscriber<Boolean>?,
                             parentActionsSubscriber: ParentActionsSubscriber?): Fragment {
        addAdditionalFilters(parameters)
        // The regular installer takes Nothing for both type arguments because the plain view
        // returns no pick result. Only the changes subscriber is passed, and it later becomes the
        // presenter's departure-changes listener.
        return ContentFragment.newInstance(Configuration(this, parameters, StructuredListRegularDelegatesInstaller<Nothing, Nothing>(),
                changesSubscriber = changesSubscriber))
    }

    /**
     * The list in delete mode: the items the user marks go to the subscriber.
     */
    override fun provideDeletePickerViewType(parameters: Parameters,
                                             subscriber: SingleSubscriber<List<IItemIdentificable>>): Fragment =
            ContentFragment.newInstance(Configuration(this, parameters, StructuredListDeleteDelegatesInstaller(),
                    subscriber = subscriber))

    override fun pickSingle(parameters: Parameters,
                            preselected: IItemIdentificable?,
                            excluded: List<IItemIdentificable>?,
                            minimum: Int,
                            subscriber: SingleSubscriber<IItemIdentificable>): Fragment {
        addAdditionalFilters(parameters)
        // Both lists are normalised here. A null preselected item becomes an empty list through
        // listOfNotNull, and a null excluded becomes emptyList(), so Configuration never holds
        // null for either. minimum goes to the installer unchanged.
        return ContentFragment.newInstance(Configuration(this, parameters, StructuredListSinglePickDelegatesInstaller(),
                subscriber = subscriber, excluded = excluded ?: emptyList(),
                preselected = listOfNotNull(preselected), minimum = minimum))
    }

    override fun pickMultiple(parameters: Parameters,
                              preselected: List<IItemIdentificable>?,
                              excluded: List<IItemIdentificable>?,
                              minimum: Int,
                              subscriber: SingleSubscriber<List<out IItemIdentificable>>): Fragment {
        addAdditionalFilters(parameters)
        // Same normalisation as pickSingle, except preselected is already a list, so only null is
        // replaced by an empty one.
        return ContentFragment.newInstance(Configuration(this, parameters, StructuredListMultiplePickDelegatesInstaller(),
                subscriber = subscriber, excluded = excluded ?: emptyList(),
                preselected = preselected ?: emptyList(), minimum = minimum))
    }

    override fun provideNestedView(formField: IFormFieldModel, parameters: Parameters): Fragment {
        addAdditionalFilters(parameters)
        // nested = true makes isNested() true. That gives the list a nested ListConfiguration and
        // nested holders, and makes the data provider ask for the items of mParameters.itemId.
        return NestedContentFragment.newInstance(Configuration(this, parameters, StructuredListNestedDelegatesInstaller(),
                formModel = formField, nested = true))
    }

    /**
     * The preloaded response is shown as it is, without a request.
     */
    override fun provideNestedView(formField: IFormFieldModel, preloadData: StructuredListExploreResponse,
                                   parameters: Parameters): Fragment {
        addAdditionalFilters(parameters)
        // Setting offlineItems to the preloaded items makes provideDataProvider return an
        // OfflineExploreDataProvider, so no ExploreDataProvider is built for this screen.
        return NestedContentFragment.newInstance(Configuration(this, parameters, StructuredListNestedDelegatesInstaller(),
                formModel = formField, nested = true, offlineItems = preloadData.items))
    }

    /**
     * The elements become offlineItems. excluded and minimum keep their defaults, an empty list
     * and null.
     */
    override fun <L : List<out IExploreListModel>> provideOfflineSinglePick(parameters: Parameters, elements: L,
                                                                         preselected: IItemIdentificable?,
                                                                         subscriber: SingleSubscriber<IItemIdentificable>): Fragment =
            ContentFragment.newInstance(Configuration(this, parameters, StructuredListOfflineSinglePickDelegatesInstaller(),
                    subscriber = subscriber, preselected = listOfNotNull(preselected), offlineItems = elements))

    /**
     * Same as the single offline pick, except a null preselected list becomes an empty list.
     */
    override fun <L : List<out IExploreListModel>> provideOfflineMultiplePick(parameters: Parameters, elements: L,
                                                                           preselected: List<IItemIdentificable>?,
                                                                           subscriber: SingleSubscriber<List<out IItemIdentificable>>): Fragment =
            ContentFragment.newInstance(Configuration(this, parameters, StructuredListOfflineMultiplePickDelegatesInstaller(),
                    subscriber = subscriber, preselected = preselected ?: emptyList(), offlineItems = elements))

    /**
     * One screen of the list. The presenter is built once, on the first attach, with the data
     * provider (the server's explore, or offlineItems when given), the delegates of the installer
     * and the list adapter; later attaches reuse it.
     */
    private open class Configuration(
            private val mViewType: StructuredListViewType,
            private val mParameters: Parameters,
            private val installer: StructuredListRegularDelegatesInstaller<*, *>,
            private val subscriber: SingleSubscriber<*>? = null,
            private val excluded: List<IItemIdentificable> = emptyList(),
            private val preselected: List<IItemIdentificable> = emptyList(),
            private val minimum: Int? = null,
            private val formModel: IFormFieldModel? = null,
            private val nested: Boolean = false,
            private val offlineItems: List<IExploreListModel>? = null,
            changesSubscriber: SingleSubscriber<Boolean>? = null
    ) : BaseConfiguration() {

        // Null until the first onAttach(Fragment, ...). getPresenter and provideRouter return null
        // before then.
        private var mPresenter: ListPresenter? = null

        // Held weakly, as the other configurations do, so the screen does not keep its caller.
        private val mChangesSubscriber = WeakReference(changesSubscriber)

        override fun getViewType(): StructuredListViewType = mViewType

        override fun isNested(): Boolean = nested

        override fun getEventsHandler(): BaseEventsHandler? = null

        override fun getPresenter(): IPresenter? = mPresenter

        override fun getScreenName(): String? = mViewType.viewSymbolicName

        // The presenter also serves as the router for screens opened from this one.
        override fun provideRouter(): IExplorableRouter? = mPresenter

        // The Context overload does nothing; only the Fragment overload builds the presenter.
        override fun onAttach(context: Context, screenComponent: ScreenComponent, router: IExplorableRouter) {
        }

        // The casts drop the type arguments of the installer and the subscriber. Each entry point
        // paired an installer with a subscriber of the matching type, but the compiler can no
        // longer see that once both are stored as star-projected fields.
        @Suppress("UNCHECKED_CAST")
        override fun onAttach(fragment: Fragment, screenComponent: ScreenComponent, parentRouter: IExplorableRouter) {
            // The local lets Kotlin smart-cast after the null check. Because of that check the
            // setup below runs once per Configuration, even when onAttach is called again.
            var presenter = mPresenter
            if (presenter == null) {
                presenter = ListPresenter(mViewType, mParameters)
                // Stored before the delegates are installed, so getPresenter and provideRouter on
                // this Configuration, which is passed to installDelegates, already return it.
                mPresenter = presenter
                // get() returns null when no subscriber was given or it has been garbage
                // collected, and the presenter then receives null.
                presenter.setDepartureChangesListener(mChangesSubscriber.get())
                presenter.exploreDataProvider = provideDataProvider(screenComponent)
                presenter.setToolbarHandler(ToolbarHandlerImpl())
                // requireContext throws IllegalStateException when the fragment has no context.
                val context = fragment.requireContext()
                (installer as StructuredListRegularDelegatesInstaller<Any?, Any?>).installDelegates(
                        presenter, context, mViewType, mParameters, this,
                        subscriber as SingleSubscriber<Any?>?, excluded, preselected, minimum, formModel)
                // The safe cast yields null when the parent router does not implement
                // ScreenCommunication, and the holder factory is then built without one.
                presenter.addDelegate(provideContentTypeDelegate(context, presenter, parentRouter as? ScreenCommunication))
                // The list load delegate goes last, after every delegate it notifies.
                presenter.setAdapter(DefaultViewTypesAdapter(presenter, mViewType))
                presenter.addDelegate(EndlessListLoadDelegateNew<IExploreListModel>())
            }
            // Runs on every attach, first or not, so the presenter is rebound to the current
            // fragment, screen component and parent router.
            presenter.onAttach(fragment, screenComponent, parentRouter)
        }

        /**
         * Search bar (always hidden with HideSearchStyle), toolbar and count-down over the list.
         */
        override fun initLayoutManager(context: Context): LayoutManager {
            // Needs onAttach(Fragment, ...) to have run first; otherwise the !! throws
            // NullPointerException.
            val presenter = mPresenter!!
            val searchConfiguration = SearchViewConfiguration(context)
            // Any HideSearchStyle anywhere in the styles hides the search bar.
            searchConfiguration.setAlwaysHidden(mViewType.styles.any { it is HideSearchStyle })
            presenter.setSearchViewConfiguration(searchConfiguration)

            // Read for every screen, root or not, because the count-down configuration below uses
            // it as well.
            val toolbarStyle = presenter.parentRouter.toolbarStyle
            // Only a root screen gets a toolbar of its own.
            val toolbarConfiguration: ToolbarLayoutManager.ToolbarConfiguration? =
                    if (presenter.parentRouter.isRoot()) ToolbarConfigurationHelper.generateCustomStyleConfig(toolbarStyle, isNested())
                    else null
            // No floating action button and no list configuration here, because the list's
            // configuration is supplied through ContentTypeDelegate.
            return FABLayoutManager.fabBuilder()
                    .setToolbarConfiguration(toolbarConfiguration)
                    .setSearchViewConfiguration(searchConfiguration)
                    .setCountDownConfiguration(CountDownViewConfigurationFactory.createConfig(context, mViewType, toolbarStyle))
                    .setFABConfig(null)
                    .setListConfiguration(null)
                    .build()
        }

        private fun provideContentTypeDelegate(context: Context, presenter: ListPresenter,
                                               screenCommunication: ScreenCommunication?): ContentTypeDelegate {
            // The list content type gets one configuration built now and a lambda that builds a
            // fresh one. A fresh one is needed because a LinearLayoutManager can be attached to
            // only one RecyclerView at a time.
            val listType = ContentTypeDelegate.ContentType(
                    R.drawable.ic_content_type_list,
                    App.getString(context, SR.list_select_btn),
                    DisplayType.LIST,
                    provideListConfiguration(context, presenter, screenCommunication)
            ) { provideListConfiguration(context, presenter, screenCommunication) }
            // A mappable view also shows its items on a map (ShowItemsMapDelegate), first when that is its display type.
            val types = mutableListOf(listType)
            // DisplayType.MAP.isSupport decides from the view type whether a map entry is offered.
            // Without it the list is the only content type.
            if (DisplayType.MAP.isSupport(mViewType)) types.add(ContentTypeDelegate.ContentType(
                    R.drawable.ic_content_type_map,
                    App.getString(context, SR.map_select_btn),
                    DisplayType.MAP,
                    provideMapConfiguration(presenter)
            ) { provideMapConfiguration(presenter) })
            // The starting content type is the one whose displayType equals the view's. A view
            // with display type MAP that supports maps opens on the map. If no entry matches,
            // including when the map is unsupported, the list is used.
            return ContentTypeDelegate(types, types.firstOrNull { it.displayType == mViewType.displayType } ?: listType, null)
        }

        // Each call creates a new MapConfiguration bound to the presenter and tied to the view's
        // selectorId.
        private fun provideMapConfiguration(presenter: ListPresenter) = ContentTypeDelegate.MapContentConfiguration(
                MapLayoutManager.MapConfiguration(presenter), mViewType.selectorId)

        private fun provideListConfiguration(context: Context, presenter: ListPresenter,
                                             screenCommunication: ScreenCommunication?): ContentTypeDelegate.IContentConfiguration {
            // The empty-list message is the name of the first field, when there is one.
            val titleField: Optional<String> = mViewType.fields.firstOrNull()
                    ?.let { Optional.ofNullable(it.name) } ?: Optional.empty()
            // Each call builds its own layout manager, divider and scroll listener, so every
            // returned configuration can be attached to a RecyclerView on its own.
            return ContentTypeDelegate.ListContentConfiguration(ListConfiguration.builder()
                    .setLayoutManager(LinearLayoutManager(context))
                    .setItemDecorations(DividerItemDecoration(context))
                    .setScrollListener(ReachEndListListener(presenter))
                    .setNested(isNested())
                    .build(),
                    setUpHolders(presenter, StructuredListViewHolderFactory(mViewType, screenCommunication, isNested())),
                    mViewType.selectorId,
                    DisplayType.LIST,
                    getListBackground(context),
                    titleField)
        }

        /**
         * Each holder the factory makes goes through the presenter's setup delegates (item clicks, picks,
         * deletes), as the other list view types' holders do.
         */
        private fun setUpHolders(presenter: ListPresenter, factory: StructuredListViewHolderFactory) =
                object : IViewHolderFactory<BaseViewHolder<AdapterDataItem>, AdapterDataItem> {
                    // View type numbers come from StructuredListViewHolderFactory as they are;
                    // only holder creation is wrapped.
                    override fun getViewType(item: AdapterDataItem?): Int = factory.getViewType(item)

                    // The setup delegates are fetched from the presenter each time a holder is
                    // created. A delegate added later still reaches every holder made after it was
                    // added.
                    override fun provideViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<AdapterDataItem> =
                            factory.provideViewHolder(parent, viewType).also { holder ->
                                presenter.getDelegates(ISetupViewHolderDelegate::class.java).forEach { it.setupViewHolder(holder) }
                            }
                }

        private fun getListBackground(context: Context): Drawable {
            // Dark mode is read when the list configuration is built, so a change of mode shows
            // only in configurations built afterwards.
            val listBgId = if (InstanceManager.isDarkModeEnable()) R.color.list_layout_bg_color_dark else R.color.list_layout_bg_color
            return ColorDrawable(ResourcesUtils.getColorCompat(context, listBgId))
        }

        /**
         * Items given in memory are shown as one page; otherwise they are explored from the server
         * (a "content" view answers from its own definition, see ExploreDataProvider).
         */
        private fun provideDataProvider(screenComponent: ScreenComponent): IExploreDataProvider<IExploreListModel> {
            // When offlineItems is set it always wins, even when empty: the explore provider below
            // is never built.
            offlineItems?.let {
                return OfflineExploreDataProvider(DefaultOfflineExploreData(it.size, 1, it, null, null))
            }
            // Built for the view type with the component's alsmSdk; the setters below fix its
            // request state once, before any page is loaded.
            val dataProvider = ExploreDataProvider<IExploreListModel>(mViewType, screenComponent.alsmSdk)
            // Sort rules are derived from the view's classification hierarchy.
            dataProvider.setSortingRules(SortingRulesGenerator.createSortRulesFromClassificationsHierarchy(mViewType.classificationHierarchy))
            // A nested list shows the items of the form's item; a top-level one is not tied to one.
            dataProvider.setItemId(if (isNested()) mParameters.itemId else null)
            dataProvider.setViewId(mViewType.viewId)
            // The view type's filters are read here, after addAdditionalFilters has run in the
            // online entry points.
            dataProvider.setFilterItems(mViewType.filters)
            dataProvider.setLanguageId(mParameters.languageId)
            // The cache is used only when the view state is VIEW; any other state forces fresh
            // data.
            dataProvider.forceDisableCache(mParameters.viewState != ViewState.VIEW)
            // The request context combines the caller's context from the parameters with the view
            // type's own.
            dataProvider.setContext(ContextConcatenation.combineContext(mParameters.context, mViewType))
            return dataProvider
        }
    }
}
