/*
 * Implements the toolbar overflow binding. Each setter records its value, sets one bit in
 * mDirtyFlags, notifies observers under that property's id and asks for a rebind. executeBindings
 * takes the bits under the lock and applies only what changed to menuButton: the title as text,
 * the icon as both the left and the start drawable, and a text color picked from two color
 * resources by the dark mode flag. The invalidate bit 0x8 is part of every mask, so a full
 * invalidate reapplies all three.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemToolbarMenuOverflowBindingImpl extends ItemToolbarMenuOverflowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemToolbarMenuOverflowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemToolbarMenuOverflowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[0]
            );
        // Clears the lookup tag on the button, so the tag is free for other code.
        this.menuButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting bits with just the invalidate bit before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (348 == variableId) {
            setTitle((java.lang.CharSequence) variable);
        }
        else if (142 == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (64 == variableId) {
            // A null value for this id throws on unboxing to the primitive boolean.
            setDarkModeEnable((boolean) variable);
        }
        else {
            // Ids this binding does not know are rejected without changing any state.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.CharSequence Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }
    @Override
    public void setIcon(@Nullable android.graphics.drawable.Drawable Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the bits inside the lock keeps a concurrent setter's bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        java.lang.CharSequence title = mTitle;
        int colorValue = 0;
        android.graphics.drawable.Drawable icon = mIcon;
        boolean darkModeEnable = mDarkModeEnable;

        // Example: after only setDarkModeEnable(true) the bits are 0x4. Since 0x4 & 0xc is
        // nonzero, the dark color resource is resolved and later applied. Since 0x4 & 0xa and 0x4
        // & 0x9 are both zero, the icon and the title are not touched.
        if ((dirtyFlags & 0xcL) != 0) {

                dirtyFlags |= darkModeEnable ? 0x20L : 0x10L;

                // content color for the dark or the normal mode
                colorValue = getColorFromResource(menuButton, darkModeEnable ? co.galtefen.R.color.item_toolbar_menu_content_color_dark : co.galtefen.R.color.item_toolbar_menu_content_color);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The same icon goes into both the left and the start drawable positions of the
            // button.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.menuButton, icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.menuButton, icon);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuButton, title);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // colorValue was resolved in the matching 0xc branch above. Outside that branch it
            // stays 0 and this call does not run.
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.menuButton, colorValue);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field change callbacks never trigger a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): icon
        flag 2 (0x4L): darkModeEnable
        flag 3 (0x8L): null
        flag 4 (0x10L): darkModeEnable is false
        flag 5 (0x20L): darkModeEnable is true
    flag mapping end*/
}
