/*
 * Binds the forgot-password screen's views to six variables and two included layouts. Each setter
 * stores its value, ORs its bit into mDirtyFlags under the object's lock and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose mask matches.
 * Dark mode picks between two color resources for the form, container, hint, header and divider
 * views, while the static texts and the button styling are applied only on a full invalidation.
 * The included status-bar and toolbar bindings share the lifecycle owner, are invalidated with
 * this binding and are executed at the end of each pass.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

/**
 * Binding slots 0 to 11 hold the root, the bound views (the email field is slot 6), the two
 * included bindings (9 and 10) and the scroll view (11).
 */
public class ActivityForgotPasswordBindingImpl extends ActivityForgotPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 12 binding slots; setIncludes(0, …) declares that the root at slot 0 holds
        // two included layouts, whose bindings go to slots 9 and 10 in the same order as the
        // layout names and resource ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_status_bar", "layout_toolbar_layout_manager"},
            new int[] {9, 10},
            new int[] {R.layout.layout_status_bar, R.layout.layout_toolbar_layout_manager});
        // A view with an id but no binding expression still needs a slot so it can be exposed as a
        // field; the scrollable view takes slot 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollableView, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout mboundView1;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView2;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView3;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView4;
    @NonNull
    private final View mboundView5;
    @NonNull
    private final View mboundView7;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView8;

    public ActivityForgotPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 12-entry array indexed as
        // declared in the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three ids routed in onFieldChange: the toolbar
        // configuration (0), the status-bar binding (1) and the toolbar binding (2).
        super(bindingComponent, root, 3
            , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[6]
            , (co.galtefen.alsma.presentation.view.scrollable_layout.MatchableScrollView) bindings[11]
            , (co.galtefen.databinding.LayoutStatusBarBinding) bindings[9]
            , (co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) bindings[10]
            );
        this.emailView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8];
        this.mboundView8.setTag(null);
        setContainedBinding(this.statusBar);
        setContainedBinding(this.toolbarHolder);
        setRootTag(root);
        // Ending construction with invalidateAll makes the first executeBindings apply every view,
        // including the static texts gated on the invalidateAll bit alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: the invalidateAll bit on its own satisfies every mask tested
                // in executeBindings (0x120, 0x100, 0x110, 0x140, 0x101), so a full pass rebuilds
                // every view from current values.
                mDirtyFlags = 0x100L;
        }
        statusBar.invalidateAll();
        toolbarHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports work if this binding has dirty bits or if either included binding still has
            // pending bindings.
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
        // Dispatches a variable id to the matching setter and returns false for any id this layout
        // does not declare. A value of the wrong type throws ClassCastException. A null for the
        // dark-mode or toolbar-height id fails when it is unboxed to a primitive.
        boolean variableSet = true;
        if (358 == variableId) {
            setToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) variable);
        }
        else if (23 == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else if (304 == variableId) {
            setSendClickListener((android.view.View.OnClickListener) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((java.lang.Boolean) variable);
        }
        else if (82 == variableId) {
            setEmail((java.lang.String) variable);
        }
        else if (360 == variableId) {
            setToolbarHeight((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToolbarConfig(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig) {
        // Registers the configuration as observed local field 0, so its change notifications reach
        // onChangeToolbarConfig.
        updateRegistration(0, ToolbarConfig);
        this.mToolbarConfig = ToolbarConfig;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(358);
        super.requestRebind();
    }
    public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
        this.mBackClickListener = BackClickListener;
    }
    public void setSendClickListener(@Nullable android.view.View.OnClickListener SendClickListener) {
        this.mSendClickListener = SendClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(304);
        super.requestRebind();
    }
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public void setEmail(@Nullable java.lang.String Email) {
        this.mEmail = Email;
        synchronized(this) {
            // Each setter sets only its own bit. For example, setEmail sets 0x40, which passes the
            // 0x140 test but none of 0x120, 0x100, 0x110 or 0x101, so only the email text is
            // rewritten.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    public void setToolbarHeight(int ToolbarHeight) {
        this.mToolbarHeight = ToolbarHeight;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        statusBar.setLifecycleOwner(lifecycleOwner);
        toolbarHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes change callbacks from observed objects by their local field id; an unknown id
        // returns false, meaning no rebind is needed.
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
    private boolean onChangeToolbarConfig(co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig, int fieldId) {
        // Only field id 0 marks the configuration dirty; a change reported for any other field
        // returns false and leaves the toolbar as it is.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusBar(co.galtefen.databinding.LayoutStatusBarBinding StatusBar, int fieldId) {
        // Marks the included status bar as changed and returns true; its own views are refreshed
        // by executeBindingsOn at the end of every pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarHolder(co.galtefen.databinding.LayoutToolbarLayoutManagerBinding ToolbarHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits in one locked step, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = mToolbarConfig;
        android.view.View.OnClickListener sendClickListener = mSendClickListener;
        boolean darkModeEnable = mDarkModeEnable;
        java.lang.String email = mEmail;
        int colorFormBgRes = 0;
        int colorMvp = 0;
        int colorHint = 0;
        int colorFormBg = 0;
        int colorHead = 0;
        int colorContainer = 0;
        int colorDivider = 0;

        // Runs when the dark-mode bit 0x20 or the invalidateAll bit 0x100 is set. Each color is
        // chosen by darkModeEnable and resolved against the view it will be applied to. For
        // example, with darkModeEnable true both divider views get divider_dark, and with false
        // they get divider.
        if ((dirtyFlags & 0x120L) != 0) {
            if((dirtyFlags & 0x120L) != 0) {
                if(darkModeEnable) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                }
            }


                // read darkModeEnable ? @color/label_dark_mode_color : @color/login_fields_header_color
                colorHead = darkModeEnable ? getColorFromResource(mboundView4, R.color.label_dark_mode_color) : getColorFromResource(mboundView4, R.color.login_fields_header_color);
                // read darkModeEnable ? @color/label_dark_mode_color : @color/black
                colorHint = darkModeEnable ? getColorFromResource(mboundView2, R.color.label_dark_mode_color) : getColorFromResource(mboundView2, R.color.black);
                // read darkModeEnable ? @color/login_edittext_bg_dark_mode_color : @color/white
                colorFormBgRes = darkModeEnable ? R.color.login_edittext_bg_dark_mode_color : R.color.white;
                // read darkModeEnable ? @color/divider_dark : @color/divider
                colorMvp = darkModeEnable ? getColorFromResource(mboundView7, R.color.divider_dark) : getColorFromResource(mboundView7, R.color.divider);
            // read darkModeEnable ? @color/label_dark_mode_color : @color/black
            colorFormBg = darkModeEnable ? getColorFromResource(emailView, R.color.label_dark_mode_color) : getColorFromResource(emailView, R.color.black);
                // read darkModeEnable ? @color/gray_light_dark : @color/gray_light
                colorContainer = darkModeEnable ? getColorFromResource(mboundView1, R.color.gray_light_dark) : getColorFromResource(mboundView1, R.color.gray_light);
                // read darkModeEnable ? @color/divider_dark : @color/divider
                colorDivider = darkModeEnable ? getColorFromResource(mboundView5, R.color.divider_dark) : getColorFromResource(mboundView5, R.color.divider);

            // colorFormBgRes holds a resource id up to this point; resolving it through emailView
            // turns it into the color value that setTintBg receives below.
            colorFormBgRes = getColorFromResource(emailView, colorFormBgRes);
        }
        // Gated on the invalidateAll bit alone. The hint, the texts and the send button's colors
        // and background depend on no variable, so they are applied on the first pass and after
        // each invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {
                // read SR.type_here
                co.galtefen.alsma.presentation.other.BindingAdapters.setHint(this.emailView, co.galtefen.alsma.presentation.resources.SR.type_here);
                // read SR.forgot_text
                co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView2, co.galtefen.alsma.presentation.resources.SR.forgot_text);
                // read SR.enter_your_email_text
                co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView3, co.galtefen.alsma.presentation.resources.SR.enter_your_email_text);
                // read SR.email_adr_text
                co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView4, co.galtefen.alsma.presentation.resources.SR.email_adr_text);
                // read co.galtefen.alsma.presentation.resources.CR.modal_window_button_text_color
                co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorCRWithDefaults(this.mboundView8, co.galtefen.alsma.presentation.resources.CR.modal_window_button_text_color, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
                // read SR.send_pass_text
                co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView8, co.galtefen.alsma.presentation.resources.SR.send_pass_text);
                // read co.galtefen.alsma.presentation.resources.CR.modal_window_button_color
                co.galtefen.alsma.presentation.other.BindingAdapters.setBackgroundStateList(this.mboundView8,
                    co.galtefen.alsma.presentation.other.ButtonColorStateListsGenerator.provideLoginRoundedButtonSelector(getRoot().getContext(), co.galtefen.alsma.presentation.resources.CR.modal_window_button_color));
        }
        // The send button's listener is reapplied after setSendClickListener sets 0x10 or on a
        // full pass; a null listener removes the previous one.
        if ((dirtyFlags & 0x110L) != 0) {
            this.mboundView8.setOnClickListener(sendClickListener);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.emailView, colorFormBgRes);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.emailView, colorFormBg);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView1, colorContainer);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.mboundView2, colorHint);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.mboundView4, colorHead);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView5, colorDivider);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView7, colorMvp);
        }
        // Goes through the library's TextView adapter, which skips the update when the new text
        // equals the current one.
        if ((dirtyFlags & 0x140L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailView, email);
        }
        // Reached when setToolbarConfig or a change in the observed configuration sets 0x1, or on
        // a full pass; the value is forwarded to the included toolbar binding.
        if ((dirtyFlags & 0x101L) != 0) {
            this.toolbarHolder.setToolbarConfiguration(toolbarConfig);
        }
        // Included bindings are executed after this one on every pass, whether or not their bits
        // were set here.
        executeBindingsOn(statusBar);
        executeBindingsOn(toolbarHolder);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarConfig
        flag 1 (0x2L): statusBar
        flag 2 (0x4L): toolbarHolder
        flag 4 (0x10L): sendClickListener
        flag 5 (0x20L): darkModeEnable
        flag 6 (0x40L): email
        flag 8 (0x100L): invalidateAll
        flags 9-22 (0x200L-0x400000L): darkModeEnable branches
    flag mapping end*/
}
