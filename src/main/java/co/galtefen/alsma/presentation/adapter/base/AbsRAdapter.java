/*
 * Keeps a list of items for a RecyclerView and leaves the row views to subclasses.
 * onBindViewHolder stores each row's position as a tag on its item view and then calls onView. The
 * shared onClick listener reads that tag back to find the item and passes it through onAdapterData
 * to the router. The list is held by reference, so setItems swaps it, addItems and clear change it
 * in place, and each redraws only when asked.
 */
package co.galtefen.alsma.presentation.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import co.galtefen.R;
import co.galtefen.alsma.presentation.router.IRouter;

/**
 * Base list adapter over a plain list of items. Each bound item view carries its position as the
 * R.string.tag_position tag, so click listeners shared by all rows find their item; results (a
 * clicked item or other data) go to the router.
 *
 * @param <E> the items
 * @param <H> the view holders
 */
public abstract class AbsRAdapter<E, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final IRouter mRouter;
    /**
     * Held as passed, not copied. addItems and clear modify the caller's own list, so that list
     * must be mutable; a null list becomes an empty ArrayList.
     */
    private List<E> mItems;

    /**
     * Default row click: hands the clicked item to the router.
     */
    protected View.OnClickListener onClick = (v) -> onAdapterData(getItem((Integer) v.getTag(R.string.tag_position)));

    public AbsRAdapter(Context context, List<E> items, IRouter router) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mItems = items != null ? items : new ArrayList<>();
        mRouter = router;
    }

    /**
     * Shows the item in its holder.
     */
    protected abstract void onView(H h, E item, int pos);

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        // The tag is set on every bind, so a recycled view always carries its current position.
        // onClick reads the tag from the clicked view, so it must be attached to holder.itemView
        // and not to a child view.
        holder.itemView.setTag(R.string.tag_position, position);
        onView(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public E getItem(int position) {
        return mItems.get(position);
    }

    /**
     * Returns the held list itself. Changes made through it reach the screen only after a notify.
     */
    public List<E> getItems() {
        return mItems;
    }

    /**
     * Replaces the items; with notify the list is redrawn.
     */
    public void setItems(List<E> items, boolean notify) {
        // With notify false the item count has already changed, so the caller must notify the
        // adapter itself before the list lays out again.
        mItems = items != null ? items : new ArrayList<>();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Appends the items; with notify the list is redrawn.
     */
    public void addItems(Collection<E> items, boolean notify) {
        if (items != null) {
            mItems.addAll(items);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Removes all items; with notify the list is redrawn.
     */
    public void clear(boolean notify) {
        mItems.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public boolean isEmpty() {
        return mItems.isEmpty();
    }

    protected Context getContext() {
        return mContext;
    }

    /**
     * Inflates an item layout for the given parent, not attached.
     */
    protected View inflate(@LayoutRes int layout, ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row's root layout params of the
        // parent's type and leaves attaching to RecyclerView.
        return mInflater.inflate(layout, parent, false);
    }

    /**
     * Hands data (a clicked item, a selection, or null) to the router, if any.
     */
    @SuppressWarnings("unchecked")
    protected void onAdapterData(Object data) {
        // With no router the data is dropped and nothing else happens.
        if (mRouter != null) {
            mRouter.onData(data);
        }
    }
}
