/*
 * Each constant carries the exact lower-case string that goes into the request.
 */
package co.galtefen.alsma.data.models.chat

/**
 * Which side of a message a chat page is loaded from; value is sent as load_direction.
 */
enum class StreamLoadDirection(val value: String) {
    PAST("past"),
    FUTURE("future")
}
