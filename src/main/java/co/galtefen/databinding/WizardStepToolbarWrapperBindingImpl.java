/*
 * Binds the toolbar wrapper layout, whose included toolbar is a nested binding and whose content
 * container is exposed to callers. During executeBindings the wrapper passes its own title down
 * with toolbar.setTitle, which sets the toolbar's dirty bit. It then calls
 * executeBindingsOn(toolbar) so the nested binding writes that title to its text view in the same
 * pass. Invalidation, pending checks and the lifecycle owner are forwarded to the toolbar.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.galtefen.R;

public class WizardStepToolbarWrapperBindingImpl extends WizardStepToolbarWrapperBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include is placed in the root (slot 0) and its binding fills slot 1, which is why
        // that slot is cast to WizardStepToolbarBinding.
        sIncludes.setIncludes(0,
            new String[] {"wizard_step_toolbar"},
            new int[] {1},
            new int[] {R.layout.wizard_step_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 2);
    }
    // views
    @NonNull
    private final co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout rootLayout;

    public WizardStepToolbarWrapperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root, toolbar binding and content container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WizardStepToolbarWrapperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the toolbar binding is local field 0 for onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (co.galtefen.databinding.WizardStepToolbarBinding) bindings[1]
            );
        this.rootLayout = (co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the toolbar so that its changes come back through onFieldChange.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the toolbar too makes a full refresh rebuild both levels.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's pending work runs from this binding's executeBindings, so it counts as
        // pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (348 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 makes the next executeBindings pass the title to the toolbar.
     */
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }


    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same owner, so both bindings observe with the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((co.galtefen.databinding.WizardStepToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(co.galtefen.databinding.WizardStepToolbarBinding Toolbar, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; other field ids are ignored.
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps setTitle calls made after this
            // point for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // Example: setTitle gives 0x2 and invalidateAll gives 0x4, and both fall in mask 0x6, so
        // the title is passed on; a toolbar change alone sets 0x1 and leaves the toolbar's title
        // as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setTitle(title);
        }
        // Runs after setTitle so the toolbar applies the new title in this same pass and not on a
        // later frame.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
