/*
 * Connects the get-started wizard step layout to four bindable values, though only the button text
 * and click listener ever reach a view. The setters that matter store their value, OR a bit into
 * mDirtyFlags under the instance lock and request a rebind. executeBindings later takes a snapshot
 * of the flags, clears them and updates only the parts whose bits are set. invalidateAll sets the
 * styling bit, and the constructor calls it so the first pass also applies the button background
 * and text colours.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class WizardStepGetStartedBindingImpl extends WizardStepGetStartedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. Slots 0 and 1 (root layout
        // and button) are not listed here, and the constructor clears the tags on those two views
        // after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.get_started_image, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.sub_title, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WizardStepGetStartedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots, one more than the highest index used (4).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WizardStepGetStartedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, so onFieldChange has nothing to handle
        // and returns false.
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            );
        this.getStartedBtn.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind. Only invalidateAll sets bit 0x10, so without this call the
        // button styling would never be applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x10 alone still refreshes everything, because the
                // masks 0x12 and 0x14 in executeBindings both include 0x10.
                mDirtyFlags = 0x10L;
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
        // Routes each known id to its setter and returns false for any other id, so callers can
        // tell the variable did not belong to this layout.
        if (353 == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else if (103 == variableId) {
            setGotItText((java.lang.String) variable);
        }
        else if (251 == variableId) {
            setOnGotIt((android.view.View.OnClickListener) variable);
        }
        else if (333 == variableId) {
            setSubTitleText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no dirty bit or rebind follows, and executeBindings does not read
     * mTitleText.
     */
    public void setTitleText(@Nullable java.lang.String TitleText) {
        this.mTitleText = TitleText;
    }
    public void setGotItText(@Nullable java.lang.String GotItText) {
        this.mGotItText = GotItText;
        // The flags are also read and cleared in executeBindings, so each change is made under the
        // same lock.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    public void setOnGotIt(@Nullable android.view.View.OnClickListener OnGotIt) {
        this.mOnGotIt = OnGotIt;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }
    /**
     * Like setTitleText, this only stores the value, and executeBindings does not read it.
     */
    public void setSubTitleText(@Nullable java.lang.String SubTitleText) {
        this.mSubTitleText = SubTitleText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step keeps any setter call made after
            // this point for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gotItText = mGotItText;
        android.view.View.OnClickListener onGotIt = mOnGotIt;

        // Example: after setGotItText alone the flags are 0x2. Then 0x2&0x10 is 0, so styling is
        // skipped; 0x2&0x12 is 0x2, so the text is set; and 0x2&0x14 is 0, so the listener is left
        // as it is.
        if ((dirtyFlags & 0x10L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setBackgroundStateList(this.getStartedBtn, co.galtefen.alsma.presentation.other.ButtonColorStateListsGenerator.provideLoginRoundedButtonSelector(getRoot().getContext(), co.galtefen.alsma.presentation.resources.CR.modal_window_button_color, 9f));
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorCRWithDefaults(this.getStartedBtn, co.galtefen.alsma.presentation.resources.CR.modal_window_button_text_color, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.getStartedBtn, gotItText);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.getStartedBtn.setOnClickListener(onGotIt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
