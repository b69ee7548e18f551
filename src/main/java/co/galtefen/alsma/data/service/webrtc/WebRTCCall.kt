/*
 * Owns the state of a single call. Its init builds the RtcCallHandler and wires it to a receiver
 * that writes engine events back into this object and forwards them to listeners. The mic, speaker
 * and local video setters store the flag, push it to the handler if one exists and notify every
 * listener. Both hang-up methods and destroy tear down the handler, send onLeftCall to the current
 * listeners and then clear the list, so a listener has to register again to hear from a later
 * handler.
 */
package co.galtefen.alsma.data.service.webrtc

import android.content.Context
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.webrtc.call.ApiCommunicationProvider
import co.galtefen.alsma.webrtc.call.RtcCallHandler
import co.galtefen.alsma.webrtc.ui.AvailableUsersManager
import co.galtefen.alsma.webrtc.ui.CallStateHolder

class WebRTCCall(
    context: Context,
    chatStream: ChatStream?,
    isVideo: Boolean,
    isIncomeCall: Boolean,
    callService: WebRTCCallService?
) {

    var chatStream: ChatStream? = chatStream
    private var isVideo = isVideo
    private var isIncomeCall = isIncomeCall
    var isCallEnding = false
    var isEstablishedConnection = false
    /**
     * The setter runs on every assignment, even when the value is unchanged. Once hang-up has set
     * the handler to null, the value is still stored and listeners are still notified.
     */
    var isMicEnabled: Boolean = false
        set(value) {
            field = value
            rtcCallHandler?.setMicEnabled(value)
            listeners.forEach { it.onMuteChange(value) }
        }
    var isSpeakerEnabled: Boolean = false
        set(value) {
            field = value
            rtcCallHandler?.setSpeakerEnabled(value)
            listeners.forEach { it.onSpeakerChange(value) }
        }
    var isLocalVideoEnabled: Boolean = false
        set(value) {
            field = value
            rtcCallHandler?.setLocalVideoEnabled(value)
            listeners.forEach {
                it.onLocalVideoChange(value)
            }
        }
    internal var callService: WebRTCCallService? = callService
    val listeners = mutableListOf<RTCCallListener>()

    var usersManager: AvailableUsersManager = AvailableUsersManager()
        private set

    var rtcCallHandler: RtcCallHandler? = null

    // Created after usersManager, since the receiver reads it on construction
    var rtcEventsCallbacks = RtcEventsCallbacksReceiver(this)
        private set

    init {
        // chatStream must be non-null here; a null throws NullPointerException while the call is
        // being constructed.
        rtcCallHandler = RtcCallHandler(
            context, chatStream!!, rtcEventsCallbacks,
            ApiCommunicationProvider(null),
            isVideo, isIncomeCall,
            480, 480
        )
        usersManager.updateGroup(this.chatStream)
    }

    fun addListener(rtcCallListener: RTCCallListener) {
        listeners.add(rtcCallListener)
    }

    fun removeListener(rtcCallListener: RTCCallListener) {
        listeners.remove(rtcCallListener)
    }

    fun hangUpAndReject() {
        isCallEnding = true
        // Passing true here and false in hangUpWithoutReject is the only difference between the
        // two hang-up paths.
        rtcCallHandler?.destroy(true, null)
        listeners.forEach {
            it.onLeftCall()
        }
        // The list is cleared after notifying, so each listener gets onLeftCall once and no later
        // event reaches it.
        listeners.clear()
        CallStateHolder.clear()
        rtcCallHandler = null
    }

    fun hangUpWithoutReject() {
        isCallEnding = true
        rtcCallHandler?.destroy(false, null)
        listeners.forEach {
            it.onLeftCall()
        }
        listeners.clear()
        CallStateHolder.clear()
        rtcCallHandler = null
    }

    fun destroy(context: Context) {
        // With the service dropped first, later state changes from the receiver no longer write to
        // it.
        callService = null
        rtcCallHandler?.destroy(true, null)
        rtcCallHandler = null
        listeners.forEach {
            it.onLeftCall()
        }
        listeners.clear()
    }
}
