/*
 * Screen-level controller that turns search, toolbar, pick and add/edit events into router calls
 * and adapter refreshes. The router from the base handler opens child screens. Each child gets a
 * tracked callback that refreshes the list adapter when it reports success. Search input is
 * trimmed and debounced before the adapter is refreshed. Lifecycle order matters: onAttach stores
 * the context, onViewAttach binds the adapter and asks for a toolbar, and onDetach cancels every
 * timer and callback before dropping references. The nested DataAdapter builds submit requests
 * from the same view type and parameters.
 */
package co.galtefen.alsma.presentation.controllers;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.IAction;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.interactor.ViewInfoInteractor;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MapLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MappedListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapter;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.model.EditToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.SaveToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.SelectToolbarModel;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.model.view.type.MapViewType;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.provider.ISubmitActionDataProvider;
import co.galtefen.alsma.presentation.provider.ISubmitDataProvider;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.INestedChild;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Many listener methods here are intentionally empty, so only the overridden bodies below react to
 * user events.
 */
public class EventsHandler extends BaseEventsHandler
        implements SearchViewConfiguration.EventsListener,
        SaveToolbarModel.SaveToolbarModelCallback,
        EditToolbarModel.EditToolbarModelCallback,
        ISearchTextProvider,
        SelectToolbarModel.SelectToolbarModelCallback {

    /**
     * Refreshes act on this adapter only when it also implements IDataAdapter; any other adapter
     * is just handed to the layout manager.
     */
    private RecyclerView.Adapter mAdapter;
    private final Parameters mParameters;
    /**
     * Holds the trimmed query, or null when the query is blank, so callers never see
     * whitespace-only text.
     */
    private String mSearchText;
    private final IViewType mViewType;
    private DataAdapter mDataAdapter;
    /**
     * Pending debounce timer; it is replaced on each new query, so at most one refresh is waiting
     * at a time.
     */
    private Subscription mSearchDelaySubscription;
    private SearchViewConfiguration mSearchViewConfiguration;
    private ToolbarHandler mToolbarHandler;
    /**
     * One-shot callback supplied by the screen that opened this one; notifyChanges fires it once
     * and then forgets it.
     */
    private SingleSubscriber<Boolean> mChangesCallback;
    private Context mContext;
    /**
     * Callbacks handed to child screens, kept so onDetach can cut them off even if a child
     * finishes later.
     */
    private ArrayList<Subscription> mOwnSubscription;
    private ListLayoutManager mListLayoutManager;
    /**
     * Holds the search timers and any subscriptions added from outside; onDetach clears it.
     */
    private CompositeSubscription mCompositeSubscription;

    public EventsHandler(IViewType viewType, Parameters parameters) {
        mCompositeSubscription = new CompositeSubscription();
        mOwnSubscription = new ArrayList<>();
        mViewType = viewType;
        mParameters = parameters;
    }

    public DataAdapter getDataAdapter() {
        return mDataAdapter;
    }

    /**
     * Does nothing when there is no adapter or it is not an IDataAdapter.
     */
    protected void refreshAdapterData() {
        if (mAdapter != null && mAdapter instanceof IDataAdapter) {
            ((IDataAdapter) mAdapter).refresh();
        }
    }

    public Context getContext() {
        return mContext;
    }

    public SingleSubscriber<Boolean> getChangesCallback() {
        return mChangesCallback;
    }

    public void setListLayoutManager(ListLayoutManager listLayoutManager) {
        mListLayoutManager = listLayoutManager;
    }

    @Override
    public void onItemClick(IClickable item) {
        super.onItemClick(item);
    }

    /**
     * Each call makes a new callback and records it, so several child screens can be open without
     * sharing one subscriber. The Boolean it receives is ignored: any success triggers a full
     * adapter refresh.
     */
    public SingleSubscriber<Boolean> getOwnChangesCallBack() {

        ExceptionLogSingleSubscriber callback = new ExceptionLogSingleSubscriber<Boolean>("Error in own changes callback") {

            @Override
            public void onSuccess(Boolean value) {
                refreshAdapterData();
            }
        };
        mOwnSubscription.add(callback);
        return callback;
    }

    public void setChangesCallback(final SingleSubscriber<Boolean> changesCallback) {
        mChangesCallback = changesCallback;
    }

    /**
     * Fires the parent callback at most once per setChangesCallback: a second call finds the field
     * null and does nothing until a new callback is set.
     */
    protected void notifyChanges(boolean deleted) {
        if (mChangesCallback != null) {
            mChangesCallback.onSuccess(deleted);
            mChangesCallback = null;
        }
    }

    public void addSubscription(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    public Parameters getParameters() {
        return mParameters;
    }

    @Override
    public String getSearchText() {
        return mSearchText;
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }

    public IViewType getViewType() {
        return mViewType;
    }

    public void initDataAdapter(ScreenComponent screenComponent) {
        mDataAdapter = new DataAdapter(screenComponent, mViewType, mParameters);
    }

    public void setToolbarHandler(ToolbarHandler toolbarHandler) {
        mToolbarHandler = toolbarHandler;
    }

    /**
     * Toggles the pick flag in place, so two clicks restore the first state.
     */
    @Override
    public void onPickableViewClick(IPickable pickable) {
        pickable.setPicked(!pickable.isPicked());
    }

    public ToolbarHandler getToolbarHandler() {
        return mToolbarHandler;
    }

    /**
     * Requires setToolbarHandler to have run first. The update is applied locally when this
     * handler owns a toolbar holder; otherwise it is sent up to the router.
     */
    @Override
    public void requestToolbarUpdate(ToolbarHandler handler) {
        if (mToolbarHandler.hasToolbarHolder()) {
            mToolbarHandler.updateToolbar(handler);
        } else {
            getRouter().requestToolbarUpdate(handler);
        }
    }

    public void setSearchViewConfiguration(SearchViewConfiguration searchViewConfiguration) {
        mSearchViewConfiguration = searchViewConfiguration;
        if (mSearchViewConfiguration != null) {
            mSearchViewConfiguration.setEventsListener(this);
        }
    }

    /**
     * The add button appears only when the response grants add access and the view type names a
     * view to open for new items. For example, add access with an empty newable view id still
     * hides it.
     */
    @Override
    public void onSuccessDataLoad(IExploreResponse response, int toInsertCount) {
        if (mSearchViewConfiguration != null) {
            boolean hasAddButton = response.getExploreAccessItem().isCanAdd() &&
                    !TextUtils.isEmpty(mViewType.getNewableViewId());
            mSearchViewConfiguration.setHasAddButton(hasAddButton);
        }
    }


    @Override
    public boolean isRoot() {
        return getRouter().isRoot();
    }

    @Override
    public MenuStyle getMenuStyle() {
        return getRouter().getMenuStyle();
    }


    @Override
    public boolean onQrSearchClick() {
        return true;
    }

    @Override
    public void onSearchPredefinedItemClick(int position) {

    }

    @Override
    public void onChangeFilterState(boolean filterIsActive) {

    }

    /**
     * Opens the newable view in ADD state for the same item id, passing a tracked callback so this
     * list refreshes once the new item is saved.
     */
    @Override
    public void onAddClick() {
        Parameters parameters = Parameters.newBuilder()
                .itemId(mParameters.getItemId())
                .setViewState(ViewState.ADD)
                .build();
        getRouter().showScreen(mViewType.getNewableViewId(), parameters, getOwnChangesCallBack(), null);
    }

    @Override
    public void onCancelClick() {
        getRouter().performBackClick();
    }

    @Override
    public void onSaveClick() {}

    @Override
    public void connectChildren(INestedChild parent) {}

    @Override
    public void showScreen(String viewId, Parameters data, ParentActionsSubscriber changesSubscriber) {}

    @Override
    public void showScreen(String viewId, Parameters parameters, SingleSubscriber<Boolean> calback, ParentActionsSubscriber parentActionsSubscriber) {}

    @Override
    public void showScreen(IViewType<?> viewType, Parameters data, ParentActionsSubscriber changesSubscriber) {}

    @Override
    public void showScreen(IMediaContainer item) {}

    @Override
    public void showScreen(List<? extends IMediaContainer> mediaContainers, IMediaContainer selectedMedia) {}

    /**
     * Reopens the same view type in EDIT state, carrying both the item id and the specific data,
     * and refreshes this screen on success. Nothing happens when no router is set.
     */
    @Override
    public void onEditClick() {
        if (getRouter() != null) {
            Parameters parameters = Parameters.newBuilder()
                    .itemId(mParameters.getItemId())
                    .specificData(mParameters.getSpecificData())
                    .setViewState(ViewState.EDIT)
                    .build();
            getRouter().showScreen(mViewType, parameters, getOwnChangesCallBack(), null);
        }
    }

    @Override
    public void onListEditModeChange(boolean isInEditMode) {}

    @Override
    public void onSelectClick() {}

    @Override
    public void onRemoveSelected() {}

    /**
     * search must not be null. Text equal to the stored query after trimming returns early: "abc "
     * matches a stored "abc". A blank query never matches, because the stored value is then null,
     * so it always restarts the timer.
     */
    @Override
    public void onSearch(String search) {
        if (search.trim().equals(mSearchText)) {
            return;
        }
        mSearchText = TextUtils.isEmpty(search.trim()) ? null : search.trim();
        // Cancelling the previous timer means typing "a", "ab", "abc" within 200 ms refreshes the
        // adapter once, for "abc".
        if (mSearchDelaySubscription != null) {
            mSearchDelaySubscription.unsubscribe();
        }
        // debounce: refresh only after typing pauses for 200 ms
        mSearchDelaySubscription = Observable.timer(200L, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Runs on the main thread because of observeOn, so the adapter refresh touches
                    // views safely.
                    onSubscribeForSearch();
                });
        // Adding the timer here lets onDetach cancel a pending refresh along with everything else.
        mCompositeSubscription.add(mSearchDelaySubscription);
    }

    /**
     * The check compares exact classes, so a subclass of MapViewType still gets a refresh.
     */
    private void onSubscribeForSearch() {
        if (mViewType.getClass().equals(MapViewType.class)) {
            // map views are not refreshed by the search text
        } else if ((mAdapter != null) && (mAdapter instanceof IDataAdapter)) {
            ((IDataAdapter) mAdapter).refresh();
        }
    }

    /**
     * Routes a configuration object by its runtime type. A map configuration is applied only when
     * the list layout manager is a MappedListLayoutManager; other objects and unmatched managers
     * are ignored.
     */
    private void installViewConfiguration(Object viewConfiguration) {
        if (viewConfiguration instanceof ListConfiguration) {
            if (mListLayoutManager != null) {
                mListLayoutManager.setListConfiguration((ListConfiguration) viewConfiguration);
            }
        } else if (viewConfiguration instanceof MapLayoutManager.MapConfiguration) {
            if (mListLayoutManager != null && mListLayoutManager instanceof MappedListLayoutManager) {
                ((MappedListLayoutManager) mListLayoutManager)
                        .setMapConfiguration((MapLayoutManager.MapConfiguration) viewConfiguration);
            }
        }
    }
    
    @Override
    public void showChatGroupScreen(String groupId) {
    }


    @Override
    public void onContentTypeClick(View v) {

    }

    @Override
    public void onFiltersClick() {

    }

    @Override
    public void onLangsSelectorClick(View view) {

    }

    @Override
    public void onAttach(Context context, IExplorableRouter parentRouter) {
        super.onAttach(context, parentRouter);
        // Kept until onDetach, which nulls it.
        mContext = context;
    }

    @Override
    public void onViewAttach() {
        super.onViewAttach();
        // Binds the current adapter to the layout manager only after the view exists. This asks
        // the router directly, even when a toolbar holder is present.
        if (mListLayoutManager != null) {
            mListLayoutManager.setAdapter(mAdapter);
        }
        getRouter().requestToolbarUpdate(mToolbarHandler);
    }

    @Override
    public void onDetach() {
        // Clearing first cancels any pending search timer, so no refresh runs after detach.
        mCompositeSubscription.clear();
        // Unsubscribes child callbacks so that a child screen finishing later cannot refresh a
        // detached adapter.
        for (Subscription s : mOwnSubscription) {
            if (!s.isUnsubscribed()) {
                s.unsubscribe();
            }
        }
        if (mListLayoutManager != null) {
            // Detaching the adapter from the layout manager lets the view release it before the
            // manager reference is dropped.
            mListLayoutManager.setAdapter(null);
        }
        mListLayoutManager = null;
        mOwnSubscription.clear();
        mContext = null;
        mChangesCallback = null;
        // The base class is notified last, after all of this handler's references are released.
        super.onDetach();
    }

    @Override
    public void onStartMoreDataLoad() {

    }

    @Override
    public void onSuccessMoreDataLoad() {

    }

    @Override
    public void onErrorMoreDataLoad(Throwable throwable) {
        Timber.e(throwable, "Error load more");
    }

    @Override
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return getRouter().getToolbarStyle();
    }

    @Override
    public void onSearchClick(String newSearchText) {
    }

    @Override
    public void cancelPreviousSearch() {
    }

    /**
     * Builds submit requests from the enclosing screen's view type and parameters. Both submit
     * methods send the same item id, combined context, view id and selector id, and differ only in
     * payload.
     */
    protected static class DataAdapter implements ISubmitActionDataProvider, ISubmitDataProvider {
        SynergySDK mSynergySDK;
        private final IViewType mViewType;
        private final Parameters mParameters;
        private ViewInfoInteractor mViewInfoInteractor;

        public DataAdapter(ScreenComponent screen,
                           IViewType viewType, Parameters parameters) {
            super();
            // The SDK and the view info interactor both come from the screen component, so
            // initDataAdapter needs a ready ScreenComponent.
            mSynergySDK = screen.getAlsmSdk();
            mViewType = viewType;
            mParameters = parameters;
            mViewInfoInteractor = screen.getViewInfoInteractor();
        }

        /**
         * Delegates to the interactor; the Single emits the view type registered for that id.
         */
        public Single<? extends IViewType> getViewInfoById(String viewId) {
            return mViewInfoInteractor.getViewInfoById(viewId);
        }

        /**
         * The payload is the item list plus the ids of deleted states. The context is the
         * parameters' context combined with this view type.
         */
        @Override
        public Single<SubmitResponse> submit(List<? extends IItemIdentificable> data, List<String> deleted_states_id) {
            SubmitRequest.Builder builder = SubmitRequest.newBuilder()
                    .itemId(mParameters.getItemId())
                    .items(data, deleted_states_id)
                    .setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType))
                    .viewId(mViewType.getViewId())
                    .selectorId(mViewType.getSelectorId());
            return mSynergySDK.submit(builder.build());
        }

        /**
         * Sends one map of field models per row instead of item objects, with the same request
         * metadata as submit.
         */
        @Override
        public Single<SubmitResponse> submitByFields(List<Map<String, IFormDataModel>> fieldsMap) {
            SubmitRequest.Builder builder = SubmitRequest.newBuilder()
                    .itemId(mParameters.getItemId())
                    .setListFields(fieldsMap)
                    .setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType))
                    .viewId(mViewType.getViewId())
                    .selectorId(mViewType.getSelectorId());
            return mSynergySDK.submit(builder.build());
        }

        @Override
        public Single<Boolean> submitAction(IAction action) {
            return null;
        }
    }

}
