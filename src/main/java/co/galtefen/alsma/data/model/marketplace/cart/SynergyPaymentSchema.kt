/*
 * Holds one payment schema parsed by Gson, with snake_case JSON keys mapped onto its revision and
 * payment units.
 */
package co.galtefen.alsma.data.model.marketplace.cart

import com.google.gson.annotations.SerializedName

data class SynergyPaymentSchema(
    val id: String?,
    @SerializedName("payment_schema_revision") val paymentSchemaRevision: String?,
    val name: String?,
    val brief: String?,
    @SerializedName("payment_units") val paymentUnits: List<SynergyPaymentUnit>?
)
