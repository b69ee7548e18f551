/*
 * Treats delete clicks as a selection. Each clicked item is appended to mDeletedData, removed by
 * id from the endless adapter's list, and the adapter is refreshed. getPicked exposes the
 * accumulated items, and clear empties them. Nothing is submitted here, and getLoadedItemsDeleted
 * returns null.
 */
package co.galtefen.alsma.presentation.controllers.delegate.delete;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.controllers.delegate.pick.BaseSelectionDelegate;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultipleDeleteItemDelegate extends BaseSelectionDelegate implements IDeleteItemDelegate {
    private List<IItemIdentificable> mDeletedData;

    public MultipleDeleteItemDelegate() {
    }

    @Override
    public void onDeleteClick(IItemIdentificable identificable) {
        if (mDeletedData == null) mDeletedData = new ArrayList<>();

        mDeletedData.add(identificable);

        // The adapter must be a ListEndlessAdapter, or this cast throws.
        ListEndlessAdapter adapter = (ListEndlessAdapter) getAdapter();

        applyDeleted(adapter.getItems());

        adapter.notifyDataSetChanged();
    }

    private void applyDeleted(List<? extends IItemIdentificable> dataSet) {
        if (dataSet == null) return;
        if (dataSet.isEmpty()) return;
        if (mDeletedData == null || mDeletedData.isEmpty()) return;

        // Backward pass as in DeleteItemDelegate, but it calls getId().equals, so the ids of
        // deleted items must not be null.
        for (int i = dataSet.size() - 1; i >= 0; i--) {
            if (dataSet.isEmpty()) break;

            IItemIdentificable identificable = dataSet.get(i);
            Stream.of(mDeletedData)
                    .filter(identificable1 -> identificable1.getId().equals(identificable.getId()))
                    .findFirst()
                    .ifPresent(identificable1 -> dataSet.remove(identificable));
        }
    }

    @Override
    public List<IItemIdentificable> getPicked() {
        // Returns the field itself, not a copy, so callers see later clicks and clear().
        return mDeletedData == null ? Collections.emptyList() : mDeletedData;
    }

    @Override
    public void clear() {
        if (mDeletedData != null) {
            mDeletedData.clear();
        }
    }

    @Override
    public List<String> getLoadedItemsDeleted() {
        return null;
    }

}
