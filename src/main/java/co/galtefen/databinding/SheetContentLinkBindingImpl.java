/*
 * Implements the content-link binding with three variables (title, dark mode and link name), each
 * owning one dirty bit, plus bit 0x8 for a full rebind. The setters and the id-based setVariable
 * set bits and request a rebind. executeBindings then checks masks that pair each bit with 0x8 to
 * decide which of its view updates to run. Dark mode picks the title's label color, the title
 * value is set on the title view, and the link name is written to the link-name text.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class SheetContentLinkBindingImpl extends SheetContentLinkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image is addressed by id; the root and the two text views are found by their
        // binding tags.
        sViewsWithIds.put(R.id.imageView2, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SheetContentLinkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the title text, 2 the link-name text and 3 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SheetContentLinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[2]
            );
        this.contentLinkTitle.setTag(null);
        this.linkName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask in executeBindings, so a full rebind runs all four
                // view updates.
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
        // These ids match the ones the setters pass to notifyPropertyChanged. Any other id returns
        // false and changes nothing.
        if (348 == variableId) {
            setTitle((co.galtefen.alsma.presentation.resources.SR) variable);
        }
        else if (64 == variableId) {
            // Unboxing fails if null is passed for this id.
            setDarkModeEnable((Boolean) variable);
        }
        else if (211 == variableId) {
            setLinkName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable co.galtefen.alsma.presentation.resources.SR Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Sets bit 0x1, which only the 0x9 mask in executeBindings tests.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }
    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setLinkName(@Nullable String LinkName) {
        this.mLinkName = LinkName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(211);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the values fixed for the whole pass.
        co.galtefen.alsma.presentation.resources.SR title = mTitle;
        boolean darkModeEnable = mDarkModeEnable;
        java.lang.String linkName = mLinkName;
        int darkModeEnableColorLabelDarkModeColorColorLabelLightModeColor = 0;

        // Mask 0xa is the dark-mode bit 0x2 plus the full-rebind bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                if(darkModeEnable) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // Resolves the dark-mode or light-mode label color from the title view's
                // resources.
                darkModeEnableColorLabelDarkModeColorColorLabelLightModeColor = darkModeEnable ? getColorFromResource(contentLinkTitle, R.color.label_dark_mode_color) : getColorFromResource(contentLinkTitle, R.color.label_light_mode_color);
        }
        // Mask 0x9 is the title bit 0x1 plus 0x8. After only setLinkName the flags are 0x4, and
        // 0x4 & 0x9 is 0, so the title is not reset.
        if ((dirtyFlags & 0x9L) != 0) {

                co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.contentLinkTitle, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.contentLinkTitle, darkModeEnableColorLabelDarkModeColorColorLabelLightModeColor);
        }
        // Mask 0xc is the link-name bit 0x4 plus 0x8, so a change of dark mode alone (0x2) leaves
        // the link text untouched.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.linkName, linkName);
        }
    }
    // dirty flag; bit 0: title, bit 1: darkModeEnable, bit 2: linkName, bit 3: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
