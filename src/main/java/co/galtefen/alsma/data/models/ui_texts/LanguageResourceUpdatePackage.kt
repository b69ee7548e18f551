/*
 * Id defaults to 0 and type to null when keys are missing; a type string other than new or remove
 * also gives null.
 */
package co.galtefen.alsma.data.models.ui_texts

import com.google.gson.annotations.SerializedName

/**
 * One change of the supported data languages: the language id and whether it was added or removed.
 */
class LanguageResourceUpdatePackage(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("type") val type: Type? = null
) {
    enum class Type {
        @SerializedName("new") NEW,
        @SerializedName("remove") REMOVE
    }
}
