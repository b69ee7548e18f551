/*
 * Pushes a view model's background, icon, name text and drop-down state, plus a text size and a
 * height, into five views. Each setter stores its value, ORs a bit into mDirtyFlags under the lock
 * and requests a rebind. The view model is also registered in observable slot 0, so its property
 * changes arrive at onChangeViewModel and set narrower bits. executeBindings swaps the flags to
 * zero. It then tests one mask per view, built from that view's own bit, the model bit 0x1 and the
 * full-refresh bit 0x80, and reads from the model only when the model is non-null.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FormViewCalendarActivityButtonBindingImpl extends FormViewCalendarActivityButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id lookups are needed, because all five views are reached by index.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.ContentTextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public FormViewCalendarActivityButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root frame, the clickable area, the icon, the text and the drop-down
        // image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FormViewCalendarActivityButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the view model, registered at index 0 by setViewModel.
        super(bindingComponent, root, 1
            , (co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout) bindings[1]
            , (co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout) bindings[0]
            );
        this.clickableArea.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (co.galtefen.alsma.presentation.view.text.ContentTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings contains 0x80, so this bit alone makes the
                // first pass write every view.
                mDirtyFlags = 0x80L;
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
        // A null textSize or height fails unboxing with NullPointerException, and a value of the
        // wrong type throws ClassCastException.
        if (344 == variableId) {
            setTextSize((float) variable);
        }
        else if (132 == variableId) {
            setHeight((int) variable);
        }
        else if (379 == variableId) {
            setViewModel((co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextSize(float TextSize) {
        this.mTextSize = TextSize;
        synchronized(this) {
            // Bit 0x2 drives both the zero test and the text-size write.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(344);
        super.requestRebind();
    }
    @Override
    public void setHeight(int Height) {
        this.mHeight = Height;
        synchronized(this) {
            // Bit 0x4 affects only the root frame's height.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel ViewModel) {
        // Moves slot 0 to the new model and drops the old one, so property changes on the old
        // model no longer mark this binding.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 refreshes all four model-derived views, since each of their masks includes
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(379);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel ViewModel, int fieldId) {
        // Field id 0 sets the same 0x1 bit as replacing the model. Each other listed id sets one
        // derived-value bit from the flag mapping, and an unlisted id returns false without
        // marking anything.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 142) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 231) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
        float textSize = mTextSize;
        int height = mHeight;
        // Each of these defaults is written only under the same mask that computes it, so a
        // skipped value never reaches a view.
        int viewModelIsDropDownViewVISIBLEViewGONE = View.VISIBLE;
        android.graphics.drawable.Drawable viewModelBackground = null;
        co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel viewModel = mViewModel;
        java.lang.String viewModelNameText = null;
        android.graphics.drawable.Drawable viewModelIcon = null;
        boolean textSizeIsZero = false;
        float textSizeOrDefault = 0.0f;

        // Example: setTextSize(0f) gives flags 0x2, which meets 0x82, so textSizeIsZero is true
        // and the text view gets 14.0f. setTextSize(18f) passes 18 through.
        if ((dirtyFlags & 0x82L) != 0) {
                // read textSize == 0.0f
                textSizeIsZero = textSize == 0.0f;
        }
        // 0xf9 is the union of the four model masks, so the model is not read when only the size
        // or the height changed.
        if ((dirtyFlags & 0xf9L) != 0) {

            if ((dirtyFlags & 0x89L) != 0) {

                    // A null model leaves background, icon and text null, so those views are
                    // cleared rather than left unchanged.
                    if (viewModel != null) {
                        // read android.graphics.drawable.Drawable viewModel.background
                        viewModelBackground = viewModel.getBackground();
                    }
                }
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read java.lang.String viewModel.nameText
                        viewModelNameText = viewModel.getNameText();
                    }
                }
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read android.graphics.drawable.Drawable viewModel.icon
                        viewModelIcon = viewModel.getIcon();
                    }
                }
            if ((dirtyFlags & 0xc1L) != 0) {
                    // With a null model this stays false and the drop-down image is hidden with
                    // GONE.
                    boolean viewModelIsDropDown = false;
                    if (viewModel != null) {
                        // read boolean viewModel.isDropDown
                        viewModelIsDropDown = viewModel.isDropDown();
                    }

                    // read viewModel.isDropDown ? View.VISIBLE : View.GONE
                    viewModelIsDropDownViewVISIBLEViewGONE = viewModelIsDropDown ? View.VISIBLE : View.GONE;
                }
        }
        if ((dirtyFlags & 0x82L) != 0) {
                // read textSize == 0.0f ? 14.0f : textSize
                textSizeOrDefault = textSizeIsZero ? 14.0f : textSize;
        }

        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clickableArea, viewModelBackground);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, viewModelIcon);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelNameText);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.mboundView3.setTextSize(textSizeOrDefault);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mboundView4.setVisibility(viewModelIsDropDownViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // Height goes through the app's BindingAdapters.setHeight and is 0 until setHeight has
            // been called.
            co.galtefen.alsma.presentation.other.BindingAdapters.setHeight(this.rootLayout, height);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): textSize
        flag 2 (0x4L): height
        flag 3 (0x8L): viewModel.background
        flag 4 (0x10L): viewModel.icon
        flag 5 (0x20L): viewModel.nameText
        flag 6 (0x40L): viewModel.isDropDown
        flag 7 (0x80L): null
    flag mapping end*/
}
