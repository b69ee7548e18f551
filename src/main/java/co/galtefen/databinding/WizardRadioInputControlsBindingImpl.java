/*
 * Binds one Boolean, isHorizontal, to three views: a root container, a radio container (a
 * SameWidthLinearLayout) and a confirm button (an AbsTextView). setIsHorizontal stores the value,
 * sets a dirty bit and requests a rebind. executeBindings later reads and clears the bits under
 * the object's lock. When the value bit or the full-rebind bit is set, it lays the radio container
 * out horizontally and hides the button, or lays it out vertically and shows the button.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.view.containers.SameWidthLinearLayout;
import co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class WizardRadioInputControlsBindingImpl extends WizardRadioInputControlsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final StyleableConstraintLayout rootContainer;

    public WizardRadioInputControlsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views from root, and their order must match the casts in the
        // private constructor: index 0 is the root container, 1 the radio container and 2 the
        // confirm button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WizardRadioInputControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AbsTextView) bindings[2]
            , (SameWidthLinearLayout) bindings[1]
            );
        // Each mapped view has its tag cleared after mapping, so the tags used to locate the views
        // are not left on them.
        this.confirmBtn.setTag(null);
        this.rootContainer = (StyleableConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.radioContainer.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the layout gets the default state (vertical, button shown)
        // before any value is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x2 is the full-rebind bit and 0x1 the isHorizontal bit, and
                // executeBindings tests 0x3, so either one triggers the update.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 169 is the only variable id this binding accepts; any other id returns false so the
        // caller knows nothing was set, and a non-Boolean value throws ClassCastException at the
        // cast.
        if (169 == variableId) {
            setIsHorizontal((Boolean) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setIsHorizontal(@Nullable Boolean IsHorizontal) {
        this.mIsHorizontal = IsHorizontal;
        synchronized(this) {
            // The lock guards mDirtyFlags against a concurrent executeBindings;
            // notifyPropertyChanged informs observers of this binding, and requestRebind schedules
            // the pass that applies the bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passed 0 local fields, so no observable ever reports here and every
        // change arrives through the setter.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during this pass sets a fresh
            // bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean IsHorizontal = mIsHorizontal;
        int isHorizontalViewGONEViewVISIBLE = 0;
        boolean isHorizontal = false;
        int isHorizontalOrientation = 0;

        if (((dirtyFlags & 0x3L) != 0)) {

                // safeUnbox turns null into false, so an unset value gives vertical orientation
                // with the button visible.
                isHorizontal = ViewDataBinding.safeUnbox(IsHorizontal);
            if (((dirtyFlags & 0x3L) != 0)) {
                if (isHorizontal) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
                // 0 is LinearLayout.HORIZONTAL, 1 is LinearLayout.VERTICAL
                isHorizontalOrientation = isHorizontal ? 0 : 1;
                // Example: isHorizontal true gives orientation 0 and GONE, so the radios sit in
                // one row with no confirm button; false gives 1 and VISIBLE.
                isHorizontalViewGONEViewVISIBLE = isHorizontal ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.confirmBtn.setVisibility(isHorizontalViewGONEViewVISIBLE);
            this.radioContainer.setOrientation(isHorizontalOrientation);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
