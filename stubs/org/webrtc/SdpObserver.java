// Stand-in for WebRTC's org.webrtc.SdpObserver (the served build's engine, libjingle_peerconnection_so, is an Android
// native library that doesn't load on this host; the org.webrtc stand-ins take its place): told how creating and
// setting a session description went.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
