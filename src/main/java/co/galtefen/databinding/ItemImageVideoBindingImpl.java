/*
 * Concrete binding for the image-video item. It maps the layout's views into the base class fields
 * and has no variables to bind. The dirty flag has a single bit, set by invalidateAll.
 * executeBindings only clears it, so a rebind changes nothing in the views.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class ItemImageVideoBindingImpl extends ItemImageVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Five ids fill slots 1 to 5. Slot 0 is the root and is not listed here.
        sViewsWithIds.put(R.id.image_video, 1);
        sViewsWithIds.put(R.id.play_btn, 2);
        sViewsWithIds.put(R.id.fullscreen_btn, 3);
        sViewsWithIds.put(R.id.video_inline_container, 4);
        sViewsWithIds.put(R.id.video_inline_loading_progress, 5);
    }
    private long mDirtyFlags = -1L;

    public ItemImageVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemImageVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: fullscreenBtn is slot 3,
        // imageVideo 1, playBtn 2, and videoRoot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout) bindings[0]
            );
        this.videoRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only effect; it makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
