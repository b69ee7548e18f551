/*
 * An endless-scrolling list adapter that shows either paged data or a fixed extra list, and hides
 * items whose ids were marked deleted. When an extra list is set, paging stops, counts and lookups
 * read from it, and incoming pages are ignored. Otherwise each page is filtered against the
 * deleted ids before the parent adapter receives it. View holders are created in delete mode and
 * given the events listener, cast to IDeleteViewClickListener, as their delete listener.
 */
package co.galtefen.alsma.presentation.adapter.base2.adapter.delete;

import android.view.ViewGroup;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.adapter.base2.adapter.endless.BaseEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterEventsListener;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class BaseDeleteAdapter<D extends IClickable, VH extends BaseViewHolder<D> & IDeleteViewHolder> extends BaseEndlessAdapter<D, VH> {

    private List<IItemIdentificable> mDeletedList = new ArrayList<>(); // Items marked as deleted
    private List<D> extraItems = null;

    public BaseDeleteAdapter(int startPageLoadLimit, int pageLoadLimit) {
        super(startPageLoadLimit, pageLoadLimit);
    }

    /**
     * Replacing the extra list clears the deleted ids, so marks made against the previous list
     * don't carry over; passing null switches back to paged data.
     */
    public void setExtraItems(List<D> extraItems) {
        this.extraItems = extraItems;
        mDeletedList.clear();

        notifyDataSetChanged();
    }

    public List<D> getExtraItems() {
        return extraItems;
    }

    @Override
    public void setEventsListener(IDataEndlessAdapterEventsListener eventsListener) {
        // Rejecting other listeners keeps the cast in onCreateDataViewHolder from failing.
        if (eventsListener instanceof IDeleteViewClickListener) {
            super.setEventsListener(eventsListener);
        } else {
            throw new IllegalArgumentException("Delete adapter events listener must implement IDeleteViewClickListener");
        }
    }

    public List<IItemIdentificable> getDeletedList() {
        return mDeletedList;
    }

    @Override
    public boolean hasMore() {
        // While an extra list is set, no further pages are requested.
        return super.hasMore() && (extraItems == null);
    }

    @Override
    public int getLoadedAmount() {
        return extraItems == null ? super.getLoadedAmount() : extraItems.size();
    }

    @Override
    public D getDataItem(int position) {
        if (extraItems == null) {
            return super.getDataItem(position);
        }
        return extraItems.get(position);
    }

    public void addToDeleted(IItemIdentificable item) {
        mDeletedList.add(item);
        // Removes matching items in place from whichever list is shown; the id stays recorded so
        // pages loaded later drop it too.
        applyDeleted(extraItems == null ? getItems().getItems() : extraItems);
        notifyDataSetChanged();
    }

    private void applyDeleted(List<? extends IItemIdentificable> items) {
        if (items != null && !items.isEmpty() && !mDeletedList.isEmpty()) {
            // Walking backwards keeps removals from shifting unvisited indexes, e.g. ids [a,b,c]
            // with b deleted: c kept, b removed, a kept.
            for (int i = items.size() - 1; i >= 0; i--) {
                if (!items.isEmpty()) {
                    IItemIdentificable item = items.get(i);
                    Stream.of(mDeletedList)
                            .filter(iItemIdentificable -> iItemIdentificable.getId().equals(item.getId()))
                            .findFirst().ifPresent(iItemIdentificable -> items.remove(item)
                    );
                } else {
                    break;
                }

            }
        }
    }

    @Override
    public VH onCreateDataViewHolder(ViewGroup parent, int viewType) {
        VH vh = super.onCreateDataViewHolder(parent, viewType);
        vh.setDeleteMode(true);
        vh.setDeleteListener((IDeleteViewClickListener) getEventsListener());

        return vh;
    }

    @Override
    protected void onData(IExploreResponse<? extends D> data, int requestedPage) {
        // While an extra list is shown, loaded pages are dropped rather than passed to the parent.
        if (extraItems == null) {
            applyDeleted(data.getItems());
            super.onData(data, requestedPage);
        }
    }
}
