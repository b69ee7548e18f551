/*
 * Implements the search bar binding over an array of root views. The constructor maps six views
 * across the roots, clears their tags, records the roots and invalidates. setDarkModeEnable stores
 * the flag, sets dirty bit 0x2 and requests a rebind; invalidateAll sets bit 0x4; a whole-object
 * change reported for the configuration slot sets bit 0x1. executeBindings takes and clears the
 * bits under the lock. When 0x2 or 0x4 is set, it picks light or dark drawables and colors and
 * applies them to the add area, the map button, an unexported view and the search field.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.view.text.AbsEditText;

public class SearchBarLayoutBindingImpl extends SearchBarLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final View mboundView5;

    public SearchBarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Maps six views over all the roots; the private constructor casts by index, so for
        // example index 3 is the search field and index 5 the unexported view that later takes
        // dividerColor.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private SearchBarLayoutBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root, and the local field count of 1 matches the single
        // slot that onFieldChange handles as id 0.
        super(bindingComponent, roots[0], 1
            , (ImageView) bindings[0]
            , (View) bindings[1]
            , (ImageView) bindings[4]
            , (AbsEditText) bindings[3]
            , (ImageView) bindings[2]
            );
        this.addBtn.setTag(null);
        this.addBtnArea.setTag(null);
        this.mapButton.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.search.setTag(null);
        this.searchBtn.setTag(null);
        // Passes the whole array, so the binding is associated with every root view and not just
        // the first.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside the 0x6 mask, so the first pass applies every background and
                // color even if dark mode was never set, taking the false branch.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (64 == variableId) {
            // A null argument for this id fails with a NullPointerException when the Boolean is
            // unboxed.
            setDarkModeEnable((Boolean) variable);
        }
        else if (291 == variableId) {
            setSeachConfig((SearchViewConfiguration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            // The new value is not compared with the old one, so setting the same value still
            // marks 0x2 and rebinds.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setSeachConfig(@Nullable SearchViewConfiguration SeachConfig) {
        // Only stores the value: no dirty bit, property notification or rebind request follows,
        // and executeBindings reads nothing from this field.
        this.mSeachConfig = SeachConfig;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the configuration slot; every other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSeachConfig((SearchViewConfiguration) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSeachConfig(SearchViewConfiguration SeachConfig, int fieldId) {
        // Only a whole-object change, reported as BR._all, sets bit 0x1 and returns true; a change
        // to a single property returns false and leaves the flags alone.
        if (fieldId == co.galtefen.BR._all) {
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
        // Copying and clearing in one locked step means a setter running during this pass sets
        // fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every resource choice below uses the same value even if the field changes
        // during the pass.
        boolean darkModeEnable = mDarkModeEnable;
        Drawable mapButtonBackground = null;
        int searchTextColor = 0;
        Drawable addBtnAreaBackground = null;
        int searchHintColor = 0;
        int dividerColor = 0;

        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                // mark the resource choices that depend on darkModeEnable
                if(darkModeEnable) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }


                    // Each ternary picks one of two resources; for example, with darkModeEnable
                    // true the map button gets search_start_divider_dark and the search text color
                    // comes from text_dark_mode_color, and with false they come from
                    // search_start_divider and black.
                    mapButtonBackground = ((darkModeEnable) ? AppCompatResources.getDrawable(mapButton.getContext(), R.drawable.search_start_divider_dark) : AppCompatResources.getDrawable(mapButton.getContext(), R.drawable.search_start_divider));
                    searchTextColor = ((darkModeEnable) ? getColorFromResource(search, R.color.text_dark_mode_color) : getColorFromResource(search, R.color.black));
                    addBtnAreaBackground = ((darkModeEnable) ? AppCompatResources.getDrawable(addBtnArea.getContext(), R.drawable.search_end_divider_dark) : AppCompatResources.getDrawable(addBtnArea.getContext(), R.drawable.search_end_divider));
                    searchHintColor = ((darkModeEnable) ? getColorFromResource(search, R.color.search_hint_color_dark) : getColorFromResource(search, R.color.search_hint_color));
                    dividerColor = ((darkModeEnable) ? getColorFromResource(mboundView5, R.color.divider_dark) : getColorFromResource(mboundView5, R.color.divider));
        }
        // Example: setDarkModeEnable(true) after the first pass leaves the flags at 0x2, and 0x2 &
        // 0x6 is 2, so all five properties are applied again; flags of 0x1 alone give 0 and change
        // no view.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setBackground(this.addBtnArea, addBtnAreaBackground);
            ViewBindingAdapter.setBackground(this.mapButton, mapButtonBackground);
            BindingAdapters.setTintBg(this.mboundView5, dividerColor);
            BindingAdapters.setTextColor(this.search, searchTextColor);
            this.search.setHintTextColor(searchHintColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): seachConfig
        flag 1 (0x2L): darkModeEnable
        flag 2 (0x4L): null
    flag mapping end*/
}
