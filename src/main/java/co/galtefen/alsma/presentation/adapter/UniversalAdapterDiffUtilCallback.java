/*
 * DiffUtil asks for the two sizes, then calls areItemsTheSame, and calls areContentsTheSame only
 * for pairs already found the same, so equals decides whether a kept item is rebound. Subclasses
 * can read both lists through the protected fields.
 */
package co.galtefen.alsma.presentation.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import co.galtefen.alsma.data.model.IItemIdentificable;

/**
 * Diff callback for any list: two items are the same item when both have the same item id (for
 * identifiable items) or are equal; the contents are the same when the items are equal.
 */
public class UniversalAdapterDiffUtilCallback<T> extends DiffUtil.Callback {

    protected final List<T> mOldList;
    protected final List<T> mNewList;

    public UniversalAdapterDiffUtilCallback(List<T> oldList, List<T> newList) {
        mOldList = oldList;
        mNewList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so DiffUtil never asks for an item from it.
        return mOldList == null ? 0 : mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList == null ? 0 : mNewList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        T oldItem = mOldList.get(oldItemPosition);
        T newItem = mNewList.get(newItemPosition);
        // If only one of the two items is identifiable, the check falls through to equals below.
        if (oldItem instanceof IItemIdentificable && newItem instanceof IItemIdentificable) {
            String oldId = ((IItemIdentificable) oldItem).getItemId();
            // A null old id never matches, not even a null new id, so such items are always
            // treated as removed and inserted.
            return oldId != null && oldId.equals(((IItemIdentificable) newItem).getItemId());
        }
        return oldItem == null ? newItem == null : oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        T oldItem = mOldList.get(oldItemPosition);
        T newItem = mNewList.get(newItemPosition);
        return oldItem == null ? newItem == null : oldItem.equals(newItem);
    }
}
