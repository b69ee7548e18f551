/*
 * Binds one checkable AbsTextView row to three values: a selected flag, a
 * FilterParameterClickListener and a FilterParameter. Each setter stores its value, sets its own
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes the bits under the lock
 * and updates only the parts of the view whose inputs changed. invalidateAll sets a separate bit
 * that makes the name, the checked state and the click listener all be applied together. Clicks go
 * through one OnClickListener callback that reads the current listener and parameter at the moment
 * of the click.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemTimeScaleFilterItemLayoutBindingImpl extends ItemTimeScaleFilterItemLayoutBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView boundView;
    /**
     * Built once in the constructor with source id 1. It is attached to boundView only when the
     * invalidate bit is set, so a later listener change needs no reattachment.
     */
    private final android.view.View.OnClickListener mCallback1;

    public ItemTimeScaleFilterItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the one bound view, the root, out of the inflated tree and hands it to the private
        // constructor as bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemTimeScaleFilterItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.boundView = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[0];
        // Clears the tag that was used to locate this view during mapping, leaving the tag free
        // for other code.
        this.boundView.setTag(null);
        setRootTag(root);
        mCallback1 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with the single invalidate bit, so
        // the first executeBindings pushes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than merges any pending bits. Bit 0x8 alone is enough because
                // every check in executeBindings includes it.
                mDirtyFlags = 0x8L;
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
        // A null value for this id throws on unboxing, because setSelected takes a primitive
        // boolean.
        if (297 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (94 == variableId) {
            setFilterSelectedListener((co.galtefen.alsma.presentation.adapter.listener.FilterParameterClickListener) variable);
        }
        else if (92 == variableId) {
            setFilterParam((co.galtefen.alsma.data.model.filter.FilterParameter) variable);
        }
        else {
            // Unknown ids leave all state untouched and report false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(297);
        super.requestRebind();
    }
    @Override
    public void setFilterSelectedListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.FilterParameterClickListener FilterSelectedListener) {
        this.mFilterSelectedListener = FilterSelectedListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setFilterParam(@Nullable co.galtefen.alsma.data.model.filter.FilterParameter FilterParam) {
        this.mFilterParam = FilterParam;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the bits inside the lock means a setter that runs meanwhile
            // leaves fresh bits for the next pass instead of losing them.
            mDirtyFlags = 0;
        }
        boolean selected = mSelected;
        co.galtefen.alsma.presentation.adapter.listener.FilterParameterClickListener filterSelectedListener = mFilterSelectedListener;
        co.galtefen.alsma.data.model.filter.FilterParameter filterParam = mFilterParam;
        java.lang.String filterParamName = null;

        if ((dirtyFlags & 0xfL) != 0) {



            // Example: after only setFilterParam the bits are 0x4. Since 0x4 & 0xc is nonzero, the
            // name is read and set as text. Since 0x4 & 0x9 is zero, the checked state is left
            // alone.
            if ((dirtyFlags & 0xcL) != 0) {

                    // read filterParam.name, stays null without a filterParam
                    if (filterParam != null) {
                        filterParamName = filterParam.getName();
                    }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.boundView.setChecked(selected);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView, filterParamName);
        }
        // Runs only on a full invalidate. Changing only the listener sets bit 0x2, which matches
        // no mask here, so no view is updated.
        if ((dirtyFlags & 0x8L) != 0) {

            this.boundView.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // filterSelectedListener != null
        boolean filterSelectedListenerJavaLangObjectNull = false;
        // The fields are read at click time, so the listener and parameter set most recently are
        // used even if no rebind has run since.
        co.galtefen.alsma.presentation.adapter.listener.FilterParameterClickListener filterSelectedListener = mFilterSelectedListener;
        co.galtefen.alsma.data.model.filter.FilterParameter filterParam = mFilterParam;



        filterSelectedListenerJavaLangObjectNull = (filterSelectedListener) != (null);
        if (filterSelectedListenerJavaLangObjectNull) {


            // filterParam may be null and is passed on as is. When no listener is set, the click
            // is dropped.
            filterSelectedListener.onFilterParameterSelected(filterParam);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field change events never cause a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): filterSelectedListener
        flag 2 (0x4L): filterParam
        flag 3 (0x8L): null
    flag mapping end*/
}
