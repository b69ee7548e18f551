// Stand-in for WebRTC's org.webrtc.VideoFrame (the served build's engine doesn't load on this host): a video frame
// as a sink receives it; nothing is captured or decoded here, so none carries a picture.
package org.webrtc;

/**
 * Carries no buffer, rotation or timestamp, unlike the library's frame.
 */
public class VideoFrame {
}
