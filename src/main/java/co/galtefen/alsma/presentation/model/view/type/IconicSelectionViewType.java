/*
 * Defines a view type that shows selectable icon items in a two-column endless grid and submits
 * the item the user taps. provideView and provideNestedView first store the caller's pass-through
 * filters on the view type, then wrap a new ConfigurationImpl in a content fragment. On its first
 * attach the configuration builds a Presenter, a data provider that sends one explore request per
 * page, and an endless adapter fed by that provider. initLayoutManager reads the presenter's
 * parent router, so it depends on onAttach having run first. A tap either hands an "app_mode"
 * activity to the parent router or submits the item, then goes back or reloads into the screen the
 * response names.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmaRegisterFlow;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IconicSelectionItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.form.style.CacheStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.INestedViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.response.IconicSelectionExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.base2.adapter.endless.BaseEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.IconicSelectionViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.NestedContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.CountDownViewConfigurationFactory;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterDataProvider;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Binds explore responses to IconicSelectionExploreResponse and, through INestedViewType, lets the
 * same grid be embedded inside a form field.
 */
public class IconicSelectionViewType extends BaseViewType<IconicSelectionExploreResponse> implements INestedViewType<IconicSelectionExploreResponse> {

    public static final String NAME = "iconic_selection_view";
    /**
     * Passed as both constructor arguments of the endless adapter built in provideAdapter.
     */
    private static final int PAGE_LOAD_LIMIT = 20;

    @Override
    public Fragment provideView(Parameters parameters, SingleSubscriber<Boolean> isFormChanged, ParentActionsSubscriber parentActionsSubscriber) {
        // Pass-through filters go into the view type's own filter list, which every explore
        // request from the data provider sends, in place of those an earlier call added.
        putCallerFilters(parameters.getPassThroughFilters());
        // Each call builds a new ConfigurationImpl, so every fragment gets its own presenter, data
        // provider and adapter.
        return ContentFragment.newInstance(new ConfigurationImpl(this,parameters));
    }

    @Override
    public Class<IconicSelectionExploreResponse> provideExploreResponseClass() {
        return IconicSelectionExploreResponse.class;
    }

    @Override
    public Fragment provideNestedView(IFormFieldModel formField, Parameters parameters) {
        // Filters are stored here as well, so the nested grid's requests carry the same
        // pass-through filters as the full-screen one.
        putCallerFilters(parameters.getPassThroughFilters());
        return NestedContentFragment.Companion.newInstance(new ConfigurationImpl(this,parameters));
    }

    @Override
    public Fragment provideNestedView(IFormFieldModel formField, IconicSelectionExploreResponse preloadData, Parameters parameters) {
        // The preloaded response is not used; the nested grid loads its first page through the
        // data provider like the other entry points.
        return  provideNestedView(formField,parameters);
    }

    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        // Returns true whatever the view state is.
        return true;
    }

    private static class NestedConfiguration extends ConfigurationImpl {

        NestedConfiguration(IconicSelectionViewType  viewType, Parameters parameters) {
            super(viewType, parameters);
        }
    }

    /**
     * Keeps the view type and parameters from construction and builds the presenter, data provider
     * and adapter on the first onAttach call.
     */
    private static class ConfigurationImpl extends BaseConfiguration {

        /**
         * Stays null until the first onAttach, because the SDK it uses comes from the
         * ScreenComponent.
         */
        private IDataEndlessAdapterDataProvider<IconicSelectionItem> mDataProvider;

        final IconicSelectionViewType mViewType;

        private final Parameters mParameters;
        private ListPresenter mPresenter;

        ConfigurationImpl(IconicSelectionViewType viewType, Parameters parameters) {
            mViewType = viewType;
            mParameters = parameters;
        }
        @Override
        public void onAttach(Fragment fragment, ScreenComponent screenComponent, IExplorableRouter parentRouter) {
            // The guard makes later attaches reuse the same presenter and adapter, along with the
            // data they hold, while the presenter's own onAttach below still runs each time with
            // the current fragment and router.
            if(mPresenter == null) {
                mPresenter = new ConfigurationImpl.Presenter(mViewType,mParameters);
                mDataProvider = provideDataProvider(screenComponent);
                // The isEdit flag is not read by provideAdapter.
                RecyclerView.Adapter adapter = provideAdapter(mDataProvider,false);
                mPresenter.setAdapter(adapter);
            }
            mPresenter.onAttach(fragment, screenComponent, parentRouter);
        }

        @Override
        public ListPresenter getPresenter() {
            return mPresenter;
        }

        /**
         * Left empty; all attach work is done in the Fragment overload above.
         */
        @Override
        public void onAttach(Context context, ScreenComponent screenComponent, IExplorableRouter parentRouter) {

        }

        @Override
        public IViewType getViewType() {
            return mViewType;
        }

        @Override
        public String getScreenName() {
            return mViewType.getViewSymbolicName();
        }

        @Override
        public LayoutManager initLayoutManager(Context context) {

            // The count-down configuration calls mPresenter.getParentRouter(), so this method must
            // run after onAttach has created the presenter.
            return ListLayoutManager.builder()
                    .setListConfiguration(ListConfiguration.builder()
                            .setLayoutManager(new GridLayoutManager(context,2))
                            .setItemDecorations(new RecyclerView.ItemDecoration() {
                                // Both paddings are resolved from the parent's resources on the
                                // first offset call and reused after that.
                                Integer verticalPadding;
                                Integer sidePadding;
                                @Override
                                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                    if (verticalPadding == null) {
                                        verticalPadding = parent.getResources().getDimensionPixelSize(R.dimen.item_iconic_vertical_padding);
                                        sidePadding = parent.getResources().getDimensionPixelSize(R.dimen.item_iconic_side_padding);
                                    }
                                    boolean isRtl = ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL;
                                    // Layout position modulo 2 gives the grid column, so position
                                    // 5 falls in column 1 and position 4 in column 0.
                                    int column = parent.getChildViewHolder(view).getLayoutPosition() % 2;
                                    // inner edges between the two columns get half the side padding
                                    int endPadding = column == 0 ? sidePadding/2 : sidePadding;
                                    // With a side padding of 16px, column 0 gets start 16 and end
                                    // 8, and column 1 gets start 8 and end 16, so the gap between
                                    // columns is 8+8=16, the same as each outer edge.
                                    int startPadding = column == 1 ? sidePadding/2 : sidePadding;

                                    // In RTL the start edge is on the right, so the start and end
                                    // paddings change sides.
                                    outRect.right = isRtl ? startPadding : endPadding;
                                    outRect.left = isRtl ? endPadding : startPadding;
                                    // Top and bottom both get the vertical padding, so two rows
                                    // are separated by twice that value.
                                    outRect.bottom = outRect.top = verticalPadding;
                                }
                            })
                            .build())
                    .setCountDownConfiguration(CountDownViewConfigurationFactory.createConfig(context,mViewType,mPresenter.getParentRouter().getToolbarStyle()))
                    .build();
        }

        protected RecyclerView.Adapter provideAdapter(IDataEndlessAdapterDataProvider<IconicSelectionItem> provider, boolean isEdit) {

            BaseEndlessAdapter<IconicSelectionItem,IconicSelectionViewHolder> adapter = new BaseEndlessAdapter<>(PAGE_LOAD_LIMIT, PAGE_LOAD_LIMIT);
            adapter.setHolderFactory(new IViewHolderFactory<IconicSelectionViewHolder, IconicSelectionItem>() {
                @Override
                public IconicSelectionViewHolder provideViewHolder(ViewGroup parent, int viewType) {
                    // Each holder is given the presenter returned by getPresenter(), which is the
                    // instance created in onAttach.
                    return IconicSelectionViewHolder.newInstance(parent,getPresenter());
                }

                @Override
                public int getViewType(IconicSelectionItem item) {
                    // Every item uses view type 0, so the grid has one holder layout.
                    return 0;
                }
            });

            // The adapter pulls its pages from this provider.
            adapter.setDataProvider(provider);
            return adapter;
        }

        /**
         * Finds the first CacheStyle among the view type's styles. The lambda captures it, so
         * every page request asks for caching with that style's value.
         */
        private IDataEndlessAdapterDataProvider<IconicSelectionItem> provideDataProvider(ScreenComponent screenComponent) {
            SynergySDK alsmSdk = screenComponent.getAlsmSdk();
            CacheStyle cacheStyleOptional = null;
            for (IStyle style: mViewType.styles) {
                if(style instanceof CacheStyle){
                    cacheStyleOptional = (CacheStyle)style;
                    break;
                }
            }
            // The loop reassigns the variable, so the lambda needs this final copy to capture.
            final CacheStyle cacheStyle = cacheStyleOptional;
            // Only the page argument is read. Page 0 is sent as null, meaning no page is set on
            // the request, and page 3 is sent as 3.
            return (pageSize, page, dataStrategy) -> {
                // The context joins the parameters' context with the view type, and the filters
                // are read from the view type when each page is requested.
                ExploreRequest.Builder builder = ExploreRequest.newBuilder(mViewType.getSelectorId())
                        .itemId(mParameters.getMenuItemId())
                        .page(page == 0 ? null : page)
                        .setContext(ContextConcatenation.combineContext(mParameters.getContext(),mViewType))
                        .setFilters(mViewType.getFilters());
                // Without a CacheStyle no cache flag is set on the request.
                if (cacheStyle != null) {
                    builder.cacheResponse(true, cacheStyle.getValue());
                }
                final ExploreRequest request = builder.build();
                return alsmSdk.explore(mViewType,request);
            };
        }

        @Override
        public IExplorableRouter provideRouter() {
            // The presenter also acts as the router, so this returns null until onAttach has run.
            return mPresenter;
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }

        /**
         * An inner class, so it can reach ConfigurationImpl.this.mViewType when building the
         * submit request.
         */
        private class Presenter extends ListPresenter {
            @Override
            public void onItemClick(IClickable item) {
                // Clicks on anything other than an IconicSelectionItem fall through to
                // ListPresenter's own handling.
                if(item instanceof IconicSelectionItem) {
                    // An unsupported item sends no request; the parent router gets an "app_mode"
                    // activity for it.
                    if(((IconicSelectionItem) item).isUnsupported()) {
                        getParentRouter().handleAction(item, new AlsmaActivity("app_mode", new AlsmaActivityParams(null,false)));
                    }
                    else {
                        // Submits the item's fields and item id together with the view type's
                        // selector and view ids. Progress is shown on subscribe and cancelled on
                        // unsubscribe. Network errors use the try-again policy and API errors show
                        // a message. addSubscription ties the request to the presenter's
                        // subscriptions.
                        addSubscription(
                                getDataAdapter().submit(SubmitRequest.newBuilder()
                                        .setWithContextCheck(true)
                                        .setFields(((IconicSelectionItem) item).getFields())
                                        .itemId(((IconicSelectionItem) item).getItemId())
                                        .selectorId(ConfigurationImpl.this.mViewType.getSelectorId())
                                        .viewId(ConfigurationImpl.this.mViewType.getViewId()).build())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnSubscribe(this::showProgress)
                                        .doOnUnsubscribe(this::cancelProgress)
                                        .compose(getErrorHandler()
                                                .builder()
                                                .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                                                .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                                                .createPolicySingle())
                                        .subscribe(t -> {
                                            // Progress is cancelled here as well as on
                                            // unsubscribe.
                                            cancelProgress();
                                            // The settings-updated flag is set before either
                                            // navigation branch runs.
                                            AlsmaRegisterFlow.getInstance().setIsSettingsUpdateAfterSubmit(true);
                                            // TextUtils.isEmpty treats null and "" alike, so both
                                            // lead back. Any other value is stored as the start
                                            // screen id, followed by a reload.
                                            if (TextUtils.isEmpty(t.switch_current_view)) {
                                                //success set to form success and return back
                                                getParentRouter().performBackClick();
                                            } else {
                                                //success update screen content to new
                                                AlsmaRegisterFlow.getInstance().setStartScreenId(t.switch_current_view);
                                                getParentRouter().handleAction(item, new AlsmaActivity("reload", new AlsmaActivityParams(null,false)));
                                            }
                                        }, e -> {
                                            // Logs the error and hides progress; no navigation
                                            // takes place.
                                            Timber.e(e, "Error select mode");
                                            cancelProgress();
                                        }));
                    }
                }
                else {
                    super.onItemClick(item);
                }
            }

            Presenter(IViewType viewType, Parameters parameters) {
                super(viewType, parameters);
            }
        }
    }
}
