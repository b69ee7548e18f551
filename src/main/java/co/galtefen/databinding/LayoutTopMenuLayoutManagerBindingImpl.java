/*
 * Binds a layout made of a root FrameLayout, a HorizontalScrollView, a LinearLayout and an
 * included status-bar binding to two variables: a nullable Boolean visibility flag and a menu
 * configuration. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind;
 * executeBindings then takes and clears the flags under the lock and updates only the scroll view
 * properties whose inputs changed. Bit 0x2 marks the configuration, 0x4 the visibility flag and
 * 0x8 a full invalidation. The configuration is also observed, so a whole-object change to it sets
 * 0x2 again through onFieldChange.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class LayoutTopMenuLayoutManagerBindingImpl extends LayoutTopMenuLayoutManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 4 to match the binding count given to mapBindings; the layout_status_bar include
        // sits inside the view at index 0 and its binding is stored at index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_status_bar"}, new int[] {2}, new int[] {R.layout.layout_status_bar});
        sViewsWithIds = new SparseIntArray();
        // menu_container carries no binding expression, so this id map is what places it in slot 3
        // for the constructor to read as bindings[3].
        sViewsWithIds.put(R.id.menu_container, 3);
    }

    public LayoutTopMenuLayoutManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills four slots: 0 the root frame, 1 the scroll view, 2 the
        // status bar binding and 3 the menu container, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutTopMenuLayoutManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for the status bar binding and slot 1 for the menu
        // configuration, the same ids onFieldChange switches on.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.HorizontalScrollView) bindings[1]
            , (co.galtefen.databinding.LayoutStatusBarBinding) bindings[2]
            );
        this.rootFrame.setTag(null);
        this.scrollableView.setTag(null);
        // Makes this binding the parent of the included binding.
        setContainedBinding(this.statusBarContainer);
        setRootTag(root);
        // Sets the 0x8 bit so the first executeBindings applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both masks used in executeBindings contain 0x8 (0xc = 0x8|0x4, 0xa = 0x8|0x2),
                // so one full invalidation reruns the visibility and the configuration steps; the
                // included binding is invalidated as well.
                mDirtyFlags = 0x8L;
        }
        statusBarContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Also reports pending work when only the included status bar binding has changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statusBarContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (189 == variableId) {
            setIsVisible((Boolean) variable);
        }
        else if (222 == variableId) {
            setMenuConfiguration((co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsVisible(@Nullable Boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(189);
        super.requestRebind();
    }
    public void setMenuConfiguration(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration MenuConfiguration) {
        // Moves the change listener on local field 1 to the new configuration; its later change
        // notifications arrive in onFieldChange with localFieldId 1.
        updateRegistration(1, MenuConfiguration);
        this.mMenuConfiguration = MenuConfiguration;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        statusBarContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only when a dirty bit was set; any other local field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusBarContainer((co.galtefen.databinding.LayoutStatusBarBinding) object, fieldId);
            case 1 :
                return onChangeMenuConfiguration((co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBarContainer(co.galtefen.databinding.LayoutStatusBarBinding StatusBarContainer, int fieldId) {
        // Field id 0 means the whole object changed; notifications for a single property return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuConfiguration(co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration MenuConfiguration, int fieldId) {
        // A whole-object change marks the same 0x2 bit as setMenuConfiguration, so both paths
        // rerun the style and padding step.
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
        // Copying and clearing in one locked step means a setter that runs during this pass sets a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isVisible = mIsVisible;
        co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration menuConfiguration = mMenuConfiguration;
        co.galtefen.alsma.presentation.model.MenuStyle menuMenuStyle = null;
        android.graphics.Rect menuMenuStylePadding = null;
        int menuMenuStyleBackgroundColor = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsVisible = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsVisibleViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xcL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isVisible)
                androidxDatabindingViewDataBindingSafeUnboxIsVisible = androidx.databinding.ViewDataBinding.safeUnbox(isVisible);
            // Bits 0x20 and 0x10 record which branch the condition took.
            if((dirtyFlags & 0xcL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(isVisible) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxIsVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // With a null configuration the style and padding stay null, and the colour stays
                // 0.
                if (menuConfiguration != null) {
                    // read menuConfiguration.menuStyle
                    menuMenuStyle = menuConfiguration.getMenuStyle();
                    // read menuConfiguration.padding
                    menuMenuStylePadding = menuConfiguration.getPadding();
                }

                if (menuMenuStyle != null) {
                    // read menuConfiguration.menuStyle.backgroundColor
                    menuMenuStyleBackgroundColor = menuMenuStyle.getBackgroundColor();
                }
        }
        // safeUnbox turns a null flag into false, so a null isVisible hides the scroll view with
        // GONE, while true gives VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {
            this.scrollableView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // With no configuration or no menu style the colour passed is 0, a fully transparent
            // colour.
            this.scrollableView.setBackgroundColor(menuMenuStyleBackgroundColor);
            co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.setPadding(this.scrollableView, menuMenuStylePadding);
        }
        // The included status bar runs its own pending bindings after this layout's updates.
        executeBindingsOn(statusBarContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
