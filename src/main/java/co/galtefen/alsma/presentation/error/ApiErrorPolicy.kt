/*
 * Two-value choice for an API error: show its message or show nothing.
 */
package co.galtefen.alsma.presentation.error

enum class ApiErrorPolicy {
    NONE,
    SHOW_MESSAGE
}
