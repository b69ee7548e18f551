/*
 * Loads a paged list from the presenter's explore data provider, keeps every page response and all
 * their items, and adds each page to a ListEndlessAdapter along with ad ideas and filter rows.
 * Loading starts after attach and continues when the list end is reached. The hasRequest flag
 * stops loadIfNeed from starting a second load while one is pending. Each response goes through
 * onData, which records it and notifies dependent delegates, and then through handleDataToAdapter,
 * which builds the rows and passes the old and new rows to updateData. A later page-0 response
 * replaces the earlier one instead of being appended.
 */
package co.galtefen.alsma.presentation.controllers.delegate.load;

import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.error.NetworkError;
import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.IIdentifiable;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ad.GridAdIdea;
import co.galtefen.alsma.data.model.ad.GroupAdItem;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.ad.ObjectAdIdea;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.model.form.style.FiltersInListStyle;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.FilterDataConsumer;
import co.galtefen.alsma.presentation.adapter.holder.filter.FilterContainerViewModel;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IDataDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.OnEmptyListListener;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.utils.CollectionsUtil;
import co.galtefen.alsma.utils.CollectionsUtils;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class EndlessListLoadDelegate<D extends IIdentifiable> extends BaseDelegate implements IEndlessListLoadDelegate<D> {

    /**
     * Holds one response per received page, in arrival order. Null means nothing has loaded since
     * the last reset, which loadIfNeed treats as a request for page 0.
     */
    private List<IExploreResponse<? extends D>> responses;
    private Subscription mSourceSubscription;

    /**
     * True from the start of a request until its response or error arrives. loadIfNeed and reload
     * do nothing while it is set.
     */
    private boolean hasRequest = false;
    protected List<D> mItems = new ArrayList<>();
    private boolean mHasPagination = true;
    /**
     * Given to the adapter only together with the response whose page() is 1. It stays
     * Integer.MAX_VALUE unless the two-argument constructor sets it.
     */
    private int mViewMoreCount = Integer.MAX_VALUE;

    /**
     * The latest page-0 response. It survives reloads, so the next page-0 response removes it and
     * clears the adapter instead of stacking on top of it.
     */
    private IExploreResponse<? extends D> firstLoadedResponse = null;

    public EndlessListLoadDelegate() {

    }

    public EndlessListLoadDelegate(boolean hasPagination) {
        mHasPagination = hasPagination;
    }

    public EndlessListLoadDelegate(boolean hasPagination, int mViewMoreCount) {
        this.mViewMoreCount = mViewMoreCount;
        mHasPagination = hasPagination;
    }

    @Override
    public void onPostAttach() {
        super.onPostAttach();
        // Loads page 0 once attached, because loadIfNeed needs isAttached() to be true before it
        // starts anything.
        loadIfNeed(false);
    }

    @Override
    public void forceReload(boolean withProgress) {
        // reload(true) is skipped while a request is pending, whereas forceReload() cancels the
        // pending request first.
        if (withProgress) {
            reload(true);
        } else {
            forceReload();
        }
    }

    @Override
    public void seamlessReload() {
        if (CollectionsUtils.isEmpty(responses)) {
            // data was not loaded, so we just reload data
            forceReload(false);
        } else {
            // reload the last loaded page and replace its response with the fresh one
            int page = responses.get(responses.size()-1).page();
            // For example, with pages 0 and 1 loaded, page 1 is fetched again as a forced reload
            // and then passed to onData as page 1.
            hasRequest = true;
            Observable<? extends IExploreResponse<? extends D>> source = getSource(page, true);
            this.mSourceSubscription = source.observeOn(AndroidSchedulers.mainThread())
                    .toSingle()
                    .subscribe(response -> {
                        responses.remove(responses.size() - 1);
                        onData(response, page);
                        // An empty refreshed page adds no rows, so every row from 0 up to the
                        // adapter's item count is reported as changed.
                        if (CollectionsUtils.isEmpty(response.getItems())) {
                            int count = getAdapter().getItemCount();
                            getAdapter().notifyItemRangeChanged(0, count);
                        }
                    }, e -> {
                        Timber.e(e, "Error loading data. Page %s", page);
                        hasRequest = false;
                    });
            addSubscription(mSourceSubscription);
        }
    }

    public List<FilterAutocompleteItem> getFilters() {
        // Filters come only from the first page's response. Before anything loads, the result is
        // an empty list.
        if (responses == null || responses.isEmpty()) {
            return Collections.emptyList();
        } else {
            return responses.get(0).getFiltersAutocomplete();
        }
    }

    public boolean isHasRequest() {
        return hasRequest;
    }

    public boolean isHasPagination() {
        return mHasPagination;
    }

    @Override
    public void onReachListEnd() {
        loadIfNeed(true);
    }

    @Override
    public boolean hasMore() {
        // Returns true before any page arrives so that the first load can start. After that, only
        // the last page's hasMore() counts.
        if (responses == null || responses.isEmpty()) {
            return true;
        } else {
            return responses.get(responses.size() - 1).hasMore();
        }
    }

    @Override
    public void onTryAgainClick() {
        // Because reachedEnd is false, this loads only when responses is null. It retries a failed
        // first page with progress, and does nothing after a later page has failed.
        loadIfNeed(false, true);
    }

    @Override
    public int getTotalAmount() {
        // The total comes from the first page's response. It is 0 before any load.
        if (responses == null || responses.isEmpty()) {
            return 0;
        } else {
            return responses.get(0).totalCount();
        }
    }

    @Override
    public boolean isInSearch() {
        return getExploreDataProvider().isInSearch();
    }

    @Override
    public void reload() {
        reload(false);
    }

    private void reload(boolean withProgress) {
        // Skipped while a request is pending or before attach, so a reload asked for during
        // loading is dropped, not queued.
        if (!hasRequest && isAttached()) {
            responses = null;
            mItems.clear();
            getAdapter().clear();
            loadIfNeed(false, withProgress);
        }
    }

    public void forceReload() {
        if (!isAttached()) {
            return;
        }
        if (hasRequest) {
            // Unsubscribing the running request stops its late response from being added after the
            // lists below are cleared.
            if (mSourceSubscription != null && !mSourceSubscription.isUnsubscribed()) {
                mSourceSubscription.unsubscribe();
                mSourceSubscription = null;
            }
            hasRequest = false;
        }
        responses = null;
        mItems.clear();
        getAdapter().clear();
        // Marked as forced, so the base getSource uses network with cache fallback even for page
        // 0.
        loadIfNeed(false, false, true);
    }

    @Override
    public List<D> getItems() {
        return mItems;
    }

    private void loadIfNeed(boolean reachedEnd, boolean withProgress) {
        loadIfNeed(reachedEnd, withProgress, false);
    }

    private void loadIfNeed(boolean reachedEnd) {
        loadIfNeed(reachedEnd, false, false);
    }

    private void loadIfNeed(boolean reachedEnd, boolean withProgress, boolean isForcedReload) {
        if (!hasRequest && isAttached()) {
            // For example, on attach responses is null, so page 0 loads. At the list end, if the
            // last page's hasMore() is true, the page given by its nextPage() loads. A false
            // hasMore() stops loading.
            if (responses == null || (hasMore() && reachedEnd)) {
                startLoad(getNextPage(), withProgress, isForcedReload);
            }
        }
    }

    @Override
    public int getCurrentPage() {
        return responses == null || responses.isEmpty() ? 0 : responses.get(responses.size() - 1).page();
    }

    private int getNextPage() {
        // The next page comes from the last response's nextPage(), not from page + 1. With nothing
        // loaded, it is 0.
        return responses == null || responses.isEmpty() ? 0 : responses.get(responses.size() - 1).nextPage();
    }

    @Override
    public void loadNextPage() {
    }

    @Override
    public void tryAgain() {
    }

    void loadForItemIdFilter() {
        // Starts page 0 directly, without checking hasRequest and without clearing earlier
        // responses.
        startLoad(0, false, false);
    }

    @SuppressWarnings("unchecked")
    protected IExploreDataProvider<D> getExploreDataProvider() {
        // The presenter's provider loads this list's items.
        return (IExploreDataProvider<D>) getPresenter().getExploreDataProvider();
    }

    private void startLoad(final int page, boolean withProgress, boolean isForcedReload) {
        // Set before subscribing, so end-of-list callbacks that arrive during the request cannot
        // start another one. The adapter's error and offline flags are reset for the new attempt.
        hasRequest = true;
        getAdapter().setHasLoadMoreError(false);
        getAdapter().setIsOffline(false);
        Observable<? extends IExploreResponse<? extends D>> source = getSource(page, isForcedReload);
        this.mSourceSubscription = source.observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {if (withProgress) getPresenter().showProgress(); })
                .subscribe(response -> {
                    onData(response, page);
                    if (withProgress) getPresenter().cancelProgress();
                }, e -> {
                    if (withProgress) getPresenter().cancelProgress();
                    Timber.e(e, "Error loading data. Page %s", page);
                    // Clearing the flag lets onTryAgainClick or a later end-of-list event start a
                    // new request.
                    hasRequest = false;
                    getDelegates(IDataDependableDelegate.class).forEach(d -> d.onErrorDataLoad(e, 0));
                    getAdapter().onNoData();
                    // A NetworkError puts the adapter into offline state. Any other failure marks
                    // a load-more error instead.
                    if (e instanceof NetworkError) {
                        getAdapter().setIsOffline(true);
                    } else {
                        getAdapter().setHasLoadMoreError(true);
                    }
                    getAdapter().onNoData();
                });
        addSubscription(mSourceSubscription);
    }

    protected Observable<? extends IExploreResponse<? extends D>> getSource(final int page, boolean isForcedReload) {
        // Pages hold 50 items. Page 0 without force reads cache then network. Forced reloads and
        // all later pages use network with cache fallback; for example, reaching the end with
        // nextPage 2 gives NETWORK_WITH_CACHE_FALLBACK. The buffer keeps emissions that arrive
        // faster than the main thread handles them.
        return getExploreDataProvider()
                .getData(
                50,
                page,
                (isForcedReload || page != 0) ? DataStrategy.NETWORK_WITH_CACHE_FALLBACK : DataStrategy.CACHE_THEN_NETWORK
        ).onBackpressureBuffer();
    }

    public void onData(IExploreResponse<? extends D> response, int page) {
        // Cleared first, so a further emission from the same source or a new load is allowed
        // through.
        hasRequest = false;
        if (responses == null) {
            responses = new ArrayList<>();
        }

        // A second page-0 response replaces the first. The earlier response and its items are
        // removed, with removeAll matching by equals, before the new ones are added.
        if (firstLoadedResponse != null && page == 0) {
            responses.remove(firstLoadedResponse);
            mItems.removeAll(firstLoadedResponse.getItems());
        }

        responses.add(response);
        mItems.addAll(response.getItems());
        // The code is 0 only when this is the sole response and no page 0 came before; otherwise
        // it is 2. For example, the first page 0 gives 0, page 1 gives 2, and page 0 after
        // forceReload gives 2 because firstLoadedResponse is still set.
        getDelegates(IListDataDependableDelegate.class).forEach(d -> d.onSuccessDataLoad(response,
                responses.size() == 1 && firstLoadedResponse == null ? 0 : 2));
        // Only a page-0 response passes in the previous page-0 response, which makes
        // handleDataToAdapter clear the adapter first.
        handleDataToAdapter(getAdapter(), response, page == 0 ? firstLoadedResponse : null);
        if (page == 0) {
            firstLoadedResponse = response;
        }
    }

    protected void handleDataToAdapter(ListEndlessAdapter<?> adapter, IExploreResponse<? extends D> response,
                                       IExploreResponse<? extends D> wasReplaced) {

        // A snapshot of all rows before any change, later compared with the final rows in
        // updateData.
        List<IIdentifiable> oldData = adapter.getAllItems();

        if (wasReplaced != null) {
            adapter.clear();
            // OnEmptyListListener gets the same 0-or-2 code that onData computes.
            getSingleDelegate(OnEmptyListListener.class).executeIfPresent(l -> l.onSuccessDataLoad(response,
                    responses.size() == 1 && firstLoadedResponse == null ? 0 : 2));
        }

        // region inner top ad idea
        if (responses.size() == 1) {
            // This region runs only when responses holds a single page, so inner-top and
            // details-top ideas, filter rows and filter feeding happen for the first page only.
            List<IAdIdea> topIdeas = collectIdeas(response.getAdIdeas(), IAdIdea.Position.INNER_TOP, IAdIdea.Position.DETAILS_TOP)
                    .collect(ArrayList::new, List::add);
            // Only the first top idea is kept. For example, with three ideas, indexes 2 and then 1
            // are removed, leaving index 0.
            if (topIdeas.size() > 1) {
                for (int i = topIdeas.size() - 1; i > 0; i--) {
                    topIdeas.remove(i);
                }
            }
            adapter.addExtraItems(
                    Integer.MAX_VALUE,
                    topIdeas,
                    false
            );

            // Filter rows are shown only when the presenter's view type has a FiltersInListStyle.
            boolean hasFilterStyle = Stream.of(getPresenter().getViewType().getStyles())
                    .filter(it -> it instanceof FiltersInListStyle).findFirst().isPresent();
            if (hasFilterStyle) {
                if (wasReplaced != null) {
                    // Walks backward, so removing an item does not shift indexes not yet visited.
                    // Old filter containers are removed before the new one is added.
                    for (int i = adapter.getExtrasSize() - 1; i >= 0; i--) {
                        IIdentifiable identifiable = (IIdentifiable) adapter.getExtraItems().get(i);
                        if (identifiable instanceof FilterContainerViewModel) {
                            adapter.removeExtraItem(identifiable, false);
                        }
                    }
                }

                List<FilterAutocompleteItem> filtersAutocomplete = response.getFiltersAutocomplete();
                if (CollectionsUtils.isNotEmpty(filtersAutocomplete)) {
                    adapter.addExtraItem(
                            Integer.MAX_VALUE,
                            new FilterContainerViewModel(
                                    filtersAutocomplete,
                                    new ArrayList<>(),
                                    getPresenter().getExploreDataProvider().getFilterItems()
                            ),
                            false
                    );
                }
            }

            // Extra items that consume filter data get the new autocomplete filters and are
            // redrawn at their index in the extra items.
            if (CollectionsUtils.isNotEmpty(adapter.getExtraItems())) {
                for (int i = 0; i < adapter.getExtraItems().size(); i++) {
                    Object item = adapter.getExtraItems().get(i);
                    if (item instanceof FilterDataConsumer) {
                        List<FilterAutocompleteItem> filtersAutocomplete = response.getFiltersAutocomplete();
                        if (CollectionsUtil.isNotEmpty(filtersAutocomplete)) {
                            ((FilterDataConsumer)item).feed(filtersAutocomplete);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
        // endregion

        // region top ad idea
        adapter.addExtraItems(
                Integer.MAX_VALUE,
                mergeIdeas(
                    collectIdeas(response.getAdIdeas(), IAdIdea.Position.SERP_TOP)
                ),
                false
        );
        // endregion

        // region inline ad idea
        Stream<IAdIdea> adIdeaStream = collectIdeas(response.getAdIdeas(), IAdIdea.Position.SERP_INLINE);
        // Changes the list returned by response.getItems() in place before addItems, so the
        // adapter receives each idea where its matching item was.
        insertInlineIdeas(response.getItems(), mergeIdeas(adIdeaStream));
        // endregion

        // Main grid
        adapter.addExtraItems(
                Integer.MAX_VALUE,
                collectIdeas(response.getAdIdeas(), IAdIdea.Position.MAIN_GRID).collect(ArrayList::new, List::add),
                false
        );

        // region add items
        if (response.page() == 1) {
            // The view-more limit is applied only with the response whose page() is 1.
            adapter.setViewMoreCount(mViewMoreCount);
        }

        adapter.addItems(response.getItems(), false);
        // endregion

        // region bottom ad idea
        adapter.addExtraItems(
                Integer.MAX_VALUE,
                mergeIdeas(
                    collectIdeas(response.getAdIdeas(), IAdIdea.Position.SERP_BOTTOM)
                ),
                false
        );

        // Bottom ideas from the first page's response are appended only when hasMore() is false,
        // so they follow the last page.
        if (!hasMore()) {
            adapter.addExtraItems(
                    Integer.MAX_VALUE,
                    collectIdeas(
                            responses.get(0).getAdIdeas(),
                            IAdIdea.Position.INNER_BOTTOM,
                            IAdIdea.Position.DETAILS_BOTTOM
                    ).collect(ArrayList::new, List::add),
                    false
            );
        }

        // An empty item list puts the adapter into its no-data state.
        if (adapter.getItems() != null && adapter.getItems().size() == 0)
            adapter.onNoData();
        // endregion

        adapter.updateData(
                oldData,
                adapter.getAllItems()
        );
    }

    private List<IAdIdea> mergeIdeas(Stream<IAdIdea> stream) {
        // For example, a group at SERP_TOP holding two object ideas becomes those two ideas, each
        // given SERP_TOP. Ideas that are not groups pass through unchanged.
        return stream.flatMap(item -> {
            if (item instanceof GroupAdItem) {
                GroupAdItem group = (GroupAdItem) item;
                for (ObjectAdIdea idea : group.getItems()) {
                    idea.setPosition(group.getPosition());
                }
                return Stream.of(group.getItems());
            } else {
                return Stream.of(item);
            }
        }).collect(ArrayList::new, List::add);
    }

    /**
     * Collect bottom ad ideas(`INNER_BOTTOM`, `DETAILS_BOTTOM`) for all pages
     */
    private List<IAdIdea> collectBottomIdeas() {
        if (responses == null || responses.isEmpty()) {
            return Collections.emptyList();
        }

        return Stream.of(responses)
                .map(IExploreResponse::getAdIdeas)
                .filter(ideas -> ideas != null)
                .flatMap(Stream::of)
                .filter(idea -> !(idea instanceof IAdIdea.UnknownAdIdea)
                        && (idea.getPosition() == IAdIdea.Position.DETAILS_BOTTOM
                        || idea.getPosition() == IAdIdea.Position.INNER_BOTTOM))
                .collect(ArrayList::new, List::add);
    }

    /**
     * Collect known, non-empty ad ideas located at one of the given positions
     * @param position possible ideas' positions
     */
    private Stream<IAdIdea> collectIdeas(List<IAdIdea> ideas, IAdIdea.Position... position) {
        // The ideas list must not be null. An empty list returns an empty stream at once.
        if (ideas.isEmpty()) {
            return Stream.empty();
        }

        return Stream.of(ideas)
                .filter(idea -> isOneOfPositions(idea.getPosition(), position)
                        && !(idea instanceof IAdIdea.UnknownAdIdea)
                        && (!(idea instanceof GridAdIdea) || !((GridAdIdea)idea).isEmpty()));
    }

    /**
     * Check if item position match with any of possible values
     */
    private boolean isOneOfPositions(IAdIdea.Position position, IAdIdea.Position... requiredPositions) {
        // A null or empty list of positions matches nothing, so such a call collects no ideas.
        if (requiredPositions == null || requiredPositions.length == 0) {
            return false;
        }

        for (IAdIdea.Position requiredPosition : requiredPositions) {
            if (requiredPosition == position) {
                return true;
            }
        }

        return false;
    }

    /**
     * Replace the list item matching each object idea's item with that idea
     * @param items current list items
     * @param ideas ideas to inline
     */
    private void insertInlineIdeas(List items, List<IAdIdea> ideas) {
        if (ideas.isEmpty() || items.isEmpty()) {
            return;
        }

        Stream.of(ideas)
                .filter(idea -> idea instanceof ObjectAdIdea)
                .forEach(idea -> {
                    // Object ideas that have no item are skipped.
                    IExploreListModel objItem = ((ObjectAdIdea) idea).getItem();
                    if (objItem == null) {
                        return;
                    }

                    for (int i = 0; i < items.size(); i++) {
                        Object item = items.get(i);
                        if (item instanceof IItemIdentificable) {
                            // Only the first item with an equal itemId is replaced. For example,
                            // ideas for ids 5 and 9 over items [3, 5, 9] give [3, idea5, idea9].
                            if (((IItemIdentificable)item).getItemId().equals(objItem.getItemId())) {
                                items.set(i, idea);
                                break;
                            }
                        }
                    }
                });
    }

    protected ListEndlessAdapter<?> getAdapter() {
        // The presenter must be a ListPresenter, or this cast fails.
        return (ListEndlessAdapter<?>) ((ListPresenter) getPresenter()).getAdapter();
    }

    @Override
    public void onViewMore() {
    }

    public void onReplaceData(IExploreResponse response) {
        // Reset before onData, so this response becomes the only page. If a page 0 was shown
        // before, onData passes it as replaced and the adapter is cleared.
        responses = null;
        mItems.clear();
        onData(response, 0);
    }
}
