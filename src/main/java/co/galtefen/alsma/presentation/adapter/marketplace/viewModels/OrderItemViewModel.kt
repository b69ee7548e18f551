/*
 * Builds the display data for one order in a cart or order-details list. Property initializers
 * format order-level text (number, addresses, costs, counts) from the SynergyOrder. The init block
 * then walks each shipment group, turns its items into ProductSubViewModel entries, and wraps them
 * in a ShippingGroupViewModel appended to subViewModels. Products and groups both extend
 * SubViewModel, so they share the image and id contract. The expanded state combines a local flag
 * with isOrderDetails.
 */
package co.galtefen.alsma.presentation.adapter.marketplace.viewModels

import android.content.Context

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.IImaginable
import co.galtefen.alsma.data.model.ImageType
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.marketplace.cart.SynergyMeasure
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrder
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrderItem
import co.galtefen.alsma.data.model.marketplace.cart.SynergyPaymentSchema
import co.galtefen.alsma.data.model.marketplace.cart.SynergyShipmentGroup
import co.galtefen.alsma.presentation.adapter.marketplace.Expandable
import co.galtefen.alsma.presentation.adapter.marketplace.ShoppingCartViewModel
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.Extensions.asString

import java.text.DecimalFormat

class OrderItemViewModel(
        order: SynergyOrder,
        context: Context,
        var isOrderDetails: Boolean,
        val isCart: Boolean,
        isUTCTimeZone: Boolean) : ShoppingCartViewModel, Expandable {

    /**
     * Always two decimal places, so 3.5 prints as "3.50"; the separator follows the default
     * locale.
     */
    private val format: DecimalFormat = DecimalFormat("0.00")
    var order: SynergyOrder = order
    val orderName = "# ${order.orderNumber}"
    val shippingGroupsCount = order.shipmentGroups?.size ?: 0
    /**
     * Adds up item counts per shipment group, so groups holding 2 and 3 items give 5. It is null
     * when the order has no shipmentGroups.
     */
    val componentsCount = order.shipmentGroups?.map { it.orderItems?.size }?.reduce { acc, i -> acc?.plus(i ?: 0) }
    val fromAddress: CharSequence? =
            order.shipmentGroups?.firstOrNull()?.serviceName
                    ?: App.getString(context, SR.undefined_shipping_method)
    val toAddress: CharSequence = order.shipmentGroups?.firstOrNull()?.addressTo?.address
            ?: App.getString(context, SR.undefined_address)
    /**
     * Each total entry is printed with format and joined by " \n ". An empty list gives null
     * rather than an empty string.
     */
    val orderCost: String? = order.total?.total?.takeIf { it.isNotEmpty() }?.map { it.getPrintableName(format) }?.joinToString(" \n ")
    /**
     * Any cost that parses to exactly 0.0, such as "0.00", shows the free text. Non-numeric values
     * fall through to the printable name.
     */
    val shippingCost: CharSequence? = if (order.total?.shippingCost?.firstOrNull()?.value?.toDoubleOrNull() == 0.0) {
        App.getString(context, SR.free)
    } else order.total?.shippingCost?.firstOrNull()?.getPrintableName(format)
    val taxCost = order.total?.taxes?.firstOrNull()?.getPrintableName(format)
    val vendorName = order.vendor.name
    /**
     * For example "2 <groups text> / 5 <items text>". The counts above must already be set,
     * because the text helpers read them during initialization.
     */
    val lineInfo: String = "$shippingGroupsCount ${getShippingGroupsText(context)} / ${componentsCount ?: 0} ${getItemsText(context)}"
    private var isViewExpanded: Boolean = false
    private var isVendor = false

    /**
     * Throws a NullPointerException while the object is being built if the order has no total.
     */
    val subTotalViewModel: GrandSubtotalViewModel = GrandSubtotalViewModel(order.total!!, context)

    val subViewModels: MutableList<SubViewModel> = mutableListOf()

    init {
        // Runs after the property initializers above, so subViewModels already exists when add is
        // called. Groups appear in the same order as shipmentGroups.
        order.shipmentGroups?.forEach { shippingGroup ->
            val subViewModels = shippingGroup.orderItems.orEmpty().map {
                val classifications = mutableListOf<Classification>()
                it.classificationValues?.let {it -> classifications.addAll(it) }
                it.productParams?.let { productParams ->
                    productParams.forEach { parameter -> parameter?.isUTCTimeZone = isUTCTimeZone }
                    classifications.addAll(productParams)
                }

                // Quantity prefers the first measurement's quantity, then the item's quantity,
                // then 0. A measurement quantity of "3" gives 3, and a non-numeric one falls
                // through to the next choice.
                ProductSubViewModel(
                        it,
                        it.imageUrl,
                        it.productName,
                        it.measurements?.firstOrNull()?.quantity?.toIntOrNull()
                                ?: it.quantity?.toIntOrNull() ?: 0,
                        PaymentSchemeSubViewModel(
                                it.paymentSchema!!,
                                "${it.currencyName} ${it.lineTotal}"),
                        it.measurements, shippingGroup = shippingGroup,
                        order = order,
                        showOptionsSelector = !isOrderDetails || isOrderDetails && it.isDigital == false && shippingGroup.parentSgId != null,
                        enableQtySelector = if (!isOrderDetails) it.measurements?.firstOrNull()?.isVisible == true else false,
                        isCart = isCart,
                        reservedUntil = it.reserveUntilValid,
                        classifications = classifications,
                        isOrderDetails = isOrderDetails)
            }

            // Each group is added only after its products are built, so it carries its complete
            // child list.
            add(ShippingGroupViewModel(
                    context,
                    format,
                    shippingGroup,
                    subViewModels as List<SubViewModel>))
        }
    }

    /**
     * In order details this always reports expanded, so setExpanded has no visible effect there.
     */
    override fun isExpanded() = isOrderDetails || isViewExpanded
    override fun setExpanded(value: Boolean) {
        this.isViewExpanded = value
    }

    fun isVendor(): Boolean {
        return isVendor
    }

    fun setVendor(vendor: Boolean) {
        isVendor = vendor
    }

    private fun add(subViewModel: SubViewModel) {
        subViewModels.add(subViewModel)
    }

    private fun getShippingGroupsText(context: Context): CharSequence {
        return App.getString(context, if (shippingGroupsCount > 1) SR.shipping_groups else SR.shipping_group)
    }

    private fun getItemsText(context: Context): CharSequence {
        // A null componentsCount picks the plural text, while lineInfo still prints 0 for it.
        return App.getString(context, if ((componentsCount ?: 2) > 1) SR.items else SR.item)
    }

    override fun getId(): String {
        return order.id
    }

    /**
     * measurementLine defaults to the quantity plus the first measurement's name. Quantity 3 with
     * name X gives "3 X"; with no measurements it gives "3 " with a trailing space.
     */
    class ProductSubViewModel(
            val orderItem: SynergyOrderItem,
            imageUrl: String?,
            name: String?,
            quantity: Int,
            val paymentScheme: PaymentSchemeSubViewModel,
            val measurements: List<SynergyMeasure>?,
            val measurementLine: String? = "$quantity ${measurements?.firstOrNull()?.name ?: ""}",
            val shippingGroup: SynergyShipmentGroup,
            val order: SynergyOrder,
            val showOptionsSelector: Boolean,
            val enableQtySelector: Boolean,
            val isCart: Boolean,
            val reservedUntil: String?,
            val classifications: List<Classification>,
            val isOrderDetails: Boolean
            ) : SubViewModel(imageUrl, name)

    class ComponentSubViewModel(imageUrl: String?, name: String?) : SubViewModel(imageUrl, name)

    /**
     * getId falls back to an empty string when name is null. This is the case for every
     * ShippingGroupViewModel, since it passes null.
     */
    abstract class SubViewModel(val imageRelativeUrl: String?, val name: String?) : ShoppingCartViewModel, IImaginable {
        override fun getImageUrl() = imageRelativeUrl
        override fun getImageType() = ImageType.AS_IS
        override fun getId() = name ?: ""
        override fun getImageId(): String? = null
    }

    class PaymentSchemeSubViewModel(
            val paymentScheme: SynergyPaymentSchema,
            val lineTotal: String?)

    class ShippingGroupViewModel(
            context: Context,
            format: DecimalFormat,
            val shippingGroup: SynergyShipmentGroup,
            val subViewModels: List<SubViewModel>) : SubViewModel(null, null) {
        private val isUndefinedMethod = shippingGroup.serviceName.isNullOrEmpty()
        /**
         * A digital group with no address is not marked as undefined.
         */
        private val isUndefinedAddress = (shippingGroup.addressTo?.address.isNullOrEmpty())
                .let { if (shippingGroup.isDigital == true && it) false else it }

        val shippingMethodName: CharSequence = shippingGroup.serviceName?.let {
            // The service name is used as a key into the application's string resources.
            App.getApplication(context).stringResources.getString(it)
        } ?: SR.undefined_shipping_method.asString(context)

        val toAddressName: String = when {
            shippingGroup.isDigital == true && shippingGroup.addressTo?.address.isNullOrEmpty() -> SR.electronic_delivery.asString(context)
            else -> shippingGroup.addressTo?.address ?: SR.undefined_address.asString(context)
        }
        val fromDrawable = if (isUndefinedMethod) R.drawable.ic_undefined_roadmap else R.drawable.ic_ring
        val toDrawable = if (isUndefinedAddress) R.drawable.ic_undefined_roadmap else R.drawable.ic_ring

        /**
         * Sums the items' tax amounts, counting null as 0.
         */
        private val taxAmount = shippingGroup.orderItems?.map { it.taxAmount?.toDouble() }?.fold(0.0) { acc, d -> acc + (d ?: 0.0) }
        /**
         * For example, currency "EUR" with amounts 1.2 and 0.3 gives "EUR 1.50".
         */
        val taxCost = "${shippingGroup.orderItems?.firstOrNull()?.currencyName} ${format.format(taxAmount ?: 0)}"
        /**
         * Only null or the exact string "0" counts as free. "0.00" is parsed and printed with the
         * currency instead.
         */
        val deliveryCost: String = when (shippingGroup.shippingCost) {
            null, "0" -> SR.free.asString(context)
            else -> "${shippingGroup.serviceOptionCurrencyName} ${format.format(shippingGroup.shippingCost.toFloat())}"
        }
    }
}
