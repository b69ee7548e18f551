/*
 * Builds a row of tab views, one per agenda item, inside a single container. The selected item is
 * drawn checked, and taps are reported to an ItemClickListener. The constructor prepares one
 * tinted checked background that every tab shares. bind(List, selected) rebuilds the container,
 * reusing tab bindings from the previous call and placing dividers between tabs. onItemClick moves
 * the checked state to the tapped tab before notifying the listener. The generic bind and both
 * listener setters do nothing, so callers must use the two-argument bind.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.utils.Preconditions;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.databinding.ItemAgendaThreadTabBinding;

import java.util.LinkedList;
import java.util.List;

public class AgendaThreadsTabsViewHolder extends BaseViewHolder {
    private final ItemClickListener mClickListener;
    private ViewGroup mContainer;
    /**
     * Tab bindings from the last bind in display order; onItemClick walks this list, and the next
     * bind reuses its entries as a pool.
     */
    private LinkedList<ItemAgendaThreadTabBinding> mBindings;
    private Drawable mCheckedTabBg;

    public interface ItemClickListener {
        void onThreadTabItemClick(IItemAgendaItem item);
    }

    public static AgendaThreadsTabsViewHolder newInstance(ViewGroup parent, ItemClickListener listener) {
        return new AgendaThreadsTabsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_agenda_threads_tabs_container, parent, false), listener);
    }

    private AgendaThreadsTabsViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, null);
        mContainer = itemView.findViewById(R.id.items_container);
        // The listener is checked for null once here, because onItemClick calls it
        // unconditionally.
        mClickListener = Preconditions.checkNotNull(listener, "ItemClickListener is null");

        mCheckedTabBg = ResourcesUtils.getDrawableCompat(itemView.getContext(), R.drawable.menu_arrow);
        // mutate gives this drawable its own state, so the color filter does not tint other
        // drawables loaded from the same resource.
        mCheckedTabBg.mutate();
        mCheckedTabBg.setColorFilter(App.getApplication(itemView.getContext()).getColorResources().getColorInt(CR.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void bind(Object item) {}

    @Override
    public void setClickListener(IClickableClickListener clickListener) {}

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {}

    public void bind(List<IItemAgendaItem> items, IItemAgendaItem selected) {
        // Every child is removed, including dividers, which are inflated fresh each time; only tab
        // bindings are reused.
        mContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(mContainer.getContext());

        LinkedList<ItemAgendaThreadTabBinding> bindings = mBindings;
        // The old list becomes a pool and mBindings starts empty, so it ends up holding exactly
        // the tabs of this call.
        mBindings = null;
        for (int i = 0; i < items.size(); i++) {
            if (i != 0) {
                // A divider precedes every tab except the first, so 3 items give tab, divider,
                // tab, divider, tab: 5 children.
                inflater.inflate(R.layout.item_agenda_thread_tabs_divider, mContainer, true);
            }

            ItemAgendaThreadTabBinding binding = null;
            if (bindings != null) {
                // poll takes the head and returns null once the pool is exhausted, and then a new
                // binding is inflated below.
                binding = bindings.poll();
            }

            if (binding == null) {
                binding = ItemAgendaThreadTabBinding.inflate(inflater, mContainer, false);
                // Only new bindings need the shared background; reused ones already carry it.
                binding.setCheckedBg(mCheckedTabBg);
            }

            IItemAgendaItem item = items.get(i);
            binding.setItem(item);
            // Selection is by reference, so selected must be the same instance as one of the
            // items.
            binding.setChecked(item == selected);
            binding.setClickListener(this::onItemClick);
            binding.executePendingBindings();

            if (mBindings == null) {
                // With an empty item list mBindings stays null and the container stays empty.
                mBindings = new LinkedList<>();
            }

            mBindings.add(binding);
            mContainer.addView(binding.getRoot());
        }

        if (bindings != null) {
            // Pooled bindings beyond the new item count are dropped, for example 5 tabs before and
            // 3 now leave 2 discarded.
            bindings.clear();
        }
    }

    private void onItemClick(IItemAgendaItem item) {
        for (ItemAgendaThreadTabBinding binding : mBindings) {
            // Reference comparison, matching how bind marks the selected tab.
            binding.setChecked(binding.getItem() == item);
            binding.executePendingBindings();
        }

        mClickListener.onThreadTabItemClick(item);
    }

    public static int getViewType() {
        return R.layout.item_agenda_threads_tabs_container;
    }

}
