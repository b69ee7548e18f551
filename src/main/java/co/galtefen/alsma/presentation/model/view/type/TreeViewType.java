/*
 * Builds the screens for a tree-shaped list view type. Each public entry point (plain view, nested
 * form field, single or multiple pick, and offline picks over a caller-supplied list) wraps a
 * configuration object in a ContentFragment or NestedContentFragment. The configurations form a
 * hierarchy rooted at ConfigurationImpl. On the first fragment attach, ConfigurationImpl creates a
 * ListPresenter and gives it a data provider, a toolbar handler, its delegates and a
 * TreeViewTypesAdapter; every attach is then forwarded to that presenter. Subclasses change the
 * screen by overriding hook methods such as provideDataProvider, installDelegates,
 * provideToolbarDelegate and provideApplyDelegate. Pick subclasses report the user's selection to
 * the SingleSubscriber passed into the matching entry point.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.DefaultOfflineExploreData;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.TreeItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.classification.ClassificationAllValueItem;
import co.galtefen.alsma.data.model.classification.ClassificationAllValues;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.form.style.BigQrButtonStyle;
import co.galtefen.alsma.data.model.form.style.ClickToSelectStyle;
import co.galtefen.alsma.data.model.form.style.DirectlyDownload;
import co.galtefen.alsma.data.model.form.style.HideSearchStyle;
import co.galtefen.alsma.data.model.form.style.RefreshStyle;
import co.galtefen.alsma.data.model.form.style.SocialNetworkStyle;
import co.galtefen.alsma.data.model.form.style.WithQrSearchStyle;
import co.galtefen.alsma.data.model.sort.SortingRulesGenerator;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.INestedViewType;
import co.galtefen.alsma.data.model.view.type.IOfflinePickerViewType;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.response.TreeExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.adapter.tree.TreeAdapter;
import co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.action.DirectlyDownloadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.action.GaEventDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.action.RefreshOnBackActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.action.SubmitCalendarActivityDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.AddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.IAddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.ListAddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.ListAddApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.MultiplePickActionApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.NestedViewListAddApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.SinglePickActionApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.connection.DataConnectionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.data.ExcludedRemoveDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.data.ListDataFirstAppearAnimationDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.delete.DeleteItemDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.field.FieldGetterDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickToSelectHandler;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.DeleteSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ISetupViewHolderDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.PickSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.IEndlessListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.TreeListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.nested.NestedConnectionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.pick.MultiplePickChangeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.pick.SinglePickChangeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.InitialSearchDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.QrSearchDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.SearchActionDelegateImpl;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.FormToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.SelectToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.NestedContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.FABLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.CountDownViewConfigurationFactory;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.TreeViewTypesAdapter;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers.TreeAdapterDataHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.provider.ExploreDataProvider;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.presentation.provider.NestedExploreDataProvider;
import co.galtefen.alsma.presentation.provider.OfflineExploreDataProvider;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.utils.ResourcesUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import rx.SingleSubscriber;

/**
 * Tree list view type. It can be shown as a standalone list, embedded as a nested list inside a
 * form field, or used as an online or offline picker. Every entry point stores the caller's
 * filters and then hands a configuration to a fragment factory.
 */
public class TreeViewType extends BaseViewType<TreeExploreResponse> implements IPickerViewType<TreeExploreResponse>, INestedViewType<TreeExploreResponse>, IOfflinePickerViewType<TreeItem, TreeExploreResponse> {

    public static final String NAME = "tree";

    /**
     * The view state in the parameters (VIEW, ADD, EDIT) later decides inside ConfigurationImpl
     * which toolbar, search and pick delegates get installed. Only changesSubscriber is passed on,
     * and it is held weakly.
     */
    @Override
    public Fragment provideView(Parameters parameters,
                                SingleSubscriber<Boolean> changesSubscriber,
                                ParentActionsSubscriber parentActionsSubscriber) {
        // Additional filters are appended to this view type's own filter list, which the data
        // provider later reads through getFilters(), in place of those an earlier call added.
        putCallerFilters(parameters.getAdditionalFilters());
        return ContentFragment.newInstance(new ConfigurationImpl(this, parameters, changesSubscriber));
    }

    /**
     * The excluded items are passed to ExcludedRemoveDelegate and removed from the results.
     */
    @Override
    public Fragment pickMultiple(Parameters parameters, List<IItemIdentificable> preselected, List<IItemIdentificable> excluded, int minimum, SingleSubscriber<List<? extends IItemIdentificable>> subscriber) {
        putCallerFilters(parameters.getAdditionalFilters());
        return ContentFragment.newInstance(new MultiplePickConfiguration(this, parameters, preselected, excluded, minimum, subscriber));
    }

    /**
     * Embeds the tree list inside a form field. The field model drives the toolbar, the add
     * action, the field id sent with requests and the optional download delegate.
     */
    @Override
    public Fragment provideNestedView(IFormFieldModel formFieldModel, Parameters parameters) {
        putCallerFilters(parameters.getAdditionalFilters());
        return NestedContentFragment.Companion.newInstance(new NestedConfiguration(this, parameters, formFieldModel));
    }

    /**
     * The preloaded response is not passed on. The nested screen loads its data through its own
     * data provider, exactly as the other overload does.
     */
    @Override
    public Fragment provideNestedView(IFormFieldModel formFieldModel, TreeExploreResponse preloadedModel, Parameters parameters) {
        return provideNestedView(formFieldModel, parameters);

    }

    /**
     * Unlike the offline variant, this picker loads from the network-backed provider and removes
     * the excluded items from the results. The minimum is handed to the toolbar delegate.
     */
    @Override
    public Fragment pickSingle(Parameters parameters, IItemIdentificable preselected, List<IItemIdentificable> excluded, int minimum, SingleSubscriber<IItemIdentificable> subscriber) {
        putCallerFilters(parameters.getAdditionalFilters());
        return ContentFragment.newInstance(new SinglePickConfiguration(this, parameters, preselected, excluded, minimum, subscriber));
    }

    /**
     * The elements are the complete data set. They are served by an OfflineExploreDataProvider, so
     * no SDK request, sorting, filter or item id applies. There is no excluded list, and the
     * toolbar count is fixed at 1.
     */
    @Override
    public <T extends List<? extends TreeItem>> Fragment provideOfflineSinglePick(Parameters parameters, T elements, IItemIdentificable preselected, SingleSubscriber<IItemIdentificable> subscriber) {
        putCallerFilters(parameters.getAdditionalFilters());
        return ContentFragment.newInstance(new OfflineSinglePickConfiguration(this, parameters, preselected, subscriber, elements));
    }

    /**
     * Offline counterpart of pickMultiple with no excluded list or minimum. Its toolbar delegate
     * is built with a count of 0.
     */
    @Override
    public <T extends List<? extends TreeItem>> Fragment provideOfflineMultiplePick(Parameters parameters, T elements, List<IItemIdentificable> preselected, SingleSubscriber<List<? extends IItemIdentificable>> subscriber) {
        putCallerFilters(parameters.getAdditionalFilters());
        return ContentFragment.newInstance(new OfflineMultiplePickConfiguration(this, parameters, preselected, subscriber, elements));
    }

    /**
     * Class token for the response type this view type works with, matching its generic parameter.
     */
    @Override
    public Class<TreeExploreResponse> provideExploreResponseClass() {
        return TreeExploreResponse.class;
    }

    @Override
    public boolean canContainEdit() {
        return true;
    }

    /**
     * Returns true in every view state, so the state argument has no effect.
     */
    @Override public boolean isMultiLingual(ViewState state) {
        return true;
    }

    /**
     * Configuration for the plain list screen and base class of all other configurations here. It
     * owns the presenter lazily: the presenter is built and wired on the first fragment attach and
     * then reused.
     */
    private static class ConfigurationImpl extends BaseConfiguration {

        final Parameters mParameters;
        final TreeViewType mViewType;
        /**
         * A weak reference, so this configuration does not keep the caller's subscriber alive.
         * Subclasses pass null, so get() then yields null as well.
         */
        private final WeakReference<SingleSubscriber<Boolean>> mChangesSubscriber;
        /**
         * Stays null until the first onAttach(Fragment, ...). initLayoutManager, provideRouter and
         * the view holder factory all read it, so they rely on that attach having happened.
         */
        private ListPresenter mPresenter;
        private TreeAdapter.TreeAdapterDataProvider mDataProvider;

        ConfigurationImpl(TreeViewType mViewType, Parameters mParameters, SingleSubscriber<Boolean> changesSubscriber) {
            this.mViewType = mViewType;
            this.mParameters = mParameters;
            mChangesSubscriber = new WeakReference<>(changesSubscriber);
        }

        @Override
        public String getScreenName() {
            // Uses the view type's symbolic name; NestedConfiguration returns null instead.
            return mViewType.getViewSymbolicName();
        }

        @Override
        public TreeViewType getViewType() {
            return mViewType;
        }

        public Parameters getParameters() {
            return mParameters;
        }

        @Override
        public ListPresenter getPresenter() {
            return mPresenter;
        }

        @Override
        public void onAttach(Context context, ScreenComponent component, IExplorableRouter router) {
            // nothing here
        }

        /**
         * Only this overload builds the presenter. The order matters: the data provider, toolbar
         * handler and delegates are set before the adapter, and installListAdapter adds the load
         * delegate after all others.
         */
        @Override
        public void onAttach(Fragment fragment, ScreenComponent component, IExplorableRouter router) {
            // Setup runs once per configuration. Later attaches, for example after the fragment is
            // recreated, reuse the same presenter with its delegates and adapter instead of
            // building a second set.
            if (mPresenter == null) {
                mPresenter = providePresenter();
                mPresenter.setDepartureChangesListener(mChangesSubscriber.get());
                // The component supplies the SDK used by ExploreDataProvider. Offline subclasses
                // ignore it.
                mPresenter.setExploreDataProvider(provideDataProvider(component));
                mPresenter.setToolbarHandler(new ToolbarHandlerImpl());
                installDelegates(mPresenter, fragment.getContext());
                installListAdapter(mPresenter);
            }
            // Runs on every attach, including the first one, after setup.
            mPresenter.onAttach(fragment, component, router);
        }

        protected ListPresenter providePresenter() {
            return new ListPresenter(mViewType, mParameters);
        }

        /**
         * Uses the view type's newable view id; NestedConfiguration overrides this to use the form
         * field's selection view id.
         */
        protected IAddActionDelegate provideAddDelegate() {
            return new AddActionDelegate(mViewType.getNewableViewId());
        }

        /**
         * Caching is turned off in any state other than VIEW, so ADD and EDIT screens always ask
         * for fresh data.
         */
        protected boolean isForceDisableCache() {
            return mParameters.getViewState() != ViewState.VIEW;
        }

        /**
         * Base delegate set shared by every configuration. Subclasses call this first and then
         * append their own delegates, so the base delegates always come earlier in the presenter's
         * list.
         */
        protected void installDelegates(ListPresenter basePresenter, Context context) {
            basePresenter.addDelegate(provideToolbarDelegate());
            basePresenter.addDelegate(provideAddDelegate());
            basePresenter.addDelegate(new ListDataFirstAppearAnimationDelegate(10));
            basePresenter.addDelegate(new SearchActionDelegateImpl());
            basePresenter.addDelegate(new ClickSetupDelegate());
            basePresenter.addDelegate(new SubmitCalendarActivityDelegate());
            basePresenter.addDelegate(new DataConnectionDelegate());
            basePresenter.addDelegate(new GaEventDelegate());

            // RefreshOnBackActionDelegate is registered through doOnAvailableStyle, keyed on
            // RefreshStyle in the view type's styles.
            doOnAvailableStyle(mViewType, style -> {
                basePresenter.addDelegate(new RefreshOnBackActionDelegate());
            }, RefreshStyle.class);

            // In ADD state the list acts as a picker for a form. Single or multiple change
            // handling follows isMultiSelectable, with no preselection (null). The apply delegate
            // comes from the provideApplyDelegate hook.
            if (mParameters.getViewState() == ViewState.ADD) {
                basePresenter.addDelegate(provideApplyDelegate());
                basePresenter.addDelegate(mViewType.isMultiSelectable() ?
                        new MultiplePickChangeDelegate(null) :
                        new SinglePickChangeDelegate(null));
                basePresenter.addDelegate(new PickSetupDelegate());
            }
            // QR search is registered in every state; whether the QR button shows is set
            // separately in initLayoutManager.
            basePresenter.addDelegate(new QrSearchDelegate());
            // Registered only when the caller supplied an initial search string.
            if (mParameters.getInitialSearchString() != null) {
                basePresenter.addDelegate(new InitialSearchDelegate(mParameters.getInitialSearchString()));
            }
        }

        /**
         * Default apply delegate for ADD state. Every subclass in this file overrides it to return
         * null.
         */
        protected IApplyDelegate provideApplyDelegate() {
            return new ListAddApplyDelegate(false);
        }

        /**
         * Called after onAttach, because it reads mPresenter and its parent router. Search, add
         * icon, QR, FAB, toolbar, countdown and backgrounds are all derived from the view type's
         * styles and classification values.
         */
        @Override
        public LayoutManager initLayoutManager(Context context) {

            // The result is null in EDIT state and always null for nested views; each search tweak
            // below is skipped in that case.
            SearchViewConfiguration searchViewConfiguration = provideSearchConfiguration(context);

            if (searchViewConfiguration != null) {

                // HideSearchStyle keeps the search view configured but always hidden, rather than
                // removing it.
                boolean hideSearchStyle = Stream.of(mViewType.getStyles())
                        .anyMatch(iStyle -> iStyle instanceof HideSearchStyle);

                // A "newable_icon" classification value with a non-null URL replaces the add
                // button drawable. A missing values object, item or URL leaves the default button.
                ClassificationAllValues values = mViewType.getClassificationAllValues();

                if (values != null) {
                    ClassificationAllValueItem item = values.get("newable_icon");
                    if (item != null){
                        String url = item.getValue_url();
                        if (url != null) {
                            searchViewConfiguration.setAddButtonDrawable(context, url);
                        }
                    }
                }
                searchViewConfiguration.setAlwaysHidden(hideSearchStyle);

                // WithQrSearchStyle turns on QR scanning and makes the QR control visible inside
                // the search view.
                doOnAvailableStyle(mViewType, style -> {
                    searchViewConfiguration.setHasQrScan(true);
                    searchViewConfiguration.setIsQrVisible(true);
                }, WithQrSearchStyle.class);
            }

            // Passed even when null, so the presenter learns there is no search view.
            mPresenter.setSearchViewConfiguration(searchViewConfiguration);

            // The FAB exists only for BigQrButtonStyle. Its callback ignores its argument, and the
            // style also enables QR scan on the search view without setting it visible.
            FABLayoutManager.FABLayoutManagerConfig fabConfig = null;
            boolean hasQr = Stream.of(mViewType.styles)
                    .filter(iStyle -> iStyle instanceof BigQrButtonStyle)
                    .findFirst().isPresent();
            if(hasQr) {
                fabConfig = new FABLayoutManager.FABLayoutManagerConfig(aBoolean -> { });
                fabConfig.setVisible(true);
                if(searchViewConfiguration != null) {
                    searchViewConfiguration.setHasQrScan(true);
                }
            }

            // Toolbar configuration is null for non-root routers in the base class. The countdown
            // config is derived from the view type and the parent router's toolbar style.
            ListLayoutManager layoutManager = FABLayoutManager.Companion.fabBuilder()
                    .setToolbarConfiguration(provideToolbarConfiguration(mPresenter.getParentRouter().getToolbarStyle()))
                    .setSearchViewConfiguration(searchViewConfiguration)
                    .setBackground(getListBackground(context))
                    .setCountDownConfiguration(CountDownViewConfigurationFactory.createConfig(context, mViewType, mPresenter.getParentRouter().getToolbarStyle()))
                    .setFABConfig(fabConfig)
                    .setListConfiguration(ListConfiguration.builder()
                            .setNested(isNested())
                            .setLayoutManager(new LinearLayoutManager(context))
                            .build())
                    .build();

            // The background colour and image are set on top of the Drawable background given to
            // the builder.
            layoutManager.setListBgColor(getBgColor());
            layoutManager.setBackgroundImage(mViewType.getBgImageUrl());
            return layoutManager;
        }

        /**
         * Reads the current instance preferences without a database lookup. When none are
         * available, it falls back to the fixed light grey #eeeeee.
         */
        private int getBgColor() {
            InstancePreferences preferences = InstanceManager.getCurrentInstancePreferencesWithoutDb();
            if (preferences != null) {
                return preferences.getMainAppBgColor();
            } else {
                return Color.parseColor("#eeeeee");
            }
        }

        /**
         * The load delegate is created before the adapter but registered after it is set. The view
         * holder factory is bound to the given presenter so holders can query its delegates.
         */
        protected void installListAdapter(ListPresenter listPresenter) {
            IEndlessListLoadDelegate<StructuredListItem> loadDelegate = provideListLoadDelegate();
            TreeViewTypesAdapter adapter = provideAdapter();
            adapter.setViewHolderFactory(provideViewHolderFactory(listPresenter));
            mPresenter.setAdapter(adapter);
            listPresenter.addDelegate(loadDelegate);
        }

        protected TreeViewTypesAdapter provideAdapter() {
            return new TreeViewTypesAdapter(mPresenter, mViewType, new TreeAdapterDataHandler(mViewType));
        }

        /**
         * Every item maps to view type 0, so all rows use TreeViewHolder.
         */
        protected IViewHolderFactory provideViewHolderFactory(BasePresenter presenter) {
            return new IViewHolderFactory() {

                @Override
                public int getViewType(Object item) {
                    return 0;
                }


                @Override
                public RecyclerView.ViewHolder provideViewHolder(ViewGroup parent, int viewType) {
                    // The dark-mode flag is read each time a holder is created. Every
                    // ISetupViewHolderDelegate registered at that moment then configures the new
                    // holder, so delegates added later miss holders that already exist.
                    TreeViewHolder holder = TreeViewHolder.newInstance(parent, mPresenter, InstanceManager.isDarkModeEnable());
                    presenter.getDelegates(ISetupViewHolderDelegate.class)
                            .forEach(delegate -> delegate.setupViewHolder(holder));

                    return holder;
                }
            };
        }

        /**
         * Pagination follows the view type. The page size comes from getViewLoadAmount:
         * Integer.MAX_VALUE here, 5 in NestedConfiguration.
         */
        protected IEndlessListLoadDelegate<StructuredListItem> provideListLoadDelegate() {
            return new TreeListLoadDelegate<>(mViewType.hasPagination(), getViewLoadAmount());
        }

        /**
         * True in any state other than VIEW; every pick subclass forces true.
         */
        protected boolean isPickMode() {
            return mParameters.getViewState() != ViewState.VIEW;
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }

        protected int getViewLoadAmount() {
            return Integer.MAX_VALUE;
        }

        /**
         * The presenter doubles as the router, so this returns null before the first attach.
         */
        @Override
        public IExplorableRouter provideRouter() {
            return mPresenter;
        }

        /**
         * The list background comes from the app colour resource; NestedConfiguration uses plain
         * white instead.
         */
        protected Drawable getListBackground(Context context) {
            return new ColorDrawable(ResourcesUtils.getColorCompat(context, R.color.list_layout_bg_color));
        }

        protected boolean hasExploreMore() {
            return false;
        }

        /**
         * ADD and EDIT get a select toolbar with a count of 1, labelled with the name of the first
         * SAVE_BUTTON field, or null when there is none. VIEW and any other state get the view
         * toolbar, which enables social actions when a SocialNetworkStyle is present.
         */
        protected IToolbarDelegate provideToolbarDelegate() {
            switch (mParameters.getViewState()) {
                case ADD:
                case EDIT:
                    Optional<String> saveButtonName = Stream.of(mViewType.fields)
                            .filter(field -> field.getTypeName() == FormFieldModel.TypeName.SAVE_BUTTON)
                            .map(FormFieldModel::getName)
                            .findFirst();

                    return new SelectToolbarDelegate(1, saveButtonName.orElse(null));
                case VIEW:
                default:
                    boolean hasSocial = Stream.of(mViewType.getStyles())
                            .filter(iStyle -> iStyle instanceof SocialNetworkStyle)
                            .findFirst()
                            .isPresent();
                    return new ViewToolbarDelegate(hasSocial);
            }
        }

        /**
         * EDIT screens get no search view; all other states get a fresh configuration.
         */
        protected SearchViewConfiguration provideSearchConfiguration(Context context) {
            return mParameters.getViewState() != ViewState.EDIT ?
                    new SearchViewConfiguration(context) :
                    null;

        }

        /**
         * Only a root router gets a custom toolbar configuration; otherwise null is returned and
         * the layout has no toolbar configuration.
         */
        protected ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarLayoutManager.ToolbarStyle style) {
            return mPresenter.getParentRouter().isRoot() ?
                    ToolbarConfigurationHelper.INSTANCE.generateCustomStyleConfig(style, isNested()) :
                    null;
        }

        /**
         * Builds the network-backed provider from the view type and parameters. Subclasses either
         * decorate it (nested) or replace it entirely (offline).
         */
        protected IExploreDataProvider provideDataProvider(ScreenComponent component) {
            SynergySDK sdk = component.getAlsmSdk();
            ExploreDataProvider dataProvider = new ExploreDataProvider<>(mViewType, sdk);
            boolean isIndependentNewable = mViewType.isIndependentNewable();
            boolean isNested = isNested();
            ViewState parentViewState = mParameters.getViewState();

            // The item id is dropped for independent-newable views, except in nested views outside
            // ADD. isNested() dispatches to the subclass, so NestedConfiguration reaches the
            // exception. For example, independent-newable, nested and EDIT gives skipItemId false,
            // so the item id is sent; the same view in ADD sends null.
            boolean skipItemId = isIndependentNewable;

            if(isNested && parentViewState != ViewState.ADD) {
                skipItemId = false;
            }

            // Sorting follows the view type's classifications hierarchy.
            dataProvider.setSortingRules(SortingRulesGenerator.INSTANCE.createSortRulesFromClassificationsHierarchy(mViewType.classificationsHierarchy));
            dataProvider.setItemId(skipItemId ? null : mParameters.getItemId());
            dataProvider.setViewId(mViewType.getViewId());
            // These are the view type's filters, which include the caller filters stored by the
            // public entry points.
            dataProvider.setFilterItems(mViewType.getFilters());
            dataProvider.setSelectorId(mViewType.getSelectorId());
            dataProvider.setDisplayType(DisplayType.LIST);
            dataProvider.setLanguageId(mParameters.getLanguageId());
            dataProvider.forceDisableCache(isForceDisableCache());
            // The parameters' context is combined with the view type; NestedConfiguration replaces
            // this with the ignore-without-context variant.
            dataProvider.setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType));
            return dataProvider;
        }

        @Override
        public boolean isNested() {
            return false;
        }


    }

    /**
     * Online single picker. The chosen item goes to mSubscriber through
     * SinglePickActionApplyDelegate. Excluded items are removed from the results, and the optional
     * preselection is shown as selected.
     */
    private static class SinglePickConfiguration extends ConfigurationImpl {

        private final IItemIdentificable mPreselected;
        private final List<IItemIdentificable> mExcluded;
        private final int mMinimum;
        private final SingleSubscriber<IItemIdentificable> mSubscriber;

        SinglePickConfiguration(TreeViewType mViewType, Parameters mParameters,
                                IItemIdentificable preselected,
                                List<IItemIdentificable> excluded,
                                int minimum,
                                SingleSubscriber<IItemIdentificable> subscriber) {
            super(mViewType, mParameters, null);
            mPreselected = preselected;
            mExcluded = excluded;
            mMinimum = minimum;
            mSubscriber = subscriber;
        }

        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            Optional<String> saveButtonName = Stream.of(mViewType.fields)
                    .filter(field -> field.getTypeName() == FormFieldModel.TypeName.SAVE_BUTTON)
                    .map(FormFieldModel::getName)
                    .findFirst();

            // Unlike the base ADD/EDIT toolbar, the count here is the caller's minimum.
            return new SelectToolbarDelegate(mMinimum, saveButtonName.orElse(null));
        }

        @Override
        protected boolean isPickMode() {
            return true;
        }

        @Override
        protected void installDelegates(ListPresenter basePresenter, Context context) {
            super.installDelegates(basePresenter, context);
            basePresenter.addDelegate(new SinglePickActionApplyDelegate(mSubscriber));
            // Removes the caller's excluded items from the loaded results.
            basePresenter.addDelegate(new ExcludedRemoveDelegate(mExcluded));
            // Wraps a single preselected item in a one-element list; no preselection is passed as
            // null.
            basePresenter.addDelegate(new SinglePickChangeDelegate(mPreselected == null ? null : Collections.singletonList(mPreselected)));
            basePresenter.addDelegate(new PickSetupDelegate());

            // The click-to-select handler is registered through doOnAvailableStyle, keyed on
            // ClickToSelectStyle.
            doOnAvailableStyle(super.getViewType(), style -> {
                basePresenter.addDelegate(new ClickToSelectHandler());
            }, ClickToSelectStyle.class);
        }

        @Override
        protected IApplyDelegate provideApplyDelegate() {
            return null;
        }
    }

    /**
     * Offline single picker over a fixed list supplied by the caller. It has no excluded-item
     * removal, and its toolbar count is always 1.
     */
    private static class OfflineSinglePickConfiguration extends ConfigurationImpl {

        private final IItemIdentificable mPreselected;
        private final SingleSubscriber<IItemIdentificable> mSubscriber;
        private final List<? extends TreeItem> mData;

        OfflineSinglePickConfiguration(TreeViewType mViewType, Parameters mParameters,
                                       IItemIdentificable preselected,
                                       SingleSubscriber<IItemIdentificable> subscriber,
                                       List<? extends TreeItem> data) {
            super(mViewType, mParameters, null);
            mPreselected = preselected;
            mSubscriber = subscriber;
            mData = data;
        }

        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            Optional<String> saveButtonName = Stream.of(mViewType.fields)
                    .filter(field -> field.getTypeName() == FormFieldModel.TypeName.SAVE_BUTTON)
                    .map(FormFieldModel::getName)
                    .findFirst();

            return new SelectToolbarDelegate(1, saveButtonName.orElse(null));
        }

        @Override
        protected boolean isPickMode() {
            return true;
        }

        @Override
        protected IExploreDataProvider provideDataProvider(ScreenComponent component) {
            // The caller's list is wrapped in a read-only view, not copied, and sized by its
            // current length. The SDK component is not used, and none of the base provider's
            // sorting, filters, item id or context is applied.
            DefaultOfflineExploreData<TreeItem> itemsContainer = new DefaultOfflineExploreData<>(mData.size(), 0, Collections.unmodifiableList(mData), null, null);
            return new OfflineExploreDataProvider<>(itemsContainer);
        }

        @Override
        protected void installDelegates(ListPresenter basePresenter, Context context) {
            super.installDelegates(basePresenter, context);
            basePresenter.addDelegate(new SinglePickActionApplyDelegate(mSubscriber));
            basePresenter.addDelegate(new SinglePickChangeDelegate(mPreselected == null ? null : Collections.singletonList(mPreselected)));
            basePresenter.addDelegate(new PickSetupDelegate());

            doOnAvailableStyle(super.getViewType(), style -> {
                basePresenter.addDelegate(new ClickToSelectHandler());
            }, ClickToSelectStyle.class);
        }

        @Override
        protected IApplyDelegate provideApplyDelegate() {
            return null;
        }
    }

    /**
     * Online multiple picker. The selected list goes to mSubscriber through
     * MultiplePickActionApplyDelegate, and excluded items are removed from the results.
     */
    private static class MultiplePickConfiguration extends ConfigurationImpl {

        private final List<IItemIdentificable> mPreselected;
        private final List<IItemIdentificable> mExcluded;
        private final int mMinimum;
        private final SingleSubscriber<List<? extends IItemIdentificable>> mSubscriber;

        MultiplePickConfiguration(TreeViewType mViewType, Parameters mParameters,
                                  List<IItemIdentificable> preselected,
                                  List<IItemIdentificable> excluded,
                                  int minimum,
                                  SingleSubscriber<List<? extends IItemIdentificable>> subscriber) {
            super(mViewType, mParameters, null);
            mPreselected = preselected;
            mExcluded = excluded;
            mMinimum = minimum;
            mSubscriber = subscriber;
        }

        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            Optional<String> saveButtonName = Stream.of(mViewType.fields)
                    .filter(field -> field.getTypeName() == FormFieldModel.TypeName.SAVE_BUTTON)
                    .map(FormFieldModel::getName)
                    .findFirst();
            // The caller's minimum becomes the toolbar's count.
            return new SelectToolbarDelegate(mMinimum, saveButtonName.orElse(null));
        }

        @Override
        protected boolean isPickMode() {
            return true;
        }

        @Override
        protected void installDelegates(ListPresenter basePresenter, Context context) {
            super.installDelegates(basePresenter, context);
            basePresenter.addDelegate(new MultiplePickActionApplyDelegate(mSubscriber));
            basePresenter.addDelegate(new ExcludedRemoveDelegate(mExcluded));
            // The preselected list is passed on unchanged, including when it is null.
            basePresenter.addDelegate(new MultiplePickChangeDelegate(mPreselected));
            basePresenter.addDelegate(new PickSetupDelegate());

            doOnAvailableStyle(super.getViewType(), style -> {
                basePresenter.addDelegate(new ClickToSelectHandler());
            }, ClickToSelectStyle.class);
        }

        @Override
        protected IApplyDelegate provideApplyDelegate() {
            return null;
        }
    }

    /**
     * Offline multiple picker over a fixed caller list, with a toolbar count of 0 and no
     * excluded-item removal.
     */
    private static class OfflineMultiplePickConfiguration extends ConfigurationImpl {

        private final List<IItemIdentificable> mPreselected;
        private final SingleSubscriber<List<? extends IItemIdentificable>> mSubscriber;
        private final List<? extends TreeItem> mDefaultData;
        OfflineMultiplePickConfiguration(TreeViewType mViewType,
                                         Parameters mParameters,
                                         List<IItemIdentificable> preselected,
                                         SingleSubscriber<List<? extends IItemIdentificable>> subscriber,
                                         List<? extends TreeItem> defData) {
            super(mViewType, mParameters, null);
            mPreselected = preselected;
            mSubscriber = subscriber;
            mDefaultData = defData;
        }

        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            Optional<String> saveButtonName = Stream.of(mViewType.fields)
                    .filter(field -> field.getTypeName() == FormFieldModel.TypeName.SAVE_BUTTON)
                    .map(FormFieldModel::getName)
                    .findFirst();
            return new SelectToolbarDelegate(0, saveButtonName.orElse(null));
        }

        @Override
        protected boolean isPickMode() {
            return true;
        }

        @Override
        protected IExploreDataProvider provideDataProvider(ScreenComponent component) {
            // As in the single offline picker, the caller's list is served read-only and the SDK,
            // sorting and filters are bypassed.
            DefaultOfflineExploreData<TreeItem> itemsContainer = new DefaultOfflineExploreData<>(mDefaultData.size(), 0, Collections.unmodifiableList(mDefaultData), null, null);
            return new OfflineExploreDataProvider<>(itemsContainer);
        }

        @Override
        protected void installDelegates(ListPresenter basePresenter, Context context) {
            super.installDelegates(basePresenter, context);
            basePresenter.addDelegate(new MultiplePickActionApplyDelegate(mSubscriber));
            basePresenter.addDelegate(new MultiplePickChangeDelegate(mPreselected));
            basePresenter.addDelegate(new PickSetupDelegate());
            doOnAvailableStyle(super.getViewType(), style -> {
                basePresenter.addDelegate(new ClickToSelectHandler());
            }, ClickToSelectStyle.class);
        }

        @Override
        protected IApplyDelegate provideApplyDelegate() {
            return null;
        }
    }

    /**
     * List embedded in a form field. The field model supplies the toolbar, the add action, the
     * field id sent with requests and the optional download delegate. Outside VIEW it adds apply
     * and delete delegates for editing the field's items.
     */
    private static class NestedConfiguration extends ConfigurationImpl {

        private final IFormFieldModel mFormFieldModel;

        NestedConfiguration(TreeViewType viewType, Parameters parameters, IFormFieldModel formFieldModel) {
            super(viewType, parameters, null);
            mFormFieldModel = formFieldModel;
        }
        @Override
        protected IExploreDataProvider provideDataProvider(ScreenComponent component) {
            // The cast relies on the base provideDataProvider returning an ExploreDataProvider.
            // The base provider keeps its settings, and only the context and field id are changed
            // here.
            ExploreDataProvider dataProvider = (ExploreDataProvider) super.provideDataProvider(component);
            Parameters parameters = getParameters();
            dataProvider.setContext(ContextConcatenation.combineContextIgnoreWithoutContext(parameters.getContext(), getViewType()));
            // The form field's id is sent as a string so the request is scoped to this field.
            dataProvider.setFieldId(String.valueOf(mFormFieldModel.getId()));
            NestedExploreDataProvider<TreeExploreResponse> nestedDataProvider = new NestedExploreDataProvider<>(dataProvider);
            // The nested provider is told whether the surrounding form is being added, which is
            // the case only in ADD state.
            nestedDataProvider.setInAddMode(getParameters().getViewState() == ViewState.ADD);
            return nestedDataProvider;

        }

        /**
         * Nested lists report no screen name.
         */
        @Override
        public String getScreenName() {
            return null;
        }

        /**
         * Nested lists never show a search view, so every search tweak in initLayoutManager is
         * skipped.
         */
        @Override
        protected SearchViewConfiguration provideSearchConfiguration(Context context) {
            return null;
        }

        /**
         * Returning null keeps the base ListAddApplyDelegate out; NestedViewListAddApplyDelegate
         * is added in installDelegates instead.
         */
        @Override
        protected IApplyDelegate provideApplyDelegate() {
            return null;
        }

        @Override
        protected void installDelegates(ListPresenter basePresenter, Context context) {
            super.installDelegates(basePresenter, context);
            basePresenter.addDelegate(new NestedConnectionDelegate());

            // In ADD and EDIT, items can be applied to the field by its id and view id, and rows
            // get delete setup and handling.
            if (getParameters().getViewState() != ViewState.VIEW) {
                basePresenter.addDelegate(new NestedViewListAddApplyDelegate(mFormFieldModel, getViewType().getViewId()));
                basePresenter.addDelegate(new DeleteSetupDelegate());
                basePresenter.addDelegate(new DeleteItemDelegate());
            }

            doOnAvailableStyle(super.getViewType(), style -> {
                basePresenter.addDelegate(new ClickToSelectHandler());
            }, ClickToSelectStyle.class);

            // The download delegate depends on the form field's DirectlyDownload style, not on the
            // view type's styles.
            mFormFieldModel.<DirectlyDownload>getStyle(DirectlyDownload.class).executeIfPresent(t -> {
                basePresenter.addDelegate(new DirectlyDownloadDelegate());
            });
            basePresenter.addDelegate(new FieldGetterDelegate(mFormFieldModel));
        }

        @Override
        protected IAddActionDelegate provideAddDelegate() {
            // The add button opens the form field's selection view instead of the view type's
            // newable view.
            return new ListAddActionDelegate(mFormFieldModel.getSelectionViewId());
        }

        @Override
        protected void installListAdapter(ListPresenter listPresenter) {
            super.installListAdapter(listPresenter);
        }

        @Override
        public boolean isNested() {
            return true;
        }

        /**
         * A fixed white background replaces the resource colour used by standalone lists.
         */
        @Override
        protected Drawable getListBackground(Context context) {
            return new ColorDrawable(Color.WHITE);
        }

        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            // The toolbar is driven by the form field model instead of the view state.
            return new FormToolbarDelegate(mFormFieldModel);
        }

        @Override
        protected ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarLayoutManager.ToolbarStyle style) {
            // Unlike the base class, this does not check for a root router. For example, an
            // invisible label in VIEW state gives no toolbar, while the same field in EDIT still
            // gets one.
            return mFormFieldModel.isLabelIsInvisible() && getParameters().getViewState() == ViewState.VIEW
                    ? null
                    : ToolbarConfigurationHelper.INSTANCE.generateCustomStyleConfig(style, isNested());
        }

        @Override
        protected int getViewLoadAmount() {
            // Nested lists load 5 items at a time instead of everything at once.
            return 5;
        }
    }
}
