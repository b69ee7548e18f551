/*
 * Loads a tree-shaped list in batches of 150, asking the provider for the items after the last
 * item currently shown rather than relying on page sizes. Paging goes on until a batch comes back
 * empty. It stops outright when pagination is off or when the provider is an offline one. Its own
 * startLoad shows presenter progress for each request unless the adapter draws nested loading
 * progress.
 */
package co.galtefen.alsma.presentation.controllers.delegate.load;

import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.error.NetworkError;
import co.galtefen.alsma.data.model.ITreeItem;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.controllers.delegate.IDataDependableDelegate;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter;
import co.galtefen.alsma.presentation.provider.OfflineExploreDataProvider;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class TreeListLoadDelegate<D extends AdapterDataItem> extends EndlessListLoadDelegateNew<D> {

    private final int limit = 150;

    /**
     * Cleared by onData when a batch has no items, and set before super.onData so the base class's
     * bottom-ideas check already sees the new value.
     */
    private boolean hasMore = true;

    public TreeListLoadDelegate(boolean hasPagination, int viewMoreCount) {
        super(hasPagination, viewMoreCount);
    }

    @Override
    protected Observable<? extends IExploreResponse<? extends D>> getSource(int page) {
        List<D> items = getItems();
        // The last adapter item's tree id becomes the cursor; it is null when the list is empty or
        // when the last item is not an ITreeItem.
        D item = (items == null || items.isEmpty()) ? null : items.get(items.size() - 1);
        String itemTreeItemId = null;
        if (item instanceof ITreeItem){
            itemTreeItemId = ((ITreeItem) item).getTreeItemId();
        }
        getExploreDataProvider().setLastItem(itemTreeItemId);
        Observable<? extends IExploreResponse<? extends D>> data = getExploreDataProvider()
                .getData(limit, page, DataStrategy.CACHE_THEN_NETWORK);
        return data;
    }

    @Override
    public boolean hasMore(){
        return isHasPagination() && hasMore && !(getExploreDataProvider() instanceof OfflineExploreDataProvider);
    }

    @Override
    protected void onData(IExploreResponse<? extends D> response) {
        hasMore = !response.getItems().isEmpty();
        super.onData(response);
    }

    @Override
    protected void startLoad(int page){
        hasRequest = true;
        ViewTypesAdapter adapter = getAdapter();
        // Unlike the base startLoad, this does not set the adapter to loading; presenter progress
        // is shown on subscribe and cancelled on success or on error.
        mSourceSubscription = getSource(page).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    if (!adapter.needNestedLoadingProgress() && getPresenter() != null)
                        getPresenter().showProgress();
                })
                .subscribe((r) -> {
                    onData(r);
                    if (getPresenter() != null)
                        getPresenter().cancelProgress();
                }, (e) -> {
                    if (getPresenter() != null)
                        getPresenter().cancelProgress();
                    Timber.e(e, "Error loading data. Page %s", page);
                    hasRequest = false;
                    // Error handling otherwise matches the base: listeners get code 0, the adapter
                    // shows its error state, and a NetworkError marks the delegate offline.
                    getDelegates(IDataDependableDelegate.class).forEach(d -> d.onErrorDataLoad(e, 0));
                    getAdapter().setIsError();

                    if (e instanceof NetworkError) mIsOffline = true;
                });
        addSubscription(mSourceSubscription);
    }
}
