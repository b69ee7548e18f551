/*
 * Binds the shopping cart screen's views to a toolbar configuration, a RecyclerView adapter, item
 * decorations and text lines, and runs two included bindings, the status bar and the grand total
 * bar. Most setters store a value, set one bit in mDirtyFlags and request a rebind. Observed
 * objects and the included bindings report their changes through onFieldChange, which sets further
 * bits. executeBindings then takes and clears the flags under the lock and applies only the
 * branches whose masks match. It ends by running the two included bindings.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.utils.binding.RecyclerViewBindingAdapter;

public class FragmentShoppingCartBindingImpl extends FragmentShoppingCartBinding  {

    /**
     * Describes the layouts included under the root (binding slot 0): the status bar goes in slot
     * 3 and the grand total bar in slot 4 of the six-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_status_bar", "grand_total_bar"},
            new int[] {3, 4},
            new int[] {co.galtefen.R.layout.layout_status_bar,
                co.galtefen.R.layout.grand_total_bar});
        // curvy_edges_shadow is found by its id rather than by a binding tag, and lands in slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.curvy_edges_shadow, 5);
    }

    /**
     * mapBindings walks the inflated tree once and fills a six-element array laid out by sIncludes
     * and sViewsWithIds; the private constructor unpacks it.
     */
    public FragmentShoppingCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentShoppingCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields: 0 toolbarConfig, 1 statusBar, 2
        // grandTotalBar and 3 the toolbar style, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (co.galtefen.alsma.presentation.view.CurlyEdgesImageView) bindings[2]
            , (co.galtefen.alsma.presentation.view.CurlyEdgesImageView) bindings[5]
            , (co.galtefen.databinding.GrandTotalBarBinding) bindings[4]
            , (co.galtefen.databinding.LayoutStatusBarBinding) bindings[3]
            );
        // Clears the tags used while mapping; from here the views are reached through the fields.
        this.allRoot.setTag(null);
        this.cartList.setTag(null);
        this.curvyEdges.setTag(null);
        // Links each included binding to this one as a contained child.
        setContainedBinding(this.grandTotalBar);
        setContainedBinding(this.statusBar);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x200, so the first
        // executeBindings runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR: 0x200 alone passes every mask in executeBindings (0x209,
            // 0x240, 0x280, 0x210, 0x300), so bits set earlier add nothing.
            mDirtyFlags = 0x200L;
        }
        // The included bindings keep their own flags, so they have to be invalidated separately.
        statusBar.invalidateAll();
        grandTotalBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or either included binding has work pending; the lock is
        // the same one every writer of mDirtyFlags holds.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statusBar.hasPendingBindings()) {
            return true;
        }
        if (grandTotalBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter, for example 6 to setAdapter. An id not handled
        // here returns false. A non-null value of the wrong type for its id fails at the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (358 == variableId) {
            setToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) variable);
        }
        else if (365 == variableId) {
            setTotalOrdersLine((String) variable);
        }
        else if (353 == variableId) {
            setTitleText((String) variable);
        }
        else if (6 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (193 == variableId) {
            setItemDecorations((androidx.recyclerview.widget.RecyclerView.ItemDecoration) variable);
        }
        else if (104 == variableId) {
            setGrandTotalLine((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToolbarConfig(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig) {
        // Moves observation in local field 0 to the new configuration, so its later property
        // changes arrive in onFieldChange case 0; null just stops observing.
        updateRegistration(0, ToolbarConfig);
        this.mToolbarConfig = ToolbarConfig;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(358);
        super.requestRebind();
    }
    /**
     * Sets bit 0x10, which only the 0x210 branch in executeBindings tests.
     */
    public void setTotalOrdersLine(@Nullable String totalOrdersLine) {
        this.mTotalOrdersLine = totalOrdersLine;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(365);
        super.requestRebind();
    }
    public void setTitleText(@Nullable java.lang.String TitleText) {
        this.mTitleText = TitleText;
    }
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setItemDecorations(@Nullable androidx.recyclerview.widget.RecyclerView.ItemDecoration ItemDecorations) {
        this.mItemDecorations = ItemDecorations;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }
    public void setGrandTotalLine(@Nullable java.lang.String GrandTotalLine) {
        this.mGrandTotalLine = GrandTotalLine;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        statusBar.setLifecycleOwner(lifecycleOwner);
        grandTotalBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an object in a local field reports a change; true means a bit was set, and the
     * caller then schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) object, fieldId);
            case 1 :
                return onChangeStatusBar((co.galtefen.databinding.LayoutStatusBarBinding) object, fieldId);
            case 2 :
                return onChangeGrandTotalBar((co.galtefen.databinding.GrandTotalBarBinding) object, fieldId);
            case 3 :
                return onChangeToolbarConfigToolbarStyle((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarStyle) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarConfig(co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig, int fieldId) {
        if (fieldId == co.galtefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 361) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The included bindings are only watched for whole-object (_all) changes.
     */
    private boolean onChangeStatusBar(co.galtefen.databinding.LayoutStatusBarBinding StatusBar, int fieldId) {
        if (fieldId == co.galtefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGrandTotalBar(co.galtefen.databinding.GrandTotalBarBinding GrandTotalBar, int fieldId) {
        if (fieldId == co.galtefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarConfigToolbarStyle(co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarStyle ToolbarConfigToolbarStyle, int fieldId) {
        if (fieldId == co.galtefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset together, so a setter that runs during this pass sets bits for
        // the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = mToolbarConfig;
        java.lang.String totalOrdersLine = mTotalOrdersLine;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration itemDecorations = mItemDecorations;
        // colorBG stays 0 when the configuration or its style is null. That 0 is still written to
        // the image and the grand total bar.
        int colorBG = 0;
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarStyle toolbarConfigToolbarStyle = null;
        java.lang.String grandTotalLine = mGrandTotalLine;

        if ((dirtyFlags & 0x209L) != 0) {



                if (toolbarConfig != null) {
                    // read toolbarConfig.toolbarStyle
                    toolbarConfigToolbarStyle = toolbarConfig.getToolbarStyle();
                }
                // Points local field 3 at the current style, or at null, so changes on the style
                // object come in through onFieldChange case 3 as bit 0x8.
                updateRegistration(3, toolbarConfigToolbarStyle);


                if (toolbarConfigToolbarStyle != null) {
                    // read toolbarConfig.toolbarStyle.backgroundColor
                    colorBG = toolbarConfigToolbarStyle.getBackgroundColor();
                }
        }
        // Example: after only setAdapter, the flags are 0x40. 0x40 & 0x240 is nonzero, so this
        // branch runs, and every other mask gives zero.
        if ((dirtyFlags & 0x240L) != 0) {

            this.cartList.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // The previous decorations are passed along with the new ones, so the helper sees what
            // was applied before.
            RecyclerViewBindingAdapter.setItemDecorations(this.cartList, mOldItemDecorations, itemDecorations);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setSrcColorInt(this.curvyEdges, colorBG);
            this.grandTotalBar.setBgColor(colorBG);
        }
        if ((dirtyFlags & 0x210L) != 0) {

            this.grandTotalBar.setOrderCountLine(totalOrdersLine);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            this.grandTotalBar.setGrandTotalLine(grandTotalLine);
        }

        if ((dirtyFlags & 0x280L) != 0) {
            // Saved only after the helper call, so the next call gets this pass's decorations as
            // the old value.
            mOldItemDecorations = itemDecorations;
        }
        // Runs the included bindings after their setters above have marked them dirty.
        executeBindingsOn(statusBar);
        executeBindingsOn(grandTotalBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarConfig
        flag 1 (0x2L): statusBar
        flag 2 (0x4L): grandTotalBar
        flag 3 (0x8L): toolbarConfig.toolbarStyle
        flag 4 (0x10L): totalOrdersLine
        flag 5 (0x20L): titleText
        flag 6 (0x40L): adapter
        flag 7 (0x80L): itemDecorations
        flag 8 (0x100L): grandTotalLine
        flag 9 (0x200L): null
    flag mapping end*/
    private RecyclerView.ItemDecoration mOldItemDecorations;
}
