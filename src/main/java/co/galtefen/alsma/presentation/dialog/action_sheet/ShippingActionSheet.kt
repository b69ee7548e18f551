/*
 * Builds the content of a marketplace action sheet for one shipment group of an order: a status
 * header, then a roadmap of vendor, shipping method and destination rows, a fees block with
 * payment options, and links to the vendor and customer. provideContentView inflates the root
 * binding, calls createViews to append each block to viewBinding.container in order, and then
 * binds the header from shipmentGroup. update swaps in a new order, picks the shipment group again
 * and rebuilds only the container. Every tap is passed to the NavigationCallbacks with a string
 * key and ids. update needs provideContentView to have run first, because viewBinding is lateinit.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.form.style.ad.FontWeight
import co.galtefen.alsma.data.model.form.style.text.TextColorStyle
import co.galtefen.alsma.data.model.form.style.text.TextSizeStyle
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrder
import co.galtefen.alsma.data.model.marketplace.cart.SynergyShipmentGroup
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.presentation.adapter.marketplace.viewHolders.order.OrderSubViewsFactory
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.Extensions
import co.galtefen.databinding.ItemComponentPaymentSchemeBinding
import co.galtefen.databinding.ItemSheetContentRoadmapBinding
import co.galtefen.databinding.ItemSheetFeesBinding
import co.galtefen.databinding.SheetContentLinkBinding
import co.galtefen.databinding.SheetContentShipmentBinding

import com.bumptech.glide.Glide

/**
 * withEdit makes the shipping method and address rows clickable, showStatus is bound to the
 * header's visibility flag, and withManage is bound as isVendor.
 */
class ShippingActionSheet(
    context: Context,
    var order: SynergyOrder,
    var shipmentGroup: SynergyShipmentGroup,
    callbacks: MarketplaceActionSheet.NavigationCallbacks,
    private val withEdit: Boolean,
    private val showStatus: Boolean,
    private val withManage: Boolean
) : MarketplaceActionSheet(context, callbacks) {

    /**
     * Assigned only in provideContentView; calling update before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: SheetContentShipmentBinding

    companion object {
        /**
         * These keys are passed to showPickerViewBySn, and the payment picker uses its own inline
         * key.
         */
        private const val SELECT_ADDRESS_VIEW = "cart_select_address"
        private const val SELECT_SHIPPING_METHOD_VIEW = "cart_select_shipping_method"
        /**
         * Builds the sheet and shows it at once, then returns the instance so the caller can later
         * pass a fresh order to update.
         */
        fun show(
            context: Context,
            order: SynergyOrder,
            shippingGroup: SynergyShipmentGroup,
            callbacks: MarketplaceActionSheet.NavigationCallbacks,
            withEdit: Boolean,
            showStatus: Boolean,
            withManage: Boolean
        ): ShippingActionSheet {
            return ShippingActionSheet(
                context,
                order,
                shippingGroup,
                callbacks,
                withEdit,
                showStatus,
                withManage
            ).apply { show() }
        }
    }

    override fun provideContentView(context: Context): View {
        viewBinding = SheetContentShipmentBinding.inflate(LayoutInflater.from(context))
        setOrderName(order.orderNumber)
        // createViews reads dark mode itself, so it does not depend on the bindings set below it.
        createViews()
        viewBinding.showStatus = showStatus
        viewBinding.isVendor = withManage
        viewBinding.darkModeEnable = InstanceManager.isDarkModeEnable()

        // The status header is filled from shipmentGroup, the group the sheet was opened for.
        shipmentGroup.let {
            // getStatusColor is force-unwrapped, so a shipment group with no status color
            // throws while the sheet is being built.
            viewBinding.statusColor = SynergyShipmentGroup.getStatusColor(it)!!
            // shippingStatusName is used as a key into the application's string resources, not as
            // display text.
            viewBinding.statusName = App.getApplication(context).stringResources.getString(it.shippingStatusName).toString()
            viewBinding.statusReferenceId = it.trackingNumber
        }

        // shipmentGroup is read when the click happens, so after update the button sends the id of
        // the newly selected group.
        viewBinding.statusContainer.manageBtn.setOnClickListener {
            callbacks?.showSaveViewBySnInActionSheet("manage_shipping_group", shipmentGroup.id)
        }

        return viewBinding.root
    }

    private fun createViews() {

        val vendor = order.vendor.name
        val vendorAddress = order.vendor.address
        // Each call inflates a new row, using the container only for layout params, so every block
        // must add its own root.
        val createRoadMapItem = {
            ItemSheetContentRoadmapBinding.inflate(layoutInflater, viewBinding.container, false)
        }
        val darkModeEnable = InstanceManager.isDarkModeEnable()
        // The vendor row is always first, shows the vendor address as its info and is never
        // clickable.
        createRoadMapItem().apply {
            this.darkModeEnable = darkModeEnable
            isFirst = true
            isLast = false
            setInfo(vendorAddress)
            titleName = vendor
            indicatorDrawableResource =
                if (darkModeEnable) R.drawable.ic_ring_dark else R.drawable.ic_ring
            viewBinding.container.addView(root)
        }

        // isDigital is nullable, and null counts as physical, so the shipping method row is
        // skipped only when it is exactly true.
        if (shipmentGroup.isDigital != true) {
            createRoadMapItem().apply {
                this.darkModeEnable = darkModeEnable

                isFirst = false
                isLast = false
                isClickable = withEdit

                // Either a missing service name or a missing origin address marks the method as
                // undefined, so a named service with an empty addressFrom still shows the
                // undefined hint.
                val isUndefined = shipmentGroup.serviceName.isNullOrEmpty() || shipmentGroup.addressFrom.isNullOrEmpty()
                setInfo(
                    if (isUndefined) {
                        Extensions.asString(SR.undefined_shipping_method_hint, context)
                    } else {
                        // The estimated date is parsed with the pattern yyyy-MM-dd and shown as
                        // MMM dd, yyyy after the estimated delivery label.
                        Extensions.asString(SR.estimated_delivery, context) + " " + DateTimeUtils.formatDate(
                            DateTimeUtils.getInstance()
                                .parse(shipmentGroup.estimatedDeliveryDate, "yyyy-MM-dd", true),
                            "MMM dd, yyyy"
                        )
                    }
                )
                titleName =
                    if (isUndefined) {
                        Extensions.asString(SR.undefined_shipping_method, context)
                    } else {
                        shipmentGroup.serviceName
                    }

                name.setTextColor("#4484db")

                indicatorDrawableResource =
                    if (isUndefined) {
                        R.drawable.ic_undefined_roadmap
                    } else if (darkModeEnable) {
                        R.drawable.ic_ring_dark
                    } else {
                        R.drawable.ic_ring
                    }

                // isClickable is checked at tap time, and addressFromId is force-unwrapped, so an
                // editable row with no origin id throws when tapped.
                root.setOnClickListener {
                    if (isClickable) {
                        callbacks?.showPickerViewBySn(
                            SELECT_SHIPPING_METHOD_VIEW,
                            shipmentGroup.id,
                            shipmentGroup.addressFromId!!
                        )
                    }
                }
                viewBinding.container.addView(root)
            }
        }
        createRoadMapItem().apply {
            this.darkModeEnable = darkModeEnable
            name.setTextColor("#4484db")
            isFirst = false
            isLast = true
            // Digital groups never open the address picker, whatever withEdit says.
            isClickable = withEdit && shipmentGroup.isDigital != true
            // Only physical groups can be undefined, and a digital group takes the wallet label as
            // its title.
            val isUndefined = shipmentGroup.addressTo?.address.isNullOrEmpty() && shipmentGroup.isDigital != true
            titleName =
                if (isUndefined) {
                    Extensions.asString(SR.undefined_address, context)
                } else if (shipmentGroup.isDigital == true) {
                    Extensions.asString(SR.wallet, context)
                } else {
                    shipmentGroup.addressTo?.address
                }
            if (shipmentGroup.isDigital != true) {
                // The info line is the recipient's first and last name, with nulls turned into
                // empty text and the result trimmed, so a missing last name leaves no trailing
                // space.
                setInfo(((shipmentGroup.addressTo?.firstName ?: "") + " " + (shipmentGroup.addressTo?.lastName
                    ?: "")).trim())
                // For an undefined address this replaces the name line with an add prompt in a
                // green tint.
                if (isUndefined) {
                    setInfo("+ ${Extensions.asString(SR.undefined_address_add, context)}")
                    this.info.setTextColor("#00c390")
                }
            }
            indicatorDrawableResource =
                if (isUndefined) {
                    R.drawable.ic_undefined_roadmap
                } else if (darkModeEnable) {
                    R.drawable.ic_ring_dark
                } else {
                    R.drawable.ic_ring
                }

            root.setOnClickListener {
                if (isClickable) {
                    // addressToId is force-unwrapped when the tap is handled, so it must be set
                    // whenever the row is clickable.
                    callbacks?.showPickerViewBySn(SELECT_ADDRESS_VIEW, shipmentGroup.id, shipmentGroup.addressToId!!)
                }
            }
            viewBinding.container.addView(root)
        }

        ItemSheetFeesBinding.inflate(layoutInflater, viewBinding.container, false).apply {
            this.darkModeEnable = darkModeEnable
            // Only the first shippingCostPSU entry counts, and a value that is missing, not
            // numeric or not above zero falls back to the free text. For example, "0.00" and "abc"
            // both show free, and "4.50" shows its printable name.
            shipmentFee =
                order.total?.shippingCostPSU
                    ?.firstOrNull()?.let { if ((it.value?.toDoubleOrNull() ?: 0.0) > 0.0) it.getPrintableName(decimalFormat) else null }
                    ?: Extensions.asString(SR.free, context)

            taxes = order.total?.taxes?.firstOrNull()?.getPrintableName(decimalFormat)
            // The flag comes from comparing the fee string with the free text, not from the number
            // itself.
            hasPaymentOptionsBlock = shipmentFee != Extensions.asString(SR.free, context)

            if (hasPaymentOptionsBlock) {
                // One item is added per payment unit, and a null schema or unit list adds none.
                shipmentGroup.paymentSchema?.paymentUnits?.forEach {
                    ItemComponentPaymentSchemeBinding.inflate(layoutInflater, paymentSchemesContainer, false)
                        .apply {
                            this.darkModeEnable = darkModeEnable

                            // The first line is the unit's payment amount in bold dark text, and
                            // it is empty when there is no amount.
                            OrderSubViewsFactory.addLine(
                                it.paymentAmount?.getPrintableName(decimalFormat) ?: "",
                                listOf(TextColorStyle("#090909"), FontWeight("700"), TextSizeStyle("15")),
                                null,
                                null,
                                layoutInflater,
                                container,
                                null
                            )
                            // A taxAmount that is null or zero shows no fee, and any other value
                            // shows the fee label followed by the currency and the raw tax amount.
                            val amountText =
                                if ((it.taxAmount?.toDouble() ?: 0.0) == 0.0) {
                                    App.getString(context, SR.no_fee)
                                } else {
                                    "${App.getString(context, SR.fee)} - ${it.paymentAmount?.currency} ${it.taxAmount}"
                                }
                            // The second line puts the fee text next to the payment option name,
                            // with an icon loaded through a Glide request for that option.
                            OrderSubViewsFactory.addLine(
                                amountText?.toString(),
                                listOf(TextColorStyle("#738599")),
                                it.paymentOption?.name ?: "",
                                listOf(TextColorStyle("#738599")),
                                layoutInflater,
                                container,
                                Glide.with(context).load(ImageData.ofImaginable(it.paymentOption))
                            )
                            // The 8dp bottom margin spaces the stacked payment items.
                            val layoutParams =
                                LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    bottomMargin = DeviceUtils.convertDpToPixel(8f, context)
                                }
                            // The click parameter is named _ so that it refers to the payment
                            // unit, and a missing schema or option id is sent as empty text.
                            root.setOnClickListener { _ ->
                                callbacks?.showPickerViewBySn(
                                    "cart_select_payment_method",
                                    shipmentGroup.paymentSchema?.id ?: "",
                                    it.paymentOption?.id ?: ""
                                )
                            }

                            paymentSchemesContainer.addView(root, layoutParams)
                        }
                }
            }
            viewBinding.container.addView(root)
        }

        SheetContentLinkBinding.inflate(layoutInflater, viewBinding.container, false).apply {
            this.darkModeEnable = darkModeEnable
            title = SR.vendor
            setLinkName(order.vendor.name)
            root.setOnClickListener {
                callbacks?.showViewById(
                    order.vendor.companyOnClickViewId!!,
                    order.vendor.companyId
                )
            }
            viewBinding.container.addView(root)
        }

        SheetContentLinkBinding.inflate(layoutInflater, viewBinding.container, false).apply {
            this.darkModeEnable = darkModeEnable
            title = SR.customer
            // The customer and person may be null, in which case setLinkName receives null.
            setLinkName(order.customer?.person?.name)
            root.setOnClickListener {
                // The tap throws if the customer, the person's onClickViewId or the person is
                // null.
                callbacks?.showViewById(
                    order.customer?.person?.onClickViewId!!,
                    order.customer!!.person.personId
                )
            }
            viewBinding.container.addView(root)
        }
    }

    fun update(order: SynergyOrder) {
        this.order = order
        // The sheet keeps the group with the same id, or falls back to the order's first shipment
        // group. It throws if the order has no shipment groups, or if shipmentGroups is null.
        this.shipmentGroup = order.shipmentGroups?.firstOrNull { it.id == shipmentGroup.id }
            ?: order.shipmentGroups?.first()!!

        // The old rows are removed first, or createViews would append a second copy of every
        // block. The header bindings from provideContentView are not refreshed here.
        viewBinding.container.removeAllViews()

        createViews()
    }
}
