/*
 * Shows one filter as a row: its name, a horizontally scrolling strip with one chip view per
 * applied parameter, an add button, and an extra panel for date-range filters with custom dates.
 * bind stores the item, subscribes to its property changes and calls invalidateItems, which runs
 * again each time the item reports a filterParameters change. invalidateItems rebuilds the strip
 * and reuses the chip views it already holds through their view tags. A chip's delete action comes
 * back through onDeleteClick, which removes that parameter from the bound item.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.databinding.Observable;

import co.galtefen.BR;
import co.galtefen.R;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.filter.IFilterParameter;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager;
import co.galtefen.alsma.utils.CollectionsUtils;
import co.galtefen.alsma.utils.LocaleUtils;
import co.galtefen.alsma.utils.binding.WeakPropertyChangesCallback;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class FilterRowViewHolder implements IBindableHolder<IFilterItem>, FilterItemViewHolder.DeleteFilterClickListener {

    private final View mView;
    private final ViewGroup mContainer;
    private final TextView mNameView;
    private final View mAddView;
    private IFilterItem mItem;
    private final FrameLayout mAdditionalViewContainer;
    private final FiltersLayoutManager.FilterVisibilityController mFilterVisibilityController;
    private final HorizontalScrollView scrollViewOfContainer;
    /**
     * Item the current date-range panel was built for; it is compared by reference with mItem to
     * decide whether the panel can be kept.
     */
    private IFilterItem mDateRangeItem;

    /**
     * Reacts only to the filterParameters property; any other property change leaves the row as it
     * is. The field keeps a reference to the callback that bind registers wrapped in
     * WeakPropertyChangesCallback.
     */
    private Observable.OnPropertyChangedCallback mOnPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (propertyId == BR.filterParameters) {
                invalidateItems();
            }
        }
    };

    public static FilterRowViewHolder newInstance(ViewGroup parent, FiltersLayoutManager.OnFilterAddClickListener listener,
                                                  FiltersLayoutManager.FilterVisibilityController filterVisibilityController){
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filters_row, parent, false);
        return new FilterRowViewHolder(v, listener, filterVisibilityController);
    }
    public FilterRowViewHolder(View view, FiltersLayoutManager.OnFilterAddClickListener listener,
                                FiltersLayoutManager.FilterVisibilityController filterVisibilityController) {
        mView = view;
        // Stores this holder as the root's tag, so code that has only the view can get the holder
        // back.
        view.setTag(this);
        mContainer = view.findViewById(R.id.container);
        mNameView = view.findViewById(R.id.titleView);
        mAddView = view.findViewById(R.id.add_btn);
        mAdditionalViewContainer = view.findViewById(R.id.additional_view_container);
        scrollViewOfContainer = view.findViewById(R.id.scrollableView);
        mFilterVisibilityController = filterVisibilityController;
        setListener(listener);
    }

    public void setListener(FiltersLayoutManager.OnFilterAddClickListener listener){
        // The old listener is cleared first, so passing null leaves the add button with no click
        // handler. The lambda reads mItem at click time, so it reports the item bound at that
        // moment, or null before the first bind.
        mAddView.setOnClickListener(null);
        if(listener != null) {
            mAddView.setOnClickListener(v -> listener.onFilterAddClick(mItem));
        }
    }

    public View getRoot() {
        return mView;
    }

    @Override
    public void handlePositionBasedActions(int position) {
    }

    @Override
    public void bind(IFilterItem item) {
        mItem = item;
        mItem.addOnPropertyChangedCallback(new WeakPropertyChangesCallback(mOnPropertyChangedCallback));
        mNameView.setText(item.getName());
        invalidateItems();
    }

    /**
     * Rebuilds the row from mItem. Old chip views are collected before the container is cleared
     * and then taken from the end of that list: with three old chips and two parameters, the first
     * parameter reuses the third chip, the second reuses the second, and the first stays detached;
     * with more parameters than old chips, the rest are newly inflated.
     */
    void invalidateItems() {
        List<View> reuseList = new ArrayList<>();
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            reuseList.add(mContainer.getChildAt(i));
        }
        // Read before removeAllViews; zero means the strip was empty before this rebuild, which
        // the right-to-left scroll at the end checks.
        final int previousRowsContentSize = mContainer.getChildCount();
        mContainer.removeAllViews();
        List<IFilterParameter> allParams = mItem.getFilterParameters();

        // The extra panel is shown only for a FilterItem marked as a date range that holds a
        // parameter whose name contains "Custom dates"; every other case empties and hides it.
        if(mItem instanceof FilterItem && ((FilterItem) mItem).isDateRange()) {
            if (CollectionsUtils.isNotEmpty(allParams) && Stream.of(allParams).anyMatch(filterParameter -> filterParameter.getName().contains("Custom dates"))) {
                // An existing date-range view is kept and only made visible again while it is
                // bound to the current item; otherwise it is rebuilt for the current item.
                if(mAdditionalViewContainer.getChildCount() == 0 || mDateRangeItem != mItem) {
                    mAdditionalViewContainer.removeAllViews();
                    FilterDateRangeHolder dateRangeHolder = FilterDateRangeHolder.Companion.
                            newInstance(mAdditionalViewContainer, mFilterVisibilityController);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dateRangeHolder.bind(mItem);
                    mDateRangeItem = mItem;
                    mAdditionalViewContainer.addView(dateRangeHolder.getRoot(), params);
                    mAdditionalViewContainer.setVisibility(View.VISIBLE);
                }
                else {
                    mAdditionalViewContainer.setVisibility(View.VISIBLE);
                }
            } else {
                mAdditionalViewContainer.removeAllViews();
                mAdditionalViewContainer.setVisibility(View.GONE);
            }
        } else {
            mAdditionalViewContainer.removeAllViews();
            mAdditionalViewContainer.setVisibility(View.GONE);
        }

        if(allParams.isEmpty()) {
            return; // do not show anything if no parameters applied
        }

        for (IFilterParameter filterValue : mItem.getFilterParameters()) {
            FilterItemViewHolder itemViewHolder;
            if(reuseList.isEmpty()) {
                itemViewHolder = FilterItemViewHolder.newInstance(mContainer, this);
            } else {
                // The cast relies on each chip root carrying its FilterItemViewHolder as its tag.
                itemViewHolder = (FilterItemViewHolder) reuseList.remove(reuseList.size() - 1).getTag();
            }
            itemViewHolder.bind(filterValue);
            mContainer.addView(itemViewHolder.getRoot());
        }

        // In right-to-left layouts, when the strip goes from empty to filled, it moves to its
        // right edge. The scroll is posted so it runs after the new chips are laid out, and smooth
        // scrolling is switched off around it so the move is immediate.
        if (mContainer.getChildCount() > 0 && previousRowsContentSize == 0 && LocaleUtils.isRtl(scrollViewOfContainer)) {
            scrollViewOfContainer.post(() -> {
                scrollViewOfContainer.setSmoothScrollingEnabled(false);
                scrollViewOfContainer.fullScroll(View.FOCUS_RIGHT);
                scrollViewOfContainer.setSmoothScrollingEnabled(true);
            });
        }
    }

    @Override
    public void onDeleteClick(IFilterParameter filterParameter) {
        mItem.removeParameter(filterParameter);
    }
}
