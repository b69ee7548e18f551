/*
 * Binds the table form layout, whose only own value is the toolbar configuration pushed into the
 * included toolbar binding. setToolbarConfig stores the value, registers it for change callbacks,
 * sets bit 0x1 and requests a rebind. executeBindings clears the bits under the lock and applies
 * the configuration when bit 0x1 or the full-invalidation bit 0x8 is set. The included toolbar and
 * status bar bindings are invalidated, given the lifecycle owner and executed along with this one.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;

public class FragmentTableFormBindingImpl extends FragmentTableFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six mapped slots; the toolbar included inside slot 0 goes to slot 2, and the status bar
        // included inside slot 1, a FrameLayout, goes to slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_layout_manager"},
            new int[] {2},
            new int[] {co.galtefen.R.layout.layout_toolbar_layout_manager});
        sIncludes.setIncludes(1, 
            new String[] {"layout_status_bar"},
            new int[] {3},
            new int[] {co.galtefen.R.layout.layout_status_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The scroll view and grid are found by id and land at slots 4 and 5.
        sViewsWithIds.put(co.galtefen.R.id.scrollView, 4);
        sViewsWithIds.put(co.galtefen.mygophysio.R.id.content_holder, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentTableFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTableFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: slot 0 is the observed configuration, slot 1 the toolbar include and
        // slot 2 the status bar include, as routed in onFieldChange; bindings[0] is the root
        // layout.
        super(bindingComponent, root, 3
            , (co.galtefen.alsma.presentation.view.containers.grid.SynergyGridLayout) bindings[5]
            , (co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (co.galtefen.databinding.LayoutStatusBarBinding) bindings[3]
            , (co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) bindings[2]
            );
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        setContainedBinding(this.statusBar);
        setContainedBinding(this.toolbarHolder);
        setRootTag(root);
        // Marks everything dirty, so the first pass pushes the configuration, even if it is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces pending bits; 0x8 alone is enough because the only mask
                // tested, 0x9, includes it.
                mDirtyFlags = 0x8L;
        }
        toolbarHolder.invalidateAll();
        statusBar.invalidateAll();
        requestRebind();
    }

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
        // Either include having pending work keeps this true, even when this binding's own flags
        // are clear.
        if (statusBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 358 is the id setToolbarConfig passes to notifyPropertyChanged; any other id returns
        // false and sets nothing.
        if (358 == variableId) {
            setToolbarConfig((ToolbarLayoutManager.ToolbarConfiguration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToolbarConfig(@Nullable ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig) {
        // Registers the new configuration in slot 0, so its change callbacks reach onFieldChange.
        updateRegistration(0, ToolbarConfig);
        this.mToolbarConfig = ToolbarConfig;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(358);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarHolder.setLifecycleOwner(lifecycleOwner);
        statusBar.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any slot other than 0, 1 or 2 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarConfig((ToolbarLayoutManager.ToolbarConfiguration) object, fieldId);
            case 1 :
                return onChangeToolbarHolder((co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) object, fieldId);
            case 2 :
                return onChangeStatusBar((co.galtefen.databinding.LayoutStatusBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarConfig(ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig, int fieldId) {
        // Only field id 0 marks a slot dirty here and in the two handlers below; other field ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarHolder(co.galtefen.databinding.LayoutToolbarLayoutManagerBinding ToolbarHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusBar(co.galtefen.databinding.LayoutStatusBarBinding StatusBar, int fieldId) {
        // Bits 0x2 and 0x4 are not tested in executeBindings; those changes take effect through
        // executeBindingsOn on each include.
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
        // Taking and clearing the flags in one locked step keeps a concurrent setter's bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = mToolbarConfig;

        // Example: after setToolbarConfig(c) the flags are 0x1, and 0x1 & 0x9 is nonzero, so c is
        // pushed; a status bar change alone gives 0x4 & 0x9 = 0 and skips it.
        if ((dirtyFlags & 0x9L) != 0) {
            this.toolbarHolder.setToolbarConfiguration(toolbarConfig);
        }
        // Runs after the configuration is pushed, so the toolbar include applies it in the same
        // pass.
        executeBindingsOn(toolbarHolder);
        executeBindingsOn(statusBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarConfig
        flag 1 (0x2L): toolbarHolder
        flag 2 (0x4L): statusBar
        flag 3 (0x8L): null
    flag mapping end*/
}
