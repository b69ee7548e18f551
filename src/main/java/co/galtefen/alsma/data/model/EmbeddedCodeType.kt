/*
 * Kinds of embedded content, each mapped by Gson from its serialized string; an unrecognized
 * string makes Gson yield null rather than OTHER.
 */
package co.galtefen.alsma.data.model

import com.google.gson.annotations.SerializedName

enum class EmbeddedCodeType {
    @SerializedName("embedded_code_type_youtube")
    YOUTUBE,

    @SerializedName("embedded_code_type_sound_cloud")
    SOUNDLOUD,

    @SerializedName("embedded_code_type_facebook_page_plugin")
    FACEBOOK,

    @SerializedName("embedded_code_type_twitter_embedded_timeline")
    TWITTER,

    @SerializedName("embedded_code_type_other")
    OTHER

}
