/*
 * Tab kinds that Gson reads from the strings sign_in_feature and sign_up_feature.
 */
package co.galtefen.alsma.data.model.form.style.wow

import com.google.gson.annotations.SerializedName

enum class TabType {

    @SerializedName("sign_in_feature")
    SIGN_IN_FEATURE,

    @SerializedName("sign_up_feature")
    SIGN_UP_FEATURE
}
