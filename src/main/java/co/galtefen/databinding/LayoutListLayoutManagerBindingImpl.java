/*
 * Configures a list screen that contains a status-bar sub-layout, a paged recycler view, page
 * indicators and a button shown or hidden by a flag. A list configuration sets the recycler's
 * clipping, fixed size, decorations, layout manager, scrolling and padding, while the adapter is
 * set on its own. The included status bar is a child binding. Invalidation, pending checks and the
 * lifecycle owner are passed down to it, and each pass ends by running its bindings. Dirty bits
 * keep the three variables independent, so changing one does not reapply the others.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class LayoutListLayoutManagerBindingImpl extends LayoutListLayoutManagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) includes the status-bar layout, whose binding goes into slot 1 of the
        // seven-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_status_bar"},
            new int[] {1},
            new int[] {R.layout.layout_status_bar});
        // The indicators, their top spacer and the bottom holder are found only by id, at slots 4
        // to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.indicators, 4);
        sViewsWithIds.put(R.id.indicators_top_shift, 5);
        sViewsWithIds.put(R.id.bottom_space_holder, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // values
    private java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration> mOldListConfigurationItemDecorations;
    // listeners

    public LayoutListLayoutManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutListLayoutManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observation slot, used for the status-bar child, which reports its changes to
        // onChangeStatusBar.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (co.galtefen.alsma.presentation.view.circle_indicator.RecyclerViewBubbleIndicator) bindings[4]
            , (android.view.View) bindings[5]
            , (co.galtefen.alsma.presentation.view.paged_recycler_view.PageSupportingRecyclerView) bindings[2]
            , (co.galtefen.databinding.LayoutStatusBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included binding to this one as its parent, which its invalidation and pending
        // checks here depend on.
        setContainedBinding(this.statusBar);
        this.list.setTag(null);
        this.fab.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit 0x10 here and invalidates the child as well, so both
                // redraw together on the next pass.
                mDirtyFlags = 0x10L;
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
        // Pending work in the status bar counts as pending work here, even when this binding's own
        // flags are clear.
        if (statusBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts the configuration, adapter and visibility-flag ids; any other id returns false.
        if (214 == variableId) {
            setListConfiguration((co.galtefen.alsma.presentation.fragment.list.ListConfiguration) variable);
        }
        else if (212 == variableId) {
            setListAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (183 == variableId) {
            setIsQrVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListConfiguration(@Nullable co.galtefen.alsma.presentation.fragment.list.ListConfiguration ListConfiguration) {
        this.mListConfiguration = ListConfiguration;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(214);
        super.requestRebind();
    }
    public void setListAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter ListAdapter) {
        this.mListAdapter = ListAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(212);
        super.requestRebind();
    }
    public void setIsQrVisible(boolean IsQrVisible) {
        this.mIsQrVisible = IsQrVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The child needs the same owner so that any lifecycle-aware values it binds are observed
        // for as long as this screen is.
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
        // A status-bar change sets bit 0x1, which no view mask here tests. It only makes a pass
        // pending, and the child's own bindings run at the end of that pass.
        if (fieldId == 0) {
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
        co.galtefen.alsma.presentation.fragment.list.ListConfiguration listConfiguration = mListConfiguration;
        androidx.recyclerview.widget.RecyclerView.Adapter listAdapter = mListAdapter;
        boolean isQrVisible = mIsQrVisible;
        boolean listConfigurationClipToPadding = false;
        java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration> listConfigurationGetItemDecorations = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager listConfigurationLayoutManager = null;
        boolean listConfigurationIsNested = false;
        boolean listConfigurationIsScrollable = false;
        android.graphics.Rect listConfigurationPadding = null;
        int isQrVisibleViewVISIBLEViewGONE = 0;

        // With a null configuration every read keeps its default: clipping off, no decorations, a
        // null layout manager, scrolling off and no padding.
        if ((dirtyFlags & 0x12L) != 0) {

                if (listConfiguration != null) {
                    // read listConfiguration.clipToPadding
                    listConfigurationClipToPadding = listConfiguration.isClipToPadding();
                    // read listConfiguration.itemDecorations
                    listConfigurationGetItemDecorations = listConfiguration.getItemDecorations();
                    // read listConfiguration.layoutManager
                    listConfigurationLayoutManager = listConfiguration.getLayoutManager();
                    // read listConfiguration.nested
                    listConfigurationIsNested = listConfiguration.isNested();
                    // read listConfiguration.scrollable
                    listConfigurationIsScrollable = listConfiguration.isScrollable();
                    // read listConfiguration.padding
                    listConfigurationPadding = listConfiguration.getPadding();
                }
                // read !listConfiguration.nested
                listConfigurationIsNested = !listConfigurationIsNested;
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // read isQrVisible ? View.VISIBLE : View.GONE
                isQrVisibleViewVISIBLEViewGONE = ((isQrVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.fab.setVisibility(isQrVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.list.setClipToPadding(listConfigurationClipToPadding);
            // The fixed-size flag is the inverse of nested. A nested configuration gives
            // setHasFixedSize(false); a null configuration gives nested false and so fixed size
            // true.
            this.list.setHasFixedSize(listConfigurationIsNested);
            // Receives the decorations from the previous pass together with the new list, so the
            // adapter can compare the two; on the first pass the previous list is null.
            co.galtefen.alsma.utils.binding.RecyclerViewBindingAdapter.setItemDecorations(this.list, mOldListConfigurationItemDecorations, listConfigurationGetItemDecorations);
            this.list.setLayoutManager(listConfigurationLayoutManager);
            co.galtefen.alsma.presentation.other.BindingAdapters.setScrollableList(this.list, listConfigurationIsScrollable);
            co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.setPadding(this.list, listConfigurationPadding);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Assigned separately from the configuration, so changing the adapter alone (dirty
            // 0x4) does not reset the layout manager or the decorations.
            this.list.setAdapter(listAdapter);
        }
        // Enabled only on a full rebind, and only when the build SDK is 21 or higher.
        if ((dirtyFlags & 0x10L) != 0 && getBuildSdkInt() >= 21) {
            this.list.setNestedScrollingEnabled(true);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Stored only after setItemDecorations has run, so that call sees the older list; the
            // next configuration change then passes this one as the previous list.
            mOldListConfigurationItemDecorations = listConfigurationGetItemDecorations;
        }
        // Runs last, so the status bar is refreshed in the same pass even when no bit of this
        // binding's own flags was set.
        executeBindingsOn(statusBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusBar
        flag 1 (0x2L): listConfiguration
        flag 2 (0x4L): listAdapter
        flag 3 (0x8L): isQrVisible
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
