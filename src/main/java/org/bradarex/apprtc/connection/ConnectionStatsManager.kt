/*
 * Periodically polls WebRTC statistics for every usable connection and passes each report batch to
 * a listener. A java.util.Timer fires at the chosen period. Each tick hands the actual collection
 * to the executor, so the timer thread only schedules work.
 */
package org.bradarex.apprtc.connection

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService
import org.bradarex.apprtc.MyStatsListener

class ConnectionStatsManager(
    private val executor: ExecutorService,
    private val getConnectionsFunc: () -> List<SinglePeerConnection>
) {

    private var mStatsTimer: Timer? = null

    fun setMyStatsEvents(isEnabled: Boolean, periodMs: Long, statsListener: MyStatsListener?) {
        if (isEnabled) {
            if (mStatsTimer == null) mStatsTimer = Timer()
            // Every enable call adds another task to the same timer, and the first run happens
            // immediately because the delay is 0.
            mStatsTimer?.schedule(object : TimerTask() {
                override fun run() {
                    executor.execute { getMyStats(statsListener) }
                }
            },/* delay= */0L, periodMs)
        } else {
            mStatsTimer?.cancel()
            // A cancelled timer cannot be reused, so a new one is created on the next enable.
            mStatsTimer = null
        }
    }

    private fun getMyStats(statsListener: MyStatsListener?) {
        // Connections without a peer connection or marked as errored are skipped. Each remaining
        // one reports to the listener separately with its own batch.
        getConnectionsFunc().filter { it.peerConnection != null && it.isError.not() }.forEach {
            it.peerConnection!!.getStats({ reports ->
                statsListener?.onStats(reports)
            }, null)
        }
    }
}
