/*
 * Loads an agenda list page by page, telling the provider the tree id of the last loaded item
 * before each request. Every request asks for up to 150 items. The list counts as finished once a
 * page comes back empty, or at once when pagination is off or the provider is the offline one.
 */
package co.galtefen.alsma.presentation.controllers.delegate.load;

import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.model.ITreeItem;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem;
import co.galtefen.alsma.presentation.provider.OfflineExploreDataProvider;

import java.util.List;

import rx.Observable;

public class AgendaListLoadDelegate<D extends AdapterDataItem> extends EndlessListLoadDelegate<D> {

    private final int limit = 150;

    private boolean hasMore = true;

    public AgendaListLoadDelegate(boolean hasPagination, int mViewMoreCount) {
        super(hasPagination, mViewMoreCount);
    }

    @Override
    protected Observable<? extends IExploreResponse<? extends D>> getSource(int page, boolean isForceReload) {
        List<D> items = getItems();
        AdapterDataItem lastItem = null;
        if (items != null && !items.isEmpty()) {
            lastItem = items.get(items.size() - 1);
        }

        // Only an ITreeItem as the last item gives a cursor. An empty list, such as on the first
        // load, or any other item type sends null.
        getExploreDataProvider().setLastItem(lastItem instanceof ITreeItem ? ((ITreeItem) lastItem).getTreeItemId() : null);
        // The strategy is always cache then network. A forced reload does not change it here,
        // unlike the base getSource.
        return getExploreDataProvider().getData(limit, page, DataStrategy.CACHE_THEN_NETWORK);
    }

    @Override
    public boolean hasMore() {
        return isHasPagination() && hasMore && !(getExploreDataProvider() instanceof OfflineExploreDataProvider);
    }

    @Override
    public void onData(IExploreResponse<? extends D> response, int page) {
        // This is set before super.onData because the base handleDataToAdapter calls hasMore() to
        // decide whether to append bottom ad ideas. An empty page therefore adds them in the same
        // pass.
        hasMore = !response.getItems().isEmpty();
        super.onData(response, page);
    }

}
