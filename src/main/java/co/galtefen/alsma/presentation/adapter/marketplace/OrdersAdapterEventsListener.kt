/*
 * Receives the cart actions OrdersAdapter forwards from its view holders, one method per action
 * with the same arguments as MarketplaceViewHolderCallbacks. The quantity method alone differs,
 * named showQuantityEditor here with its SynergyMeasure parameter called quantity.
 */
package co.galtefen.alsma.presentation.adapter.marketplace

import co.galtefen.alsma.data.model.marketplace.cart.SynergyMeasure
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrder
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrderItem
import co.galtefen.alsma.data.model.marketplace.cart.SynergyPaymentSchema
import co.galtefen.alsma.data.model.marketplace.cart.SynergyShipmentGroup

interface OrdersAdapterEventsListener {
	fun showQuantityEditor(orderItem: SynergyOrderItem, quantity: SynergyMeasure)
	fun showOptions(order: SynergyOrder, orderItem: SynergyOrderItem, shippingGroup: SynergyShipmentGroup)
	fun customizeSurvey(orderItem: SynergyOrderItem)
	fun showSurvey(orderItem: SynergyOrderItem)
	fun showManageOrder(order: SynergyOrder)
	fun showPaymentMethodsSheet(order: SynergyOrder, paymentSchema: SynergyPaymentSchema)
	fun showShippingMethodsSheet(order: SynergyOrder, shippingGroup: SynergyShipmentGroup)
	fun lightCouponApply(couponCode: String, orderItemId: String)
}
