/*
 * Lists the media kinds, with Gson mapping each lowercase JSON string to its constant through
 * SerializedName.
 */
package co.galtefen.alsma.data.model

import com.google.gson.annotations.SerializedName

enum class MediaType {
    @SerializedName("image")
    IMAGE,
    @SerializedName("video")
    VIDEO,
    @SerializedName("mixed")
    MIXED,
    @SerializedName("text")
    TEXT,
    @SerializedName("object")
    OBJECT,
    @SerializedName("view")
    VIEW,
    @SerializedName("diagram")
    DIAGRAM,
    /**
     * VIDEO_SERVICE, UI_SERVICES and AUDIO have no SerializedName, so Gson matches them only by
     * their exact constant names.
     */
    VIDEO_SERVICE,
    UI_SERVICES,
    AUDIO,
    @SerializedName("field")
    FIELD,
    @SerializedName("filter")
    FILTER,
    @SerializedName("embedded_code")
    EMBEDDED_CODE,
    @SerializedName("system")
    SYSTEM,
    UNKNOWN
}
