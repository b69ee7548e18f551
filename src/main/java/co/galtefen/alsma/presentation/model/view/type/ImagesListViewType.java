/*
 * Builds the screen for an image list view type: provideView wraps a ConfigurationImpl in a
 * ContentFragment, and the configuration builds a ListPresenter the first time it attaches to a
 * fragment. That presenter gets an explore data provider, a toolbar handler, toolbar and
 * first-appear animation delegates, an endless load delegate and an adapter that makes a
 * FileItemViewHolder for each row. The layout is a vertical list with side padding, spacing
 * between items, a black background and a toolbar styled from the parent router. initLayoutManager
 * reads the presenter, so it relies on onAttach having run first.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.FileItem;
import co.galtefen.alsma.data.model.MediaItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.style.CacheStyle;
import co.galtefen.alsma.data.model.form.style.SocialNetworkStyle;
import co.galtefen.alsma.data.model.sort.SortingRulesGenerator;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.response.ImagesListExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.holder.FileItemViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.IPresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.data.ListDataFirstAppearAnimationDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ISetupViewHolderDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.EndlessListLoadDelegateNew;
import co.galtefen.alsma.presentation.controllers.delegate.load.IEndlessListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.ImagesListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterDataProvider;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.DefaultViewTypesAdapter;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.provider.ExploreDataProvider;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import com.annimon.stream.Stream;

import rx.SingleSubscriber;

/**
 * Image list view type whose explore results are typed as ImagesListExploreResponse; it never
 * reports itself as multilingual or editable.
 */
public class ImagesListViewType extends BaseViewType<ImagesListExploreResponse> {
    public static final String NAME = "image_list";
    @Override
    public Fragment provideView(Parameters parameters,
                                SingleSubscriber<Boolean> changesSubscriber,
                                ParentActionsSubscriber parentActionsSubscriber) {
        // Pass-through filters from the caller are appended to this type's own filter list, so
        // every later explore request made through getFilters() sees them too. Calling this again
        // on the same instance replaces the pass-through filters added by the previous call.
        putCallerFilters(parameters.getPassThroughFilters());
        // Each call makes a new configuration bound to this view type and these parameters, so
        // each returned fragment gets its own presenter.
        return ContentFragment.newInstance(new ConfigurationImpl(this, parameters));
    }

    @Override
    public Class<ImagesListExploreResponse> provideExploreResponseClass() {
        // Gives the base type the response class used for this view's explore results.
        return ImagesListExploreResponse.class;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        // False for every view state.
        return false;
    }

    @Override
    public boolean canContainEdit() {
        return false;
    }

    private static class ConfigurationImpl extends BaseConfiguration {

        private final ImagesListViewType mViewType;
        private final Parameters mParameters;

        /**
         * Stays null until the first onAttach(Fragment, ...) call, then is reused on every later
         * attach.
         */
        private ListPresenter mPresenter;
        /**
         * Paged FileItem loader, built once, at the same time as the presenter.
         */
        private IDataEndlessAdapterDataProvider<FileItem> mDataProvider;

        public ConfigurationImpl(ImagesListViewType viewType, Parameters parameters) {
            mViewType = viewType;
            mParameters = parameters;
        }

        public Parameters getParameters() {
            return mParameters;
        }

        @Override
        public void onAttach(Fragment fragment, ScreenComponent screenComponent, IExplorableRouter routerParent) {
            // The guard builds the presenter and its delegates once, so reattaching the same
            // configuration does not add a second set of delegates.
            if (mPresenter == null) {
                mPresenter = new ListPresenter(mViewType, mParameters);
                mPresenter.setExploreDataProvider(provideExploreData(screenComponent));

                ToolbarHandlerImpl toolbarHandler = new ToolbarHandlerImpl();
                mPresenter.setToolbarHandler(toolbarHandler);

                // The toolbar and animation delegates go in here, before installListAdapter adds
                // the load delegate, so they come earlier in the presenter's delegate list.
                installDelegates(mPresenter, fragment.getContext());

                mDataProvider = provideDataProvider(screenComponent);
                installListAdapter(mPresenter);
            }
            // Runs on every attach, including the first one, after setup.
            mPresenter.onAttach(fragment, screenComponent, routerParent);
        }

        /**
         * Does nothing; the presenter is only built through the Fragment overload.
         */
        @Override
        public void onAttach(Context context, ScreenComponent screenComponent, IExplorableRouter routerParent) {

        }

        @Override
        public String getScreenName() {
            // The screen name is the view type's symbolic name.
            return mViewType.getViewSymbolicName();
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }

        @Override
        protected LayoutManager initLayoutManager(Context context) {
            // Reads the parent router from mPresenter to get the toolbar style, so it needs the
            // presenter that onAttach creates.
            return ImagesListLayoutManager.builder()
                    .setListConfiguration(ListConfiguration.builder()
                            .setLayoutManager(provideLayoutManager(context))
                            .setItemDecorations(provideItemsDecoration(context))
                            .setPadding(provideListPadding(context))
                            .build())
                    .setToolbarConfiguration(provideToolbarConfiguration(mPresenter.getParentRouter().getToolbarStyle()))
                    .setBackground(new ColorDrawable(Color.BLACK))
                    .build();
        }

        private RecyclerView.LayoutManager provideLayoutManager(Context context) {
            // Vertical list, not reversed.
            return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        }

        private void installListAdapter(ListPresenter presenter) {
            IEndlessListLoadDelegate<MediaItem> loadDelegate = provideListLoadDelegate();
            // The adapter is set before the load delegate is added to the presenter.
            mPresenter.setAdapter(provideAdapter());
            presenter.addDelegate(loadDelegate);
        }

        private IEndlessListLoadDelegate<MediaItem> provideListLoadDelegate() {
            // A new delegate is made per call; the onAttach guard means it is made once per
            // configuration.
            return new EndlessListLoadDelegateNew<MediaItem>();
        }

        protected RecyclerView.Adapter provideAdapter() {
            ViewTypesAdapter adapter = new DefaultViewTypesAdapter(mPresenter, mViewType);
            // The list holds only the FileItems this view explores, so the typed factory fits.
            adapter.setViewHolderFactory((IViewHolderFactory) new IViewHolderFactory<FileItemViewHolder, FileItem>() {
                @Override
                public FileItemViewHolder provideViewHolder(ViewGroup parent, int viewType) {
                    FileItemViewHolder holder = FileItemViewHolder.newInstance(parent);
                    // Each new holder is passed to every ISetupViewHolderDelegate the presenter
                    // holds when the holder is made, so a delegate added later only affects
                    // holders created after it.
                    mPresenter.getDelegates(ISetupViewHolderDelegate.class).forEach(d -> d.setupViewHolder(holder));
                    return holder;
                }

                @Override
                public int getViewType(FileItem feature) {
                    // Every item uses the single view type 0.
                    return 0;
                }
            });
            return adapter;
        }

        protected void installDelegates(BasePresenter basePresenter, Context context) {
            basePresenter.addDelegate(provideToolbarDelegate());
            // The animation delegate is added after the toolbar delegate and is given 10.
            basePresenter.addDelegate(new ListDataFirstAppearAnimationDelegate(10));
        }

        @Override
        public IPresenter getPresenter() {
            return mPresenter;
        }

        @Override
        public IExplorableRouter provideRouter() {
            return mPresenter;
        }

        @Override
        public IViewType getViewType() {
            return mViewType;
        }

        protected boolean isForceDisableCache() {
            // Caching is forced off in every view state except VIEW, for example in ADD.
            return mParameters.getViewState() != ViewState.VIEW;
        }

        private IDataEndlessAdapterDataProvider<FileItem> provideDataProvider(ScreenComponent screenComponent) {
            final SynergySDK alsmSdk = screenComponent.getAlsmSdk();
            // Takes the first CacheStyle among the styles; it is null when there is none, and any
            // later CacheStyle is ignored.
            final CacheStyle cache = Stream.of(mViewType.styles)
                    .filter(iStyle -> iStyle instanceof CacheStyle)
                    .map(iStyle -> (CacheStyle) iStyle)
                    .findFirst()
                    .orElse(null);
            // Each call builds a fresh explore request for the given page and returns the SDK's
            // explore result for this view type.
            return (filters, page, loadStrategy) -> {
                ExploreRequest.Builder builder = ExploreRequest.newBuilder(mViewType.getSelectorId())
                        .itemId(mParameters.getMenuItemId())
                        .page(page == 0 ? null : page)
                        .setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType))
                        .setViewId(mViewType.getViewId());
                // The response is cached with the style's value only when a CacheStyle was found.
                if (cache != null) {
                    builder.cacheResponse(true, cache.getValue());
                }
                ExploreRequest request = builder.build();
                return alsmSdk.explore(mViewType, request);
            };
        }

        private IToolbarDelegate provideToolbarDelegate() {
            // True when at least one style is a SocialNetworkStyle.
            boolean isSupportSocialNetworks = Stream.of(mViewType.getStyles())
                    .filter(iStyle -> iStyle instanceof SocialNetworkStyle)
                    .findFirst().isPresent();
            return new ViewToolbarDelegate(isSupportSocialNetworks);
        }

        protected ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
            // Uses the helper's custom style config for the given toolbar style.
            return ToolbarConfigurationHelper.INSTANCE.generateCustomStyleConfig(toolbarStyle);
        }

        private Rect provideListPadding(Context context) {
            int padding = context.getResources().getDimensionPixelSize(R.dimen.images_list_side_padding);
            // The same dimension is used for the left and right padding, with no top or bottom
            // padding.
            return new Rect(padding, 0, padding, 0);
        }

        private RecyclerView.ItemDecoration provideItemsDecoration(Context context) {
            return new RecyclerView.ItemDecoration() {
                // The offset is read once, when the decoration is created.
                private int offset = context.getResources().getDimensionPixelSize(R.dimen.images_list_items_offset);
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every item except the last gets a bottom gap. With 3 items, positions 0 and
                    // 1 get offset below them and position 2 gets none.
                    if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                        outRect.bottom = offset;
                    } else if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = offset;
                        outRect.bottom = offset;
                    }
                }
            };
        }

        private IExploreDataProvider<FileItem> provideExploreData(ScreenComponent screenComponent) {
            final SynergySDK alsmSdk = screenComponent.getAlsmSdk();
            ExploreDataProvider<FileItem> exploreDataProvider = new ExploreDataProvider<FileItem>(mViewType, alsmSdk);
            // Sorting rules come from the view type's classifications hierarchy.
            exploreDataProvider.setSortingRules(SortingRulesGenerator.INSTANCE.createSortRulesFromClassificationsHierarchy(mViewType.classificationsHierarchy));
            // Independent-newable types start with no item id. For a nested view in any state
            // except ADD, the id from the parameters is used instead. Example: nested and VIEW
            // leads to the parameters' item id, while nested and ADD leads to null.
            boolean forceNullItemID = mViewType.isIndependentNewable();
            if (isNested() && mParameters.getViewState() != ViewState.ADD) {
                forceNullItemID = false;
            }
            exploreDataProvider.setItemId(forceNullItemID ? null : mParameters.getItemId());
            exploreDataProvider.setViewId(mViewType.getViewId());
            // These filters include the pass-through filters appended in provideView.
            exploreDataProvider.setFilterItems(mViewType.getFilters());
            exploreDataProvider.setSelectorId(mViewType.getSelectorId());
            // Same rule as isForceDisableCache: caching is off outside VIEW.
            exploreDataProvider.forceDisableCache(isForceDisableCache());
            exploreDataProvider.setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType));
            return exploreDataProvider;
        }
    }
}
