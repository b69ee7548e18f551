/*
 * Puts the device's audio into communication mode and reports the chosen output, and restores the
 * audio state afterwards. start() saves mode, speakerphone and mute state, takes transient audio
 * focus and routes to the earpiece; stop() puts back what was saved. The mStarted flag pairs the
 * two calls, so repeated starts or stops do nothing. setSpeakerphoneOn reports to the events given
 * at start, and only while the manager is started.
 */
package org.bradarex.apprtc;

import android.content.Context;
import android.media.AudioManager;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Puts the device audio in communication mode for the length of a call and routes it to the
 * earpiece or the speakerphone; stop() gives back the settings found at start().
 */
public class AppRTCAudioManager {

    public enum AudioDevice {SPEAKER_PHONE, WIRED_HEADSET, EARPIECE}

    /** Told which device plays the call and which ones are there. */
    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final AudioManager mAudioManager;
    private AudioManagerEvents mEvents;
    private boolean mStarted;
    /**
     * This stays MODE_INVALID until start() saves the real mode.
     */
    private int mSavedMode = AudioManager.MODE_INVALID;
    private boolean mSavedSpeakerphoneOn;
    private boolean mSavedMicrophoneMute;

    private AppRTCAudioManager(Context context) {
        // Using the application context means the manager does not keep the caller's Context.
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static AppRTCAudioManager create(Context context) {
        return new AppRTCAudioManager(context);
    }

    /**
     * A second start() before stop() returns at once, so the saved values and the events are still
     * those of the first call.
     */
    @SuppressWarnings("deprecation")
    public void start(AudioManagerEvents events) {
        if (mStarted) return;
        mStarted = true;
        mEvents = events;
        mSavedMode = mAudioManager.getMode();
        mSavedSpeakerphoneOn = mAudioManager.isSpeakerphoneOn();
        mSavedMicrophoneMute = mAudioManager.isMicrophoneMute();
        // The null listener here is matched by abandonAudioFocus(null) in stop().
        mAudioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        mAudioManager.setMicrophoneMute(false);
        // Routes to the earpiece and, since mEvents is now set, reports the first device choice.
        setSpeakerphoneOn(false);
    }

    /**
     * The available set always has SPEAKER_PHONE plus either WIRED_HEADSET or EARPIECE, never
     * both. For example, with on false and a headset plugged in, the selected device is
     * WIRED_HEADSET and the set is {SPEAKER_PHONE, WIRED_HEADSET}. Before start() or after stop(),
     * mEvents is null and nothing is reported.
     */
    public void setSpeakerphoneOn(boolean on) {
        mAudioManager.setSpeakerphoneOn(on);
        if (mEvents != null) {
            @SuppressWarnings("deprecation")
            boolean headset = mAudioManager.isWiredHeadsetOn();
            Set<AudioDevice> available = EnumSet.of(AudioDevice.SPEAKER_PHONE,
                    headset ? AudioDevice.WIRED_HEADSET : AudioDevice.EARPIECE);
            AudioDevice selected = on ? AudioDevice.SPEAKER_PHONE
                    : headset ? AudioDevice.WIRED_HEADSET : AudioDevice.EARPIECE;
            mEvents.onAudioDeviceChanged(selected, Collections.unmodifiableSet(available));
        }
    }

    @SuppressWarnings("deprecation")
    public void stop() {
        if (!mStarted) return;
        // mEvents is cleared first, so no device report follows stop().
        mStarted = false;
        mEvents = null;
        mAudioManager.setSpeakerphoneOn(mSavedSpeakerphoneOn);
        mAudioManager.setMicrophoneMute(mSavedMicrophoneMute);
        // The mode is restored after speakerphone and mute, the reverse of the order start()
        // changed them in.
        mAudioManager.setMode(mSavedMode);
        mAudioManager.abandonAudioFocus(null);
    }
}
