/*
 * Three-value choice for a network error: OK, TRY_AGAIN or NONE.
 */
package co.galtefen.alsma.presentation.error

enum class NetworkErrorPolicy {
    OK,
    TRY_AGAIN,
    NONE,
}
