/*
 * Each constant's value holds the exact string sent as the direction.
 */
package co.galtefen.alsma.data.models.chat

/**
 * How the reply tree of a structured stream is walked; value is sent as tree_traverse_direction.
 */
enum class StreamTreeTraverseDirection(val value: String) {
    UP("up"),
    DOWN("down")
}
