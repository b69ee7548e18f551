/*
 * Binds the password sign-in screen's layout to its variables. Each setter stores a value, sets
 * one bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits
 * under the object lock and pushes only the matching values into the views. Dark mode picks the
 * background, tint and text colors, and a full invalidation (bit 0x200) also applies fixed
 * strings, the hint and the sign-in button styling. The included toolbar binding is handled as a
 * child: it is invalidated, checked for pending work, given the lifecycle owner and executed in
 * the same pass as this binding.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.other.ButtonColorStateListsGenerator;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;

/**
 * Dirty bits used by the setters and callbacks: 0x1 toolbar config, 0x2 toolbar holder, 0x4 title,
 * 0x8 dark mode, 0x10 scroll listener, 0x20 toolbar height, 0x40 forgot listener, 0x80 email,
 * 0x100 sign-in listener, 0x200 full refresh.
 */
public class FragmentPasswordBindingImpl extends FragmentPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots cover indices 0 through 15 of the bindings array that mapBindings fills
        // and the private constructor unpacks.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The root at index 0 includes the toolbar layout, whose binding lands in slot 14 and is
        // handed to the base constructor as the toolbar holder.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_layout_manager"},
            new int[] {14},
            new int[] {R.layout.layout_toolbar_layout_manager});
        sViewsWithIds = new android.util.SparseIntArray();
        // The header container has an id but no expression bound to it, so it is found by id and
        // placed in slot 15.
        sViewsWithIds.put(R.id.passwordHeaderContainer, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views with bound expressions that the base binding does not expose as public fields are kept
     * here by their slot index.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView7;
    @NonNull
    private final android.view.View mboundView8;
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.view.View mboundView4;

    /**
     * mapBindings walks the root view tree into a 16-element array, which the private constructor
     * then reads back by fixed index.
     */
    public FragmentPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local slots: slot 0 for the toolbar configuration and
        // slot 1 for the included toolbar binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (co.galtefen.alsma.presentation.view.scrollable_layout.MatchableScrollView) bindings[1]
            , (co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) bindings[14]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            );
        // Each bound view's tag is cleared once the view has been captured from the bindings
        // array.
        this.emailView.setTag(null);
        this.forgotPassword.setTag(null);
        this.imgLogo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.next.setTag(null);
        this.password.setTag(null);
        this.passwordLayout.setTag(null);
        this.scrollableView.setTag(null);
        // Attaches the included toolbar binding to this one, so its pending work is counted and
        // executed together with this binding.
        setContainedBinding(this.toolbarHolder);
        this.username.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view receives its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This is an assignment, not an OR: any pending bits are replaced by the single
        // full-refresh bit 0x200, and every mask tested in executeBindings includes that bit.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // The toolbar child keeps its own flags, so it is refreshed separately.
        toolbarHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if any bit is set here or if the toolbar child still has its own pending
        // bindings.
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
        // Maps a variable id to its typed setter; the ids are the same ones each setter passes to
        // notifyPropertyChanged. An unknown id returns false and changes nothing. A value of the
        // wrong type throws ClassCastException, and a null for the dark-mode or height id throws
        // NullPointerException when it is unboxed into the primitive parameter.
        boolean variableSet = true;
        if (358 == variableId) {
            setToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) variable);
        }
        else if (353 == variableId) {
            setTitleText((java.lang.CharSequence) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((java.lang.Boolean) variable);
        }
        else if (290 == variableId) {
            setScrollListener((co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener) variable);
        }
        else if (360 == variableId) {
            setToolbarHeight((java.lang.Integer) variable);
        }
        else if (101 == variableId) {
            setForgotClickListener((android.view.View.OnClickListener) variable);
        }
        else if (82 == variableId) {
            setEmail((java.lang.String) variable);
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
        // Only this setter observes its value: it registers the object in local slot 0, so later
        // changes to the configuration come back through onFieldChange and set bit 0x1 again.
        updateRegistration(0, ToolbarConfig);
        this.mToolbarConfig = ToolbarConfig;
        // Every setter keeps the same order: store the field, set its bit under the lock, notify
        // observers, then request a rebind. executeBindings reads the stored field, so it must be
        // written before the rebind runs.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(358);
        super.requestRebind();
    }
    @Override
    public void setTitleText(@Nullable java.lang.CharSequence TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(353);
        super.requestRebind();
    }
    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setScrollListener(@Nullable co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener ScrollListener) {
        this.mScrollListener = ScrollListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(290);
        super.requestRebind();
    }
    @Override
    public void setToolbarHeight(int ToolbarHeight) {
        this.mToolbarHeight = ToolbarHeight;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(360);
        super.requestRebind();
    }
    @Override
    public void setForgotClickListener(@Nullable android.view.View.OnClickListener ForgotClickListener) {
        this.mForgotClickListener = ForgotClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public void setEmail(@Nullable java.lang.String Email) {
        this.mEmail = Email;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setSignInClickListener(@Nullable android.view.View.OnClickListener SignInClickListener) {
        this.mSignInClickListener = SignInClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(312);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on, so the included binding uses the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes change callbacks by local slot: 0 is the toolbar configuration and 1 is the
        // toolbar binding; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) object, fieldId);
            case 1 :
                return onChangeToolbarHolder((co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarConfig(co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig, int fieldId) {
        // Only fieldId 0 sets the dirty bit; any other property id returns false and marks
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarHolder(co.galtefen.databinding.LayoutToolbarLayoutManagerBinding ToolbarHolder, int fieldId) {
        // The same rule applies to the toolbar binding, which uses bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // then sets fresh bits for the next pass, and those bits are not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so the whole pass works from one consistent set of
        // values.
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = mToolbarConfig;
        java.lang.CharSequence titleText = mTitleText;
        boolean darkModeEnable = mDarkModeEnable;
        co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener scrollListener = mScrollListener;
        int toolbarHeight = mToolbarHeight;
        android.view.View.OnClickListener forgotClickListener = mForgotClickListener;
        java.lang.String email = mEmail;
        android.view.View.OnClickListener signInClickListener = mSignInClickListener;
        // The colors stay 0 unless the 0x208 block below resolves them, and the same mask guards
        // the calls that apply them, so the zeros never reach a view.
        int colorLoginButtonTextDefaultColor = 0;
        int colorWhite = 0;
        int colorDividerDark = 0;
        int colorDividerDark1 = 0;
        int colorDarkModeForegroundPrimary1 = 0;
        int colorBlack = 0;
        int colorWhite1 = 0;
        int colorLoginLogoBackgroundColorDark = 0;
        int colorDividerDark3 = 0;
        int colorGrayLight = 0;
        int colorGrayLightDark1 = 0;

        // Mask 0x208 matches a dark-mode change (0x8) or a full refresh (0x200). For example,
        // setDarkModeEnable(true) sets 0x8, so this block resolves the dark colors and the block
        // further down applies them, while email and listeners are left alone.
        if ((dirtyFlags & 0x208L) != 0) {
                if (darkModeEnable) {
                        // Records in the local copy of the flags which side of each color choice
                        // applies for this pass.
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            if ((dirtyFlags & 0x208L) != 0) {
                    if (darkModeEnable) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
            }
            if ((dirtyFlags & 0x208L) != 0) {
                    if (darkModeEnable) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
            }
            if ((dirtyFlags & 0x208L) != 0) {
                    if (darkModeEnable) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
            }
            if ((dirtyFlags & 0x208L) != 0) {
                    if (darkModeEnable) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
            }
            if ((dirtyFlags & 0x208L) != 0) {
                    if (darkModeEnable) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
            }
            if ((dirtyFlags & 0x208L) != 0) {
                    if (darkModeEnable) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
            }
            if ((dirtyFlags & 0x208L) != 0) {
                    if (darkModeEnable) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
            }
            if ((dirtyFlags & 0x208L) != 0) {
                    if (darkModeEnable) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
            }
            if ((dirtyFlags & 0x208L) != 0) {
                    if (darkModeEnable) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
            }
                if (darkModeEnable) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }

                // read darkModeEnable ? @color/label_dark_mode_color : @color/black
                colorDarkModeForegroundPrimary1 = darkModeEnable ? getColorFromResource(password, R.color.label_dark_mode_color) : getColorFromResource(password, R.color.black);

                // read darkModeEnable ? @color/gray_light_dark : @color/gray_light
                colorGrayLightDark1 = darkModeEnable ? getColorFromResource(mboundView0, R.color.gray_light_dark) : getColorFromResource(mboundView0, R.color.gray_light);

                // read darkModeEnable ? @color/divider_dark : @color/divider
                colorDividerDark1 = darkModeEnable ? getColorFromResource(mboundView4, R.color.divider_dark) : getColorFromResource(mboundView4, R.color.divider);

                // read darkModeEnable ? @color/divider_dark : @color/divider
                colorDividerDark3 = darkModeEnable ? getColorFromResource(mboundView11, R.color.divider_dark) : getColorFromResource(mboundView11, R.color.divider);

                // read darkModeEnable ? @color/login_logo_background_color_dark : @color/login_logo_background_color
                colorLoginLogoBackgroundColorDark = darkModeEnable ? getColorFromResource(imgLogo, R.color.login_logo_background_color_dark) : getColorFromResource(imgLogo, R.color.login_logo_background_color);

                // read darkModeEnable ? @color/gray_light_dark : @color/gray_light
                colorGrayLight = darkModeEnable ? getColorFromResource(mboundView2, R.color.gray_light_dark) : getColorFromResource(mboundView2, R.color.gray_light);

                // read darkModeEnable ? @color/label_dark_mode_color : @color/black
                colorBlack = darkModeEnable ? getColorFromResource(username, R.color.label_dark_mode_color) : getColorFromResource(username, R.color.black);

                // read darkModeEnable ? @color/login_edittext_bg_dark_mode_color : @color/white
                colorWhite1 = darkModeEnable ? getColorFromResource(passwordLayout, R.color.login_edittext_bg_dark_mode_color) : getColorFromResource(passwordLayout, R.color.white);

                // read darkModeEnable ? @color/divider_dark : @color/divider
                colorDividerDark = darkModeEnable ? getColorFromResource(mboundView8, R.color.divider_dark) : getColorFromResource(mboundView8, R.color.divider);

                // read darkModeEnable ? @color/label_dark_mode_color : @color/black
                colorLoginButtonTextDefaultColor = darkModeEnable ? getColorFromResource(mboundView7, R.color.label_dark_mode_color) : getColorFromResource(mboundView7, R.color.black);

                // read darkModeEnable ? @color/login_edittext_bg_dark_mode_color : @color/white
                colorWhite = darkModeEnable ? getColorFromResource(password, R.color.login_edittext_bg_dark_mode_color) : getColorFromResource(password, R.color.white);
        }
        // 0x280 matches an email change or a full refresh. For example, setEmail sets 0x80, and
        // 0x80 & 0x280 is non-zero, so this branch runs and no color lookup happens.
        if ((dirtyFlags & 0x280L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailView, email);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.forgotPassword.setOnClickListener(forgotClickListener);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            // The height is applied to the included toolbar's root view, not to a view of this
            // layout.
            BindingAdapters.setHeight(this.toolbarHolder.getRoot(), toolbarHeight);
        }
        // Each view gets the color that was resolved against that same view above. The password
        // field takes both a background tint and a text color.
        if ((dirtyFlags & 0x208L) != 0) {
            BindingAdapters.setTintBg(this.imgLogo, colorLoginLogoBackgroundColorDark);
            BindingAdapters.setTintBg(this.mboundView0, colorGrayLightDark1);
            BindingAdapters.setTintBg(this.mboundView11, colorDividerDark3);
            BindingAdapters.setTintBg(this.mboundView2, colorGrayLight);
            BindingAdapters.setTintBg(this.mboundView4, colorDividerDark1);
            BindingAdapters.setTextColor(this.mboundView7, colorLoginButtonTextDefaultColor);
            BindingAdapters.setTintBg(this.mboundView8, colorDividerDark);
            BindingAdapters.setTintBg(this.password, colorWhite);
            BindingAdapters.setTextColor(this.password, colorDarkModeForegroundPrimary1);
            BindingAdapters.setTintBg(this.passwordLayout, colorWhite1);
            BindingAdapters.setTextColor(this.username, colorBlack);
        }
        // Only invalidateAll sets 0x200, so the fixed texts, the hint and the sign-in button's
        // selector and text colors are applied on the first bind and after each full refresh,
        // never on an ordinary setter call.
        if ((dirtyFlags & 0x200L) != 0) {
            BindingAdapters.setText(this.forgotPassword, SR.forgot_text);
            BindingAdapters.setText(this.mboundView7, SR.password_text);
            // The button's background selector is built anew from the root view's context each
            // time this branch runs.
            BindingAdapters.setBackgroundStateList(this.next, ButtonColorStateListsGenerator.provideLoginRoundedButtonSelector(getRoot().getContext(), CR.modal_window_button_color));
            BindingAdapters.setText(this.next, SR.sign_in_btn_text);
            BindingAdapters.setTextColorCRWithDefaults(this.next, CR.modal_window_button_text_color, CR.toolbar_content_color);
            BindingAdapters.setHint(this.password, SR.type_here);
        }
        // 0x300 matches a sign-in listener change or a full refresh; a null listener is passed
        // straight to the button.
        if ((dirtyFlags & 0x300L) != 0) {
            this.next.setOnClickListener(signInClickListener);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            this.scrollableView.setSizeChangeListener(scrollListener);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.username, titleText);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // Passes the configuration down to the included binding, which tracks its own dirty
            // state.
            this.toolbarHolder.setToolbarConfiguration(toolbarConfig);
        }
        // The toolbar child's pending bindings run last, after its configuration has been set
        // above, so they pick up the new value in this same pass.
        executeBindingsOn(toolbarHolder);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
