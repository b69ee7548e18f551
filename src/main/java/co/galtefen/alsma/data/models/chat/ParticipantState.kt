/*
 * Gson matches the lower-case annotation strings; because storage is by ordinal, reordering the
 * constants would change what stored values mean.
 */
package co.galtefen.alsma.data.models.chat

import com.google.gson.annotations.SerializedName

/**
 * The current user's state in a stream ("state"); stored in the database by its ordinal.
 */
enum class ParticipantState {
    @SerializedName("active") ACTIVE,
    @SerializedName("left") LEFT,
    @SerializedName("stream_removed") STREAM_REMOVED
}
