/*
 * Binds one side-menu row to a SideMenuItemViewModel and an IMenuItemClickListener. Each setter
 * stores its value, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes a
 * snapshot of the flags, clears them, reads the view model once, and pushes text, font, tints,
 * visibilities and margins onto the row's views. Bit 0x1 marks the listener, 0x2 the view model
 * and 0x4 a full refresh; the higher bits record which way each boolean went in the current pass.
 * A click on the root container goes through mCallback13 into _internalCallbackOnClick, which
 * passes on the view model's menu item only when both the listener and the view model are set.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

/**
 * Implements the click-callback Listener so the shared OnClickListener wrapper can call back into
 * this binding; only one wrapper is created here, with source id 1.
 */
public class ItemSideMenuBindingImpl extends ItemSideMenuBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included from other files, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The container has an id but no binding expression, so it is registered here to land in
        // slot 5 of the bindings array, which the private constructor casts to LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.absTextViewContainer, 5);
    }
    /**
     * Created once in the constructor and reused on every rebind; it is attached to the root
     * container only in the full-refresh pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public ItemSideMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 6 slots (0 to 5), and the casts in
        // the private constructor must match that slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSideMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, which is why onFieldChange has nothing to react to and
        // returns false.
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags the views carried at inflation once they have been located, so the views
        // hold no leftover markers.
        this.absTextView.setTag(null);
        this.bottomSeparator.setTag(null);
        this.image.setTag(null);
        this.rightImage.setTag(null);
        this.rootContainer.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback13 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Sets only the full-refresh bit 0x4. Because 0x4 & 0x6 is non-zero, the first pass also
        // runs the view-model block, with a null model at that point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags. 0x4 lies inside both the 0x6 mask and the
                // 0x4 mask, so a full refresh recomputes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is set, including branch bits left over from an
     * unfinished pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only ids 46 (listener) and 379 (view model) are accepted. Any other id returns false and
     * changes nothing, and a value of the wrong type fails at the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (46 == variableId) {
            setClickListener((co.galtefen.alsma.presentation.controllers.IMenuItemClickListener) variable);
        }
        else if (379 == variableId) {
            setViewModel((co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1. No block in executeBindings tests 0x1, so with dirtyFlags 0x1 a pass updates
     * no view; the listener is read fresh in the click callback instead.
     */
    @Override
    public void setClickListener(@Nullable co.galtefen.alsma.presentation.controllers.IMenuItemClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 46 changed before the rebind is scheduled.
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel ViewModel) {
        // Sets bit 0x2, which falls inside the 0x6 mask, so every model-driven view is recomputed.
        // The 0x4-only text color and click listener are not reapplied.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(379);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the same lock the setters use means a setter that runs during
        // this pass sets a fresh bit for the next pass rather than losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.presentation.controllers.IMenuItemClickListener clickListener = mClickListener;
        String name = null;
        boolean viewModelIsHeader = false;
        float getResourcesGetDimensionChildMenuMarginStart = 0f;
        int getRightImageVisibility = 0;
        boolean viewModelIsChildMenuInList = false;
        android.graphics.drawable.Drawable viewModelRightImage = null;
        java.lang.String viewModelIcon = null;
        java.lang.Integer viewModelLineColor = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLineColor = 0;
        java.lang.String viewModelFontName = null;
        co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel viewModel = mViewModel;
        boolean getGetLineVisibility = false;
        int viewModelArrowColor = 0;
        int viewModelIconIconNullViewGONEViewVISIBLE = 0;
        boolean viewModelIsDrillDown = false;
        int getGetLineVisibilityViewVISIBLEViewGONE = 0;
        float getResourcesGetDimensionSideMenuHeaderMarginTop = 0f;
        boolean getHeaderMargin = false;
        boolean iconIsNull = false;

        // Runs when the view model changed (0x2) or on a full refresh (0x4). With a null model
        // every read falls back to null, false or 0, so the text clears, the separator, icon and
        // arrow are GONE, and both margins become 0.
        if ((dirtyFlags & 0x6L) != 0) {
            // read viewModel != null
            boolean viewModelNull = (viewModel) != (null);

            // read viewModel != null ? viewModel.getArrowColor() : 0
            viewModelArrowColor = ((viewModelNull) ? (viewModel.getArrowColor()) : (0));
            // read viewModel != null ? viewModel.getLineColor() : null
            viewModelLineColor = ((viewModelNull) ? (viewModel.getLineColor()) : (null));
            // read viewModel != null ? viewModel.isHeader() : false
            viewModelIsHeader = ((viewModelNull) ? (viewModel.isHeader()) : (false));
            // read viewModel != null ? viewModel.getRightImage() : null
            viewModelRightImage = ((viewModelNull) ? (viewModel.getRightImage()) : (null));
            // read viewModel != null ? viewModel.isDrillDown() : false
            viewModelIsDrillDown = ((viewModelNull) ? (viewModel.isDrillDown()) : (false));
            // read viewModel != null ? viewModel.isChildMenuInList() : false
            viewModelIsChildMenuInList = ((viewModelNull) ? (viewModel.isChildMenuInList()) : (false));
            // read viewModel != null ? viewModel.getIcon() : null
            viewModelIcon = ((viewModelNull) ? (viewModel.getIcon()) : (null));
            // read viewModel != null ? viewModel.getFontName() : null
            viewModelFontName = ((viewModelNull) ? (viewModel.getFontName()) : (null));
            // read viewModel != null ? viewModel.getName() : null
            name = ((viewModelNull) ? (viewModel.getName()) : (null));
            // read viewModel != null ? viewModel.getLineVisible() : false
            getGetLineVisibility = ((viewModelNull) ? (viewModel.getLineVisible()) : (false));

            // Records isHeader as 0x1000 for a header and 0x800 otherwise. The header-margin step
            // below tests 0x1000 to decide whether to read isDrillDown.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelIsHeader) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelIsDrillDown) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelIsChildMenuInList) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (getGetLineVisibility) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // safeUnbox turns a null line color into 0, so setTintBg always receives a primitive
            // int.
            androidxDatabindingViewDataBindingSafeUnboxViewModelLineColor = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLineColor);

            // read !viewModelIsDrillDown ? View.GONE : View.VISIBLE
            getRightImageVisibility = ((viewModelIsDrillDown) ? (android.view.
 View.VISIBLE) : (android.view.View.GONE));
            // read isChildMenuInList ? child menu start margin : 0
            getResourcesGetDimensionChildMenuMarginStart = ((viewModelIsChildMenuInList) ? (rootContainer.getResources().getDimension(R.dimen.child_menu_in_list_margin_start)) : (0f));
            // read icon == null
            iconIsNull = (viewModelIcon) == (null);
            // read getLineVisibility ? View.VISIBLE : View.GONE
            getGetLineVisibilityViewVISIBLEViewGONE = ((getGetLineVisibility) ? (android.view.
 View.VISIBLE) : (android.view.View.GONE));
            if ((dirtyFlags & 0x6L) != 0) {
                if (iconIsNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

            // Only the presence of the icon string is used here: null hides the image and any
            // value shows it.
            viewModelIconIconNullViewGONEViewVISIBLE = ((iconIsNull) ? (android.view.
 View.GONE) : (android.view.View.VISIBLE));
        }
        // Reached only when isHeader was true in this pass. It starts the margin flag as true for
        // a header that does not drill down.
        if ((dirtyFlags & 0x1000L) != 0) {
                // read !viewModel.isDrillDown()
                getHeaderMargin = !(((viewModel) != (null)) ? (viewModel.isDrillDown()) : (false));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // only headers that don't drill down get the top margin
            if (!viewModelIsHeader) {
                getHeaderMargin = false;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (getHeaderMargin) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Worked cases: a header that doesn't drill down gets the side_menu_header_margin_top
            // dimension, while a drill-down header or any non-header gets 0f.
            getResourcesGetDimensionSideMenuHeaderMarginTop = ((getHeaderMargin) ? (rootContainer.getResources().getDimension(R.dimen.side_menu_header_margin_top)) : (0f));
        }
        // All model-driven values are applied together. The margins are set even when they are 0f,
        // so a row reused for a different model drops any margin left over from the previous one.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.absTextView, name);
            co.galtefen.alsma.presentation.other.BindingAdapters.setFont(this.absTextView, viewModelFontName);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.bottomSeparator, androidxDatabindingViewDataBindingSafeUnboxViewModelLineColor);
            this.bottomSeparator.setVisibility(getGetLineVisibilityViewVISIBLEViewGONE);
            this.image.setVisibility(viewModelIconIconNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rightImage, viewModelRightImage);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintSrcATop(this.rightImage, viewModelArrowColor);
            this.rightImage.setVisibility(getRightImageVisibility);
            co.galtefen.alsma.presentation.other.BindingAdapters.setMarginTop(this.rootContainer, getResourcesGetDimensionSideMenuHeaderMarginTop);
            co.galtefen.alsma.presentation.adapter.tree.StructuredTreeViewHolder.setStartMargin(this.rootContainer, getResourcesGetDimensionChildMenuMarginStart);
        }
        // The text color and click listener depend on no variable, so they are applied only on a
        // full refresh. A pass caused only by setViewModel (0x2) skips them.
        if ((dirtyFlags & 0x4L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.absTextView, co.galtefen.alsma.presentation.resources.CR.
 side_menu_items_text_color);
            this.rootContainer.setOnClickListener(mCallback13);
        }
    }
    /**
     * sourceId is not checked because this binding creates only one callback. The fields are read
     * at click time, so a listener or model set after the last pass still takes effect.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickListener
        co.galtefen.alsma.presentation.controllers.IMenuItemClickListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // viewModel
        co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        clickListenerJavaLangObjectNull = (clickListener) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The click is dropped unless both the listener and the view model are present, since the
        // menu item comes from the view model.
        if (clickListenerJavaLangObjectNull && viewModelJavaLangObjectNull) {


            clickListener.onMenuItemClick(viewModel.getMenuItem());
        }
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
