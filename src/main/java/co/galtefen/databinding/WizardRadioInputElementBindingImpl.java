/*
 * Drives a single AbsTextView from four things: the view model's text, the view model's selected
 * state, a background drawable and a text color. Each setter records its own dirty bit and
 * requests a rebind. The view model is also registered in observable slot 0, so its change events
 * set bits through onFieldChange. executeBindings snapshots and clears the bits and then applies
 * only the properties whose bit, or the full-rebind bit 0x20, is set.
 */
package co.galtefen.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.wizard.cards.input.RadioElementViewModel;

public class WizardRadioInputElementBindingImpl extends WizardRadioInputElementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final AbsTextView textView;

    public WizardRadioInputElementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view is mapped: the root, which is the text view itself at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private WizardRadioInputElementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, used to observe the view model.
        super(bindingComponent, root, 1
            );
        this.textView = (AbsTextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 view model, 0x2 text color, 0x4 drawable, 0x8 radioElementText,
                // 0x10 radioElementSelected, 0x20 everything.
                mDirtyFlags = 0x20L;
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
        // Ids 322, 321 and 379 map to text color, drawable and view model; other ids return false,
        // and a value of the wrong type throws ClassCastException at the cast.
        if (322 == variableId) {
            setStatefulTextColor((ColorStateList) variable);
        }
        else if (321 == variableId) {
            setStatefulDrawable((Drawable) variable);
        }
        else if (379 == variableId) {
            setViewModel((RadioElementViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setStatefulTextColor(@Nullable ColorStateList StatefulTextColor) {
        this.mStatefulTextColor = StatefulTextColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(322);
        super.requestRebind();
    }

    @Override
    public void setStatefulDrawable(@Nullable Drawable StatefulDrawable) {
        this.mStatefulDrawable = StatefulDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(321);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable RadioElementViewModel ViewModel) {
        // updateRegistration moves slot 0's listener from the previous view model to this one, or
        // to none for null, so change events from the old model no longer mark this binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(379);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the view model, so its events go to onChangeViewModel; any other
                // slot reports no change.
                return onChangeViewModel((RadioElementViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RadioElementViewModel ViewModel, int fieldId) {
        // fieldId 0 is a change to the whole object and is marked like a new view model, while 278
        // and 277 mark only the text or the selected state; any other id returns false and nothing
        // is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 278) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 277) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        boolean javaLangBooleanViewModelGetRadioElementSelected = false;
        ColorStateList statefulTextColor = mStatefulTextColor;
        String javaLangStringViewModelGetRadioElementText = null;
        Drawable statefulDrawable = mStatefulDrawable;
        RadioElementViewModel viewModel = mViewModel;

        // 0x39 covers the view model, text, selected and full-rebind bits; only these need values
        // read from the view model.
        if ((dirtyFlags & 0x39L) != 0) {
                // Example: an event for id 278 sets 0x8, which meets the mask 0x29, so the text is
                // read; it does not meet 0x31, so the selected state is left alone. A null view
                // model leaves the text null and selected false.
                if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
                    // read viewModel.radioElementText
                    javaLangStringViewModelGetRadioElementText = viewModel.getRadioElementText();
                }
                if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
                    // read viewModel.radioElementSelected
                    javaLangBooleanViewModelGetRadioElementSelected = viewModel.getRadioElementSelected();
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.textView, javaLangStringViewModelGetRadioElementText);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.textView.setChecked(javaLangBooleanViewModelGetRadioElementSelected);
        }
        // The background depends only on the drawable bit 0x4 or the full-rebind bit 0x20, and the
        // text color below only on 0x2 or 0x20, so view model events never touch them.
        if ((dirtyFlags & 0x24L) != 0) {

            ViewBindingAdapter.setBackground(this.textView, statefulDrawable);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.textView.setTextColor(statefulTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
