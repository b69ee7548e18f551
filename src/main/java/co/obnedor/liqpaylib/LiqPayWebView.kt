/*
 * Loads the LiqPay checkout page into a WebView by posting the form to CHECKOUT_URL. Every
 * navigation is passed through handleUrl. Pages on the checkout host load normally, and the first
 * navigation to any other host is blocked and reported to the listener as done. Page start and
 * finish drive showProgress and cancelProgress.
 */
package co.obnedor.liqpaylib

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Shows the LiqPay checkout page: posts the form data to the checkout URL and reports done() once
 * the page leaves the checkout host, which is where the payment ends.
 */
@SuppressLint("SetJavaScriptEnabled")
class LiqPayWebView(context: Context) : WebView(context) {

    interface LiqPayWebViewListener {
        fun showProgress()
        fun cancelProgress()
        fun done()
    }

    var listener: LiqPayWebViewListener? = null
    /**
     * Set on the first navigation away from the checkout host, so done() fires at most once per
     * view.
     */
    private var isDone = false

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                listener?.showProgress()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                listener?.cancelProgress()
            }

            // Both overloads call handleUrl, so older and newer WebView versions decide the same
            // way.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                handleUrl(request?.url?.toString())

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = handleUrl(url)
        }
    }

    /** Posts the "data=...&signature=..." form to the checkout page. */
    fun postBytes(postData: String) {
        // Kotlin's toByteArray encodes as UTF-8. The form must already be encoded, as
        // LiqPay.postData does.
        postUrl(CHECKOUT_URL, postData.toByteArray())
    }

    private fun handleUrl(url: String?): Boolean {
        if (url == null || Uri.parse(url).host == CHECKOUT_HOST) return false
        listener?.cancelProgress()
        if (!isDone) {
            isDone = true
            listener?.done()
        }
        // Returning true keeps the WebView from loading the page outside the checkout host.
        return true
    }

    companion object {
        const val CHECKOUT_HOST = "www.liqpay.ua"
        /**
         * The URL is built from CHECKOUT_HOST, so the page it posts to always passes the host
         * check in handleUrl.
         */
        const val CHECKOUT_URL = "https://$CHECKOUT_HOST/api/3/checkout"
    }
}
