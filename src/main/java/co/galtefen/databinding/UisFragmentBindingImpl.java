/*
 * Wires the fragment layout's root frame, scroll view, content holder and an included status bar
 * binding into the base fields. It links the status bar binding as a contained child, so its
 * changes and rebinds run through this binding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass on to the child.
 */
package co.galtefen.databinding;

import android.view.View;

import co.galtefen.R;

public class UisFragmentBindingImpl extends UisFragmentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots are used. Slot 0 is the root frame layout, and the status bar include inside
        // slot 0's view goes in slot 1. The scroll view and content holder are found by id into
        // slots 2 and 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_status_bar"},
            new int[] {1},
            new int[] {co.galtefen.R.layout.layout_status_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(co.galtefen.mygophysio.R.id.content_holder, 3);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public UisFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UisFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the status bar binding is the single observed field, id 0
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (co.galtefen.databinding.LayoutStatusBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the status bar binding, so a rebind the child
        // requests is routed through this binding.
        setContainedBinding(this.statusBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, otherwise the status bar would keep its old values after
        // a full refresh.
        statusBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding, even when its own flags
        // are clear.
        if (statusBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the child so the included layout observes data under the same
        // lifecycle.
        statusBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the status bar, and any other local field id is reported as
                // unchanged.
                return onChangeStatusBar((co.galtefen.databinding.LayoutStatusBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBar(co.galtefen.databinding.LayoutStatusBarBinding StatusBar, int fieldId) {
        // 0: any property changed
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After this binding's own flags are cleared, the status bar's pending bindings run in the
        // same pass, so the include is current when this pass ends.
        executeBindingsOn(statusBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusBar
        flag 1 (0x2L): null
    flag mapping end*/
}
