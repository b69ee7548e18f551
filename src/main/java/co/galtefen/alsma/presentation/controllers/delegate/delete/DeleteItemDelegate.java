/*
 * Handles a delete click by hiding the item from the current adapter at once, recording it as
 * pending, and handing the pending deletions to a SubmitMediaItemDelegate if one is present.
 * mDeleted holds the clicked items, and mLoadedItemsDeleted holds the ids of those counted as
 * loaded. The submit callback empties both lists. Until then, onSuccessDataLoad strips pending
 * items from newly loaded pages. Dependent item delegates are notified after each removal.
 */
package co.galtefen.alsma.presentation.controllers.delegate.delete;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.IIdentifiable;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.request.IRequestItem;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDataAdapterDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IListItemDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.submit.SubmitMediaItemDelegate;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DeleteItemDelegate extends BaseDataAdapterDelegate implements IDeleteItemDelegate, IListDataDependableDelegate {
    private List<IItemIdentificable> mDeleted;
    /**
     * Filled only for items that are not IRequestItem or that report themselves loaded. clear()
     * does not empty it; only the submit callback does.
     */
    private List<String> mLoadedItemsDeleted;

    public DeleteItemDelegate() {
    }

    @Override
    public void onDeleteClick(IItemIdentificable identificable) {
        // Both lists are created lazily on the first click, so before any click they are null.
        if (mDeleted == null)
            mDeleted = new ArrayList<>();

        if (mLoadedItemsDeleted == null)
            mLoadedItemsDeleted = new ArrayList<>();

        if (!(identificable instanceof IRequestItem)
                || ((IRequestItem) identificable).getIsLoaded()) {
            mLoadedItemsDeleted.add(identificable.getId());
        }

        mDeleted.add(identificable);

        RecyclerView.Adapter adapter = getAdapter();

        // Endless adapters are filtered in place by id. Any other adapter is cast to
        // ViewTypesAdapter and given the whole pending list. Both paths are followed by a full
        // data-set refresh.
        if (adapter instanceof ListEndlessAdapter) {
            applyDeleted(((ListEndlessAdapter) adapter).getItems());
        } else {
            ((ViewTypesAdapter) adapter).removeItems(mDeleted);
        }

        adapter.notifyDataSetChanged();

        getDelegates(IListItemDependableDelegate.class).forEach(IListItemDependableDelegate::onListItemChanged);

        // Without a SubmitMediaItemDelegate nothing clears the lists, so pending deletions
        // accumulate across clicks.
        getSingleDelegate(SubmitMediaItemDelegate.class)
                .ifPresent((delegate) -> delegate.submitDeleteItems(getItems(), mDeleted, result -> {
                    mDeleted.clear();
                    mLoadedItemsDeleted.clear();
                    return null;
                }));

    }

    private void applyDeleted(List<? extends IIdentifiable> dataSet) {
        if (dataSet == null) return;
        if (dataSet.isEmpty()) return;
        if (mDeleted == null || mDeleted.isEmpty()) return;

        // Walks from the end so that, when each element occurs once, a removal shifts only entries
        // already checked. Objects.equals lets null ids match each other without throwing.
        for (int i = dataSet.size() - 1; i >= 0; i--) {
            if (dataSet.isEmpty()) break;

            IIdentifiable identifiable = dataSet.get(i);
            Stream.of(mDeleted)
                    .filter(identificable -> Objects.equals(identificable.getId(), identifiable.getId()))
                    .findFirst()
                    .ifPresent(identificable -> dataSet.remove(identifiable));
        }
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse exploreResponse, int operation) {
        applyDeleted(exploreResponse.getItems());
    }

    public void onErrorDataLoad(Throwable throwable, int operation) {

    }

    @Override
    public void clear() {
        if (mDeleted != null) {
            mDeleted.clear();
        }
    }

    @Override
    public List<String> getLoadedItemsDeleted() {
        return mLoadedItemsDeleted;
    }
}
