/*
 * Validation reply with a nested check_username result and a view_id, both nullable.
 */
package co.galtefen.alsma.data.response

import com.google.gson.annotations.SerializedName

class ValidateResponse : BaseResponse() {
    @SerializedName("check_username")
    val checkUserName: CheckUserResponse? = null

    @SerializedName("view_id")
    val viewId: String? = null
}
