/*
 * Adds picking to the endless adapter. Before each page reaches the parent's onData, items whose
 * id matches an excluded entry are removed, and items whose id matches a picked entry are marked
 * picked. Holders get the fixed pick-mode flag and a callback that sends pick clicks to the events
 * listener. That listener must implement IPickableClickListener as well as the parent's two click
 * interfaces.
 */
package co.galtefen.alsma.presentation.adapter.base2.adapter.pick;

import android.view.ViewGroup;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.adapter.base2.adapter.endless.BaseEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterEventsListener;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class BasePickerAdapter<D extends IPickable & IClickable, VH extends BasePickableViewHolder<D>>
        extends BaseEndlessAdapter<D, VH> {

    /**
     * Fixed at construction and copied into every holder this adapter creates.
     */
    private final boolean mPickMode;

    /**
     * Null until setExcluded is called; a null or empty list removes nothing.
     */
    private List<IItemIdentificable> mExcluded;
    private List<IItemIdentificable> mPicked = new ArrayList<>();

    public BasePickerAdapter(int startPageLoadLimit, int pageLoadLimit, boolean isPickMode) {
        super(startPageLoadLimit, pageLoadLimit);
        mPickMode = isPickMode;
    }

    @Override
    public void setEventsListener(IDataEndlessAdapterEventsListener listener) {
        // This check runs on top of the parent's, so the listener must pass both; null fails here
        // first.
        if (listener instanceof IPickableClickListener) {
            super.setEventsListener(listener);
        } else {
            throw  new IllegalArgumentException("Picker adapter events listener must implement IPickableClickListener");
        }
    }

    /**
     * Remove all previously excluded elements, pick all previously selected elements
     */
    @Override
    protected void onData(IExploreResponse<? extends D> data, int page) {
        // The page list is changed in place before super.onData, so the parent gets it already
        // filtered and marked; the list must therefore support remove.
        List<? extends D> items = data.getItems();
        if (items != null && !items.isEmpty()) {
            removeExcluded(items);
            invalidateWithPreselection(items);
        }

        super.onData(data, page);
    }

    protected void removeExcluded(List<? extends D> items) {
        if (mExcluded != null && !mExcluded.isEmpty()) {
            // For each excluded entry only the first item with an equal id is removed, e.g.
            // excluded id 5 over item ids [3, 5, 5] leaves [3, 5]; item ids are dereferenced, so
            // they must not be null.
            Stream.of(mExcluded).forEach(i -> Stream.of(items)
                            .filter(it -> it.getId().equals(i.getId()))
                            .findFirst()
                            .ifPresent(items::remove)
            );
        }
    }

    public void setPicked(List<IItemIdentificable> picked) {
        if (picked != null) {
            // Appends without clearing or de-duplicating, so passing the same list twice doubles
            // its entries; null is ignored.
            mPicked.addAll(picked);
        }
    }

    public void setExcluded(List<IItemIdentificable> excluded) {
        this.mExcluded = excluded;
    }

    @Override
    public VH onCreateDataViewHolder(ViewGroup parent, int viewType) {
        VH holder = super.onCreateDataViewHolder(parent, viewType);
        holder.setIsPickMode(mPickMode);
        // The listener is fetched and cast at click time, so a listener set later is the one that
        // gets pick clicks.
        holder.setPickableViewClickListener(pickable -> ((IPickableClickListener) getEventsListener())
                .onPickableViewClick(pickable));
        return holder;
    }

    public List<IItemIdentificable> getPicked() {
        // Returns the live list, so the caller's changes affect the preselection of later pages.
        return mPicked;
    }

    protected void invalidateWithPreselection(List<? extends D> items) {
         // Only sets picked to true on id matches; unmatched items keep whatever picked state they
         // already had.
         if (mPicked != null && !mPicked.isEmpty()) {
             Stream.of(items).forEach(item -> {
                 Stream.of(mPicked)
                         .filter(i -> item.getId().equals(i.getId()))
                         .findFirst()
                         .ifPresent(pick -> item.setPicked(true));
             });
         }
    }
}
