// Stand-in for WebRTC's org.webrtc.CapturerObserver (the served build's engine doesn't load on this host): what a
// video source hands its capturer to take frames; nothing is captured here.
package org.webrtc;

/**
 * It has no methods here, unlike WebRTC's, which is told of capture start, stop and each captured
 * frame.
 */
public interface CapturerObserver {
}
