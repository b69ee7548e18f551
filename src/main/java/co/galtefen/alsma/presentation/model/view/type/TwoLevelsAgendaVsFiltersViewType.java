/*
 * Builds a screen that lists agenda items on two levels, root items and items that have a parent,
 * and fills it page by page from an explore data provider. provideView adds the caller's
 * pass-through filters and hands a ConfigurationImpl to a ContentFragment. On the first onAttach,
 * the configuration creates the presenter, the data provider and the adapter, wires them together,
 * and reuses them on later attaches. initLayoutManager then reads the view type's styles to set up
 * search, QR scanning, a floating button, the toolbar and the background, and installs the
 * presenter's delegates. Because it uses mPresenter directly, it needs onAttach to have run first.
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
import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.model.classification.ClassificationAllValueItem;
import co.galtefen.alsma.data.model.classification.ClassificationAllValues;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.style.BigQrButtonStyle;
import co.galtefen.alsma.data.model.form.style.HideSearchStyle;
import co.galtefen.alsma.data.model.form.style.RefreshStyle;
import co.galtefen.alsma.data.model.form.style.SocialNetworkStyle;
import co.galtefen.alsma.data.model.form.style.WithQrSearchStyle;
import co.galtefen.alsma.data.model.sort.SortingRulesGenerator;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.response.TwoLevelsAgendaResponse;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.holder.agenda.AgendaRootViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.agenda.TwoLevelsAgendaAdapter;
import co.galtefen.alsma.presentation.adapter.holder.agenda.TwoLevelsChildViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ContentPresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.action.RefreshOnBackActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.AddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.connection.DataConnectionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.data.AgendaChangesWatcher;
import co.galtefen.alsma.presentation.controllers.delegate.data.ListDataFirstAppearAnimationDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.AgendaSearchDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.InitialSearchDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.QrSearchDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.SearchActionDelegateImpl;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.SelectToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.FABLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MapLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.CountDownViewConfigurationFactory;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterDataProvider;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.EndlessAdapter;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.provider.ExploreDataProvider;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.utils.ResourcesUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.SingleSubscriber;

public class TwoLevelsAgendaVsFiltersViewType extends BaseViewType<TwoLevelsAgendaResponse> {
    public static final String NAME = "two_levels_agenda_style_ws_filters";
    /**
     * Display flags read through the getters below and passed, in this order, to the
     * TwoLevelsAgendaAdapter constructor in provideAdapter; like any Java boolean field they start
     * out false.
     */
    private boolean show_speaker;
    private boolean show_brief;
    private boolean show_rates;

    public boolean isShowSpeaker() {
        return show_speaker;
    }

    public boolean isShowBrief() {
        return show_brief;
    }

    public boolean isShowRates() {
        return show_rates;
    }

    /**
     * Each call builds a new ConfigurationImpl and a new ContentFragment around it, and the
     * configuration keeps only a weak reference to changesSuccessSubscriber.
     */
    @Override
    public Fragment provideView(Parameters parameters,
                                SingleSubscriber<Boolean> changesSuccessSubscriber,
                                ParentActionsSubscriber parentActionsSubscriber) {
        // Pass-through filters are appended to this view type's own filter list, which the data
        // provider later reads. Those appended by an earlier call on the same instance are taken
        // out first, so only the current ones remain.
        putCallerFilters(parameters.getPassThroughFilters());
        return ContentFragment.newInstance(new ConfigurationImpl(this, parameters, changesSuccessSubscriber));
    }

    @Override
    public Class<TwoLevelsAgendaResponse> provideExploreResponseClass() {
        return TwoLevelsAgendaResponse.class;
    }

    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        return true;
    }

    /**
     * Fragment configuration for this view type; the presenter and data provider stay null until
     * the Fragment overload of onAttach runs, and every other method that touches mPresenter
     * relies on that having happened.
     */
    private static class ConfigurationImpl extends BaseConfiguration {
        private ListPresenter mPresenter;
        private final TwoLevelsAgendaVsFiltersViewType mViewType;
        private final Parameters mParameters;
		private IExploreDataProvider<IItemAgendaItem> mDataProvider;
        /**
         * Held weakly so the configuration does not keep the subscriber reachable; if it has been
         * collected, get() yields null and that null is what reaches setDepartureChangesListener.
         */
        private WeakReference<SingleSubscriber<Boolean>> mChangesSubscriber;

        ConfigurationImpl(TwoLevelsAgendaVsFiltersViewType viewType, Parameters parameters,
                SingleSubscriber<Boolean> changesSuccessSubscriber) {
            mViewType = viewType;
            mParameters = parameters;
            mChangesSubscriber = new WeakReference<>(changesSuccessSubscriber);
        }

        @Override
        public String getScreenName() {
            return mViewType.getViewSymbolicName();
        }

        @Override
        public IViewType getViewType() {
            return mViewType;
        }

        @Override
        public void onAttach(Fragment fragment,
                             ScreenComponent screenComponent, IExplorableRouter explorableRouter) {
            // Only the first attach builds the presenter, data provider and adapter; later
            // attaches of the same configuration reuse them, so loaded pages and delegates
            // survive. The data provider must exist before the adapter, which reads from it, and
            // the adapter reports general progress to the presenter.
            if (mPresenter == null) {
                mPresenter = providePresenter();
                mPresenter.setDepartureChangesListener(mChangesSubscriber.get());
				mDataProvider = provideDataProvider(screenComponent);

                // provideAdapter is typed as RecyclerView.Adapter but is cast here, so any
                // override must return an EndlessAdapter or this line throws ClassCastException.
                EndlessAdapter adapter = (EndlessAdapter) provideAdapter(mDataProvider);
				adapter.setGeneralProgressListener(mPresenter);
                mPresenter.setAdapter(adapter);
                mPresenter.setExploreDataProvider(mDataProvider);
            }
            mPresenter.onAttach(fragment, screenComponent, explorableRouter);
        }

        /**
         * Uses the current instance's main background colour, read without a database query; when
         * no preferences are available it falls back to the fixed light grey #eeeeee.
         */
        private int getBgColor() {
            InstancePreferences instancePreferences = InstanceManager.getCurrentInstancePreferencesWithoutDb();
            if (instancePreferences != null) {
                return instancePreferences.getMainAppBgColor();
            }
            return Color.parseColor("#eeeeee");
        }

        /**
         * Caching is switched off for every state except VIEW, for example ADD or EDIT; the result
         * is handed to the data provider right after it is created.
         */
        protected boolean isForceDisableCache() {
            return mParameters.getViewState() != ViewState.VIEW;
        }

        @Override
        public ContentPresenter getPresenter() {
            return mPresenter;
        }

        @Override
        public LayoutManager initLayoutManager(Context context) {
            ListLayoutManager listLayoutManager;

            SearchViewConfiguration searchViewConfiguration = new SearchViewConfiguration(context);
            // True as soon as any style is a HideSearchStyle; it makes the search view always
            // hidden further down.
            boolean noSearch = Stream.of(mViewType.getStyles()).filter(style -> style instanceof HideSearchStyle).findFirst().isPresent();

            ClassificationAllValues classificationAllValues = mViewType.getClassificationAllValues();
            // The add button gets a custom drawable only when the classifications exist, contain a
            // newable_icon entry and that entry has a non-null URL; a miss at any step keeps the
            // default drawable.
            if (classificationAllValues != null) {
                ClassificationAllValueItem addButtonIcon = classificationAllValues.get("newable_icon");
                if (addButtonIcon != null) {
                    String url = addButtonIcon.getValue_url();
                    if (url != null) {
                        searchViewConfiguration.setAddButtonDrawable(context, url);
                    }
                }
            }

            searchViewConfiguration.setAlwaysHidden(noSearch);

            // Tied to WithQrSearchStyle, the search view is marked as having a QR scan and showing
            // the QR control.
            doOnAvailableStyle(mViewType, iStyle -> {
                searchViewConfiguration.setHasQrScan(true);
                searchViewConfiguration.setIsQrVisible(true);
            }, WithQrSearchStyle.class);

            // The search configuration and toolbar handler are handed to the presenter before
            // installDelegates, so delegates added there see them.
            mPresenter.setSearchViewConfiguration(searchViewConfiguration);
            ToolbarHandlerImpl toolbarHandler = new ToolbarHandlerImpl();
            mPresenter.setToolbarHandler(toolbarHandler);
            installDelegates(mPresenter);

            // Stays null unless a BigQrButtonStyle is present; in that case the floating button
            // gets an empty click handler, is made visible, and QR scanning is also enabled on the
            // search view.
            FABLayoutManager.FABLayoutManagerConfig config = null;
            if (Stream.of(mViewType.styles).filter(style -> style instanceof BigQrButtonStyle).findFirst().isPresent()) {
                config = new FABLayoutManager.FABLayoutManagerConfig(fabButton -> {
                });
                searchViewConfiguration.setHasQrScan(true);
                config.setVisible(true);
            }
            // The toolbar configuration is null for non-root screens, and the count-down and
            // toolbar setup both read the parent router's toolbar style, which exists only once
            // the presenter has been attached.
            listLayoutManager = FABLayoutManager.Companion.fabBuilder()
                    .setCountDownConfiguration(CountDownViewConfigurationFactory.createConfig(context, mViewType, getPresenter().getParentRouter().getToolbarStyle()))
                    .setFABConfig(config)
                    .setListConfiguration(provideListConfiguration(context))
                    .setToolbarConfiguration(provideToolbarConfiguration(toolbarHandler, getPresenter().getParentRouter().getToolbarStyle()))
                    .setSearchViewConfiguration(searchViewConfiguration)
                    .setBackground(getListBackground(context))
                    .build();
            // Colour and image are applied after build, on top of the drawable passed to
            // setBackground.
            listLayoutManager.setListBgColor(getBgColor());
            listLayoutManager.setBackgroundImage(mViewType.getBgImageUrl());
            return listLayoutManager;
        }

        protected Drawable getListBackground(Context context) {
            return new ColorDrawable(ResourcesUtils.getColorCompat(context, R.color.list_layout_bg_color));
        }

        /**
         * Delegates are added in a fixed order. RefreshOnBackActionDelegate is added only when a
         * RefreshStyle is present, and InitialSearchDelegate only when the parameters carry a
         * non-null initial search string.
         */
        protected void installDelegates(BasePresenter presenter) {
            presenter.addDelegate(new AgendaChangesWatcher());
            presenter.addDelegate(new AddActionDelegate(mViewType.getNewableViewId()));
            presenter.addDelegate(new ListDataFirstAppearAnimationDelegate(1));
            presenter.addDelegate(new SearchActionDelegateImpl());
            presenter.addDelegate(provideToolbarDelegate());
            presenter.addDelegate(new AgendaSearchDelegate());
            presenter.addDelegate(new FilterDelegate(mViewType, mParameters.getItemId()));
            presenter.addDelegate(new DataConnectionDelegate());
            doOnAvailableStyle(mViewType, iStyle -> presenter.addDelegate(new RefreshOnBackActionDelegate()),
                    RefreshStyle.class);

            presenter.addDelegate(new QrSearchDelegate());

            if (mParameters.getInitialSearchString() != null) {
                presenter.addDelegate(new InitialSearchDelegate(mParameters.getInitialSearchString()));
            }
        }

        /**
         * ADD and EDIT get a select-style toolbar tied to the name of the first SAVE_BUTTON field,
         * or null when there is none. Every other state gets a view toolbar that shows social
         * buttons when any style is a SocialNetworkStyle.
         */
        protected IToolbarDelegate provideToolbarDelegate() {
            switch (mParameters.getViewState()) {
                case ADD:
                case EDIT:
                    Optional<String> saveButtonIdOptional = Stream.of(mViewType.fields)
                            .filter(iViewField -> iViewField.getTypeName() == FormFieldModel.TypeName.SAVE_BUTTON)
                            .map(FormFieldModel::getName).findFirst();
                    return new SelectToolbarDelegate(1, saveButtonIdOptional.orElse(null));
                default:
                    boolean socialButtonsNeeded = Stream.of(mViewType.getStyles())
                            .filter(iStyle -> iStyle instanceof SocialNetworkStyle).findFirst().isPresent();
                    return new ViewToolbarDelegate(socialButtonsNeeded);
            }
        }

        /**
         * Called once, from the first onAttach; the same ListPresenter also serves as the router
         * and the events source for this screen.
         */
        protected ListPresenter providePresenter() {
            return new ListPresenter(mViewType, mParameters);
        }


        private MapLayoutManager.MapConfiguration provideMapConfiguration(MapLayoutManager.IMapReadyListener mapReadyListener) {
            return new MapLayoutManager.MapConfiguration(mapReadyListener);
        }

        /**
         * A plain LinearLayoutManager, which lays the list out vertically by default.
         */
        private ListConfiguration provideListConfiguration(Context context) {
            return ListConfiguration
                    .builder()
                    .setLayoutManager(new LinearLayoutManager(context))
                    .build();
        }

        /**
         * A row becomes a TwoLevelsChildViewHolder when its item has a parent and an
         * AgendaRootViewHolder otherwise. provideViewHolder maps the root type to the root holder
         * and any other type to the child holder.
         */
        protected RecyclerView.Adapter provideAdapter(IDataEndlessAdapterDataProvider<IItemAgendaItem> dataProvider) {
            TwoLevelsAgendaAdapter adapter = new TwoLevelsAgendaAdapter(
                    mViewType.isShowSpeaker(), mViewType.isShowBrief(), mViewType.isShowRates());
            adapter.setHolderFactory(new IViewHolderFactory<BaseViewHolder<IItemAgendaItem>, IItemAgendaItem>() {
                @Override
                public int getViewType(IItemAgendaItem item) {
                    return item.hasParent() ? TwoLevelsChildViewHolder.getViewType() : AgendaRootViewHolder.getViewType();
                }

                @Override
                public BaseViewHolder<IItemAgendaItem> provideViewHolder(ViewGroup parent, int viewType) {
                    return viewType == AgendaRootViewHolder.getViewType() ? AgendaRootViewHolder.newInstance(parent) :
                            TwoLevelsChildViewHolder.newInstance(parent);
                }
            });
            adapter.setDataProvider(dataProvider);
            return adapter;
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }

        /**
         * The presenter doubles as the router, so this returns null until onAttach has created it.
         */
        @Override
        public IExplorableRouter provideRouter() {
            return mPresenter;
        }

        /**
         * Only a root screen gets the custom-style toolbar configuration; nested screens return
         * null and leave the builder's toolbar unset.
         */
        private ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarHandler toolbarHandler,
                                                                                      ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
            //if it is root fragment
            if (mPresenter.getParentRouter().isRoot()) {
                return ToolbarConfigurationHelper.INSTANCE.generateCustomStyleConfig(toolbarStyle);
            }
            return null;
        }

        /**
         * Wraps ExploreDataProvider so that a positive per-page setting from the view type
         * overrides paging. When getItemsPerPage is null or 0, the base getData is used.
         * Otherwise, a request is built from the provider's fields with limit set to that value,
         * ignoring the estimate. Page 0 is sent with no page value, so with 20 per page, page 0
         * asks for limit 20 and no page, and page 2 asks for page 2, limit 20. The transformer,
         * when set, is applied to the result.
         */
        private IExploreDataProvider<IItemAgendaItem> provideDataProvider(ScreenComponent screenComponent) {
            SynergySDK synergySDK = screenComponent.getAlsmSdk();
            ExploreDataProvider<IItemAgendaItem> dataProvider = new ExploreDataProvider<IItemAgendaItem>(mViewType, synergySDK) {
                @Override
                public Observable<? extends IExploreResponse<? extends IItemAgendaItem>>
                getData(Integer estimatedItemsNumberPerPage, int page, DataStrategy dataStrategy) {
                    if (mViewType.getItemsPerPage() == null || mViewType.getItemsPerPage() == 0) {
                        return super.getData(estimatedItemsNumberPerPage, page, dataStrategy);
                    }

                    Observable observable = mSynergySDK.explore(mViewType,
                            ExploreRequest.newBuilder(mSelectorId)
                                    .page(page == 0 ? null : page)
                                    .setSortingRules(mSortingRules)
                                    .limit(mViewType.getItemsPerPage())
                                    .itemId(mItemId)
                                    .setViewId(mViewId)
                                    .setContext(mContext)
                                    .setLastTreeItemId(mLastItem)
                                    .setDisplayType(mDisplayType)
                                    .setFilters(mFilterItems)
                                    .searchItem(mSearchData)
                                    .setLanguageId(mLanguageId)
                                    .cacheResponse(shouldCache, lifeSpan)
                                    .build());
                    return mTransformer != null ? observable.compose(mTransformer) : observable;
                }
            };
            dataProvider.forceDisableCache(isForceDisableCache());

            // Starts from isIndependentNewable, but a nested screen in any state other than ADD
            // always sends the item id. For example, an independent newable nested in VIEW sends
            // it, while a non-nested one in ADD sends null.
            boolean ignoreItemId = mViewType.isIndependentNewable();
            if (isNested() && mParameters.getViewState() != ViewState.ADD) {
                ignoreItemId = false;
            }

            // The sort rules come from the classifications hierarchy. The filters are the view
            // type's own list, which provideView extended with the pass-through filters. The
            // context merges the parameters' context with the view type.
            dataProvider.setSortingRules(SortingRulesGenerator.INSTANCE.createSortRulesFromClassificationsHierarchy(mViewType.classificationsHierarchy));
            dataProvider.setItemId(ignoreItemId ? null : mParameters.getItemId());

            dataProvider.setViewId(mViewType.getViewId());
            dataProvider.setFilterItems(mViewType.getFilters());
            dataProvider.setSelectorId(mViewType.getSelectorId());
            dataProvider.setDisplayType(DisplayType.LIST);
            dataProvider.setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType));
            return dataProvider;
        }

        /**
         * The Context overload does nothing; all setup happens in the Fragment overload above.
         */
        @Override
        public void onAttach(Context context,
                             ScreenComponent screenComponent,
                             IExplorableRouter parent) {
        }
    }
}
