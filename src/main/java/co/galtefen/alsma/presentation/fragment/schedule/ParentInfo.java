/*
 * Immutable holder of five values, each set once in the constructor and read back unchanged
 * through a getter. Nothing is checked, so any value, including the filter list, may be null.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import co.galtefen.alsma.data.model.filter.FilterItem;

import java.util.List;

/**
 * What the schedule screens need of the view type that opened them: its view id, selector name,
 * id (the item submits refer to), newable view id and filters. Taken once, when the presenter is made.
 */
public class ParentInfo {

    private final String mViewId;
    private final String mSelectorName;
    private final String mItemId;
    private final String mNewableViewId;
    private final List<FilterItem> mFilters;

    public ParentInfo(String viewId, String selectorName, String itemId, String newableViewId,
                      List<FilterItem> filters) {
        mViewId = viewId;
        mSelectorName = selectorName;
        mItemId = itemId;
        mNewableViewId = newableViewId;
        // The list is kept by reference, not copied, so later changes the caller makes to it show
        // through getFilters.
        mFilters = filters;
    }

    public String getViewId() {
        return mViewId;
    }

    public String getSelectorName() {
        return mSelectorName;
    }

    public String getItemId() {
        return mItemId;
    }

    public String getNewableViewId() {
        return mNewableViewId;
    }

    public List<FilterItem> getFilters() {
        return mFilters;
    }
}
