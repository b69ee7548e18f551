/*
 * Applies three inputs to a reel item. The drawable becomes the root's background, the
 * ColorStateList colors both texts, and the view model drives the root's selected state, the value
 * text and the type text with its visibility. Each setter sets its own bit in mDirtyFlags (0x1
 * color, 0x2 drawable, 0x4 model), and invalidateAll sets 0x8. executeBindings takes and clears
 * the mask under the lock, then runs only the blocks whose own bit or the 0x8 bit is present. The
 * constructor calls invalidateAll, so the first pass runs all three blocks.
 */
package co.galtefen.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.wizard.cards.HReelViewModel;

public class WizardHReelControlItemBindingImpl extends WizardHReelControlItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-mapped views. All three slots (the root and the
        // two texts) are filled by mapBindings from the views' tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout mboundView0;

    public WizardHReelControlItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, the value text at 1 and the type text at 2, matching the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WizardHReelControlItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            );
        this.mboundView0 = (co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout) bindings[0];
        // The tags only served to locate the views and are cleared once the references are held.
        this.mboundView0.setTag(null);
        this.valueTextView.setTag(null);
        this.valueTypeTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 stands for everything. It is part of each mask tested in executeBindings
                // (0xc, 0xa, 0x9), so one call reapplies every input.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 322, 321 and 379 route to the three setters. An unknown id leaves state untouched
        // and returns false.
        if (322 == variableId) {
            setStatefulTextColor((android.content.res.ColorStateList) variable);
        }
        else if (321 == variableId) {
            setStatefulDrawable((android.graphics.drawable.Drawable) variable);
        }
        else if (379 == variableId) {
            setViewModel((co.galtefen.alsma.presentation.wizard.cards.HReelViewModel) variable);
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
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are notified before requestRebind queues the view work.
        notifyPropertyChanged(322);
        super.requestRebind();
    }

    @Override
    public void setStatefulDrawable(@Nullable Drawable StatefulDrawable) {
        this.mStatefulDrawable = StatefulDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(321);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable HReelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(379);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one synchronized block keeps any bit set by a concurrent
            // setter for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.content.res.ColorStateList statefulTextColor = mStatefulTextColor;
        android.graphics.drawable.Drawable statefulDrawable = mStatefulDrawable;
        // Each field is copied to a local once, so all blocks in a pass see the same values.
        co.galtefen.alsma.presentation.wizard.cards.HReelViewModel viewModel = mViewModel;
        // These defaults remain when the model is null: not selected, no value and no type.
        boolean viewModelSelected = false;
        java.lang.String viewModelValue = null;
        java.lang.String viewModelType = null;
        int viewModelTypeEmptyViewGONEViewVISIBLE = 0;

        // 0xc covers a model change or a full invalidation. After setViewModel alone the mask is
        // 0x4, so only this block and the model-driven writes below run.
        if ((dirtyFlags & 0xcL) != 0) {

                // A null model keeps the defaults. TextUtils.isEmpty treats null as empty, so the
                // type view ends up GONE.
                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.isSelected();
                    // read viewModel.value
                    viewModelValue = viewModel.getValue();
                    // read viewModel.type
                    viewModelType = viewModel.getType();
                }

                // read TextUtils.isEmpty(viewModel.type)
                boolean viewModelTypeEmpty = android.text.TextUtils.isEmpty(viewModelType);
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelTypeEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read TextUtils.isEmpty(viewModel.type) ? View.GONE : View.VISIBLE
                viewModelTypeEmptyViewGONEViewVISIBLE = ((viewModelTypeEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xa means a new drawable or a full invalidation. Passing a null drawable removes the
        // background.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, statefulDrawable);
        }
        // Visibility is set before the type text. A type of "km" gives VISIBLE and shows km, while
        // a null or empty type gives GONE.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView0.setSelected(viewModelSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTextView, viewModelValue);
            this.valueTypeTextView.setVisibility(viewModelTypeEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTypeTextView, viewModelType);
        }
        // 0x9 means a new color list or a full invalidation. Both texts receive the same list, so
        // they always share one set of state colors.
        if ((dirtyFlags & 0x9L) != 0) {
            this.valueTextView.setTextColor(statefulTextColor);
            this.valueTypeTextView.setTextColor(statefulTextColor);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so nothing is ever reported as changed.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statefulTextColor
        flag 1 (0x2L): statefulDrawable
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): TextUtils.isEmpty(viewModel.type) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): TextUtils.isEmpty(viewModel.type) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
