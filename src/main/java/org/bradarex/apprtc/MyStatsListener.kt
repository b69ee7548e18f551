/*
 * Callback contract that receives one batch of WebRTC stats reports at a time.
 */
package org.bradarex.apprtc

import org.webrtc.StatsReport

interface MyStatsListener {
    fun onStats(statsReports: Array<StatsReport>)
}
