/*
 * Holds an optional relative image URL for a video frame and resolves it to a full URL through
 * FileUrProvider. Equality and the hash code depend only on that relative URL. Instances are
 * created through ofRelativeUrl.
 */
package co.galtefen.alsma.presentation.media

import co.galtefen.alsma.data.FileUrProvider

class VideoFrameData private constructor(private val imageRelativeUrl: String? = null) {

    fun getImageRelativeUrl(): String? {
        return imageRelativeUrl
    }

    /**
     * Falls back to an empty string when no URL is set.
     */
    val usedId: String
        get() = imageRelativeUrl ?: ""

    /**
     * Returns null instead of asking the provider when there is no relative URL, and passes -1 for
     * both numeric arguments.
     */
    fun getFullUrl(fileUrProvider: FileUrProvider): String? {
        return if (imageRelativeUrl == null) null
        else fileUrProvider.provideFullImageUrl(imageRelativeUrl, -1, -1)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val data = other as VideoFrameData?

        return if (imageRelativeUrl != null) imageRelativeUrl == data!!.imageRelativeUrl else data!!.imageRelativeUrl == null
    }

    override fun hashCode(): Int {
        return imageRelativeUrl?.hashCode() ?: 0
    }

    companion object {

        fun ofRelativeUrl(relativeUrl: String): VideoFrameData {
            return VideoFrameData(relativeUrl)
        }
    }
}
