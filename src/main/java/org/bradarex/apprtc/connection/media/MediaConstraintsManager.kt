/*
 * Builds the WebRTC constraint sets for the peer connection, the audio source and SDP negotiation
 * from ConnectionParams flags. The peer connection and audio sets are created on the first request
 * and then reused.
 */
package org.bradarex.apprtc.connection.media

import org.bradarex.apprtc.connection.ConnectionParams
import org.webrtc.MediaConstraints

class MediaConstraintsManager {

    private var audioConstraints: MediaConstraints? = null
    private var peerConnectionMediaConstraints: MediaConstraints? = null
    private var sdpMediaConstraints: MediaConstraints? = null

    /**
     * Only the first call reads params. Later calls return the cached object, so a different
     * loopback flag passed later has no effect.
     */
    fun getPeerConnectionMediaConstraints(params: ConnectionParams): MediaConstraints {

        if (peerConnectionMediaConstraints == null) {
            peerConnectionMediaConstraints = MediaConstraints().apply {
                // Loopback turns DTLS-SRTP key agreement off. Every other case turns it on.
                if (params.isLoopbackEnabled) {

                    optional?.add(MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "false"))
                } else {
                    optional?.add(MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"))
                }
            }
        }
        return peerConnectionMediaConstraints!!
    }

    /**
     * Cached like the peer connection set. With both flags false the result has no mandatory
     * pairs.
     */
    fun getAudioConstraints(params: ConnectionParams): MediaConstraints {
        if (audioConstraints == null) {
            audioConstraints = MediaConstraints().apply {
                if (params.isNoAudioProcessing) {
                    mandatory?.add(MediaConstraints.KeyValuePair("googEchoCancellation", "false"))
                    mandatory?.add(MediaConstraints.KeyValuePair("googAutoGainControl", "false"))
                    mandatory?.add(MediaConstraints.KeyValuePair("googHighpassFilter", "false"))
                    mandatory?.add(MediaConstraints.KeyValuePair("googNoiseSuppression", "false"))
                }
                if (params.isLevelControlEnabled) {
                    mandatory?.add(MediaConstraints.KeyValuePair("levelControl", "true"))
                }
            }
        }
        return audioConstraints!!
    }


    /**
     * Rebuilt on every call without reading params. The result always asks to receive both audio
     * and video.
     */
    fun getSdpMediaConstraint(params: ConnectionParams): MediaConstraints {
        sdpMediaConstraints = MediaConstraints().apply {
            mandatory?.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
        }

        sdpMediaConstraints?.mandatory?.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
        return sdpMediaConstraints!!
    }


}
