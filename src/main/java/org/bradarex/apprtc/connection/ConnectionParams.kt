/*
 * Holds the video size, data channel settings and a set of mutable media options with their
 * defaults. CommunicationManager reads preferIsac, preferredVideoCodec and audioStartBitrate from
 * it when rewriting remote SDP.
 */
package org.bradarex.apprtc.connection

class ConnectionParams(
    val videoWidth: Int, val videoHeight: Int,
    val dataChannelParams: DataChannelParams
) {
    var isVideoCallEnabled: Boolean = false
    var isTracingEnabled: Boolean = true
    var videoFps = 30
    var videoMaxBitrate = 0
    var videoCodec = "VP8"
    var isVideoCodecHwAcceleration = true
    var isVideoFlexfecEnabled: Boolean = false
    /**
     * At zero the opus start bitrate is left alone, and only values above zero are written into
     * remote SDP.
     */
    var audioStartBitrate = 0
    var audioCodec = "opus"
    var isNoAudioProcessing = false
    var isAecDumpEnabled: Boolean = false
    var useOpenSLES: Boolean = false
    var isDisableBuiltInAEC: Boolean = false
    var isDisableBuiltInAGC: Boolean = false
    var isDisableBuiltInNS: Boolean = false
    var isLevelControlEnabled: Boolean = true
    var disableWebRtcAGCAndHPF: Boolean = false
    var isLoopbackEnabled: Boolean = false
    var preferIsac: Boolean = false
    var preferredVideoCodec = "VP8"
}
