/*
 * Implements the action-buttons binding, sending clicks on the clear and apply views through two
 * numbered OnClickListener callbacks into _internalCallbackOnClick. That method forwards each
 * click to whatever listener is stored at that moment. A dirty-flag word, guarded by synchronized
 * blocks, records pending work. invalidateAll and setClickListener set bits and request a rebind,
 * and executeBindings takes and clears the bits before attaching the click callbacks.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.adapter.holder.filter.FilterRangeSheet;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.generated.callback.OnClickListener;

public class SheetFilterActionButtonsBindingImpl extends SheetFilterActionButtonsBinding implements OnClickListener.Listener {

    // region

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // endregion

    // variables

    private final View.OnClickListener mCallback16;

    private final View.OnClickListener mCallback17;

    /**
     * Bit 0x1 marks a new click listener and bit 0x2 a full invalidation; the initial -1 lasts
     * only until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    // methods

    public SheetFilterActionButtonsBindingImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots: 0 is the root bar, 1 the clear view and 2 the apply view,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SheetFilterActionButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AbsTextView) bindings[2]
                , (FrameLayout) bindings[0]
                , (AbsTextView) bindings[1]
        );

        // Clears the tags mapBindings used to locate these views, so the views no longer carry
        // binding markers.
        this.applyButton.setTag(null);
        this.buttonsBar.setTag(null);
        this.clearButton.setTag(null);

        setRootTag(root);

        // The numbers 1 and 2 are the source ids that _internalCallbackOnClick switches on: 1 goes
        // with the clear view and 2 with the apply view.
        mCallback16 = new OnClickListener(this, 1);
        mCallback17 = new OnClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the word outright rather than OR-ing, so earlier bits are dropped; 0x2 makes
            // the next executeBindings attach both click callbacks.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding has no such variable.
        if (46 == variableId) {
            setClickListener((FilterRangeSheet.IFilterRangeSheetActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickListener(@Nullable FilterRangeSheet.IFilterRangeSheetActions ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Only 0x1 is set, and executeBindings reacts to 0x2 alone, so the callbacks are not
            // re-attached. They do not need to be, because each click reads mClickListener afresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterRangeSheet.IFilterRangeSheetActions clickListener = mClickListener;

        // Runs only after an invalidation. Later passes with just 0x1 set leave the views alone,
        // and the callbacks attached earlier stay in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.applyButton.setOnClickListener(mCallback17);
            this.clearButton.setOnClickListener(mCallback16);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // Example: tapping the clear view arrives as sourceId 1 and calls clearFilter, and tapping
        // apply arrives as 2 and calls apply. While no listener is set the click is ignored, and
        // any other id does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickListener
                FilterRangeSheet.IFilterRangeSheetActions clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;

                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.clearFilter();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickListener
                FilterRangeSheet.IFilterRangeSheetActions clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;

                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.apply();
                }
                break;
            }
        }
    }
}
