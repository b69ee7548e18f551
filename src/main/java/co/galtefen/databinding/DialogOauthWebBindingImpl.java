/*
 * Concrete binding for the OAuth web dialog. The root constraint layout (slot 0) and the toolbar
 * holder (slot 1) are found by binding tags, while the close button and web view come from id
 * entries. One dirty bit, 0x1, controls executeBindings, which applies CR.colorPrimary as the
 * toolbar holder's background through BindingAdapters.setViewBackground. No variables are bound,
 * so setVariable stores nothing and onFieldChange reports no change.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.mygophysio.R;

public class DialogOauthWebBindingImpl extends DialogOauthWebBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The two ids are read from different R classes, so each entry must resolve to the id the
        // inflated layout actually uses, or mapBindings leaves that slot null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_btn, 2);
        sViewsWithIds.put(co.galtefen.R.id.web_view, 3);
    }

    public DialogOauthWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root at 0, toolbar holder at 1, close button at 2, web view at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogOauthWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.webkit.WebView) bindings[3]
            );
        // Only the tag-located views have their tags cleared; the id-mapped views carry no binding
        // tag.
        this.rootView.setTag(null);
        this.webToolbarHolder.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag here, so assigning it marks the whole layout stale.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and resets it under one lock, so an invalidation during the pass
        // queues another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // The background color is a constant, so it is applied only on a full
                // invalidation.
                co.galtefen.alsma.presentation.other.BindingAdapters.setViewBackground(this.webToolbarHolder, CR.colorPrimary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
