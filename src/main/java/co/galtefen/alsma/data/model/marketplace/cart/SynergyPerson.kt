/*
 * Holds a person record, with Gson annotations mapping snake_case JSON keys such as user_id to
 * camelCase properties.
 */
package co.galtefen.alsma.data.model.marketplace.cart

import com.google.gson.annotations.SerializedName

/**
 * Only id is declared non-null; name and surname come from their own keys, separate from
 * first_name and last_name.
 */
data class SynergyPerson(
    val id: String,
    val name: String?,
    val surname: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("first_name") val firstName: String?,
    val email: String?,
    @SerializedName("stripe_customer_id") val stripeCustomerId: String?,
    @SerializedName("person_id") val personId: String?,
    @SerializedName("click_reaction_sn") val clickReactionSn: String?,
    val initials: String?,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("on_click_view_id") val onClickViewId: String?
)
