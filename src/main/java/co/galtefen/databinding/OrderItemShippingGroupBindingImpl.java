/*
 * Binds one shipping-group row of an order item. Seven values are stored by their setters: status
 * visibility, dark mode, status color and text, click listener, expanded state and a
 * shipping-group view model. Each setter sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits under the object lock, computes only the values
 * whose inputs changed and pushes them into the views, and bit 0x80 forces a full pass. Clicks on
 * the row container and on the next arrow land in _internalCallbackOnClick, which reads the
 * current listener, expanded state and view model at click time.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

/**
 * Implements the callback Listener so the two OnClickListener objects made in the constructor can
 * route clicks back here by source id.
 */
public class OrderItemShippingGroupBindingImpl extends OrderItemShippingGroupBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no binding expression are located by id, and the value is their slot in
        // the bindings array; for example, container lands in slot 14, which the constructor
        // passes first to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shipment_costs, 12);
        sViewsWithIds.put(R.id.shipping_connection_line, 13);
        sViewsWithIds.put(R.id.container, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    /**
     * mapBindings fills a 15-slot array, slots 12 to 14 from sViewsWithIds and the rest from the
     * views' binding tags; the private constructor then casts each slot to its view type.
     */
    public OrderItemShippingGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private OrderItemShippingGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are registered, which matches onFieldChange never reporting a
        // change.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[9]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (co.galtefen.alsma.presentation.view.VerticalDottedLineView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[5]
            );
        // Clearing the tags removes the layout's binding markers from the views once they have
        // been mapped.
        this.fromShipping.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.nextArrow.setTag(null);
        this.nextSeparator.setTag(null);
        this.shipmentCost.setTag(null);
        this.shipmentTax.setTag(null);
        this.shippingConnectionBottom.setTag(null);
        this.shippingConnectionTop.setTag(null);
        this.shippingStatus.setTag(null);
        this.shippingStatusIndicator.setTag(null);
        this.toShipping.setTag(null);
        setRootTag(root);
        // listeners
        mCallback60 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 are the case labels in _internalCallbackOnClick: 1 for the container
        // and 2 for the next arrow, matching where executeBindings attaches each callback in its
        // 0x80 block.
        mCallback61 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x80 so the first executeBindings runs every block; this replaces the initial
        // all-ones value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing is enough because 0x80 is inside every mask executeBindings
        // tests, e.g. 0x80 & 0x84 != 0, so every view group is refreshed.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any leftover bit, including the listener bit 0x10 that no view block reads, counts as
        // pending until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes each numeric variable id to its setter, and the ids match those each setter passes to
     * notifyPropertyChanged. An unknown id returns false and changes nothing. A value of the wrong
     * type throws ClassCastException at the cast, and null for a boolean or int id throws
     * NullPointerException on unboxing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (309 == variableId) {
            setShowStatus((boolean) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (324 == variableId) {
            setStatusColor((int) variable);
        }
        else if (328 == variableId) {
            setStatusText((java.lang.String) variable);
        }
        else if (308 == variableId) {
            setShipmentGroupClickListener((co.galtefen.alsma.presentation.adapter.marketplace.viewHolders.OrderItemViewHolder.ShipmentGroupClickListener) variable);
        }
        else if (162 == variableId) {
            setIsExpanded((boolean) variable);
        }
        else if (379 == variableId) {
            setViewModel((co.galtefen.alsma.presentation.adapter.marketplace.viewModels.OrderItemViewModel.ShippingGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter keeps the same order: store the field, mark its bit under the lock, notify
     * observers, then request a rebind; views change only when executeBindings runs. Bit 0x1
     * drives the visibility of shippingStatus and its indicator.
     */
    @Override
    public void setShowStatus(boolean ShowStatus) {
        this.mShowStatus = ShowStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(309);
        super.requestRebind();
    }
    /**
     * Bit 0x2 re-resolves every dark or light color and drawable in a single block.
     */
    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * Bit 0x4 recolors the status text and retints its indicator with this raw color int.
     */
    @Override
    public void setStatusColor(int StatusColor) {
        this.mStatusColor = StatusColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(324);
        super.requestRebind();
    }
    /**
     * Bit 0x8 alone; the text is applied as given, null included.
     */
    @Override
    public void setStatusText(String StatusText) {
        this.mStatusText = StatusText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(328);
        super.requestRebind();
    }
    /**
     * Bit 0x10 has no view block: the listener is read from the field only when a click arrives,
     * so a new listener takes effect without any view update.
     */
    @Override
    public void setShipmentGroupClickListener(co.galtefen.alsma.presentation.adapter.marketplace.viewHolders.OrderItemViewHolder.ShipmentGroupClickListener ShipmentGroupClickListener) {
        this.mShipmentGroupClickListener = ShipmentGroupClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(308);
        super.requestRebind();
    }
    /**
     * Bit 0x20 toggles nextArrow and nextSeparator together and also decides which listener method
     * a container click calls.
     */
    @Override
    public void setIsExpanded(boolean IsExpanded) {
        this.mIsExpanded = IsExpanded;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    /**
     * Bit 0x40 re-reads every view-model getter; with a null model the texts stay null and both
     * drawable ids stay 0, and these are still passed to the views.
     */
    @Override
    public void setViewModel(@Nullable co.galtefen.alsma.presentation.adapter.marketplace.viewModels.OrderItemViewModel.ShippingGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(379);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Works in two phases: compute values for each changed input group, then apply them. Each
     * apply block tests the same mask as the block that computed its values, so a default 0 or
     * null is never written to a view. Example: after only setStatusText the flags are 0x8, so
     * just the 0x88 block runs; shippingStatus gets the new text while its color and visibility
     * stay as they were.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a setter racing with this pass sets a fresh
        // bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so the whole pass works from one consistent snapshot.
        boolean showStatus = mShowStatus;
        boolean darkModeEnable = mDarkModeEnable;
        int statusColor = mStatusColor;
        java.lang.String statusText = mStatusText;
        java.lang.String viewModelDeliveryCost = null;
        co.galtefen.alsma.presentation.adapter.marketplace.viewHolders.OrderItemViewHolder.ShipmentGroupClickListener shipmentGroupClickListener = mShipmentGroupClickListener;
        boolean isExpanded = mIsExpanded;
        co.galtefen.alsma.presentation.adapter.marketplace.viewModels.OrderItemViewModel.ShippingGroupViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelShippingMethodName = null;
        java.lang.String viewModelTaxCost = null;
        java.lang.String viewModelToAddressName = null;
        int shippingConnectionBottomDrawableRes = 0;
        android.graphics.drawable.Drawable shippingStatusIndicatorAndroidDrawableCircleDark48dpShippingStatusIndicatorAndroidDrawableCircleWhite48dp = null;
        int shipmentCostAndroidColorOrderItemShippingGroupLightModeColorShipmentCostAndroidColorOrderItemShippingGroupDarkModeColor = 0;
        int shipmentTaxAndroidColorOrderItemShippingGroupLightModeColorShipmentTaxAndroidColorOrderItemShippingGroupDarkModeColor = 0;
        android.graphics.drawable.Drawable mboundView1AndroidDrawableBgDarkPurpleRound4dpMboundView1AndroidDrawableBgLightPurpleRound4dp = null;
        int toShippingColor = 0;
        int nextArrowAndroidVisibilityIsExpandedViewVISIBLEViewGONE = 0;
        int viewModelFromDrawable = 0;
        int fromShippingColorAndroidColorOrderItemShippingGroupLightModeColorFromShippingColorAndroidColorOrderItemShippingGroupDarkModeColor = 0;
        int shippingStatusVisibilityShowStatusViewVISIBLEViewGONE = 0;
        int shippingStatusIndicatorAndroidVisibilityShowStatusViewVISIBLEViewGONE = 0;

        // progress showStatus
        if ((dirtyFlags & 0x81L) != 0) {

            // progress showStatus
            if ((dirtyFlags & 0x81L) != 0) {
                // read showStatus ? View.VISIBLE : View.GONE
                shippingStatusVisibilityShowStatusViewVISIBLEViewGONE = ((showStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0x81L) != 0) {
                    if(showStatus) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            }
            // progress showStatus ? View.VISIBLE : View.GONE
            shippingStatusIndicatorAndroidVisibilityShowStatusViewVISIBLEViewGONE = ((showStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // progress darkModeEnable
        if ((dirtyFlags & 0x82L) != 0) {

            // progress darkModeEnable
            if ((dirtyFlags & 0x82L) != 0) {
                if(darkModeEnable) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
                // read darkModeEnable ? @color/order_item_shipping_group_dark_mode_color : @color/order_item_shipping_group_light_mode_color
                fromShippingColorAndroidColorOrderItemShippingGroupLightModeColorFromShippingColorAndroidColorOrderItemShippingGroupDarkModeColor = ((darkModeEnable) ? (getColorFromResource(fromShipping, R.color.order_item_shipping_group_dark_mode_color)) : (getColorFromResource(fromShipping, R.color.order_item_shipping_group_light_mode_color)));
                // read darkModeEnable ? @color/order_item_shipping_group_dark_mode_color : @color/order_item_shipping_group_light_mode_color
                shipmentCostAndroidColorOrderItemShippingGroupLightModeColorShipmentCostAndroidColorOrderItemShippingGroupDarkModeColor = ((darkModeEnable) ? (getColorFromResource(shipmentCost, R.color.order_item_shipping_group_dark_mode_color)) : (getColorFromResource(shipmentCost, R.color.order_item_shipping_group_light_mode_color)));
                // read darkModeEnable ? @color/order_item_shipping_group_dark_mode_color : @color/order_item_shipping_group_light_mode_color
                shipmentTaxAndroidColorOrderItemShippingGroupLightModeColorShipmentTaxAndroidColorOrderItemShippingGroupDarkModeColor = ((darkModeEnable) ? (getColorFromResource(shipmentTax, R.color.order_item_shipping_group_dark_mode_color)) : (getColorFromResource(shipmentTax, R.color.order_item_shipping_group_light_mode_color)));
                // read darkModeEnable ? @color/order_item_shipping_group_dark_mode_color : @color/order_item_shipping_group_light_mode_color
                toShippingColor = ((darkModeEnable) ? (getColorFromResource(toShipping, R.color.order_item_shipping_group_dark_mode_color)) : (getColorFromResource(toShipping, R.color.order_item_shipping_group_light_mode_color)));
                // read darkModeEnable ? @drawable/bg_dark_purple_round_4dp : @drawable/bg_light_purple_round_4dp
                mboundView1AndroidDrawableBgDarkPurpleRound4dpMboundView1AndroidDrawableBgLightPurpleRound4dp = ((darkModeEnable) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.bg_dark_purple_round_4dp)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.bg_light_purple_round_4dp)));
                // read androidx.appcompat.content.res.AppCompatResources.getDrawable(shippingStatusIndicator.getContext(), darkModeEnable ? R.drawable.ic_circle_dark_48dp : R.drawable.ic_circle_white_48dp)
                shippingStatusIndicatorAndroidDrawableCircleDark48dpShippingStatusIndicatorAndroidDrawableCircleWhite48dp = androidx.appcompat.content.res.AppCompatResources.getDrawable(shippingStatusIndicator.getContext(), ((darkModeEnable) ? (R.drawable.ic_circle_dark_48dp) : (R.drawable.ic_circle_white_48dp)));
            }
        }

        // progress isExpanded
        if ((dirtyFlags & 0xa0L) != 0) {

            // progress isExpanded
            if ((dirtyFlags & 0xa0L) != 0) {
                // read isExpanded ? View.VISIBLE : View.GONE
                nextArrowAndroidVisibilityIsExpandedViewVISIBLEViewGONE = ((isExpanded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0xa0L) != 0) {
                    if(isExpanded) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
        }

        // progress viewModel
        if ((dirtyFlags & 0xc0L) != 0) {

                // progress viewModel != null
                if (viewModel != null) {
                    // read viewModel.getShippingMethodName()
                    viewModelShippingMethodName = viewModel.getShippingMethodName();
                    // read viewModel.getTaxCost()
                    viewModelTaxCost = viewModel.getTaxCost();
                    // read viewModel.getToAddressName()
                    viewModelToAddressName = viewModel.getToAddressName();
                    // read viewModel.getFromDrawable()
                    viewModelFromDrawable = viewModel.getFromDrawable();
                    // read viewModel.getDeliveryCost()
                    viewModelDeliveryCost = viewModel.getDeliveryCost();
                    // read viewModel.getToDrawable()
                    shippingConnectionBottomDrawableRes = viewModel.getToDrawable();
                }
        }
        // Dark-mode outputs: the three cost and origin text colors and toShipping's color share
        // one dark or light color resource, while the container background and status indicator
        // image switch between paired drawables. With darkModeEnable false, every color comes from
        // order_item_shipping_group_light_mode_color.
        if ((dirtyFlags & 0x82L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.fromShipping, fromShippingColorAndroidColorOrderItemShippingGroupLightModeColorFromShippingColorAndroidColorOrderItemShippingGroupDarkModeColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, mboundView1AndroidDrawableBgDarkPurpleRound4dpMboundView1AndroidDrawableBgLightPurpleRound4dp);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.shipmentCost, shipmentCostAndroidColorOrderItemShippingGroupLightModeColorShipmentCostAndroidColorOrderItemShippingGroupDarkModeColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.shipmentTax, shipmentTaxAndroidColorOrderItemShippingGroupLightModeColorShipmentTaxAndroidColorOrderItemShippingGroupDarkModeColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.shippingStatusIndicator, shippingStatusIndicatorAndroidDrawableCircleDark48dpShippingStatusIndicatorAndroidDrawableCircleWhite48dp);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.toShipping, toShippingColor);
        }
        // View-model outputs: fromShipping shows the shipping method name and toShipping the
        // destination address name, while the from and to drawable ids feed the top and bottom
        // connection images.
        if ((dirtyFlags & 0xc0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fromShipping, viewModelShippingMethodName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shipmentCost, viewModelDeliveryCost);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shipmentTax, viewModelTaxCost);
            co.galtefen.alsma.presentation.other.BindingAdapters.setImageDrawableRes(this.shippingConnectionBottom, shippingConnectionBottomDrawableRes);
            co.galtefen.alsma.presentation.other.BindingAdapters.setImageDrawableRes(this.shippingConnectionTop, viewModelFromDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toShipping, viewModelToAddressName);
        }
        // Runs only on a full invalidate, because the listeners and the fixed arrow tint depend on
        // no variable.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView1.setOnClickListener(mCallback60);
            // The tint comes from a constant hex string parsed on each full pass; Color.parseColor
            // throws IllegalArgumentException on a malformed string.
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintSrcATop(this.nextArrow, android.graphics.Color.parseColor("#8c8ca1"));
            this.nextArrow.setOnClickListener(mCallback61);
        }
        // nextArrow and nextSeparator share one visibility, VISIBLE when expanded and GONE
        // otherwise, so the arrow can only be tapped while expanded.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.nextArrow.setVisibility(nextArrowAndroidVisibilityIsExpandedViewVISIBLEViewGONE);
            this.nextSeparator.setVisibility(nextArrowAndroidVisibilityIsExpandedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shippingStatus, statusText);
        }
        // One color serves as both the status text color and the indicator tint, so the two always
        // match.
        if ((dirtyFlags & 0x84L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.shippingStatus, statusColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintSrcATop(this.shippingStatusIndicator, statusColor);
        }
        // showStatus shows or hides the status text and its indicator together.
        if ((dirtyFlags & 0x81L) != 0) {

            this.shippingStatus.setVisibility(shippingStatusVisibilityShowStatusViewVISIBLEViewGONE);
            this.shippingStatusIndicator.setVisibility(shippingStatusIndicatorAndroidVisibilityShowStatusViewVISIBLEViewGONE);
        }
    }
    /**
     * Both OnClickListener objects call in here with their source id. Fields are copied to locals
     * first so that a setter running at the same time cannot swap the listener between the null
     * check and the call.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // isExpanded
        boolean isExpanded = mIsExpanded;
        // shipmentGroupClickListener
        co.galtefen.alsma.presentation.adapter.marketplace.viewHolders.OrderItemViewHolder.ShipmentGroupClickListener shipmentGroupClickListener = mShipmentGroupClickListener;
        // viewModel
        co.galtefen.alsma.presentation.adapter.marketplace.viewModels.OrderItemViewModel.ShippingGroupViewModel viewModel = mViewModel;
        // shipmentGroupClickListener != null
        boolean shipmentGroupClickListenerJavaLangObjectNull = false;

        switch(sourceId) {
            // Container click. With a listener present, an expanded row asks to show the road map
            // for the view model's shipping group, skipped when the view model is null, and a
            // collapsed row asks to expand. Without a listener the click does nothing.
            case 1: {
                // shipmentGroupClickListener != null
                shipmentGroupClickListenerJavaLangObjectNull = (shipmentGroupClickListener) != (null);
                if (shipmentGroupClickListenerJavaLangObjectNull) {


                    if (isExpanded) {
                            // shipmentGroupClickListener.onShowRoadMap(viewModel.getShippingGroup())
                            if (viewModel != null) {
                                shipmentGroupClickListener.onShowRoadMap(viewModel.getShippingGroup());
                            }

                    } else {
                            // shipmentGroupClickListener.onExpand()
                            shipmentGroupClickListener.onExpand();
                    }
                }
                break;
            }
            // Next-arrow click always asks to collapse, which fits the arrow being visible only
            // while expanded.
            case 2: {
                // shipmentGroupClickListener != null
                shipmentGroupClickListenerJavaLangObjectNull = (shipmentGroupClickListener) != (null);
                if (shipmentGroupClickListenerJavaLangObjectNull) {


                    // shipmentGroupClickListener.onCollapse()
                    shipmentGroupClickListener.onCollapse();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showStatus
        flag 1 (0x2L): darkModeEnable
        flag 2 (0x4L): statusColor
        flag 3 (0x8L): statusText
        flag 4 (0x10L): shipmentGroupClickListener
        flag 5 (0x20L): isExpanded
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
