/*
 * Binds a confirm-sign-up screen. It captures nine views from the inflated root and keeps three
 * bindable variables: a back listener, a message and a finish listener. It also keeps one long of
 * dirty bits, and values reach the views only inside executeBindings. Each setter stores its
 * value, sets its own bit and asks for a rebind; executeBindings then snapshots and clears the
 * bits and updates only the views whose bits are set. Bit 0x8 marks a full refresh, set by
 * invalidateAll, which also applies the fixed texts, colours and backgrounds that no setter
 * touches afterwards.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentConfirmSignUpBindingImpl extends FragmentConfirmSignUpBinding  {

    /**
     * No included layouts and no id lookup table, so mapBindings collects the views only through
     * their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView6;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView7;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView8;

    public FragmentConfirmSignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indexes 0 to 8; slots 1 to 3 become the toolbar, back arrow and back text
        // held by the superclass, and the other six are kept in this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which is why onFieldChange has nothing to dispatch and
        // always returns false.
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Each captured view has its tag reset to null once it is stored in a field.
        this.back.setTag(null);
        this.backArrow.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings applies every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because every mask tested in executeBindings
                // includes 0x8, so this one bit already reruns all four blocks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x8 refresh bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged; an unknown id
        // returns false and changes nothing, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (23 == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else if (224 == variableId) {
            setMessage((java.lang.CharSequence) variable);
        }
        else if (96 == variableId) {
            setFinishClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
        this.mBackClickListener = BackClickListener;
        synchronized(this) {
            // Bit 0x1 falls only in the 0x9 mask, so just the back text and back arrow listeners
            // are rebound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setMessage(@Nullable java.lang.CharSequence Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x2 falls only in the 0xa mask; a null message is passed to setText unchanged.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }
    public void setFinishClickListener(@Nullable android.view.View.OnClickListener FinishClickListener) {
        this.mFinishClickListener = FinishClickListener;
        synchronized(this) {
            // Bit 0x4 falls only in the 0xc mask, which rebinds just the finish button's listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits under the lock, so a setter that runs during this pass sets
        // its bit again and is applied on the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener backClickListener = mBackClickListener;
        java.lang.CharSequence message = mMessage;
        android.view.View.OnClickListener finishClickListener = mFinishClickListener;
        // Example: after only setMessage, dirtyFlags is 0x2, so 0x2 & 0xa is nonzero and this
        // block runs, while 0x2 & 0xc, 0x2 & 0x9 and 0x2 & 0x8 are all zero.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, message);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView8.setOnClickListener(finishClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // One listener serves both the back text and the arrow, so a tap on either does the
            // same thing.
            this.back.setOnClickListener(backClickListener);
            this.backArrow.setOnClickListener(backClickListener);
        }
        // Runs only on a full refresh; everything here comes from fixed resource constants and
        // reads no variable, so later setter calls never repeat this work.
        if ((dirtyFlags & 0x8L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.back, co.galtefen.alsma.presentation.resources.SR.back_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorCRWithDefaults(this.back, co.galtefen.alsma.presentation.resources.CR.mobile_navigation_bar_text_color, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintWithDefault(this.backArrow, co.galtefen.alsma.presentation.resources.CR.mobile_navigation_bar_text_color, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView4, co.galtefen.alsma.presentation.resources.SR.sign_up_menu_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorCRWithDefaults(this.mboundView4, co.galtefen.alsma.presentation.resources.CR.mobile_navigation_bar_text_color, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setViewBackground(this.mboundView5, co.galtefen.alsma.presentation.resources.CR.mobile_navigation_bar_border_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView6, co.galtefen.alsma.presentation.resources.SR.confirm_text);
            // The button background is a state list built from the root view's context and the
            // modal button colour.
            co.galtefen.alsma.presentation.other.BindingAdapters.setBackgroundStateList(this.mboundView8, co.galtefen.alsma.presentation.other.ButtonColorStateListsGenerator.provideLoginRoundedButtonSelector(getRoot().getContext(), co.galtefen.alsma.presentation.resources.CR.modal_window_button_color));
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView8, co.galtefen.alsma.presentation.resources.SR.finish_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorCRWithDefaults(this.mboundView8, co.galtefen.alsma.presentation.resources.CR.modal_window_button_text_color, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setCRBackgroundWithDefaults(this.toolbar, co.galtefen.alsma.presentation.resources.CR.mobile_navigation_bar_color, co.galtefen.alsma.presentation.resources.CR.colorPrimary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backClickListener
        flag 1 (0x2L): message
        flag 2 (0x4L): finishClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
