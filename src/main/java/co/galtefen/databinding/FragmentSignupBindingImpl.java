/*
 * Binds the sign-up screen's layout to six variables: a dark mode flag, a third-party registration
 * flag, a title, a sign-up click listener, a back click listener and a toolbar configuration.
 * Every setter except setBackClickListener stores its value, ORs one bit into mDirtyFlags,
 * notifies the property change and requests a rebind. executeBindings then takes the pending bits,
 * clears them and reapplies only the groups of views whose mask matches. Dark mode drives text and
 * background colors, the third-party flag drives visibility, and a full invalidation (bit 0x100)
 * also applies the fixed texts, hints and button styling. The two included layouts, statusBar and
 * toolbarHolder, are invalidated, given the lifecycle owner and executed together with this
 * binding.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.other.ButtonColorStateListsGenerator;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;

public class FragmentSignupBindingImpl extends FragmentSignupBinding  {

    /**
     * Describes the included layouts under the root view in slot 0: layout_status_bar fills
     * binding slot 25 and layout_toolbar_layout_manager fills slot 26. The size 30 matches the
     * slot count passed to mapBindings in the public constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that are located by their resource id rather than by a binding tag: scrollableView
     * goes to slot 27, agree_layout to slot 28 and agree_switch to slot 29. These slots have no
     * binding expressions, so the constructor does not clear their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, 
            new String[] {"layout_status_bar", "layout_toolbar_layout_manager"},
            new int[] {25, 26},
            new int[] {co.galtefen.R.layout.layout_status_bar, co.galtefen.R.layout.layout_toolbar_layout_manager});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollableView, 27);
        sViewsWithIds.put(R.id.agree_layout, 28);
        sViewsWithIds.put(R.id.agree_switch, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Views that have binding expressions but no public field on the superclass. The number in
     * each name is the view's slot in the bindings array, so mboundView10 is read from
     * bindings[10] in the constructor below.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.view.View mboundView14;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView15;
    @NonNull
    private final android.view.View mboundView16;
    @NonNull
    private final android.view.View mboundView20;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView7;
    @NonNull
    private final android.view.View mboundView8;

    /**
     * mapBindings walks the view tree under root and fills a 30-slot array, using sIncludes for
     * the two included layouts and sViewsWithIds for id-based views. The private constructor then
     * takes its views from that array.
     */
    public FragmentSignupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentSignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, and it must match the localFieldIds 0 to 2
        // that onFieldChange handles. The remaining arguments hand typed views from their slots to
        // the superclass, which exposes them as fields such as header, email and continueBtn.
        super(bindingComponent, root, 3
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.CheckBox) bindings[29]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[24]
            , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[13]
            , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[9]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[21]
            , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[19]
            , (android.widget.ScrollView) bindings[27]
            , (co.galtefen.databinding.LayoutStatusBarBinding) bindings[25]
            , (android.widget.LinearLayout) bindings[22]
            , (co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) bindings[26]
            );
        // Clears the tag that mapBindings used to find each view, so that the marker does not stay
        // on the view after mapping is done.
        this.agreeLabel.setTag(null);
        this.continueBtn.setTag(null);
        this.email.setTag(null);
        this.firstName.setTag(null);
        this.header.setTag(null);
        this.lastName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView20 = (android.view.View) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.orSignUpWithText.setTag(null);
        this.password.setTag(null);
        this.passwordLayout.setTag(null);
        this.passwordStrengthHintText.setTag(null);
        // Registers the included status bar binding so that its changes come back through
        // onFieldChange, where a LayoutStatusBarBinding is handled as case 0.
        setContainedBinding(this.statusBar);
        this.thirdPartyAuthContainer.setTag(null);
        // Registers the included toolbar binding in the same way; onFieldChange handles it as case
        // 1.
        setContainedBinding(this.toolbarHolder);
        // Stores this binding on the root view so that it can later be found from that view.
        setRootTag(root);
        // Runs last, after every view field has been assigned. It sets the full-invalidation bit,
        // so the first executeBindings pass applies every group of views, including the fixed
        // texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing. This is enough because bit 0x100 is part of every mask that
        // executeBindings tests, so no pending bit is lost by replacing the others.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // The included bindings keep their own dirty state, so they must be invalidated separately
        // as well.
        statusBar.invalidateAll();
        toolbarHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's bits first, under the lock. The included bindings are checked
            // afterwards, outside it, and any one of them with pending work makes the result true.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps each variable id to its typed setter. An unknown id makes the method return false
        // and changes nothing. A value of the wrong type throws ClassCastException, and a null
        // value for id 64 or 128 throws NullPointerException when it is unboxed to boolean.
        boolean variableSet = true;
        if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (128 == variableId) {
            setHasThirdPartyRegistration((boolean) variable);
        }
        else if (23 == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else if (358 == variableId) {
            setToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) variable);
        }
        else if (353 == variableId) {
            setTitleText((java.lang.CharSequence) variable);
        }
        else if (313 == variableId) {
            setSignUpClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        // The field is written before the lock is taken. Bit 0x8 later selects the color block,
        // whose mask is 0x108.
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setHasThirdPartyRegistration(boolean HasThirdPartyRegistration) {
        // Bit 0x10 selects the visibility block, whose mask is 0x110.
        this.mHasThirdPartyRegistration = HasThirdPartyRegistration;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }
    @Override
    public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
        // Only stores the listener. Unlike the other setters it sets no dirty bit, notifies no
        // property change and requests no rebind.
        this.mBackClickListener = BackClickListener;
    }
    @Override
    public void setToolbarConfig(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig) {
        // Starts observing the new configuration under local field id 2 before storing it. After
        // this, changes inside the object reach onChangeToolbarConfig.
        updateRegistration(2, ToolbarConfig);
        this.mToolbarConfig = ToolbarConfig;
        synchronized(this) {
            // Uses the same bit 0x4 that onChangeToolbarConfig sets. Both replacing the
            // configuration and a change inside it therefore reach the toolbar through the 0x104
            // block.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(358);
        super.requestRebind();
    }
    @Override
    public void setTitleText(@Nullable java.lang.CharSequence TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            // Bit 0x40 selects the header text update, whose mask is 0x140.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(353);
        super.requestRebind();
    }
    @Override
    public void setSignUpClickListener(@Nullable android.view.View.OnClickListener SignUpClickListener) {
        this.mSignUpClickListener = SignUpClickListener;
        synchronized(this) {
            // Bit 0x80 selects the continue button listener update, whose mask is 0x180.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(313);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to both included bindings so that they can observe lifecycle-aware
        // data just as this binding does.
        super.setLifecycleOwner(lifecycleOwner);
        statusBar.setLifecycleOwner(lifecycleOwner);
        toolbarHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from an observed object to its handler by local field id. The return
        // value is true only when a dirty bit was set; ids outside 0 to 2 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusBar((co.galtefen.databinding.LayoutStatusBarBinding) object, fieldId);
            case 1 :
                return onChangeToolbarHolder((co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) object, fieldId);
            case 2 :
                return onChangeToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBar(co.galtefen.databinding.LayoutStatusBarBinding StatusBar, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks this binding dirty (bit 0x1). Any other field id reported by
            // the status bar binding returns false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbarHolder(co.galtefen.databinding.LayoutToolbarLayoutManagerBinding ToolbarHolder, int fieldId) {
        switch (fieldId) {
            // Same rule for the toolbar binding: field id 0 sets bit 0x2, and any other id returns
            // false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbarConfig(co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig, int fieldId) {
        switch (fieldId) {
            // A change with field id 0 on the observed configuration sets bit 0x4, so the next
            // pass pushes the configuration to toolbarHolder again.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the pending bits and clears them in one locked step. A setter that runs during
        // this pass then sets fresh bits for the next pass instead of having them wiped by this
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies each variable into a local once, so that every check below in this pass works
        // from the same values.
        boolean darkModeEnable = mDarkModeEnable;
        boolean hasThirdPartyRegistration = mHasThirdPartyRegistration;
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = mToolbarConfig;
        java.lang.CharSequence titleText = mTitleText;
        android.view.View.OnClickListener signUpClickListener = mSignUpClickListener;
        // These defaults of 0 are never applied to a view. Each value is computed and applied
        // under the same mask, either 0x108 or 0x110.
        int agreeLabelTextColor = 0;
        int emailBgColor = 0;
        int emailTextColor = 0;
        int firstNameBgColor = 0;
        int firstNameTextColor = 0;
        int headerTextColor = 0;
        int lastNameBgColor = 0;
        int lastNameTextColor = 0;
        int mboundView0BgColor = 0;
        int mboundView1BgColor = 0;
        int mboundView10BgColor = 0;
        int mboundView11TextColor = 0;
        int mboundView12BgColor = 0;
        int mboundView14BgColor = 0;
        int mboundView15TextColor = 0;
        int mboundView16BgColor = 0;
        int mboundView20BgColor = 0;
        int mboundView3TextColor = 0;
        int mboundView4BgColor = 0;
        int mboundView6BgColor = 0;
        int mboundView7TextColor = 0;
        int mboundView8BgColor = 0;
        int orSignUpWithTextTextColor = 0;
        int passwordBgColor = 0;
        int passwordTextColor = 0;
        int passwordLayoutBgColor = 0;
        int thirdPartyAuthVisibility = 0;

        // Entered when dark mode changed (0x8) or everything was invalidated (0x100). For example,
        // a dirty value of 0x10 alone skips this block.
        if ((dirtyFlags & 0x108L) != 0) {


            // Sets one group of high bits when dark mode is on and another group when it is off.
            // The bits go only into the local copy and are never written back to mDirtyFlags.
            if (darkModeEnable) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x10000000L;
                    dirtyFlags |= 0x40000000L;
                    dirtyFlags |= 0x100000000L;
                    dirtyFlags |= 0x400000000L;
                    dirtyFlags |= 0x1000000000L;
                    dirtyFlags |= 0x4000000000L;
                    dirtyFlags |= 0x10000000000L;
                    dirtyFlags |= 0x40000000000L;
                    dirtyFlags |= 0x100000000000L;
                    dirtyFlags |= 0x400000000000L;
                    dirtyFlags |= 0x1000000000000L;
                    dirtyFlags |= 0x4000000000000L;
                    dirtyFlags |= 0x10000000000000L;
                    dirtyFlags |= 0x40000000000000L;
                    dirtyFlags |= 0x100000000000000L;
                    dirtyFlags |= 0x400000000000000L;
                    dirtyFlags |= 0x4000000000000000L;
            }
            else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x8000000L;
                    dirtyFlags |= 0x20000000L;
                    dirtyFlags |= 0x80000000L;
                    dirtyFlags |= 0x200000000L;
                    dirtyFlags |= 0x800000000L;
                    dirtyFlags |= 0x2000000000L;
                    dirtyFlags |= 0x8000000000L;
                    dirtyFlags |= 0x20000000000L;
                    dirtyFlags |= 0x80000000000L;
                    dirtyFlags |= 0x200000000000L;
                    dirtyFlags |= 0x800000000000L;
                    dirtyFlags |= 0x2000000000000L;
                    dirtyFlags |= 0x8000000000000L;
                    dirtyFlags |= 0x20000000000000L;
                    dirtyFlags |= 0x80000000000000L;
                    dirtyFlags |= 0x200000000000000L;
                    dirtyFlags |= 0x2000000000000000L;
            }

            // Each color is resolved from the view it will be applied to, choosing between a dark
            // and a light resource. For example, with dark mode on, header gets
            // label_dark_mode_color; with it off, header gets black and the field backgrounds get
            // white.
            mboundView0BgColor = darkModeEnable ? getColorFromResource(this.mboundView0, R.color.gray_light_dark) : getColorFromResource(this.mboundView0, R.color.gray_light);
            mboundView1BgColor = darkModeEnable ? getColorFromResource(this.mboundView1, R.color.gray_light_dark) : getColorFromResource(this.mboundView1, R.color.gray_light);
            mboundView10BgColor = darkModeEnable ? getColorFromResource(this.mboundView10, R.color.divider_dark) : getColorFromResource(this.mboundView10, R.color.divider);
            mboundView7TextColor = darkModeEnable ? getColorFromResource(this.mboundView7, R.color.label_dark_mode_color) : getColorFromResource(this.mboundView7, R.color.login_fields_header_color);
            mboundView20BgColor = darkModeEnable ? getColorFromResource(this.mboundView20, R.color.divider_dark) : getColorFromResource(this.mboundView20, R.color.divider);
            headerTextColor = darkModeEnable ? getColorFromResource(this.header, R.color.label_dark_mode_color) : getColorFromResource(this.header, R.color.black);
            mboundView11TextColor = darkModeEnable ? getColorFromResource(this.mboundView11, R.color.label_dark_mode_color) : getColorFromResource(this.mboundView11, R.color.login_fields_header_color);
            firstNameTextColor = darkModeEnable ? getColorFromResource(this.firstName, R.color.label_dark_mode_color) : getColorFromResource(this.firstName, R.color.black);
            mboundView15TextColor = darkModeEnable ? getColorFromResource(this.mboundView15, R.color.label_dark_mode_color) : getColorFromResource(this.mboundView15, R.color.login_fields_header_color);
            mboundView16BgColor = darkModeEnable ? getColorFromResource(this.mboundView16, R.color.divider_dark) : getColorFromResource(this.mboundView16, R.color.divider);
            lastNameTextColor = darkModeEnable ? getColorFromResource(this.lastName, R.color.label_dark_mode_color) : getColorFromResource(this.lastName, R.color.black);
            mboundView8BgColor = darkModeEnable ? getColorFromResource(this.mboundView8, R.color.divider_dark) : getColorFromResource(this.mboundView8, R.color.divider);
            passwordTextColor = darkModeEnable ? getColorFromResource(this.password, R.color.label_dark_mode_color) : getColorFromResource(this.password, R.color.black);
            mboundView12BgColor = darkModeEnable ? getColorFromResource(this.mboundView12, R.color.divider_dark) : getColorFromResource(this.mboundView12, R.color.divider);
            mboundView4BgColor = darkModeEnable ? getColorFromResource(this.mboundView4, R.color.divider_dark) : getColorFromResource(this.mboundView4, R.color.divider);
            emailTextColor = darkModeEnable ? getColorFromResource(this.email, R.color.label_dark_mode_color) : getColorFromResource(this.email, R.color.black);
            mboundView14BgColor = darkModeEnable ? getColorFromResource(this.mboundView14, R.color.divider_dark) : getColorFromResource(this.mboundView14, R.color.divider);
            firstNameBgColor = darkModeEnable ? getColorFromResource(this.firstName, R.color.login_edittext_bg_dark_mode_color) : getColorFromResource(this.firstName, R.color.white);
            orSignUpWithTextTextColor = darkModeEnable ? getColorFromResource(this.orSignUpWithText, R.color.label_dark_mode_color) : getColorFromResource(this.orSignUpWithText, R.color.login_fields_header_color);
            emailBgColor = darkModeEnable ? getColorFromResource(this.email, R.color.login_edittext_bg_dark_mode_color) : getColorFromResource(this.email, R.color.white);
            mboundView3TextColor = darkModeEnable ? getColorFromResource(this.mboundView3, R.color.label_dark_mode_color) : getColorFromResource(this.mboundView3, R.color.login_fields_header_color);
            agreeLabelTextColor = darkModeEnable ? getColorFromResource(this.agreeLabel, R.color.label_dark_mode_color) : getColorFromResource(this.agreeLabel, R.color.login_fields_header_color);
            mboundView6BgColor = darkModeEnable ? getColorFromResource(this.mboundView6, R.color.divider_dark) : getColorFromResource(this.mboundView6, R.color.divider);
            passwordLayoutBgColor = darkModeEnable ? getColorFromResource(this.passwordLayout, R.color.login_edittext_bg_dark_mode_color) : getColorFromResource(this.passwordLayout, R.color.white);
            lastNameBgColor = darkModeEnable ? getColorFromResource(this.lastName, R.color.login_edittext_bg_dark_mode_color) : getColorFromResource(this.lastName, R.color.white);
            passwordBgColor = darkModeEnable ? getColorFromResource(this.password, R.color.login_edittext_bg_dark_mode_color) : getColorFromResource(this.password, R.color.white);
        }
        // Entered when the third-party flag changed (0x10) or on full invalidation. The branch
        // below records in the local copy only which value was taken.
        if ((dirtyFlags & 0x110L) != 0) {


            if (hasThirdPartyRegistration) {
                    dirtyFlags |= 0x1000000000000000L;
            }
            else {
                    dirtyFlags |= 0x800000000000000L;
            }

            // true maps to VISIBLE and false maps to GONE. GONE, rather than INVISIBLE, also
            // removes the hidden views from the layout.
            thirdPartyAuthVisibility = hasThirdPartyRegistration ? View.VISIBLE : View.GONE;
        }
        // Uses the same mask as the block that computed the colors, so every color applied here
        // was just computed and is never the default 0.
        if ((dirtyFlags & 0x108L) != 0) {
            // setTextColor sets text colors, and setTintBg sets background tints for dividers,
            // containers and input fields.
            BindingAdapters.setTextColor(this.agreeLabel, agreeLabelTextColor);
            BindingAdapters.setTintBg(this.email, emailBgColor);
            BindingAdapters.setTextColor(this.email, emailTextColor);
            BindingAdapters.setTintBg(this.firstName, firstNameBgColor);
            BindingAdapters.setTextColor(this.firstName, firstNameTextColor);
            BindingAdapters.setTextColor(this.header, headerTextColor);
            BindingAdapters.setTintBg(this.lastName, lastNameBgColor);
            BindingAdapters.setTextColor(this.lastName, lastNameTextColor);
            BindingAdapters.setTintBg(this.mboundView0, mboundView0BgColor);
            BindingAdapters.setTintBg(this.mboundView1, mboundView1BgColor);
            BindingAdapters.setTintBg(this.mboundView10, mboundView10BgColor);
            BindingAdapters.setTextColor(this.mboundView11, mboundView11TextColor);
            BindingAdapters.setTintBg(this.mboundView12, mboundView12BgColor);
            BindingAdapters.setTintBg(this.mboundView14, mboundView14BgColor);
            BindingAdapters.setTextColor(this.mboundView15, mboundView15TextColor);
            BindingAdapters.setTintBg(this.mboundView16, mboundView16BgColor);
            BindingAdapters.setTintBg(this.mboundView20, mboundView20BgColor);
            BindingAdapters.setTextColor(this.mboundView3, mboundView3TextColor);
            BindingAdapters.setTintBg(this.mboundView4, mboundView4BgColor);
            BindingAdapters.setTintBg(this.mboundView6, mboundView6BgColor);
            BindingAdapters.setTextColor(this.mboundView7, mboundView7TextColor);
            BindingAdapters.setTintBg(this.mboundView8, mboundView8BgColor);
            BindingAdapters.setTextColor(this.orSignUpWithText, orSignUpWithTextTextColor);
            BindingAdapters.setTintBg(this.password, passwordBgColor);
            BindingAdapters.setTextColor(this.password, passwordTextColor);
            BindingAdapters.setTintBg(this.passwordLayout, passwordLayoutBgColor);
        }
        // Runs only on full invalidation, such as the call from the constructor. For example,
        // setDarkModeEnable alone leaves dirtyFlags at 0x8, and 0x8 & 0x100 is 0, so these texts
        // are not applied again.
        if ((dirtyFlags & 0x100L) != 0) {
            // Builds the button's background selector from the root view's context and the
            // CR.modal_window_button_color entry.
            BindingAdapters.setBackgroundStateList(this.continueBtn, ButtonColorStateListsGenerator.provideLoginRoundedButtonSelector(getRoot().getContext(), CR.modal_window_button_color));
            BindingAdapters.setText(this.continueBtn, SR.continue_text);
            // Applies the button text color from CR.modal_window_button_text_color, with
            // CR.toolbar_content_color passed as its default.
            BindingAdapters.setTextColorCRWithDefaults(this.continueBtn, CR.modal_window_button_text_color, CR.toolbar_content_color);
            BindingAdapters.setHint(this.email, SR.type_here);
            BindingAdapters.setHint(this.firstName, SR.type_here);
            BindingAdapters.setHint(this.lastName, SR.type_here);
            BindingAdapters.setText(this.mboundView11, SR.email_adr_text);
            BindingAdapters.setText(this.mboundView15, SR.password_optional_text);
            BindingAdapters.setText(this.mboundView3, SR.first_name_text);
            BindingAdapters.setText(this.mboundView7, SR.last_name_text);
            BindingAdapters.setText(this.orSignUpWithText, SR.or_sign_up_with);
            BindingAdapters.setHint(this.password, SR.type_here);
            BindingAdapters.setText(this.passwordStrengthHintText, SR.password_strength_hint_text);
        }
        // Runs when the sign-up listener changed or on full invalidation. A null listener is
        // passed to the button as it is.
        if ((dirtyFlags & 0x180L) != 0) {

            this.continueBtn.setOnClickListener(signUpClickListener);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // Runs when the title changed (0x40) or on full invalidation, and puts the title into
            // the header text view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, titleText);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            // The label and the container get the same value, so they are always shown or hidden
            // together.
            this.orSignUpWithText.setVisibility(thirdPartyAuthVisibility);
            this.thirdPartyAuthContainer.setVisibility(thirdPartyAuthVisibility);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            // Runs when the configuration was replaced or changed inside (0x4), or on full
            // invalidation. It runs before the included bindings execute below, so the toolbar
            // applies the new configuration in this same pass.
            this.toolbarHolder.setToolbarConfiguration(toolbarConfig);
        }
        // Runs the included bindings' own pending work after this binding's views are updated; a
        // child with nothing pending has no work to do.
        executeBindingsOn(statusBar);
        executeBindingsOn(toolbarHolder);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
