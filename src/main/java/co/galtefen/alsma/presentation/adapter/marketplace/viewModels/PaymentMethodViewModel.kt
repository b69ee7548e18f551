/*
 * Wraps a payment option for the cart list, taking each field from the SynergyPaymentOption when
 * present and otherwise from the PG. Both properties are mutable and take part in the data class
 * equality.
 */
package co.galtefen.alsma.presentation.adapter.marketplace.viewModels

import co.galtefen.alsma.data.model.IImaginable
import co.galtefen.alsma.data.model.ImageType
import co.galtefen.alsma.data.model.marketplace.PG
import co.galtefen.alsma.data.model.marketplace.cart.SynergyPaymentOption
import co.galtefen.alsma.presentation.adapter.marketplace.ShoppingCartViewModel
import java.text.DecimalFormat

data class PaymentMethodViewModel(
    var paymentMethodModel: SynergyPaymentOption?,
    var pg: PG?
) : ShoppingCartViewModel, IImaginable {
    override fun getId(): String = paymentMethodModel?.id ?: ""

    override fun getImageId(): String = paymentMethodModel?.imageId ?: ""

    /**
     * The option's URL is used first; the PG image applies only when the option or its URL is
     * null.
     */
    override fun getImageUrl(): String? = paymentMethodModel?.imageUrl ?: pg?.paymentOptionImgUrl

    override fun getImageType(): ImageType = ImageType.AS_IS

    /**
     * Currency and value come from the first amount entry and fall back to the PG separately; e.g.
     * currency EUR and value 12.5 with pattern 0.00 give "EUR 12.50".
     */
    fun getPrintableSum(numberFormatter: DecimalFormat) =
        "${
            paymentMethodModel?.amount?.firstOrNull()?.currency
                ?: pg?.currencyName
        } ${
            (paymentMethodModel?.amount?.firstOrNull()?.value ?: pg?.amount)?.toDouble()
                ?.let { numberFormatter.format(it) }
        }"

    fun getPaymentMethodName(): String? = paymentMethodModel?.name ?: pg?.paymentMethodName
}
