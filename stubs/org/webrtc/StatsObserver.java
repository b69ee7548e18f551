// Stand-in for WebRTC's org.webrtc.StatsObserver (the served build's engine doesn't load on this host): told a
// connection's (legacy) stats reports.
package org.webrtc;

public interface StatsObserver {
    void onComplete(StatsReport[] reports);
}
