/*
 * Embeds a LiqPayWebView as this fragment's view and posts into it the string passed to
 * newInstance. onCreateView builds the view, and onViewCreated then feeds it the stored string.
 * Unlike CheckoutActivity, it shows no progress dialog, and its done() only sends the broadcast
 * without closing anything.
 */
package co.obnedor.liqpaylib

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

class LiqPayCheckoutFragment : Fragment() {

    private var webView: LiqPayWebView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        webView = LiqPayWebView(inflater.context)
        webView?.apply {
            listener = object : LiqPayWebView.LiqPayWebViewListener {
                override fun showProgress() = Unit

                override fun cancelProgress() = Unit

                // Uses the fragment's context, which is null once detached, so then no broadcast
                // is sent.
                override fun done() {
                    this@LiqPayCheckoutFragment.context?.sendBroadcast(Intent("ua.privatbank.paylibliqpay.broadcast"))
                }
            }
        }
        return webView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was created without newInstance, because both arguments and the
        // key must be present.
        val data = arguments!!.getString(KEY)
        // Runs after onCreateView has set webView, so the ?. call reaches the view.
        webView?.postBytes(data!!)
    }

    companion object {
        private const val KEY = "data_key"

        /**
         * Keeping data in arguments lets the framework restore it when it recreates the fragment.
         */
        fun newInstance(data: String) = LiqPayCheckoutFragment().apply {
            arguments = Bundle().apply {
                putString(KEY, data)
            }
        }
    }
}
