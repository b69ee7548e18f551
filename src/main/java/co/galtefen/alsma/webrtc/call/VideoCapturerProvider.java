/*
 * Chooses a WebRTC camera enumerator and scans its device names twice: first for front-facing
 * cameras, then for the rest.
 */
package co.galtefen.alsma.webrtc.call;

import android.content.Context;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.VideoCapturer;

import timber.log.Timber;

/**
 * Picks the camera a call captures from: the front camera if there is one, else the first other
 * camera; null when the device has none.
 */
class VideoCapturerProvider {

    VideoCapturer getVideoCapturer(Context context) {
        // Camera2 is used when the device supports it; otherwise Camera1 is used, capturing to a
        // texture.
        CameraEnumerator enumerator = Camera2Enumerator.isSupported(context)
                ? new Camera2Enumerator(context)
                : new Camera1Enumerator(true);
        String[] deviceNames = enumerator.getDeviceNames();
        for (String name : deviceNames) {
            if (enumerator.isFrontFacing(name)) {
                VideoCapturer capturer = enumerator.createCapturer(name, null);
                // A camera whose capturer cannot be created is skipped, and the next name is
                // tried.
                if (capturer != null) return capturer;
            }
        }
        for (String name : deviceNames) {
            if (!enumerator.isFrontFacing(name)) {
                VideoCapturer capturer = enumerator.createCapturer(name, null);
                if (capturer != null) return capturer;
            }
        }
        // Reached when there are no device names or none yields a capturer, so callers must handle
        // null.
        Timber.e("No camera to capture video from");
        return null;
    }
}
