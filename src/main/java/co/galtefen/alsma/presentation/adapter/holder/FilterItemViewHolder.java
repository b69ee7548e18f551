/*
 * Binds a filter parameter into an inflated filter row and connects that row's delete action to a
 * listener supplied by the caller. It is a plain IBindableHolder rather than a RecyclerView
 * holder, and its root is inflated unattached, so callers add getRoot() to their layout
 * themselves.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.model.filter.IFilterParameter;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.databinding.ItemFiltersFilterBinding;

public class FilterItemViewHolder implements IBindableHolder<IFilterParameter>{

    private final ItemFiltersFilterBinding mBinding;

    static public FilterItemViewHolder newInstance(@NonNull ViewGroup parent, @NonNull DeleteFilterClickListener clickListener) {
        return new FilterItemViewHolder(ItemFiltersFilterBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false), clickListener);
    }

    public FilterItemViewHolder(ItemFiltersFilterBinding binding, @NonNull DeleteFilterClickListener clickListener) {
        mBinding = binding;
        // Stores the holder as the root view's tag, so code that holds only the view can get the
        // holder back.
        mBinding.getRoot().setTag(this);
        // The delete listener is set once here and is kept across later binds.
        mBinding.setDelClickListener(clickListener);
    }

    public View getRoot() {
        return mBinding.getRoot();
    }

    @Override
    public void bind(IFilterParameter item) {
        mBinding.setItem(item);
    }

    @Override
    public void handlePositionBasedActions(int position) {

    }

    public interface DeleteFilterClickListener {
        void onDeleteClick(IFilterParameter parameter);
    }
}
