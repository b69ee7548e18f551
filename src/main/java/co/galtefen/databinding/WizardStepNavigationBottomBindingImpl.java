/*
 * Binds the navigation-bottom layout, which includes the steps navigation bar as a nested binding.
 * The only rebind work here is forwarding to that nested binding: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass the call on to
 * wizardNavigationBar after handling their own flags. The click listener set through setVariable
 * or setOnLargeButtonClick is stored, but executeBindings applies it to no view.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.galtefen.R;

public class WizardStepNavigationBottomBindingImpl extends WizardStepNavigationBottomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include sits in the root (slot 0) and its binding goes into slot 1, so mapBindings
        // puts a nested binding object there instead of a view.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"wizard_steps_navigation_bar"},
            new int[] {1},
            new int[] {R.layout.wizard_steps_navigation_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The large button takes slot 2, matching the cast in the private constructor.
        sViewsWithIds.put(R.id.large_button, 2);
    }
    // views
    @NonNull
    private final co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout rootLayout;

    public WizardStepNavigationBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WizardStepNavigationBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the nested binding is tracked as local field 0, which is the case
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (co.galtefen.alsma.presentation.wizard.view.WizardProgressBarButtonView) bindings[2]
            , (co.galtefen.databinding.WizardStepsNavigationBarBinding) bindings[1]
            );
        this.rootLayout = (co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the nested binding so that its changes are reported back through
        // onFieldChange.
        setContainedBinding(this.wizardNavigationBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidates the nested binding as well, so a full refresh also rebinds the navigation
        // bar.
        wizardNavigationBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the nested binding counts as pending here, because this binding's
        // executeBindings is what runs it.
        if (wizardNavigationBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (253 == variableId) {
            setOnLargeButtonClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the listener: no dirty bit is set and no rebind is requested.
     */
    public void setOnLargeButtonClick(@Nullable android.view.View.OnClickListener OnLargeButtonClick) {
        this.mOnLargeButtonClick = OnLargeButtonClick;
    }


    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so lifecycle-aware values in the navigation bar are observed
        // together with this binding.
        wizardNavigationBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWizardNavigationBar((co.galtefen.databinding.WizardStepsNavigationBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWizardNavigationBar(co.galtefen.databinding.WizardStepsNavigationBarBinding WizardNavigationBar, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and is reported as handled; any other field id is ignored.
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
        // The flags are cleared without being read, because the only work this binding does is
        // running the nested one.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the navigation bar's pending bindings as part of this pass.
        executeBindingsOn(wizardNavigationBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
