/*
 * Keeps the sign-up timeout screen's views in step with three bindable values: toolbar
 * configuration, toolbar height and the sign-up click listener. Each setter stores its value, sets
 * one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the lock and runs only the view updates whose masks match. Bit 0x10 stands for the
 * constant texts and colours; invalidateAll sets it, and every mask includes it, so a full pass
 * runs every block. The included toolbar binding is invalidated, given the lifecycle owner and
 * executed along with this one.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;

public class FragmentSignupConfirmationTimeoutBindingImpl extends FragmentSignupConfirmationTimeoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five mapped slots; the toolbar layout included inside slot 0, the root, is placed at
        // slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_layout_manager"},
            new int[] {3},
            new int[] {co.galtefen.R.layout.layout_toolbar_layout_manager});
        sViewsWithIds = new android.util.SparseIntArray();
        // info_text_line is found by its id and lands at slot 4, after the slots for the root,
        // header, button and include.
        sViewsWithIds.put(co.galtefen.R.id.info_text_line, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSignupConfirmationTimeoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an array of 5: 0 root LinearLayout, 1 header,
        // 2 sign-up button, 3 toolbar include binding, 4 info line.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSignupConfirmationTimeoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 is the observed toolbar configuration and slot 1 the toolbar
        // include, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) bindings[3]
            );
        this.header.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.signUpBtn.setTag(null);
        setContainedBinding(this.toolbarHolder);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass sets the constant texts and colours
        // and applies whatever values have been set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits; 0x10 alone is enough because each mask
                // tested in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        toolbarHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first, then asks the include, so a pending toolbar
            // update alone still makes this return true.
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
        boolean variableSet = true;
        // The ids match those each setter passes to notifyPropertyChanged; an unknown id returns
        // false and changes nothing, and a null value for the height id throws when unboxed to
        // int.
        if (358 == variableId) {
            setToolbarConfig((ToolbarLayoutManager.ToolbarConfiguration) variable);
        }
        else if (360 == variableId) {
            setToolbarHeight((Integer) variable);
        }
        else if (313 == variableId) {
            setSignUpClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToolbarConfig(@Nullable ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig) {
        // Registers the new configuration in slot 0, so its change callbacks reach onFieldChange
        // and set bit 0x1 again.
        updateRegistration(0, ToolbarConfig);
        this.mToolbarConfig = ToolbarConfig;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(358);
        // The rebind is scheduled rather than run at once, so several setter calls before the next
        // pass merge into one executeBindings.
        super.requestRebind();
    }
    public void setToolbarHeight(int ToolbarHeight) {
        this.mToolbarHeight = ToolbarHeight;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(360);
        super.requestRebind();
    }
    public void setSignUpClickListener(@Nullable android.view.View.OnClickListener SignUpClickListener) {
        this.mSignUpClickListener = SignUpClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(313);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarHolder.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 routes to the configuration handler and slot 1 to the toolbar include handler;
        // any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarConfig((ToolbarLayoutManager.ToolbarConfiguration) object, fieldId);
            case 1 :
                return onChangeToolbarHolder((co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarConfig(ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig, int fieldId) {
        // Only field id 0 marks the configuration dirty; any other field id returns false and
        // leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarHolder(co.galtefen.databinding.LayoutToolbarLayoutManagerBinding ToolbarHolder, int fieldId) {
        // No mask in executeBindings tests bit 0x2, so this change takes effect only through
        // executeBindingsOn on the include.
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
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a setter that runs during the pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = mToolbarConfig;
        int toolbarHeight = mToolbarHeight;
        android.view.View.OnClickListener signUpClickListener = mSignUpClickListener;
        android.view.View toolbarHolderRootView = null;

        // Example: after setToolbarHeight(56) only 0x4 is set; 0x4 & 0x14 is nonzero, so the
        // toolbar root is read here and its height set to 56 below, while the 0x18 and 0x11 masks
        // give 0 and leave the listener and configuration as they are.
        if ((dirtyFlags & 0x14L) != 0) {
                // read toolbarHolder.getRoot()
                toolbarHolderRootView = toolbarHolder.getRoot();
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only when bit 0x10 is set, which is after invalidateAll, because these texts
            // and colours do not depend on any variable.
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.header, co.galtefen.alsma.presentation.resources.SR.activate_your_account);
            co.galtefen.alsma.presentation.other.BindingAdapters.setBackgroundStateList(this.signUpBtn, co.galtefen.alsma.presentation.other.ButtonColorStateListsGenerator.provideLoginRoundedButtonSelector(getRoot().getContext(), co.galtefen.alsma.presentation.resources.CR.modal_window_button_color));
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.signUpBtn, co.galtefen.alsma.presentation.resources.SR.sign_up_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorCRWithDefaults(this.signUpBtn, co.galtefen.alsma.presentation.resources.CR.modal_window_button_text_color, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null listener is passed straight to the button.
            this.signUpBtn.setOnClickListener(signUpClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setHeight(toolbarHolderRootView, toolbarHeight);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.toolbarHolder.setToolbarConfiguration(toolbarConfig);
        }
        // Runs last, so the include applies the configuration and height pushed just above in the
        // same pass.
        executeBindingsOn(toolbarHolder);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarConfig
        flag 1 (0x2L): toolbarHolder
        flag 2 (0x4L): toolbarHeight
        flag 3 (0x8L): signUpClickListener
        flag 4 (0x10L): null
    flag mapping end*/
}
