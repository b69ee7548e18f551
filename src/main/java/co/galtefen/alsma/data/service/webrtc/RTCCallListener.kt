/*
 * Contract for observers of one call: the engine events it inherits plus hang-up, leave, view
 * refresh and the mute, speaker and local video toggles.
 */
package co.galtefen.alsma.data.service.webrtc

import co.galtefen.alsma.webrtc.call.IRtcEventCallbacks

/**
 * A default listener interface for a call.
 */
interface RTCCallListener : IRtcEventCallbacks {

    fun onCallHangUp()
    fun onLeftCall()

    fun updateView()

    fun onMuteChange(isMuted: Boolean)

    fun onSpeakerChange(isEnabled: Boolean)

    fun onLocalVideoChange(isEnabled: Boolean)

    fun hangUpWithoutReject()
}
