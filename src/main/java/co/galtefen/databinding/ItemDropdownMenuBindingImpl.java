/*
 * Implements the dropdown-menu row binding on a single text view that is both the root and the
 * only bound view. setItem and setChecked store their value, set dirty bit 0x1 or 0x2 and request
 * a rebind. executeBindings then applies the item's text and tinted icon, the checked state, and
 * on a full pass (0x4) the base text color.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class ItemDropdownMenuBindingImpl extends ItemDropdownMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids or includes are mapped, so the bindings array holds just the root at slot 0.
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 item, 0x2 checked, 0x4 full rebind. All bits start set until invalidateAll in the
     * constructor replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final AbsTextView mboundView0;

    public ItemDropdownMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemDropdownMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root text view is bound directly and is not exposed as a public field; clearing its
        // tag removes the marker mapBindings used to find it.
        this.mboundView0 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Maps generated variable ids to setters and returns false for unknown ids. checked is
        // unboxed, so passing null for it throws NullPointerException.
        if (190 == variableId) {
            setItem((co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate.ContentType) variable);
        }
        else if (40 == variableId) {
            setChecked((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate.ContentType Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock, so a setter running during this pass
            // leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate.ContentType item = null;
        int iconRes = 0;
        java.lang.CharSequence text = null;
        boolean checked = false;

        item = mItem;
        checked = mChecked;


        // Mask 0x5 means item or full rebind. With a null item, text stays null and iconRes stays
        // 0, and both are still applied below.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.iconRes
                    iconRes = item.getIconRes();
                    // read item.text
                    text = item.getText();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, text);
            // The icon, its size and the colors are applied together with the text; the icon size
            // comes from a dimension resource read each time this runs.
            co.galtefen.alsma.presentation.other.BindingAdapters.setDrawablesWithTintWithCheckedNotWhite(this.mboundView0, co.galtefen.alsma.presentation.resources.CR.item_dropdown_text_color, co.galtefen.alsma.presentation.resources.CR.colorPrimary, iconRes, this.mboundView0.getResources().getDimension(co.galtefen.R.dimen.item_dialog_content_type_image_size));
        }
        // Mask 0x6 means checked or full rebind. For example, setChecked(true) alone sets 0x2, so
        // only this step runs and the text and icon stay as they were.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setChecked(checked);
        }
        // The text color pair depends on no variable, so it is applied only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorButNotWhite(this.mboundView0, co.galtefen.alsma.presentation.resources.CR.item_dropdown_text_color, co.galtefen.alsma.presentation.resources.CR.colorPrimary);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
