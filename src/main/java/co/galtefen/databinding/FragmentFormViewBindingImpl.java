/*
 * Concrete binding for the form-view layout that holds a toolbar configuration and passes it on to
 * the included toolbar. Setting the configuration marks bit 0x1, invalidateAll marks 0x8, and
 * executeBindings pushes the configuration into the toolbar when either bit is set. The included
 * status bar and toolbar are child bindings: invalidation, pending checks, lifecycle owner and
 * bind execution are all passed on to them.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class FragmentFormViewBindingImpl extends FragmentFormViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: root at 0, status bar at 1, toolbar at 2, and the two views found by id at 3
        // and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Both includes sit inside the root view (slot 0), in the same order as their slot indices
        // 1 and 2.
        sIncludes.setIncludes(0,
            new String[] {"layout_status_bar", "layout_toolbar_layout_manager"},
            new int[] {1, 2},
            new int[] { co.galtefen.R.layout.layout_status_bar,
                            R.layout.layout_toolbar_layout_manager});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollableView, 3);
        sViewsWithIds.put(R.id.root_container, 4);
    }

    public FragmentFormViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills the 5-slot array from the inflated root in one pass and hands it to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFormViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 covers the observed local fields: 0 the configuration, 1 the toolbar child, 2 the
        // status bar child, as routed in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (co.galtefen.databinding.LayoutStatusBarBinding) bindings[1]
            , (co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) bindings[2]
            );
        // Only the root carries a binding tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        // Both included bindings are registered as children so they are rebound with this one.
        setContainedBinding(this.statusBar);
        setContainedBinding(this.toolbarHolder);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with the full-refresh bit 0x8 before the children are
                // invalidated.
                mDirtyFlags = 0x8L;
        }
        statusBar.invalidateAll();
        toolbarHolder.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding has dirty bits or either child has pending bindings; the children are
     * checked in order, status bar first.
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
     * Only variable id 358 is accepted; any other id returns false and changes nothing.
     */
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
        // Registers the configuration in local slot 0 so its change callbacks reach onFieldChange.
        updateRegistration(0, ToolbarConfig);
        this.mToolbarConfig = ToolbarConfig;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(358);
        super.requestRebind();
    }

    /**
     * Both children receive the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        statusBar.setLifecycleOwner(lifecycleOwner);
        toolbarHolder.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slots 1 and 2 set bits 0x2 and 0x4, which the mask 0x9 in executeBindings does not include,
     * so they cause no view update here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    private boolean onChangeStatusBar(co.galtefen.databinding.LayoutStatusBarBinding StatusBar, int fieldId) {
        switch (fieldId) {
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
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes arriving mid-bind are kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = mToolbarConfig;
        // The mask 0x9 combines 0x1 (configuration set or changed) and 0x8 (full refresh); for
        // example, flags 0x4 from a status bar change give 0x4 & 0x9 = 0, so the toolbar is left
        // as is.
        if ((dirtyFlags & 0x9L) != 0) {
            this.toolbarHolder.setToolbarConfiguration(toolbarConfig);
        }
        // Each child then runs its own pending bindings, status bar first.
        executeBindingsOn(statusBar);
        executeBindingsOn(toolbarHolder);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
