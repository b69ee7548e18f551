/*
 * Watches call state after phone-state or outgoing-call broadcasts and reports it as call start
 * and stop events. The first matching broadcast builds one PhoneStateListener, stores it in a
 * field and registers it with the telephony service. Later broadcasts on the same receiver
 * instance reuse the stored listener and skip registration.
 */
package co.galtefen.alsma.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import co.galtefen.alsma.core.App

class PhoneStateBroadcastReceiver : BroadcastReceiver() {
    private var listener: PhoneStateListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        if (action == TelephonyManager.ACTION_PHONE_STATE_CHANGED
            || action == Intent.ACTION_NEW_OUTGOING_CALL
        ) {
            val tm = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            val deviceEvents = App.getApplication(context!!).appComponent.deviceEventsProvider
            // Read before the assignment below, because afterwards the field is never null and
            // first registration could not be told apart from reuse.
            val isSet = listener == null
            listener = listener ?: object : PhoneStateListener() {
                override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                    when (state) {
                        // Ringing and off-hook both count as a call in progress, and every other
                        // state, such as idle, is reported as a stop.
                        TelephonyManager.CALL_STATE_RINGING -> deviceEvents.onPhoneCallStart()
                        TelephonyManager.CALL_STATE_OFFHOOK -> deviceEvents.onPhoneCallStart()
                        else -> deviceEvents.onPhoneCallStop()
                    }
                    super.onCallStateChanged(state, phoneNumber)
                }
            }
            if (isSet) {
                tm?.listen(listener!!, PhoneStateListener.LISTEN_CALL_STATE)
            }
        }
    }
}
