/*
 * Gson matches the constant by its annotation string, not by the constant's own name.
 */
package co.galtefen.alsma.data.model.marketplace

import com.google.gson.annotations.SerializedName

/**
 * The status of a payment through a payment gateway; an unknown status_sn reads as null.
 */
enum class PGStatus {
    @SerializedName("payment_status_failed")
    PAYMENT_STATUS_FAILED
}
