/*
 * Concrete binding for activity_new_qr_scanner that turns the three bindable values into view
 * state. Each setter stores its value, sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose inputs changed. The constructor maps the inflated tree into an indexed array, passes the
 * views to the superclass and calls invalidateAll. That first pass therefore writes every bound
 * view, including the fixed info text.
 */
package co.galtefen.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ActivityNewQrScannerBindingImpl extends ActivityNewQrScannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 5 to 10 from this table. Slots
        // 0 to 4 go to the bound views the constructor reads: the root, the auto-validate
        // container, the label, the info text and the error text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zxing_barcode_scanner, 5);
        sViewsWithIds.put(R.id.flash_switch, 6);
        sViewsWithIds.put(R.id.auto_validate_switch, 7);
        sViewsWithIds.put(R.id.close, 8);
        sViewsWithIds.put(R.id.content_container, 9);
        sViewsWithIds.put(R.id.guideline8, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final AbsTextView mboundView2;

    public ActivityNewQrScannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the total slot count and must cover the highest index used, which is 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityNewQrScannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (Switch) bindings[7]
            , (ImageView) bindings[8]
            , (FrameLayout) bindings[9]
            , (AbsTextView) bindings[4]
            , (ImageView) bindings[6]
            , (Guideline) bindings[10]
            , (AbsTextView) bindings[3]
            , (DecoratedBarcodeView) bindings[5]
            );
        // These views were located through their binding tags; clearing the tags once the views
        // are captured leaves them untagged for the rest of the app.
        this.autoValidateContainer.setTag(null);
        this.errorText.setTag(null);
        this.infoText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so a later lookup on the same view can return it
        // instead of mapping again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone is enough because every view check in
                // executeBindings includes that bit.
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
        // These ids match the ones the setters pass to notifyPropertyChanged. Any other id returns
        // false. A null variable for id 111 throws a NullPointerException when the Boolean is
        // unboxed.
        if (111 == variableId) {
            setHasAutoValidateOption((Boolean) variable);
        }
        else if (86 == variableId) {
            setError((String) variable);
        }
        else if (21 == variableId) {
            setAutoValidateText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasAutoValidateOption(boolean HasAutoValidateOption) {
        this.mHasAutoValidateOption = HasAutoValidateOption;
        synchronized(this) {
            // Bit 0x1 belongs to the flag. The OR keeps bits set by other setters that have not
            // been bound yet.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told about the change before the rebind is requested, so they see the new
        // value through the getter.
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    @Override
    public void setError(String Error) {
        this.mError = Error;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setAutoValidateText(String AutoValidateText) {
        this.mAutoValidateText = AutoValidateText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no localFieldId can match and every call returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock. A setter that runs during this pass
        // sets its bit for the next pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int hasAutoValidateOptionViewVISIBLEViewGONE = 0;
        boolean textUtilsIsEmptyError = false;
        int textUtilsIsEmptyErrorViewGONEViewVISIBLE = 0;
        boolean hasAutoValidateOption = mHasAutoValidateOption;
        String error = mError;
        String autoValidateText = mAutoValidateText;

        // 0x9 is the flag's own bit 0x1 plus the full-invalidation bit 0x8. For example, after
        // setHasAutoValidateOption(false) the flags are 0x1, this test passes, and the container
        // gets View.GONE.
        if ((dirtyFlags & 0x9L) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                if(hasAutoValidateOption) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read hasAutoValidateOption ? View.VISIBLE : View.GONE
                hasAutoValidateOptionViewVISIBLEViewGONE = ((hasAutoValidateOption) ? (View.VISIBLE) : (View.GONE));
        }
        // 0xA combines the error bit 0x2 with 0x8. TextUtils.isEmpty is true for both null and "",
        // so either hides the error view, while a non-empty string such as "x" makes it VISIBLE.
        if ((dirtyFlags & 0xAL) != 0) {
            textUtilsIsEmptyError = TextUtils.isEmpty(error);
            if((dirtyFlags & 0xAL) != 0) {
                if(textUtilsIsEmptyError) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE
                textUtilsIsEmptyErrorViewGONEViewVISIBLE = ((textUtilsIsEmptyError) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 0x9L) != 0) {
            this.autoValidateContainer.setVisibility(hasAutoValidateOptionViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xAL) != 0) {
            this.errorText.setVisibility(textUtilsIsEmptyErrorViewGONEViewVISIBLE);
            // The text is written even when the view has just been hidden, so showing it again
            // later needs no extra update.
            TextViewBindingAdapter.setText(this.errorText, error);
        }
        // Runs only on a full invalidation, since the info text depends on none of the variables
        // and never needs rewriting after the first pass.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.setText(this.infoText, SR.hold_down_to_scan);
        }
        // 0xC is the label bit 0x4 plus 0x8. A null label is passed straight to the adapter like
        // any other value.
        if ((dirtyFlags & 0xCL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, autoValidateText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasAutoValidateOption
        flag 1 (0x2L): error
        flag 2 (0x4L): autoValidateText
        flag 3 (0x8L): null
        flag 4 (0x10L): TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): hasAutoValidateOption ? View.VISIBLE : View.GONE
        flag 7 (0x80L): hasAutoValidateOption ? View.VISIBLE : View.GONE
    flag mapping end*/
}
