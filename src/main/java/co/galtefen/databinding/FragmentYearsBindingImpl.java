/*
 * Drives the years fragment layout from a toolbar background value and a dark mode flag, and also
 * sets fixed tint, text color and text resources on the add button and today label. The setters
 * record dirty bits and request a rebind. executeBindings snapshots those bits and applies only
 * the affected views, and the fixed resources are applied only on a full refresh. The included
 * status bar binding is invalidated, checked for pending work and rebound along with this binding.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentYearsBindingImpl extends FragmentYearsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the toolbar row, 2 the add button, 3 the today text, 4 the
        // included status bar, and 5 and 6 the list and the top frame, which are found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_status_bar"},
            new int[] {4},
            new int[] {co.galtefen.R.layout.layout_status_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.years_list, 5);
        sViewsWithIds.put(co.galtefen.R.id.top, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Bits: 0x1 status bar include, 0x2 toolbar background, 0x4 dark mode, 0x8 full refresh. It
     * starts with every bit set.
     */
    private long mDirtyFlags = -1L;

    public FragmentYearsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentYearsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single observed local field, 0, is the status bar include.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (co.galtefen.databinding.LayoutStatusBarBinding) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.addButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.statusBar);
        this.todayText.setTag(null);
        this.yearsToolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only a full refresh (0x8) reapplies the fixed tint and text resources, and it is
                // also contained in the 0xc and 0xa masks.
                mDirtyFlags = 0x8L;
        }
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
        if (statusBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 357 and 64 route to the toolbar background and dark mode. A null value for
        // either throws when it is unboxed.
        if (357 == variableId) {
            setToolbarBg((int) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarBg(int ToolbarBg) {
        this.mToolbarBg = ToolbarBg;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(357);
        super.requestRebind();
    }
    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        statusBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatusBar((co.galtefen.databinding.LayoutStatusBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBar(co.galtefen.databinding.LayoutStatusBarBinding StatusBar, int fieldId) {
        // Only a whole-object change from the status bar marks bit 0x1.
        if (fieldId == co.galtefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        // toolbarBg
        int toolbarBg = mToolbarBg;
        // darkModeEnable
        boolean darkModeEnable = mDarkModeEnable;
        int colorFromResourceMboundView0 = 0;
        // 0xc means dark mode or full refresh. With dark mode true, the form_fields_color_dark
        // color is loaded, otherwise white. The color is resolved here and applied to the root
        // further down under the same mask.
        if ((dirtyFlags & 0xcL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (darkModeEnable) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            colorFromResourceMboundView0 = getColorFromResource(mboundView0, darkModeEnable ? co.galtefen.R.color.form_fields_color_dark : co.galtefen.R.color.white);
        }
        // These calls take only fixed resource references, so they run only on a full refresh. A
        // pass caused by setToolbarBg alone (dirtyFlags 0x2) skips them.
        if ((dirtyFlags & 0x8L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.addButton, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.todayText, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.todayText, co.galtefen.alsma.presentation.resources.SR.today_text);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView0, colorFromResourceMboundView0);
        }
        // 0xa is toolbar background or full refresh. dirtyFlags 0x4 (dark mode only) gives 0x4 &
        // 0xa = 0, so the toolbar tint is left as it is.
        if ((dirtyFlags & 0xaL) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.yearsToolbar, toolbarBg);
        }
        executeBindingsOn(statusBar);
    }
}
