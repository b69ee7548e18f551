/*
 * Binds a collapsible filter-list row. The title shows the parent filter item's name in a dark- or
 * light-mode colour, and the collapsed state switches between the full item list and a one-line
 * summary of the selected names. The setters and the observed parent item set bits in a dirty-flag
 * word and request a rebind. executeBindings snapshots and clears that word, reads only the values
 * whose bits are set and writes only the views those bits affect, re-registering the parent item
 * whenever the 0xd bits are set.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class ItemFilterListBindingImpl extends ItemFilterListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the collapse button and its container lack binding expressions, so they are found
        // by id and placed in slots 5 and 6; slots 0 to 4 come from tagged views.
        sViewsWithIds.put(R.id.collapse_container, 5);
        sViewsWithIds.put(R.id.collapse, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView4;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemFilterListBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 title, 2 filtersText, 3 filterItems, 4 a plain View that is
        // hidden on the last row, 5 and 6 the collapse views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemFilterListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, which holds the view model's parent FilterItem.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            );
        this.filterItems.setTag(null);
        this.filtersText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 parent item changed, 0x2 dark mode, 0x4 view model, 0x8
                // everything; bits from 0x10 upward are set only on the local copy inside
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 64 routes to setDarkModeEnable and 379 to setViewModel; for 64 the boolean cast
            // throws if the value is null or not a Boolean.
            if (64 == variableId) {
                setDarkModeEnable((boolean) variable);
            }
            else if (379 == variableId) {
                setViewModel((co.galtefen.alsma.presentation.adapter.holder.filter.FilterListViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners are told about this binding's own property before the rebind is scheduled.
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public void setViewModel(@Nullable co.galtefen.alsma.presentation.adapter.holder.filter.FilterListViewModel ViewModel) {
        // The view model itself is not registered for change callbacks; only its parent item is,
        // inside executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(379);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFilterItemParent((co.galtefen.alsma.data.model.filter.FilterItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFilterItemParent(co.galtefen.alsma.data.model.filter.FilterItem ViewModelFilterItemParent, int fieldId) {
        // Only field id 0 counts as a change of the parent item; it sets 0x1, which the 0xd masks
        // pick up to refresh the title text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The word is snapshotted and cleared under the lock, so changes that arrive during
            // the rebind set fresh bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkModeEnable = mDarkModeEnable;
        co.galtefen.alsma.presentation.adapter.holder.filter.FilterListViewModel viewModel = mViewModel;
        java.lang.String viewModelSelectedNames = null;
        co.galtefen.alsma.data.model.filter.FilterItem viewModelFilterItemParent = null;
        java.lang.String viewModelFilterItemParentName = null;
        boolean viewModelIsLast = false;
        boolean viewModelIsCollapsed = false;
        int viewModelIsLastViewGoneViewVisi = 0;
        int viewModelIsCollapsedViewGoneViewVisib = 0;
        int viewModelIsCollapsedViewGoneViewVisi = 0;
        boolean viewModelIsEmptyVi = false;
        int viewModelIsEmptyViewGoneViewVisible = 0;
        int titleAndroidColorColorDark = 0;

        // Mask 0xa is dark mode (0x2) or invalidate-all (0x8); the title colour is recomputed only
        // then.
        if ((dirtyFlags & 0xaL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if(darkModeEnable) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read darkModeEnable ? @color/label_dark_mode_color : @color/label_light_mode_color
                titleAndroidColorColorDark = darkModeEnable ? getColorFromResource(title, R.color.label_dark_mode_color) : getColorFromResource(title, R.color.label_light_mode_color);
        }
        // Mask 0xd covers parent item, view model and invalidate-all; the inner 0xc check skips
        // the view-model reads when only the parent item changed.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {

                // With a null view model the names stay null and both flags stay false, so the
                // item list shows, the summary hides and the plain View shows.
                if (viewModel != null) {
                    // read viewModel.selectedNames
                    viewModelSelectedNames = viewModel.getSelectedNames();
                    // read viewModel.isLast
                    viewModelIsLast = viewModel.isLast();
                    // read viewModel.isCollapsed
                    viewModelIsCollapsed = viewModel.isCollapsed();
                }
                if(viewModelIsLast) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                // 0x80 records the collapsed branch, and only that bit lets the isEmpty check
                // below run.
                if(viewModelIsCollapsed) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }

                    // read viewModel.isLast() ? View.GONE : View.VISIBLE
                    viewModelIsLastViewGoneViewVisi = viewModelIsLast ? View.GONE : View.VISIBLE;

                    // read viewModel.isCollapsed() ? View.GONE : View.VISIBLE
                    viewModelIsCollapsedViewGoneViewVisib = viewModelIsCollapsed ? View.GONE : View.VISIBLE;
            }


                if (viewModel != null) {
                    // read viewModel.getFilterItemParent()
                    viewModelFilterItemParent = viewModel.getFilterItemParent();
                }
                // Registers the current parent item in slot 0, replacing any earlier one, so its
                // field-0 changes reach onChangeViewModelFilterItemParent.
                updateRegistration(0, viewModelFilterItemParent);


                if (viewModelFilterItemParent != null) {
                    // read viewModel.filterItemParent.name
                    viewModelFilterItemParentName = viewModelFilterItemParent.getName();
                }
        }
        // Whether the names are empty matters only in the collapsed case, so it is evaluated just
        // when the collapsed branch bit 0x80 was set above.
        if ((dirtyFlags & 0x80L) != 0) {



                // read TextUtils.isEmpty(viewModel.selectedNames)
                viewModelIsEmptyVi = android.text.TextUtils.isEmpty(viewModelSelectedNames);
            if ((dirtyFlags & 0x80L) != 0) {
                if(viewModelIsEmptyVi) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x80L) != 0) {

                    // read TextUtils.isEmpty(viewModel.selectedNames) ? View.GONE : View.VISIBLE
                    viewModelIsEmptyViewGoneViewVisible = viewModelIsEmptyVi ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // the selected names are shown only while collapsed and not empty
                viewModelIsCollapsedViewGoneViewVisi = viewModelIsCollapsed ? viewModelIsEmptyViewGoneViewVisible : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.filterItems.setVisibility(viewModelIsCollapsedViewGoneViewVisib);
            // Worked cases: collapsed with selectedNames "" gives GONE; collapsed with "A, B"
            // gives VISIBLE; expanded gives GONE while filterItems is VISIBLE.
            this.filtersText.setVisibility(viewModelIsCollapsedViewGoneViewVisi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filtersText, viewModelSelectedNames);
            // The plain View is GONE on the last row and VISIBLE otherwise.
            this.mboundView4.setVisibility(viewModelIsLastViewGoneViewVisi);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The title text also refreshes when only the parent item reported a change (0x1).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelFilterItemParentName);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The value passed is a colour already resolved by getColorFromResource, not a
            // resource id.
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.title, titleAndroidColorColorDark);
        }
    }
}
