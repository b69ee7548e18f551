// Stand-in for WebRTC's org.webrtc.RTCStatsCollectorCallback (the served build's engine doesn't load on this host):
// told a connection's standard stats report.
package org.webrtc;

public interface RTCStatsCollectorCallback {
    void onStatsDelivered(RTCStatsReport report);
}
