/*
 * Shows account items as pickable rows, lets the user pick a single item and filters the rows by
 * title. The full data set stays in mOriginalData while mCurrentData holds the rows now shown.
 * search rebuilds mCurrentData from the full set and lets DiffUtil dispatch the row changes. The
 * pick state lives on the items themselves, so picking and getPicked work on the full set, not on
 * the filtered rows.
 */
package co.galtefen.alsma.presentation.fragment.auth.accounts;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.data.model.MultipleAccountsData;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.presentation.adapter.holder.StructuredListViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class AccountsAdapter extends RecyclerView.Adapter<StructuredListViewHolder> implements IPickableClickListener {
    /**
     * Full, unfiltered item list that is never replaced; it owns each item's picked flag.
     */
    private final MultipleAccountsData mOriginalData;
    private List<StructuredListItem> mCurrentData;

    /**
     * The data must hold at least one item, because the first one is marked picked before anything
     * is shown; an empty list fails here.
     */
    public AccountsAdapter(MultipleAccountsData originalData) {
        this.mOriginalData = originalData;

        //pick first value as selected item
        this.mOriginalData.get(0).setPicked(true);

        // Starts with every item visible. It is a separate list, so filtering can replace it
        // without touching the original.
        this.mCurrentData = new ArrayList<>(this.mOriginalData);
    }

    @NonNull
    @Override
    public StructuredListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is put into pick mode with this adapter as its click listener, which is how
        // taps reach onPickableViewClick.
        StructuredListViewHolder viewHolder = StructuredListViewHolder.newInstance(parent, null, false);
        viewHolder.setIsPickMode(true);
        viewHolder.setPickableViewClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull StructuredListViewHolder holder, int position) {
        StructuredListItem item = mCurrentData.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return mCurrentData.size();
    }

    @Override
    public void onPickableViewClick(IPickable pickableView) {
        // Clears the flag on every picked item of the full set, including items hidden by the
        // current filter, and then marks the tapped view, so only the tapped item stays picked.
        Stream.of(mOriginalData)
                .map(item -> item)
                .filter(item -> item.isPicked())
                .forEach(item -> item.setPicked(false));

        pickableView.setPicked(true);
    }

    /**
     * Searches the full set, so a picked item still counts while the current filter hides it; the
     * result is empty only if nothing is picked.
     */
    public Optional<StructuredListItem> getPicked() {
        return Stream.of(mOriginalData)
                .filter(StructuredListItem::isPicked)
                .findFirst();
    }

    /**
     * Matches titles case-insensitively by substring, so key "an" keeps "Anna" and "Dan", and an
     * empty key keeps every item. The old rows are copied before mCurrentData is replaced so that
     * SearchPersonsCallback can compare the two lists and DiffUtil can send the row changes.
     */
    public void search(String key) {
        final List<StructuredListItem> oldItems = new ArrayList<>(mCurrentData);
        final List<StructuredListItem> filteredItems = Stream.of(mOriginalData)
                .filter(item -> item.getTitle().toLowerCase().contains(key.toLowerCase()))
                .collect(ArrayList::new, ArrayList::add);
        mCurrentData = filteredItems;

        SearchPersonsCallback callback = new SearchPersonsCallback(oldItems, filteredItems);
        DiffUtil.calculateDiff(callback).dispatchUpdatesTo(this);
    }
}
