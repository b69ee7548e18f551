/*
 * Binds a ConstraintLayout holding a ViewPager2 carousel and an included bottom step navigation.
 * It is the only binding here that passes data on: a click listener set on it is pushed down into
 * the included navigation binding. Setters record values and dirty bits, and requestRebind
 * schedules executeBindings. That pass copies the listener into the child when its bit or the
 * full-invalidate bit is set, then runs the child's own pending bindings. The included binding is
 * tracked as local field 0 and kept in step through invalidateAll, hasPendingBindings and
 * setLifecycleOwner.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class WizardCardsCarouselBindingImpl extends WizardCardsCarouselBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots in all: 0 for the root, 1 for the included navigation layout and 2 for the
        // carousel.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside the view in slot 0 and is found by its layout tag, and its
        // binding object lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"wizard_step_navigation_bottom"},
            new int[] {1},
            new int[] {R.layout.wizard_step_navigation_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the carousel is looked up by id; the include is resolved through sIncludes instead.
        sViewsWithIds.put(R.id.carousel, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // values
    // listeners

    public WizardCardsCarouselBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WizardCardsCarouselBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the included binding is observed as field 0, which is
        // why onFieldChange handles case 0.
        super(bindingComponent, root, 1
            , (co.galtefen.databinding.WizardStepNavigationBottomBinding) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the child, so rebinds the child requests go through
        // this binding.
        setContainedBinding(this.bottomNavigation);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, the full-invalidate flag; because executeBindings tests the
                // mask 0x6, the listener is pushed again on the next pass.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, since its views are rebound only through
        // executeBindingsOn at the end of this binding's pass.
        bottomNavigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (bottomNavigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each numeric id is routed to its typed setter. A value of the wrong type throws
        // ClassCastException, and an unknown id returns false.
        if (329 == variableId) {
            setStepName((java.lang.String) variable);
        }
        else if (330 == variableId) {
            setStepValue((java.lang.String) variable);
        }
        else if (375 == variableId) {
            setValueType((java.lang.String) variable);
        }
        else if (253 == variableId) {
            setOnLargeButtonClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStepName(@Nullable java.lang.String StepName) {
        this.mStepName = StepName;
    }
    public void setStepValue(@Nullable java.lang.String StepValue) {
        this.mStepValue = StepValue;
    }
    public void setValueType(@Nullable java.lang.String ValueType) {
        this.mValueType = ValueType;
    }
    /**
     * Stores the listener, sets bit 0x2, notifies observers of the property and then asks for a
     * rebind. The child receives the listener only when executeBindings runs.
     */
    public void setOnLargeButtonClick(@Nullable android.view.View.OnClickListener OnLargeButtonClick) {
        this.mOnLargeButtonClick = OnLargeButtonClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is forwarded so the included binding observes with the same owner as
        // this one.
        bottomNavigation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Changes reported by the included binding arrive as local field 0.
                return onChangeBottomNavigation((co.galtefen.databinding.WizardStepNavigationBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomNavigation(co.galtefen.databinding.WizardStepNavigationBottomBinding BottomNavigation, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true; any other id is ignored and returns
        // false.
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
            mDirtyFlags = 0;
        }
        // The listener is read after the lock is released. If a setter runs meanwhile, it sets bit
        // 0x2 again, which only causes one more pass.
        android.view.View.OnClickListener onLargeButtonClick = mOnLargeButtonClick;

        // The mask 0x6 covers bit 0x2 (listener changed) and bit 0x4 (invalidateAll). After
        // invalidateAll the flags are 0x4, and 0x4 & 0x6 = 4, so the listener is pushed. After
        // only a child change the flags are 0x1, and 0x1 & 0x6 = 0, so the push is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            this.bottomNavigation.setOnLargeButtonClick(onLargeButtonClick);
        }
        // Runs whatever the flags are, so bindings pending in the included layout execute in the
        // same pass.
        executeBindingsOn(bottomNavigation);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomNavigation
        flag 1 (0x2L): onLargeButtonClick
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
