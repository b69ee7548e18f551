/*
 * Implements the color-sample binding. It finds the layout's four views, keeps one bindable flag,
 * and in executeBindings turns that flag into the title icon's visibility. setIsHideIcon marks bit
 * 0x1 and requests a rebind; invalidateAll marks bit 0x2, which forces the same update on the
 * first pass from the constructor.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class FormViewColorSampleBindingImpl extends FormViewColorSampleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids go into fixed slots: content_container at 2 and color_sample at 3. Slots
        // 0 (root) and 1 (title icon) are found by binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 2);
        sViewsWithIds.put(R.id.color_sample, 3);
    }

    public FormViewColorSampleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, matching slots 0 to 3 cast in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FormViewColorSampleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.ColorSampleView) bindings[3]
            , (co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout) bindings[2]
            , (co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        // Only the two tag-found views have their binding tags cleared.
        this.root.setTag(null);
        this.titleIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Only id 167 is accepted. The Object is unboxed to boolean, so a null value throws
     * NullPointerException and a non-Boolean one throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (167 == variableId) {
            setIsHideIcon((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsHideIcon(boolean IsHideIcon) {
        this.mIsHideIcon = IsHideIcon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isHideIcon = mIsHideIcon;
        int isHideIconViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (isHideIcon) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }

                // Hidden maps to GONE, so the icon takes no space. For example,
                // setIsHideIcon(true) sets the flags to 0x1; 0x1 & 0x3 is nonzero, so titleIcon
                // becomes GONE.
                isHideIconViewGONEViewVISIBLE = ((isHideIcon) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleIcon.setVisibility(isHideIconViewGONEViewVISIBLE);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
