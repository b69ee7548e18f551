/*
 * Shows a LiqPayWebView full screen in portrait and passes it the "postData" intent extra. Its
 * listener links the view to a progress dialog and finishes the activity when the view reports
 * done. On destroy it destroys the view and sends the same broadcast action the checkout fragment
 * uses.
 */
package co.obnedor.liqpaylib

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

class CheckoutActivity : Activity() {
    var mWebView: LiqPayWebView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val dialog = ProgressDialog(this)
        mWebView = LiqPayWebView(this).also {
            it.listener = object : LiqPayWebView.LiqPayWebViewListener {
                override fun showProgress() {
                    dialog.show()
                }

                override fun cancelProgress() {
                    dialog.cancel()
                }

                override fun done() {
                    finish()
                }
            }
        }
        setContentView(mWebView)
        // The dialog only appears through showProgress, so setting the message here, before
        // postBytes, is early enough.
        dialog.setMessage("Loading...")
        val postData = intent.getStringExtra("postData")
        // A missing "postData" extra throws here because of the !! assertion.
        mWebView!!.postBytes(postData!!)
    }

    override fun onDestroy() {
        mWebView!!.destroy()
        // Sent on every destroy, whether or not done() was reached.
        sendBroadcast(Intent("ua.privatbank.paylibliqpay.broadcast"))
        super.onDestroy()
    }
}
