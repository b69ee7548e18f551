/*
 * Pushes three variables onto a LinearLayout root and two AbsTextViews: the title text, the
 * subtitle text and its visibility, and a click listener on the root. The setters set bits 0x1,
 * 0x2 and 0x4 under the object's lock and request a rebind. The constructor's invalidateAll sets
 * 0x8, which every mask in executeBindings includes, so the first pass writes all three values.
 */
package co.galtefen.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class LayoutTitleToolbarViewBindingImpl extends LayoutTitleToolbarViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The root LinearLayout (bindings[0]) has no handle in the base class; it is kept here so the
     * click listener can be attached to the whole row.
     */
    @NonNull
    private final LinearLayout mboundView0;

    // One bit per variable (0x1..0x4); 0x8 forces a full rebind.
    private long mDirtyFlags = -1L;

    public LayoutTitleToolbarViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutTitleToolbarViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] becomes the subtitle view and bindings[1] the title view.
        super(bindingComponent, root, 0
            , (AbsTextView) bindings[2]
            , (AbsTextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarSubTitle.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the full-rebind bit, which makes every branch in executeBindings
                // run.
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
        // Unknown ids return false and leave every field unchanged; a value that is not a
        // CharSequence or listener throws ClassCastException.
        if (332 == variableId) {
            setSubTitle((java.lang.CharSequence) variable);
        }
        else if (46 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (348 == variableId) {
            setTitle((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubTitle(@Nullable CharSequence SubTitle) {
        this.mSubTitle = SubTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(332);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable CharSequence Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.CharSequence subTitle = mSubTitle;
        View.OnClickListener clickListener = mClickListener;
        java.lang.CharSequence title = mTitle;

        boolean subTitleInt = false;
        int subTitleInt_1 = 0;

        // 0x9 is the subtitle bit 0x1 or the full-rebind bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {

                    // read TextUtils.isEmpty(subTitle)
                    subTitleInt = TextUtils.isEmpty(subTitle);
            if((dirtyFlags & 0x9L) != 0) {
                if(subTitleInt) {
                        // The 0x20 and 0x10 bits are set only on the local copy and record which
                        // visibility branch was taken.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                    // hide the subtitle (View.GONE) when it is empty
                    subTitleInt_1 = ((subTitleInt) ? (8) : (0));
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // 0xa is the listener bit 0x2 or the full-rebind bit; a null listener is passed
            // through to the root as well.
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The text is written even when empty, then visibility follows. For example, "" or
            // null gives 8 (GONE), while "Draft" gives 0 (VISIBLE).
            TextViewBindingAdapter.setText(this.toolbarSubTitle, subTitle);
            this.toolbarSubTitle.setVisibility(subTitleInt_1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // 0xc is the title bit 0x4 or the full-rebind bit. The title has no visibility rule,
            // so an empty title leaves the view shown.
            TextViewBindingAdapter.setText(this.toolbarTitle, title);
        }
    }
}
