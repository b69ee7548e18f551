/*
 * Applies the three form-group values to their views and drives the bind pass of the optional
 * child stub. Each setter, called directly or through setVariable, stores its value, raises its
 * own bit in mDirtyFlags, notifies listeners and requests a rebind. executeBindings takes and
 * clears the flags under the object lock and updates only the views whose bit, or the full-refresh
 * bit 0x8, is set. It then forwards the pass to the child binding once the stub has been inflated.
 * The constructor starts from 0x8, so the first pass writes every view.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public class FormGroupItemBindingImpl extends FormGroupItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The stub is found by id at slot 5; the root, label, subtitle, next image and separator
        // fill slots 0 to 4.
        sViewsWithIds.put(R.id.child_container, 5);
    }
    @NonNull
    private final StyleableLinearLayout mboundView0;

    public FormGroupItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FormGroupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[5])
            , (LabelTextView) bindings[1]
            , (ImageView) bindings[3]
            , (View) bindings[4]
            , (AbsTextView) bindings[2]
            );
        // Links the proxy back to this binding so it knows its owner when the stub is inflated.
        this.childContainer.setContainingBinding(this);
        this.label.setTag(null);
        this.mboundView0 = (StyleableLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        this.separator.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (337 == variableId) {
            setSubtitleText((String) variable);
        }
        else if (199 == variableId) {
            setLabelText((String) variable);
        }
        else if (311 == variableId) {
            // The value is cast to Boolean and unboxed, so a null passed for this id throws.
            setShowTitle((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubtitleText(@Nullable String SubtitleText) {
        this.mSubtitleText = SubtitleText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(337);
        super.requestRebind();
    }
    @Override
    public void setLabelText(@Nullable String LabelText) {
        this.mLabelText = LabelText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }
    @Override
    public void setShowTitle(boolean ShowTitle) {
        this.mShowTitle = ShowTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(311);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String subtitleText = mSubtitleText;
        java.lang.String labelText = mLabelText;
        boolean showTitle = mShowTitle;
        // This value is read only when the same 0xc test below passes, and that test also computes
        // it, so the initial 0 never reaches a view.
        int showTitleViewGONEViewVISIBLE = 0;

        // 0xc is the showTitle bit plus the full-refresh bit; for example, flags 0x4 & 0xc = 0x4,
        // so visibility is recomputed.
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                if(showTitle) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // showTitle ? (View.VISIBLE) : (View.GONE)
                showTitleViewGONEViewVISIBLE = ((showTitle) ? (View.VISIBLE) : (View.GONE));
        }
        // 0xa pairs the label bit with the full-refresh bit; a hidden label still gets its text
        // written.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.label, labelText);
        }
        // All four views share one visibility. For example, setShowTitle(false) leaves flags 0x4,
        // which passes the 0xc test, so all four become GONE and take no space in the layout.
        if ((dirtyFlags & 0xcL) != 0) {
            this.label.setVisibility(showTitleViewGONEViewVISIBLE);
            this.next.setVisibility(showTitleViewGONEViewVISIBLE);
            this.separator.setVisibility(showTitleViewGONEViewVISIBLE);
            this.subtitle.setVisibility(showTitleViewGONEViewVISIBLE);
        }
        // 0x9 is the subtitle bit plus the full-refresh bit; a lone setLabelText leaves 0x2, which
        // fails this test, so the subtitle is not rewritten.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
        }
        // The child binding exists only after the stub is inflated; running it here keeps the
        // child in step with each pass of this binding.
        if (childContainer.getBinding() != null) {
            executeBindingsOn(childContainer.getBinding());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subtitleText
        flag 1 (0x2L): labelText
        flag 2 (0x4L): showTitle
        flag 3 (0x8L): null
        flag 4 (0x10L): showTitle ? View.VISIBLE : View.GONE
        flag 5 (0x20L): showTitle ? View.VISIBLE : View.GONE
    flag mapping end*/
}
