/*
 * Opens a LiqPay checkout. It checks the INTERNET permission, registers a one-time receiver for
 * the checkout broadcast on the application context, and returns a fragment built from the encoded
 * form. The receiver and the fragment share nothing but the broadcast action. The callback hears
 * of the result only through that broadcast, or right away with need_permission.
 */
package co.obnedor.liqpaylib

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Entry point of the checkout: builds the screen for the data and signature the shop's server
 * issued and tells the callback when the checkout page reports that it is done.
 */
object LiqPay {

    const val BROADCAST_ACTION = "ua.privatbank.paylibliqpay.broadcast"

    /** The form the checkout page takes. */
    fun postData(data: String, signature: String): String =
        "data=" + Uri.encode(data) + "&signature=" + Uri.encode(signature)

    /**
     * Returns the checkout fragment, or null after reporting need_permission when the app may not
     * use the network. The callback gets onResponseSuccess once, when the checkout broadcast
     * arrives; its code is the broadcast's action.
     */
    @JvmStatic
    fun checkoutFragment(context: Context, data: String, signature: String, callback: LiqPayCallback?): Fragment? {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            // No receiver is registered on this path, so nothing is left behind.
            callback?.onResponseError(ErrorCode.need_permission)
            return null
        }
        // Registering on the application context keeps the receiver independent of the Context the
        // caller passed in.
        val appContext = context.applicationContext
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context, intent: Intent) {
                // Unregistering before the callback means a second broadcast finds no receiver.
                // Until the first one arrives, the receiver stays registered.
                appContext.unregisterReceiver(this)
                // The action is normally BROADCAST_ACTION, since the filter matches only that; the
                // fallback covers a null action.
                callback?.onResponseSuccess(intent.action ?: BROADCAST_ACTION)
            }
        }
        val filter = IntentFilter(BROADCAST_ACTION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            // Below 33 a receiver can't be registered as not exported; the app's own signature permission keeps others out.
            appContext.registerReceiver(receiver, filter, appContext.packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
        }
        // The receiver is registered before the fragment exists, so a broadcast sent while the
        // page loads is not missed.
        return LiqPayCheckoutFragment.newInstance(postData(data, signature))
    }
}
