/*
 * Runs an Android service that is both started and bound, wrapped around the SDK's shared socket
 * API. A START_ACTION start connects the socket, and a STOP_ACTION start disconnects it and stops
 * the service. The binder gives clients direct connect, disconnect and listener calls.
 * boundComponents counts binds so the service stops itself after the last client unbinds, and
 * onDestroy disconnects the socket.
 */
package co.galtefen.alsma.data.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.socket.SocketApi

class SocketService : BaseService() {

    private val binder = SocketBinder()
    private val sdk: SynergySDK = SynergySDK.getInstance()
    /**
     * Raised in onBind and lowered in onUnbind; when it drops to zero, onUnbind calls stopSelf.
     */
    private var boundComponents = 0

    companion object {

        private const val START_ACTION = "start_action"
        private const val STOP_ACTION = "stop_action"
        private const val BIND_ACTION = "bind_action"

        fun startSocketService(context: Context) {
            val intent = Intent(context, SocketService::class.java)
            intent.action = START_ACTION
            context.startService(intent)
        }

        fun bindSocketService(context: Context, serviceConnection: ServiceConnection) {
            val intent = Intent(context, SocketService::class.java)
            intent.action = BIND_ACTION
            // Flags of 0 leave out BIND_AUTO_CREATE, so this binding connects only while the
            // service already exists, for example after startSocketService.
            context.bindService(intent, serviceConnection, 0)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        boundComponents++
        return binder
    }

    override fun onUnbind(intent: Intent): Boolean {
        boundComponents--
        if (boundComponents == 0) {
            stopSelf()
        }
        return super.onUnbind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // After a START_STICKY restart the intent can be null, so action is null and neither
        // branch runs.
        val action = intent?.action
        if (START_ACTION == action) {
            // Connects with no tracking listener; clients attach listeners through the binder.
            sdk.socketApi.connect(null)
        } else if (STOP_ACTION == action) {
            sdk.socketApi.disconnect()
            stopSelf()
        }
        return Service.START_STICKY
    }

    override fun onDestroy() {
        sdk.socketApi.disconnect()
        super.onDestroy()
    }

    inner class SocketBinder : Binder() {

        val socketApi: SocketApi
            get() = sdk.socketApi

        fun connect(trackingListener: SocketApi.TrackingListener?) {
            socketApi.connect(trackingListener)
        }

        fun disconnect() {
            socketApi.disconnect()
        }

        fun addListener(trackingListener: SocketApi.TrackingListener) {
            socketApi.addListener(trackingListener)
        }

        fun removeListener(trackingListener: SocketApi.TrackingListener) {
            socketApi.removeListener(trackingListener)
        }
    }
}
