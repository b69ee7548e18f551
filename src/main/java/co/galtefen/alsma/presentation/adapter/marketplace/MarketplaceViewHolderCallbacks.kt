/*
 * Actions that shopping-cart view holders raise toward their host, such as opening a quantity,
 * options, payment or shipping sheet, a survey, order management, or applying a coupon.
 * OrdersAdapter implements it and passes every call on to its OrdersAdapterEventsListener.
 */
package co.galtefen.alsma.presentation.adapter.marketplace

import co.galtefen.alsma.data.model.marketplace.cart.SynergyMeasure
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrder
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrderItem
import co.galtefen.alsma.data.model.marketplace.cart.SynergyPaymentSchema
import co.galtefen.alsma.data.model.marketplace.cart.SynergyShipmentGroup

interface MarketplaceViewHolderCallbacks {
    fun showQuantitySelector(orderItem: SynergyOrderItem, measure: SynergyMeasure)
    fun showOptions(order: SynergyOrder, orderItem: SynergyOrderItem, shippingGroup: SynergyShipmentGroup)
    fun customizeSurvey(orderItem: SynergyOrderItem)
    fun showSurvey(orderItem: SynergyOrderItem)
    fun showManageOrder(order: SynergyOrder)
    fun showPaymentMethodsSheet(order: SynergyOrder, paymentSchema: SynergyPaymentSchema)
    fun showShippingMethodsSheet(order: SynergyOrder, shippingGroup: SynergyShipmentGroup)
    /**
     * The coupon code and the order item id arrive as plain strings rather than model objects.
     */
    fun lightCouponApply(couponCode: String, orderItemId: String)
}
