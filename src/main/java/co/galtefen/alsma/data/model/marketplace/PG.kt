/*
 * Holds one payment record as Gson reads it from JSON, with each snake_case key bound to a
 * camelCase property through SerializedName; id has no annotation, so it is read from the key
 * "id".
 */
package co.galtefen.alsma.data.model.marketplace

import com.google.gson.annotations.SerializedName

/**
 * Every field except id is nullable, so a key missing from the JSON can leave that property null;
 * amount is kept as a String and is not parsed as a number here.
 */
data class PG(
   val id: String,

   @SerializedName("payment_option_name")
   val paymentOptionName: String?,
   @SerializedName("pg_currency_name")
   val currencyName: String?,
   @SerializedName("pg_currency_id")
   val currencyId: String?,
   @SerializedName("payment_method_id")
   val paymentMethodId: String?,
   @SerializedName("payment_option_id")
   val paymentOptionId: String?,
   @SerializedName("payment_method_name")
   val paymentMethodName: String?,
   @SerializedName("payment_method_name_sn")
   val paymentMethodNameSn: String?,
   @SerializedName("payment_option_file_name")
   val paymentOptionFileName: String?,
   @SerializedName("status_name")
   val statusName: String?,
   @SerializedName("status_sn")
   val statusSn: PGStatus?,
   @SerializedName("repay_possible")
   val repayPossible: Boolean?,
   @SerializedName("payment_option_img_url")
   val paymentOptionImgUrl: String?,
   @SerializedName("amount")
   val amount: String?
)
