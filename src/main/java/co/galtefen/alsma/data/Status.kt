/*
 * States a Resource can report; Resource's factories never produce ERROR_NEED_CONTINUE.
 */
package co.galtefen.alsma.data

enum class Status {
    SUCCESS,
    ERROR,
    ERROR_NEED_CONTINUE,
    LOADING
}
