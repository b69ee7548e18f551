/*
 * Describes one payment option read from JSON and exposes its image through IImaginable as
 * ImageType.AS_IS, with a URL and no image id.
 */
package co.galtefen.alsma.data.model.marketplace.cart

import co.galtefen.alsma.data.model.IImaginable
import co.galtefen.alsma.data.model.ImageType

import com.google.gson.annotations.SerializedName

data class SynergyPaymentOption(

    @SerializedName("payment_option_id")
    val id: String?,

    @SerializedName("payment_method_id")
    val methodId: String?,

    @SerializedName("payment_option_name")
    val name: String?,

    @SerializedName("payment_option_img_url")
    val imageRelativeUrl: String?,

    val amount: List<SynergyPaymentAmount>?

) : IImaginable {
    /**
     * Returns the relative URL from payment_option_img_url unchanged, with no prefix added here.
     */
    override fun getImageUrl(): String? = imageRelativeUrl

    override fun getImageType(): ImageType = ImageType.AS_IS

    override fun getImageId(): String? = null
}
