/*
 * Row creation in two steps: getViewType turns an item into an int, and provideViewHolder builds a
 * holder for that int under the parent.
 */
package co.galtefen.alsma.presentation.adapter.holder.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes the view holders of a list and tells which view type an item is shown with.
 *
 * @param <VH> the view holders
 * @param <T>  the items
 */
public interface IViewHolderFactory<VH extends RecyclerView.ViewHolder, T> {

    VH provideViewHolder(ViewGroup parent, int viewType);

    int getViewType(T item);
}
