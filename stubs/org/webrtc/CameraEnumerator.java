// Stand-in for WebRTC's org.webrtc.CameraEnumerator (the served build's engine doesn't load on this host): the
// device's cameras by name, which way each faces, and a capturer on one.
package org.webrtc;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
