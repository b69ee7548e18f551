/*
 * Drives a ToolbarHolder from a toolbar configuration and a dimension factory: it sets the
 * holder's configuration, height, background and bottom-border colour. The configuration and its
 * toolbar style are observed in two registration slots, and onFieldChange turns their property ids
 * into dirty bits. executeBindings reads the nested flag first, and that flag decides which values
 * it fetches. A nested toolbar gets a zero height from the companion, a null background and border
 * colour 0. A non-nested toolbar gets the configuration's height and its style's drawable and
 * colour. Each output is pushed only when a bit in its own mask is set.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.data.model.SynergyDimension;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;

public class LayoutToolbarLayoutManagerBindingImpl extends LayoutToolbarLayoutManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutToolbarLayoutManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view is bound: the root itself is the ToolbarHolder.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutToolbarLayoutManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields give registration slot 0 to the configuration and slot 1 to its style.
        super(bindingComponent, root, 2
            , (co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHolder) bindings[0]
            );
        this.toolbarHolder.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies in every mask that executeBindings tests (0xff, 0x9d, 0xcb, 0xab,
                // 0x81), so a single pass redoes all outputs.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (76 == variableId) {
            setDimensionCompanion((co.galtefen.alsma.data.model.SynergyDimension.Companion) variable);
        }
        else if (359 == variableId) {
            setToolbarConfiguration((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDimensionCompanion(@Nullable co.galtefen.alsma.data.model.SynergyDimension.Companion DimensionCompanion) {
        this.mDimensionCompanion = DimensionCompanion;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setToolbarConfiguration(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfiguration) {
        // Moves the slot 0 listener to the new configuration before it is stored, so its later
        // property changes reach onFieldChange.
        updateRegistration(0, ToolbarConfiguration);
        this.mToolbarConfiguration = ToolbarConfiguration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(359);
        super.requestRebind();
    }

    // Local field 0 is the toolbar configuration, local field 1 its toolbar style.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarConfiguration((ToolbarLayoutManager.ToolbarConfiguration) object, fieldId);
            case 1 :
                return onChangeToolbarConfigurationToolbarStyle((ToolbarLayoutManager.ToolbarStyle) object, fieldId);
        }
        return false;
    }
    /**
     * Maps configuration property ids to bits: 0 gives 0x1, 232 gives 0x8, 361 gives 0x2 and 360
     * gives 0x10. 0x8 lies in the height, background and border masks alike. Returning true asks
     * for a rebind.
     */
    private boolean onChangeToolbarConfiguration(ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration, int fieldId) {
        // Id 0 means every property changed, so it shares the 0x1 bit used for a whole new
        // configuration.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 232) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 361) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 360) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Style property ids map 0 to 0x2, 29 to 0x20 and 25 to 0x40. 0x2 reaches both background and
     * border, 0x20 only the border mask 0xab and 0x40 only the background mask 0xcb.
     */
    private boolean onChangeToolbarConfigurationToolbarStyle(ToolbarLayoutManager.ToolbarStyle toolbarStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
        co.galtefen.alsma.data.model.SynergyDimension.Companion dimensionCompanion = mDimensionCompanion;
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration = mToolbarConfiguration;
        int borderColor = 0;
        Drawable backgroundDrawable = null;
        boolean nested = false;
        ToolbarLayoutManager.ToolbarStyle toolbarStyle = null;
        SynergyDimension zeroDimension = null;
        SynergyDimension toolbarHeight = null;
        SynergyDimension height = null;

        // A null configuration leaves nested false, so it follows the non-nested path with null
        // values.
        if ((dirtyFlags & 0xffL) != 0) {

                if (toolbarConfiguration != null) {
                    // read toolbarConfiguration.isNested
                    nested = toolbarConfiguration.isNested();
                }
            // The masks pick the outputs (0x9d height, 0xcb background, 0xab border), and nested
            // picks a branch bit. 0x100, 0x400 and 0x1000 mean the non-nested value must be
            // fetched; 0x200 asks for the zero dimension.
            if ((dirtyFlags & 0x9dL) != 0) {
                if(nested) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xcbL) != 0) {
                if(nested) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xabL) != 0) {
                if(nested) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }

        // The configured height is read only when a non-nested toolbar needs its height
        // recomputed.
        if ((dirtyFlags & 0x100L) != 0) {

                if (toolbarConfiguration != null) {
                    // read toolbarConfiguration.getToolbarHeight
                    toolbarHeight = toolbarConfiguration.getToolbarHeight();
                }
        }
        // A null companion leaves zeroDimension null, so a nested toolbar then gets a null height.
        if ((dirtyFlags & 0x200L) != 0) {

                if (dimensionCompanion != null) {
                    // read dimensionCompanion.fromPx(0)
                    zeroDimension = dimensionCompanion.fromPx(0.0f);
                }
        }
        // The style is fetched only when a non-nested toolbar needs its background or border, so a
        // nested toolbar never reads it.
        if ((dirtyFlags & 0x1400L) != 0) {

                if (toolbarConfiguration != null) {
                    // read toolbarConfiguration.toolbarStyle
                    toolbarStyle = toolbarConfiguration.getToolbarStyle();
                }
            // Points slot 1 at the current style, so its property changes reach
            // onChangeToolbarConfigurationToolbarStyle.
            updateRegistration(1, toolbarStyle);


                if ((dirtyFlags & 0x1000L) != 0 && toolbarStyle != null) {
                    // read toolbarConfiguration.toolbarStyle.getBorderColor
                    borderColor = toolbarStyle.getBorderColor();
                }
                if ((dirtyFlags & 0x400L) != 0 && toolbarStyle != null) {
                    // read toolbarConfiguration.toolbarStyle.getBackgroundDrawable
                    backgroundDrawable = toolbarStyle.getBackgroundDrawable();
                }
        }

        if ((dirtyFlags & 0x9dL) != 0) {

            // For example, invalidateAll on a nested configuration sets 0x200 and yields
            // fromPx(0f). A non-nested one sets 0x100 and yields getToolbarHeight().
            height = ((nested) ? (zeroDimension) : (toolbarHeight));
        }
        if ((dirtyFlags & 0xcbL) != 0) {

                // a nested toolbar has no background
                backgroundDrawable = ((nested) ? (null) : (backgroundDrawable));
        }
        if ((dirtyFlags & 0xabL) != 0) {

                // a nested toolbar has no bottom border
                borderColor = ((nested) ? (0) : (borderColor));
        }
        // 0x81 fires only for a new configuration or invalidate, so property changes alone never
        // re-run this adapter.
        if ((dirtyFlags & 0x81L) != 0) {
                co.galtefen.alsma.presentation.other.BindingAdapters.setToolbarConfiguration(this.toolbarHolder, toolbarConfiguration);
        }
        if ((dirtyFlags & 0xabL) != 0) {
                co.galtefen.alsma.presentation.other.BindingAdapters.setToolbarHolderBottomBorderColor(this.toolbarHolder, borderColor);
        }
        if ((dirtyFlags & 0x9dL) != 0) {
                co.galtefen.alsma.presentation.other.BindingAdapters.setHeight(this.toolbarHolder, height);
        }
        if ((dirtyFlags & 0xcbL) != 0) {
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbarHolder, backgroundDrawable);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
