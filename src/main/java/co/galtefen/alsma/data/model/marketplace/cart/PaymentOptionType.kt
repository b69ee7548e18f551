/*
 * Describes one payment option as read by Gson: its name, plus method and on-click view ids taken
 * from snake_case keys.
 */
package co.galtefen.alsma.data.model.marketplace.cart

import com.google.gson.annotations.SerializedName

data class PaymentOptionType(
    val name: String?,
    @SerializedName("method_id")
    val methodId: String?,
    @SerializedName("on_click_view_id")
    val onClickViewId: String?
)
