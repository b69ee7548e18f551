/*
 * Two-value state: either a call exists or there are none.
 */
package co.galtefen.alsma.data.provider.device

enum class PhoneCallState {
    HAS_CALL,
    NO_CALLS
}
