/*
 * Carries one currency and amount pair, accepts either of two JSON keys for each field, and
 * renders the pair as display text.
 */
package co.galtefen.alsma.data.model.marketplace.cart

import com.google.gson.annotations.SerializedName

import java.text.NumberFormat

data class SynergyPaymentAmount(

    @SerializedName(value = "currency", alternate = ["payment_unit_currency_name"])
    val currency: String,

    @SerializedName(value = "value", alternate = ["payment_amount"])
    val value: String?,

    @SerializedName(value = "currency_id", alternate = ["payment_unit_currency_id"])
    val currencyId: String?


) {
    fun getPrintableName(formatter: NumberFormat): String {
        // A numeric value goes through the formatter, so "1500.5" with a US formatter prints "USD
        // 1,500.5". A non-numeric value prints raw, and a null value leaves only the currency and
        // a space.
        return "$currency ${value?.toDoubleOrNull()?.let { formatter.format(it) } ?: value.orEmpty()}"
    }
}
