/*
 * Upload reply with a url and an icon_url, both nullable.
 */
package co.galtefen.alsma.data.response

import com.google.gson.annotations.SerializedName

class UploadResponse : BaseResponse() {
    @SerializedName("icon_url")
    val iconUrl: String? = null

    @SerializedName("url")
    val url: String? = null
}
