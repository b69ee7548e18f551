/*
 * Binds one order row: six bindable inputs (status color, dark-mode switch, status text, info
 * line, expand listener and the row's view model) are pushed onto a constraint-layout row whose
 * child views are resolved once in the constructor. Each setter stores its value, ORs its own bit
 * into mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under
 * the instance lock and updates only the views that depend on the set bits. The 0x40 bit from
 * invalidateAll is part of every update test, so the first pass writes all views. A tap on the row
 * is handled in _internalCallbackOnClick.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.generated.callback.OnClickListener;

/**
 * Implementing the click Listener lets the shared click helper call _internalCallbackOnClick on
 * this instance with the source id it was created with.
 */
public class ItemOrderBindingImpl extends ItemOrderBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that are referenced in code but carry no binding expressions to their slot
     * in the bindings array, here slots 10 to 12.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 9 are filled from the views whose tags the constructor later clears, and the
        // three ids below take the remaining slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_barrier, 10);
        sViewsWithIds.put(R.id.barrier2, 11);
        sViewsWithIds.put(R.id.shipping_group_container, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback20;

    public ItemOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 13 slots, one for each index 0 to 12 read by the private constructor. The
        // count has to grow if a slot above 12 is ever added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the order of the superclass constructor's parameters. Reordering either
        // side puts a view into the wrong field or fails a cast at runtime. The local field count
        // of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[9]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[6]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[8]
            );
        // Clearing the tags used for mapping frees them for other uses afterwards. The barriers
        // and the container were found by id and are left untouched.
        this.collapsedOrderInfoLine.setTag(null);
        this.manageBtn.setTag(null);
        // The root layout is kept in its own field because executeBindings sets its background and
        // its click listener.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextImageBtn.setTag(null);
        this.orderName.setTag(null);
        this.orderPrice.setTag(null);
        this.orderPriceWithManage.setTag(null);
        this.orderStatus.setTag(null);
        this.statusIndicator.setTag(null);
        this.vendorName.setTag(null);
        // Tags the root with this binding, so looking up the binding from that view later returns
        // this instance.
        setRootTag(root);
        // listeners
        mCallback20 = new OnClickListener(this, 1);
        // Replaces the all-ones initial mask with just 0x40. That bit still passes every update
        // test in executeBindings, so the first pass binds every view and also sets the root's
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing the setters and the snapshot in executeBindings.
        // The rebind request is made after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including one set by a setter whose value changes no
        // view.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter. Unknown ids leave all state untouched and return
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (261 == variableId) {
            // The int and boolean casts unbox the value, so passing null for this id or for the
            // dark-mode id throws NullPointerException.
            setOrderStatusColor((int) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (262 == variableId) {
            setOrderStatusText((java.lang.String) variable);
        }
        else if (153 == variableId) {
            setInfoLine((java.lang.String) variable);
        }
        else if (308 == variableId) {
            setShipmentGroupClickListener((co.galtefen.alsma.presentation.adapter.marketplace.viewHolders.OrderItemViewHolder.ShipmentGroupClickListener) variable);
        }
        else if (379 == variableId) {
            setViewModel((co.galtefen.alsma.presentation.adapter.marketplace.viewModels.OrderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The six setters all follow the same steps: store the field, set one bit (0x1, 0x2, 0x4, 0x8,
     * 0x10, 0x20 in declaration order), notify observers with the variable id, then request a
     * rebind. The views change only when executeBindings runs.
     */
    @Override
    public void setOrderStatusColor(int OrderStatusColor) {
        this.mOrderStatusColor = OrderStatusColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }
    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setOrderStatusText(@Nullable String OrderStatusText) {
        this.mOrderStatusText = OrderStatusText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(262);
        super.requestRebind();
    }
    @Override
    public void setInfoLine(@Nullable String InfoLine) {
        this.mInfoLine = InfoLine;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }
    @Override
    public void setShipmentGroupClickListener(@Nullable co.galtefen.alsma.presentation.adapter.marketplace.viewHolders.OrderItemViewHolder.ShipmentGroupClickListener ShipmentGroupClickListener) {
        this.mShipmentGroupClickListener = ShipmentGroupClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(308);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable co.galtefen.alsma.presentation.adapter.marketplace.viewModels.OrderItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(379);
        super.requestRebind();
    }

    /**
     * Always returns false because no observable fields are registered. Changes made inside the
     * view model reach the views only when setViewModel or invalidateAll is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a setter called during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read into a local once, so the whole pass works from one set of values
        // even if a setter runs meanwhile.
        int orderStatusColor = mOrderStatusColor;
        boolean darkModeEnable = mDarkModeEnable;
        java.lang.String orderStatusText = mOrderStatusText;
        java.lang.String infoLine = mInfoLine;
        co.galtefen.alsma.presentation.adapter.marketplace.viewHolders.OrderItemViewHolder.ShipmentGroupClickListener shipmentGroupClickListener = mShipmentGroupClickListener;
        co.galtefen.alsma.presentation.adapter.marketplace.viewModels.OrderItemViewModel viewModel = mViewModel;

        // These defaults are what the views get when viewModel is null: null texts and
        // orderDetails false, which shows the summary views and hides the detail ones.
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelOrderName = null;
        android.graphics.drawable.Drawable statusIndicatorDarkModeEnableAndroidxDatabindingViewDataBindingSafeUnboxStatusIndicatorContextGetDrawableStatusIndicatorAndroidDrawableIcCircleDark48dpStatusIndicatorAndroidDrawableIcCircleWhite48dp = null;
        int orderPriceDarkModeEnableOrderPriceAndroidDrawableLabel_dark_mode_colorOrderPriceAndroidDrawableLabel_light_mode_color = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelVendorName = null;
        boolean viewModelOrderDetails = false;
        int collapsedOrderInfoLineDarkModeEnableCollapsedOrderInfoLineAndroidColorLabel_dark_mode_color_semitransparentCollapsedOrderInfoLineAndroidColorLabel_light_mode_color_semitransparent = 0;
        int orderNameDarkModeEnableOrderNameAndroidColorLabel_dark_mode_colorOrderNameAndroidColorLabel_light_mode_color = 0;
        int viewModelOrderDetailsViewVISIBLEViewGONE = 0;
        int vendorNameDarkModeEnableVendorNameAndroidColorLabel_dark_mode_colorVendorNameAndroidColorLabel_light_mode_color = 0;
        android.graphics.drawable.Drawable mboundView0DarkModeEnableAndroidxDatabindingViewDataBindingSafeUnboxMboundView0ContextGetDrawableMboundView0AndroidDrawableBgRectRound6dpDarkMboundView0AndroidDrawableBgRectRound6dpWhite = null;
        int viewModelOrderDetailsViewVISIBLEViewGONE1 = 0;
        int orderPriceWithManageDarkModeEnableOrderPriceWithManageAndroidColorLabel_dark_mode_colorOrderPriceWithManageAndroidColorLabel_light_mode_color = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelOrderCost = null;
        boolean viewModelVendor = false;
        int viewModelOrderDetailsOrViewModelVendorViewVISIBLEViewGONEViewGONE = 0;

        // Only bit 0x2 (dark mode) or 0x40 (full invalidation) enables this block. It resolves one
        // color or drawable for each themed view, picking the dark or the light resource by
        // darkModeEnable.
        if ((dirtyFlags & 0x42L) != 0) {
            if((dirtyFlags & 0x42L) != 0) {
                if(darkModeEnable) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x10000000L;
                } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x8000000L;
                }
            }

                // read darkModeEnable ? @color/label_dark_mode_color_semitransparent : @color/label_light_mode_color_semitransparent
                collapsedOrderInfoLineDarkModeEnableCollapsedOrderInfoLineAndroidColorLabel_dark_mode_color_semitransparentCollapsedOrderInfoLineAndroidColorLabel_light_mode_color_semitransparent = ((darkModeEnable) ? (getColorFromResource(collapsedOrderInfoLine, R.color.label_dark_mode_color_semitransparent)) : (getColorFromResource(collapsedOrderInfoLine, R.color.label_light_mode_color_semitransparent)));
                // read darkModeEnable ? @drawable/bg_rect_round_6dp_dark : @drawable/bg_rect_round_6dp_white
                mboundView0DarkModeEnableAndroidxDatabindingViewDataBindingSafeUnboxMboundView0ContextGetDrawableMboundView0AndroidDrawableBgRectRound6dpDarkMboundView0AndroidDrawableBgRectRound6dpWhite = ((darkModeEnable) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.bg_rect_round_6dp_dark)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.bg_rect_round_6dp_white)));
                // read darkModeEnable ? @drawable/ic_circle_dark_48dp : @drawable/ic_circle_white_48dp
                statusIndicatorDarkModeEnableAndroidxDatabindingViewDataBindingSafeUnboxStatusIndicatorContextGetDrawableStatusIndicatorAndroidDrawableIcCircleDark48dpStatusIndicatorAndroidDrawableIcCircleWhite48dp = ((darkModeEnable) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(statusIndicator.getContext(), R.drawable.ic_circle_dark_48dp)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(statusIndicator.getContext(), R.drawable.ic_circle_white_48dp)));
                // read darkModeEnable ? @color/label_dark_mode_color : @color/label_light_mode_color
                orderPriceDarkModeEnableOrderPriceAndroidDrawableLabel_dark_mode_colorOrderPriceAndroidDrawableLabel_light_mode_color = ((darkModeEnable) ? (getColorFromResource(orderPrice, R.color.label_dark_mode_color)) : (getColorFromResource(orderPrice, R.color.label_light_mode_color)));
                // read darkModeEnable ? @color/label_dark_mode_color : @color/label_light_mode_color
                orderNameDarkModeEnableOrderNameAndroidColorLabel_dark_mode_colorOrderNameAndroidColorLabel_light_mode_color = ((darkModeEnable) ? (getColorFromResource(orderName, R.color.label_dark_mode_color)) : (getColorFromResource(orderName, R.color.label_light_mode_color)));
                // read darkModeEnable ? @color/label_dark_mode_color : @color/label_light_mode_color
                orderPriceWithManageDarkModeEnableOrderPriceWithManageAndroidColorLabel_dark_mode_colorOrderPriceWithManageAndroidColorLabel_light_mode_color = ((darkModeEnable) ? (getColorFromResource(orderPriceWithManage, R.color.label_dark_mode_color)) : (getColorFromResource(orderPriceWithManage, R.color.label_light_mode_color)));
                // read darkModeEnable ? @color/label_dark_mode_color : @color/label_light_mode_color
                vendorNameDarkModeEnableVendorNameAndroidColorLabel_dark_mode_colorVendorNameAndroidColorLabel_light_mode_color = ((darkModeEnable) ? (getColorFromResource(vendorName, R.color.label_dark_mode_color)) : (getColorFromResource(vendorName, R.color.label_light_mode_color)));
        }
        // Bit 0x20 (view model) or 0x40 enables this block. The getters are called only on a
        // non-null view model, otherwise the defaults above stay in place.
        if ((dirtyFlags & 0x60L) != 0) {



                if (viewModel != null) {
                    // read viewModel.orderName
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOrderName = viewModel.getOrderName();
                    // read ViewModel.orderDetails
                    viewModelOrderDetails = viewModel.isOrderDetails();
                    // read viewModel.vendorName
                    androidxDatabindingViewDataBindingSafeUnboxViewModelVendorName = viewModel.getVendorName();
                    // read viewModel.orderCost
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOrderCost = viewModel.getOrderCost();
                }
            // When orderDetails is true, the 0x10000 bit set here is what lets the next block read
            // isVendor.
            if((dirtyFlags & 0x60L) != 0) {
                if(viewModelOrderDetails) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x4000000L;
                } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x2000000L;
                }
            }


                // read ViewModel.orderDetails ? View.VISIBLE : View.GONE
                viewModelOrderDetailsViewVISIBLEViewGONE = ((viewModelOrderDetails) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ViewModel.orderDetails ? View.GONE : View.VISIBLE
                viewModelOrderDetailsViewVISIBLEViewGONE1 = ((viewModelOrderDetails) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Runs only after that bit was set, so isVendor is never called for a summary row and
        // viewModelVendor stays false.
        if ((dirtyFlags & 0x10000L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.vendor
                    viewModelVendor = viewModel.isVendor();
                }
        }

        // Example: orderDetails true and vendor true give VISIBLE for the manage and next buttons.
        // With orderDetails false, viewModelVendor is forced to false and both buttons stay GONE.
        if ((dirtyFlags & 0x60L) != 0) {

                // read ViewModel.orderDetails ? ViewModel.vendor : false
                viewModelVendor = ((viewModelOrderDetails) ? (viewModelVendor) : (false));
            if((dirtyFlags & 0x60L) != 0) {
                if(viewModelVendor) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read ViewModel.orderDetails ? ViewModel.vendor ? View.VISIBLE : View.GONE : View.GONE
                viewModelOrderDetailsOrViewModelVendorViewVISIBLEViewGONEViewGONE = ((viewModelOrderDetails) ? ((viewModelVendor) ? (android.view.View.VISIBLE) : (android.view.View.GONE)) : (android.view.View.GONE));
        }
        // From here each block writes to views only if one of the bits it depends on is set, using
        // the values computed above.
        if ((dirtyFlags & 0x42L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.collapsedOrderInfoLine, collapsedOrderInfoLineDarkModeEnableCollapsedOrderInfoLineAndroidColorLabel_dark_mode_color_semitransparentCollapsedOrderInfoLineAndroidColorLabel_light_mode_color_semitransparent);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0DarkModeEnableAndroidxDatabindingViewDataBindingSafeUnboxMboundView0ContextGetDrawableMboundView0AndroidDrawableBgRectRound6dpDarkMboundView0AndroidDrawableBgRectRound6dpWhite);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.orderName, orderNameDarkModeEnableOrderNameAndroidColorLabel_dark_mode_colorOrderNameAndroidColorLabel_light_mode_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.orderPrice, orderPriceDarkModeEnableOrderPriceAndroidDrawableLabel_dark_mode_colorOrderPriceAndroidDrawableLabel_light_mode_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.orderPriceWithManage, orderPriceWithManageDarkModeEnableOrderPriceWithManageAndroidColorLabel_dark_mode_colorOrderPriceWithManageAndroidColorLabel_light_mode_color);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusIndicator, statusIndicatorDarkModeEnableAndroidxDatabindingViewDataBindingSafeUnboxStatusIndicatorContextGetDrawableStatusIndicatorAndroidDrawableIcCircleDark48dpStatusIndicatorAndroidDrawableIcCircleWhite48dp);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.vendorName, vendorNameDarkModeEnableVendorNameAndroidColorLabel_dark_mode_colorVendorNameAndroidColorLabel_light_mode_color);
        }
        // Bit 0x8 from setInfoLine, or a full invalidation, updates the collapsed info text.
        if ((dirtyFlags & 0x48L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.collapsedOrderInfoLine, infoLine);
        }
        // Only a full invalidation reaches this block. The manage label and the root click
        // listener are therefore set on the first pass and after invalidateAll, never on
        // individual setter calls.
        if ((dirtyFlags & 0x40L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.manageBtn, co.galtefen.alsma.presentation.resources.SR.manage_action);
            this.mboundView0.setOnClickListener(mCallback20);
        }
        // Example with orderDetails true and vendor false: orderName and orderPrice become GONE;
        // orderPriceWithManage, orderStatus and statusIndicator become VISIBLE; the manage and
        // next buttons stay GONE. With orderDetails false, the first two are VISIBLE and the other
        // five GONE. The cost string fills both price views, and vendorName gets its text without
        // any visibility change.
        if ((dirtyFlags & 0x60L) != 0) {

            this.manageBtn.setVisibility(viewModelOrderDetailsOrViewModelVendorViewVISIBLEViewGONEViewGONE);
            this.nextImageBtn.setVisibility(viewModelOrderDetailsOrViewModelVendorViewVISIBLEViewGONEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderName, androidxDatabindingViewDataBindingSafeUnboxViewModelOrderName);
            this.orderName.setVisibility(viewModelOrderDetailsViewVISIBLEViewGONE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderPrice, androidxDatabindingViewDataBindingSafeUnboxViewModelOrderCost);
            this.orderPrice.setVisibility(viewModelOrderDetailsViewVISIBLEViewGONE1);
            this.orderPriceWithManage.setVisibility(viewModelOrderDetailsViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderPriceWithManage, androidxDatabindingViewDataBindingSafeUnboxViewModelOrderCost);
            this.orderStatus.setVisibility(viewModelOrderDetailsViewVISIBLEViewGONE);
            this.statusIndicator.setVisibility(viewModelOrderDetailsViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vendorName, androidxDatabindingViewDataBindingSafeUnboxViewModelVendorName);
        }
        // Status text updates on bit 0x4 or on a full invalidation.
        if ((dirtyFlags & 0x44L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderStatus, orderStatusText);
        }
        // One status color sets both the orderStatus text color and the indicator icon tint, so
        // the two always change together.
        if ((dirtyFlags & 0x41L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.orderStatus, orderStatusColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintSrcATop(this.statusIndicator, orderStatusColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        co.galtefen.alsma.presentation.adapter.marketplace.viewModels.OrderItemViewModel viewModel = mViewModel;
        // shipmentGroupClickListener != null
        boolean shipmentGroupClickListenerJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);

        // shipmentGroupClickListener
        co.galtefen.alsma.presentation.adapter.marketplace.viewHolders.OrderItemViewHolder.ShipmentGroupClickListener shipmentGroupClickListener = mShipmentGroupClickListener;
        // shipmentGroupClickListener != null
        shipmentGroupClickListenerJavaLangObjectNull = (shipmentGroupClickListener) != (null);


        // The view model and the listener are read from their fields at tap time, so a listener
        // set after the last pass is used without a rebind. Nothing happens if either is null or
        // if the item is already expanded. sourceId is not consulted because this row has a single
        // callback.
        if (viewModelJavaLangObjectNull) {

            // only a collapsed item expands
            if (!viewModel.isExpanded()) {

                if(shipmentGroupClickListenerJavaLangObjectNull) {


                    shipmentGroupClickListener.onExpand();
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
