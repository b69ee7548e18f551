/*
 * Describes one payment unit: its amount, tax, charging option and option counts; only id is
 * declared non-null.
 */
package co.galtefen.alsma.data.model.marketplace.cart

data class SynergyPaymentUnit(
    val id: String,
    val name: String?,
    val revision: String?,
    val paymentAmount: SynergyPaymentAmount?,
    val taxAmount: String?,
    val paymentOption: SynergyPaymentOption?,
    val isChargeWithPurchase: Boolean?,
    val paymentOptionsCount: Int?,
    val paymentOptionsCountBankCard: Int?,
    val paymentOptionsTypes: List<PaymentOptionType>?
)
