/*
 * Binds the password-creation screen's views to a toolbar configuration, a title, a shared input
 * hint and a continue-button click listener. Each setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind; executeBindings later reads and clears those bits and updates
 * only the views whose bits are set. Bit 0x80 is set by invalidateAll and forces every view
 * update, including the fixed texts and colours of the labels and the continue button. The
 * included toolbar layout is a child binding: invalidation, pending checks, lifecycle owner and
 * bind execution are all passed on to it.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class FragmentCreatePasswordBindingImpl extends FragmentCreatePasswordBinding {

    /**
     * Describes the one included layout: the toolbar layout inside the root view (slot 0) goes
     * into bindings slot 10, and the array has 23 slots in all.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 23 must match the slot count passed to mapBindings in the public constructor
        // and the highest slot index used below, 22.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar_layout_manager"},
            new int[] {10},
            new int[] { R.layout.layout_toolbar_layout_manager});
        // Views found by their resource id are put in slots 11 to 22; views in slots 1 to 9 carry
        // binding tags instead, which are cleared in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollableView, 11);
        sViewsWithIds.put(R.id.image_old_pass, 12);
        sViewsWithIds.put(R.id.mandatory_old_pass, 13);
        sViewsWithIds.put(R.id.passwordLayout, 14);
        sViewsWithIds.put(R.id.image_new_pass, 15);
        sViewsWithIds.put(R.id.mandatory_new_pass, 16);
        sViewsWithIds.put(R.id.new_passwordLayout, 17);
        sViewsWithIds.put(R.id.icon_question_new_pass, 18);
        sViewsWithIds.put(R.id.confirm_image_new_pass, 19);
        sViewsWithIds.put(R.id.confirm_mandatory_new_pass, 20);
        sViewsWithIds.put(R.id.confirmPasswordLayout, 21);
        sViewsWithIds.put(R.id.icon_question_confirm_pass, 22);
    }
    /**
     * The root and the three label views in slots 3, 5 and 7 are not exposed by the parent class,
     * so they are kept here for executeBindings to set their texts.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView3;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView5;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView7;

    /**
     * Walks the inflated root once, through mapBindings, to fill the 23-slot array, then hands
     * that array to the private constructor.
     */
    public FragmentCreatePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentCreatePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the toolbar configuration and
        // slot 1 for the toolbar child binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (co.galtefen.alsma.presentation.view.AbsImageView) bindings[19]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[20]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[9]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[18]
            , (co.galtefen.alsma.presentation.view.AbsImageView) bindings[15]
            , (co.galtefen.alsma.presentation.view.AbsImageView) bindings[12]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[16]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.ScrollView) bindings[11]
            , (co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) bindings[10]
            );
        // Binding tags on the views written by executeBindings are cleared once mapBindings has
        // located them.
        this.confirmPassword.setTag(null);
        this.continueBtn.setTag(null);
        this.header.setTag(null);
        this.info.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.newPassword.setTag(null);
        this.password.setTag(null);
        // Registers the toolbar binding as a child so that it is rebound together with this one.
        setContainedBinding(this.toolbarHolder);
        setRootTag(root);
        // Marks everything dirty, so the first bind writes every view even if no variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any earlier bits are replaced by the full-refresh
                // bit 0x80, which every check in executeBindings includes.
                mDirtyFlags = 0x80L;
        }
        // The child is invalidated as well, otherwise the toolbar would keep stale content after a
        // full refresh.
        toolbarHolder.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit, or when the toolbar child still
     * has its own pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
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

    /**
     * Dispatches a variable by numeric id to its typed setter; an unknown id returns false and
     * leaves state unchanged. A value of the wrong type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (358 == variableId) {
            setToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) variable);
        }
        else if (23 == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else if (353 == variableId) {
            setTitleText((java.lang.CharSequence) variable);
        }
        else if (154 == variableId) {
            setInputTextHint((java.lang.CharSequence) variable);
        }
        else if (128 == variableId) {
            // The value is cast to Boolean and unboxed by the setter, so passing null for this id
            // throws a NullPointerException.
            setHasThirdPartyRegistration((java.lang.Boolean) variable);
        }
        else if (312 == variableId) {
            setSignInClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarConfig(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig) {
        // Registers the configuration in local field slot 0 so that change callbacks for it reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ToolbarConfig);
        this.mToolbarConfig = ToolbarConfig;
        synchronized(this) {
            // Bit 0x1 is tested only through the mask 0x81 in executeBindings, which pushes the
            // configuration into the toolbar.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(358);
        super.requestRebind();
    }
    /**
     * Only stores the listener; it sets no dirty bit and requests no rebind, and executeBindings
     * never reads it.
     */
    @Override
    public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
        this.mBackClickListener = BackClickListener;
    }
    @Override
    public void setTitleText(@Nullable java.lang.CharSequence TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            // Bit 0x8 drives the header text through the mask 0x88.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(353);
        super.requestRebind();
    }
    @Override
    public void setInputTextHint(@Nullable java.lang.CharSequence InputTextHint) {
        this.mInputTextHint = InputTextHint;
        synchronized(this) {
            // Bit 0x10 drives the hints of all three password fields through the mask 0x90.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }
    /**
     * Only stores the flag; it sets no dirty bit and executeBindings never reads it.
     */
    @Override
    public void setHasThirdPartyRegistration(boolean HasThirdPartyRegistration) {
        this.mHasThirdPartyRegistration = HasThirdPartyRegistration;
    }
    @Override
    public void setSignInClickListener(@Nullable android.view.View.OnClickListener SignInClickListener) {
        this.mSignInClickListener = SignInClickListener;
        synchronized(this) {
            // Bit 0x40 drives the continue button's click listener through the mask 0xc0.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(312);
        super.requestRebind();
    }

    /**
     * Passes the lifecycle owner on to the toolbar child so that both bindings use the same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarHolder.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change callback by local field slot: 0 is the toolbar configuration, 1 is the
     * toolbar child binding; any other slot returns false and marks nothing dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) object, fieldId);
            case 1 :
                return onChangeToolbarHolder((co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true; any other field id is ignored and returns
     * false.
     */
    private boolean onChangeToolbarConfig(co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x2, but no mask in executeBindings contains 0x2, so this bit on its own
     * updates no view here.
     */
    private boolean onChangeToolbarHolder(co.galtefen.databinding.LayoutToolbarLayoutManagerBinding ToolbarHolder, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a setter running during the view
        // updates marks a fresh bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read into locals once, so every branch below uses the same snapshot.
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = mToolbarConfig;
        java.lang.CharSequence titleText = mTitleText;
        java.lang.CharSequence inputTextHint = mInputTextHint;
        android.view.View.OnClickListener signInClickListener = mSignInClickListener;
        // For example, after only setInputTextHint the flags are 0x10; 0x10 & 0x90 is non-zero, so
        // the hints are set, while 0x10 & 0x80 is zero, so the fixed texts below are skipped.
        if ((dirtyFlags & 0x90L) != 0) {
            this.confirmPassword.setHint(inputTextHint);
            this.newPassword.setHint(inputTextHint);
            this.password.setHint(inputTextHint);
        }
        // The fixed button background, button text and colours, and label texts are written only
        // on a full refresh, since nothing else sets bit 0x80.
        if ((dirtyFlags & 0x80L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setBackgroundStateList(this.continueBtn, co.galtefen.alsma.presentation.other.ButtonColorStateListsGenerator.provideLoginRoundedButtonSelector(getRoot().getContext(), co.galtefen.alsma.presentation.resources.CR.modal_window_button_color));
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.continueBtn, co.galtefen.alsma.presentation.resources.SR.save_new_password_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorCRWithDefaults(this.continueBtn, co.galtefen.alsma.presentation.resources.CR.modal_window_button_text_color, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.info, co.galtefen.alsma.presentation.resources.SR.create_password_info);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView3, co.galtefen.alsma.presentation.resources.SR.temporary_password_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView5, co.galtefen.alsma.presentation.resources.SR.new_password_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView7, co.galtefen.alsma.presentation.resources.SR.confirm_new_password_text);
        }
        // Written when the sign-in listener changes (0x40) or on a full refresh (0x80), so a null
        // listener is also written through.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.continueBtn.setOnClickListener(signInClickListener);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, titleText);
        }
        // Pushes the configuration into the toolbar child when it was set or changed (0x1) or on a
        // full refresh.
        if ((dirtyFlags & 0x81L) != 0) {
            this.toolbarHolder.setToolbarConfiguration(toolbarConfig);
        }
        // Runs the toolbar child's own pending bindings after this binding's views are updated.
        executeBindingsOn(toolbarHolder);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
