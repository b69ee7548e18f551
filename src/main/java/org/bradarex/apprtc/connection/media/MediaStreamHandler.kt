/*
 * Owns the local capture pipeline: an audio source and track, plus a video source fed by the
 * capturer through a SurfaceTextureHelper into a track drawn to the local renderer. Tracks are
 * created once and attached to a SinglePeerConnection. The enable flags toggle the tracks rather
 * than removing them. pause and unPause save and restore both flags, and close releases every
 * native object and leaves no capturer.
 */
package org.bradarex.apprtc.connection.media

import android.content.Context
import android.util.Log
import org.bradarex.apprtc.connection.ConnectionParams
import org.bradarex.apprtc.connection.SinglePeerConnection
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.CameraVideoCapturer
import org.webrtc.EglBase
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpSender
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoSink
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

class MediaStreamHandler(var videoCapturer: VideoCapturer?, var localRenderer: VideoSink?) {

    val TAG = "MediaStreamHandler"

    /**
     * Setting the sender also stores its id, or null when it is cleared.
     */
    private var localVideoSender: RtpSender? = null
        set(value) {
            field = value
            localVideoSenderId = value?.id()
        }

    private var localVideoSource: VideoSource? = null
    private var localVideoTrack: VideoTrack? = null
    private var localAudioTrack: AudioTrack? = null

    private var localVideoSenderId: String? = null
    private var audioSource: AudioSource? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null

    var isAudioEnabled = true
        set(value) {
            field = value
            localAudioTrack?.setEnabled(value)
            onAudioChange()
        }

    /**
     * Starts false. createAndAddVideoTrackIfNeed sets it to true once the track exists and is
     * attached.
     */
    var isVideoEnabled = false
        set(value) {
            field = value
            localVideoTrack?.setEnabled(value)
        }


    /**
     * Initialised from the starting flags (true, false), so an unPause without an earlier pause
     * restores those values.
     */
    private var savedAudioState = isAudioEnabled
    private var savedVideoState = isVideoEnabled

    /**
     * The source and track are built once, taking their enable state from isAudioEnabled. Every
     * call adds that same track to the given connection.
     */
    @Synchronized
    fun createAndAddAudioTrack(factory: PeerConnectionFactory, mediaConstraintsManager: MediaConstraintsManager, params: ConnectionParams, connection: SinglePeerConnection) {
        if (localAudioTrack == null) {
            audioSource = factory.createAudioSource(mediaConstraintsManager.getAudioConstraints(params))
            localAudioTrack = factory.createAudioTrack("ARDAMSa0", audioSource)
            localAudioTrack?.setEnabled(isAudioEnabled)
        }
        connection.peerConnection?.addTrack(localAudioTrack)
    }

    /**
     * The helper must exist before the capturer is initialised with it, and the source must exist
     * before the track reads from it.
     */
    fun createAndAddVideoTrackIfNeed(factory: PeerConnectionFactory, params: ConnectionParams, eglBase: EglBase, connection: SinglePeerConnection, appContext: Context) {

        if (surfaceTextureHelper == null) {
            surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase!!.eglBaseContext)
        }

        if (localVideoSource == null) {
            localVideoSource = factory.createVideoSource(false)
            videoCapturer?.initialize(surfaceTextureHelper, appContext, localVideoSource!!.capturerObserver)
        }
        // First call starts capture and attaches the local renderer; the track is added to a
        // connection that does not send it yet.
        if (localVideoTrack == null) {
            localVideoTrack = factory.createVideoTrack("ARDAMSv0", localVideoSource)
            videoCapturer?.startCapture(params.videoWidth, params.videoHeight, params.videoFps)
            localVideoTrack?.addSink(localRenderer)
            localVideoTrack?.setEnabled(true)

        } else if (!isVideoEnabled) {
            videoCapturer?.startCapture(params.videoWidth, params.videoHeight, params.videoFps)
        }
        // The track is added only when no sender already carries a track with its id, so repeated
        // calls do not add it twice. A null sender list skips the add.
        if (connection.getSenders(true)?.none { it.track()?.id() == localVideoTrack?.id() } == true) {
            localVideoSender = connection.peerConnection?.addTrack(localVideoTrack)
        }
        // Goes through the setter, so the track is enabled as well.
        isVideoEnabled = true
    }


    private fun onAudioChange() {

    }

    /**
     * The setters disable both tracks after the flags are saved. A second pause saves the already
     * cleared flags.
     */
    fun pause() {
        savedAudioState = isAudioEnabled
        savedVideoState = isVideoEnabled
        isAudioEnabled = false
        isVideoEnabled = false
    }

    fun unPause() {
        isAudioEnabled = savedAudioState
        isVideoEnabled = savedVideoState
    }

    /**
     * Only disables the track. It stays attached to the connection and capture keeps running.
     */
    fun stopVideoTrack(connection: SinglePeerConnection) {

        if (localVideoTrack != null) {
            isVideoEnabled = false

        }
    }

    fun switchCamera() {
        // Only camera capturers can switch. Other capturer types are left untouched.
        if (videoCapturer is CameraVideoCapturer) {
            val cameraVideoCapturer: CameraVideoCapturer = videoCapturer as CameraVideoCapturer
            cameraVideoCapturer.switchCamera(null)
        }
    }

    fun close() {
        audioSource?.dispose()
        audioSource = null
        localAudioTrack?.dispose()
        localAudioTrack = null
        // An InterruptedException from stopCapture is only logged, so the remaining objects are
        // still disposed.
        try {

            videoCapturer?.stopCapture()
        } catch (e: InterruptedException) {
            Log.e(TAG, e.toString())
        }

        videoCapturer?.dispose()
        videoCapturer = null


        // The renderer is detached before the track is disposed, and the track is disposed before
        // its source and the capture helper.
        localVideoTrack?.removeSink(localRenderer)
        localVideoTrack?.dispose()
        localVideoTrack = null
        localVideoSource?.dispose()
        localVideoSource = null
        surfaceTextureHelper?.dispose()
        surfaceTextureHelper = null
        localRenderer = null
    }
}
