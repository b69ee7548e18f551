/*
 * Builds a WebRTC PeerConnectionFactory from a ConnectionParams object. It first turns the params
 * into a field-trial string and writes a derived preferred video codec and ISAC flag back into the
 * params. It then sets process-wide settings and logging error callbacks on the older voiceengine
 * audio classes, and initializes the global PeerConnectionFactory with those field trials. After
 * that it builds a Java audio device module and either hardware or software video codec factories,
 * and hands all three to the factory builder. Initialization has to happen before the builder
 * runs, and the audio module handle is released once the factory exists.
 */
package org.bradarex.apprtc.connection

import android.content.Context
import android.util.Log
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.PeerConnectionFactory
import org.webrtc.SoftwareVideoDecoderFactory
import org.webrtc.SoftwareVideoEncoderFactory
import org.webrtc.VideoDecoderFactory
import org.webrtc.VideoEncoderFactory
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule.AudioRecordErrorCallback
import org.webrtc.audio.JavaAudioDeviceModule.AudioRecordStartErrorCode
import org.webrtc.audio.JavaAudioDeviceModule.AudioTrackErrorCallback
import org.webrtc.audio.JavaAudioDeviceModule.AudioTrackStartErrorCode
import org.webrtc.voiceengine.WebRtcAudioManager
import org.webrtc.voiceengine.WebRtcAudioRecord
import org.webrtc.voiceengine.WebRtcAudioRecord.WebRtcAudioRecordErrorCallback
import org.webrtc.voiceengine.WebRtcAudioTrack
import org.webrtc.voiceengine.WebRtcAudioTrack.ErrorCallback
import org.webrtc.voiceengine.WebRtcAudioUtils

class PeerConnectionFactoryCreator {

    /**
     * Log tag shared by every error callback in this class.
     */
    val tag = "PeerConnectionFactoryCr"

    /**
     * Has side effects beyond its return value: it overwrites preferredVideoCodec and preferIsac
     * on the passed params, and it replaces static audio settings and error callbacks for the
     * whole process on each call.
     */
    fun createPeerConnectionFactory(context: Context, peerConnectionParams: ConnectionParams, eglBase: EglBase): PeerConnectionFactory {
        // Field trials are "Name/Value/" pairs joined end to end, so each append ends in a slash.
        // For example, with FlexFEC on, AGC/HPF disabled and any codec except "H264 High", the
        // result is
        // "WebRTC-FlexFEC-03-Advertised/Enabled/WebRTC-FlexFEC-03/Enabled/WebRTC-IntelVP8/Enabled/WebRTC-Audio-MinimizeResamplingOnMobile/Enabled/VideoFrameEmit/Enabled/".
        val fieldTrials = StringBuffer("")
        if (peerConnectionParams.isVideoFlexfecEnabled) {
            fieldTrials.append("WebRTC-FlexFEC-03-Advertised/Enabled/WebRTC-FlexFEC-03/Enabled/")
        }
        fieldTrials.append("WebRTC-IntelVP8/Enabled/")
        if (peerConnectionParams.disableWebRtcAGCAndHPF) {
            fieldTrials.append("WebRTC-Audio-MinimizeResamplingOnMobile/Enabled/")
        }
        fieldTrials.append("VideoFrameEmit/Enabled/")

        // Only "H264 High" adds another trial, and it maps to plain "H264". "H264 Baseline" keeps
        // its full name, and any unrecognised name falls back to "VP8".
        peerConnectionParams.let { pcParams ->
            when (pcParams.videoCodec) {
                "H264 High" -> {
                    fieldTrials.append("WebRTC-H264HighProfile/Enabled/")
                    pcParams.preferredVideoCodec = "H264"
                }
                "H264 Baseline" -> pcParams.preferredVideoCodec = "H264 Baseline"
                "VP8" -> pcParams.preferredVideoCodec = "VP8"
                "VP9" -> pcParams.preferredVideoCodec = "VP9"
                else -> pcParams.preferredVideoCodec = "VP8"
            }

            // Check if ISAC is used by default.
            pcParams.preferIsac = pcParams.audioCodec == "ISAC"

            // Check if Open SL ES is used by default
            WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(!pcParams.useOpenSLES)
            //check webrtc based
            WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(!pcParams.isDisableBuiltInAEC)
            // Each setter receives the negation of its matching isDisableBuiltIn flag. For
            // example, isDisableBuiltInAGC = false passes true here.
            WebRtcAudioUtils.setWebRtcBasedAutomaticGainControl(!pcParams.isDisableBuiltInAGC)
            WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(!pcParams.isDisableBuiltInNS)

            // Set audio record error callbacks.
            WebRtcAudioRecord.setErrorCallback(object : WebRtcAudioRecordErrorCallback {
                // These legacy record and track callbacks only log. An audio error neither stops
                // factory creation nor reaches the caller.
                override fun onWebRtcAudioRecordInitError(errorMessage: String?) {
                    Log.e(tag, "WebRTC audio record init error: $errorMessage")
                }

                override fun onWebRtcAudioRecordStartError(errorCode: WebRtcAudioRecord.AudioRecordStartErrorCode?, errorMessage: String?) {
                    Log.e(tag, "WebRTC audio record start error: code: $errorCode, $errorMessage")
                }

                override fun onWebRtcAudioRecordError(errorMessage: String?) {
                    Log.e(tag, "WebRTC audio record error: $errorMessage")
                }
            })

            WebRtcAudioTrack.setErrorCallback(object : ErrorCallback {
                override fun onWebRtcAudioTrackInitError(errorMessage: String?) {
                    Log.e(tag, "WebRTC Audio track init error $errorMessage")
                }

                override fun onWebRtcAudioTrackStartError(errorCode: WebRtcAudioTrack.AudioTrackStartErrorCode?, errorMessage: String?) {
                    Log.e(tag, "WebRTC Audio track start error: code: $errorCode, $errorMessage")
                }

                override fun onWebRtcAudioTrackError(errorMessage: String?) {
                    Log.e(tag, "WebRTC Audio track error $errorMessage")
                }

            })

            // Initialize the factory with the collected field trials.
            val options: PeerConnectionFactory.InitializationOptions = PeerConnectionFactory.InitializationOptions.builder(context)
                .setEnableInternalTracer(pcParams.isTracingEnabled).setFieldTrials(fieldTrials.toString())
                .createInitializationOptions()
            // Must run before PeerConnectionFactory.builder() below so that the field trials and
            // the tracer setting are in effect.
            PeerConnectionFactory.initialize(options)

            // Uses the same params, so its hardware echo-canceller and noise-suppressor flags
            // mirror the values given to WebRtcAudioUtils above.
            val audioDeviceModule = createJavaAudioDevice(context, pcParams)

            // Create video encoder and decoder: hardware ones when acceleration is enabled, software ones otherwise.
            val hwEnabled = pcParams.videoCodec == "H264 High"
            // hwEnabled is true only when the codec name is exactly "H264 High". It is passed as
            // the encoder's H264 high-profile flag, and the literal true enables the Intel VP8
            // encoder, matching the WebRTC-IntelVP8 trial that is always appended.
            val encoderFactory: VideoEncoderFactory
            val decoderFactory: VideoDecoderFactory
            // The software branch ignores both eglBase and hwEnabled.
            if (pcParams.isVideoCodecHwAcceleration) {
                encoderFactory = DefaultVideoEncoderFactory(eglBase.eglBaseContext, true, hwEnabled)
                decoderFactory = DefaultVideoDecoderFactory(eglBase.eglBaseContext)
            } else {
                encoderFactory = SoftwareVideoEncoderFactory()
                decoderFactory = SoftwareVideoDecoderFactory()
            }
            val peerconnectionFactory: PeerConnectionFactory = PeerConnectionFactory
                .builder()
                .setAudioDeviceModule(audioDeviceModule)
                .setVideoDecoderFactory(decoderFactory)
                .setVideoEncoderFactory(encoderFactory)
                .setOptions(null).createPeerConnectionFactory()
            // Releases this method's handle on the module once the factory has been built; the
            // module is not used again here.
            audioDeviceModule.release()
            return peerconnectionFactory
        }
    }

    /**
     * A false useOpenSLES only logs an error. The Java audio device module is still built and
     * returned in every case.
     */
    private fun createJavaAudioDevice(context: Context, peerConnectionParams: ConnectionParams): AudioDeviceModule {
        if (!peerConnectionParams.useOpenSLES) {
            Log.e(tag, "Not supported yet")
        }

        // Set audio record error callbacks.
        val audioRecordErrorCallback: AudioRecordErrorCallback = object : AudioRecordErrorCallback {
            override fun onWebRtcAudioRecordInitError(errorMessage: String) {
                Log.e(tag, errorMessage)
            }

            // Unlike the legacy callbacks, these callbacks log only the message and drop
            // errorCode.
            override fun onWebRtcAudioRecordStartError(errorCode: AudioRecordStartErrorCode,
                errorMessage: String) {
                Log.e(tag, errorMessage)
            }

            override fun onWebRtcAudioRecordError(errorMessage: String) {
                Log.e(tag, errorMessage)
            }
        }

        val audioTrackErrorCallback: AudioTrackErrorCallback = object : AudioTrackErrorCallback {
            override fun onWebRtcAudioTrackInitError(errorMessage: String) {
                Log.e(tag, errorMessage)
            }

            override fun onWebRtcAudioTrackStartError(errorCode: AudioTrackStartErrorCode, errorMessage: String) {
                Log.e(tag, errorMessage)

            }

            override fun onWebRtcAudioTrackError(errorMessage: String) {
                Log.e(tag, errorMessage)
            }
        }

        // Create an AudioDeviceModule
        return JavaAudioDeviceModule.builder(context)
            .setSamplesReadyCallback(null)
            .setUseHardwareAcousticEchoCanceler(!peerConnectionParams.isDisableBuiltInAEC)
            .setUseHardwareNoiseSuppressor(!peerConnectionParams.isDisableBuiltInNS)
            .setAudioRecordErrorCallback(audioRecordErrorCallback)
            .setAudioTrackErrorCallback(audioTrackErrorCallback)
            .createAudioDeviceModule()
    }
}
