/*
 * Binds a layout whose root is a StyleableConstraintLayout holding an included navigation-bar
 * binding and a paged recycler view. The layout has one variable, a click listener, and this class
 * passes it on to the included bar. Setters set bits in mDirtyFlags and request a rebind.
 * executeBindings takes a snapshot of those bits, pushes the values that changed, and then runs
 * the included binding. invalidateAll, hasPendingBindings and setLifecycleOwner each pass through
 * to the included binding as well.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout;

public class WizardStepCarouselNavigationWrapperBindingImpl extends WizardStepCarouselNavigationWrapperBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table has 3 slots, matching the array that mapBindings fills; the root (index 0) has
        // one include, placed in slot 1 as wizard_step_navigation_bottom.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"wizard_step_navigation_bottom"},
            new int[] {1},
            new int[] {R.layout.wizard_step_navigation_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        // The steps_container view goes into slot 2, which the constructor casts to
        // PageSupportingRecyclerView.
        sViewsWithIds.put(R.id.steps_container, 2);
    }
    // views
    @NonNull
    private final StyleableConstraintLayout mboundView0;

    public WizardStepCarouselNavigationWrapperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns 3 objects by slot: 0 is the root, 1
        // is the included bar's binding and 2 is the steps container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WizardStepCarouselNavigationWrapperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the included bar is that field and arrives
        // as localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (co.galtefen.alsma.presentation.view.paged_recycler_view.PageSupportingRecyclerView) bindings[2]
            , (co.galtefen.databinding.WizardStepNavigationBottomBinding) bindings[1]
            );
        this.mboundView0 = (co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included bar as a child binding, so its change notifications reach
        // onFieldChange.
        setContainedBinding(this.wizardNavigationBar);
        setRootTag(root);
        // Marks everything dirty so the first binding pass pushes the current listener, which is
        // null at this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs the catch-all bit 0x4; it falls inside the 0x6 mask
                // in executeBindings, so a full invalidation pushes the listener again.
                mDirtyFlags = 0x4L;
        }
        wizardNavigationBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock; the child's state is then asked outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (wizardNavigationBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 253 is the same id passed to notifyPropertyChanged in the setter; any other id returns
        // false, telling the caller this layout has no such variable.
        if (253 == variableId) {
            setOnLargeButtonClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnLargeButtonClick(@Nullable android.view.View.OnClickListener OnLargeButtonClick) {
        this.mOnLargeButtonClick = OnLargeButtonClick;
        synchronized(this) {
            // Bit 0x2 records that the listener changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        wizardNavigationBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWizardNavigationBar((co.galtefen.databinding.WizardStepNavigationBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWizardNavigationBar(co.galtefen.databinding.WizardStepNavigationBottomBinding WizardNavigationBar, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and reports the change as handled; other ids return false.
            // Bit 0x1 is not in the 0x6 mask, so it only marks the binding as pending.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setter called during binding sets
            // fresh bits for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener OnLargeButtonClick = mOnLargeButtonClick;

        // The mask 0x6 is the listener bit 0x2 plus the catch-all 0x4. After
        // setOnLargeButtonClick, flags are 0x2 and 0x2 & 0x6 = 0x2, so the listener is pushed.
        // After only a child change, flags are 0x1 and 0x1 & 0x6 = 0, so this step is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            this.wizardNavigationBar.setOnLargeButtonClick(OnLargeButtonClick);
        }
        // The included bar runs its own bindings after the listener is handed to it, so it sees
        // the new value in the same pass.
        executeBindingsOn(wizardNavigationBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wizardNavigationBar
        flag 1 (0x2L): OnLargeButtonClick
        flag 2 (0x4L): null
    flag mapping end*/
}
