/*
 * Binds the activation-code screen: it maps the inflated view tree into typed view fields, holds
 * the screen's variables (toolbar configuration and height, three click listeners, a resend
 * message) and writes them onto the views when a rebind runs. Each setter stores its value, sets
 * one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears the bits
 * under the same lock and updates only the views whose mask overlaps them, while bit 0x80
 * (everything stale) also writes the fixed texts, colours and backgrounds. The included toolbar
 * binding is kept in step: invalidation, pending checks, the lifecycle owner and execution are all
 * forwarded to it.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentActivationCodeBindingImpl extends FragmentActivationCodeBinding  {

    /**
     * Describes the layout's single include, used by mapBindings to create the toolbar binding;
     * the 9 is the size of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // At view index 0 the layout_toolbar_layout_manager layout is included and its binding
        // lands at index 8, which the constructor casts to LayoutToolbarLayoutManagerBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_layout_manager"},
            new int[] {8},
            new int[] {co.galtefen.R.layout.layout_toolbar_layout_manager});
        // Null means no extra views are collected by id alone, only the tagged views and the
        // include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView2 is kept here rather than in the parent class and only receives a fixed text
     * during a full rebind.
     */
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView2;
    /**
     * Pending-change bits: 0x1 toolbar config, 0x2 included toolbar binding, 0x4 send listener,
     * 0x8 resend listener, 0x10 resend message, 0x20 toolbar height, 0x40 skip listener, 0x80 full
     * rebind. The all-ones start value is replaced by 0x80 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentActivationCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 9-slot array indexed exactly as the private
        // constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentActivationCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields: index 0 is the toolbar configuration and
        // index 1 the included toolbar binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7]
            , (co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) bindings[8]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, freeing each
        // view's tag slot.
        this.codeEditText.setTag(null);
        this.continueBtn.setTag(null);
        this.header.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.resendCodeMessage.setTag(null);
        this.resendCodeText.setTag(null);
        this.skipBtn.setTag(null);
        // Links the included toolbar binding to this one as its container.
        setContainedBinding(this.toolbarHolder);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view, including the
        // fixed texts and colours.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x80 instead of OR-ing it in is enough, because every mask tested in
        // executeBindings contains 0x80, so this bit alone refreshes every view.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The included toolbar binding is invalidated too, so its own views are rewritten when
        // executeBindingsOn runs it.
        toolbarHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any own bit is set or the included toolbar binding still has
        // work; returns false only when both are clean.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a variable id to its typed setter and returns false for any other id, leaving
        // state untouched. Each value is cast to the setter's type, so a wrong type throws
        // ClassCastException; for id 360 the Integer is unboxed to int, so a null value there
        // throws NullPointerException.
        boolean variableSet = true;
        if (358 == variableId) {
            setToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) variable);
        }
        else if (304 == variableId) {
            setSendClickListener((android.view.View.OnClickListener) variable);
        }
        else if (280 == variableId) {
            setReSendClickListener((android.view.View.OnClickListener) variable);
        }
        else if (287 == variableId) {
            setResendCodeMessage((java.lang.String) variable);
        }
        else if (360 == variableId) {
            setToolbarHeight((java.lang.Integer) variable);
        }
        else if (314 == variableId) {
            setSkipClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToolbarConfig(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig) {
        // updateRegistration at local field 0 makes later changes to the configuration object come
        // back through onFieldChange case 0.
        updateRegistration(0, ToolbarConfig);
        this.mToolbarConfig = ToolbarConfig;
        // The bit is set under the lock that executeBindings uses to take and clear all bits, so a
        // change made during a rebind is kept for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id that setVariable dispatches on, then asks for a rebind.
        notifyPropertyChanged(358);
        super.requestRebind();
    }
    /**
     * The setters below follow the same pattern without registration. For example,
     * setSendClickListener sets 0x4, and only the 0x84 branch of executeBindings, which reattaches
     * the continue button listener, reacts to it.
     */
    public void setSendClickListener(@Nullable android.view.View.OnClickListener SendClickListener) {
        this.mSendClickListener = SendClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(304);
        super.requestRebind();
    }
    public void setReSendClickListener(@Nullable android.view.View.OnClickListener ReSendClickListener) {
        this.mReSendClickListener = ReSendClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(280);
        super.requestRebind();
    }
    public void setResendCodeMessage(@Nullable String ResendCodeMessage) {
        this.mResendCodeMessage = ResendCodeMessage;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(287);
        super.requestRebind();
    }
    /**
     * Sets bit 0x20, which only the toolbar-height branch (mask 0xa0) reads.
     */
    public void setToolbarHeight(int ToolbarHeight) {
        this.mToolbarHeight = ToolbarHeight;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(360);
        super.requestRebind();
    }
    public void setSkipClickListener(@Nullable android.view.View.OnClickListener SkipClickListener) {
        this.mSkipClickListener = SkipClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(314);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the lifecycle owner on to the included toolbar binding so both use the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes change notifications by local field index: 0 is the configuration registered in
        // setToolbarConfig, 1 the included toolbar binding. Any other index returns false and
        // triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) object, fieldId);
            case 1 :
                return onChangeToolbarHolder((co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarConfig(co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig, int fieldId) {
        // Only an all-properties change (BR._all) marks the configuration dirty and returns true
        // to ask for a rebind; a change to one named property returns false and is ignored.
        if (fieldId == co.galtefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarHolder(co.galtefen.databinding.LayoutToolbarLayoutManagerBinding ToolbarHolder, int fieldId) {
        if (fieldId == co.galtefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits in one locked step, so setters called while views are being
        // updated set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the fields into locals once gives every branch below the same snapshot, even if
        // a setter runs meanwhile.
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = mToolbarConfig;
        android.view.View.OnClickListener sendClickListener = mSendClickListener;
        android.view.View.OnClickListener reSendClickListener = mReSendClickListener;
        java.lang.String resendCodeMessage = mResendCodeMessage;
        int toolbarHeight = mToolbarHeight;
        android.view.View.OnClickListener skipClickListener = mSkipClickListener;

        boolean resendCodeMessageJavaLangObjectNull = false;
        int resendCodeMessageJavaLangObjectNullViewGONEViewVISIBLE = 0;

        // Entered when the resend message changed (0x10) or on a full rebind (0x80). Example:
        // after setResendCodeMessage(null), dirtyFlags holds 0x10, the null check is true, and the
        // message view gets View.GONE; with "abc" it gets View.VISIBLE.
        if ((dirtyFlags & 0x90L) != 0) {
            // read resendCodeMessage == null
            resendCodeMessageJavaLangObjectNull = (resendCodeMessage) == (null);
            if((dirtyFlags & 0x90L) != 0) {
                if(resendCodeMessageJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        // read resendCodeMessage == null ? View.GONE : View.VISIBLE
            resendCodeMessageJavaLangObjectNullViewGONEViewVISIBLE = ((resendCodeMessageJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Only a full rebind writes these fixed hints, texts, colours and backgrounds; ordinary
        // setter changes never touch them.
        if ((dirtyFlags & 0x80L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setHint(this.codeEditText, co.galtefen.alsma.presentation.resources.SR.six_digits);
            co.galtefen.alsma.presentation.other.BindingAdapters.setBackgroundStateList(this.continueBtn, co.galtefen.alsma.presentation.other.ButtonColorStateListsGenerator.provideLoginRoundedButtonSelector(getRoot().getContext(), co.galtefen.alsma.presentation.resources.CR.modal_window_button_color));
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.continueBtn, co.galtefen.alsma.presentation.resources.SR.continue_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorCRWithDefaults(this.continueBtn, co.galtefen.alsma.presentation.resources.CR.modal_window_button_text_color, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.header, co.galtefen.alsma.presentation.resources.SR.activate_your_account);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView2, co.galtefen.alsma.presentation.resources.SR.enter_secure_code);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.resendCodeText, co.galtefen.alsma.presentation.resources.SR.resend);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.skipBtn, co.galtefen.alsma.presentation.resources.SR.skip);
            co.galtefen.alsma.presentation.other.BindingAdapters.setColoredBorderBackgroundCR(this.skipBtn, co.galtefen.alsma.presentation.resources.CR.modal_window_button_color, co.galtefen.alsma.presentation.resources.CR.colorSynergy, 1.0f, 5.0f);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorCRWithDefaults(this.skipBtn, co.galtefen.alsma.presentation.resources.CR.modal_window_button_color, co.galtefen.alsma.presentation.resources.CR.colorSynergy);
        }
        // Each mask pairs one setter bit with 0x80, e.g. 0x84 means send listener changed or full
        // rebind, so the view updates when its variable changed or everything is stale.
        if ((dirtyFlags & 0x84L) != 0) {
            this.continueBtn.setOnClickListener(sendClickListener);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resendCodeMessage, resendCodeMessage);
            this.resendCodeMessage.setVisibility(resendCodeMessageJavaLangObjectNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.resendCodeText.setOnClickListener(reSendClickListener);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.skipBtn.setOnClickListener(skipClickListener);
        }
        // The height goes to the included toolbar's root view, and the configuration is handed to
        // the included binding, both before executeBindingsOn so the toolbar sees them in the same
        // pass.
        if ((dirtyFlags & 0xa0L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setHeight(this.toolbarHolder.getRoot(), toolbarHeight);
        }
        if ((dirtyFlags & 0x81L) != 0) {
                this.toolbarHolder.setToolbarConfiguration(toolbarConfig);
        }
        // Runs the included binding's own pending work last, after its configuration and height
        // were set above.
        executeBindingsOn(toolbarHolder);
    }
}
