/*
 * Receives WebRTC stats reports and only logs each one at debug level.
 */
package co.galtefen.alsma.webrtc.call;

import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;

import timber.log.Timber;

class RtcStatsCallbacksHandler implements RTCStatsCollectorCallback {
    @Override
    public void onStatsDelivered(RTCStatsReport rtcStatsReport) {
        Timber.d("stats: %s", rtcStatsReport.toString());
    }
}
