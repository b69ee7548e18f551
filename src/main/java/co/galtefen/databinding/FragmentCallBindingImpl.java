/*
 * Binds the call screen's layout to four Boolean variables and two click listeners, turning each
 * Boolean into VISIBLE or GONE on its views. The constructor looks up the views once through
 * mapBindings and the id table, hands them to FragmentCallBinding, and marks everything dirty.
 * Each visibility setter stores its value, sets its own bit in mDirtyFlags under the object's lock
 * and asks for a rebind. executeBindings later takes and clears those bits, then updates only the
 * views whose bits were set. The two listener setters only store their value.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

@SuppressWarnings("unchecked")
public class FragmentCallBindingImpl extends FragmentCallBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array that mapBindings returns. Slots 5 to 11 come from
     * this table; slots 0 to 4 have no entry here but are still read by the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bigButtons, 5);
        sViewsWithIds.put(R.id.smallButtons, 6);
        sViewsWithIds.put(R.id.noAnswerButtons, 7);
        sViewsWithIds.put(R.id.btn_call_back_header, 8);
        sViewsWithIds.put(R.id.lbl_call_name, 9);
        sViewsWithIds.put(R.id.btn_call_chat_header, 10);
        sViewsWithIds.put(R.id.btn_call_switch, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 12 slots, one more than the highest index, 11, read below, and passes the
        // filled array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the view type the FragmentCallBinding constructor expects, so a slot
     * number here must match sViewsWithIds or the cast fails at run time. A local field count of 0
     * means no observable fields are watched.
     */
    private FragmentCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            );
        // Once these four views have been found, their tags are set back to null.
        this.callImage.setTag(null);
        this.callSubtitle.setTag(null);
        this.callTitle.setTag(null);
        this.lblCallTime.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root view is tagged with this binding, and invalidateAll schedules the first full
        // pass. The all-ones starting value of mDirtyFlags is replaced by 0x40 at this point.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x40 is part of every mask tested in executeBindings (0x42, 0x44, 0x50, 0x60), so the
     * next pass recomputes all four visibility values. Plain assignment, not OR, replaces any bits
     * already pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True from a setter or invalidateAll until the next executeBindings clears the bits; the
     * flags are read under the same lock the setters write under.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id; four of these ids are the ones the matching setters pass to
     * notifyPropertyChanged. An unknown id returns false and changes nothing. A non-null value of
     * the wrong type throws ClassCastException at the cast, while null goes through to the setter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setAnswerClickListener((android.view.View.OnClickListener) variable);
        }
        else if (236 == variableId) {
            setNoAnswerVisibility((java.lang.Boolean) variable);
        }
        else if (28 == variableId) {
            setBigButtonVisibility((java.lang.Boolean) variable);
        }
        else if (68 == variableId) {
            setDeclineClickListener((android.view.View.OnClickListener) variable);
        }
        else if (36 == variableId) {
            setCallPictureVisiblility((java.lang.Boolean) variable);
        }
        else if (317 == variableId) {
            setSmallButtonsVisibility((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener only, with no dirty bit and no rebind request. setDeclineClickListener
     * works the same way.
     */
    public void setAnswerClickListener(@Nullable android.view.View.OnClickListener AnswerClickListener) {
        this.mAnswerClickListener = AnswerClickListener;
    }
    /**
     * Each visibility setter runs in the same order: store the value, OR in its bit under the lock
     * (0x2 here, 0x4, 0x10 and 0x20 in the others), notify observers of its property id, then
     * request a rebind. Null is accepted and later read as false.
     */
    public void setNoAnswerVisibility(@Nullable java.lang.Boolean NoAnswerVisibility) {
        this.mNoAnswerVisibility = NoAnswerVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(236);
        super.requestRebind();
    }
    public void setBigButtonVisibility(@Nullable java.lang.Boolean BigButtonVisibility) {
        this.mBigButtonVisibility = BigButtonVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setDeclineClickListener(@Nullable android.view.View.OnClickListener DeclineClickListener) {
        this.mDeclineClickListener = DeclineClickListener;
    }
    public void setCallPictureVisiblility(@Nullable java.lang.Boolean CallPictureVisiblility) {
        this.mCallPictureVisiblility = CallPictureVisiblility;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setSmallButtonsVisibility(@Nullable java.lang.Boolean SmallButtonsVisibility) {
        this.mSmallButtonsVisibility = SmallButtonsVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(317);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so every change is reported as not handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the dirty bits in one locked step. A setter that runs during this pass
        // then sets a fresh bit and triggers another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.Boolean noAnswerVisibility = mNoAnswerVisibility;
        java.lang.Boolean bigButtonVisibility = mBigButtonVisibility;
        java.lang.Boolean callPictureVisiblility = mCallPictureVisiblility;
        java.lang.Boolean smallButtonsVisibility = mSmallButtonsVisibility;
        // noAnswerVisibility? View.VISIBLE : View.GONE
        int noAnswerVisibilityViewVISIBLEViewGONE = 0;
        // bigButtonVisibility? View.VISIBLE : View.GONE
        int bigButtonVisibilityViewVISIBLEViewGONE = 0;
        // callPictureVisiblility? View.GONE : View.VISIBLE
        int callPictureVisiblilityViewGONEViewVISIBLE = 0;
        // callPictureVisiblility? View.VISIBLE : View.GONE
        int callPictureVisiblilityViewVISIBLEViewGONE = 0;
        // smallButtonsVisibility? View.VISIBLE : View.GONE
        int smallButtonsVisibilityViewVISIBLEViewGONE = 0;

        // Example: after setNoAnswerVisibility(Boolean.TRUE) the flags are 0x2. 0x2 & 0x42 is
        // nonzero, so this block yields VISIBLE. 0x2 & 0x44, & 0x50 and & 0x60 are all zero, so
        // the other views keep their visibility. safeUnbox turns a null Boolean into false, which
        // gives GONE.
        if ((dirtyFlags & 0x42L) != 0) {
            boolean noAnswerVisibilityBooleanValue = safeUnbox(noAnswerVisibility);
            if(noAnswerVisibilityBooleanValue) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
            noAnswerVisibilityViewVISIBLEViewGONE = ((noAnswerVisibilityBooleanValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x44L) != 0) {
            boolean bigButtonVisibilityBooleanValue = safeUnbox(bigButtonVisibility);
            if(bigButtonVisibilityBooleanValue) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            bigButtonVisibilityViewVISIBLEViewGONE = ((bigButtonVisibilityBooleanValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // One flag drives two opposite values. True shows callImage, callTitle and callSubtitle
        // and hides lblCallTime; false does the reverse.
        if ((dirtyFlags & 0x50L) != 0) {
            boolean callPictureVisiblilityBooleanValue = safeUnbox(callPictureVisiblility);
            if(callPictureVisiblilityBooleanValue) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            callPictureVisiblilityViewGONEViewVISIBLE = ((callPictureVisiblilityBooleanValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            callPictureVisiblilityViewVISIBLEViewGONE = ((callPictureVisiblilityBooleanValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x60L) != 0) {
            boolean smallButtonsVisibilityBooleanValue = safeUnbox(smallButtonsVisibility);
            if(smallButtonsVisibilityBooleanValue) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
            smallButtonsVisibilityViewVISIBLEViewGONE = ((smallButtonsVisibilityBooleanValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The masks here match the ones above, so a view only receives a value computed in this
        // pass and never the default 0 that the locals start with.
        if ((dirtyFlags & 0x44L) != 0) {
            this.bigButtons.setVisibility(bigButtonVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.callImage.setVisibility(callPictureVisiblilityViewVISIBLEViewGONE);
            this.callSubtitle.setVisibility(callPictureVisiblilityViewVISIBLEViewGONE);
            this.callTitle.setVisibility(callPictureVisiblilityViewVISIBLEViewGONE);
            this.lblCallTime.setVisibility(callPictureVisiblilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.noAnswerButtons.setVisibility(noAnswerVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.smallButtons.setVisibility(smallButtonsVisibilityViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
