/*
 * @Transient keeps Gson from reading or writing the flag, so it is always false right after
 * parsing.
 */
package co.galtefen.alsma.data.response

/**
 * Reply of network_switch; isGoingToRestart is set on the client when the new settings restart
 * the app.
 */
class SwitchUserInNetworkResponse : BaseResponse() {
    @Transient
    @JvmField
    var isGoingToRestart: Boolean = false
}
