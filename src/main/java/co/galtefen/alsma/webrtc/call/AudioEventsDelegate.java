/*
 * Wraps an AppRTCAudioManager for a call. prepareAudio creates and starts the manager once. A
 * speaker choice made before that is stored and applied after start. stop releases the manager so
 * that a later prepareAudio builds a new one.
 */
package co.galtefen.alsma.webrtc.call;

import android.content.Context;

import org.bradarex.apprtc.AppRTCAudioManager;

import timber.log.Timber;

class AudioEventsDelegate {

	private AppRTCAudioManager mAudioManager = null;
	private boolean isPrepared = false;
	private boolean isSpeakerEnabled = false;

	void prepareAudio(final Context context) {
		if (isPrepared) return;
		isPrepared = true;
		mAudioManager = AppRTCAudioManager.create(context);
		Timber.d("Starting the audio manager...");
		mAudioManager.start((selectedAudioDevice, availableAudioDevices) -> {
			// TODO: add callback handler.
		});
		setSpeakerEnabled(isSpeakerEnabled);
	}

	void setSpeakerEnabled(boolean isEnabled) {
		if (mAudioManager != null) {
			mAudioManager.setSpeakerphoneOn(isEnabled);
		} else {
			// This value is only remembered while no manager exists; prepareAudio passes it to the
			// manager after starting it.
			isSpeakerEnabled = isEnabled;
		}
	}

	void stop() {
		isPrepared = false;
		//noinspection ConstantConditions
		if (mAudioManager != null) {
			mAudioManager.stop();
			mAudioManager = null;
		}
	}
}
