/*
 * JSON request body whose private fields Gson still writes under the snake_case names; with Gson's
 * default settings a null contextKey is omitted.
 */
package co.galtefen.alsma.data.request.models

import com.google.gson.annotations.SerializedName

data class AuthorizeEventAccessRequest(
    @SerializedName(value = "event_id") private val eventId: String,
    @SerializedName(value = "seance_id") private val seanceId: String,
    @SerializedName(value = "session_id") private val sessionId: String,
    @SerializedName(value = "context_key") private val contextKey: String?
)
