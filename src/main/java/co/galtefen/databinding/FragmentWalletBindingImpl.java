/*
 * Ties the wallet fragment's layout to two values, a toolbar configuration and a height, and to
 * the status bar and toolbar layouts it includes. Each setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings later snapshots and clears those bits and
 * applies only the matching values. Changes reported by the observed toolbar configuration and by
 * the two included bindings arrive through onFieldChange and set their own bits. The included
 * bindings are invalidated, rebound and given the lifecycle owner together with this binding.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentWalletBindingImpl extends FragmentWalletBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: 0 is the root, 1 and 2 are the included status bar and toolbar
        // layouts, and 3 and 4 are the scroll view and the content holder, which are found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_status_bar", "layout_toolbar_layout_manager"},
            new int[] {1, 2},
            new int[] {co.galtefen.R.layout.layout_status_bar, co.galtefen.R.layout.layout_toolbar_layout_manager});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.scrollView, 3);
        sViewsWithIds.put(co.galtefen.mygophysio.R.id.content_holder, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * One bit per input: 0x1 toolbar configuration, 0x2 toolbar include, 0x4 status bar include,
     * 0x8 height, 0x10 full refresh. Starting at -1 leaves every bit set until invalidateAll
     * replaces it.
     */
    private long mDirtyFlags = -1L;

    public FragmentWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array sized 5 from the root using sIncludes and sViewsWithIds, and
        // the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: 0 is the toolbar configuration, 1 is the
        // toolbar include and 2 is the status bar include. These are the cases onFieldChange
        // handles.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (co.galtefen.databinding.LayoutStatusBarBinding) bindings[1]
            , (co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers both includes as children of this binding, so they are rebound from
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.statusBar);
        setContainedBinding(this.toolbarHolder);
        setRootTag(root);
        // Marks everything dirty so the first pass applies the height, the toolbar configuration
        // and both includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with 0x10 alone, and both
                // masks in executeBindings contain 0x10.
                mDirtyFlags = 0x10L;
        }
        statusBar.invalidateAll();
        toolbarHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has any dirty bit or if either include still has
        // bindings to run.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 358 routes to the toolbar configuration and 132 to the height. Any other id returns
        // false so the caller knows the variable is not part of this layout. The (int) cast
        // unboxes, so a null height throws.
        if (358 == variableId) {
            setToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) variable);
        }
        else if (132 == variableId) {
            setHeight((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarConfig(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig) {
        // Observes the new configuration as local field 0, so later change notifications from it
        // reach onChangeToolbarConfig.
        updateRegistration(0, ToolbarConfig);
        this.mToolbarConfig = ToolbarConfig;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(358);
        super.requestRebind();
    }
    @Override
    public void setHeight(int Height) {
        this.mHeight = Height;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        statusBar.setLifecycleOwner(lifecycleOwner);
        toolbarHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id selects the observed object. Ids outside 0 to 2 report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) object, fieldId);
            case 1 :
                return onChangeToolbarHolder((co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) object, fieldId);
            case 2 :
                return onChangeStatusBar((co.galtefen.databinding.LayoutStatusBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarConfig(co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig, int fieldId) {
        // Only a whole-object change marks the configuration dirty. A notification for one
        // specific field returns false and schedules nothing.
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
    private boolean onChangeStatusBar(co.galtefen.databinding.LayoutStatusBarBinding StatusBar, int fieldId) {
        if (fieldId == co.galtefen.BR._all) {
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
        // Takes the bits and zeroes them under the lock. A setter that runs during the pass sets
        // fresh bits and causes another pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // toolbarConfig
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = mToolbarConfig;
        // height
        int height = mHeight;
        // 0x18 is height or full refresh. After only setHeight, dirtyFlags is 0x8: 0x8 & 0x18 =
        // 0x8 applies the height, while 0x8 & 0x11 = 0 skips the toolbar configuration.
        if ((dirtyFlags & 0x18L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setHeight(this.toolbarHolder.getRoot(), height);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.toolbarHolder.setToolbarConfiguration(toolbarConfig);
        }
        // Runs the included bindings after this binding's own values are applied.
        executeBindingsOn(statusBar);
        executeBindingsOn(toolbarHolder);
    }
}
