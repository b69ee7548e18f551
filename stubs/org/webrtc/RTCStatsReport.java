// Stand-in for WebRTC's org.webrtc.RTCStatsReport (the served build's engine doesn't load on this host): a
// connection's standard stats report; nothing in this stand-in collects one.
package org.webrtc;

/**
 * Carries no stats in this stub; the library's report holds a timestamp and a map of stats by id.
 */
public class RTCStatsReport {
    private RTCStatsReport() {
    }
}
