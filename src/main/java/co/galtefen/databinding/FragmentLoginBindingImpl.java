/*
 * Binds the login screen's views to its variables. Each setter stores its value, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later copies and clears those bits and
 * updates only the views tied to the bits that were set. Dark mode chooses one of two colour
 * resources for each coloured or tinted view, preferences and the third-party flag decide
 * visibility, and listeners go to the next button, the sign-up label and the scroll view. Two
 * included layouts, a status bar and a toolbar holder, are driven as children: invalidation,
 * pending-binding checks, the lifecycle owner and execution are all passed on to them.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    /**
     * Describes the two layouts included inside the root view (slot 0). The status bar lands in
     * binding slot 17 and the toolbar holder in slot 18, and the constructor casts those slots to
     * their binding types.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so mapBindings gets no id-to-slot map for this layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"layout_status_bar", "layout_toolbar_layout_manager"},
            new int[] {17, 18},
            new int[] {co.galtefen.R.layout.layout_status_bar,
                co.galtefen.R.layout.layout_toolbar_layout_manager});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView6;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final android.view.View mboundView9;

    /**
     * Builds the slot array from the root with 19 entries (indices 0 to 18, including the two
     * include slots) and hands it to the private constructor.
     */
    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields and matches the three cases in
        // onFieldChange: the toolbar config and the two included bindings. Each bindings[i] cast
        // must agree with the view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 3
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[13]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[15]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[12]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[10]
            , (co.galtefen.alsma.presentation.view.scrollable_layout.SizeNotifScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[16]
            , (co.galtefen.databinding.LayoutStatusBarBinding) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) bindings[18]
            , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[8]
            );
        // Every mapped view has its tag reset to null, while the root's own tag is set separately
        // by setRootTag at the end.
        this.forgotPassword.setTag(null);
        this.header.setTag(null);
        this.imgLogo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.newToLabel.setTag(null);
        this.next.setTag(null);
        this.orSignInWithText.setTag(null);
        this.scrollableView.setTag(null);
        this.signUp.setTag(null);
        this.signUpLabel.setTag(null);
        // The included bindings are registered with setContainedBinding instead of having a tag
        // cleared, because they are bindings rather than plain views.
        setContainedBinding(this.statusBar);
        this.thirdPartyAuthContainer.setTag(null);
        setContainedBinding(this.toolbarHolder);
        this.usernameView.setTag(null);
        // invalidateAll runs last, after every view field is assigned. It replaces the all-ones
        // initial value of mDirtyFlags with just bit 0x800, so the first pass still rebinds
        // everything.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x800, and every mask in executeBindings includes that bit (0x808, 0xa00,
     * 0x801 and so on). The next pass therefore rebinds every block, including the fixed texts
     * that are guarded by 0x800 alone. Both included bindings are invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        statusBar.invalidateAll();
        toolbarHolder.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or if either included binding still
     * has pending work. The lock covers only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statusBar.hasPendingBindings()) {
            return true;
        }
        if (toolbarHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a variable id to its typed setter and returns false for any id not listed here.
     * The ids are the same ones the setters pass to notifyPropertyChanged, e.g. 358 for the
     * toolbar config. A value of the wrong type throws ClassCastException, and a null passed for
     * one of the boolean ids throws NullPointerException on unboxing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (358 == variableId) {
            setToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (290 == variableId) {
            setScrollListener((co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener) variable);
        }
        else if (129 == variableId) {
            setHasThirdPartySignIn((boolean) variable);
        }
        else if (23 == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else if (313 == variableId) {
            setSignUpClickListener((android.view.View.OnClickListener) variable);
        }
        else if (235 == variableId) {
            setNextClickListener((android.view.View.OnClickListener) variable);
        }
        else if (274 == variableId) {
            setPreferences((co.galtefen.alsma.data.response.InstancePreferences) variable);
        }
        else if (234 == variableId) {
            setNewToText((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Re-registers the value as observed field 0, so later changes inside it arrive through
     * onFieldChange. It then sets bit 0x1, which executeBindings tests with mask 0x801 before
     * handing the config to the toolbar holder.
     */
    @Override
    public void setToolbarConfig(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig) {
        updateRegistration(0, ToolbarConfig);
        this.mToolbarConfig = ToolbarConfig;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(358);
        super.requestRebind();
    }
    /**
     * Bit 0x8 enables the colour blocks under mask 0x808. For example, calling this with true
     * makes the next pass load the dark resource for each of the twelve colour values and apply
     * them all.
     */
    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * Bit 0x10 feeds mask 0x810, which passes the listener to the scroll view.
     */
    @Override
    public void setScrollListener(@Nullable co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener ScrollListener) {
        this.mScrollListener = ScrollListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(290);
        super.requestRebind();
    }
    /**
     * Bit 0x20 feeds mask 0x820, which sets the visibility of both the "or sign in with" text and
     * the third-party container.
     */
    @Override
    public void setHasThirdPartySignIn(boolean HasThirdPartySignIn) {
        this.mHasThirdPartySignIn = HasThirdPartySignIn;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
        this.mBackClickListener = BackClickListener;
    }
    /**
     * Bit 0x80 feeds mask 0x880, which attaches the listener to the sign-up label.
     */
    @Override
    public void setSignUpClickListener(@Nullable android.view.View.OnClickListener SignUpClickListener) {
        this.mSignUpClickListener = SignUpClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(313);
        super.requestRebind();
    }
    /**
     * Bit 0x100 feeds mask 0x900, which attaches the listener to the next button.
     */
    @Override
    public void setNextClickListener(@Nullable android.view.View.OnClickListener NextClickListener) {
        this.mNextClickListener = NextClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(235);
        super.requestRebind();
    }
    /**
     * Bit 0x200 feeds mask 0xa00, which recomputes the sign-up view's visibility from the
     * preferences.
     */
    @Override
    public void setPreferences(@Nullable co.galtefen.alsma.data.response.InstancePreferences Preferences) {
        this.mPreferences = Preferences;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(274);
        super.requestRebind();
    }
    @Override
    public void setNewToText(@Nullable java.lang.CharSequence NewToText) {
        this.mNewToText = NewToText;
    }

    /**
     * Passes the same owner to both included bindings, so they observe with the same lifecycle as
     * this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.statusBar.setLifecycleOwner(lifecycleOwner);
        this.toolbarHolder.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change to the handler for its local field id. Id 0 is the toolbar config registered
     * in setToolbarConfig, and ids 1 and 2 are the included bindings. Returning true means a dirty
     * bit was set, and any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) object, fieldId);
            case 1 :
                return onChangeStatusBar((co.galtefen.databinding.LayoutStatusBarBinding) object, fieldId);
            case 2 :
                return onChangeToolbarHolder((co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the config dirty with bit 0x1. A change reported for any other field id
     * is ignored, and the method returns false.
     */
    private boolean onChangeToolbarConfig(co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * No mask in executeBindings tests 0x2 or 0x4, so this bit only keeps hasPendingBindings true
     * until the next pass clears it. The included binding itself is executed at the end of every
     * pass regardless of this bit.
     */
    private boolean onChangeStatusBar(co.galtefen.databinding.LayoutStatusBarBinding StatusBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4 on a fieldId 0 change. As with the status bar, the holder is executed at the
     * end of every pass.
     */
    private boolean onChangeToolbarHolder(co.galtefen.databinding.LayoutToolbarLayoutManagerBinding ToolbarHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so a setter that runs meanwhile sets its bit
     * for the next pass instead of losing it. It then reads each variable into a local and updates
     * only the views whose mask overlaps the copied flags. Every mask ORs in 0x800, so a full
     * invalidation reaches every block.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read into a local once, so every block in this pass works from the same
        // value even if a setter changes the field partway through.
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = mToolbarConfig;
        boolean darkModeEnable = mDarkModeEnable;
        co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener scrollListener = mScrollListener;
        boolean hasThirdPartySignIn = mHasThirdPartySignIn;
        android.view.View.OnClickListener signUpClickListener = mSignUpClickListener;
        android.view.View.OnClickListener nextClickListener = mNextClickListener;
        co.galtefen.alsma.data.response.InstancePreferences preferences = mPreferences;
        // Colour and visibility results start at 0. Each one is assigned and applied only inside a
        // block whose mask matched.
        int colorViewImgLogoGetColorImgLogoAndroidColorLoginLogoBackgroundColor = 0;
        int colorViewMboundView0GetColorMboundView0AndroidColorGrayLight = 0;
        int colorViewMboundView2GetColorMboundView2AndroidColorGrayLight = 0;
        int colorViewMboundView4GetColorMboundView4AndroidColorDivider = 0;
        int colorViewHeaderGetColorHeaderAndroidColorBlack = 0;
        int colorViewUsernameViewGetColorUsernameViewAndroidColorLoginEdittextBgDarkModeColor = 0;
        int colorViewMboundView6GetColorMboundView6AndroidColorLoginFieldsHeaderColor = 0;
        int colorViewMboundView7GetColorMboundView7AndroidColorDivider = 0;
        int colorViewMboundView9GetColorMboundView9AndroidColorDivider = 0;
        int colorViewNewToLabelGetColorNewToLabelAndroidColorLoginNewMemberLabelColor = 0;
        int colorViewOrSignInWithTextGetColorOrSignInWithTextAndroidColorBlack = 0;
        int colorViewUsernameViewGetColorUsernameViewAndroidColorBlack = 0;
        int visibilityHasThirdPartySign = 0;
        int androidVisibilityGone = 0;
        boolean preferencesGetSignupFeature = false;

        // Runs on a dark-mode change or a full invalidation. Each of the twelve colours is
        // resolved against the view it will later be applied to.
        if ((dirtyFlags & 0x808L) != 0) {
            if((dirtyFlags & 0x808L) != 0) {
                if(darkModeEnable) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x2000000000L;
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x1000000000L;
                        dirtyFlags |= 0x4000000000L;
                }
            }
            // With darkModeEnable true, the *_dark or dark-mode resource is chosen. With false,
            // the plain one is chosen, e.g. the divider views get divider_dark versus divider, and
            // the username background gets login_edittext_bg_dark_mode_color versus white.
            if(darkModeEnable) {
                    colorViewImgLogoGetColorImgLogoAndroidColorLoginLogoBackgroundColor = getColorFromResource(imgLogo, co.galtefen.R.color.login_logo_background_color_dark);
                    colorViewMboundView0GetColorMboundView0AndroidColorGrayLight = getColorFromResource(mboundView0, co.galtefen.R.color.gray_light_dark);
                    colorViewMboundView2GetColorMboundView2AndroidColorGrayLight = getColorFromResource(mboundView2, co.galtefen.R.color.gray_light_dark);
                    colorViewMboundView4GetColorMboundView4AndroidColorDivider = getColorFromResource(mboundView4, co.galtefen.R.color.divider_dark);
                    colorViewHeaderGetColorHeaderAndroidColorBlack = getColorFromResource(header, co.galtefen.R.color.label_dark_mode_color);
                    colorViewUsernameViewGetColorUsernameViewAndroidColorBlack = getColorFromResource(usernameView, co.galtefen.R.color.label_dark_mode_color);
                    colorViewMboundView6GetColorMboundView6AndroidColorLoginFieldsHeaderColor = getColorFromResource(mboundView6, co.galtefen.R.color.label_dark_mode_color);
                    colorViewMboundView7GetColorMboundView7AndroidColorDivider = getColorFromResource(mboundView7, co.galtefen.R.color.divider_dark);
                    colorViewMboundView9GetColorMboundView9AndroidColorDivider = getColorFromResource(mboundView9, co.galtefen.R.color.divider_dark);
                    colorViewNewToLabelGetColorNewToLabelAndroidColorLoginNewMemberLabelColor = getColorFromResource(newToLabel, co.galtefen.R.color.login_new_member_label_color_dark);
                    colorViewOrSignInWithTextGetColorOrSignInWithTextAndroidColorBlack = getColorFromResource(orSignInWithText, co.galtefen.R.color.label_dark_mode_color);
                    colorViewUsernameViewGetColorUsernameViewAndroidColorLoginEdittextBgDarkModeColor = getColorFromResource(usernameView, co.galtefen.R.color.login_edittext_bg_dark_mode_color);
            }
            else {
                    colorViewImgLogoGetColorImgLogoAndroidColorLoginLogoBackgroundColor = getColorFromResource(imgLogo, co.galtefen.R.color.login_logo_background_color);
                    colorViewMboundView0GetColorMboundView0AndroidColorGrayLight = getColorFromResource(mboundView0, co.galtefen.R.color.gray_light);
                    colorViewMboundView2GetColorMboundView2AndroidColorGrayLight = getColorFromResource(mboundView2, co.galtefen.R.color.gray_light);
                    colorViewMboundView4GetColorMboundView4AndroidColorDivider = getColorFromResource(mboundView4, co.galtefen.R.color.divider);
                    colorViewHeaderGetColorHeaderAndroidColorBlack = getColorFromResource(header, co.galtefen.R.color.black);
                    colorViewUsernameViewGetColorUsernameViewAndroidColorBlack = getColorFromResource(usernameView, co.galtefen.R.color.black);
                    colorViewMboundView6GetColorMboundView6AndroidColorLoginFieldsHeaderColor = getColorFromResource(mboundView6, co.galtefen.R.color.login_fields_header_color);
                    colorViewMboundView7GetColorMboundView7AndroidColorDivider = getColorFromResource(mboundView7, co.galtefen.R.color.divider);
                    colorViewMboundView9GetColorMboundView9AndroidColorDivider = getColorFromResource(mboundView9, co.galtefen.R.color.divider);
                    colorViewNewToLabelGetColorNewToLabelAndroidColorLoginNewMemberLabelColor = getColorFromResource(newToLabel, co.galtefen.R.color.login_new_member_label_color);
                    colorViewOrSignInWithTextGetColorOrSignInWithTextAndroidColorBlack = getColorFromResource(orSignInWithText, co.galtefen.R.color.black);
                    colorViewUsernameViewGetColorUsernameViewAndroidColorLoginEdittextBgDarkModeColor = getColorFromResource(usernameView, co.galtefen.R.color.white);
            }
        }
        // The signup feature stays false when preferences is null, so no preferences leads to
        // false and then View.GONE. Preferences with the feature on give View.VISIBLE.
        if ((dirtyFlags & 0xa00L) != 0) {

                if (preferences != null) {
                    // read preferences.signupFeature
                    preferencesGetSignupFeature = preferences.isSignupFeature();
                }
            if((dirtyFlags & 0xa00L) != 0) {
                if(preferencesGetSignupFeature) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }


                // read !preferences.signupFeature ? View.GONE : View.VISIBLE
                androidVisibilityGone = ((!preferencesGetSignupFeature) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // True gives VISIBLE and false gives GONE, and the same value is applied to both the "or
        // sign in with" text and the third-party container below.
        if ((dirtyFlags & 0x820L) != 0) {
            if((dirtyFlags & 0x820L) != 0) {
                if(hasThirdPartySignIn) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }


                // read hasThirdPartySignIn ? View.VISIBLE : View.GONE
                visibilityHasThirdPartySign = ((hasThirdPartySignIn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are set only when their own bit or a full invalidation is present, so an
        // unrelated change such as dark mode leaves them untouched.
        if ((dirtyFlags & 0x900L) != 0) {

            this.next.setOnClickListener(nextClickListener);
        }
        // The fixed texts, the hint, and the next button's background and text colour are set only
        // on a full invalidation, because their mask is 0x800 alone. A change to any single
        // variable never reapplies them. The button background selector is built from the root
        // view's context.
        if ((dirtyFlags & 0x800L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.forgotPassword, co.galtefen.alsma.presentation.resources.SR.forgot_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.header, co.galtefen.alsma.presentation.resources.SR.sign_in_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView6, co.galtefen.alsma.presentation.resources.SR.email_adr_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.newToLabel, co.galtefen.alsma.presentation.resources.SR.new_member_link_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setBackgroundStateList(this.next, co.galtefen.alsma.presentation.other.ButtonColorStateListsGenerator.provideLoginRoundedButtonSelector(getRoot().getContext(), co.galtefen.alsma.presentation.resources.CR.modal_window_button_color));
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.next, co.galtefen.alsma.presentation.resources.SR.next_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorCRWithDefaults(this.next, co.galtefen.alsma.presentation.resources.CR.modal_window_button_text_color, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.orSignInWithText, co.galtefen.alsma.presentation.resources.SR.or_sign_in_with);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.signUpLabel, co.galtefen.alsma.presentation.resources.SR.sign_up_mod_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setHint(this.usernameView, co.galtefen.alsma.presentation.resources.SR.type_here);
        }
        // Hands the scroll view the current listener, which may be null, whenever bit 0x10 or a
        // full invalidation is present.
        if ((dirtyFlags & 0x810L) != 0) {

            this.scrollableView.setSizeChangeListener(scrollListener);
        }
        // Applies the colours resolved above under the same 0x808 mask, so the values used here
        // are never the 0 defaults. usernameView receives both a tinted background and a text
        // colour.
        if ((dirtyFlags & 0x808L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.header, colorViewHeaderGetColorHeaderAndroidColorBlack);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.imgLogo, colorViewImgLogoGetColorImgLogoAndroidColorLoginLogoBackgroundColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView0, colorViewMboundView0GetColorMboundView0AndroidColorGrayLight);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView2, colorViewMboundView2GetColorMboundView2AndroidColorGrayLight);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView4, colorViewMboundView4GetColorMboundView4AndroidColorDivider);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.mboundView6, colorViewMboundView6GetColorMboundView6AndroidColorLoginFieldsHeaderColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView7, colorViewMboundView7GetColorMboundView7AndroidColorDivider);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView9, colorViewMboundView9GetColorMboundView9AndroidColorDivider);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.newToLabel, colorViewNewToLabelGetColorNewToLabelAndroidColorLoginNewMemberLabelColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.orSignInWithText, colorViewOrSignInWithTextGetColorOrSignInWithTextAndroidColorBlack);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.usernameView, colorViewUsernameViewGetColorUsernameViewAndroidColorLoginEdittextBgDarkModeColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.usernameView, colorViewUsernameViewGetColorUsernameViewAndroidColorBlack);
        }
        // Uses the visibility computed under the same 0xa00 mask, e.g. null preferences hide the
        // sign-up view.
        if ((dirtyFlags & 0xa00L) != 0) {

            this.signUp.setVisibility(androidVisibilityGone);
        }
        // Attaches the sign-up listener, which may be null, when bit 0x80 or a full invalidation
        // is present.
        if ((dirtyFlags & 0x880L) != 0) {

            this.signUpLabel.setOnClickListener(signUpClickListener);
        }
        if ((dirtyFlags & 0x820L) != 0) {

            this.orSignInWithText.setVisibility(visibilityHasThirdPartySign);
            this.thirdPartyAuthContainer.setVisibility(visibilityHasThirdPartySign);
        }
        // Pushes the current config to the toolbar holder, even when it is null, whenever bit 0x1
        // or a full invalidation is present.
        if ((dirtyFlags & 0x801L) != 0) {

            this.toolbarHolder.setToolbarConfiguration(toolbarConfig);
        }
        // Both included bindings are executed on every pass, whichever flags were set.
        executeBindingsOn(statusBar);
        executeBindingsOn(toolbarHolder);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarConfig
        flag 1 (0x2L): statusBar
        flag 2 (0x4L): toolbarHolder
        flag 3 (0x8L): darkModeEnable
        flag 4 (0x10L): scrollListener
        flag 5 (0x20L): hasThirdPartySignIn
        flag 7 (0x80L): signUpClickListener
        flag 8 (0x100L): nextClickListener
        flag 9 (0x200L): preferences
        flag 11 (0x800L): null
    flag mapping end*/
}
