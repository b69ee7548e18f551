// Stand-in for WebRTC's org.webrtc.CameraVideoCapturer (the served build's engine doesn't load on this host): a
// capturer on one of the device's cameras, which can switch to another.
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {

    interface CameraEventsHandler {
    }

    /**
     * This is empty here, while WebRTC's declares callbacks for a switch that is done and one that
     * failed.
     */
    interface CameraSwitchHandler {
    }

    void switchCamera(CameraSwitchHandler switchEventsHandler);
}
