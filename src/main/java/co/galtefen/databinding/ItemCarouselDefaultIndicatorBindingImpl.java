/*
 * Binds the default carousel indicator, which has a root frame, the number text view and a second
 * view. Each setter stores its value, sets one dirty bit under the lock, notifies observers by
 * property id and requests a rebind. executeBindings takes and clears the bits, then applies only
 * the view updates whose inputs changed. Those updates are the number's text, its color (selected
 * or default by checked state), and the second view's tint and visibility. invalidateAll sets the
 * invalidation bit, and every update mask contains it, so the first pass applies all of them.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class ItemCarouselDefaultIndicatorBindingImpl extends ItemCarouselDefaultIndicatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final View mboundView2;

    public ItemCarouselDefaultIndicatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views from root: index 0 is the frame, 1 is the number text
        // view and 2 is the second view. Both lookup tables are null, so it handles no includes
        // and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCarouselDefaultIndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AbsTextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.number.setTag(null);
        // Registers this binding on the root view so that a later bind call on the same view can
        // find it.
        setRootTag(root);
        // Runs after the views are stored, so the first binding pass has every view in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because flag 4 alone is enough: every mask tested in
                // executeBindings contains 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter call or invalidation until the next executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Sends each variable id to its setter, using the same id that setter passes to
        // notifyPropertyChanged. An unknown id returns false and changes nothing. A null value for
        // an int or boolean id throws NullPointerException on unboxing.
        boolean l = true;
        if (300 == variableId) {
            setSelectedTextColor((int) variable);
        }
        else if (70 == variableId) {
            setDefaultTextColor((int) variable);
        }
        else if (242 == variableId) {
            setNumberText((java.lang.String) variable);
        }
        else if (157 == variableId) {
            setIsChecked((boolean) variable);
        }
        else {
            l = false;
        }
        return l;
    }

    @Override
    public void setSelectedTextColor(int SelectedTextColor) {
        // Every setter follows the same order: store the value, OR in its bit, notify, request a
        // rebind. Repeated calls before a pass only set the same bit again.
        this.mSelectedTextColor = SelectedTextColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(300);
        super.requestRebind();
    }
    @Override
    public void setDefaultTextColor(int DefaultTextColor) {
        this.mDefaultTextColor = DefaultTextColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setNumberText(java.lang.String NumberText) {
        this.mNumberText = NumberText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(242);
        super.requestRebind();
    }
    @Override
    public void setIsChecked(boolean IsChecked) {
        this.mIsChecked = IsChecked;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(157);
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
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selectedTextColor = mSelectedTextColor;
        int defaultTextColor = mDefaultTextColor;
        java.lang.String numberText = mNumberText;
        int textColor = 0;
        boolean isChecked = mIsChecked;
        int boundViewAdapterviewsetVisibleIsCheckedViewGONEViewVISIBLE = 0;

        // 0x1b is selected color 0x1, default color 0x2, checked 0x8 and invalidation 0x10, the
        // inputs of the text color. For example, setDefaultTextColor alone sets 0x2, so only the
        // text color is reapplied, while tint (0x11), visibility (0x18) and text (0x14) are
        // skipped.
        if ((dirtyFlags & 0x1bL) != 0) {



                if (isChecked) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (isChecked) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read isChecked ? selectedTextColor : defaultTextColor
                textColor = ((isChecked) ? (selectedTextColor) : (defaultTextColor));

                // Visibility depends only on the checked state, so it is computed only when bit
                // 0x8 or invalidation is set.
                if ((dirtyFlags & 0x18L) != 0) {
                    boundViewAdapterviewsetVisibleIsCheckedViewGONEViewVISIBLE = ((isChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The tint always uses the selected color, whatever the checked state; visibility is
            // what hides this view when unchecked.
            BindingAdapters.setTintSrcAtop(this.mboundView2, selectedTextColor);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Example: setIsChecked(false) sets 0x8 and makes the view GONE; true makes it
            // VISIBLE.
            this.mboundView2.setVisibility(boundViewAdapterviewsetVisibleIsCheckedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            BindingAdapters.setTextColor(this.number, textColor);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Runs only for numberText (0x4) or invalidation; the text is passed to
            // TextViewBindingAdapter.setText as it is, null included.
            TextViewBindingAdapter.setText(this.number, numberText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedTextColor
        flag 1 (0x2L): defaultTextColor
        flag 2 (0x4L): numberText
        flag 3 (0x8L): isChecked
        flag 4 (0x10L): null
    flag mapping end*/
}
