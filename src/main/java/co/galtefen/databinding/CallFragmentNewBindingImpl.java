/*
 * Binds the call screen layout. It finds its views once, passes them to the base binding, and then
 * uses one Boolean flag to switch five of them between visible, invisible and gone while three
 * labels get fixed string resources. Setters store values and set bits in mDirtyFlags under the
 * instance lock. executeBindings takes and clears those bits in one locked step, then applies only
 * the updates whose bits were set. Bit 0x2 belongs to the no-answer flag and bit 0x8 to a full
 * invalidation, which the constructor triggers, so the first pass also writes the label texts.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CallFragmentNewBindingImpl extends CallFragmentNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get indices 8 to 17 in the bindings
        // array. Indices 0 to 7 hold the root and the views with expressions, which is why the
        // array size passed to mapBindings is 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.minimizedView, 8);
        sViewsWithIds.put(co.galtefen.R.id.minimizedViewImage, 9);
        sViewsWithIds.put(co.galtefen.R.id.semi_transparent_image_view, 10);
        sViewsWithIds.put(co.galtefen.R.id.wave_view, 11);
        sViewsWithIds.put(co.galtefen.R.id.root, 12);
        sViewsWithIds.put(co.galtefen.R.id.toolbar_bg, 13);
        sViewsWithIds.put(co.galtefen.R.id.btn_call_back_header, 14);
        sViewsWithIds.put(co.galtefen.R.id.participants_widget, 15);
        sViewsWithIds.put(co.galtefen.R.id.lbl_call_name, 16);
        sViewsWithIds.put(co.galtefen.R.id.btn_call_chat_header, 17);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CallFragmentNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns each view it finds at its
        // index. The private constructor then casts those entries into the base class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private CallFragmentNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable object is ever registered, so onFieldChange has
        // nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (co.galtefen.alsma.webrtc.ui.widget.NoAnswerButtons) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (co.galtefen.alsma.presentation.view.ParticipantsWidget) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[13]
            , (co.galtefen.alsma.presentation.view.WaveAnimationView) bindings[11]
            );
        // Clearing these tags removes the markers the inflated layout carried, which mapBindings
        // needed only to locate the views.
        this.btnAddParticipants.setTag(null);
        this.chatImage.setTag(null);
        this.connectionLostBar.setTag(null);
        this.container.setTag(null);
        this.interruptedText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noAnswerButtons.setTag(null);
        this.noAnswerText.setTag(null);
        // Records this binding on the root view, so later lookups of the binding for that view
        // return this instance.
        setRootTag(root);
        // Sets bit 0x8, so the first executeBindings writes both the visibilities and the three
        // label texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 alone reaches every branch: both masks
                // tested in executeBindings (0xa and 0x8) contain it.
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
        // An unknown variable id falls through and returns false, telling the caller this layout
        // has no such variable.
        if (16 == variableId) {
            setAnswerClickListener((android.view.View.OnClickListener) variable);
        }
        else if (236 == variableId) {
            setNoAnswerVisibility((java.lang.Boolean) variable);
        }
        else if (68 == variableId) {
            setDeclineClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAnswerClickListener(@Nullable android.view.View.OnClickListener AnswerClickListener) {
        this.mAnswerClickListener = AnswerClickListener;
    }
    @Override
    public void setNoAnswerVisibility(@Nullable java.lang.Boolean NoAnswerVisibility) {
        this.mNoAnswerVisibility = NoAnswerVisibility;
        synchronized(this) {
            // Bit 0x2 makes the next pass recompute all five visibilities. notifyPropertyChanged
            // then lets observers of this binding see the new value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(236);
        super.requestRebind();
    }
    @Override
    public void setDeclineClickListener(@Nullable android.view.View.OnClickListener DeclineClickListener) {
        this.mDeclineClickListener = DeclineClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter called during this pass sets fresh
            // bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean noAnswerVisibility = mNoAnswerVisibility;
        int noAnswerVisibilityViewGONEViewVISIBLE = 0;
        int noAnswerVisibilityViewVISIBLEViewINVISIBLE = 0;
        int noAnswerVisibilityViewINVISIBLEViewVISIBLE = 0;

        // Runs on a changed flag (0x2) or a full invalidation (0x8). safeUnbox turns a null
        // Boolean into false, so null behaves exactly like false.
        if ((dirtyFlags & 0xaL) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(noAnswerVisibility)
            boolean noAnswerVisibility_boolean = androidx.databinding.ViewDataBinding.safeUnbox(noAnswerVisibility);
            if((dirtyFlags & 0xaL) != 0) {
                if(noAnswerVisibility_boolean) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(noAnswerVisibility) ? View.GONE : View.VISIBLE
                noAnswerVisibilityViewGONEViewVISIBLE = ((noAnswerVisibility_boolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(noAnswerVisibility) ? View.VISIBLE : View.INVISIBLE
                noAnswerVisibilityViewVISIBLEViewINVISIBLE = ((noAnswerVisibility_boolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(noAnswerVisibility) ? View.INVISIBLE : View.VISIBLE
                noAnswerVisibilityViewINVISIBLEViewVISIBLE = ((noAnswerVisibility_boolean) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Example with true: btnAddParticipants becomes GONE, container INVISIBLE, and chatImage,
        // noAnswerButtons and noAnswerText VISIBLE. With false or null: btnAddParticipants and
        // container are VISIBLE and the other three INVISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {
            this.btnAddParticipants.setVisibility(noAnswerVisibilityViewGONEViewVISIBLE);
            this.chatImage.setVisibility(noAnswerVisibilityViewVISIBLEViewINVISIBLE);
            this.container.setVisibility(noAnswerVisibilityViewINVISIBLEViewVISIBLE);
            this.noAnswerButtons.setVisibility(noAnswerVisibilityViewVISIBLEViewINVISIBLE);
            this.noAnswerText.setVisibility(noAnswerVisibilityViewVISIBLEViewINVISIBLE);
        }
        // The label texts never change, so they are written only on a full invalidation and not
        // when only the flag changes.
        if ((dirtyFlags & 0x8L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.connectionLostBar, co.galtefen.alsma.presentation.resources.SR.connection_was_interrupted);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.interruptedText, co.galtefen.alsma.presentation.resources.SR.interrupted);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.noAnswerText, co.galtefen.alsma.presentation.resources.SR.rtc_call_noanswer);
        }
    }
    /**
     * Starts with every bit set. The constructor narrows it to 0x8 through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
