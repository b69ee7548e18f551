/*
 * Mutable call status that the foreground service draws into its notification views.
 */
package co.galtefen.alsma.data.service.webrtc

class WebRTCCallServiceViewModel {
    var durationText: String = "00:00"
    var streamName: String = ""
    var isMuted: Boolean = false
    var isSpeaker: Boolean = false
    var isCamera: Boolean = false
}
