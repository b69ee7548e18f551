/*
 * Binds a radio tile. The label shows entity.model.name, the root FrameLayout is selected and the
 * check image is shown or made invisible from isChecked, and the root height comes from height.
 * Each setter stores its value, sets one bit, notifies listeners and requests a rebind.
 * executeBindings copies and clears the bits, then runs each branch when its own bit or the
 * invalidate-all bit 0x8 is set.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemRadioBrickBindingImpl extends ItemRadioBrickBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public ItemRadioBrickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots: the root FrameLayout at 0, the label at 1 and the image at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRadioBrickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[1]
            );
        this.label.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of all three masks (0xc, 0xa and 0x9), so the next pass refreshes
                // every view.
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
        if (132 == variableId) {
            // These are unboxing casts. A null variable throws NullPointerException, and a value
            // of the wrong type throws ClassCastException.
            setHeight((int) variable);
        }
        else if (157 == variableId) {
            setIsChecked((boolean) variable);
        }
        else if (85 == variableId) {
            setEntity((co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeight(int Height) {
        this.mHeight = Height;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setIsChecked(boolean IsChecked) {
        this.mIsChecked = IsChecked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }
    @Override
    public void setEntity(@Nullable co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        // localize variables for thread safety
        // height
        int height = mHeight;
        // isChecked
        boolean isChecked = mIsChecked;
        // entity
        co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity entity = mEntity;
        // entity.model
        co.galtefen.alsma.data.model.form.field.FormFieldModelProxy entityModel = null;
        // entity.model.name
        java.lang.String entityModelName = null;
        // isChecked ? View.VISIBLE : View.INVISIBLE
        int isCheckedViewVISIBLEViewINVISIBLE = 0;

        // 0xc means the entity changed or everything was invalidated.
        if ((dirtyFlags & 0xcL) != 0) {


            // The model and its name are read only when each link in the chain is non-null. A null
            // entity or a null model leaves entityModelName null, so the label is set to null
            // text.
            if (entity != null) {
                // read entity.model
                entityModel = entity.getModel();
            }


            if (entityModel != null) {
                // read entity.model.name
                entityModelName = entityModel.getName();
            }
        }
        // 0xa means isChecked changed or everything was invalidated. INVISIBLE keeps the image's
        // space in the layout, so toggling the check does not move the other views.
        if ((dirtyFlags & 0xaL) != 0) {
            // read isChecked ? View.VISIBLE : View.INVISIBLE
            isCheckedViewVISIBLEViewINVISIBLE = ((isChecked) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, entityModelName);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Selected state and image visibility come from the same isChecked value in the same
            // pass, so they always agree.
            co.galtefen.alsma.presentation.other.BindingAdapters.setSelected(this.mboundView0, isChecked);
            this.mboundView2.setVisibility(isCheckedViewVISIBLEViewINVISIBLE);
        }
        // 0x9 means height changed or everything was invalidated. If setHeight was never called,
        // the first pass passes the default 0.
        if ((dirtyFlags & 0x9L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setHeight(this.mboundView0, height);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): height
        flag 1 (0x2L): isChecked
        flag 2 (0x4L): entity
        flag 3 (0x8L): null
        flag 4 (0x10L): isChecked ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): isChecked ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
