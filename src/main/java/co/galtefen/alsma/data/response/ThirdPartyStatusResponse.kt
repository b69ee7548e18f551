/*
 * Reply carrying email, first and last name and tp_auth_token, each nullable, on top of
 * BaseResponse.
 */
package co.galtefen.alsma.data.response

import com.google.gson.annotations.SerializedName

data class ThirdPartyStatusResponse(
    val email: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("tp_auth_token") val tpAuthToken: String?,
) : BaseResponse()
