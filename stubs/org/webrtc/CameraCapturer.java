// Stand-in for WebRTC's camera capturers (org.webrtc.Camera1Capturer, Camera2Capturer; the served build's engine
// doesn't load on this host): keeps which of the enumerator's cameras it is on; no frame is captured.
package org.webrtc;

import android.content.Context;

class CameraCapturer implements CameraVideoCapturer {
    private final CameraEnumerator enumerator;
    private String deviceName;

    CameraCapturer(CameraEnumerator enumerator, String deviceName) {
        this.enumerator = enumerator;
        this.deviceName = deviceName;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
    }

    @Override
    public void stopCapture() {
    }

    @Override
    public void dispose() {
    }

    /** Goes on to the next camera that faces the other way, when the device has one. */
    @Override
    public synchronized void switchCamera(CameraSwitchHandler switchEventsHandler) {
        // The handler is never called in this stub, while WebRTC's capturer reports the switch's
        // success or error to it.
        boolean front = enumerator.isFrontFacing(deviceName);
        for (String name : enumerator.getDeviceNames()) {
            if (enumerator.isFrontFacing(name) != front) {
                deviceName = name;
                return;
            }
        }
    }
}
