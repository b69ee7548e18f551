/*
 * Pages a presenter's list from its explore data provider and feeds each response into the list
 * adapter. Attach, next-page, reload and retry calls all go through loadIfNeed and startLoad,
 * which subscribe to getSource on the main thread and pass results to onData. The responses list
 * holds every page received so far. Its last entry gives the current page, the next page and
 * whether more exist, and its first entry supplies the bottom ad ideas. The hasRequest flag blocks
 * overlapping loads, and mIsOffline, set by a network error, stops next-page loads until a load
 * succeeds.
 */
package co.galtefen.alsma.presentation.controllers.delegate.load;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.error.NetworkError;
import co.galtefen.alsma.data.model.ad.GridAdIdea;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IDataDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewMoreViewTypesAdapter;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.utils.CollectionsUtils;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class EndlessListLoadDelegateNew<D extends AdapterDataItem> extends BaseDelegate implements IEndlessListLoadDelegate<D> {

    /**
     * Pages received since the last reset, oldest first; null means nothing has been loaded, and
     * the reload paths set it back to null before refetching.
     */
    private List<IExploreResponse<? extends D>> responses;
    /**
     * True while a load is in flight; loadIfNeed and reload do nothing while it is set, and the
     * success and error handlers clear it.
     */
    protected boolean hasRequest = false;
    /**
     * The current load's subscription, kept so forceReload and seamlessReload can cancel it before
     * starting over.
     */
    protected Subscription mSourceSubscription;
    private boolean mHasPagination = true;
    private int mViewMoreCount = 0;
    /**
     * Set when a load fails with NetworkError and cleared by any successful load; while set,
     * loadNextPage does nothing, though tryAgain still loads.
     */
    protected boolean mIsOffline = false;

    public EndlessListLoadDelegateNew(){}

    public EndlessListLoadDelegateNew(boolean hasPagination) {
        mHasPagination = hasPagination;
    }

    public EndlessListLoadDelegateNew(boolean hasPagination, int viewMoreCount) {
        mViewMoreCount = viewMoreCount;
        mHasPagination = hasPagination;
    }

    @Override
    public void onPostAttach() {
        super.onPostAttach();
        // Starts the first page once attached; loadIfNeed does nothing if a load is already
        // running or no more pages are expected.
        loadIfNeed();
    }

    @Override
    public void forceReload(boolean withProgress) {
        // With progress this goes through reload, which returns early while a request is running;
        // without progress, forceReload cancels any running request first.
        if (withProgress) reload();
        else forceReload();
    }

    @Override
    public void loadNextPage() {
        if (!mIsOffline) loadIfNeed();
    }

    @Override
    public void seamlessReload(){
        // Any shown progress is cancelled up front and shown again below only when the fragment is
        // on top of the stack.
        getPresenter().cancelProgress();
        // With nothing loaded yet there is no list to keep visible, so this falls back to a full
        // clear-and-load.
        if (CollectionsUtils.isEmpty(responses)){
            forceReload(false);
        } else {
            if (mSourceSubscription != null && !mSourceSubscription.isUnsubscribed()){
                mSourceSubscription.unsubscribe();
            }
            if (getPresenter().isFragmentOnTopStack()) {
                getPresenter().showProgress();
            } else {
                Timber.d("List reloading without progress showing");
            }
            hasRequest = true;
            // Dropping the stored pages makes getNextPage return 0, so the request below refetches
            // the first page while the adapter still holds the old items.
            responses.clear();
            responses = null;

            // Unlike startLoad, results go to onSeamlessDataUpdate, which passes them to
            // updateItems instead of appending them with addItems.
            addSubscription(mSourceSubscription = getSource(getNextPage())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onBackpressureBuffer()
                    .subscribe(response -> {
                        hasRequest = false;
                        getPresenter().cancelProgress();
                        onSeamlessDataUpdate(response);
                    }, (e) -> {
                        getPresenter().cancelProgress();
                        Timber.e(e, "Error loading data. Page %s", 1);
                        hasRequest = false;
                    }));
        }
    }


    /**
     * Mirrors onData, but it always reports success code 2 to listeners and updates the adapter at
     * once, with no view-cache delay.
     */
    private void onSeamlessDataUpdate(IExploreResponse<? extends D> response){
        mIsOffline = false;
        hasRequest = false;

        if (responses == null) responses = new ArrayList<>();
        responses.add(response);

        getDelegates(IListDataDependableDelegate.class)
                .forEach(d -> d.onSuccessDataLoad(response, 2));

        ViewTypesAdapter adapter = getAdapter();

        handleDataToAdapterSeamless(adapter, response);
    }

    protected void handleDataToAdapterSeamless(ViewTypesAdapter adapter, IExploreResponse<? extends D> response){
        adapter.updateDataNotify();
        List<AdapterDataItem> items = new ArrayList<>();

        List<IAdIdea> ideasBefore = collectIdeasExcept(response.getAdIdeas(), IAdIdea.Position.DETAILS_BOTTOM, IAdIdea.Position.INNER_BOTTOM)
                .collect(ArrayList::new, List::add);
        if (ideasBefore != null) items.addAll(ideasBefore);

        // Checked after the response is stored; when it is the last page, the bottom ad ideas of
        // the first stored response join the batch.
        if (!hasMore()){
            List<IAdIdea> ideasAfter = collectIdeas(responses.get(0).getAdIdeas(), IAdIdea.Position.INNER_BOTTOM, IAdIdea.Position.DETAILS_BOTTOM)
                    .collect(ArrayList::new, List::add);
            if (ideasAfter != null) items.addAll(ideasAfter);
        }

        if (response.getItems() != null) items.addAll(response.getItems());

        adapter.updateItems(items);

        List<FilterAutocompleteItem> filtersAutocomplete = response.getFiltersAutocomplete();
        // A null autocomplete list is passed as empty, together with the provider's current filter
        // items.
        adapter.feedFilters(filtersAutocomplete == null ? Collections.emptyList() : filtersAutocomplete, getPresenter().getExploreDataProvider().getFilterItems());

        getPresenter().onHandleExploreResponse();
    }

    public List<FilterAutocompleteItem> getFilters(){
        // Filters come from the first page only; before any page arrives this is an empty list.
        return responses == null || responses.isEmpty() ?
                Collections.emptyList():
                responses.get(0).getFiltersAutocomplete();
    }

    public boolean isHasRequest() {
        return hasRequest;
    }

    public boolean isHasPagination() {
        return mHasPagination;
    }

    @Override
    public boolean hasMore(){
        // Page size comes from the presenter's view type and falls back to 50 when there is no
        // presenter or no per-page value.
        Integer pageSize = getPresenter() == null ? null : getPresenter().getViewType().getItemsPerPage();
        if (pageSize == null) pageSize = 50;

        IExploreResponse response = (responses == null || responses.isEmpty()) ? null : responses.get(responses.size() - 1);
        // No page yet counts as more to load. Otherwise the last page must report more and must
        // either carry a page count or be full. With page size 50, a last page that reports more
        // but holds 30 items and no page count ends paging.
        return response == null || (response.hasMore() && (response.hasPageCount() || response.getItems().size() >= pageSize));
    }

    @Override
    public boolean isInSearch(){
        return getExploreDataProvider().isInSearch();
    }

    @Override
    public int getTotalAmount() {
        return 0;
    }

    @Override
    public void onTryAgainClick() {

    }

    @Override
    public void onViewMore() {
        ((ViewMoreViewTypesAdapter) getAdapter()).onViewMore();
    }

    @Override
    public void reload() {
        // Unlike forceReload, a running request is not cancelled; the call is simply ignored.
        if (hasRequest || !isAttached()) return;
        this.responses = null;
        getAdapter().clear();
        loadIfNeed();
    }

    @Override
    public void tryAgain() {
        loadIfNeed();
    }

    public void forceReload(){
        if (!isAttached()) return;

        // Cancelling the running subscription and clearing the flag lets loadIfNeed below start a
        // fresh request instead of returning early.
        if (hasRequest) {
            if (mSourceSubscription != null && !mSourceSubscription.isUnsubscribed()) {
                mSourceSubscription.unsubscribe();
                mSourceSubscription = null;
            }
            hasRequest = false;
        }

        this.responses = null;
        getAdapter().clear();

        loadIfNeed();
    }

    @Override
    public List<D> getItems() {
        // Reads the adapter's items back, cast through a raw List to this delegate's item type.
        return (List<D>) (List) getAdapter().getItems();
    }

    @Override
    public void onReachListEnd() {  }

    /**
     * Load next page if can
     */
    private void loadIfNeed(){
        // Returns when a request is running, when the delegate is detached, or when pages exist
        // and the last one reports no more; a null responses list always passes the third check.
        if (hasRequest || !isAttached() || (responses != null && !hasMore())) return;

        Timber.d("loadIfNeed()");
        startLoad(getNextPage());
    }

    @Override
    public int getCurrentPage() {
        // Page number of the last stored response, or 0 before any page; getNextPage below asks
        // the last response in the same way, so the first request is always page 0.
        return responses == null || responses.isEmpty() ? 0 : responses.get(responses.size() - 1).page();
    }

    private int getNextPage() {
        return responses == null || responses.isEmpty() ? 0 : responses.get(responses.size() - 1).nextPage();
    }

    @SuppressWarnings("unchecked")
    protected IExploreDataProvider<D> getExploreDataProvider() {
        // The presenter's provider loads this list's items.
        return (IExploreDataProvider<D>) getPresenter().getExploreDataProvider();
    }

    /**
     * Start load specific page
     */
    protected void startLoad(int page) {
        // Set before hasMore is checked; the adapter shows loading when more pages are expected or
        // nothing is loaded yet.
        hasRequest = true;

        if ((hasMore() || responses == null) && getAdapter() != null) getAdapter().setIsLoading();

        // Results are delivered on the main thread and buffered if they arrive faster than they
        // are consumed, and the subscription is registered through addSubscription.
        addSubscription(mSourceSubscription = getSource(page)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer()
                .subscribe(
                        this::onData,
                        (e) -> {
                            Timber.e(e, "Error loading data. Page %s", page);
                            hasRequest = false;
                            // Error listeners get code 0 and the adapter goes into its error
                            // state; only a NetworkError marks the delegate offline, which blocks
                            // loadNextPage.
                            getDelegates(IDataDependableDelegate.class).forEach(d -> d.onErrorDataLoad(e, 0));
                            getAdapter().setIsError();

                            if (e instanceof NetworkError) mIsOffline = true;
                        }));
    }

    protected Observable<? extends IExploreResponse<? extends D>> getSource(int page){
        // Always requests 50 items; page 0 reads the cache and then the network, and later pages
        // use the network with the cache as fallback.
        return getExploreDataProvider().getData(50, page, page == 0 ? DataStrategy.CACHE_THEN_NETWORK : DataStrategy.NETWORK_WITH_CACHE_FALLBACK);
    }

    public void onReplaceData(IExploreResponse response){
        // Discarding the stored pages makes this response the first one, so listeners get code 0,
        // and its ad ideas and filters are the ones used for bottom ideas and getFilters.
        responses = null;
        onData(response);
    }

    /**
     * Handle merged data
     */
    protected void onData(IExploreResponse<? extends D> response){
        mIsOffline = false;
        hasRequest = false;

        if (responses == null) responses = new ArrayList<>();
        responses.add(response);

        getDelegates(IListDataDependableDelegate.class)
                .forEach(d -> d.onSuccessDataLoad(response, responses.size() == 1 ? 0 : 2));

        ViewTypesAdapter adapter = getAdapter();

        // With view caching enabled, the adapter update is posted 250 ms later through a Handler
        // on the looper of the thread calling onData.
        if (!SynergySDK.getInstance().isViewCacheEnabled()){
            handleDataToAdapter(adapter, response);
        } else {
            final Handler handler = new Handler();
            handler.postDelayed(() -> {
                handleDataToAdapter(adapter, response);
                Timber.d("handleDataToAdapter()");
            }, 250);
        }
    }

    /**
     * Handle data to adapter
     *
     * @param adapter ViewTypesAdapter implementation
     * @param response Response with data
     */
    protected void handleDataToAdapter(ViewTypesAdapter adapter, IExploreResponse<? extends D> response){
        List<AdapterDataItem> items = new ArrayList<>();

        // Ad ideas in any position other than the two bottom ones come first; unknown ideas and
        // empty grid ideas are dropped.
        List<IAdIdea> ideasBefore = collectIdeasExcept(response.getAdIdeas(), IAdIdea.Position.DETAILS_BOTTOM, IAdIdea.Position.INNER_BOTTOM)
                .collect(ArrayList::new, List::add);
        if (ideasBefore != null) items.addAll(ideasBefore);

        // Bottom-position ideas join the batch only when hasMore reports this is the last page,
        // and they come from the first stored response rather than the current one.
        if (!hasMore()){
            List<IAdIdea> ideasAfter = collectIdeas(responses.get(0).getAdIdeas(), IAdIdea.Position.INNER_BOTTOM, IAdIdea.Position.DETAILS_BOTTOM)
                    .collect(ArrayList::new, List::add);
            if (ideasAfter != null) items.addAll(ideasAfter);
        }

        if (response.getItems() != null) items.addAll(response.getItems());

        adapter.addItems(items);

        List<FilterAutocompleteItem> filtersAutocomplete = response.getFiltersAutocomplete();
        adapter.feedFilters(filtersAutocomplete == null ? Collections.emptyList() : filtersAutocomplete, getPresenter().getExploreDataProvider().getFilterItems());

        getPresenter().onHandleExploreResponse();
    }

    private Stream<IAdIdea> collectIdeas(List<IAdIdea> list, IAdIdea.Position... type){
        // An empty list yields an empty stream; otherwise ideas in any of the given positions are
        // kept, except unknown ideas and empty grid ideas.
        if (list.isEmpty()) return Stream.empty();
        return Stream.of(list)
                .filter(r -> isOneOfPositions(r.getPosition(), type) && !(r instanceof IAdIdea.UnknownAdIdea)
                        && (!(r instanceof GridAdIdea) || !((GridAdIdea) r).isEmpty()));
    }

    private boolean isOneOfPositions(IAdIdea.Position place, IAdIdea.Position... positions){
        // No positions means nothing matches; isNoneOfPositions below treats the same case as
        // everything passing.
        if (positions == null || positions.length == 0) return false;
        for (IAdIdea.Position position : positions) {
            if (position == place)
                return true;
        }
        return false;
    }

    private Stream<IAdIdea> collectIdeasExcept(List<IAdIdea> list, IAdIdea.Position... type){
        if (list.isEmpty()) return Stream.empty();
        return Stream.of(list)
                .filter(r -> isNoneOfPositions(r.getPosition(), type) && !(r instanceof IAdIdea.UnknownAdIdea)
                        && (!(r instanceof GridAdIdea) || !((GridAdIdea) r).isEmpty()));
    }

    private boolean isNoneOfPositions(IAdIdea.Position place, IAdIdea.Position... positions){
        if (positions == null || positions.length == 0) return true;
        for (IAdIdea.Position position : positions) {
            if (position == place)
                return false;
        }
        return true;
    }

    protected ViewTypesAdapter getAdapter() {
        // Returns null when there is no presenter or when its adapter is not a ViewTypesAdapter.
        if (getPresenter() == null) return null;

        RecyclerView.Adapter adapter = ((ListPresenter) getPresenter()).getAdapter();
        if (adapter instanceof ViewTypesAdapter) return (ViewTypesAdapter) adapter;
        return null;
    }

    public void setHasRequest(boolean b) { hasRequest = b; }
}
