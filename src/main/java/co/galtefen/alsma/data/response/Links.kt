/*
 * String-to-string login and sign-up maps; signUp reads the JSON key signup.
 */
package co.galtefen.alsma.data.response

import com.google.gson.annotations.SerializedName

data class Links(
    val login: Map<String, String>?,
    @SerializedName("signup")
    val signUp: Map<String, String>?,
)
