/*
 * Binds a list of items to RecyclerView rows and leaves both row creation and view-type choice to
 * a pluggable view holder factory. setItems replaces the whole list and refreshes every row, and
 * getItemCount treats a null list as empty. A factory must be set by constructor or setter before
 * the RecyclerView asks for view types or holders, or requireNonNull throws.
 */
package co.galtefen.alsma.presentation.adapter.base3;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;

import java.util.List;
import java.util.Objects;

public class ListAdapter <VH extends RecyclerView.ViewHolder & IBindableHolder<D>, D> extends RecyclerView.Adapter<VH> {

    private IViewHolderFactory<VH, D> mViewHolderFactory;
    private List<D> mItems;

    public ListAdapter() {
    }

    public ListAdapter(IViewHolderFactory<VH, D> viewHolderFactory) {
        mViewHolderFactory = viewHolderFactory;
    }

    public void setViewHolderFactory(IViewHolderFactory<VH, D> viewHolderFactory) {
        mViewHolderFactory = viewHolderFactory;
    }

    /**
     * Only the reference is kept, so later changes made to the same list show up only after
     * another notify call.
     */
    public void setItems(List<D> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        checkViewHolderFactory();
        return mViewHolderFactory.provideViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Each holder binds itself to its item, and holders are typed to D, so no cast is needed.
        holder.bind(mItems.get(position));
    }

    private void checkViewHolderFactory() {
        Objects.requireNonNull(mViewHolderFactory, "ViewHolderFactory is null");
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        checkViewHolderFactory();
        return mViewHolderFactory.getViewType(mItems.get(position));
    }
}
