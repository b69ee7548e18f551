/*
 * Supplies the screens for one tree-shaped list view type: a stand-alone list, a list embedded in
 * a form field, and multiple-pick and single-pick lists. Each entry point builds a configuration
 * object and hands it to a fragment factory. On the first fragment attach, the configuration
 * creates a ListPresenter and gives it a data provider, a toolbar handler, a set of delegates and
 * a tree adapter, in that order. Later attaches reuse that presenter and only forward the attach.
 * The subclasses change behaviour by overriding hooks for delegates, toolbar, data provider,
 * search, background and page size.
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
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.StructuredListItem;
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
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.response.StructuredTreeExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.adapter.tree.StructuredTreeViewHolder;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.IPresenter;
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
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.TreeViewTypesAdapter;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers.StructuredTreeAdapterDataHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.provider.ExploreDataProvider;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.presentation.provider.NestedExploreDataProvider;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.utils.ResourcesUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import rx.SingleSubscriber;

/**
 * Each provide/pick method merges caller filters into the view type's own state before building
 * its configuration, so two screens built from one instance share those filters.
 */
public class StructuredTreeViewType extends BaseViewType<StructuredTreeExploreResponse> implements IPickerViewType<StructuredTreeExploreResponse>, INestedViewType<StructuredTreeExploreResponse> {


    public static final String NAME = "structured_tree";

    @Override
    public Fragment provideView(Parameters params, SingleSubscriber<Boolean> changesSubscriber, ParentActionsSubscriber subscriber) {
        // Extra filters from the parameters are appended to the shared filter list before the
        // configuration is built, in place of those an earlier call added.
        putCallerFilters(params.getAdditionalFilters());
        // The changes subscriber is held only through a weak reference inside the configuration,
        // so the caller must keep its own strong reference for as long as it wants change
        // notifications.
        return ContentFragment.newInstance(new ConfigurationImpl(this, params, changesSubscriber));
    }

    @Override
    public Fragment provideNestedView(IFormFieldModel formFieldModel, Parameters params) {
        // Extra filters are appended to this view type's own filter list, not a copy, so the data
        // provider built later reads them through getFilters().
        putCallerFilters(params.getAdditionalFilters());
        // Nested screens get no changes subscriber; the configuration's weak reference then holds
        // null.
        return NestedContentFragment.Companion.newInstance(new NestedConfiguration(this, params, formFieldModel));
    }

    /**
     * The preloaded response is not used. The nested screen loads its data through its own data
     * provider, exactly as the two-argument overload does.
     */
    @Override
    public Fragment provideNestedView(IFormFieldModel formFieldModel, StructuredTreeExploreResponse preloadedModel, Parameters params) {
        return provideNestedView(formFieldModel, params);
    }

    @Override
    public Fragment pickMultiple(Parameters params, List<IItemIdentificable> preselected, List<IItemIdentificable> excluded, int minimum, SingleSubscriber<List<? extends IItemIdentificable>> subscriber) {
        // Same filter merge as in provideView. The excluded list is passed on so excluded items
        // are removed from the list.
        putCallerFilters(params.getAdditionalFilters());
        return ContentFragment.newInstance(new MultiplePickConfiguration(this, params, preselected, excluded, minimum, subscriber));
    }

    @Override
    public Fragment pickSingle(Parameters params, IItemIdentificable preselected, List<IItemIdentificable> excluded, int minimum, SingleSubscriber<IItemIdentificable> subscriber) {
        putCallerFilters(params.getAdditionalFilters());
        // The minimum is passed to the single-pick configuration, which hands it to the selection
        // toolbar; the preselected item may be null.
        return ContentFragment.newInstance(new SinglePickConfiguration(this, params, preselected, excluded, minimum, subscriber));
    }

    @Override
    public Class<StructuredTreeExploreResponse> provideExploreResponseClass() {
        return StructuredTreeExploreResponse.class;
    }

    @Override
    public boolean canContainEdit() {
        return true;
    }

    /**
     * Returns true for every view state, including null, since the argument is never read.
     */
    @Override
    public boolean isMultiLingual(ViewState viewState) {
        return true;
    }

    /**
     * Base configuration for the plain list screen. The nested and pick variants extend it and
     * override its protected hooks. It holds at most one presenter, created on the first Fragment
     * attach and reused by every later attach of the same configuration.
     */
    private static class ConfigurationImpl extends BaseConfiguration {
        final StructuredTreeViewType mViewType;
        final Parameters mParameters;
        /**
         * Weak, so a collected subscriber makes get() return null, and null is then handed to
         * setDepartureChangesListener.
         */
        private final WeakReference<SingleSubscriber<Boolean>> mChangesSubscriber;
        /**
         * Stays null until the Fragment overload of onAttach runs, so getPresenter and
         * provideRouter return null before that.
         */
        private ListPresenter mPresenter;

        ConfigurationImpl(StructuredTreeViewType viewType, Parameters parameters, SingleSubscriber<Boolean> changes) {
            mViewType = viewType;
            mParameters = parameters;
            this.mChangesSubscriber = new WeakReference<>(changes);
        }

        /**
         * The Context overload does no work; all setup happens in the Fragment overload below.
         */
        @Override
        public void onAttach(Context context, ScreenComponent component, IExplorableRouter parentRouter) {

        }

        @Override
        public IPresenter getPresenter() {
            return mPresenter;
        }

        @Override
        public String getScreenName() {
            return mViewType.getViewTypeSymbolicName();
        }

        public Parameters getParameters() {
            return mParameters;
        }

        /**
         * Setup runs once. The data provider needs the component passed to this call.
         * installListAdapter writes to the mPresenter field, so the field must be assigned before
         * it runs. Delegates are installed before the adapter, so the load delegate is the last
         * one added.
         */
        @Override
        public void onAttach(Fragment fragment, ScreenComponent component, IExplorableRouter parentRouter) {
            if (mPresenter == null) {
                mPresenter = providePresenter();
                mPresenter.setDepartureChangesListener(mChangesSubscriber.get());
                mPresenter.setExploreDataProvider(provideDataProvider(component));
                ToolbarHandlerImpl handler = new ToolbarHandlerImpl();
                mPresenter.setToolbarHandler(handler);
                installDelegates(mPresenter, fragment.getContext());
                installListAdapter(mPresenter);
            }

            // Runs on every attach, including re-attaches where setup was skipped, so the
            // presenter sees the current fragment and router each time.
            mPresenter.onAttach(fragment, component, parentRouter);
        }

        /**
         * The presenter doubles as the router, so this is null until the first attach.
         */
        @Override
        public IExplorableRouter provideRouter() {
            return mPresenter;
        }

        @Override
        public IViewType getViewType() {
            return mViewType;
        }

        /**
         * Reads mPresenter and its parent router, so it only works after onAttach has created the
         * presenter. Search options are configured only when a search configuration exists: it is
         * null in EDIT state and always null for nested screens.
         */
        @Override
        protected LayoutManager initLayoutManager(Context context) {
            SearchViewConfiguration searchViewConfiguration = provideSearchConfiguration(context);
            if (searchViewConfiguration != null) {
                // The search bar is marked always hidden as soon as any style is a
                // HideSearchStyle.
                boolean hideSearch = Stream.of(mViewType.getStyles()).filter(style -> style instanceof HideSearchStyle)
                        .findFirst().isPresent();

                // The add button gets a custom icon only when the classification map, its
                // "newable_icon" item and that item's URL are all non-null; otherwise the default
                // is kept.
                ClassificationAllValues allValues = mViewType.getClassificationAllValues();
                if (allValues != null) {
                    ClassificationAllValueItem item = allValues.get("newable_icon");
                    if (item != null) {
                        String url = item.getValue_url();
                        if (url != null) {
                            searchViewConfiguration.setAddButtonDrawable(context, url);
                        }
                    }
                }

                searchViewConfiguration.setAlwaysHidden(hideSearch);
                // A WithQrSearchStyle turns on both the QR scan option and its visibility in the
                // search bar.
                doOnAvailableStyle(mViewType, style -> {
                    searchViewConfiguration.setHasQrScan(true);
                    searchViewConfiguration.setIsQrVisible(true);
                }, WithQrSearchStyle.class);
            }
            // A BigQrButtonStyle adds a visible floating button whose visibility callback does
            // nothing. It also enables QR scan on any search configuration, but does not change
            // that option's visibility.
            boolean hasBigQrButton = Stream.of(mViewType.styles)
                    .filter(style -> style instanceof BigQrButtonStyle).findFirst().isPresent();
            FABLayoutManager.FABLayoutManagerConfig config = null;
            if (hasBigQrButton) {
                config = new FABLayoutManager.FABLayoutManagerConfig(qrVisible -> {});
                if (searchViewConfiguration != null) {
                    searchViewConfiguration.setHasQrScan(true);
                }
                config.setVisible(true);
            }
            // Passed on even when null, so the presenter sees the same search state as the layout.
            mPresenter.setSearchViewConfiguration(searchViewConfiguration);
            // The toolbar configuration is null unless the parent router is the root; see
            // provideToolbarConfiguration.
            ListLayoutManager layoutManager = FABLayoutManager.Companion.fabBuilder()
                    .setToolbarConfiguration(provideToolbarConfiguration(mPresenter.getParentRouter().getToolbarStyle()))
                    .setSearchViewConfiguration(searchViewConfiguration)
                    .setBackground(getListBackground(context))
                    .setListConfiguration(ListConfiguration.builder()
                            .setNested(this.isNested())
                            .setLayoutManager(new LinearLayoutManager(context)).build())
                    .setFABConfig(config)
                    .build();
            // The list colour comes from instance preferences, separately from the background
            // drawable given to the builder.
            layoutManager.setListBgColor(getBgColor());
            layoutManager.setBackgroundImage(mViewType.getBgImageUrl());
            return layoutManager;
        }

        /**
         * Uses the main app background colour from the current instance preferences. When there
         * are none, it falls back to a fixed light grey.
         */
        private int getBgColor() {
            InstancePreferences instancePreferences = InstanceManager.getCurrentInstancePreferencesWithoutDb();
            if (instancePreferences != null) {
                return instancePreferences.getMainAppBgColor();
            }
            return Color.parseColor("#eeeeee");
        }

        protected ListPresenter providePresenter() {
            return new ListPresenter(mViewType, mParameters);
        }

        /**
         * Only VIEW state may use cached data; ADD and EDIT always fetch fresh data.
         */
        protected boolean isForceDisableCache() {
            return mParameters.getViewState() != ViewState.VIEW;
        }

        protected IAddActionDelegate provideAddDelegate() {
            return new AddActionDelegate(mViewType.getNewableViewId());
        }

        /**
         * Delegates are added in a fixed order, and subclasses append theirs after this base set.
         * Pick behaviour (apply, change, setup) is added here only in ADD state. The pick-change
         * delegate starts with no preselection, and whether it is multiple or single depends on
         * the view type. An initial search delegate is added only for a non-null search string, so
         * an empty string still adds one.
         */
        protected void installDelegates(ListPresenter basePresenter, Context context) {
            basePresenter.addDelegate(provideToolbarDelegate());
            basePresenter.addDelegate(provideAddDelegate());
            basePresenter.addDelegate(new ListDataFirstAppearAnimationDelegate(10));
            basePresenter.addDelegate(new SearchActionDelegateImpl());
            basePresenter.addDelegate(new SubmitCalendarActivityDelegate());
            basePresenter.addDelegate(new ClickSetupDelegate());
            basePresenter.addDelegate(new DataConnectionDelegate());
            basePresenter.addDelegate(new GaEventDelegate());

            // A refresh-on-back delegate is added only when the view type carries a RefreshStyle.
            doOnAvailableStyle(mViewType, style -> basePresenter.addDelegate(new RefreshOnBackActionDelegate()), RefreshStyle.class);
            if (mParameters.getViewState() == ViewState.ADD) {
                basePresenter.addDelegate(provideApplyDelegate());
                basePresenter.addDelegate(mViewType.isMultiSelectable() ? new MultiplePickChangeDelegate(null) : new SinglePickChangeDelegate(null));
                basePresenter.addDelegate(new PickSetupDelegate());
            }
            basePresenter.addDelegate(new QrSearchDelegate());

            if (mParameters.getInitialSearchString() != null) {
                basePresenter.addDelegate(new InitialSearchDelegate(mParameters.getInitialSearchString()));
            }
        }

        protected IApplyDelegate provideApplyDelegate() {
            // Used only in ADD state; subclasses return null here.
            return new ListAddApplyDelegate(false);
        }

        /**
         * The view-holder factory reads delegates from listPresenter each time it creates a
         * holder, so delegates added after this call still reach new holders. The load delegate is
         * added last among all delegates.
         */
        protected void installListAdapter(ListPresenter listPresenter) {
            IEndlessListLoadDelegate<StructuredListItem> load = provideListLoadDelegate();
            TreeViewTypesAdapter adapter = provideAdapter();

            adapter.setViewHolderFactory(provideViewHolderFactory(listPresenter));

            mPresenter.setAdapter(adapter);

            listPresenter.addDelegate(load);
        }

        /**
         * The adapter gets the presenter and the view type, plus a data handler built from the
         * same view type.
         */
        protected TreeViewTypesAdapter provideAdapter() {
            return new TreeViewTypesAdapter(mPresenter, mViewType, new StructuredTreeAdapterDataHandler(mViewType));
        }

        /**
         * Every item maps to view type 0, so all rows use one holder layout. Each new holder is
         * passed to every ISetupViewHolderDelegate the presenter has at that moment, which is how
         * click, pick and delete wiring reach the rows.
         */
        protected IViewHolderFactory provideViewHolderFactory(BasePresenter presenter) {
            return new IViewHolderFactory() {


                @Override
                public int getViewType(Object o) {
                    return 0;
                }

                @Override
                public RecyclerView.ViewHolder provideViewHolder(ViewGroup viewGroup, int type) {
                    StructuredTreeViewHolder viewHolder = StructuredTreeViewHolder.newInstance(viewGroup, mPresenter);
                    presenter.getDelegates(ISetupViewHolderDelegate.class).forEach(h -> h.setupViewHolder(viewHolder));
                    return viewHolder;
                }
            };
        }

        /**
         * Page size comes from getViewLoadAmount: Integer.MAX_VALUE here, 5 for nested screens.
         * Pagination is on only if the view type reports it.
         */
        protected IEndlessListLoadDelegate<StructuredListItem> provideListLoadDelegate() {
            return new TreeListLoadDelegate<>(mViewType.hasPagination(), getViewLoadAmount());
        }

        /**
         * True for ADD and EDIT; the pick subclasses force it to true in any state.
         */
        protected boolean isPickMode() {
            return mParameters.getViewState() != ViewState.VIEW;
        }

        protected Drawable getListBackground(Context context) {
            return new ColorDrawable(ResourcesUtils.getColorCompat(context, R.color.list_layout_bg_color));
        }

        /**
         * ADD and EDIT get a selection toolbar with a minimum of 1. Its second argument is the
         * name of the first SAVE_BUTTON field, or null when there is none. VIEW, and any other
         * state, gets a view toolbar that shows social networks only when a SocialNetworkStyle is
         * present.
         */
        protected IToolbarDelegate provideToolbarDelegate() {
            ViewState viewState = mParameters.getViewState();
            switch (viewState) {
                case ADD:
                case EDIT:
                    Optional<String> image = Stream.of(mViewType.fields).filter(f -> f.getTypeName() == FormFieldModel.TypeName.SAVE_BUTTON).map(FormFieldModel::getName).findFirst();
                    return new SelectToolbarDelegate(1, image.orElse(null));
                case VIEW:
                default:
                    boolean hasSocialNetworks = Stream.of(mViewType.getStyles()).filter(s -> s instanceof SocialNetworkStyle).findFirst().isPresent();
                    return new ViewToolbarDelegate(hasSocialNetworks);
            }

        }

        /**
         * EDIT state has no search bar; VIEW and ADD get a fresh configuration.
         */
        protected SearchViewConfiguration provideSearchConfiguration(Context context) {
            return mParameters.getViewState() != ViewState.EDIT ? new SearchViewConfiguration(context) : null;
        }

        protected ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarLayoutManager.ToolbarStyle style) {
            // Only screens whose parent router is the root get a custom toolbar configuration;
            // every other screen gets null.
            return mPresenter.getParentRouter().isRoot() ? ToolbarConfigurationHelper.INSTANCE.generateCustomStyleConfig(style, isNested()) : null;
        }

        /**
         * An independently newable list normally sends no item id. A nested screen outside ADD
         * state is treated as not newable, so its item id is sent. Example: newable view type,
         * nested, VIEW state: newableList becomes false, and the parameter item id is set. Not
         * nested, newable: item id null.
         */
        protected IExploreDataProvider provideDataProvider(ScreenComponent appComponent) {
            SynergySDK sdk = appComponent.getAlsmSdk();
            ExploreDataProvider dataProvider = new ExploreDataProvider<>(mViewType, sdk);
            boolean newableList = mViewType.isIndependentNewable();
            if (isNested() && mParameters.getViewState() != ViewState.ADD) {
                newableList = false;
            }
            // Sort order is derived from the view type's classifications hierarchy rather than
            // from the parameters.
            dataProvider.setSortingRules(SortingRulesGenerator.INSTANCE.createSortRulesFromClassificationsHierarchy(mViewType.classificationsHierarchy));
            dataProvider.setItemId(newableList ? null : mParameters.getItemId());
            dataProvider.setViewId(mViewType.getViewId());
            dataProvider.setFilterItems(mViewType.getFilters());
            dataProvider.setSelectorId(mViewType.getSelectorId());
            dataProvider.setDisplayType(DisplayType.LIST);
            dataProvider.setLanguageId(mParameters.getLanguageId());
            // Applies isForceDisableCache, so only VIEW state may read from cache.
            dataProvider.forceDisableCache(isForceDisableCache());
            // Merges the caller's context from the parameters with the view type's own context;
            // the nested variant replaces this with a different merge.
            dataProvider.setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType));
            return dataProvider;
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            // Returns null, so this screen has no events handler.
            return null;
        }

        protected int getViewLoadAmount() {
            return Integer.MAX_VALUE;
        }

        protected boolean hasExploreMore() {
            return false;
        }

        @Override
        public boolean isNested() {
            return false;
        }
    }

    /**
     * Configuration for the list embedded in a form field. It has no changes subscriber and adds
     * form-field delegates after the base set. Its toolbar, add action and data provider come from
     * the field model.
     */
    private static class NestedConfiguration extends ConfigurationImpl {

        private final IFormFieldModel mFormFieldModel;

        NestedConfiguration(StructuredTreeViewType viewType, Parameters parameters, IFormFieldModel formFieldModel) {
            super(viewType, parameters, null);
            this.mFormFieldModel = formFieldModel;
        }

        @Override
        protected void installDelegates(ListPresenter basePresenter, Context context) {
            super.installDelegates(basePresenter, context);
            basePresenter.addDelegate(new NestedConnectionDelegate());
            // Outside VIEW state, the nested list can add items into the field and delete rows;
            // the apply delegate is bound to the field and this view's id.
            if (getParameters().getViewState() != ViewState.VIEW) {
                basePresenter.addDelegate(new NestedViewListAddApplyDelegate(mFormFieldModel, getViewType().getViewId()));
                basePresenter.addDelegate(new DeleteSetupDelegate());
                basePresenter.addDelegate(new DeleteItemDelegate());
            }
            // Click-to-select is enabled by a style on the view type.
            doOnAvailableStyle(getViewType(), (style) -> basePresenter.addDelegate(new ClickToSelectHandler()), ClickToSelectStyle.class);
            // Direct download is enabled by a style on the form field, not on the view type.
            mFormFieldModel.getStyle(DirectlyDownload.class).executeIfPresent(value -> basePresenter.addDelegate(new DirectlyDownloadDelegate()));
            // Added last, after every conditional delegate.
            basePresenter.addDelegate(new FieldGetterDelegate(mFormFieldModel));
        }

        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            // Used in every view state; the field model decides the toolbar instead of the view
            // state.
            return new FormToolbarDelegate(mFormFieldModel);
        }

        @Override
        public StructuredTreeViewType getViewType() {
            return mViewType;
        }

        @Override
        protected IAddActionDelegate provideAddDelegate() {
            // New items are added through the field's selection view id, not the view type's
            // newable view id.
            return new ListAddActionDelegate(mFormFieldModel.getSelectionViewId());
        }

        /**
         * The cast relies on the base method returning an ExploreDataProvider. The base provider
         * is built first, then its context is replaced by the variant that ignores views without
         * context. The field id is set as a string, and the result is wrapped in a nested provider
         * that is told whether the screen is in ADD mode.
         */
        protected IExploreDataProvider provideDataProvider(ScreenComponent appComponent) {
            ExploreDataProvider dataProvider = (ExploreDataProvider) super.provideDataProvider(appComponent);
            dataProvider.setContext(ContextConcatenation.combineContextIgnoreWithoutContext(mParameters.getContext(), mViewType));
            dataProvider.setFieldId(String.valueOf(mFormFieldModel.getId()));
            NestedExploreDataProvider nestedExploreDataProvider = new NestedExploreDataProvider(dataProvider);
            nestedExploreDataProvider.setInAddMode(getParameters().getViewState() == ViewState.ADD);
            return nestedExploreDataProvider;
        }

        protected void installListAdapter(ListPresenter listPresenter) {
            super.installListAdapter(listPresenter);
        }

        /**
         * Nested lists use plain white instead of the shared list background colour.
         */
        protected Drawable getListBackground(Context context) {
            return new ColorDrawable(Color.WHITE);
        }

        @Override
        public String getScreenName() {
            // Null, unlike the base, which returns the view type's symbolic name.
            return null;
        }

        protected int getViewLoadAmount() {
            // Limits each load to 5 items through TreeListLoadDelegate.
            return 5;
        }

        @Override
        public boolean isNested() {
            return true;
        }

        @Override
        protected IApplyDelegate provideApplyDelegate() {
            // Null so the base installDelegates uses NestedViewListAddApplyDelegate rather than
            // the list apply delegate.
            return null;
        }

        @Override
        protected SearchViewConfiguration provideSearchConfiguration(Context context) {
            return null; // always hidden
        }

        /**
         * The toolbar is omitted only when the field label is invisible and the state is VIEW.
         * Example: invisible label in EDIT still gets a toolbar. Unlike the base, this does not
         * depend on whether the parent router is the root.
         */
        @Override
        protected ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarLayoutManager.ToolbarStyle style) {
            return mFormFieldModel.isLabelIsInvisible() && getParameters().getViewState() == ViewState.VIEW
                    ? null
                    : ToolbarConfigurationHelper.INSTANCE.generateCustomStyleConfig(style, isNested());
        }
    }

    /**
     * Pick screen for several items. Results go to the subscriber as a list, excluded items are
     * removed, and the preselected items start out selected.
     */
    private static class MultiplePickConfiguration extends ConfigurationImpl {
        private final List<IItemIdentificable> mPreselected;
        private final List<IItemIdentificable> mExcluded;
        private final int mMinimum;
        private final SingleSubscriber<List<? extends IItemIdentificable>> mSubscriber;

        MultiplePickConfiguration(StructuredTreeViewType viewType, Parameters parameters, List<IItemIdentificable> preselected, List<IItemIdentificable> excluded, int minimum, SingleSubscriber<List<? extends IItemIdentificable>> subscriber) {
            super(viewType, parameters, null);
            this.mPreselected = preselected;
            this.mExcluded = excluded;
            this.mMinimum = minimum;
            this.mSubscriber = subscriber;
        }

        /**
         * Same as the base ADD/EDIT toolbar, but the minimum selection count comes from the caller
         * instead of 1.
         */
        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            Optional<String> image = Stream.of(mViewType.fields).filter(f -> f.getTypeName() == FormFieldModel.TypeName.SAVE_BUTTON).map(FormFieldModel::getName).findFirst();
            return new SelectToolbarDelegate(this.mMinimum, image.orElse(null));
        }

        protected IApplyDelegate provideApplyDelegate() {
            return null;
        }

        @Override
        public StructuredTreeViewType getViewType() {
            return mViewType;
        }

        /**
         * The pick delegates are appended after the base set, in this order: result delivery to
         * the subscriber, exclusion, preselection, holder pick setup, then optional
         * click-to-select.
         */
        @Override
        protected void installDelegates(ListPresenter basePresenter, Context context) {
            super.installDelegates(basePresenter, context);
            basePresenter.addDelegate(new MultiplePickActionApplyDelegate(this.mSubscriber));
            basePresenter.addDelegate(new ExcludedRemoveDelegate(this.mExcluded));
            basePresenter.addDelegate(new MultiplePickChangeDelegate(this.mPreselected));
            basePresenter.addDelegate(new PickSetupDelegate());
            doOnAvailableStyle(getViewType(), (style) -> basePresenter.addDelegate(new ClickToSelectHandler()), ClickToSelectStyle.class);
        }

        /**
         * Always true, whatever view state the parameters carry.
         */
        protected boolean isPickMode() {
            return true;
        }
    }

    /**
     * Pick screen for one item. It mirrors the multiple-pick variant, but delivers a single item
     * and hides the selected-count subtitle.
     */
    private static class SinglePickConfiguration extends ConfigurationImpl {
        private final IItemIdentificable mPreselected;
        private final List<IItemIdentificable> mExcluded;
        private final int mMinimum;
        private final SingleSubscriber<IItemIdentificable> mSubscriber;

        SinglePickConfiguration(StructuredTreeViewType viewType, Parameters parameters, IItemIdentificable preselected, List<IItemIdentificable> excluded, int minimum, SingleSubscriber<IItemIdentificable> subscriber) {
            super(viewType, parameters, null);
            this.mPreselected = preselected;
            this.mExcluded = excluded;
            this.mMinimum = minimum;
            this.mSubscriber = subscriber;
        }

        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            Optional<String> image = Stream.of(mViewType.fields).filter(f -> f.getTypeName() == FormFieldModel.TypeName.SAVE_BUTTON).map(FormFieldModel::getName).findFirst();
            // The caller's minimum is used, and the subtitle showing the selection is turned off.
            SelectToolbarDelegate delegate = new SelectToolbarDelegate(this.mMinimum, image.orElse(null));
            delegate.setShowSelectedSubtitle(false);
            return delegate;
        }

        protected IApplyDelegate provideApplyDelegate() {
            return null;
        }

        @Override
        public StructuredTreeViewType getViewType() {
            return mViewType;
        }

        @Override
        protected void installDelegates(ListPresenter basePresenter, Context context) {
            super.installDelegates(basePresenter, context);
            basePresenter.addDelegate(new SinglePickActionApplyDelegate(this.mSubscriber));
            // Excluded items are removed from the list.
            basePresenter.addDelegate(new ExcludedRemoveDelegate(this.mExcluded));
            // A non-null preselected item becomes a one-element list; null stays null, so nothing
            // starts out selected.
            basePresenter.addDelegate(new SinglePickChangeDelegate(this.mPreselected == null ? null : Collections.singletonList(this.mPreselected)));
            basePresenter.addDelegate(new PickSetupDelegate());
            doOnAvailableStyle(getViewType(), (style) -> basePresenter.addDelegate(new ClickToSelectHandler()), ClickToSelectStyle.class);
        }

        /**
         * Always true, whatever view state the parameters carry.
         */
        protected boolean isPickMode() {
            return true;
        }
    }
}
