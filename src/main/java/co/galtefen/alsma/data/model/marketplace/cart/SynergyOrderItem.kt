/*
 * Holds one cart order line as Gson reads it from JSON, with each property bound to a snake_case
 * key through SerializedName. Every property is nullable, so a key missing from the payload leaves
 * that property null instead of failing the parse. Money and quantity values arrive as strings,
 * and quantity_step is the only numeric field. The nested lists and the payment schema map onto
 * their own model types.
 */
package co.galtefen.alsma.data.model.marketplace.cart

import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.ProductParam

import com.google.gson.annotations.SerializedName

/**
 * Callers must null-check every field, and must parse string amounts such as lineTotal or
 * pricePerUnit before doing any arithmetic.
 */
data class SynergyOrderItem(

    @SerializedName("order_item_id")
    val id: String?,

    @SerializedName("product_id")
    val productId: String?,

    @SerializedName("product_name")
    val productName: String?,

    @SerializedName("img_id")
    val imageId: String?,

    @SerializedName("quantity_step")
    val quantityStep: Int?,

    @SerializedName("tax_amount")
    val taxAmount: String?,

    @SerializedName("product_brief")
    val productBrief: String?,

    @SerializedName("product_desc")
    val productDescription: String?,

    @SerializedName("line_total")
    val lineTotal: String?,

    @SerializedName("quantity")
    val quantity: String?,

    @SerializedName("shipping_service_amount")
    val shippingServiceAmount: String?,

    @SerializedName("currency_name")
    val currencyName: String?,

    @SerializedName("price_per_unit")
    val pricePerUnit: String?,

    @SerializedName("survey_id")
    val surveyId: String?,

    @SerializedName("product_revision")
    val productRevision: String?,

    @SerializedName("img_url")
    val imageUrl: String?,

    @SerializedName("cls_values")
    val classificationValues: List<Classification>?,

    @SerializedName("payment_schema")
    val paymentSchema: SynergyPaymentSchema?,

    @SerializedName("measures")
    val measurements: List<SynergyMeasure>?,

    @SerializedName("survey_session_id")
    val surveySessionId: String?,

    @SerializedName("is_digital")
    val isDigital: Boolean?,

    @SerializedName("reserve_valid_until")
    val reserveUntilValid: String?,

    @SerializedName("product_params")
    val productParams: List<ProductParam>?

)
