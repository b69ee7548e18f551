/*
 * Keeps one filter text view in step with a TopFilterItemViewModel. Either the setter or an
 * observed property change sets bits in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits and pushes only the affected values onto filterItemText. Text,
 * colours and checked state each have their own mask, so a change to one property does not refresh
 * the others. Clicks come back through mCallback81 into _internalCallbackOnClick, which forwards
 * them to whichever view model is set at click time.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Implements the callback listener so that the OnClickListener object built in the constructor can
 * call back into _internalCallbackOnClick.
 */
public class ItemTopFilterItemBindingImpl extends ItemTopFilterItemBinding implements co.galtefen.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;


    /**
     * Pending-work bits: 0x1 means the view model was set or reported field id 0, 0x2 and 0x4 come
     * from two specific reported property ids, and 0x8 is a full refresh. Starting at -1 makes
     * every bit read as pending until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1;
    private final android.view.View.OnClickListener mCallback81;

    public ItemTopFilterItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for one view, which arrives as bindings[0] and is handed to the
        // superclass as filterItemText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemTopFilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
              , (AbsTextView) bindings[0] );

        // The view was located through its layout tag; clearing it leaves the tag unset once
        // binding is done.
        filterItemText.setTag(null);

        setRootTag(root);

        // Id 1 comes back as sourceId on each click; this binding has a single click source, so
        // the callback does not branch on it.
        mCallback81 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Overwrites the bits with 0x8 instead of OR-ing. Every mask in executeBindings includes 0x8,
     * so this alone makes all values and the click listener be applied again.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only this one variable id is accepted; any other id changes nothing and returns false.
        if (362 == variableId) {
            setTopFilterItemViewModel((co.galtefen.alsma.presentation.adapter.holder.top_filter.TopFilterItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTopFilterItemViewModel(@Nullable co.galtefen.alsma.presentation.adapter.holder.top_filter.TopFilterItemViewModel TopFilterItemViewModel) {
        // Observes the new view model under local field 0, replacing whatever was registered
        // there, so its property changes reach onFieldChange.
        updateRegistration(0, TopFilterItemViewModel);
        this.mTopFilterItemViewModel = TopFilterItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(362);
        // Schedules executeBindings instead of running it now, so several setter calls before the
        // next pass are applied together.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopFilterItemViewModel((co.galtefen.alsma.presentation.adapter.holder.top_filter.TopFilterItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a reported property id into a dirty bit and returns true so a rebind is scheduled; an
     * unrecognised id returns false and refreshes nothing.
     */
    private boolean onChangeTopFilterItemViewModel(co.galtefen.alsma.presentation.adapter.holder.top_filter.TopFilterItemViewModel TopFilterItemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 341) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the bits under the lock means a change that arrives while the
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean topFilterItemViewModelActive = false;
        java.lang.String topFilterItemViewModelText = null;
        co.galtefen.alsma.presentation.adapter.holder.top_filter.TopFilterItemViewModel topFilterItemViewModel = mTopFilterItemViewModel;
        android.content.res.ColorStateList topFilterItemViewModelTextColorGetContextJavaLangObjectTopFilterItemViewModelTextColor = null;
        android.graphics.drawable.StateListDrawable topFilterItemViewModelBgColorGetContextJavaLangObjectTopFilterItemViewModelBgColor = null;

        // 0xf is the union of all four bits, and each inner mask joins one property bit with 0x1
        // and 0x8. For example, if only id 341 was reported, dirtyFlags is 0x2. Then 0x2 & 0xb is
        // non-zero, so the text is re-read, while 0x2 & 0x9 and 0x2 & 0xd are zero, so colours and
        // checked state are left alone.
        if ((dirtyFlags & 0xfL) != 0) {


                // Colours are computed from the root view's context and are re-read only on 0x1 or
                // 0x8, never on either property-change bit.
                if ((dirtyFlags & 0x9L) != 0) {

                        // With a null view model the locals keep their initial values and are
                        // still applied below.
                        if (topFilterItemViewModel != null) {
                            // read topFilterItemViewModel.getTextColor(getRoot().getContext())
                            topFilterItemViewModelTextColorGetContextJavaLangObjectTopFilterItemViewModelTextColor = topFilterItemViewModel.getTextColor(getRoot().getContext());
                            // read topFilterItemViewModel.getBgColor(getRoot().getContext())
                            topFilterItemViewModelBgColorGetContextJavaLangObjectTopFilterItemViewModelBgColor = topFilterItemViewModel.getBgColor(getRoot().getContext());
                        }
                }
                if ((dirtyFlags & 0xbL) != 0) {

                        if (topFilterItemViewModel != null) {
                            // read topFilterItemViewModel.text
                            topFilterItemViewModelText = topFilterItemViewModel.getText();
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {

                        if (topFilterItemViewModel != null) {
                            // read topFilterItemViewModel.active
                            topFilterItemViewModelActive = topFilterItemViewModel.isActive();
                        }
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterItemText, topFilterItemViewModelText);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setBackgroundStateList(this.filterItemText, topFilterItemViewModelBgColorGetContextJavaLangObjectTopFilterItemViewModelBgColor);
            this.filterItemText.setTextColor(topFilterItemViewModelTextColorGetContextJavaLangObjectTopFilterItemViewModelTextColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.filterItemText.setChecked(topFilterItemViewModelActive);
        }
        // mCallback81 never changes after construction, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.filterItemText.setOnClickListener(mCallback81);
        }
    }
    // Listener Stub Implementations

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // topFilterItemViewModel
        co.galtefen.alsma.presentation.adapter.holder.top_filter.TopFilterItemViewModel topFilterItemViewModel = mTopFilterItemViewModel;
        // topFilterItemViewModel != null
        boolean topFilterItemViewModelJavaLangObjectNull = false;



        // A click with no view model set does nothing.
        topFilterItemViewModelJavaLangObjectNull = (topFilterItemViewModel) != (null);
        if (topFilterItemViewModelJavaLangObjectNull) {


            // The view model receives the root view's context, not the clicked view.
            topFilterItemViewModel.onClick(getRoot().getContext());
        }
    }
}
