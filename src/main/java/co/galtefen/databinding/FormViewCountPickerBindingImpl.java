/*
 * Implements the count picker binding. Its seven setters each store a value, set one bit in
 * mDirtyFlags (0x1 to 0x40, in setter order) and request a rebind; invalidateAll sets 0x80 for a
 * full pass. executeBindings takes and clears the bits, recomputes the count text color and both
 * stubs' visibility, pushes label values into whichever stub bindings are inflated, then runs
 * those child bindings at once. The constructor wraps both ViewStubs in proxies tied to this
 * binding and ends with invalidateAll so the first pass sets everything.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class FormViewCountPickerBindingImpl extends FormViewCountPickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-mapped slots are title_stub 1, left_label_stub 2 and content 6. The root (0), minus
        // button (3), count text (4) and plus button (5) are found by binding tags.
        sViewsWithIds.put(R.id.title_stub, 1);
        sViewsWithIds.put(R.id.left_label_stub, 2);
        sViewsWithIds.put(R.id.content, 6);
    }

    public FormViewCountPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, covering slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FormViewCountPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two stubs are wrapped in ViewStubProxy rather than cast, since their real views do
        // not exist until inflated.
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout) bindings[6]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout) bindings[0]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        this.countText.setTag(null);
        // Ties each proxy to this binding, so the binding created when a stub inflates belongs to
        // it.
        this.leftLabelStub.setContainingBinding(this);
        this.minusBtn.setTag(null);
        this.plusBtn.setTag(null);
        this.root.setTag(null);
        this.titleStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings, so a full pass runs every block.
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
        // Ids match those the setters notify and those forwarded to the stubs: 173, 64, 198, 167,
        // 175, 181 and 348; any other id returns false. Boolean ids unbox, so a null value throws
        // NullPointerException.
        boolean variableSet = true;
        if (173 == variableId) {
            setIsLeftLabel((boolean) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (198 == variableId) {
            setLabelIsVisible((boolean) variable);
        }
        else if (167 == variableId) {
            setIsHideIcon((boolean) variable);
        }
        else if (175 == variableId) {
            setIsMandatory((boolean) variable);
        }
        else if (181 == variableId) {
            setIsNotAtView((boolean) variable);
        }
        else if (348 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLeftLabel(boolean IsLeftLabel) {
        this.mIsLeftLabel = IsLeftLabel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }
    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setLabelIsVisible(boolean LabelIsVisible) {
        this.mLabelIsVisible = LabelIsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }
    @Override
    public void setIsHideIcon(boolean IsHideIcon) {
        this.mIsHideIcon = IsHideIcon;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }
    @Override
    public void setIsMandatory(boolean IsMandatory) {
        this.mIsMandatory = IsMandatory;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    @Override
    public void setIsNotAtView(boolean IsNotAtView) {
        this.mIsNotAtView = IsNotAtView;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Always false, since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing under the lock lets a setter called mid-pass mark work for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLeftLabel = mIsLeftLabel;
        boolean darkModeEnable = mDarkModeEnable;
        boolean labelIsVisible = mLabelIsVisible;
        boolean isHideIcon = mIsHideIcon;
        boolean isMandatory = mIsMandatory;
        boolean isNotAtView = mIsNotAtView;
        java.lang.String title = mTitle;
        int textColorJavaLangObjectNullableTextDarkModecolorTextLightModeColor = 0;
        boolean titleIsVisible = false;
        int leftLabelStubVisibility = 0;
        boolean notLeftLabel = false;
        int titleStubVisibility = 0;

        // Mask 0x85 reacts to isLeftLabel (0x1), labelIsVisible (0x4) or a full pass, which are
        // the only inputs to stub visibility.
        if ((dirtyFlags & 0x85L) != 0) {
            if (isLeftLabel) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            notLeftLabel = !isLeftLabel;
            if((dirtyFlags & 0x85L) != 0) {
                if(notLeftLabel) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0x82L) != 0) {
            if (darkModeEnable) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }

                // Reads the color from countText's resources: dark mode gives
                // text_dark_mode_color, otherwise text_light_mode_color. The 0x82 block below
                // applies it.
                textColorJavaLangObjectNullableTextDarkModecolorTextLightModeColor = getColorFromResource(countText, darkModeEnable ? R.color.text_dark_mode_color : R.color.text_light_mode_color);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // The title stub shows only without a left label, the left label stub only with one
            if (notLeftLabel) {
                    // Title visibility becomes labelIsVisible && !isLeftLabel and stays false
                    // otherwise.
                    titleIsVisible = labelIsVisible;
            }
            if (!isLeftLabel) {
                    // Changes only the local copy, so mLabelIsVisible keeps the caller's value.
                    // From here on the local holds labelIsVisible && isLeftLabel.
                    labelIsVisible = false;
            }
            if (titleIsVisible) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
            if (labelIsVisible) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }

                // Left label on and visible gives title GONE and left label VISIBLE; left label
                // off and visible gives the reverse; labelIsVisible false gives both GONE.
                titleStubVisibility = ((titleIsVisible) ? (View.VISIBLE) : (View.GONE));
                leftLabelStubVisibility = ((labelIsVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x82L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.countText, textColorJavaLangObjectNullableTextDarkModecolorTextLightModeColor);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Values reach only inflated stubs; a stub not yet inflated gets nothing from this
            // pass. The title (0x40) goes to both stubs under id 348.
            if (leftLabelStub.isInflated()) leftLabelStub.getBinding().setVariable(348, title);
            if (titleStub.isInflated()) titleStub.getBinding().setVariable(348, title);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            if (leftLabelStub.isInflated()) leftLabelStub.getBinding().setVariable(167, isHideIcon);
            if (titleStub.isInflated()) titleStub.getBinding().setVariable(167, isHideIcon);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Runs only on a full pass (0x80), which only invalidateAll sets. Variable 170 is set
            // only on the left label binding, and both button backgrounds come from a fixed
            // resource rather than from a variable.
            if (leftLabelStub.isInflated()) leftLabelStub.getBinding().setVariable(170, false);
            co.galtefen.alsma.presentation.other.BindingAdapters.setViewBackground(this.minusBtn, co.galtefen.alsma.presentation.resources.CR.modal_window_button_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setViewBackground(this.plusBtn, co.galtefen.alsma.presentation.resources.CR.modal_window_button_color);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            if (leftLabelStub.isInflated()) leftLabelStub.getBinding().setVariable(175, isMandatory);
            if (titleStub.isInflated()) titleStub.getBinding().setVariable(175, isMandatory);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // Visibility is set on the ViewStub itself and only while it is not inflated; after
            // inflation this block leaves the inflated view untouched.
            if (!leftLabelStub.isInflated()) {
                leftLabelStub.getViewStub().setVisibility(leftLabelStubVisibility);
            }
            if (!titleStub.isInflated()) {
                titleStub.getViewStub().setVisibility(titleStubVisibility);
            }
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // Mask 0xa0 covers isNotAtView (0x20), and only the title stub receives it.
            if (titleStub.isInflated()) titleStub.getBinding().setVariable(181, isNotAtView);
        }
        // Runs each inflated child's pending bindings now, so the values forwarded above show in
        // this same pass. It is checked on every pass, whatever the dirty bits.
        if (leftLabelStub.getBinding() != null) {
            executeBindingsOn(leftLabelStub.getBinding());
        }
        if (titleStub.getBinding() != null) {
            executeBindingsOn(titleStub.getBinding());
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
