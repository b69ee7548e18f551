/*
 * Adds an optional filter panel above the search-view layout and fills it with one row per filter
 * item. The panel exists only if setFiltersConfiguration ran before initView. Other methods check
 * for the binding and do nothing without it, but the stored listener, controller and visibility
 * state are still picked up later. setFilters rebuilds the rows through FilterRowViewHolder,
 * handing each row the current click listener and visibility controller. setFiltersVisible shows
 * or hides the whole panel with an animated transition.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionManager;

import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.presentation.adapter.holder.FilterRowViewHolder;
import co.galtefen.databinding.LayoutFiltersLayoutManagerBinding;

import java.util.List;

/**
 * Shared layout manager to add filters to any layout
 * */
public class FiltersLayoutManager extends SearchViewLayoutManager{

    /**
     * Null until initView inflates the panel, which happens only when a configuration is present.
     */
    private LayoutFiltersLayoutManagerBinding mBinding;
    private OnFilterAddClickListener mOnFilterAddClickListener;
    /**
     * Only whether this is null is checked in this class; its two flags are not read here.
     */
    private FiltersConfiguration mFiltersConfiguration = null;
    /**
     * Handed to each row when the row is created and never pushed to existing rows, so it must be
     * set before setFilters for those rows to get it.
     */
    private FilterVisibilityController mFilterVisibilityController;
    /**
     * Kept even without a binding, so initView can apply the last requested state to the newly
     * inflated panel.
     */
    private boolean mVisible = false;

    public void setFiltersConfiguration(FiltersConfiguration configuration){
        mFiltersConfiguration = configuration;
    }

    /**
     * Replaces all filter rows with new holders for the given list, which must not be null;
     * calling it again with the same items builds fresh rows instead of reusing old ones.
     */
    public void setFilters(final List<? extends IFilterItem> filters){
        if(mBinding == null){
            return;
        }
        FilterRowViewHolder holder;
        // Clean filter rows
        for(int i = mBinding.container.getChildCount() - 1; i >= 0; i--){
            if(mBinding.container.getChildCount() == 0){
                break;
            }
            // The loop runs backwards so removals don't shift indices still to visit: with
            // children [header, row, row], i=2 and i=1 are removed and the untagged header at 0
            // stays. Only children tagged with a FilterRowViewHolder count as rows.
            final View child = mBinding.container.getChildAt(i);
            if(child.getTag() != null && child.getTag() instanceof FilterRowViewHolder){
                mBinding.container.removeViewAt(i);
            }
        }
        for(IFilterItem filterItem : filters){
            holder = FilterRowViewHolder.newInstance(
                    mBinding.container,
                    mOnFilterAddClickListener,
                    mFilterVisibilityController
            );
            holder.bind(filterItem);
            mBinding.container.addView(holder.getRoot());
        }
    }

    /**
     * Stores the listener for future rows and also sets it on rows already shown, so it can be
     * replaced at any time.
     */
    public void setOnFilterAddClickListener(OnFilterAddClickListener listener){
        mOnFilterAddClickListener = listener;
        if(mBinding != null){
            for(int i = 0; i < mBinding.container.getChildCount(); i++){
                final View child = mBinding.container.getChildAt(i);
                if(child.getTag() != null && child.getTag() instanceof FilterRowViewHolder){
                    ((FilterRowViewHolder) child.getTag()).setListener(mOnFilterAddClickListener);
                }
            }
        }
    }

    public void setOnFilterVisibilityController(FilterVisibilityController filterVisibilityController){
        mFilterVisibilityController = filterVisibilityController;
    }

    public boolean isFiltersVisible() {
        return mVisible;
    }

    public void setFiltersVisible(boolean filtersVisible) {
        // Returns early when the state is unchanged, so no transition starts.
        if(mVisible == filtersVisible){
            return;
        }
        mVisible = filtersVisible;
        if(mBinding != null) {
            // The transition is started on the whole root before visibility changes, so
            // neighbouring views animate as the panel appears or collapses.
            TransitionManager.beginDelayedTransition((ViewGroup) getRoot());
            mBinding.getRoot().setVisibility(mVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initView(final Context context, final ViewGroup parent) {
        super.initView(context, parent);
        // Without a configuration no panel is inflated and mBinding stays null.
        if(mFiltersConfiguration != null){
            // Inflated against the root for layout params but not attached; addTop then places it
            // above the rest of the layout.
            mBinding = LayoutFiltersLayoutManagerBinding.inflate(LayoutInflater.from(context), (ViewGroup) getRoot(), false);
            mBinding.getRoot().setVisibility(mVisible ? View.VISIBLE : View.GONE);
            addTop(mBinding.getRoot());
        }
    }

    @Override
    public void setBackground(final Drawable aBackground) {
        super.setBackground(aBackground);
        // mBinding is only created when a configuration was set before initView, so the filter
        // area is colored only once mBinding exists.
        if(mBinding != null) {
            if (aBackground instanceof ColorDrawable) {
                final int bgColor = ((ColorDrawable) aBackground).getColor();
                mBinding.getRoot().setBackgroundColor(bgColor);
            }
        }
    }

    public static class FiltersConfiguration{
        protected boolean mCanShowStatisticFilters = false;
        private boolean mHideAllFiltersSelection;

        public boolean getCanShowStatisticFilters() {
            return mCanShowStatisticFilters;
        }

        public void setCanShowStatisticFilters(final boolean aCanShowStatisticFilters) {
            mCanShowStatisticFilters = aCanShowStatisticFilters;
        }

        public boolean getHideAllFiltersSelection() {
            return mHideAllFiltersSelection;
        }

        public void setHideAllFiltersSelection(final boolean aHideAllFiltersSelection) {
            mHideAllFiltersSelection = aHideAllFiltersSelection;
        }
    }

    /**
     * Callback the filter rows receive; replacing it through setOnFilterAddClickListener also
     * reaches rows already shown.
     */
    public interface OnFilterAddClickListener{
        void onFilterAddClick(IFilterItem item);
    }

    public interface FilterVisibilityController {
        void onFilterClick();
    }
}
