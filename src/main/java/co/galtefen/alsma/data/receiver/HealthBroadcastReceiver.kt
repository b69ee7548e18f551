/*
 * Turns an incoming health broadcast into a start request for the foreground service that sends
 * health data, passing three string extras through.
 */
package co.galtefen.alsma.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import co.galtefen.alsma.data.service.health.SendHealthDataForegroundService

internal class HealthBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        val data = intent?.getStringExtra("data")
        val accessoryId = intent?.getStringExtra("accessory_id")
        val type = intent?.getStringExtra("event")

        // A missing extra or a null intent reaches the service as null, and without a context
        // nothing starts.
        context?.let {
            SendHealthDataForegroundService.start(it, data, accessoryId, type)
        }
    }

}
