/*
 * Runs a short-lived foreground service that forwards health readings to a sensors backend and
 * keeps unsent readings locally. Callers use start, which packs an optional data JSON, accessory
 * id or event name into the intent. onStartCommand picks one path by priority: event first, then
 * accessory id, then data. The accessory and data paths both end in sendDataAndStopService, which
 * merges the new reading with saved ones, splits them per sensor and sends one batch.
 * handleResponse then clears or stores rows, and every path finishes with stopSelf.
 */
package co.galtefen.alsma.data.service.health

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.ap.SensorsAPInteractor
import co.galtefen.alsma.data.data_providers.health.HealthDataInteractor
import co.galtefen.alsma.data.model.HealthDataModel
import co.galtefen.alsma.data.model.ap.BatteryData
import co.galtefen.alsma.data.model.ap.HeartRateData
import co.galtefen.alsma.data.model.ap.LocationData
import co.galtefen.alsma.data.request.models.ap.SensorType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class SendHealthDataForegroundService : Service() {

    companion object {

        /**
         * Intent extra keys shared by start, which writes them, and onStartCommand, which reads
         * them back.
         */
        private const val NOTIF_ID = 1508
        private const val KEY = "d_key"
        private const val A_KEY = "a_key"
        private const val EVENT_KEY = "event_key"

        /**
         * Only non-null arguments become extras, so a missing extra later reads back as null. From
         * Android O on the service is started as a foreground service, which obliges it to call
         * startForeground soon after starting.
         */
        fun start(context: Context, data: String? = null, accessoryId: String? = null, event: String? = null) {
            val intent = Intent(context, SendHealthDataForegroundService::class.java).apply {
                data?.let { putExtra(KEY, data) }
                accessoryId?.let { putExtra(A_KEY, accessoryId) }
                event?.let { putExtra(EVENT_KEY, event) }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * START_STICKY lets the system restart the service with a null intent. In that case event,
     * accessoryId and data are all null, so control falls through to the final stopSelf.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Called before any other work so the foreground-start obligation from start is met on
        // every path, including the ones that stop at once.
        startForeground(NOTIF_ID, createNotification())
        val data = intent?.getStringExtra(KEY)
        val accessoryId = intent?.getStringExtra(A_KEY)
        val event = intent?.getStringExtra(EVENT_KEY)

        val interactor = App.getApplication(this).appComponent.sensorsApInteractor
        val healthDataInteractor = App.getApplication(this).appComponent.healthDataInteractor

        event?.let {
            Timber.d("Event received: $it")
            if(!SynergySDK.getInstance().isLoggedIn()) {
                stopSelf()
            } else if ("SOS" == it) {
                // In the combined context the later Dispatchers.Main element replaces
                // Dispatchers.IO, so the block starts on the main thread. The same holds for the
                // other launches in this class.
                CoroutineScope(Dispatchers.IO + Job() + Dispatchers.Main).launch {
                    interactor.sendSOS()
                    stopSelf()
                }
            } else {
                stopSelf()
            }
            // An event intent never reaches the accessory or data handling below; any event other
            // than SOS stops the service at once.
            return START_STICKY
        }

        accessoryId?.let {
            CoroutineScope(Dispatchers.IO + Job() + Dispatchers.Main).launch {
                // If an accessory id is already stored, registration is skipped and the service
                // stops without sending anything.
                interactor.getAccessoryId()?.let { stopSelf(); return@launch }
                val types = listOf(SensorType.HEART_RATE, SensorType.LOCATION, SensorType.WATCH_BATTERY, SensorType.PHONE_BATTERY, SensorType.OXYGEN)
                // Default sensor profiles are created before the id is saved. A saved id is what
                // later lets sendDataAndStopService send rather than store.
                DefaultSensorProfileCreator(interactor).createIfNeed(availableSensorTypes = types)
                interactor.saveAccessoryId(accessoryId ?: "no_id")
                // Readings stored while no accessory existed are flushed right after registration;
                // with nothing saved the service just stops.
                healthDataInteractor.getSavedData()?.let {
                    sendDataAndStopService(null, interactor, healthDataInteractor)
                } ?: stopSelf()
            }
        } ?: run {
            data?.let {
                val healthDataModel = SynergySDK.getInstance().fromJson(it, HealthDataModel::class.java)
                sendDataAndStopService(healthDataModel, interactor, healthDataInteractor)
            } ?: stopSelf()
        }

        return START_STICKY
    }

    private fun sendDataAndStopService(
        healthDataModel: HealthDataModel?,
        sensorsAPInteractor: SensorsAPInteractor,
        healthDataInteractor: HealthDataInteractor
    ) {
        CoroutineScope(Dispatchers.IO + Job() + Dispatchers.Main).launch {

            val savedData = healthDataInteractor.getSavedData()

            // No accessory registered yet: keep the data for a later sync
            if (sensorsAPInteractor.getAccessoryId() == null && healthDataModel != null) {
                healthDataInteractor.insertData(healthDataModel)
                stopSelf()
                return@launch
            }

            val dataList = arrayListOf<HealthDataModel>()
            healthDataModel?.let { dataList.add(it) }
            savedData?.let { dataList.addAll(it) }

            // Only non-empty all-digit bpm strings are kept, so "72" becomes 72 while "7.2" or
            // "-5" is dropped rather than failing toInt.
            val heartRateData = dataList.filter { it.heartRate != null && it.heartRate!!.bpm.isNotEmpty() && TextUtils.isDigitsOnly(it.heartRate!!.bpm) }
                .map { HeartRateData(it.heartRate!!.timeMs, it.heartRate!!.bpm.toInt()) }

            val phoneBatteryData = dataList.filter { it.phoneBatteryStatus != null }
                .map { BatteryData(it.phoneBatteryStatus!!.timeMs, it.phoneBatteryStatus!!.percentage) }

            val wearableBatteryData = dataList.filter { it.wearableBatteryStatus != null }
                .map { BatteryData(it.wearableBatteryStatus!!.timeMs, it.wearableBatteryStatus!!.percentage) }

            val wearableLocationData = dataList.filter { it.wearableLocation != null }
                .map { LocationData(it.wearableLocation!!.timeMs, it.wearableLocation!!.latitude, it.wearableLocation!!.longitude) }

            val phoneLocationData = dataList.filter { it.phoneLocation?.latitude != null && it.phoneLocation?.longitude != null }
                .map { LocationData(it.phoneLocation!!.timeMs, it.phoneLocation!!.latitude, it.phoneLocation!!.longitude) }

            // When all four lists that are sent are empty, no request is made and saved rows stay
            // for the next run.
            if (wearableLocationData.isEmpty() && wearableBatteryData.isEmpty() && phoneBatteryData.isEmpty() && heartRateData.isEmpty()) {
                stopSelf()
                return@launch
            }

            // The arguments are positional, so their order must match the parameter order of
            // sendDataBatch.
            val result = sensorsAPInteractor.sendDataBatch(wearableLocationData, wearableBatteryData, phoneBatteryData, emptyList(), heartRateData)

            handleResponse(result, healthDataInteractor, healthDataModel)
            stopSelf()
        }
    }

    /**
     * On success every saved row is deleted, including rows merged in from savedData. On failure
     * only the new model is inserted, and older rows remain because they were never removed. For
     * example, 3 saved rows plus 1 new reading that fails leaves 4 rows stored.
     */
    private suspend fun handleResponse(result: Resource<*>, healthDataInteractor: HealthDataInteractor, healthDataModel: HealthDataModel?) {
        when(result.status) {
            Status.SUCCESS -> healthDataInteractor.removeAll()
            else -> healthDataModel?.let { healthDataInteractor.insertData(it) }
        }
    }

    /**
     * Built with the "DATA_SYNC" channel id and marked ongoing, so the user cannot swipe it away
     * while the service runs.
     */
    private fun createNotification(): Notification {
        return NotificationCompat.Builder(this, "DATA_SYNC")
            .setSmallIcon(R.drawable.ic_chat_push)
            .setContentTitle("${getString(R.string.app_name)} Data Sync")
            .setContentText("Syncing data...")
            .setOngoing(true).setOnlyAlertOnce(true)
            .build()
    }

}
