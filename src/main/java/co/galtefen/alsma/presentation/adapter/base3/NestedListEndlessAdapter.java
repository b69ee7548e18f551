/*
 * Endless adapter for BindableViewHolder rows whose item count is just getLoadedAmount. Only data,
 * extra and view-more rows are counted, so no position that isLoadMore reports true for lies
 * inside the list.
 */
package co.galtefen.alsma.presentation.adapter.base3;

import co.galtefen.alsma.presentation.adapter.holder.BindableViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;

public class NestedListEndlessAdapter<T extends BindableViewHolder<Object>> extends ListEndlessAdapter<T> {
    public NestedListEndlessAdapter(ListEndlessCallback callback) {
        super(callback);
    }

    public NestedListEndlessAdapter(ListEndlessCallback callback, final IViewHolderFactory<T, Object> viewHolderFactory) {
        super(callback, viewHolderFactory);
    }

    @Override
    public int getItemCount() {
        return getLoadedAmount();
    }
}
