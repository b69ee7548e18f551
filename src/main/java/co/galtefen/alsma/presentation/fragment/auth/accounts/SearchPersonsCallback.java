/*
 * Compares two StructuredListItem lists for DiffUtil: items are matched by id and their contents
 * by title and brief. Objects.equals is used throughout, so null values compare without failing.
 */
package co.galtefen.alsma.presentation.fragment.auth.accounts;

import androidx.recyclerview.widget.DiffUtil;

import co.galtefen.alsma.data.model.StructuredListItem;

import java.util.List;
import java.util.Objects;

/**
 * DiffUtil callback for the accounts search: rows are the same person when their ids match, and
 * unchanged when their titles and briefs match too.
 */
public class SearchPersonsCallback extends DiffUtil.Callback {

    private final List<StructuredListItem> mOldItems;
    private final List<StructuredListItem> mNewItems;

    public SearchPersonsCallback(List<StructuredListItem> oldItems, List<StructuredListItem> newItems) {
        mOldItems = oldItems;
        mNewItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return mOldItems.size();
    }

    @Override
    public int getNewListSize() {
        return mNewItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Two rows with null ids count as the same item, since Objects.equals(null, null) is true.
        return Objects.equals(mOldItems.get(oldItemPosition).getId(), mNewItems.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        StructuredListItem oldItem = mOldItems.get(oldItemPosition);
        StructuredListItem newItem = mNewItems.get(newItemPosition);
        // No other field is compared, so an item whose other fields changed but whose title and
        // brief match is reported unchanged and DiffUtil dispatches no change for it.
        return Objects.equals(oldItem.getTitle(), newItem.getTitle())
                && Objects.equals(oldItem.getBrief(), newItem.getBrief());
    }
}
