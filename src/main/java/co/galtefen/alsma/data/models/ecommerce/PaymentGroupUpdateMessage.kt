/*
 * Gson-mapped socket payload that pairs a payment group id, read from the "pg_id" key, with a
 * nullable status flag.
 */
package co.galtefen.alsma.data.models.ecommerce

import co.galtefen.alsma.data.socket.SocketData

import com.google.gson.annotations.SerializedName

data class PaymentGroupUpdateMessage(
    @SerializedName("pg_id")
    val paymentGroupId: String?,
    val status: Boolean?
): SocketData {
    /**
     * The payment group id doubles as the remote id, so it can be null.
     */
    override fun getRemoteId(): String? = paymentGroupId

    override fun toStringShort(): String {
        return "{\n\tpg_id: $paymentGroupId,\n\tstatus: $status\n}"
    }

}
