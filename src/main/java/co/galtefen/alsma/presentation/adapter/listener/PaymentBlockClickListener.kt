/*
 * Carries the order's SynergyPaymentSchema to whoever shows it.
 */
package co.galtefen.alsma.presentation.adapter.listener

import co.galtefen.alsma.data.model.marketplace.cart.SynergyPaymentSchema

/**
 * Click on the payment block of an order: shows the payment scheme.
 */
interface PaymentBlockClickListener {
    fun onShowPayments(paymentSchema: SynergyPaymentSchema)
}
