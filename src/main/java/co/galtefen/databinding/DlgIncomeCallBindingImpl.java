/*
 * Applies the incoming-call dialog's three bound values to its views through dirty bits. Each
 * setter stores its value, sets one bit in mDirtyFlags under the instance lock, notifies observers
 * and requests a rebind. executeBindings takes and clears the bits together and touches only the
 * views whose mask overlaps them. Bit 0x8 marks a full refresh and is the only bit that writes the
 * answer and decline labels, so those texts are set on the first pass and after invalidateAll,
 * never by a setter.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.presentation.resources.SR;

public class DlgIncomeCallBindingImpl extends DlgIncomeCallBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without binding expressions are located by id and placed at indices 6 and 7 of the
        // bindings array, after the root at 0 and the bound views at 1 to 5.
        sViewsWithIds.put(R.id.calls_container, 6);
        sViewsWithIds.put(R.id.incoming_call_view, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // State Tracking Variable
    private long mDirtyFlags = -1L;

    public DlgIncomeCallBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of eight views: the root at 0, the bound views at 1 to 5, and
        // the two id-only views at 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DlgIncomeCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices follow binding order, not field order: answerBtn is index 4 and declineBtn
        // is index 2, so these casts must match the layout's indices.
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.webrtc.ui.widget.IncomingCallAvatarView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (co.galtefen.alsma.webrtc.ui.widget.IncomingCallAvatarView) bindings[7]
            );
        this.activeCallView.setTag(null);
        this.answerBtn.setTag(null);
        this.answerText.setTag(null);
        this.declineBtn.setTag(null);
        this.declineText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x8 so the first executeBindings writes the labels, the visibility and both
        // listeners.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. A null or non-Boolean value for the ongoing-call id fails on
        // the (boolean) unboxing cast.
        if (16 == variableId) {
            setAnswerClickListener((android.view.View.OnClickListener) variable);
        }
        else if (122 == variableId) {
            setHasOngoingCall((boolean) variable);
        }
        else if (68 == variableId) {
            setDeclineClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnswerClickListener(@Nullable android.view.View.OnClickListener AnswerClickListener) {
        this.mAnswerClickListener = AnswerClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setHasOngoingCall(boolean HasOngoingCall) {
        this.mHasOngoingCall = HasOngoingCall;
        synchronized(this) {
            // Example: setHasOngoingCall(false) leaves 0x2. Since 0x2 & 0xa is nonzero,
            // activeCallView becomes GONE. Masks 0x9, 0x8 and 0xc miss, so the listeners and
            // labels are not reapplied.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    public void setDeclineClickListener(@Nullable android.view.View.OnClickListener DeclineClickListener) {
        this.mDeclineClickListener = DeclineClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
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
            // Taking and zeroing the flags in one locked step keeps any bit set by a concurrent
            // setter for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener answerClickListener = mAnswerClickListener;
        boolean hasOngoingCall = mHasOngoingCall;
        android.view.View.OnClickListener declineClickListener = mDeclineClickListener;
        int ui13Visibility = 0;

        // ui13Visibility stays 0 when this block is skipped, but the visibility call below uses
        // the same mask, so that 0 is never applied.
        if ((dirtyFlags & 0xaL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                if(hasOngoingCall) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read hasOngoingCall ? View.VISIBLE : View.GONE
                ui13Visibility = ((hasOngoingCall) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.activeCallView.setVisibility(ui13Visibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // A null listener is passed straight to setOnClickListener, replacing whatever
            // listener the button had before.
            this.answerBtn.setOnClickListener(answerClickListener);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The labels depend on no bound value, so only the full-refresh bit writes them.
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.answerText, SR.rtc_call_answer);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.declineText, SR.rtc_call_decline);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.declineBtn.setOnClickListener(declineClickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): answerClickListener
        flag 1 (0x2L): hasOngoingCall
        flag 2 (0x4L): declineClickListener
        flag 3 (0x8L): null
        flag 4 (0x10L): hasOngoingCall ? View.VISIBLE : View.GONE
        flag 5 (0x20L): hasOngoingCall ? View.VISIBLE : View.GONE
    flag mapping end*/
}
