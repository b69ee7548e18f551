/*
 * Concrete binding for the block-contacts screen that owns the included toolbar binding and keeps
 * it in step with this one. The toolbar configuration is watched as observable local field 0 and
 * the included binding as local field 1. A change to either sets a bit in mDirtyFlags (0x1 or
 * 0x2), and a full invalidation sets 0x4. executeBindings passes the configuration to the toolbar
 * binding when bit 0x1 or 0x4 is set, then always runs the toolbar binding's own pass;
 * invalidation, pending checks and the lifecycle owner are also passed down to it.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChatBlockContactsBindingImpl extends ChatBlockContactsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root at index 0 and the included toolbar at index 1. setIncludes tells
        // mapBindings that the include under view 0 becomes a nested binding of the toolbar
        // layout, stored at index 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_layout_manager"},
            new int[] {1},
            new int[] { co.galtefen.R.layout.layout_toolbar_layout_manager});
        sViewsWithIds = null;
    }

    public ChatBlockContactsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChatBlockContactsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves the listener slots indexed by onFieldChange: 0 for the
        // configuration and 1 for the toolbar binding.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            , (co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) bindings[1]
            );
        this.blockFragment.setTag(null);
        // Makes the toolbar binding report to this one, so its rebind requests are handled through
        // this binding.
        setContainedBinding(this.toolbarHolder);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the nested binding as well makes the next pass redraw the whole toolbar,
        // not only its configuration.
        toolbarHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, because executeBindings runs the
        // toolbar's pass.
        if (toolbarHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (358 == variableId) {
            setToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarConfig(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig) {
        // Moves the change listener in slot 0 from the previous configuration to the new one. A
        // null configuration simply leaves the slot without a listener.
        updateRegistration(0, ToolbarConfig);
        this.mToolbarConfig = ToolbarConfig;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(358);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the nested binding the same owner, so any lifecycle-aware values it observes
        // follow this screen's lifecycle.
        toolbarHolder.setLifecycleOwner(lifecycleOwner);
    }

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
    private boolean onChangeToolbarConfig(co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig, int fieldId) {
        // Only field id 0 marks the configuration dirty. Any other id returns false and causes no
        // rebind.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = mToolbarConfig;

        // Mask 0x5 covers a new or changed configuration (0x1) and a full invalidation (0x4). For
        // example, a fresh binding with a config set has both bits and pushes the config once.
        if ((dirtyFlags & 0x5L) != 0) {
            this.toolbarHolder.setToolbarConfiguration(toolbarConfig);
        }
        // Runs whatever the flags are, so the toolbar applies its own pending changes in the same
        // pass.
        executeBindingsOn(toolbarHolder);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
