/*
 * Builds the multi-level agenda screen. provideView wraps a new ConfigurationImpl in a
 * ContentFragment, and on its first attach that configuration assembles a ListPresenter with its
 * data provider, delegates and MultiLevelAgendaAdapter. initLayoutManager then reads the view
 * type's styles and classification values to shape the search bar, an optional QR floating button,
 * the toolbar and the background, and hands the search configuration to the presenter. The data
 * provider fetches agenda pages through the SDK with a page size derived from the view type, and
 * the three show flags flow from the view type into the adapter. onAttach(Fragment) must run
 * first, since initLayoutManager and provideRouter both read the presenter it creates.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.model.agenda.MultiLevelAgendaItem;
import co.galtefen.alsma.data.model.classification.ClassificationAllValueItem;
import co.galtefen.alsma.data.model.classification.ClassificationAllValues;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.style.BigQrButtonStyle;
import co.galtefen.alsma.data.model.form.style.HideSearchStyle;
import co.galtefen.alsma.data.model.form.style.SocialNetworkStyle;
import co.galtefen.alsma.data.model.form.style.WithQrSearchStyle;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.response.MultiLevelAgendaResponse;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.holder.agenda.MultiLevel.MultiLevelAgendaAdapter;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ContentPresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.action.MultiLevelAgendaSubmitCalendarActivityDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.action.RefreshOnBackActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.AddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.connection.DataConnectionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.data.AgendaChangesWatcher;
import co.galtefen.alsma.presentation.controllers.delegate.data.ListDataFirstAppearAnimationDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ISetupViewHolderDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.AgendaListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.IEndlessListLoadDelegate;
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
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.provider.AgendaExploreDataProvider;
import co.galtefen.alsma.presentation.provider.ExploreDataProvider;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.SingleSubscriber;

/**
 * Holds the display flags read by the adapter and fixes a default page size; all screen wiring
 * lives in the nested ConfigurationImpl.
 */
public class MultiLevelAgendaViewType extends BaseViewType<MultiLevelAgendaResponse> {
    public static final String NAME = "multy_levels_agenda_style_ws_filters";

    /**
     * Read only through isShowSpeaker, which provideAdapter passes to MultiLevelAgendaAdapter; the
     * two flags below reach the adapter the same way.
     */
    private boolean show_speaker;

    private boolean show_brief;

    private boolean show_rates;

    /**
     * Per-screen configuration created on every provideView call. It owns the presenter and data
     * provider for one fragment and builds them lazily, so a re-attached fragment keeps the same
     * presenter.
     */
    private static class ConfigurationImpl extends BaseConfiguration {
        private ListPresenter mPresenter;
        private MultiLevelAgendaViewType mViewType;
        private Parameters mParameters;
        private IExploreDataProvider<? extends IItemAgendaItem> mDataProvider;
        /**
         * The subscriber is held weakly. If it has been collected by the time onAttach first runs,
         * get() yields null, and that null is what the presenter receives as its departure changes
         * listener.
         */
        private WeakReference<SingleSubscriber<Boolean>> mChangesSubscriber;

        ConfigurationImpl(MultiLevelAgendaViewType viewType, Parameters parameters, SingleSubscriber<Boolean> changesSubscriber) {
            mViewType = viewType;
            mParameters = parameters;
            mChangesSubscriber = new WeakReference<>(changesSubscriber);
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
        public void onAttach(Fragment fragment, ScreenComponent screenComponent, IExplorableRouter parentRouter) {
            // Only the first attach builds the presenter; later attaches reuse it with its
            // adapter, delegates and data provider, and just forward to mPresenter.onAttach.
            if (mPresenter == null) {
                mPresenter = providePresenter();
                mPresenter.setDepartureChangesListener(mChangesSubscriber.get());
                mDataProvider = provideDataProvider(screenComponent);
                mPresenter.setExploreDataProvider(mDataProvider);
                mPresenter.setToolbarHandler(new ToolbarHandlerImpl());
                // Keep this order. installListAdapter reads mPresenter directly for the progress
                // listener and setAdapter, so mPresenter must already be assigned. The list load
                // delegate it adds lands after the delegates installed here.
                installDelegates(mPresenter);
                installListAdapter(mPresenter);
            }
            mPresenter.onAttach(fragment, screenComponent, parentRouter);
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }

        @Override
        public ContentPresenter getPresenter() {
            return mPresenter;
        }

        @Override
        public void onAttach(Context context, ScreenComponent screenComponent, IExplorableRouter parentRouter) {
        }

        @Override
        public LayoutManager initLayoutManager(Context context) {
            // Only works after onAttach(Fragment), because mPresenter is used both to store the
            // search configuration and to reach the parent router's toolbar style.
            SearchViewConfiguration searchViewConfiguration = new SearchViewConfiguration(context);

            // Search is hidden whenever any style is a HideSearchStyle; the same any-match test is
            // used for BigQrButtonStyle below.
            boolean isHideSearch = Stream.of(mViewType.getStyles())
                    .filter(style -> style instanceof HideSearchStyle).findFirst().isPresent();


            // The "newable_icon" classification value supplies a custom add-button image. If the
            // classification set, the item or its URL is missing, no drawable is set here.
            ClassificationAllValues classificationAllValues = mViewType.getClassificationAllValues();
            if (classificationAllValues != null) {
                ClassificationAllValueItem classificationAllValueItem = classificationAllValues.get("newable_icon");
                if (classificationAllValueItem != null) {
                    String url = classificationAllValueItem.getValue_url();
                    if (url != null) {
                        searchViewConfiguration.setAddButtonDrawable(context, url);
                    }
                }
            }

            searchViewConfiguration.setAlwaysHidden(isHideSearch);
            // A WithQrSearchStyle turns the QR scanner on and shows its button in the search view.
            doOnAvailableStyle(mViewType, style -> {
                searchViewConfiguration.setHasQrScan(true);
                searchViewConfiguration.setIsQrVisible(true);
            }, WithQrSearchStyle.class);

            mPresenter.setSearchViewConfiguration(searchViewConfiguration);

            // A BigQrButtonStyle adds a visible floating button with an empty click handler and
            // also enables QR scanning. Without it, fabConfig stays null and is passed to the
            // builder as null.
            boolean isHidePlusQr = Stream.of(mViewType.styles)
                    .filter(style -> style instanceof BigQrButtonStyle).findFirst().isPresent();
            FABLayoutManager.FABLayoutManagerConfig fabConfig = null;
            if (isHidePlusQr) {
                fabConfig = new FABLayoutManager.FABLayoutManagerConfig(v -> {
                });
                searchViewConfiguration.setHasQrScan(true);
                fabConfig.setVisible(true);
            }
            // The list uses a vertical LinearLayoutManager with no item decorations and a white
            // background from getListBackground. Its toolbar configuration is null unless the
            // parent router is root.
            ListLayoutManager fabLayoutManager = FABLayoutManager.Companion
                    .fabBuilder()
                    .setListConfiguration(provideListConfiguration(context))
                    .setToolbarConfiguration(provideToolbarConfiguration(mPresenter.getParentRouter().getToolbarStyle()))
                    .setSearchViewConfiguration(searchViewConfiguration)
                    .setBackground(getListBackground(context))
                    .setFABConfig(fabConfig)
                    .setCountDownConfiguration(CountDownViewConfigurationFactory.createConfig(context, mViewType, mPresenter.getParentRouter().getToolbarStyle()))
                    .build();

            // List color comes from the instance preferences or the gray fallback in getBgColor,
            // and the background image URL comes from the view type.
            fabLayoutManager.setListBgColor(getBgColor());
            fabLayoutManager.setBackgroundImage(mViewType.getBgImageUrl());
            return fabLayoutManager;
        }


        /**
         * Falls back to a fixed light gray when InstanceManager returns no current preferences.
         */
        private int getBgColor() {
            InstancePreferences instancePreferences = InstanceManager.getCurrentInstancePreferencesWithoutDb();
            if (instancePreferences != null) {
                return instancePreferences.getMainAppBgColor();
            } else {
                return Color.parseColor("#eeeeee");
            }
        }

        /**
         * Protected so a subclass can change the list background; here it is always plain white.
         */
        protected Drawable getListBackground(Context context) {
            return new ColorDrawable(Color.WHITE);
        }

        /**
         * Delegates are added to the presenter in this order. InitialSearchDelegate is added only
         * when the parameters carry a non-null initial search string, and the filter delegate is
         * scoped to the parameters' item id.
         */
        protected void installDelegates(BasePresenter presenter) {
            presenter.addDelegate(new AgendaChangesWatcher());
            presenter.addDelegate(new AddActionDelegate(mViewType.getNewableViewId()));
            presenter.addDelegate(new ListDataFirstAppearAnimationDelegate(1));
            presenter.addDelegate(new SearchActionDelegateImpl());
            presenter.addDelegate(provideToolbarDelegate());
            presenter.addDelegate(new AgendaSearchDelegate());
            presenter.addDelegate(new ClickSetupDelegate());
            presenter.addDelegate(new MultiLevelAgendaSubmitCalendarActivityDelegate());
            presenter.addDelegate(new FilterDelegate(mViewType, mParameters.getItemId()));
            presenter.addDelegate(new QrSearchDelegate());
            presenter.addDelegate(new DataConnectionDelegate());
            presenter.addDelegate(new RefreshOnBackActionDelegate());

            if (mParameters.getInitialSearchString() != null) {
                presenter.addDelegate(new InitialSearchDelegate(mParameters.getInitialSearchString()));
            }
        }

        /**
         * The same load delegate instance is given both to the adapter and to the presenter's
         * delegate list.
         */
        protected void installListAdapter(ListPresenter listPresenter) {
            IEndlessListLoadDelegate<IItemAgendaItem> listLoadDelegate = provideListLoadDelegate();

            // The cast holds because provideAdapter here returns a MultiLevelAgendaAdapter. A
            // subclass overriding provideAdapter with another adapter type would throw
            // ClassCastException at this line.
            MultiLevelAgendaAdapter adapter = (MultiLevelAgendaAdapter) provideAdapter(listLoadDelegate);
            adapter.setGeneralProgressListener(mPresenter);
            mPresenter.setAdapter(adapter);
            listPresenter.addDelegate(listLoadDelegate);
        }

        private IEndlessListLoadDelegate<IItemAgendaItem> provideListLoadDelegate() {
            // Pagination follows the view type's hasPagination flag.
            return new AgendaListLoadDelegate<>(mViewType.hasPagination(), Integer.MAX_VALUE);
        }

        protected IToolbarDelegate provideToolbarDelegate() {
            // ADD and EDIT get a selection toolbar whose save action is keyed by the name of the
            // first SAVE_BUTTON field, or null if there is none. VIEW and every other state get
            // the view toolbar, which shows social networks only if a SocialNetworkStyle is
            // present.
            switch (mParameters.getViewState()) {
                case ADD:
                case EDIT:
                    final Optional<String> saveButtonKey = Stream.of(mViewType.fields)
                            .filter(field -> field.getTypeName() == FormFieldModel.TypeName.SAVE_BUTTON)
                            .map(FormFieldModel::getName)
                            .findFirst();
                    return new SelectToolbarDelegate(1, saveButtonKey.orElse(null));
                case VIEW:
                default: {
                    boolean isShowSocialNetworks = Stream.of(mViewType.getStyles()).filter(style -> style instanceof SocialNetworkStyle).findFirst().isPresent();
                    return new ViewToolbarDelegate(isShowSocialNetworks);
                }
            }
        }

        protected ListPresenter providePresenter() {
            return new ListPresenter(mViewType, mParameters);
        }

        private MapLayoutManager.MapConfiguration provideMapConfiguration(MapLayoutManager.IMapReadyListener presenter) {
            return new MapLayoutManager.MapConfiguration(presenter);
        }

        /**
         * initLayoutManager passes no decorations, so the varargs array is empty there.
         */
        private ListConfiguration provideListConfiguration(Context context, RecyclerView.ItemDecoration... decorations) {
            return ListConfiguration.builder()
                    .setLayoutManager(new LinearLayoutManager(context))
                    .setItemDecorations(decorations)
                    .build();
        }

        @SuppressWarnings("unchecked")
        protected RecyclerView.Adapter provideAdapter(IEndlessListLoadDelegate<? extends IItemAgendaItem> listLoadDelegate) {
            return new MultiLevelAgendaAdapter(
                    mParameters.getItemId(), (IEndlessListLoadDelegate<IItemAgendaItem>) listLoadDelegate,
                    holder -> mPresenter.getDelegates(ISetupViewHolderDelegate.class).forEach(iSetupViewHolderDelegate -> iSetupViewHolderDelegate.setupViewHolder(holder)),
                    mViewType.isShowSpeaker(), mViewType.isShowBrief(), mViewType.isShowRates());
        }

        @Override
        public IExplorableRouter provideRouter() {
            return mPresenter;
        }

        private ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
            // A custom toolbar style is generated only for the root screen; nested screens get
            // null here.
            return mPresenter.getParentRouter().isRoot()
                    ? ToolbarConfigurationHelper.INSTANCE.generateCustomStyleConfig(toolbarStyle)
                    : null;
        }

        /**
         * Caching stays on only in VIEW state; ADD, EDIT and any other state force fresh data.
         */
        protected boolean isForceDisableCache() {
            return mParameters.getViewState() != ViewState.VIEW;
        }

        private IExploreDataProvider<? extends IItemAgendaItem> provideDataProvider(ScreenComponent screenComponent) {
            SynergySDK alsmSdk = screenComponent.getAlsmSdk();
            // This anonymous subclass changes only the page size before delegating to
            // AgendaExploreDataProvider.getData.
            ExploreDataProvider<MultiLevelAgendaItem> dataProvider = new AgendaExploreDataProvider(mViewType, alsmSdk) {

                @SuppressWarnings("unchecked")
                @Override
                public Observable<? extends IExploreResponse<? extends MultiLevelAgendaItem>> getData(Integer itemsPerPage, int page, DataStrategy actionStrategy) {
                    // This view type's getItemsPerPage turns null into 100000, so the first branch
                    // runs only for a stored 0, where the caller's size is kept, or 150 if the
                    // caller passed null. Examples: stored null gives 100000, stored 0 with a null
                    // caller value gives 150, and stored 25 gives 25 whatever the caller asked.
                    if (mViewType.getItemsPerPage() == null || mViewType.getItemsPerPage() == 0) {
                        if (itemsPerPage == null) {
                            itemsPerPage = 150;
                        }
                    } else {
                        itemsPerPage = mViewType.getItemsPerPage();
                    }
                    return super.getData(itemsPerPage, page, actionStrategy);
                }
            };
            boolean isIndependentNewable = mViewType.isIndependentNewable();
            // An independent newable view drops the item id unless it is nested and not in ADD
            // state. For example, a top-level independent newable always queries without an item
            // id, while a nested one in EDIT keeps it.
            dataProvider.setItemId(isIndependentNewable && (!isNested() || mParameters.getViewState() == ViewState.ADD) ? null : mParameters.getItemId());
            dataProvider.setViewId(mViewType.getViewId());
            dataProvider.setFilterItems(mViewType.getFilters());
            dataProvider.setSelectorId(mViewType.getSelectorId());

            dataProvider.setDisplayType(DisplayType.LIST);
            dataProvider.forceDisableCache(isForceDisableCache());
            // The request context merges the caller's parameter context with this view type.
            dataProvider.setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType));
            return dataProvider;
        }
    }

    public boolean isShowSpeaker() {
        return show_speaker;
    }

    public boolean isShowBrief() {
        return show_brief;
    }

    public boolean isShowRates() {
        return show_rates;
    }

    @Override
    public Integer getItemsPerPage() {
        // A null page size from the base type becomes 100000, so callers of this override never
        // see null.
        Integer result = super.getItemsPerPage();
        if (result == null) {
            result = 100000;
        }
        return result;
    }

    @Override
    public Fragment provideView(Parameters parameters, SingleSubscriber<Boolean> changesSubscriber, ParentActionsSubscriber parentActionsSubscriber) {
        // Additional filters are appended to this view type's own filter list. That list is
        // shared, so the ones appended by the previous call are taken out first.
        putCallerFilters(parameters.getAdditionalFilters());

        // Each call gets its own configuration, so presenters are not shared between fragments.
        final ConfigurationImpl configuration = new ConfigurationImpl(this, parameters, changesSubscriber);
        return ContentFragment.newInstance(configuration);
    }

    @Override
    public Class<MultiLevelAgendaResponse> provideExploreResponseClass() {
        return MultiLevelAgendaResponse.class;
    }

    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        // Reported as multilingual regardless of the view state.
        return true;
    }

}
