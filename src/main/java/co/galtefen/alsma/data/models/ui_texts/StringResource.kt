/*
 * Holds one localized UI text parsed by Gson, mapping the JSON snake_case keys to symbolicName and
 * languageId.
 */
package co.galtefen.alsma.data.models.ui_texts

import com.google.gson.annotations.SerializedName

data class StringResource(
    var primaryId: Long = 0L,
    val id: Long? = null,
    @SerializedName("symbolic_name")
    val symbolicName: String? = null,
    @SerializedName("language_id")
    val languageId: Long? = null,
    var text: String? = null,
    val type: String? = null
) {
    /**
     * True only when id, languageId and text are all non-null; the other fields are not checked.
     */
    val isValidResource: Boolean
        get() = id != null && languageId != null && text != null
}
