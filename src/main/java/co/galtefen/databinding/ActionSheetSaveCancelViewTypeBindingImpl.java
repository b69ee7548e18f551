/*
 * Binds a title text and an included cancel/apply button bar inside a LinearLayout root. Changes
 * are tracked as bits in mDirtyFlags. setTitle and invalidateAll set bits and request a rebind,
 * and onFieldChange sets a bit when the included binding changes. executeBindings takes and clears
 * the bits under the lock and writes only what they mark, while the included binding is
 * invalidated and executed along with this one.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ActionSheetSaveCancelViewTypeBindingImpl extends ActionSheetSaveCancelViewTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven view slots in all; the root, slot 0, includes sheet_cancel_apply_buttons
        // into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"sheet_cancel_apply_buttons"},
            new int[] {2},
            new int[] {R.layout.sheet_cancel_apply_buttons});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids fill slots 3 to 6. The root and the title, slots 0 and 1, are the views
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.title_container, 3);
        sViewsWithIds.put(R.id.cancel_cross, 4);
        sViewsWithIds.put(R.id.sep, 5);
        sViewsWithIds.put(R.id.content, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // values
    // listeners

    public ActionSheetSaveCancelViewTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActionSheetSaveCancelViewTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the included bottomButtons binding, observed as local
        // field 0.
        super(bindingComponent, root, 1
            , (co.galtefen.databinding.SheetCancelApplyButtonsBinding) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.view.View) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        // Registering the included binding lets its changes reach onFieldChange as local field 0.
        setContainedBinding(this.bottomButtons);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 forces a full pass: executeBindings tests 0x6, so the title is written even
                // if it was never set.
                mDirtyFlags = 0x4L;
        }
        bottomButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 348 is the id routed to setTitle. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (348 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are told of the title change before the rebind is requested.
        notifyPropertyChanged(348);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomButtons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomButtons((co.galtefen.databinding.SheetCancelApplyButtonsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomButtons(co.galtefen.databinding.SheetCancelApplyButtonsBinding BottomButtons, int fieldId) {
        // Only field id 0 marks bottomButtons dirty; other ids are ignored and return false.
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
            // Flags are copied and cleared under the lock, so bits set during this pass wait for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // Example: flags 0x1 from a bottomButtons change give 0x1 & 0x6 = 0 and leave the text
        // alone; 0x2 or 0x4 rewrite it.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
        }
        // The included binding runs on every pass, whatever the flags.
        executeBindingsOn(bottomButtons);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomButtons
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
